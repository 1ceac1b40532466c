/*
 * Builds a PopupWindow through a Builder: setters fill PopupController.Params, and create() makes
 * the window and its controller. Params.apply then sets content, size, focus, dimming and
 * animation. When the content comes from a layout id, a listener gets the inflated view to bind.
 * dismiss puts the Activity window's alpha back to 1, and on newer platforms drop-down display
 * fits the height to the space below the anchor.
 */
package com.galbevex.swy.popup2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    private final PopupController controller;

    @Override
    public void dismiss() {
        // The alpha is restored without delay, unlike the dimming set up in create.
        super.dismiss();
        this.controller.setWindowAlpha(1.0F, false);
    }

    @Override
    public int getHeight() {
        // Reports the content's measured size rather than the size set on the window, so it is 0
        // until the content has been measured.
        return this.controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return this.controller.contentView.getMeasuredWidth();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // API 24及以上将高度限制为锚点下方的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a 2000 px tall display and an anchor whose visible bottom is at 300 give a
            // 1700 px popup.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            this.setHeight(height);
        }

        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // API 24及以上将高度限制为锚点下方的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            this.setHeight(height);
        }

        super.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Reachable only through Builder.create; the controller keeps the context and this window.
     */
    private CustomPopupWindow(Context context) {
        this.controller = new PopupController(context, this);
    }

    public interface OnPopupViewListener {
        void onPopupViewBind(View view, int layoutId);
    }

    public static class Builder {
        private final PopupController.Params params;
        private CustomPopupWindow.OnPopupViewListener viewListener;

        public Builder(Context context) {
            this.params = new PopupController.Params(context);
        }

        public Builder setContentView(View view) {
            this.params.contentView = view;
            // Clearing layoutId means the view listener is not called for a ready-made view.
            this.params.layoutId = 0;
            return this;
        }

        public Builder setContentViewId(int layoutId) {
            this.params.contentView = null;
            this.params.layoutId = layoutId;
            return this;
        }

        public Builder setViewListener(CustomPopupWindow.OnPopupViewListener listener) {
            this.viewListener = listener;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.params.touchable = touchable;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.params.width = width;
            this.params.height = height;
            return this;
        }

        public Builder setDimAlpha(float alpha) {
            // Setting an alpha also turns dimming on.
            this.params.dimEnabled = true;
            this.params.dimAlpha = alpha;
            return this;
        }

        public Builder setDimEnabled(boolean enabled) {
            this.params.dimEnabled = enabled;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.params.animationEnabled = true;
            this.params.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow create() {
            CustomPopupWindow popupWindow = new CustomPopupWindow(this.params.context);
            this.params.apply(popupWindow.controller);
            // The listener runs only for layout-id content, after apply has inflated it, so it
            // gets the view that is shown.
            if (this.viewListener != null && this.params.layoutId != 0) {
                if (!this.params.dimEnabled) {
                    // Without dimming, any touch on the content dismisses the popup and is
                    // consumed, so child views do not receive it.
                    popupWindow.controller.contentView.setOnTouchListener((v, event) -> {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                        return true;
                    });
                }

                this.viewListener.onPopupViewBind(popupWindow.controller.contentView, this.params.layoutId);
            }

            return popupWindow;
        }
    }
}
