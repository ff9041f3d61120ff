/*
 * Reports JVM heap sizes in whole megabytes, read from Runtime.
 */
package com.dallevex.videozone.util;

public class MemoryUtil {
    public static long getFreeMemoryMb() {
        Runtime runtime = Runtime.getRuntime();
        // This is how much the heap can still grow, with each side truncated first: a max of 256
        // MB and a total of 100.7 MB give 156.
        return (runtime.maxMemory() / (1024*1024)) - (runtime.totalMemory() / (1024*1024));
    }

    public static long getMaxMemoryMb() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() / (1024*1024);
    }

    public static long getTotalMemoryMb() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() / (1024*1024);
    }
}
