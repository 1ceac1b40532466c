/*
 * Replaces the children of the given container with a filter bar of "all", "new", "hot" and price
 * entries. Each tap colours the tapped entry colorPrimary and the others grey, then sends a map
 * with sortType and isAsc keys to the sort listener. The price entry flips its direction on every
 * tap and tints the matching arrow. Only the label of the price entry depends on useIntegral. Taps
 * made before a listener is set produce no map but still change the colours.
 */
package com.galbevex.swy.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;

import java.util.HashMap;
import java.util.Map;

public class FilterBarView {
    private Context context;
    private LinearLayout container;

    private TextView allText;
    private TextView hotText;
    private TextView newText;

    private TextView sortText;
    private ImageView upArrow;
    private ImageView downArrow;
    private RelativeLayout priceLayout;

    /**
     * This holds the direction of the last price tap. Because it starts true, the first price tap
     * sends a descending sort.
     */
    private boolean ascending = true;
    private boolean showNew = true;
    /**
     * This only switches the price entry's label. That entry still sends sortType "price".
     */
    private boolean useIntegral = false;
    private OnSortListener sortListener;
    private Map<String, Object> sortParams;

    /**
     * This constructor leaves useIntegral false, so the entry is labelled as a price sort.
     */
    public FilterBarView(Context context, LinearLayout container, boolean showNew) {
        this.context = context;
        this.container = container;
        this.showNew = showNew;
        initViews();
    }

    public FilterBarView(Context context, LinearLayout container, boolean showNew, boolean useIntegral) {
        this.context = context;
        this.container = container;
        this.showNew = showNew;
        this.useIntegral = useIntegral;
        initViews();
    }

    private void initViews() {
        // The bar is inflated without a parent, so the root's XML layout_ attributes are not
        // applied. The container is then cleared so that the bar is its only child.
        View containerView = LayoutInflater.from(context).inflate(R.layout.layout_filter, null, false);
        allText = containerView.findViewById(R.id.filter_all);
        newText = containerView.findViewById(R.id.filter_new);
        sortText = containerView.findViewById(R.id.filter_text);
        upArrow = containerView.findViewById(R.id.filter_up);
        downArrow = containerView.findViewById(R.id.filter_down);
        priceLayout = containerView.findViewById(R.id.filter_money);
        hotText = containerView.findViewById(R.id.filter_hot);

        // When showNew is false the entry is hidden, but its click handler is still attached
        // below.
        newText.setVisibility(showNew ? View.VISIBLE : View.GONE);
        if (useIntegral) {
            sortText.setText("积分排序");
        } else {
            sortText.setText("价格");
        }

        container.removeAllViews();
        container.addView(containerView);

        // "All" sends an empty sortType and isAsc, and clears both arrow tints.
        allText.setOnClickListener(v -> {
            notifySort("", "");
            allText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            sortText.setTextColor(context.getResources().getColor(R.color.color_666));
            hotText.setTextColor(context.getResources().getColor(R.color.color_666));
            newText.setTextColor(context.getResources().getColor(R.color.color_666));
            upArrow.clearColorFilter();
            downArrow.clearColorFilter();
        });

        newText.setOnClickListener(v -> {
            // "New" sends isAsc "false", while "hot" below sends "true".
            notifySort("new_goods", "false");
            allText.setTextColor(context.getResources().getColor(R.color.color_666));
            sortText.setTextColor(context.getResources().getColor(R.color.color_666));
            hotText.setTextColor(context.getResources().getColor(R.color.color_666));
            newText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            upArrow.clearColorFilter();
            downArrow.clearColorFilter();
        });

        hotText.setOnClickListener(v -> {
            notifySort("platform_hot", "true");
            allText.setTextColor(context.getResources().getColor(R.color.color_666));
            sortText.setTextColor(context.getResources().getColor(R.color.color_666));
            newText.setTextColor(context.getResources().getColor(R.color.color_666));
            hotText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            upArrow.clearColorFilter();
            downArrow.clearColorFilter();
        });

        // For example, with ascending true a tap sets it false, sends price/"false" and tints the
        // down arrow colorPrimary. The next tap sends price/"true" and tints the up arrow instead.
        priceLayout.setOnClickListener(v -> {
            allText.setTextColor(context.getResources().getColor(R.color.color_666));
            newText.setTextColor(context.getResources().getColor(R.color.color_666));
            sortText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            if (ascending) {
                ascending = false;
                notifySort("price", "false");
                upArrow.setColorFilter(context.getResources().getColor(R.color.color_666));
                downArrow.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            } else {
                ascending = true;
                notifySort("price", "true");
                upArrow.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                downArrow.setColorFilter(context.getResources().getColor(R.color.color_666));
            }
        });
    }

    /**
     * A new map is built for each notification, so a listener that keeps an earlier map does not
     * see it change. Nothing is built when no listener is set.
     */
    private void notifySort(String type, String value) {
        if (sortListener != null) {
            sortParams = new HashMap<>();
            sortParams.put("sortType", type);
            sortParams.put("isAsc", value);
            sortListener.onSort(sortParams);
        }
    }

    public void setOnSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }

    /**
     * sortParams always holds the two keys sortType and isAsc, both with String values.
     */
    public interface OnSortListener {
        void onSort(Map<String, Object> sortParams);
    }
}
