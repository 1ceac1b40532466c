package com.galbevex.swy.wheel.wheelview;

/**
 * An item that a picker wheel shows by its own text rather than by toString().
 */
public interface PickerViewData {
    String getPickerViewText();
}
