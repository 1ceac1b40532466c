/*
 * Mutable holder for four ints, two strings and a flag, each written and read through its own
 * method pair. Method names differ from the fields they touch. Setter f pairs with getter t (field
 * w), g with u (B), h with v (A), i with w (x), j with x (z), and b with y (y).
 */
package com.vivo.push.q;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public class a extends c_2 {
    private int A;
    private int B;
    private int w;
    private String x;
    private boolean y;
    private String z;

    public void b(boolean value) {
        this.y = value;
    }

    public void f(int value) {
        this.w = value;
    }

    public void g(int value) {
        this.B = value;
    }

    public void h(int value) {
        this.A = value;
    }

    public void i(String value) {
        this.x = value;
    }

    public void j(String value) {
        this.z = value;
    }

    public int t() {
        return this.w;
    }

    public int u() {
        return this.B;
    }

    public int v() {
        return this.A;
    }

    public String w() {
        return this.x;
    }

    public String x() {
        return this.z;
    }

    public boolean y() {
        return this.y;
    }
}
