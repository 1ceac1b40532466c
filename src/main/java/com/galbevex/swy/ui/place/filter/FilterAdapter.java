/*
 * Adapter for the filter list. Row 0 is a price range seek bar, and each later row is one
 * FilterBean shown as a four-column grid of values. The price row writes minPrice and maxPrice as
 * the seek bar moves. Each filter row gets a FilterValueAdapter whose check callbacks add or
 * remove value ids in selectedValues. FilterActivity reads these three values through the getters
 * when the user confirms.
 */
package com.galbevex.swy.ui.place.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.itemdecor.GridBottomSpacingDecoration;
import com.galbevex.swy.mvp.bean.FilterBean;
import com.galbevex.swy.view.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private static final int TYPE_PRICE = 801;
    private static final int TYPE_DEFAULT = 800;
    private Context context;
    private LayoutInflater inflater;
    private List<FilterBean> filterList;
    /**
     * An empty string means no upper bound, the same value stored when the seek bar passes 900.
     * minPrice starts at "0" until the bar moves.
     */
    private String maxPrice = "";
    private String minPrice = "0";
    private RecyclerView recyclerView;
    private int currentPosition;
    private FilterValueAdapter valueAdapter;
    /**
     * Holds value ids as decimal strings in the order they were checked. Every filter row's
     * listener writes into this one list.
     */
    private List<String> selectedValues;


    public FilterAdapter(Context context, List<FilterBean> filterList) {
        this.context = context;
        this.filterList = filterList;
        inflater = LayoutInflater.from(context);
        selectedValues = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the price range. With a null or empty list only the price row exists,
        // so the count is never below 1.
        if (filterList != null && filterList.size() > 0) {
            return filterList.size() + 1;
        } else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 有数据时第一项为价格区间，其余为普通筛选
        if (filterList != null && filterList.size() > 0) {
            if (position == 0) {
                return TYPE_PRICE;
            } else if (position != 0) {
                return TYPE_DEFAULT;
            }
        } else
            return TYPE_PRICE;

        return position;
    }

    public List<String> getSelectedValues() {
        return selectedValues;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRICE) {
            View view = inflater.inflate(R.layout.filter_price, parent, false);
            return new PriceViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.filter_defaul, parent, false);
            return new FilterListViewHolder(view);
        }
    }

    public String getMinPrice() {
        return minPrice;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        if (holder instanceof FilterListViewHolder) {
            // Positions are shifted by one because row 0 is the price row. For example, row 3
            // reads filterList.get(2).
            if (position == 0) {
                currentPosition = position;
            } else if (position > 0) {
                currentPosition = position - 1;
            }
            holder.setText(R.id.filter_tv_title, filterList.get(currentPosition).filterName);
            // Each bind creates a new value adapter, and the field keeps only the most recently
            // bound one.
            valueAdapter = new FilterValueAdapter(filterList.get(currentPosition).filterValueList, currentPosition, filterList.get(currentPosition).filterType);
            ((RecyclerView) holder.itemView.findViewById(R.id.filter_recycler)).setAdapter(valueAdapter);

            valueAdapter.setListener(new FilterValueAdapter.OnFilterCheckListener() {
                @Override
                public void onUnchecked(int index, int filterIndex) {
                    // The id is looked up through the callback's filterIndex. List.remove deletes
                    // only the first matching string.
                    selectedValues.remove("" + filterList.get(filterIndex).filterValueList.get(index).filterValueId);
                }

                @Override
                public void onChecked(int index, int filterIndex) {
                    selectedValues.add("" + filterList.get(filterIndex).filterValueList.get(index).filterValueId);
                }
            });
        }
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    /* 价格区间 */
    private class PriceViewHolder extends CommonViewHolder {

        public PriceViewHolder(View view) {
            super(view);

            RangeSeekBar seekBar = (RangeSeekBar) super.getView(R.id.filter_seekbar);
            // Values above 900 mean no limit. With min 100 and max 950, the label shows "100 - 不限"
            // and the stored prices become "100" and "". When both are above 900, the label shows
            // only "不限" and both prices become empty strings.
            seekBar.setOnSeekBarChangeListener((min, max) -> {
                if (max > 900) {
                    if (min > 900) {
                        super.setText(R.id.filter_money, "不限");
                    } else {
                        super.setText(R.id.filter_money, "" + min + " - 不限");
                    }
                } else if (min == 0 && max == 0) {
                    super.setText(R.id.filter_money, "0");
                } else {
                    super.setText(R.id.filter_money, "" + min + " - " + max);
                }

                if (min > 900) {
                    minPrice = "";
                } else {
                    minPrice = "" + min;
                }
                if (max > 900) {
                    maxPrice = "";
                } else {
                    maxPrice = "" + max;
                }

            });
        }
    }


    /* 普通筛选 */
    private class FilterListViewHolder extends CommonViewHolder {
        public FilterListViewHolder(View view) {
            super(view);
            // Assigns the adapter-wide field; onBindViewHolder fills each holder's own list.
            recyclerView = (RecyclerView) super.getView(R.id.filter_recycler);
            // Each filter row lays its values out in four columns.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.addItemDecoration(new GridBottomSpacingDecoration(context));
        }
    }


}
