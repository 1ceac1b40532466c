/*
 * Shows the member-club home page: a banner of membership levels above a list of cards. The card
 * data comes in through a chain of presenter requests. Each reply reaches showData tagged with a
 * type. Type 0, the user's center data, saves the growth value and requests the level list. Type 1
 * marks each level, rotates the list for the banner and starts loadUpgradeData. Type 2 adds an
 * optional coupon card and requests grade equities. Type 5 adds the equity, activity and rule
 * cards and redraws the list. cardList is shared with the adapter. Swiping the banner to another
 * level clears the cards and reruns the chain from loadUpgradeData once scrolling stops.
 */
package com.galbevex.swy.ui.vipcenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.ui.vipcenter.adapter.VipClubHomeAdapter;
import com.galbevex.swy.ui.vipcenter.adapter.VipMemberListItemView;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.galbevex.swy.wheel.viewpager.BannerTransformers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VipClubHomeFragment extends BaseMvpFragment<VipClubContract.View2, VipClubPresenter> implements VipClubContract.View2 {

    @BindView(R.id.bannerView)
    RelativeLayout bannerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter is built over cardList itself, so any card appended to cardList shows up after
     * notifyDataSetChanged.
     */
    private VipClubHomeAdapter adapter;
    /**
     * The center data from the type 0 reply. refreshBanner reads it for the avatar, growth value
     * and registration days.
     */
    private VipClubBean.VipClubCenterUserBean userInfo;
    /**
     * Set when the banner selects a new page and cleared when scrolling goes idle, so each settled
     * swipe causes one reload.
     */
    private boolean needRefresh;
    /**
     * The level list from the type 1 reply, shifted left by one position. The banner uses this
     * order.
     */
    private List<VipClubBean.MemberListBean> memberList;
    private VipClubBean.MembershipBean membership;
    private List<VipEquityBean> equityList = new ArrayList<>();
    private List<VipEquityBean.EquityInfoVOsBean> equityInfoList = new ArrayList<>();
    /**
     * The level the requests are made for. It starts as the user's own level, and after a swipe it
     * is the level on the banner page.
     */
    private VipClubBean.MemberListBean currentMember;
    private boolean levelChanged;
    /**
     * The user's level index in the unshifted level list.
     */
    private int currentIndex;
    private List<VipClubBean> cardList = new ArrayList<>();
    /**
     * Starts at -1, so the first page selection always counts as a change.
     */
    private int lastPosition = -1;
    private View topBgView;
    private Dialog loadingDialog;

    /**
     * 初始化列表
     */
    private void initList() {
        // A transparent 10 dp divider spaces the cards apart. Nested scrolling is off, so the list
        // scrolls together with the layout around it.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), DensityUtils2.dp2px(context, 10.0f)));
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new VipClubHomeAdapter(context, cardList);
        recyclerview.setAdapter(adapter);
    }

    private void loadUpgradeData() {
        //清除之前的数据
        cardList.clear();
        // Worked example: for the user's own level with no next threshold (current 0,
        // nextGrowupExp 0), 3 is sent instead of 0. A level not yet reached sends 1, a level
        // already passed sends 2, and the user's own level with a next threshold sends 0.
        presenter.requestMembership(context, currentMember.current == 0 && currentMember.nextGrowupExp == 0 ? 3 : currentMember.current,
                0, currentMember.membershipId);
    }


    @Override
    public <T> void showData(T t, int type) {
        showSuccessPage();
        if (type == 0) {
            //个人成长值数据
            userInfo = ((VipClubBean.VipClubCenterUserBean) t);
            if (!ValidateUtils.isEmptyValue(userInfo)) {
                UserBean currentUser = UserManager.getCurrentUser();
                // The growth value is written to the stored user before the level list is
                // requested, because the type 1 branch reads it back from UserManager.
                currentUser.levelExperience = userInfo.levelExperience;
                UserManager.saveUser(currentUser);
                presenter.requestMemberList(context);
            }
        } else if (type == 1) {
            //会员等级数据
            List<VipClubBean.MemberListBean> data = (List<VipClubBean.MemberListBean>) t;
            List<VipClubBean.MemberListBean> temp = new ArrayList<>();
            // Worked example with levels at growupExp 0, 100 and 500 (nextGrowupExp 100, 500 and
            // 0) and a growth value of 150: the first level gets 2, the second gets 0 and becomes
            // currentMember, and the third gets 1. A nextGrowupExp of 0 means the level has no
            // upper bound.
            double growupExp = UserManager.getCurrentUser().levelExperience;
            for (VipClubBean.MemberListBean bean : data) {
                if (growupExp >= bean.growupExp) {
                    if (bean.nextGrowupExp == 0 || growupExp < bean.nextGrowupExp) {
                        //当前所处等级
                        bean.current = 0;
                        // loadUpgradeData is called inside the loop, as soon as the level holding
                        // the growth value is found.
                        currentMember = bean;
                        currentIndex = data.indexOf(bean);
                        //拉取等级相关数据
                        loadUpgradeData();
                    } else {
                        //升级享
                        bean.current = 2;
                    }
                } else {
                    //尚未达到的等级
                    bean.current = 1;
                }
                temp.add(bean);
            }
            memberList = new ArrayList<>();
            memberList.addAll(temp);
            //将容器里的数据整体前移一位，首个放到末尾
            for (int i = 0; i < temp.size(); i++) {
                if (i < temp.size() - 1) {
                    memberList.set(i, temp.get(i + 1));
                } else {
                    memberList.set(i, temp.get(0));
                }
            }
            refreshBanner();
        } else if (type == 5) {
            //权益列表数据
            List<VipClubBean.GradeEquityBean> gradeEquityBeanList = (List<VipClubBean.GradeEquityBean>) t;
            if (!ValidateUtils.isEmptyValue(gradeEquityBeanList)) {
                // The grade equity card is added first, and only when the equity list is not
                // empty.
                VipClubBean card = new VipClubBean(VipClubBean.GradeEquity);
                card.gradeEquityBeanList = gradeEquityBeanList;
                cardList.add(card);
                //当前等级已解锁的活动类权益单独生成卡片
                for (VipClubBean.GradeEquityBean gradeEquityBean : gradeEquityBeanList) {
                    // An activity card is made only while the user's own level is shown (current
                    // 0). Each equity with equityType 2 and flagUnlock "1" gets one.
                    if (gradeEquityBean.equityType == 2 && currentMember.current == 0) {
                        if ("1".equals(gradeEquityBean.flagUnlock)) {
                            VipClubBean card4 = new VipClubBean(VipClubBean.VipActivity);
                            VipClubBean.VipActivityBean vipActivityBean = new VipClubBean.VipActivityBean();
                            card4.vipActivityBean = vipActivityBean;
                            vipActivityBean.name = gradeEquityBean.equityName;
                            vipActivityBean.tipText = gradeEquityBean.equitySubtitle;
                            vipActivityBean.imgUrl = gradeEquityBean.equityBanner;
                            vipActivityBean.equityId = gradeEquityBean.equityId + "";
                            cardList.add(card4);
                        }
                    }
                }
            }
            // The rules come from the membership data stored by the type 2 reply. Each flag equal
            // to "0" adds one rule, typed 1, 2 and 3 in that order. Only "0" passes the check, so
            // every rule's flag is 0.
            if (!ValidateUtils.isEmptyValue(membership)) {
                //升级条件
                List<VipClubBean.UpgradeRulesBean> rulesBeans = new ArrayList<>();
                if ("0".equals(membership.flagSingleConsumption)) {
                    VipClubBean.UpgradeRulesBean upgradeRulesBean = new VipClubBean.UpgradeRulesBean();
                    upgradeRulesBean.flag = Integer.valueOf(membership.flagSingleConsumption);
                    upgradeRulesBean.gackgroundImg = membership.singleBackgroundImg;
                    upgradeRulesBean.type = 1;
                    rulesBeans.add(upgradeRulesBean);
                }
                if ("0".equals(membership.flagBuyCard)) {
                    VipClubBean.UpgradeRulesBean upgradeRulesBean = new VipClubBean.UpgradeRulesBean();
                    upgradeRulesBean.flag = Integer.valueOf(membership.flagBuyCard);
                    upgradeRulesBean.gackgroundImg = membership.cardBackgroundImg;
                    upgradeRulesBean.cardTypeId = membership.cardTypeId;
                    upgradeRulesBean.type = 2;
                    rulesBeans.add(upgradeRulesBean);
                }
                if ("0".equals(membership.flagTotalConsumption)) {
                    VipClubBean.UpgradeRulesBean upgradeRulesBean = new VipClubBean.UpgradeRulesBean();
                    upgradeRulesBean.flag = Integer.valueOf(membership.flagTotalConsumption);
                    upgradeRulesBean.gackgroundImg = membership.totalConsumptionBackgroundImg;
                    upgradeRulesBean.type = 3;
                    rulesBeans.add(upgradeRulesBean);
                }
                if (rulesBeans.size() > 0) {
                    VipClubBean card2 = new VipClubBean(VipClubBean.UpgradeRules);
                    // For the user's own level, the heading is the next level's name with the
                    // prefix "下一级" (next level). For a level not yet reached, it is that level's
                    // own name. For a level already passed (current 2), nextLevelName is left
                    // unset.
                    if (currentMember.current == 0) {
                        card2.nextLevelName = "下一级" + currentMember.nextLevelName;
                    } else if (currentMember.current == 1) {
                        card2.nextLevelName = currentMember.levelName;
                    }
                    card2.upgradeRulesBeanList = rulesBeans;
                    cardList.add(card2);
                }
            }

            // The list is redrawn only here, after the type 5 cards have been appended to
            // cardList.
            adapter.notifyDataSetChanged();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (type == 2) {
            //等级相关数据
            membership = (VipClubBean.MembershipBean) t;
            //专属优惠券
            if (!ValidateUtils.isEmptyValue(currentMember) && "0".equals(currentMember.flagEquityCoupon) && currentMember.current == 0
                    && !ValidateUtils.isEmptyValue(membership)) {
                VipClubBean card3 = new VipClubBean(VipClubBean.ExclusiveCoupon);
                List<VipClubBean.ExclusiveCouponBean> exclusiveCouponBeans = new ArrayList<>();
                VipClubBean.ExclusiveCouponBean couponBean = new VipClubBean.ExclusiveCouponBean();
                couponBean.cumulativeEquityCoupon = membership.cumulativeEquityCoupon;
                couponBean.equityCouponTotal = membership.equityCouponTotal;
                exclusiveCouponBeans.add(couponBean);
                card3.exclusiveCouponBean = exclusiveCouponBeans;
                cardList.add(card3);
            }
            //拉取等级权益数据
            presenter.requestGradeEquity(context, currentMember.membershipId + "");
        }
    }

    @Override
    public void showError(ThdException e, int type) {
        // The success page is shown on errors too, so the loading state ends whether or not a
        // request failed.
        showSuccessPage();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only a failed level list (type 1) asks showListOrError to choose between the list and
        // the error page from the adapter's current data.
        if (type == 1) {
            showListOrError(adapter.getData());
        }
        // Every error, whatever its type, ends with a short toast of the exception's message.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }

    //刷新头部轮播图
    private void refreshBanner() {
        //轮播图设置
        bannerView.setVisibility(View.VISIBLE);
        if (!ValidateUtils.isEmptyValue(userInfo)) {
            ImageView imagerHead = ((ImageView) bannerView.findViewById(R.id.vipequity_userimg));
            TextView growNum = ((TextView) bannerView.findViewById(R.id.vipequity_growNum));
            TextView dayNum = ((TextView) bannerView.findViewById(R.id.vipequity_dayNum));
            GlideImageUtils.loadImageWithPlaceholder(imagerHead, userInfo.headImg, R.drawable.default_user_head);
            // The growth value goes through BigDecimal, built from the double's string form,
            // before CommonUtils.trimZeros formats it.
            growNum.setText(CommonUtils.trimZeros(new BigDecimal("" + userInfo.levelExperience)));
            dayNum.setText(userInfo.registrationDays);
        }
        if (!ValidateUtils.isEmptyValue(memberList)) {
            topBgView = bannerView.findViewById(R.id.top_bg);
            try {
                // memberList is shifted by one, so the user's level is at currentIndex-1, or at
                // the end when currentIndex is 0. For example, with three levels and currentIndex
                // 0, element 2 is used. A color string that can't be parsed is caught and only
                // printed.
                topBgView.setBackgroundColor(Color.parseColor(memberList.get(currentIndex == 0 ? memberList.size() - 1 : currentIndex - 1).levelBackgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With looping and auto-play off, and an offscreen limit equal to the number of
            // levels, every level page is kept built.
            banner.setAutoPlay(false).setOffscreenLimit(memberList.size()).setImagesAndHolder(memberList, VipMemberListItemView::new)
                    .setIndicatorStyle(0).setPageTransformer(BannerTransformers.VIP_CLUB).setLoop(false).start();
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only a page change replaces currentMember and the background color and marks
                    // the banner for a reload.
                    if (lastPosition != position) {
                        currentMember = memberList.get(position);
                        try {
                            topBgView.setBackgroundColor(Color.parseColor(currentMember.levelBackgroundColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lastPosition = position;
                        levelChanged = true;
                        needRefresh = true;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The reload waits until the swipe settles. A fling across several pages
                    // therefore makes a single request, for the page it stops on.
                    if (state == ViewPager.SCROLL_STATE_IDLE && needRefresh) {
                        needRefresh = false;
                        loadUpgradeData();
                    }
                }
            });
            banner.setPosition(currentIndex);
        }
    }


    /**
     * 请求失败重试
     */
    @Override
    protected void onRetry() {
        // Restarts the whole chain from the center data request. onResume also calls this, so the
        // page reloads each time it is resumed while visible.
        presenter.requestVipCenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_club_home;
    }

    @Override
    protected void onViewInit() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar style is applied again whenever the activity shows this page after hiding
        // it.
        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed page that is hidden behind another tab neither restyles the status bar nor
        // reloads.
        if (isVisible()) {
            StatusBarUtils.setStatusBar(getActivity());
            //vip中心页面刷新
            onRetry();
        }
    }

    @Override
    protected void initData2() {
        showLoading();
    }


    @Override
    protected VipClubPresenter createPresenter() {
        return new VipClubPresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        // Whatever arguments are passed in are ignored; it always calls the parent with true and
        // the recyclerview id.
        super.setLoadSirOptions(true, R.id.recyclerview);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        StatusBarUtils.setStatusBar(getActivity());
        // The back button in the header closes the whole hosting activity, not just this page.
        customhead.setLeftClickListener(v -> getActivity().finish());
        // initList creates the adapter that showData and showError rely on.
        initList();
    }

    /**
     * Builds a dialog from dialog_loading, with msg as its title text, and cancelable controls
     * both the back key and outside touches. The dialog is only returned: it is not shown here and
     * not stored in the loadingDialog field.
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {

        // 获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(context);

        // 首先得到整个View
        View view = inflater.inflate(R.layout.dialog_loading, null);
        // 获取标题控件
        TextView textView = (TextView) view.findViewById(R.id.loading_title);

        // 页面中显示文本
        textView.setText(msg);

        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
        // 点击加载框以外的区域是否关闭
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        // 是否可取消
        loadingDialog.setCancelable(cancelable);
        // 设置布局
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
