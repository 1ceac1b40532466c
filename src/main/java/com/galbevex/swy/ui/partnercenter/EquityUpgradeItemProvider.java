/*
 * Binds the upgrade row of the partner equity list. convert shows the row's upgrade tip only when
 * it is non-empty, then lists upgradeBeanList as cards in a nested vertical RecyclerView. Each
 * card shows an image, an optional action button and an optional level brief. The button opens
 * either the invite page in a web view or the gift bag zone, in both cases only for a logged-in
 * user. The brief opens a centered, dimmed popup with the level content. Each of these taps is
 * checked with ClickThrottle first.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.popup2.CustomPopupWindow;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;

public class EquityUpgradeItemProvider extends BaseItemProvider<PartnerEquityBean, BaseViewHolder> {
    private Context context;

    public EquityUpgradeItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final PartnerEquityBean equity, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        TextView tvUpgradeTip = helper.getView(R.id.tv_upgrade_tip);
        if (TextUtils.isEmpty(equity.upgradeTip)) {
            tvUpgradeTip.setVisibility(View.GONE);
        } else {
            tvUpgradeTip.setVisibility(View.VISIBLE);
            tvUpgradeTip.setText(equity.upgradeTip);
        }

        // Rows are recycled, so the divider and the layout manager are added only on the first
        // bind. Adding the decoration on every bind would stack the 20dp gaps.
        if(recyclerView.getItemDecorationCount() == 0){
            // A transparent divider 20dp tall serves as spacing between cards rather than as a
            // visible line.
            recyclerView.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent),
                    DensityUtils2.dp2px(context, 20)));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The adapter is rebuilt on every bind so the nested list always shows the current bean's
        // upgradeBeanList.
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<PartnerEquityBean.UpgradeBean, BaseViewHolder>(R.layout.partner_equity_upgrade_item, equity.upgradeBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, PartnerEquityBean.UpgradeBean item) {
                GlideImageUtils.loadImage(helper.getView(R.id.image), item.imgUrl);
                // Cards inside the nested list are recycled too, so both branches set visibility
                // explicitly. Otherwise a button hidden for an untitled card could stay hidden for
                // a card that has a title.
                if (TextUtils.isEmpty(item.title)) {
                    helper.getView(R.id.bt_text).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.bt_text).setVisibility(View.VISIBLE);
                    helper.setText(R.id.bt_text, item.title);
                }
                helper.setOnClickListener(R.id.image, v -> ClickThrottle.isClickAllowed());
                helper.setOnClickListener(R.id.bt_text, v -> {
                    if (!ClickThrottle.isClickAllowed()) return;
                    // The action depends on comparing the title with a fixed label. A match opens
                    // the invite registration page with the current user id appended as a query
                    // parameter. Anything else, including a null title, opens the gift bag zone.
                    if ("邀请团员".equals(item.title)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
                        CommonUtils.startIntentIfLogin(context, intent);
                    } else {
                        CommonUtils.startActivityIfLogin(mContext, GiftBagZoneActivity.class);
                    }
                });
                if (!TextUtils.isEmpty(item.levelBrief)) {
                    helper.setVisible(R.id.tv_level_brief, true);
                    helper.setText(R.id.tv_level_brief, item.levelBrief);
                } else {
                    helper.setVisible(R.id.tv_level_brief, false);
                }
                helper.setOnClickListener(R.id.tv_level_brief, v -> {
                    if (!ClickThrottle.isClickAllowed()) return;
                    // A brief with no content behind it does nothing when tapped, even though its
                    // label is visible.
                    if(TextUtils.isEmpty(item.levelContent)){
                        return;
                    }
                    // A new popup is built on each tap, and the cancel view in its layout is wired
                    // below to dismiss it.
                    CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(context)
                            .setContentViewId(R.layout.layout_partner_equity_upgrade_content)
                            .setDimEnabled(true)
                            .create();
                    TextView content = popupWindow.getContentView().findViewById(R.id.tv_content);
                    content.setText(item.levelContent);

                    popupWindow.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                        popupWindow.dismiss();
                    });
                    // The tapped label serves only as the anchor for the window. Gravity.CENTER
                    // with zero offsets centers the popup in that window.
                    popupWindow.showAtLocation((View) helper.getView(R.id.tv_level_brief), Gravity.CENTER, 0, 0);
                });
            }
        };

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int viewType() {
        return PartnerEquityBean.Upgrade;
    }

    @Override
    public int layout() {
        return R.layout.partner_equity_upgrade;
    }
}
