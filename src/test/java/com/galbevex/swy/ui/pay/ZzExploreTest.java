package com.galbevex.swy.ui.pay;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzExploreTest {

    static void dump(String name, Class<? extends Activity> cls, Intent intent) {
        System.out.println("=== " + name);
        try {
            if (intent == null) intent = new Intent();
            intent.setClass(RuntimeEnvironment.getApplication(), cls);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            Screens.settle();
            System.out.println(Screens.texts(a));
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("next: " + (next == null ? null : next.getComponent()));
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        for (Object r : DebugApp.BACKEND.requests()) System.out.println("  REQ " + r);
        DebugApp.BACKEND.clear();
    }

    @Test
    public void explore() {
        Screens.login();
        Intent i = new Intent();
        i.putExtra("money", "120.50");
        i.putStringArrayListExtra("orderNo", new ArrayList<>(Arrays.asList("SO2024001")));
        i.putExtra("sellerOrderType", "1");
        dump("pay", PayActivity.class, i);
        dump("orders", com.galbevex.swy.ui.order.myorder.OrderActivity.class, null);
    }
}
