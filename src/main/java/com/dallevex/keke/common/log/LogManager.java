/*
 * Each write looks up the writer for the current day. It reuses the open writer while the day
 * string matches; otherwise it closes it and opens that day's file in append mode, so lines carry
 * on across restarts. Every entry point is synchronized on the class, which also guards the shared
 * SimpleDateFormat instances and the writer fields. An IOException drops the writer, and the next
 * write reopens it.
 */
package com.dallevex.keke.common.log;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends Logger's lines to one file a day ("log_yyyyMMdd.txt") in AppStorage's log dir. Lines are
 * buffered; errors and flush() write the buffer out.
 */
public class LogManager {

    /**
     * Indexed by the android.util.Log priority (VERBOSE 2 to ASSERT 7); indexes 0 and 1 only pad
     * the table. Priority 6 prints E, and the priority must stay within 0 to 7.
     */
    private static final String[] LEVELS = {"V", "V", "V", "D", "I", "W", "E", "A"};

    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    private static BufferedWriter writer;
    private static String writerDay;

    static synchronized void write(int priority, String tag, String msg) {
        Date now = new Date();
        try {
            BufferedWriter out = getWriter(DAY_FORMAT.format(now));
            if (out == null) {
                return;
            }
            out.write(TIME_FORMAT.format(now) + " " + LEVELS[priority] + "/" + tag + ": " + msg);
            out.newLine();
            // Lines below error level wait in the buffer until an error line or flush().
            if (priority >= android.util.Log.ERROR) {
                out.flush();
            }
        } catch (IOException e) {
            close();
        }
    }

    /**
     * Writes out the buffered lines, e.g. before the process dies.
     */
    public static synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    /**
     * Returns null while AppStorage has no log dir (before it is initialised).
     */
    private static BufferedWriter getWriter(String day) throws IOException {
        if (writer != null && day.equals(writerDay)) {
            return writer;
        }
        // Reached on the first write and when the day changes; the old day's writer is closed
        // before the new file opens.
        close();
        String dir = AppStorage.getLogDir();
        if (dir == null || dir.length() == 0) {
            return null;
        }
        File file = new File(dir, "log_" + day + ".txt");
        if (!FileUtils.ensureDirectory(file.getParentFile())) {
            return null;
        }
        writer = new BufferedWriter(new FileWriter(file, true));
        writerDay = day;
        return writer;
    }

    private static void close() {
        FileUtils.closeQuietly(writer);
        writer = null;
    }
}
