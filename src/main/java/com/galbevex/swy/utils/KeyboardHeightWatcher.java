/*
 * Infers when the soft keyboard is shown or hidden from changes in the window's visible height,
 * and reports these to one listener. A global layout listener on the decor view compares each
 * visible-frame height with the last accepted height in previousHeight. Only jumps of more than
 * 200 pixels are treated as the keyboard, and the baseline moves only when such a jump is seen.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    private KeyboardListener keyboardListener;
    private View decorView;
    /**
     * Zero means no layout has been seen yet, so the first layout only records the height.
     */
    int previousHeight;

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                if (previousHeight != 0) {
                    if (previousHeight == displayHeight) {

                    } else if (previousHeight - displayHeight > 200) { // 软键盘弹出
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardShown(previousHeight - displayHeight);
                        }
                        previousHeight = displayHeight;
                    } else if (displayHeight - previousHeight > 200) {  // 软键盘隐藏
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardHidden(displayHeight - previousHeight);
                        }
                        previousHeight = displayHeight;
                    }

                } else {
                    previousHeight = displayHeight;
                }

            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * The listener can be set after construction; layouts before then still move previousHeight
     * but report nothing.
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        setListener(keyboardListener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
