/*
 * Wraps a RecyclerView item view and gives id-based helpers that set text, prices, images,
 * visibility, sizes, margins, padding and listeners on its children. Every helper goes through
 * getView, which looks each child up once and caches it, so rebinding a recycled holder reuses
 * those references. Price helpers build "¥" strings with CommonUtils and DecimalUtils formatting,
 * and image helpers hand the ImageView to GlideImageUtils.
 */
package com.galbevex.swy.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.base.App;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.math.BigDecimal;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item root, searched by getView and used for item-level click listeners.
     */
    private View convertView;
    /**
     * Maps a view id to the child found under convertView; it lives as long as the holder, so
     * lookups survive recycling.
     */
    private SparseArray<View> views;

    public CommonViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
        views = new SparseArray<>();
    }

    public static CommonViewHolder fromView(View itemView) {
        return new CommonViewHolder(itemView);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public String getTextString(int id) {
        return getTextView(id).getText().toString().trim();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // The first lookup searches the tree and stores the result. An id that is not found stores
        // null, so the next call searches again. The cast is unchecked, so asking for the wrong
        // type throws ClassCastException where the result is used.
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    /**
     * Passing false makes the view INVISIBLE, so it still takes up space; setVisible uses GONE
     * instead.
     */
    public void setGone(int viewId, boolean show) {
        View view = getView(viewId);
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // A null listener leaves any listener already on the view in place.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setText(int viewId, CharSequence text) {
        // Null text leaves the previous text showing, which in a recycled holder is an earlier
        // item's text.
        if (text != null) {
            ((TextView) getView(viewId)).setText(text);
        }
    }

    public void setTextColor(int viewId, int colorId) {
        ((TextView) getView(viewId)).setTextColor(colorId);
    }

    public void setVisible(int viewId, boolean isVisible) {
        View view = getView(viewId);
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 填充一个布局
     *
     * @param parent
     * @param layoutId
     */
    public static CommonViewHolder inflate(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds item views itself; passing parent still
        // builds the layout root's params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent,
                false);
        return new CommonViewHolder(itemView);
    }

    /**
     * 钱格式转换
     *
     * @param viewId
     * @param limits
     */
    public void setMoneyText(int viewId, String limits) {
        MoneyTextView tv = (MoneyTextView) getView(viewId);
        tv.setText(limits);
    }

    public void setCountText(int viewInt, int count) {
        // Zero hides the view with GONE; any other count, negatives included, is shown as decimal
        // text, e.g. 5 becomes "5".
        if (count == 0) {
            getTextView(viewInt).setVisibility(View.GONE);
        } else {
            getTextView(viewInt).setVisibility(View.VISIBLE);
            getTextView(viewInt).setText(count + "");
        }
    }

    /**
     * 自定义设置view宽度
     *
     * @param viewInt
     * @param s
     */
    public void setViewWidth(int viewInt, int s) {
        View view = getView(viewInt);
        // The view must already have layout params, as an inflated child does; the same object is
        // changed and set back so the parent lays it out again.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = s;
        view.setLayoutParams(lp);
    }

    /**
     * 设置文本资源
     *
     * @param viewId
     * @param name
     */
    public void setText(int viewId, int name) {
        ((TextView) getView(viewId)).setText(name);
    }

    /**
     * 设置资源图片
     *
     * @param viewId
     * @param name
     */
    public void setImageRes(int viewId, int name) {
        GlideImageUtils.loadResourceImage(getImageView(viewId), name);
    }

    public Button getButton(int id) {
        return (Button) getView(id);
    }

    public void setPaddingDp(int viewId, int left, int top, int right, int bottom) {
        // Callers pass dp values; each side is converted with DensityUtils2.dp2px using the
        // application context.
        getView(viewId).setPadding(DensityUtils2.dp2px(App.getAppContext(), left), DensityUtils2.dp2px(App.getAppContext(), top),
                DensityUtils2.dp2px(App.getAppContext(), right), DensityUtils2.dp2px(App.getAppContext(), bottom));
    }

    public void setPriceText(int viewId, int s, Object price, String t3) {
        TextView mTextView = (TextView) getView(viewId);
        // An s of 1 shows t3 as given and ignores price; any other s formats price to two
        // decimals, prefixes "¥" and passes it through CommonUtils.yenSpan.
        if (s == 1) {
            mTextView.setText(t3);
        } else {
            mTextView.setText(CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(price)));
        }
    }

    public void setAmountWithDelta(int viewId, BigDecimal price, BigDecimal amount,
                                   String t3, String amountUnit) {
        TextView mTextView = (TextView) getView(viewId);
        // Starts from price combined with t3 by DecimalUtils2.add.
        String str = "¥" + CommonUtils.formatPrice(DecimalUtils2.add(price, t3));
        String amountStr = CommonUtils.trimZeros(amount) + amountUnit;
        // Any nonzero amount, fractional included, is appended; a nonzero price skips the t3 check.
        if (amount.signum() != 0) {
            if (price.signum() != 0) {
                str += "+" + amountStr;
            } else {
                // Reached only when amount is nonzero and price is zero, and t3 must parse as a
                // number. A t3 of "0" replaces the whole text with amountStr, dropping "¥". Any
                // other t3 keeps str and appends "+" and amountStr.
                if (Double.valueOf(t3) == 0) {
                    str = amountStr;
                } else {
                    str += "+" + amountStr;
                }
            }
        }
        mTextView.setText(CommonUtils.yenSpan(str));
    }

    public void setPriceWithPrefix(int viewId, String price, String prefix) {
        // price must not be null. Only an exact "0.00" after removing every "¥" skips the prefix:
        // "¥0.00" shows as is, while "¥1.00" gets the prefix in front.
        if ("0.00".equals(price.replace("¥", ""))) {
            getTextView(viewId).setText(price);
        } else {
            getTextView(viewId).setText(prefix + price);
        }
    }

    public void setImageUrl(int viewId, String url) {
        GlideImageUtils.loadImage(getImageView(viewId), url);
    }

    public void setImageUrl(int viewId, String url, int placeholderRes) {
        GlideImageUtils.loadImageWithPlaceholder(getImageView(viewId), url, placeholderRes);
    }

    public void setTextOrHide(int viewId, CharSequence text) {
        // Hides on null text and on any text that contains the substring "null" anywhere;
        // otherwise shows the view and sets the text.
        if (text == null || text.toString().contains("null")) {
            getTextView(viewId).setVisibility(View.GONE);
        } else {
            getTextView(viewId).setVisibility(View.VISIBLE);
            getTextView(viewId).setText(text);
        }
    }

    public void setTextAndColor(int viewId, CharSequence text, int color) {
        getTextView(viewId).setText(text);
        getTextView(viewId).setTextColor(color);
    }

    /**
     * 1 left 2 top 3 right 4 bottom
     *
     * @param viewId
     * @param text
     * @param drawable
     * @param location
     */
    public void setTextWithDrawable(int viewId, CharSequence text, int drawable, int location) {
        getTextView(viewId).setText(text);
        // Each case clears the other three sides by passing 0. A location outside 1 to 4 sets only
        // the text and leaves existing drawables untouched.
        switch (location) {
            case 1:
                getTextView(viewId).setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                break;
            case 2:
                getTextView(viewId).setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
                break;
            case 3:
                getTextView(viewId).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                break;
            case 4:
                getTextView(viewId).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
                break;
        }

    }

    public void setViewHeight(int viewId, int s) {
        View view = getView(viewId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = s;
        view.setLayoutParams(lp);
    }

    public void setViewSize(int viewId, int width, int height) {
        View view = getView(viewId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /*左上右下*/
    public void setMargins(int viewId, int left, int top, int right, int bottom) {
        View view = getView(viewId);
        // Other layout params types have no margins, so nothing happens for them. requestLayout is
        // needed because the params are changed in place without setLayoutParams.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        if (listener != null) {
            convertView.setOnClickListener(listener);
        }
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        if (listener != null) {
            convertView.setOnLongClickListener(listener);
        }
    }
}
