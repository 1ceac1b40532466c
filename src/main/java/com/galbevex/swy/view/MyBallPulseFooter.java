/*
 * A refresh-layout footer that draws three pulsing balls centred in the view. onStartAnimator
 * records a start time, switches the paint to the animating color and sets a flag. dispatchDraw
 * then derives each ball's scale from the elapsed time and keeps invalidating while the flag is
 * set. onFinish clears the flag and restores the normal color. The normal and animating colors
 * come from attributes, from the setters, or from setPrimaryColors; setPrimaryColors fills only
 * the colors not already marked as set.
 */
package com.galbevex.swy.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.galbevex.swy.R;

public class MyBallPulseFooter extends InternalAbstract implements RefreshFooter {
    /**
     * Marks a color as chosen through an attribute or a setter, so setPrimaryColors leaves it
     * alone.
     */
    protected boolean normalColorSet;
    protected int normalColor = 0xffeeeeee;
    protected boolean animatingColorSet;
    protected int animatingColor = 0xffe75946;
    /**
     * Gap between balls in pixels (4dp), set at the end of construction.
     */
    protected float ballSpacing;

    /**
     * Moment the current animation began. When idle it is 0, so dispatchDraw takes the ball phases
     * from the raw clock, and no further frames are requested.
     */
    protected long startTime = 0;
    protected Paint paint;
    protected boolean animating = false;
    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public MyBallPulseFooter(@NonNull Context context) {
        this(context, null);
    }

    public MyBallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMinimumHeight(SmartUtil.dp2px(60));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);

        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The attribute's int is used directly as an index into
        // com.scwang.smartrefresh.layout.constant.SpinnerStyle.values, so it must be within that array's bounds.
        mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.values[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate.ordinal)];

        // Colors are only set when the attribute is present. The setters also raise the "set"
        // flags, which protects these colors from setPrimaryColors.
        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            setNormalColor(ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0));
        }
        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            setAnimatingColor(ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0));
        }
        ta.recycle();
        ballSpacing = SmartUtil.dp2px(4);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int maxDragHeight) {
        // A repeated start is ignored, so startTime is not reset in the middle of a pulse cycle.
        if (animating) return;
        // Requests the first frame. Each dispatchDraw then requests the next one for as long as
        // animating stays true.
        invalidate();
        animating = true;
        startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        // Returning 0 asks the refresh layout for no extra delay after finishing.
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        float density = Math.min(width, height);
        // Six ball diameters plus two gaps fit in the shorter side. For example, a 1080x180 view
        // with 12px spacing gives radius (180-24)/12 = 13 and size 26, so the balls are centred at
        // x 502, 540 and 578.
        float radius = (density - ballSpacing * 2) / 12;
        float size = radius * 2;
        float x = width / 2f - (size + ballSpacing);
        float y = height / 2f;
        long time = System.currentTimeMillis();

        for (int i = 0; i < 3; i++) {
            float scale;
            // Each ball lags 120ms more than the one before (120, 240, 360), which staggers the
            // pulse. A ball stays at phase 0 until its lag has passed.
            long duration = (time - startTime) - 120 * (i + 1);
            if (duration > 0) {
                // The phase repeats every 750ms and is normalised to 0..1 before easing.
                duration %= 750;
                scale = duration / 750f;
            } else {
                scale = 0;
            }
            scale = interpolator.getInterpolation(scale);
            canvas.save();
            canvas.translate(x + i * size + i * ballSpacing, y);
            // The eased phase maps to a scale that shrinks from 1.0 to 0.3 over the first half and
            // grows from 0.3 to 1.0 over the second. Both halves give 0.3 at phase 0.5, so the
            // size has no jump.
            if (scale < 0.5) {
                scale = 1 - scale * 2 * 0.7f;
                canvas.scale(scale, scale);
            } else {
                scale = scale * 2 * 0.7f - 0.4f;
                canvas.scale(scale, scale);
            }
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }

        super.dispatchDraw(canvas);

        // Drawing continues frame after frame only while animating. After onFinish, the last frame
        // drawn stays on screen.
        if (animating) {
            invalidate();
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // With at least two colors, the first becomes the animating color unless a caller already
        // set one. The flag reset after it keeps that theme color replaceable by later calls.
        if (!animatingColorSet && colors.length > 1) {
            setAnimatingColor(colors[0]);
            animatingColorSet = false;//更改为非手动设置
        }
        if (!normalColorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // With a single color, the normal color becomes a white at alpha 0x99 laid over
                // that color, which gives a lighter tint. An empty array changes nothing.
                setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            normalColorSet = false;//更改为非手动设置
        }
    }

    public MyBallPulseFooter setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle mSpinnerStyle) {
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }
    public MyBallPulseFooter setNormalColor(@ColorInt int color) {
        this.normalColor = color;
        normalColorSet = true;
        // During an animation the paint keeps the animating color. The new normal color takes
        // effect when onFinish runs.
        if (!animating) {
            paint.setColor(normalColor);
        }
        return this;
    }
    public MyBallPulseFooter setAnimatingColor(@ColorInt int color) {
        this.animatingColor = color;
        animatingColorSet = true;
        // Applied at once only while animating; otherwise onStartAnimator picks it up on the next
        // start.
        if (animating) {
            paint.setColor(animatingColor);
        }
        return this;
    }

}
