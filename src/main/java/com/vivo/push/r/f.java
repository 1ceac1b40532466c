/*
 * Turns state reports from com.vivo.push.c_2 into callback results. Each method taking a d_2
 * callback reports a state plus a message, and each taking an e_2 callback reports only a state.
 * a() creates the single instance on its first call and returns that instance afterwards.
 */
package com.vivo.push.r;

import android.content.Context;
import android.os.Bundle;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public class f {
    private static f a;

    public static f a() {
        if (a == null) {
            a = new f();
        }
        return a;
    }

    public void a(Context context, Bundle bundle) {
    }

    /**
     * This overload and the next one differ only in callback type. A null callback or an
     * implicitly typed lambda is therefore ambiguous at compile time; pass a value typed as d_2 or
     * e_2.
     */
    public void a(final Context context, final d_2 callback) {
        com.vivo.push.c_2.a(context).a(new com.vivo.push.a() {
            @Override
            public final void onStateChanged(int state) {
                // Only the state from onStateChanged is forwarded; the message is a fixed empty
                // string.
                callback.onResult(new c_2(state, ""));
            }
        });
    }

    public void a(final Context context, final e_2 callback) {
        com.vivo.push.c_2.a(context).a(new com.vivo.push.a() {
            @Override
            public final void onStateChanged(int state) {
                callback.onResult(new a(state));
            }
        });
    }

    public void a(final Context context, String first, String second, String third, final d_2 callback) {
        // This registers through b(...) instead of a(...), and c() is read when the state arrives,
        // not when this method is called.
        com.vivo.push.c_2.a(context).b(new com.vivo.push.a() {
            @Override
            public final void onStateChanged(int state) {
                callback.onResult(new c_2(state, com.vivo.push.c_2.a(context).c()));
            }
        });
    }

    public void b(Context context, e_2 callback) {
        com.vivo.push.c_2.a(context).f();
        // The state-0 result is delivered at once on the calling thread, right after f() returns,
        // without waiting for any state listener.
        callback.onResult(new a(0));
    }
}
