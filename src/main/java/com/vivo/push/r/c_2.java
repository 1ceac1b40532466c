/*
 * Adds a message string, read through b(), to the int state kept by the parent.
 */
package com.vivo.push.r;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public class c_2 extends a {
    String b;

    public c_2(int state, String message) {
        super(state);
        this.b = message;
    }

    public String b() {
        return this.b;
    }
}
