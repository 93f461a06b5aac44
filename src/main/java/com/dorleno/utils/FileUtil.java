package com.dorleno.utils;

import com.dorleno.App;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers: directory sizes, size text, temporary files.
 */
public class FileUtil {

    /** Total size in bytes of the files under dir; 0 for null or a missing directory. */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /** e.g. 512 gives "512B", 2048 gives "2.00KB", 3145728 gives "3.00MB". */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** A new temporary .jpg file path in the app's cache directory. */
    public static String getTmpFile() {
        File dir = App.getContext().getCacheDir();
        return new File(dir, "tmp_" + System.currentTimeMillis() + ".jpg").getPath();
    }
}
