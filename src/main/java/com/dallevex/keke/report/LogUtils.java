/*
 * File helpers for logs. readLastLines walks a file backwards, collecting lines from its end until
 * a size limit is passed. writeCrashLog stores crash text in a timestamped file under external
 * storage. Writing goes through writeToFile, which creates missing folders and the file via
 * ensureFile and ensureDirectory, then releases the writer with closeQuietly.
 */
package com.dallevex.keke.report;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {

    public static final String LOG_DIR = "/videozone/logs/";

    /**
     * Returns null for a missing, directory or unreadable file and an empty string for an empty
     * one; lines come out last line first.
     */
    public static String readLastLines(File file, long maxSize) {
        StringBuilder sb = new StringBuilder();
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long len = raf.length();

            if (len == 0) {
                return sb.toString();
            }
            long pos = len - 1;
            // The byte at len-1 is never tested, so a trailing newline adds no empty line. For
            // "a\nb\n", pos 1 holds a newline and readLine gives "b"; pos then reaches 0 and "a"
            // is added, giving "b\na".
            while (pos > 0) {
                pos--;
                raf.seek(pos);
                if (raf.readByte() == '\n') {
                    String line = raf.readLine();
                    sb.append(line).append("\n");
                    // Checked after each append, so the result can exceed maxSize by up to one
                    // line.
                    if (sb.length() > maxSize) {
                        break;
                    }
                }
            }
            // Only when the scan reached the start, that is when the limit was not hit, is the
            // first line added, since no newline precedes it.
            if (pos == 0) {
                raf.seek(0);
                String line = raf.readLine();
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e2) {
                }
            }
        }
        return sb.toString();
    }

    public static void writeCrashLog(String crash) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
            String time = sdf.format(new Date());
            // The name carries the time to the second and append is false, so two crashes in the
            // same second overwrite one file.
            String filename = Environment.getExternalStorageDirectory().getPath() + LOG_DIR + "crash/crash_" + time + ".txt";
            File file = new File(filename);
            writeToFile(file, crash, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * 创建指定目录
     */
    static boolean ensureDirectory(File dir) {
        // True if dir already is a directory or mkdirs creates it; false for null or an existing
        // plain file.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * 创建指定文件
     */
    static boolean ensureFile(File file) {
        if (file != null) {
            if (file.exists()) {
                return file.isFile();
            } else {
                if (ensureDirectory(file.getParentFile())) {
                    try {
                        return file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }


    /**
     * try to write content into a file
     */
    static boolean writeToFile(File file, String content, boolean append) {
        if (file != null && content != null && ensureFile(file)) {
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(file, append));
                writer.write(content);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(writer);
            }
        }
        return false;
    }

    /**
     * close closeable object
     */
    static void closeQuietly(Closeable... closeable) {
        // A null array and null elements are skipped; a failing close is printed and the rest
        // still close.
        if (closeable == null) return;
        for (Closeable cb : closeable) {
            if (cb != null) {
                try {
                    cb.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
