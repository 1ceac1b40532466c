/*
 * Lays a full-size, initially hidden LinearLayout over the hosting Activity's content frame, then
 * slides an inflated layout in from below and back out again. The container is added when the
 * object is built, so the overlay already sits in the view tree before show is first called. Both
 * show and hide animate translationY by one screen height over 300 ms. The dim background is set
 * near the end of the slide-in and cleared at the start of the slide-out.
 */
package com.galbevex.swy.ui.workbench.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.ScreenUtils;

public class SlideOverlay {
    private LinearLayout container;
    private View contentView;
    private Context context;
    /**
     * While true, tapping the container outside the content hides the overlay.
     */
    private boolean cancelable = true;

    public SlideOverlay(Context context, @LayoutRes int contentId) {
        this.context = context;
        // Filling both directions lets the container cover the whole content area and catch taps
        // around the content view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(layoutParams);
        container.setVisibility(View.GONE);
        this.container = container;
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        ViewGroup content = (ViewGroup) getContentRoot(context);
        content.addView(container);
        // Passing the container with attach set to false resolves the layout's params against a
        // LinearLayout; attachView then adds the view.
        View contentView = LayoutInflater.from(context).inflate(contentId, container, false);
        this.contentView = contentView;
        attachView(contentView);
    }

    private void attachView(View view) {
        container.addView(view);
        // The flag is read at tap time, so later setCancelable calls take effect without replacing
        // the listener.
        container.setOnClickListener(v -> {
            if (cancelable) {
                hide();
            }
        });
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
        // The slide starts one screen height below its place. For example, on a 1920 px screen it
        // moves from 1920 to 0.
        ObjectAnimator.ofFloat(container, "translationY", ScreenUtils.getScreenHeight(context), 0).setDuration(300).start();
        // The 260 ms delay applies the dim 40 ms before the 300 ms slide ends.
        new Handler().postDelayed(() -> {
            container.setBackgroundResource(R.color.transparent_30);
        }, 260);
    }

    private static View getContentRoot(Context c) {
        Activity a = (Activity) c;
        return a.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void hide() {
        container.setBackgroundResource(R.color.transparent);
        ObjectAnimator anim = ObjectAnimator.ofFloat(container, "translationY", 0, ScreenUtils.getScreenHeight(context));
        anim.setDuration(300).start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The container is set to GONE only after the slide-out ends, so the content stays
                // visible while it moves away.
                container.setVisibility(View.GONE);
            }
        });
    }

    public void setOnBackgroundClickListener(View.OnClickListener onClick) {
        // This replaces the listener set in attachView, so afterwards the cancelable flag no
        // longer governs background taps.
        container.setOnClickListener(onClick);
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) contentView.findViewById(id);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
