/*
 * Switch for DrawCallback's per-frame timer logging, effective only in debug builds.
 */
package com.dallevex.keke.mediaplayer.danmaku;

public class DebugFlags {
    public static boolean debugLogging = false;
}
