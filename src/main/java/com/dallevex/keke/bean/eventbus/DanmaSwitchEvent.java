package com.dallevex.keke.bean.eventbus;

/**
 * Posted when the user turns danmaku on or off; each event flips the player's danmaku once.
 */
public class DanmaSwitchEvent {
}
