package com.dallevex.keke.common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File and folder helpers.
 */
public class FileUtils {

    /**
     * True when the folder exists or was made, parents included.
     */
    public static boolean ensureDirectory(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Makes the file's parent folders and the (empty) file when missing.
     */
    public static boolean prepareFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return true;
        }
        try {
            return ensureDirectory(file.getParentFile()) && file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(String path, String content, boolean append) {
        Writer writer = null;
        try {
            writer = new FileWriter(path, append);
            writer.write(content);
            writer.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Bytes of a file, or of all files under a folder; 0 for null.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * For example 0 gives "0B", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }

    public static String getFileName(File file) {
        return file == null ? null : file.getName();
    }

    /**
     * "log123.zip" gives "log123".
     */
    public static String getFileNameWithoutExtension(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The files (not folders) directly in the folder; null when it is no folder.
     */
    public static List<File> listFilesInDir(String dir) {
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        for (File child : children) {
            if (child.isFile()) {
                files.add(child);
            }
        }
        return files;
    }

    /**
     * The files ending with "." + extension, in sub folders too when recursive is set; null when
     * the path is no folder.
     */
    public static List<File> listFilesInDirWithFilter(String dir, String extension, boolean recursive) {
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return null;
        }
        String suffix = "." + extension.toLowerCase(Locale.US);
        List<File> files = new ArrayList<>();
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    List<File> sub = listFilesInDirWithFilter(child.getPath(), extension, true);
                    if (sub != null) {
                        files.addAll(sub);
                    }
                }
            } else if (child.getName().toLowerCase(Locale.US).endsWith(suffix)) {
                files.add(child);
            }
        }
        return files;
    }
}
