/*
 * Shows the user's center page: profile header, identity level, inviter and team size, income
 * figures, an upgrade entry and a list of rank levels. initData starts four presenter loads, and
 * each result comes back through onDataLoaded, told apart by its flag (0 ranks, 2 identity, 4
 * upgrade status, 5 income). Those results fill the views and store centerBean, incomeBean and the
 * upgrade key and URL. The click handlers read that stored state: the income rows need incomeBean,
 * the share code needs centerBean, and upgrade needs the parsed level. The level text shown in
 * tv_userlevel is what the rank screens receive as their "type" extra.
 */
package com.galbevex.swy.ui.ckcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.adapter.HeaderFooterAdapter;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.InComeBean;
import com.galbevex.swy.ui.ckcenter.vip.VipRankAdapter;
import com.galbevex.swy.ui.mine.other.FansActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CkCenterActivity extends BaseActivity<CkCenterContract.CkCenterView, CkCenterPresenter> implements CkCenterContract.CkCenterView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;

    @BindView(R.id.ckcenter_userimg)
    ImageView iv_userimg;
    @BindView(R.id.ckcenter_username)
    TextView tv_username;
    @BindView(R.id.ckcenter_allmoney)
    TextView tv_allmoney;//总收益
    @BindView(R.id.ckcenter_invitename)
    TextView tv_invitename;//邀请人
    @BindView(R.id.ckcenter_invitenum)
    TextView tv_invitenum;//共多少团队人数
    @BindView(R.id.ckcenter_userlevel)
    TextView tv_userlevel;//身份等级
    @BindView(R.id.ckcenter_bgimg)
    ImageView iv_bgimg;
    @BindView(R.id.ckcenter_logo)
    ImageView iv_logo;
    @BindView(R.id.ckcenter_upgrade)
    TextView tv_upgrade;//升级 xx
    @BindView(R.id.ckcenter_xffl)
    MoneyTextView tv_xffl;//消费返利
    @BindView(R.id.ckcenter_tjjl)
    MoneyTextView tv_tjjl;//推荐奖励
    @BindView(R.id.ll_upgrade)
    LinearLayout ll_upgrade;

    private HeaderFooterAdapter wrapperAdapter;
    private VipRankAdapter rankAdapter;
    private List<CkCenterBean> rankList = new ArrayList<>();//用户等级列表

    /**
     * First key of the flag 4 JSON object; upgradeUrl holds that key's value and is passed to the
     * goods detail screen as the SPU.
     */
    private String upgradeLevel;//升级的等级
    private String upgradeUrl;

    /**
     * Footer placed under the rank list. It reads tv_userlevel at click time, so it passes
     * whatever level text is current, the same value seevip sends.
     */
    private View createFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_morerank, recyclerview, false);
        view.setOnClickListener(v -> {//查看更多等级权益
            Intent intent = new Intent(context, VipEquityActivity.class);
            intent.putExtra("type", tv_userlevel.getText().toString());
            startActivity(intent);
        });
        return view;
    }

    /**
     * Fills the header from values UserManager already holds, so it shows before the identity
     * result (flag 2) arrives and overwrites the level, logo and background.
     */
    private void bindUserInfo() {
        GlideImageUtils.loadImageWithPlaceholder(iv_userimg, UserManager.getHeadImg(), R.drawable.default_user_head);
        GlideImageUtils.loadImage(iv_bgimg, UserManager.getIdentityBusinessCardImg());
        // The logo is hidden when no logo value is stored; the flag 2 branch loads a new logo
        // image but leaves the visibility set here.
        iv_logo.setVisibility(ValidateUtils.isEmptyValue(UserManager.getIdentityLogo()) ? View.GONE : View.VISIBLE);//logo是否展示隐藏
        GlideImageUtils.loadImage(iv_logo, UserManager.getIdentityLogo());
        tv_userlevel.setText(UserManager.getIdentityName());
        tv_username.setText(UserManager.getContactName(true));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        // The loads are started back to back, and each branch of onDataLoaded stands alone, so no
        // result depends on another having arrived first.
        presenter.loadCenterList(context);
        presenter.loadCenterInfo(context);
        presenter.loadStatus(context);
        presenter.loadIncome(context);

        bindUserInfo();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());

        // ScrollFadeHelper fades the header's background and text from the vertical offset
        // scrollY, with 0x303030 passed as the color argument.
        scrollview.setOnScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY, z) -> {
            ScrollFadeHelper.fadeHeadBackgroundAndText(scrollY, customhead, 0x303030);
        });

    }

    @OnClick({R.id.ckcenter_linear_xffl, R.id.ckcenter_linear_tjjl})
    public void inCome(View v) {
        // Does nothing until flag 5 has set incomeBean. The type "3" or "4" goes to
        // InComeActivity, which parses it with Integer.valueOf and sends it with each trade record
        // request; the title becomes that screen's header text.
        if (incomeBean != null) {
            Intent intent = new Intent(context, InComeActivity.class);

            switch (v.getId()) {
                case R.id.ckcenter_linear_xffl://消费返利
                    intent.putExtra("type", "3");
                    intent.putExtra("title", "消费返利");

                    break;
                case R.id.ckcenter_linear_tjjl://推荐奖励
                    intent.putExtra("type", "4");
                    intent.putExtra("title", "推荐奖励");

                    break;
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.ckcenter_tv_seefans)
    public void seefans() {//点击查看粉丝
        startActivity(new Intent(context, FansActivity.class));
    }

    @OnClick(R.id.ckcenter_tv_seevip)
    public void seevip() {
        Intent intent = new Intent(context, VipEquityActivity.class);
        intent.putExtra("type", tv_userlevel.getText().toString());
        startActivity(intent);
    }


    @OnClick(R.id.ckcenter_upgrade)
    public void upgrade() {//升级成为xxx
        // upgradeLevel and upgradeUrl come from the flag 4 branch; while they are null or the
        // level matches no branch, the click does nothing.
        if ("壹".equals(upgradeLevel)) {
            GoodsJumpUtils.openGoodsDetailBySpu(context, upgradeUrl, null);
        } else if ("贰".equals(upgradeLevel)) {
            GoodsJumpUtils.openGoodsDetailBySpu(context, upgradeUrl, null);
        } else if ("叁".equals(upgradeLevel)) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckcenter;
    }

    @Override
    protected CkCenterPresenter createPresenter() {
        return new CkCenterPresenter();
    }

    /**
     * Set by the flag 2 result; it stays null until then or when that result is null, and vipcode
     * checks it before opening the share dialog.
     */
    private CkCenterBean centerBean;

    @OnClick(R.id.ckcenter_vipcode)
    public void vipcode() {
        if (centerBean != null) {
            new ShareCodeDialog(context, centerBean).show();
        } else {
            ToastUtil.showShort("数据异常,请退出重试");
        }
    }

    @Override
    public <T> void onDataLoaded(T data, int flag) {
        // Flag 0: the loaded list replaces rankList, and a new adapter and wrapper are built each
        // time, with the footer added after the ranks.
        if (flag == 0) {//用户等级
            rankList = (List<CkCenterBean>) data;

            if (!ValidateUtils.isEmptyValue(rankList)) {
                // Entries whose identityId is "1" are removed by index during the scan, before the
                // list is handed to the adapter.
                for (int i = 0; i < rankList.size(); i++) {
                    if (rankList.get(i).identityId.equals("1")) {
                        rankList.remove(i);
                    }
                }

                rankAdapter = new VipRankAdapter(rankList);
                wrapperAdapter = new HeaderFooterAdapter(rankAdapter);
                wrapperAdapter.addFooterView(createFooterView());
                recyclerview.setAdapter(wrapperAdapter);
            }

        } else if (flag == 2) {//用户身份
            centerBean = (CkCenterBean) data;

            if (centerBean != null) {

                // When getInviteText yields the fixed no-inviter sentence, it is shown plain. Any
                // other result is joined with parentIdentityName and passed to colorSpan along
                // with "邀请我加入" and #999999.
                if ("没有大佬邀请我加入哦".equals(CommonUtils.getInviteText(centerBean, 0))) {
                    tv_invitename.setText("没有大佬邀请我加入哦");
                } else {
                    tv_invitename.setText(CommonUtils.colorSpan(CommonUtils.getInviteText(centerBean, 0) + " (" + centerBean.parentIdentityName + ")  ", "邀请我加入", "#999999"));
                }

                // Example: a teamNum of 12 shows 共12人.
                tv_invitenum.setText("共" + centerBean.teamNum + "人");
                GlideImageUtils.loadImage(iv_logo, centerBean.identityLogo);
                GlideImageUtils.loadImage(iv_bgimg, centerBean.identityBusinessCardImg);
                tv_userlevel.setText(centerBean.identityName);
            }
        } else if (flag == 4) {//升级用户状态

            try {
                String upgradeInfo = (String) data;
                // The row is shown first and hidden again when the JSON has no keys or the parsing
                // or String cast throws.
                ll_upgrade.setVisibility(View.VISIBLE);

                JSONObject jsonObject = new JSONObject(upgradeInfo);
                Iterator<String> iterator = jsonObject.keys();
                if (!iterator.hasNext()) {
                    ll_upgrade.setVisibility(View.GONE);
                    return;
                }
                // Only the first key the iterator returns is used; the break ends the loop after
                // one pass.
                while (iterator.hasNext()) {
                    upgradeLevel = iterator.next();//取第一个
                    upgradeUrl = jsonObject.optString(upgradeLevel);
                    break;
                }
            } catch (Exception e) {
                ll_upgrade.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else if (flag == 5) {//收益
            // manage.inAccount fills the rebate figure and invite.inAccount the referral figure.
            // The total is their sum from DecimalUtils2.add, formatted by formatTwoDecimals, e.g.
            // 10.5 and 2.25 give 12.75.
            incomeBean = ((InComeBean) data);
            if (incomeBean != null) {
                tv_xffl.setText(String.valueOf(incomeBean.manage.inAccount));
                tv_tjjl.setText(String.valueOf(incomeBean.invite.inAccount));

                tv_allmoney.setText(DecimalUtils.formatTwoDecimals(DecimalUtils2.add(incomeBean.manage.inAccount, incomeBean.invite.inAccount)));
            }
        }
    }

    private InComeBean incomeBean;


    @Override
    public void onLoadError(ThdException e, int flag) {
        // A failed load only shows a toast; the views keep what they already show.
        ToastUtil.showShort(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
