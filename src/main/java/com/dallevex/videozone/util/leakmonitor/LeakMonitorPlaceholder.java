/*
 * Empty class with no members and no behavior.
 */
package com.dallevex.videozone.util.leakmonitor;

public class LeakMonitorPlaceholder {
}
