/*
 * One callback for a tap, used for the camera view's back button.
 */
package com.galbevex.wxcameraview.listener;

/**
 * Told when a button of the camera view is tapped.
 */
public interface ClickListener {
    void onClick();
}
