/*
 * Shows one help category per row: its cover image, its name and up to two article titles. Each
 * title opens HelpDetailActivity with that article's id. The row's entry area opens
 * HelpListActivity for the whole category. Both article rows are reset before they are filled,
 * because recycled rows keep the last category's text and listeners.
 */
package com.galbevex.swy.ui.mine.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;

public class HelpAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {

    private Context context;

    public HelpAdapter(Context context) {
        super(R.layout.item_help);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.help_img), item.cover);
        helper.setText(R.id.help_title, item.categoryName);
        // With a null or empty centerList both article rows stay blank. Only the first two articles
        // are ever shown.
        helper.setText(R.id.help_issue1, "");
        // The cast selects the View.OnClickListener overload for null. Clearing here keeps a
        // recycled row from opening an article of the category it showed before.
        helper.setOnClickListener(R.id.help_issue1, (View.OnClickListener) null);
        helper.setText(R.id.help_issue2, "");
        helper.setOnClickListener(R.id.help_issue2, (View.OnClickListener) null);
        if (!ValidateUtils.isEmptyValue(item.centerList)) {
            helper.setText(R.id.help_issue1, item.centerList.get(0).title);
            helper.setOnClickListener(R.id.help_issue1, v -> {
                Intent intent = new Intent(context, HelpDetailActivity.class);
                intent.putExtra("id", item.centerList.get(0).articleId);
                context.startActivity(intent);
            });
            // For example, with a single article only help_issue1 is filled, and help_issue2 stays
            // blank with no listener.
            if (item.centerList.size() > 1) {
                helper.setText(R.id.help_issue2, item.centerList.get(1).title);
                helper.setOnClickListener(R.id.help_issue2, v -> {
                    Intent intent = new Intent(context, HelpDetailActivity.class);
                    intent.putExtra("id", item.centerList.get(1).articleId);
                    context.startActivity(intent);
                });
            }
        }
        // categoryId travels as the "id" extra; HelpListActivity reads it with -1 as the default.
        helper.setOnClickListener(R.id.help_linear_into, v -> {
            Intent intent = new Intent(context, HelpListActivity.class);
            intent.putExtra("id", item.categoryId);
            context.startActivity(intent);
        });
    }
}
