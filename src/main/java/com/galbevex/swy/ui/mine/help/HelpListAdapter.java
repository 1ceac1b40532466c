/*
 * Fills each help_hot row with one article title. Tapping a row opens HelpDetailActivity with that
 * article's articleId as the "id" extra.
 */
package com.galbevex.swy.ui.mine.help;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HelpBean;

public class HelpListAdapter extends BaseQuickAdapter<HelpBean.HelpCenterBean, BaseViewHolder> {

    private Context context;

    public HelpListAdapter(Context context) {
        super(R.layout.help_hot);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.HelpCenterBean item) {
        // The adapter position counts the header that HelpListActivity adds. With the header at 0
        // and three articles at 1 to 3, only position 3 equals the size 3, so only the last
        // divider is hidden.
        helper.setVisible(R.id.help_hot_line, (helper.getAdapterPosition() != getData().size()));
        helper.setText(R.id.help_hot_title, item.title);
        helper.getConvertView().setOnClickListener(v -> {
            Intent intent = new Intent(context, HelpDetailActivity.class);
            intent.putExtra("id", item.articleId);
            context.startActivity(intent);
        });
    }
}
