/*
 * A money display widget built from three TextViews (icon, number, unit) inflated from a layout.
 * XML attributes are read once in the constructor and set sizes, bold, visibility, a shared text
 * color and an optional starting number. setText runs the same path as the constructor: it formats
 * the number with CommonUtils.formatPrice when the decimals flag is on, and it can shrink the last
 * two characters with a span. Because the decimals, bold and span flags are read on every setText
 * call, change them before setting the text.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.CommonUtils;

public class MoneyTextView extends LinearLayout {

    private Context context;
    private TextView iconView;
    private TextView numView;
    private TextView unitView;
    /**
     * Size in pixels. Besides sizing the icon, buildSpannable divides it by numTextSize to get the
     * scale of the number's last two characters.
     */
    private float iconTextSize;
    private float numTextSize;
    /**
     * 只支持单位的时候
     */
    private float unitTextSize;
    /**
     * 文本的内容，只支持text,没有则空着
     */
    private String numText;
    private String unitText;
    /**
     * 千分位及两位小数
     */
    private boolean isDecimals;
    /**
     * Defaults to true from the attributes. It is applied to the number's paint as fake bold each
     * time text is set.
     */
    private boolean boldMoney;
    /**
     * When true, the number is shown through buildSpannable so its trailing two characters appear
     * at the icon's size.
     */
    private boolean useSpan;

    public boolean isBoldMoney() {
        return boldMoney;
    }

    public boolean isDecimals() {
        return isDecimals;
    }

    /**
     * Stays 0 when the color attribute is absent, and applyAttributes treats 0 as "no color".
     */
    private int textColor;

    public MoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateViews(context);
        applyAttributes(context, attrs);
    }

    /**
     * 获取文本
     */
    public String getText() {
        // Returns the displayed number, already formatted when isDecimals is on. toString drops
        // any span styling.
        if (numView != null) {
            return numView.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * 控制显示隐藏
     */
    public void setIconVis(boolean isVis) {
        iconView.setVisibility(isVis ? VISIBLE : GONE);
    }

    /**
     * Only affects later setText calls. Text that is already shown keeps its bold state until
     * setText runs again.
     */
    public void setIsbold_money(boolean isbold_money) {
        this.boldMoney = isbold_money;
    }

    public void setIsdecimals(boolean value) {
        this.isDecimals = value;
    }

    /**
     * 设置数字
     */
    public void setText(String text) {
        // A null text is ignored, so the number keeps whatever it showed before.
        if ((text != null && numView != null)) {
            if (isDecimals) {
                text = CommonUtils.formatPrice(text);
            }

            if (useSpan) {
                SpannableString spannableString = buildSpannable(text);
                numView.setText(spannableString);
            } else {
                numView.setText(text);
            }

            numView.getPaint().setFakeBoldText(boldMoney);//加粗
            // Reapplies the pixel size read from attributes, so a size set elsewhere on numView is
            // replaced on each call.
            numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
        }
    }

    public void setTextColor(int colorId) {
        // The argument goes straight to TextView.setTextColor, so it must be a color value, not a
        // resource id.
        numView.setTextColor(colorId);
        unitView.setTextColor(colorId);
        iconView.setTextColor(colorId);
    }

    private void inflateViews(Context context) {
        // Inflates with this view as root, so the three TextViews become its children. The layout
        // must contain all three ids.
        View view = LayoutInflater.from(context).inflate(R.layout.common_money_text, this);
        iconView = view.findViewById(R.id.money_icon);
        numView = view.findViewById(R.id.money_num);
        unitView = view.findViewById(R.id.money_unit);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Runs only when attrs is non-null. Without it no styling is applied and every size
            // field stays 0.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
            numText = ta.getString(R.styleable.MoneyTextView_mtvNumText);
            // Defaults are 20sp for the number, 14sp for the icon and 12sp for the unit, each
            // converted to pixels by spToPx. Both bold flags default to true.
            numTextSize = ta.getDimension(R.styleable.MoneyTextView_mtvNumTextSize, spToPx(20));
            boolean isBold_icon = ta.getBoolean(R.styleable.MoneyTextView_mtvIconBold, true);
            boldMoney = ta.getBoolean(R.styleable.MoneyTextView_mtvNumBold, true);
            isDecimals = ta.getBoolean(R.styleable.MoneyTextView_mtvDecimals, false);
            useSpan = ta.getBoolean(R.styleable.MoneyTextView_mtvUseSpan, false);
            iconTextSize = ta.getDimension(R.styleable.MoneyTextView_mtvIconTextSize, spToPx(14));
            unitText = ta.getString(R.styleable.MoneyTextView_mtvUnitText);
            unitTextSize = ta.getDimension(R.styleable.MoneyTextView_mtvUnitTextSize, spToPx(12));

            boolean unitVis = ta.getBoolean(R.styleable.MoneyTextView_mtvUnitVisible, true);
            boolean iconVis = ta.getBoolean(R.styleable.MoneyTextView_mtvIconVisible, true);
            textColor = ta.getColor(R.styleable.MoneyTextView_mtvTextColor, 0);
            ta.recycle();
            //数字控制
            if (numText != null && numView != null) {
                if (isDecimals) {
                    numText = CommonUtils.formatPrice(numText);
                }

                if (useSpan) {
                    SpannableString spannableString = buildSpannable(numText);
                    numView.setText(spannableString);
                } else {
                    numView.setText(numText);
                }

                numView.getPaint().setFakeBoldText(boldMoney);//加粗
                numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
            }
            //单位控制
            if (unitView != null) {
                if (unitVis) {
                    unitView.setVisibility(VISIBLE);
                    unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
                    if (unitText != null) {
                        unitView.setText(unitText);
                    }
                } else {
                    unitView.setVisibility(GONE);
                }
            }
            //icon控制
            if (iconView != null) {
                // When the icon is visible, its visibility is left as the layout declares it; only
                // its bold and size are set.
                if (iconVis) {
                    iconView.getPaint().setFakeBoldText(isBold_icon);
                    iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize);
                } else {
                    iconView.setVisibility(GONE);
                }
            }
            // Only a non-zero color is applied to all three views, so fully transparent black
            // cannot be chosen through the attribute.
            if (textColor != 0) {
                try {
                    numView.setTextColor(textColor);
                    unitView.setTextColor(textColor);
                    iconView.setTextColor(textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected int spToPx(float sp) {
        // Scales sp by the font scale and rounds half up. For example, 20sp at scaledDensity 3.0
        // gives 60 + 0.5, which truncates to 60.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    private SpannableString buildSpannable(String str) {
        SpannableString spannableString = new SpannableString(str);
        // 设置不同样式，采用相对于原始值的大小进行设定
        RelativeSizeSpan size = new RelativeSizeSpan(iconTextSize / numTextSize);
        // Only the last two characters get the span, for example "50" in "1,234.50". Strings of
        // two characters or fewer are left unstyled.
        if (str != null && str.length() > 2) {
            spannableString.setSpan(size, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
