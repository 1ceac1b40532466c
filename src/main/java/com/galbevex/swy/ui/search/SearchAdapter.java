/*
 * Shows a list of SearchBean entries in item_search rows, each row's spuName drawn with the
 * current keyword highlighted in #2CC38F by SpanUtils. The keyword can be replaced later, which
 * redraws every row, and a listener type is declared for item and keyword taps.
 */
package com.galbevex.swy.ui.search;

import android.app.Activity;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.utils.SpanUtils;

import java.util.List;

public class SearchAdapter extends BaseListAdapter<SearchBean> {

    private List<SearchBean> items;
    private OnSearchListener listener;
    private Activity activity;
    private String keyword;

    public SearchAdapter(List<SearchBean> items, String keyword, Activity activity) {
        super(items, R.layout.item_search);
        this.items = items;
        this.activity = activity;
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Highlighting happens only when a row is bound, so a full refresh is needed for rows
        // already on screen to pick up the new keyword.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Reads the list given to the constructor, so a position must index that same list.
        holder.setText(R.id.search_tv_name, SpanUtils.highlight("#2CC38F", items.get(position).spuName, keyword));
    }

    public String getKeyword() {
        return keyword;
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public interface OnSearchListener {
        void onItemClick(int position, String keyword);

        void onKeywordClick(String keyword);
    }
}
