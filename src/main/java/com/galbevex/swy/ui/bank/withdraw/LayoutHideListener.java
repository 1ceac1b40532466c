/*
 * Hides a ConstraintLayout once an animation ends, so the layout stays visible while the animation
 * runs and then drops out of the screen.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

class LayoutHideListener implements Animation.AnimationListener {
    final WithdrawActivity activity;
    final ConstraintLayout layout;

    LayoutHideListener(WithdrawActivity activity, ConstraintLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also removes the layout's space, so neighbouring views take
        // it over once the animation has finished.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
