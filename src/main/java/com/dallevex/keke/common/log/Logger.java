package com.dallevex.keke.common.log;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The app's one logger: every line goes to logcat and, through LogManager, to the log file in
 * AppStorage's log dir (which feedback uploads).
 */
public class Logger {

    private static final String DEFAULT_TAG = "VideoZone";

    public static void debug(Object tag, String format, Object... args) {
        print(Log.DEBUG, tag, format, args);
    }

    public static void info(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(Object tag, String format, Object... args) {
        print(Log.INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        print(Log.WARN, tag, format, args);
    }

    public static void error(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(Throwable t) {
        print(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(t));
    }

    public static void error(String msg, Throwable t) {
        print(Log.ERROR, DEFAULT_TAG, msg + '\n' + Log.getStackTraceString(t));
    }

    public static void error(Object tag, String format, Object... args) {
        print(Log.ERROR, tag, format, args);
    }

    /**
     * A tag may be a string or the calling object, whose class name is used. The message is
     * formatted only when arguments are given, so a plain message may hold '%'.
     */
    private static void print(int priority, Object tag, String format, Object... args) {
        String tagText = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        String msg = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                msg = String.format(Locale.getDefault(), msg, args);
            } catch (IllegalFormatException e) {
                msg = msg + " " + java.util.Arrays.toString(args);
            }
        }
        Log.println(priority, tagText, msg);
        LogManager.write(priority, tagText, msg);
    }
}
