/*
 * Result carrying one int state, set by the constructor and read through a().
 */
package com.vivo.push.r;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public class a {
    int a;

    public a(int state) {
        this.a = state;
    }

    public int a() {
        return this.a;
    }
}
