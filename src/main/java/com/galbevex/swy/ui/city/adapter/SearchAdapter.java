/*
 * Lists search results with the matching part highlighted and reports taps through
 * OnSearchClickListener. A result whose storeId is 0 is reported as a city pick and anything else
 * as a keyword pick. If no listener is set, a tap does nothing.
 */
package com.galbevex.swy.ui.city.adapter;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.utils.SpanUtils;

import java.util.List;

public class SearchAdapter extends BaseListAdapter<SearchBean> {

    private List<SearchBean> results;
    private OnSearchClickListener listener;

    public SearchAdapter(List<SearchBean> results) {
        super(results, R.layout.item_search);
        this.results = results;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

        // Passes a fixed colour, the keyword text and searchParameter to SpanUtils.highlight to
        // build the displayed label.
        holder.setText(R.id.search_tv_name,SpanUtils.highlight("#085AC8",
                results.get(position).keyword, results.get(position).searchParameter));
        holder.setOnClickListener(R.id.search_tv_name, v -> {
            if (0 == results.get(position).storeId) {
                if (listener != null) {
                    // For city results, keyword also serves as the city name.
                    listener.onCitySelected(results.get(position).cityNo, results.get(position).keyword);
                }
            } else {
                if (listener != null) {
                    listener.onKeywordSelected(results.get(position).keyword);
                }
            }
        });
    }

    public interface OnSearchClickListener {
        void onCitySelected(int cityNo, String cityName);

        void onKeywordSelected(String keyword);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }
}
