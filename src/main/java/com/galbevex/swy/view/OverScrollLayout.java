/*
 * Adds an over-scroll drag to a list: the first child is cast to RecyclerView and its manager to
 * LinearLayoutManager. When the list is at its top or bottom and the finger keeps dragging
 * outward, the child is moved by 30% of the drag and slides back on release. onFinishInflate grabs
 * the child, and onLayout records its resting bounds in contentRect. dispatchTouchEvent decides on
 * each move whether to drag the child itself, sending it a cancel, or to pass the event on;
 * isMoved and passToChild carry that choice between events.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;

/**
 * 包裹RecyclerView的布局，列表滑到顶部或底部后继续拖动时产生越界拖动效果，松手后回弹
 */
public class OverScrollLayout extends LinearLayout {

    /**
     * Fraction of finger travel applied to the child: a 100 px drag moves it 30 px.
     */
    private static final float DRAG_RATIO = 0.3f;
    /**
     * Length in milliseconds of the slide-back animation.
     */
    private static final int ANIMATION_DURATION = 400;

    /**
     * Child's resting bounds in this layout's coordinates. Drag offsets and the reset are taken
     * from it, and touches at or beyond its top and bottom are swallowed.
     */
    private Rect contentRect = new Rect();
    private RecyclerView recyclerView;
    /**
     * Drag reference y. It is set on down and on every passed-on move but not during a drag, so
     * the offset grows with total travel.
     */
    private float lastY;
    /**
     * True while the child is displaced from contentRect.
     */
    private boolean isMoved = false;
    /**
     * Whether the last move went to the child, which decides whether ACTION_UP reaches it.
     */
    private boolean passToChild = false;
    private boolean enableTop;
    private boolean enableBottom;


    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both default to false, so
        // there is no over-scroll unless enabled in XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverScrollLayout);
        enableTop = a.getBoolean(R.styleable.OverScrollLayout_oslEnableTop, false);
        enableBottom = a.getBoolean(R.styleable.OverScrollLayout_oslEnableBottom, false);
    }

    /**
     * Changes the same event object to ACTION_CANCEL and sends it to the children, so the
     * RecyclerView drops its own scroll or press while this layout drags it.
     */
    private void cancelTouch(MotionEvent ev) {
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }

    public interface ScrollListener {
        /**
         * Called on every move that displaces the child.
         */
        void onDrag();
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * 是否滑动到了顶部
     */
    private boolean isAtTop() {
        // The list counts as at its top when item 0 is visible, or there are no items, and the
        // first child's top is not above the list's edge. With no children, the top is taken as 0.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0 ||
                recyclerView.getAdapter().getItemCount() == 0) {
            View topChild = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
            return (topChild == null ? 0 : topChild.getTop()) >= 0 && enableTop;
        } else {
            return false;
        }
    }

    /**
     * 是否滑动到了底部
     */
    private boolean isAtBottom() {
        // Finds the child for the last visible position, capped at the last child index, and
        // reports bottom when its bottom edge lies within the list's height. Example: first
        // visible 5 and last visible 9 give child index 4.
        int count = recyclerView.getAdapter().getItemCount();
        // 是否翻到最后一页
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= count - 1) {
            int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            lastVisible = Math.min(lastVisible, recyclerView.getChildCount() - 1);
            View bottomChild = recyclerView.getChildAt(lastVisible);

            if (bottomChild == null) {
                return false;
            } else {
                int visibleHeight = recyclerView.getBottom() - recyclerView.getTop();
                return !(bottomChild.getBottom() > visibleHeight) && enableBottom;
            }
        } else {
            return false;
        }
    }

    /**
     * 重置位置
     */
    private void resetPosition() {
        // The child is put back at once by layout, and the animation runs from the old offset to
        // 0, so it appears to slide back. Example: after a 60 px drag down it runs from +60 to 0.
        TranslateAnimation tranAnim = new TranslateAnimation(0, 0,
                recyclerView.getTop() - contentRect.top, 0);
        tranAnim.setDuration(ANIMATION_DURATION);
        recyclerView.startAnimation(tranAnim);
        recyclerView.layout(contentRect.left, contentRect.top,
                contentRect.right, contentRect.bottom);
        isMoved = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events at or beyond the child's top or bottom edge are swallowed whatever their action,
        // and any drag in progress is undone.
        if (ev.getY() >= contentRect.bottom || ev.getY() <= contentRect.top) {
            //触摸位置在child外部，直接进行还原操作
            if (isMoved) {
                resetPosition();
            }
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down then falls through to the delta check with a delta of 0, so it is always
                // passed to the child.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    resetPosition();
                }
                if (passToChild) {
                    //如果已经决定要正常处理事件，那就传递Event
                    return super.dispatchTouchEvent(ev);
                } else {
                    // The child already got a cancel when the drag began, so this up is swallowed.
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    resetPosition();
                }
                return super.dispatchTouchEvent(ev);
            default:
                // Other actions, such as a second finger going down or up, are swallowed.
                return true;
        }
        // Positive when dragging down. Down drags count only at the top and up drags only at the
        // bottom.
        int deltaY = (int) (ev.getY() - lastY);
        boolean scrollDown = deltaY > 0 && isAtTop();
        boolean scrollUp = deltaY < 0 && isAtBottom();
        if (scrollDown || scrollUp) {
            //如果向上或者向下滑动
            cancelTouch(ev);
            int offset = (int) (deltaY * DRAG_RATIO);
            recyclerView.layout(contentRect.left, contentRect.top + offset,
                    contentRect.right, contentRect.bottom + offset);

            if (scrollListener != null) {
                scrollListener.onDrag();
            }

            isMoved = true;
            passToChild = false;
            return true;
        } else {
            //更新出发点，正常进行事件处理
            lastY = ev.getY();
            // Leaving the edge mid-gesture, for example by dragging back, snaps the child home
            // before the event is handed on.
            if (isMoved) {
                resetPosition();
            }
            passToChild = true;
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used, and it is cast without a check.
        recyclerView = (RecyclerView) getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout, so the recorded rect is where the child was just laid out.
        contentRect.set(recyclerView.getLeft(), recyclerView.getTop(),
                recyclerView.getRight(), recyclerView.getBottom());
    }
}
