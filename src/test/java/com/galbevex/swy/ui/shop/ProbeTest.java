package com.galbevex.swy.ui.shop;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProbeTest {
    static String cls = System.getProperty("probe.cls", "com.galbevex.swy.ui.shop.ShopDetailNewActivity");
    static String extras = System.getProperty("probe.extras", "spuId=101");

    @Test
    public void probe() throws Exception {
        if (Boolean.getBoolean("probe.login")) Screens.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
        for (String kv : extras.split(",")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            if (p[0].startsWith("i:")) intent.putExtra(p[0].substring(2), Integer.parseInt(p[1]));
            else if (p[0].startsWith("l:")) intent.putExtra(p[0].substring(2), Long.parseLong(p[1]));
            else intent.putExtra(p[0], p[1]);
        }
        Activity a = (Activity) Robolectric.buildActivity((Class) Class.forName(cls), intent).setup().get();
        Screens.settle();
        System.out.println("PROBE-TEXTS\n" + Screens.texts(a));
        for (Object r : DebugApp.BACKEND.requests()) System.out.println("PROBE-REQ " + r);
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("PROBE-NEXT " + next);
        Screens.png(a, new File("target-p05b/probe/" + a.getClass().getSimpleName() + ".png"));
    }
}
