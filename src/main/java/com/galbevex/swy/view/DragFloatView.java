/*
 * A floating LinearLayout that shows an inflated image, lets the user drag it inside its parent's
 * bounds, and on release animates it to the left or right edge. ACTION_DOWN records the raw
 * pointer position and the parent's size. ACTION_MOVE uses those to shift the view by the pointer
 * delta, clamped to the parent, and sets dragging. ACTION_UP picks an edge from which half of the
 * parent the raw X falls in. The image comes from the dfvImage XML attribute or from setImg, which
 * loads it through GlideImageUtils.
 */
package com.galbevex.swy.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.utils.GlideImageUtils;

public class DragFloatView extends LinearLayout {


    /**
     * Last raw screen pointer position. It is set on down and again only after a move is applied,
     * so each delta is measured from the last applied position.
     */
    private int lastX;
    private int lastY;
    private RoundedImageView image;
    /**
     * Parent size captured on ACTION_DOWN. It stays 0 until a down event sees a parent, and while
     * it is 0 ACTION_MOVE does nothing.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Cleared on down and set once a move passes the 5 px threshold. isAtEdge never reports an
     * edge while this is true.
     */
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_drag_float, this);

        image = findViewById(R.id.drag_float_img);

    }

    /**
     * The return is true unless the view rests at an edge without dragging and super.onTouchEvent
     * declines the event. Because of the short-circuit, super.onTouchEvent, which drives normal
     * click handling, runs only while isAtEdge holds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean back = true;
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {


            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Keeps ancestors such as scroll containers from taking the gesture once it starts
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;


                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();

                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();

                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {//当前控件没有父控件时

                    dragging = false;
                    break;
                }

                int dx = rawX - lastX;
                int dy = rawY - lastY;

                //防抖动
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // lastX and lastY are not updated on ignored moves, so small moves add up until
                // they pass the threshold. For example dx=3, dy=4 gives 5 and moves the view,
                // while dx=3, dy=3 gives (int)4.24 = 4 and is ignored.
                if (distance < 5) {
                    break;
                }
                dragging = true;

                float x = getX() + dx;
                float y = getY() + dy;

                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;

                setX(x);
                setY(y);

                lastX = rawX;
                lastY = rawY;
                break;

            //抬起 吸边
            case MotionEvent.ACTION_UP:

                // A view already flush with an edge and not dragged gets no snap animation.
                if (isAtEdge()) {
                    break;
                }

                setPressed(false);


                // A rawX of at least half the parent width snaps right. For a parent 1080 wide,
                // 540 and above go right. Moving right by parentWidth - getWidth() - getX() takes
                // x=300 with width 200 to 880. Both branches run 300 ms with deceleration.
                if (rawX >= parentWidth / 2) {
                    //靠右吸边
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).xBy(parentWidth - getWidth() - getX()).start();
                } else {
                    //靠左吸边
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(300);
                    oa.start();
                }

                break;
        }

        if (isAtEdge() && !super.onTouchEvent(event)) {
            back = false;
        }

        return back;
    }

    public void setImg(String img) {
        // A null path is ignored, and the image keeps whatever it showed before.
        if (null != img && null != image) {
            GlideImageUtils.loadImage(image, img);
        }
    }

    /**
     * 解析XML属性
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // Must run after initView, because image is found there. A missing attribute yields 0 and
        // leaves the layout's own image in place.
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragFloatView);

        int img = typedArray.getResourceId(R.styleable.DragFloatView_dfvImage,0);

        typedArray.recycle();

        if (null != image && img != 0) {
            image.setImageResource(img);
        }
    }

    private boolean isAtEdge() {
        // Uses an exact float comparison with 0 and with the right limit. Both values are reached
        // by clamping or by the snap animations.
        return !dragging && (getX() == 0 || getX() == parentWidth - getWidth());
    }
}
