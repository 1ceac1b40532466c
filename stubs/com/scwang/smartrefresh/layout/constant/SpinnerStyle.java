/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle): how a
 * header or footer moves while pulled; each value stands for the 2.x style of the same ordinal.
 */
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {

    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle Scale = new SpinnerStyle(1);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(2);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(3);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(4);
    public static final SpinnerStyle[] values = new SpinnerStyle[]{Translate, Scale, FixedBehind, FixedFront, MatchLayout};

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
