/*
 * Binds the upgrade-rules row: a heading naming the next level, a "more" link that posts to RxBus,
 * and a vertical list of rule images from item.upgradeRulesBeanList whose taps either open
 * ShopListActivity or post to RxBus, depending on the rule type.
 */
package com.galbevex.swy.ui.vipcenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;

/**
 * 升级规则
 */
public class VipClubUpgradeRulesProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    private Context context;
    public VipClubUpgradeRulesProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean item, int position) {
        // nextLevelName is appended as it is; if it is null, the heading ends in "null".
        helper.setText(R.id.tv_upgrade_text,"完成以下任意一个任务即可成功升级至"+item.nextLevelName);
        // 查看更多
        helper.setOnClickListener(R.id.tv_more, v -> RxBus.get().post("47","1"));
        // RxBus tag "47" receives payload "1" from the "more" link and "2" from type-2 rules, so a
        // subscriber can tell the two taps apart.
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the 10dp divider is guarded against being added again on rebind; nested scrolling
        // and fixed size are set on every bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ColorDividerDecoration(
                    context.getResources().getColor(R.color.transparent), com.lzy.imagepicker.util.Utils.dp2px(context, 10.0F)));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        BaseQuickAdapter adapter = new BaseQuickAdapter<VipClubBean.UpgradeRulesBean, BaseViewHolder>(R.layout.vip_club_upgrade_rules_item, item.upgradeRulesBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VipClubBean.UpgradeRulesBean data) {
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.img),data.gackgroundImg);
                helper.setOnClickListener(R.id.img,v->{
                    // Types 1 and 3 both open ShopListActivity after the login check, type 2 posts
                    // to the bus, and any other type does nothing on tap.
                    switch (data.type){
                        case 1:
                            CommonUtils.startActivityIfLogin(mContext, ShopListActivity.class);
                            break;
                        case 2:
                            RxBus.get().post("47","2");
                            break;
                        case 3:
                            CommonUtils.startActivityIfLogin(mContext, ShopListActivity.class);
                            break;
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int viewType() {
        return VipClubBean.UpgradeRules;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_upgrade_rules;
    }
}
