/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the chart's
 * description text (empty here; only its switch is used).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
