/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.highlight.Highlight): a highlighted
 * slice; the app only clears highlights (passes null).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
