/*
 * Lists the partner levels a user can invite others to and shares invitation web pages. initData
 * starts two independent requests, and both answer through onSuccess, which tells them apart by
 * runtime type. A List builds the level list with one share button per level. An
 * InviteAgentInfoBean appends the inviter's code, name and phone to shareParams. Share URLs read
 * shareParams when clicked, not when built, so they pick up the info whichever response arrives
 * first.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.InviteAgentInfoBean;
import com.galbevex.swy.mvp.bean.InviteAgentLevelBean;
import com.galbevex.swy.ui.workbench.contract.InviteAgentContract;
import com.galbevex.swy.ui.workbench.presenter.InvitePresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InviteAgentsActivity extends BaseActivity<InviteAgentContract.View2, InvitePresenter> implements InviteAgentContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.activity_invite_agent_rcv)
    RecyclerView recyclerView;

    /**
     * Replaced as a whole by each list response rather than appended to.
     */
    private List<InviteAgentLevelBean> agentLevels = new ArrayList<>();

    /**
     * Appended to on every InviteAgentInfoBean response and never cleared in this class.
     */
    private StringBuilder shareParams = new StringBuilder();


    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_agents;
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());

        // The two responses can arrive in either order; nothing here waits for one before the
        // other.
        presenter.loadInviteLevels(context);
        presenter.loadInviteInfo(context, String.valueOf(UserManager.getUserId()));
    }

    @OnClick({R.id.activity_invite_agent_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_invite_agent_all:
                // Built at click time. If the info response has not arrived yet, the query string
                // after "?" is empty.
                String url = com.galbevex.swy.utils.CommonUtils.h5BaseUrl + "mobile/pages/inviteAgents?" + shareParams.toString();
                Logger.debug("share", url);
                // The share target name picked in the dialog is passed as the last argument of
                // shareWebpageAsync, together with the page URL and the fixed title and
                // description texts.
                new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX,
                        name -> SocialShareUtils.shareWebpageAsync((Activity) context, url, "邀请合作人",
                                "邀您一起加入优品汇\n分享优品汇的优惠好货", "", name)).show();
                break;
        }
    }

    @Override
    public <T> void onSuccess(T t) {
        // Any List is treated as the level list; the cast is unchecked.
        if (t instanceof List){
            agentLevels = (List<InviteAgentLevelBean>) t;

            // A new adapter is created and attached on each list response instead of updating an
            // existing one.
            BaseQuickAdapter<InviteAgentLevelBean, BaseViewHolder> adapter =
                    new BaseQuickAdapter<InviteAgentLevelBean, BaseViewHolder>(R.layout.item_invite_agents, agentLevels) {
                        @Override
                        protected void convert(BaseViewHolder helper, InviteAgentLevelBean item) {
                            helper.setText(R.id.item_invite_agent_name, item.getLevelName());
                            helper.getView(R.id.item_invite_agent_commit).setOnClickListener(
                                    view -> {
                                        // The per-level button does nothing until the inviter info
                                        // has been received, unlike the share-all button.
                                        if (!shareParams.toString().isEmpty()) {
                                            // Amounts are written with exactly two decimals; for
                                            // example, 100 becomes "100.00" and 99.5 becomes
                                            // "99.50".
                                            DecimalFormat decimalFormat=new DecimalFormat("0.00");
                                            // Level fields come first and shareParams is appended
                                            // last after "&", so the inviter's code, name and
                                            // phone follow the level data.
                                            String url = com.galbevex.swy.utils.CommonUtils.h5BaseUrl + "mobile/pages/inviteAgents?" +
                                                    "levelId=" + item.getLevelId() +
                                                    "&joinMoney=" + decimalFormat.format(item.getAmount()) +
                                                    "&levelName=" + item.getLevelName() +
                                                    "&agentType=" + item.getAgentType() +
                                                    "&payableAmount=" + decimalFormat.format(item.payableAmount)+
                                                    "&" + shareParams.toString();
                                            Logger.debug("share", url);
                                            new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX, name ->
                                                    SocialShareUtils.shareWebpageAsync((Activity) context, url, "邀请合作人",
                                                            "邀您一起加入优品汇\n分享优品汇的优惠好货", "", name)).show();
                                        }
                                    });
                        }
                    };
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }else if (t instanceof InviteAgentInfoBean){
            InviteAgentInfoBean infoBean = (InviteAgentInfoBean) t;
            // Produces "inviteUserCode=…&name=…&phone=…" with no leading "&"; the per-level URL
            // adds its own separator before it.
            shareParams.append("inviteUserCode=" + infoBean.getInviteUserCode() + "&name=" + infoBean.getInviteName() + "&phone=" + infoBean.getInvitePhone());
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
