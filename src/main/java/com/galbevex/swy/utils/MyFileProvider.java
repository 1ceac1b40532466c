/*
 * Subclasses androidx FileProvider unchanged, giving it a class name of its own.
 */
package com.galbevex.swy.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
