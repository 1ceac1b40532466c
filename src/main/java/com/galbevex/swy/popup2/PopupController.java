/*
 * Applies popup settings to one PopupWindow and dims the host Activity's window. Params collects
 * the builder's values, and apply() pushes them in a fixed order: content, size, focus and
 * background, then dimming or a dimmed background, then animation. contentView is the view
 * actually shown, and CustomPopupWindow reads it for sizing and binding.
 */
package com.galbevex.swy.popup2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galbevex.swy.R;

/*
 * 自定义popup控制器
 */

public class PopupController {
    private Context context;
    private PopupWindow popupWindow;
    View contentView;
    private View customView;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void setPopupContentView(View contentView) {
        this.popupWindow.setContentView(contentView);
    }

    private void setPopupAnimationStyle(int styleRes) {
        this.popupWindow.setAnimationStyle(styleRes);
    }

    public void setContentLayout(int layoutId) {
        this.customView = null;
        if (layoutId != 0) {
            // With a null root, the layout root's layout attributes are not turned into params;
            // the popup size comes from setPopupSize instead.
            this.contentView = LayoutInflater.from(this.context).inflate(layoutId, null);
            this.setPopupContentView(this.contentView);
        }

    }

    public void setContentView(View view) {
        this.customView = view;
        if (view != null) {
            this.contentView = view;
            this.setPopupContentView(this.contentView);
        }

    }

    private void setPopupSize(int width, int height) {
        // Both sizes must be nonzero to be used. If either is 0, both become MATCH_PARENT, so
        // setSize(300, 0) gives a full-size popup.
        if (width != 0 && height != 0) {
            this.popupWindow.setWidth(width);
            this.popupWindow.setHeight(height);
        } else {
            this.popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }

    }

    void setWindowAlpha(final float alpha, boolean animation) {
        // The Handler below uses the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        int delay = 0;
        if (animation) {
            delay = 150; //有动画时延迟150毫秒
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The context must be an Activity, or this cast throws when the task runs. The dim
                // flag is cleared only at exactly 1.0; any other alpha, such as the default 0.5,
                // keeps dimming on.
                Window window = ((Activity)PopupController.this.context).getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = alpha;
                if (alpha == 1.0F) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }

                window.setAttributes(lp);
            }
        }, (long)delay);
    }

    private void setPopupFocusable(boolean touchable) {
        // The transparent background is set first so that setDimmedBackground, called after this
        // in apply, can replace it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setOutsideTouchable(touchable);
        this.popupWindow.setFocusable(touchable);
        this.popupWindow.setTouchable(touchable);
    }

    private void setDimmedBackground() {
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE)); //设置为半透明黑色背景
    }

    static class Params {
        public Context context;
        public View contentView;
        public int layoutId;
        public int width;
        public int height;
        public float dimAlpha = 0.5F;
        public boolean dimEnabled = true;
        public boolean touchable = true;
        public boolean animationEnabled = true;
        public int animationStyle;

        public Params(Context context) {
            this.animationStyle = R.style.popuStyle;
            this.context = context;
        }

        public void apply(PopupController controller) {
            // A set contentView wins over layoutId; with neither, apply throws
            // IllegalArgumentException.
            if (this.contentView != null) {
                controller.setContentView(this.contentView);
            } else {
                if (this.layoutId == 0) {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }

                controller.setContentLayout(this.layoutId);
            }

            controller.setPopupSize(this.width, this.height);
            controller.setPopupFocusable(true);
            if (this.dimEnabled) {
                controller.setWindowAlpha(this.dimAlpha, true);
            } else {
                controller.setDimmedBackground();
            }

            if (this.animationEnabled) {
                controller.setPopupAnimationStyle(this.animationStyle);
            }

        }
    }
}
