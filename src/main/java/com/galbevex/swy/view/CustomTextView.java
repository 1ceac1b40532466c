/*
 * Extends AppCompatTextView with compound drawables read from CustomTextView XML attributes, an
 * optional tint, and two layout adjustments. Constructors that take attributes call
 * parseAttributes, which loads and installs the drawables. onSizeChanged then rebounds them
 * through setDrawableBounds: when alignStart is false, side icons move up toward the first line
 * and a top icon moves toward the left edge. When centerText is true, onDraw shifts the canvas so
 * a left or right icon and its text are centered together. The setDrawable methods replace the
 * icons at runtime.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galbevex.swy.R;

public class CustomTextView extends AppCompatTextView {
    private Drawable leftDrawable, topDrawable, rightDrawable, bottomDrawable;
    private boolean alignStart = true; // false=图片偏移至首行或左侧; true=保持默认位置
    private Context context;
    /**
     * Width from the last onSizeChanged; setDrawableBounds uses it to shift a top drawable.
     */
    private int viewWidth;

    private boolean centerText = false; //文字居中显示

    /**
     * Reads no attributes, so no drawables are installed and centerText and alignStart keep their
     * field defaults.
     */
    public CustomTextView(Context context) {
        super(context);
        this.context = context;
    }

    public void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        if (typedArray != null) {
            // An absent attribute leaves its field null on both paths. Below API 21, a resource id
            // of -1 marks absence.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leftDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvDrawableLeft);
                topDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvDrawableTop);
                rightDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvDrawableRight);
                bottomDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvDrawableBottom);
            } else {
                int resourceIdLeft = typedArray.getResourceId(R.styleable.CustomTextView_ctvDrawableLeft, -1);
                int resourceIdTop = typedArray.getResourceId(R.styleable.CustomTextView_ctvDrawableTop, -1);
                int resourceIdRight = typedArray.getResourceId(R.styleable.CustomTextView_ctvDrawableRight, -1);
                int resourceIdBottom = typedArray.getResourceId(R.styleable.CustomTextView_ctvDrawableBottom, -1);
                if (resourceIdLeft != -1) {
                    leftDrawable = AppCompatResources.getDrawable(context, resourceIdLeft);
                }
                if (resourceIdTop != -1) {
                    topDrawable = AppCompatResources.getDrawable(context, resourceIdTop);
                }
                if (resourceIdRight != -1) {
                    rightDrawable = AppCompatResources.getDrawable(context, resourceIdRight);
                }
                if (resourceIdBottom != -1) {
                    bottomDrawable = AppCompatResources.getDrawable(context, resourceIdBottom);
                }
            }
            centerText = typedArray.getBoolean(R.styleable.CustomTextView_ctvCenterText, false);
            alignStart = typedArray.getBoolean(R.styleable.CustomTextView_ctvAlignStart, true);
            // A color of 0, the default, means no tint. Otherwise only the first present drawable
            // in the order left, top, right, bottom is tinted.
            int color = typedArray.getInt(R.styleable.CustomTextView_ctvDrawableColor, 0x00000000);
            if (color != 0) {
                if (leftDrawable != null) {
                    Drawable drawable = DrawableCompat.wrap(leftDrawable).mutate();
                    DrawableCompat.setTint(drawable, color);
                } else if (topDrawable != null) {
                    Drawable drawable = DrawableCompat.wrap(topDrawable).mutate();
                    DrawableCompat.setTint(drawable, color);
                } else if (rightDrawable != null) {
                    Drawable drawable = DrawableCompat.wrap(rightDrawable).mutate();
                    DrawableCompat.setTint(drawable, color);
                } else if (bottomDrawable != null) {
                    Drawable drawable = DrawableCompat.wrap(bottomDrawable).mutate();
                    DrawableCompat.setTint(drawable, color);
                }
            }
            typedArray.recycle();
        }
        // Each call replaces all four compound drawables, so only the last non-null one in the
        // order left, top, right, bottom remains. With both left and right set, only right is
        // shown.
        if (leftDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
        if (topDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        }
        if (rightDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        if (bottomDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centering uses the single-line width from measureText. The text and icon are then drawn
        // from the translated origin.
        if (centerText) {
            try {
                Drawable drawableLeft = getCompoundDrawables()[0];
                if (drawableLeft != null) {
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableWidth = drawableLeft.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // Shifts by half the leftover width. In a 300 px view with text 100, icon 24
                    // and padding 8, bodyWidth is 132 and the shift is 84.
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
                Drawable drawableRight = getCompoundDrawables()[2];
                if (drawableRight != null) {
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableWidth = drawableRight.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // For a right icon, the right padding is set to the leftover width so the icon
                    // sits next to the text, then the same half shift applies. With the numbers
                    // above, the padding becomes 168.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];
        if (drawableLeft != null) setDrawableBounds(drawableLeft, 0);
        if (drawableTop != null) setDrawableBounds(drawableTop, 1);
        if (drawableRight != null) setDrawableBounds(drawableRight, 2);
        if (drawableBottom != null) setDrawableBounds(drawableBottom, 3);
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    /**
     * A res of 0 clears all four drawables. Otherwise the drawable is loaded and a wrapped,
     * mutated copy is tinted with color and installed as the only compound drawable. leftDrawable
     * keeps the loaded drawable.
     */
    public void setDrawableAndColorLeft(int res, int color) {
        if (res == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.leftDrawable = getResources().getDrawable(res);
            } else {
                this.leftDrawable = AppCompatResources.getDrawable(context, res);
            }
            Drawable drawable = DrawableCompat.wrap(leftDrawable).mutate();
            DrawableCompat.setTint(drawable, color);
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Same steps as setDrawableAndColorLeft without the tint. Installing the left drawable clears
     * any top, right or bottom one.
     */
    public void setDrawableLeft(int res) {
        if (res == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.leftDrawable = getResources().getDrawable(res);
            } else {
                this.leftDrawable = AppCompatResources.getDrawable(context, res);
            }
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
    }

    /**
     * Installing the right drawable clears the other three, and res 0 clears all of them.
     */
    public void setDrawableRight(int res) {
        if (res == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.rightDrawable = getResources().getDrawable(res);
            } else {
                this.rightDrawable = AppCompatResources.getDrawable(context, res);
            }
            setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
    }

    /**
     * parseAttributes reads its context argument, so it does not need the field assigned after it.
     * The setDrawable methods use that field below API 21.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        this.context = context;
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        this.context = context;
    }

    /**
     * type 0 to 3 stands for left, top, right and bottom, matching getCompoundDrawables. The
     * bounds keep the intrinsic size and only move the origin, since right and bottom add the same
     * offset as left and top.
     */
    private void setDrawableBounds(Drawable drawable, int type) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int drawableTop = 0;
        int drawableLeft = 0;
        switch (type) {
            case 0:
                drawableLeft = 0;
                // Moves the icon up toward the first line. With 3 lines of 40 px, -3 × 40 / 2 + 40
                // / 2 = -40, while a single line gives 0.
                drawableTop = alignStart ? 0 : -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                drawableHeight = drawableHeight + drawableTop;
                break;
            case 1:
                // Moves the top icon left from center toward the view's left edge. In a 300 px
                // view with a 40 px icon, -150 + 20 = -130, so the bounds run from -130 to -90.
                drawableLeft = alignStart ? 0 : -viewWidth / 2 + drawableWidth / 2;
                drawableTop = 0;
                drawableWidth = drawableWidth + drawableLeft;
                drawableHeight = drawableHeight + drawableTop;
                break;
            case 2:
                drawableLeft = 0;
                drawableTop = alignStart ? 0 : -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                drawableHeight = drawableHeight + drawableTop;
                break;
            // A bottom drawable keeps its intrinsic size at the origin.
            default:
                drawableLeft = 0;
                drawableTop = 0;
                break;
        }
        drawable.setBounds(drawableLeft, drawableTop, drawableWidth, drawableHeight);
    }
}
