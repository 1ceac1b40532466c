package com.galbevex.swy.utils;

import java.io.File;

/**
 * Result of a file operation: onFinish with the file, or onStart when it could not be obtained.
 */
public interface FileCallback {

    void onStart();

    void onFinish(File file);
}
