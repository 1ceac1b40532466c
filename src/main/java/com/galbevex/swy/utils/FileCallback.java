package com.galbevex.swy.utils;

import java.io.File;

/**
 * Lifecycle of a file operation: onStart first, then onFinish with the result.
 */
public interface FileCallback {

    void onStart();

    void onFinish(File file);
}
