/*
 * Renders the Fifth-type row of the invitation list as a nested vertical list of invitees. Each
 * call to convert gives the inner RecyclerView a fresh layout manager and a new InviteRankAdapter
 * over the bean's fifthBeanList, so the inner rows always follow the bean being bound.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.InvitationBean;

public class FifthItemProvider extends BaseItemProvider<InvitationBean, BaseViewHolder> {

    private Context context;

    public FifthItemProvider(Context context) {

        this.context = context;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_fifth;
    }

    @Override
    public int viewType() {
        return InvitationBean.Fifth;
    }

    @Override
    public void convert(BaseViewHolder helper, InvitationBean item, int position) {
        RecyclerView fifthRecyclerview = helper.getView(R.id.recyclerview);
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Lets the inner list prefetch five rows when it first comes into view inside the outer
        // scrolling list.
        layout.setInitialPrefetchItemCount(5);
        fifthRecyclerview.setLayoutManager(layout);
        // Holder views are reused across binds, so without this check every bind would stack
        // another divider on the same inner list.
        if (fifthRecyclerview.getItemDecorationCount() == 0) {
            fifthRecyclerview.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#EBEDF1"),
                    Utils.dp2px(context, 1.0F)));
        }
        // With nested scrolling off, the outer list handles all vertical scrolling and the inner
        // list just lays out its rows.
        fifthRecyclerview.setNestedScrollingEnabled(false);
        fifthRecyclerview.setHasFixedSize(true);

        InviteRankAdapter adapter = new InviteRankAdapter(context, item.fifthBeanList);
        fifthRecyclerview.setAdapter(adapter);
    }
}
