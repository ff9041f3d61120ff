/*
 * Packs a list of files into one flat zip archive, copying each file through a shared 8 KB buffer.
 */
package com.dallevex.keke.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives.
 */
public class ZipUtils {

    /**
     * Writes the files, each under its own name, into one zip at targetPath.
     */
    public static void zipFiles(List<File> files, String targetPath) throws IOException {
        // FileOutputStream replaces any existing file at targetPath; a failure partway leaves a
        // partial archive.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(targetPath));
        try {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Only the file's own name is kept, so folders are dropped, and two files with the
                // same name make ZipOutputStream throw.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
