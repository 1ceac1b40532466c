/*
 * Returns a file's length converted to B, KB, MB or GB, chosen by the int constants below.
 */
package com.galbevex.swy.utils;

import java.io.File;

/**
 * 文件大小：unit 1 为 B，2 为 KB，3 为 MB，4 为 GB
 */
public class FileSizeUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    private FileSizeUtils() {
    }

    public static double getFileSize(String path, int unit) {
        File file = path == null ? null : new File(path);
        // A null path or missing file counts as 0. A unit outside 2 to 4 returns bytes. For
        // example, 3,145,728 bytes with unit 3 gives 3.0.
        long size = file != null && file.exists() ? file.length() : 0L;
        switch (unit) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / (1024d * 1024d);
            case SIZETYPE_GB:
                return size / (1024d * 1024d * 1024d);
            default:
                return size;
        }
    }
}
