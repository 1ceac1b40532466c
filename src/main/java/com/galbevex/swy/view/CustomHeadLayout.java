/*
 * Builds a page header bar by inflating custom_head_linear into this RelativeLayout and styling
 * its children from CustomHeadLayout XML attributes. The children are a left icon, a title, a
 * right text, two right icons, a badge, a divider line and a status-bar spacer. The three-argument
 * constructor runs a fixed sequence: initView finds the child views, parseAttributes applies the
 * XML values, and bindClickListeners attaches one shared click handler that forwards each tap to
 * the matching optional callback. After construction, public setters change text, icons, tint and
 * badge state. The checked flag and the drawableColor field link setDrawableColor and
 * setRightImage2Drawable, so a checked second icon keeps its own colors.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.galbevex.swy.R;

public class CustomHeadLayout extends RelativeLayout {
    /**
     * Read from chlHeaderMode with default 2: 0 shows the text badge, 1 shows the dot badge, and
     * any other value hides both.
     */
    private int headerMode;
    private int pointTextColor;
    private int pointViewBackgroundRes;
    private int pointTextBackgroundRes;

    /**
     * When true on API 21 or later, the spacer is resized to the status bar height during
     * parseAttributes.
     */
    private boolean fitStatusBar;
    private boolean lineVisible;

    private View pointView;
    private View line;
    private TextView pointText;
    private Space space;
    private ImageButton leftImg;
    private TextView titleText;
    private TextView titleRight;
    private ImageButton rightImg1, rightImg2;
    private RelativeLayout rightImgContainer, customHeadRl;

    private String titleString;
    private boolean titleVisible;
    private int titleTextColor;
    private String rightTextString;
    private boolean rightTextVisible;
    private int rightTextColor;
    private float rightTextSize;
    private Drawable leftDrawable, rightDrawable1, rightDrawable2;

    private Context context;

    /**
     * Holds only the last value given to setDrawableColor and starts at 0. The XML chlImageColor
     * tint is applied directly and never stored here, yet setRightImage2Drawable with checked
     * false tints from this field.
     */
    private int drawableColor; // drawable 着色;

    private OnLeftClickListener leftClickListener;
    private OnRightClickListener1 rightClickListener1;
    private OnRightClickListener2 rightClickListener2;
    private OnRightClickListener3 rightClickListener3;

    /**
     * Reports the flag last stored by setRightImage2Drawable; it stays false until that call
     * reaches a non-null rightImg2. While it is true, setDrawableColor leaves the second right
     * icon untinted.
     */
    public boolean getChecked() {
        return checked;
    }

    private boolean checked = false;


    public void getText() {
        if (titleText != null) {
            titleText.getText();
        }
    }

    public interface OnLeftClickListener {
        void onLeftClick(View view);
    }

    public interface OnRightClickListener1 {
        void onRightImage1Click(View view);
    }

    public interface OnRightClickListener2 {
        void onRightImage2Click(View view);
    }

    public interface OnRightClickListener3 {
        void onRightTextClick(View view);
    }

    /**
     * Tints the left icon and the first right icon. It tints the second right icon only while
     * checked is false, then remembers the color so a later setRightImage2Drawable(res, false)
     * reuses it.
     */
    public void setDrawableColor(int drawableColor) {
        if (leftImg != null) {
            leftImg.setColorFilter(drawableColor);
        }
        if (rightImg1 != null) {
            rightImg1.setColorFilter(drawableColor);
        }
        if (rightImg2 != null) {
            if(!checked){
                rightImg2.setColorFilter(drawableColor);
            }
        }
        this.drawableColor = drawableColor;
    }

    public void setLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setLeftImageDrawable(int resId) {
        if (leftImg != null) {
            leftImg.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    /**
     * Visibility changes only if an XML chlLeftDrawable was loaded into leftDrawable. An icon
     * given later through setLeftImageDrawable does not make this method act.
     */
    public void setLeftVis(boolean vis) {
        if (leftDrawable != null) {
            if (vis) {
                leftImg.setVisibility(VISIBLE);
            } else {
                leftImg.setVisibility(GONE);
            }
        }
    }

    /**
     * Accepts a Boolean to show or hide the dot badge, or a numeric String for the count badge.
     * Any other type, including null, is ignored.
     */
    public void setPoint(Object obj) {
        if (obj instanceof Boolean) {
            if (pointView != null) {
                boolean vis = (boolean) obj;
                if (vis) {
                    pointView.setVisibility(VISIBLE);
                } else {
                    pointView.setVisibility(GONE);
                }
            }
        } else if (obj instanceof String) {
            if (pointText != null) {
                String noString = (String) obj;
                // The string must parse as an int, or Integer.parseInt throws
                // NumberFormatException. "0" or "-3" hides the badge, while "5" shows it with the
                // text exactly as given.
                if (Integer.parseInt(noString) <= 0) {
                    pointText.setVisibility(GONE);
                } else {
                    pointText.setVisibility(VISIBLE);
                    pointText.setText(noString);
                }
            }
        }
    }

    public void setRightClickListener1(OnRightClickListener1 rightClickListener1) {
        this.rightClickListener1 = rightClickListener1;
    }

    public void setRightClickListener2(OnRightClickListener2 rightClickListener2) {
        this.rightClickListener2 = rightClickListener2;
    }

    public void setRightClickListener3(OnRightClickListener3 rightClickListener3) {
        this.rightClickListener3 = rightClickListener3;
    }

    public void setRightImage1Drawable(int resId) {
        if (rightImg1 != null) {
            rightImg1.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    /**
     * Replaces the second right icon and records checked. True removes any color filter so the
     * drawable's own colors show; false tints it with drawableColor. When rightImg2 is null,
     * nothing changes, not even the flag.
     */
    public void setRightImage2Drawable(int resId,boolean checked) {
        if (rightImg2 != null) {
            rightImg2.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
            this.checked = checked;
            if(checked){
                rightImg2.clearColorFilter();
            }else{
                rightImg2.setColorFilter(drawableColor);
            }
        }
    }

    public void setRightText(String obj) {
        if (titleRight != null) {
            titleRight.setText(obj);
        }
    }

    /**
     * Showing reapplies rightTextString, rightTextColor and rightTextSize from XML. Text set
     * earlier through setRightText is therefore replaced by the XML text, which is null if
     * chlRightText was absent.
     */
    public void setRightVis(boolean vis) {
        if (titleRight != null) {
            if (vis) {
                titleRight.setText(rightTextString);
                titleRight.setTextColor(rightTextColor);
                titleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                titleRight.setVisibility(VISIBLE);
            } else {
                titleRight.setVisibility(GONE);
            }
        }
    }

    public void setText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    public View getRightImg1() {
        return rightImg1;
    }

    /**
     * Delegates with null attributes, so parseAttributes skips every styling step and the children
     * keep their values from the layout XML.
     */
    public CustomHeadLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public CustomHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * context is stored before parseAttributes because sp2px, used for the right text size
     * default, reads that field. initView must also run before parseAttributes and
     * bindClickListeners, which both use the children it finds.
     */
    public CustomHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        parseAttributes(context, attrs);
        bindClickListeners();
    }

    /**
     * Inflates with this as the parent and attaches the result, so findViewById searches the new
     * children. An id missing from the layout leaves its field null.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_head_linear, this);

        pointView = findViewById(R.id.customheadlayout_pointview);
        pointText = findViewById(R.id.customheadlayout_pointtext);
        space = findViewById(R.id.customheadlayout_space);
        line = findViewById(R.id.customheadlayout_line);
        leftImg = findViewById(R.id.customheadlayout_left_img);
        titleText = findViewById(R.id.customheadlayout_title_text);
        titleRight = findViewById(R.id.customheadlayout_title_right);
        rightImg1 = findViewById(R.id.customheadlayout_right_img1);
        rightImg2 = findViewById(R.id.customheadlayout_right_img2);
        rightImgContainer = findViewById(R.id.customheadlayout_relative);
        customHeadRl = findViewById(R.id.custom_head_rl);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, none of the styling below
        // runs.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHeadLayout);
            headerMode = typedArray.getInt(R.styleable.CustomHeadLayout_chlHeaderMode, 2);
            pointTextColor = typedArray.getInt(R.styleable.CustomHeadLayout_chlPointTextColor, Color.WHITE);
            // Both badge backgrounds fall back to circle_no_red_bg when unset.
            pointTextBackgroundRes = typedArray.getResourceId(R.styleable.CustomHeadLayout_chlPointTextBackground, R.drawable.circle_no_red_bg);
            pointViewBackgroundRes = typedArray.getResourceId(R.styleable.CustomHeadLayout_chlPointViewBackground, R.drawable.circle_no_red_bg);
            lineVisible = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlLineVisible, false);
            fitStatusBar = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlFitStatusBar, false);
            titleString = typedArray.getString(R.styleable.CustomHeadLayout_chlTitle);
            titleVisible = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlTitleVisible, true);
            titleTextColor = typedArray.getInt(R.styleable.CustomHeadLayout_chlTitleTextColor, Color.WHITE);

            rightTextString = typedArray.getString(R.styleable.CustomHeadLayout_chlRightText);
            rightTextVisible = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlRightTextVisible, true);
            rightTextColor = typedArray.getInt(R.styleable.CustomHeadLayout_chlRightTextColor, Color.BLACK);
            // The default is 17sp in pixels. With scaledDensity 3.0, 17 × 3 + 0.5 = 51.5, which
            // truncates to 51 px. The value is later applied with COMPLEX_UNIT_PX.
            rightTextSize = typedArray.getDimension(R.styleable.CustomHeadLayout_chlRightTextSize, sp2px(17));
            // On API 21+, TypedArray.getDrawable resolves the drawable directly. Earlier versions
            // read the resource id, with -1 meaning absent, and load it through
            // AppCompatResources, which supports vector drawables there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leftDrawable = typedArray.getDrawable(R.styleable.CustomHeadLayout_chlLeftDrawable);
                rightDrawable1 = typedArray.getDrawable(R.styleable.CustomHeadLayout_chlRightDrawable1);
                rightDrawable2 = typedArray.getDrawable(R.styleable.CustomHeadLayout_chlRightDrawable2);
            } else {
                int resourceLeft = typedArray.getResourceId(R.styleable.CustomHeadLayout_chlLeftDrawable, -1);
                int resourceRight1 = typedArray.getResourceId(R.styleable.CustomHeadLayout_chlRightDrawable1, -1);
                int resourceRight2 = typedArray.getResourceId(R.styleable.CustomHeadLayout_chlRightDrawable2, -1);
                if (resourceLeft != -1) {
                    leftDrawable = AppCompatResources.getDrawable(getContext(), resourceLeft);
                }
                if (resourceRight1 != -1) {
                    rightDrawable1 = AppCompatResources.getDrawable(getContext(), resourceRight1);
                }
                if (resourceRight2 != -1) {
                    rightDrawable2 = AppCompatResources.getDrawable(getContext(), resourceRight2);
                }
            }
            boolean leftImageVisible = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlLeftImageVisible, true);
            boolean rightImage1Visible = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlRightImage1Visible, true);
            boolean rightImage2Visible = typedArray.getBoolean(R.styleable.CustomHeadLayout_chlRightImage2Visible, true);
            int imageColor = typedArray.getInt(R.styleable.CustomHeadLayout_chlImageColor, Color.DKGRAY);
            // Recycled once every value is read; the fields and locals hold all that the steps
            // below need.
            typedArray.recycle();
            // Unlike the null-checked steps further down, these calls assume both badge views
            // exist in the layout.
            if (headerMode == 0) {
                pointView.setVisibility(GONE);
                pointText.setVisibility(VISIBLE);
                pointText.setTextColor(pointTextColor);
                pointText.setBackgroundResource(pointTextBackgroundRes);
            } else if (headerMode == 1) {
                pointText.setVisibility(GONE);
                pointView.setVisibility(VISIBLE);
                pointView.setBackgroundResource(pointViewBackgroundRes);
            } else {
                pointView.setVisibility(GONE);
                pointText.setVisibility(GONE);
            }

            if (line != null) {
                if (lineVisible) {
                    line.setVisibility(VISIBLE);
                } else {
                    line.setVisibility(GONE);
                }
            }

            // android 5.0以下不做处理
            if (space != null && fitStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Height in pixels from getStatusBarHeight, or 0 when the platform dimen is not
                // found, which collapses the spacer.
                int height = getStatusBarHeight(context);
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                layoutParams.height = height;
                space.setLayoutParams(layoutParams);
            }

            // Title styling applies only when chlTitle is set. Without it, chlTitleVisible and
            // chlTitleTextColor have no effect.
            if (titleString != null && titleText != null) {
                if (titleVisible) {
                    titleText.setText(titleString);
                    titleText.setTextColor(titleTextColor);
                    titleText.setVisibility(VISIBLE);
                } else {
                    titleText.setVisibility(GONE);
                }
            }

            // Without chlRightText, the right text's visibility, color and size attributes are
            // ignored and the layout defaults stay.
            if (rightTextString != null && titleRight != null) {
                titleRight.setText(rightTextString);
                titleRight.setTextColor(rightTextColor);
                titleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                if (rightTextVisible) {
                    titleRight.setVisibility(VISIBLE);
                } else {
                    titleRight.setVisibility(GONE);
                }
            }

            // The XML tint imageColor, DKGRAY by default, is applied to each icon that has a
            // drawable. chlLeftImageVisible only matters when chlLeftDrawable is given.
            if (leftDrawable != null && leftImg != null) {
                leftImg.setImageDrawable(leftDrawable);
                leftImg.setColorFilter(imageColor);
                if (leftImageVisible) {
                    leftImg.setVisibility(VISIBLE);
                } else {
                    leftImg.setVisibility(GONE);
                }
            }

            if (rightDrawable1 != null && rightImg1 != null) {
                rightImg1.setColorFilter(imageColor);
                rightImg1.setImageDrawable(rightDrawable1);
                // This attribute also shows or hides rightImgContainer; chlRightImage2Visible does
                // not touch the container.
                if (rightImage1Visible) {
                    rightImgContainer.setVisibility(VISIBLE);
                    rightImg1.setVisibility(VISIBLE);
                } else {
                    rightImgContainer.setVisibility(GONE);
                    rightImg1.setVisibility(GONE);
                }

            }
            if (rightDrawable2 != null && rightImg2 != null) {
                rightImg2.setColorFilter(imageColor);
                rightImg2.setImageDrawable(rightDrawable2);
                if (rightImage2Visible) {
                    rightImg2.setVisibility(VISIBLE);
                } else {
                    rightImg2.setVisibility(GONE);
                }
            }
        }


    }

    /**
     * Puts the header in its look at the top of a page, before any scroll fade: the shade
     * background with white title and icons.
     */
    public void initHead() {
        setBackgroundResource(R.drawable.img_shade_bg1);
        setDrawableColor(Color.WHITE);
        setTextColor(Color.WHITE);
    }

    // 隐藏整个布局
    public void hideRelativeLayout() {
        // Hides only customHeadRl; the visibility of this CustomHeadLayout itself is unchanged.
        customHeadRl.setVisibility(GONE);
    }

    /**
     * Relies on initView having found all four views. clickListener is already assigned here
     * because field initializers run before the constructor body.
     */
    private void bindClickListeners() {
        leftImg.setOnClickListener(clickListener);
        rightImg1.setOnClickListener(clickListener);
        rightImg2.setOnClickListener(clickListener);
        titleRight.setOnClickListener(clickListener);
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. It reads the context field,
     * which the three-argument constructor sets before parseAttributes calls this.
     */
    protected int sp2px(float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Dispatches by view id, so one listener serves all four tappable views. A tap with no
     * registered callback does nothing.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.customheadlayout_left_img:
                    if (leftClickListener != null) {
                        leftClickListener.onLeftClick(v);
                    }
                    break;
                case R.id.customheadlayout_right_img1:
                    if (rightClickListener1 != null) {
                        rightClickListener1.onRightImage1Click(v);
                    }
                    break;
                case R.id.customheadlayout_right_img2:
                    if (rightClickListener2 != null) {
                        rightClickListener2.onRightImage2Click(v);
                    }
                    break;
                case R.id.customheadlayout_title_right:
                    if (rightClickListener3 != null) {
                        rightClickListener3.onRightTextClick(v);
                    }
                    break;
            }
        }
    };

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen status_bar_height by name. getIdentifier returns 0 when no
        // such resource exists, so the method then returns 0 instead of throwing.
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }
}
