package com.dallevex.keke.common.cache;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Named string (JSON) caches on disk, one folder per name under AppStorage's cache dir and one file
 * per key. An entry may carry a lifetime in seconds; once it has passed, the entry reads as absent
 * and is deleted.
 */
public class DiskCache {

    private static final Map<String, DiskCache> caches = new HashMap<>();

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache getInstance(String name) {
        DiskCache cache = caches.get(name);
        if (cache == null) {
            cache = new DiskCache(new File(AppStorage.getCacheDir(), name));
            caches.put(name, cache);
        }
        return cache;
    }

    /**
     * Stores the value with no time limit.
     */
    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * The file holds the expiry time in milliseconds (0 = never) on its first line, then the value.
     */
    public synchronized void put(String key, String value, int seconds) {
        long expiry = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
        if (!FileUtils.ensureDirectory(dir)) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(getFile(key));
            out.write((expiry + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    /**
     * Returns null when the key is absent or its lifetime has passed.
     */
    public synchronized String getAsString(String key) {
        File file = getFile(key);
        if (!file.isFile()) {
            return null;
        }
        String content = readFile(file);
        int newline = content == null ? -1 : content.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        long expiry;
        try {
            expiry = Long.parseLong(content.substring(0, newline));
        } catch (NumberFormatException e) {
            return null;
        }
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return content.substring(newline + 1);
    }

    public synchronized void remove(String key) {
        getFile(key).delete();
    }

    private File getFile(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }
}
