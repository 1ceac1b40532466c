package com.galbevex.swy.ui.wallet;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        String spec = System.getProperty("probe", "");
        for (String one : spec.split(";")) {
            if (one.isEmpty()) continue;
            String[] parts = one.split("\\|");
            Screens.login();
            DebugApp.BACKEND.clear();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(parts[0]));
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                if (kv[1].startsWith("i:")) intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(2)));
                else intent.putExtra(kv[0], kv[1]);
            }
            System.out.println("=== " + one);
            try {
                Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(parts[0]), intent).setup().get();
                Screens.settle();
                for (Object r : DebugApp.BACKEND.requests()) System.out.println("REQ " + r);
                System.out.println(Screens.texts(a));
                Screens.png(a, new File("/work/main/target-p09b/screens/" + a.getClass().getSimpleName() + ".png"));
            } catch (Throwable t) {
                for (Object r : DebugApp.BACKEND.requests()) System.out.println("REQ " + r);
                t.printStackTrace(System.out);
            }
        }
    }
}
