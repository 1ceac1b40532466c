/*
 * Stand-in for the vivo push SDK (com.vivo.push.c_2): the push client of the SDK. There is no vivo
 * push service on this device, so requests to turn push on or off get no state change and no
 * registration id is known.
 */
package com.vivo.push;

import android.content.Context;

public class c_2 {

    private static volatile c_2 instance;

    private c_2() {
    }

    public static c_2 a(Context context) {
        if (instance == null) {
            synchronized (c_2.class) {
                if (instance == null) {
                    instance = new c_2();
                }
            }
        }
        return instance;
    }

    public void a(a listener) {
    }

    public void b(a listener) {
    }

    public String c() {
        return null;
    }

    public void f() {
    }
}
