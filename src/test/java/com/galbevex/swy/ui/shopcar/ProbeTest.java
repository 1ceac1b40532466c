package com.galbevex.swy.ui.shopcar;

import android.app.Activity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Screens.login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        BottomNavigationView tabs = main.findViewById(R.id.main_navigation);
        tabs.setSelectedItemId(R.id.item_car);
        Screens.settle();
        System.out.println("TEXTS\n" + Screens.texts(main));
        for (Object r : DebugApp.BACKEND.requests()) System.out.println("REQ " + r);
        Screens.png(main, new java.io.File("target-p06b/probe.png"));
    }
}
