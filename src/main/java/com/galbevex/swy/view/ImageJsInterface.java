/*
 * Exposes openImage to page script and hands the url to RxBus; nothing here touches views.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.hwangjr.rxbus.RxBus;

/**
 * Bridge a goods description page calls as window.imagelistener when an image is tapped. The image
 * url goes out on RxBus tag "55", which the goods detail screens handle by opening the photo
 * viewer.
 */
public class ImageJsInterface {
    public ImageJsInterface(Context context) {
    }

    @JavascriptInterface
    public void openImage(String url) {
        RxBus.get().post("55", url);
    }
}
