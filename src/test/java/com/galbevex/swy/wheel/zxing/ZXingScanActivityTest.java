/*
 * Opens ZXingScanActivity with the camera permission granted. It then pushes hand-made NV21
 * preview frames into the camera's preview callback, and checks what the scanner does with the
 * decoded text. A barcode goes to the scan lookup; when several goods come back,
 * ScanShopListActivity is started and the scanner finishes. A text that reads as a link opens a
 * browser instead, with no lookup. DebugApp.BACKEND answers the lookup and records every request,
 * which is how the tests see what was sent.
 */
package com.galbevex.swy.wheel.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.wheel.zxing.core.QRCodeView;
import com.galbevex.swy.wheel.zxing.core.QrCodeEncoder;
import com.galbevex.swy.wheel.zxing.ui.ScanShopListActivity;
import com.galbevex.swy.wheel.zxing.ui.ZXingScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner (HomeFragment's 扫一扫): a code the camera sees is decoded and looked up or opened. */
@RunWith(RobolectricTestRunner.class)
public class ZXingScanActivityTest {

    private static final String SCAN = "/goods/app/shopping/api/queryGoodsInfoByScanSkuBarCode";

    private static ZXingScanActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZXingScanActivity scanner = Robolectric.buildActivity(ZXingScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZXingScanActivity.class)).setup().get();
        // Runs 25 ms of main-looper time, so that work posted during setup has run before any
        // frame is fed.
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        return scanner;
    }

    /** Hands the camera's preview callback an NV21 frame with the code in its middle. */
    private static void show(Activity scanner, String text) {
        QRCodeView view = scanner.findViewById(R.id.zxingcode_view);
        // The Camera is taken from QRCodeView's private field camera by reflection; its shadow is
        // what later delivers the frame.
        Camera camera = ReflectionHelpers.getField(view, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane of width*height bytes, followed by a half-size
        // interleaved chroma plane, hence *3/2. A 640 by 480 preview, for example, gives 307200
        // luma bytes and 460800 bytes in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte is set to 0xff, giving a blank bright frame. With text null nothing is drawn
        // on it, so there is no code to decode.
        Arrays.fill(frame, (byte) 0xff);
        if (text != null) {
            // The code is a square three quarters of the shorter side, centred. At 640 by 480 it
            // is 360 px wide, placed at left 140 and top 60.
            int side = Math.min(size.width, size.height) * 3 / 4;
            Bitmap code = QrCodeEncoder.createQrCode(text, side, Color.BLACK);
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Only the luma plane is written, one byte per pixel. The bitmap's red channel
                    // serves as the brightness, so it is 0 where the code is black.
                    frame[(top + y) * size.width + left + x] = (byte) Color.red(code.getPixel(x, y));
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Screens.settle();
    }

    @Test
    public void aBarCodeWithSeveralGoodsListsThem() {
        ZXingScanActivity scanner = open();
        show(scanner, null);
        // A blank frame decodes to nothing, so no request of any kind is made.
        assertEquals(0, DebugApp.BACKEND.requests().size());

        show(scanner, "6921168509256");
        assertTrue(DebugApp.BACKEND.last(SCAN).body.contains("\"barCode\":\"6921168509256\""));
        Intent list = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanShopListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(scanner.isFinishing());

        // The recorded intent is replayed into a real ScanShopListActivity, to check that it lists
        // both goods from the lookup's answer.
        Activity goods = Robolectric.buildActivity(ScanShopListActivity.class, list).setup().get();
        Screens.settle();
        String shown = Screens.texts(goods);
        assertTrue(shown, shown.contains("农夫山泉饮用天然水 550ml") && shown.contains("农夫山泉饮用天然水 550ml×24瓶"));
    }

    @Test
    public void aLinkOpensInTheBrowserAndOneGoodsItsDetail() {
        ZXingScanActivity scanner = open();
        show(scanner, "www.example.com/goods?id=7");
        Intent browser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/goods?id=7", browser.getDataString());
        assertNull(DebugApp.BACKEND.last(SCAN));

        // An answer with a single goods item takes the other branch. No list is shown; instead,
        // its spuId 1041 goes into the marketing-activity check.
        DebugApp.BACKEND.respond(SCAN, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"spuId\":1041,\"spuName\":\"农夫山泉饮用天然水 550ml\"}]}");
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        show(scanner, "6921168509256");
        assertTrue(DebugApp.BACKEND.last("/goods/app/marketingActivity/api/isExistMarketingActivityInfo").body.contains("\"spuId\":\"1041\""));
    }
}
