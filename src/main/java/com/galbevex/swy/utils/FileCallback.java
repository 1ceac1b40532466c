package com.galbevex.swy.utils;

import java.io.File;

/**
 * Result of a file operation: onFinish with the file, or onFailure when it could not be obtained.
 */
public interface FileCallback {

    void onFailure();

    void onFinish(File file);
}
