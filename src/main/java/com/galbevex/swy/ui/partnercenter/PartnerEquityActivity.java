/*
 * Shows partner tiers as a horizontal strip of cards in the list header and, below it, the
 * selected tier's benefits and upgrade tasks. On start it asks the server for the user's guidance
 * flag and stores the returned flagIdentity in the saved user. Then, on success or failure alike,
 * it has the presenter load the tier list. Results return through showResult: flag 1 carries the
 * tiers and triggers a benefits request for the user's tier, and flag 2 carries those benefits.
 * Each result rebuilds the rows in buildEquityList, and tapping a card moves selectedIndex,
 * animates card heights and requests that tier's benefits.
 */
package com.galbevex.swy.ui.partnercenter;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.partnercenter.adapter.PartnerCenterEquityAdapter;
import com.galbevex.swy.ui.partnercenter.equity.EquityListContract;
import com.galbevex.swy.ui.partnercenter.equity2.PartnerEquityPresenter;
import com.galbevex.swy.ui.vipcenter.giftequitycoupon.BuyRecordActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合作人权益界面
 */
public class PartnerEquityActivity extends BaseActivity<EquityListContract.EquityListView, PartnerEquityPresenter> implements EquityListContract.EquityListView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created on the first rebuild together with the header. Later rebuilds only replace its data,
     * so null means the list is not set up yet.
     */
    private PartnerCenterEquityAdapter equityAdapter;
    /**
     * Benefits of the selected tier from the flag 2 result. While null or empty, no benefits row
     * is built.
     */
    private List<PartnerEquityBean.EquityBean> equityTypes;
    /**
     * Index into equityList of the tier whose details are shown. Starts at 0 and is read and
     * written by the header click listener and by buildEquityList.
     */
    int selectedIndex = 0;
    /**
     * Tier list from the flag 1 result. The same reference is handed to the header adapter as its
     * data.
     */
    List<PartnerEquityBean> equityList;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_equity;
    }


    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setText("合作人权益");
        customhead.setLeftClickListener(v -> finish());
        // The right header action opens BuyRecordActivity through
        // CommonUtils.startActivityIfLogin.
        customhead.setRightClickListener3(v -> CommonUtils.startActivityIfLogin(context, BuyRecordActivity.class));
        loadData();
    }

    @Override
    protected void loadData() {
        // The loading state stays until showSuccess runs in showResult or showError.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("membershipId", UserManager.getCurrentUser().userLevelId);
        params.put("userId", UserManager.getUserId());
        params.put("userName", UserManager.getUserName());
        RetrofitManager.getInstance().createService().judgeMemberGuidance(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<BaseBean<UserBean.JudgeMemberBean>>(new BasePresenter(), context) {
                            @Override
                            protected void onSuccess(BaseBean<UserBean.JudgeMemberBean> t) {
                                // The new flagIdentity is written back to the saved user because
                                // buildEquityList reads it to choose the upgrade tip.
                                UserBean userBean = UserManager.getCurrentUser();
                                userBean.flagIdentity = t.data.flagIdentity;
                                UserManager.saveUser(userBean);
                                presenter.loadPartnerList(context,"1");//获取合作人等级列表
                            }

                            @Override
                            protected void onFailure(ThdException e) {
                                ToastUtil.showShortSafe(e.message);
                                // The tier list is still requested after a failed check, so the
                                // page loads with only the toast as a difference.
                                presenter.loadPartnerList(context,"1");//获取合作人等级列表
                            }
                        });

    }

    @Override
    protected PartnerEquityPresenter createPresenter() {
        return new PartnerEquityPresenter();
    }

    @Override
    protected void setLoadParams(Object... objs) {
        // Whatever arguments arrive, the base class always receives true and the list view id.
        super.setLoadParams(true, R.id.recyclerview);
    }

    /**
     * Decides which tier card starts selected and builds the strip shown as the list header. With
     * no saved identity the first tier is selected. Otherwise each tier whose name equals the
     * identity is selected and every other tier is cleared. The strip gets 8dp transparent gaps
     * and nested scrolling off, and an EquityHeaderAdapter over equityList.
     */
    private View createHeaderView(List<PartnerEquityBean> list) {
        if (!ValidateUtils.isEmptyValue(list)) {
            if (TextUtils.isEmpty(UserManager.getCurrentUser().userIdentify)) {
                list.get(0).isSelected = true;
            } else {
                for (PartnerEquityBean bean : list) {
                    if (bean.identityTypeName.equals(UserManager.getCurrentUser().userIdentify)) {
                        bean.isSelected = true;
                    } else {
                        bean.isSelected = false;
                    }
                }
            }

        }

        View headerView = LayoutInflater.from(context).inflate(R.layout.partner_equity_header, recyclerview, false);
        RecyclerView recyclerView = headerView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), com.lzy.imagepicker.util.Utils.dp2px(context, 8.0F)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new EquityHeaderAdapter(this, R.layout.partner_equity_header_item, equityList));
        return headerView;
    }

    @Override
    protected void initListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mCounter sums every dy, so it holds the net vertical scroll. Scrolling down
                // 120px then up 40px leaves it at 80, and the header bar colours fade by that
                // value.
                mCounter += dy;
                ScrollFadeHelper.fadeHeadLayoutColors(context, mCounter, customhead);
            }
        });
    }


    @Override
    public <T> void showResult(T result, int flag) {
        // Flag 1 stores the tiers and rebuilds with the current selectedIndex. It then moves
        // selectedIndex to the user's tier and requests that tier's benefits. An index outside the
        // list, such as -1, skips the request. Flag 2 stores the benefits and rebuilds again.
        if (flag == 1) {
            equityList = (List<PartnerEquityBean>) result;
            // On the first result selectedIndex is still 0, so the upgrade row is first built for
            // the first tier. It is rebuilt for the user's tier once the benefits arrive.
            buildEquityList();
            selectedIndex = presenter.indexOfCurrentIdentity(equityList);
            if (selectedIndex >= 0 && selectedIndex < equityList.size()) {
                presenter.loadEquityList(context, equityList.get(selectedIndex).identityTypeId);//获取所选择合作人等级权益列表
            }
        } else if (flag == 2) {
            equityTypes = (List<PartnerEquityBean.EquityBean>) result;
            buildEquityList();
        }
        // The empty state is judged on equityTypes alone, which is still null after only the tier
        // result.
        showEmptyIfNoData(equityTypes);
        showSuccess();
    }

    @Override
    public void onError(ThdException error) {

    }

    @Override
    public void showError(ThdException error, int flag) {
        // A failed presenter request only shows its message and ends the loading state, and rows
        // already shown stay.
        ToastUtil.showShortSafe(error.message);
        showSuccess();
    }

    /**
     * Rebuilds the rows from equityList, equityTypes and selectedIndex, and does nothing while
     * equityList is empty. The rows are an optional benefits row, added only when equityTypes has
     * items, then one upgrade row. The upgrade row lists up to three tasks (inviting members, a
     * single purchase, cumulative purchases), and each task is added only when its image is set.
     */
    private void buildEquityList() {
        if (!ValidateUtils.isEmptyValue(equityList)) {
            List<PartnerEquityBean> list = new ArrayList<>();
            if (!ValidateUtils.isEmptyValue(equityTypes)) {
                PartnerEquityBean bean = new PartnerEquityBean(PartnerEquityBean.Equity);
                bean.equityBeanList = equityTypes;
                list.add(bean);
            }

            PartnerEquityBean upgradeRow = new PartnerEquityBean(PartnerEquityBean.Upgrade);
            // Index of the user's own tier. A task's action title is shown only when selectedIndex
            // is at or above it. With the user at index 1, selecting 2 shows titles and selecting
            // 0 leaves them blank.
            int position = presenter.indexOfCurrentIdentity(equityList);
            List<PartnerEquityBean.UpgradeBean> upgradeBeanList = new ArrayList<>();
            if (!ValidateUtils.isEmptyValue(equityList.get(selectedIndex).recommendMemberImg)) {
                PartnerEquityBean.UpgradeBean upgradeBean = new PartnerEquityBean.UpgradeBean();
                if (selectedIndex >= position) {
                    upgradeBean.title = "邀请团员";
                } else {
                    upgradeBean.title = "";
                }
                upgradeBean.imgUrl = equityList.get(selectedIndex).recommendMemberImg;
                upgradeBean.levelContent = equityList.get(selectedIndex).recommendedMemberUpExplain;
                upgradeBean.levelBrief = equityList.get(selectedIndex).recommendedMemberUpExplain;
                upgradeBeanList.add(upgradeBean);
            }

            if (!ValidateUtils.isEmptyValue(equityList.get(selectedIndex).singlePurchaseImg)) {
                PartnerEquityBean.UpgradeBean upgradeBean = new PartnerEquityBean.UpgradeBean();
                if (selectedIndex >= position) {
                    upgradeBean.title = "去购买";
                } else {
                    upgradeBean.title = "";
                }
                upgradeBean.imgUrl = equityList.get(selectedIndex).singlePurchaseImg;
                upgradeBean.levelContent = equityList.get(selectedIndex).singlePurchaseUpExplain;
                upgradeBean.levelBrief = equityList.get(selectedIndex).singlePurchaseUpBrief;
                upgradeBeanList.add(upgradeBean);
            }

            if (!ValidateUtils.isEmptyValue(equityList.get(selectedIndex).cusumPurchaseImg)) {
                PartnerEquityBean.UpgradeBean upgradeBean = new PartnerEquityBean.UpgradeBean();
                if (selectedIndex >= position) {
                    upgradeBean.title = "去购买";
                } else {
                    upgradeBean.title = "";
                }
                upgradeBean.imgUrl = equityList.get(selectedIndex).cusumPurchaseImg;
                upgradeBean.levelContent = equityList.get(selectedIndex).cusumPurchaseUpExplain;
                upgradeBean.levelBrief = equityList.get(selectedIndex).cusumPurchaseUpBrief;
                upgradeBeanList.add(upgradeBean);
            }

            upgradeRow.upgradeBeanList = upgradeBeanList;

            // When flagIdentity is 1, the tip names the selected tier. Otherwise it is set only
            // while the user views their own tier and that tier is not the last, and then it names
            // the next tier. Viewing one's own tier at index 1 of 3 names index 2, and every other
            // case leaves the tip unset.
            if (UserManager.getCurrentUser().flagIdentity == 1) {
                upgradeRow.upgradeTip = "完成以下任意一个任务即可成功升级至" + equityList.get(selectedIndex).identityTypeName;
            } else if (UserManager.getCurrentUser().userIdentify != null) {
                if (UserManager.getCurrentUser().userIdentify.equals(equityList.get(selectedIndex).identityTypeName)) {
                    if (selectedIndex != equityList.size() - 1) {
                        upgradeRow.upgradeTip = "完成以下任意一个任务即可成功升级至" + equityList.get(selectedIndex + 1).identityTypeName;
                    }
                }
            }


            list.add(upgradeRow);
            // The first build sets up the layout manager, 6dp gaps and the header.
            // createHeaderView runs only here, so the header's initial selection is decided once,
            // and later calls just swap data.
            if (equityAdapter == null) {
                recyclerview.setLayoutManager(new LinearLayoutManager(context));
                recyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), DensityUtils2.dp2px(context, 6)));
                recyclerview.setNestedScrollingEnabled(false);
                equityAdapter = new PartnerCenterEquityAdapter(context, list);
                View headerView = createHeaderView(equityList);
                equityAdapter.addHeaderView(headerView);
                recyclerview.setAdapter(equityAdapter);
            } else {
                equityAdapter.setNewData(list);
            }
        }
    }

    /**
     * Animates the image's layout height from start to end pixels over 500 ms by writing each
     * animated value into its LayoutParams and requesting layout. The header uses 66dp for normal
     * cards and 76dp for the selected one.
     */
    void animateHeight(RoundedImageView imageView, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = height;
                imageView.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Binds one tier card per entry. It keeps the selected card's image in selectedImage so that a
     * later tap can shrink it again.
     */
    static class EquityHeaderAdapter extends BaseQuickAdapter<PartnerEquityBean, BaseViewHolder> {
        final PartnerEquityActivity activity;
        RoundedImageView selectedImage = null;

        EquityHeaderAdapter(PartnerEquityActivity activity, int layoutResId, List<PartnerEquityBean> data) {
            super(layoutResId, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, PartnerEquityBean item) {
            // Holders are not recycled, so selectedImage and each listener's imageView stay tied
            // to the card of their own tier.
            helper.setIsRecyclable(false);
            // indexOf returns the first equal element's position. Both edge views are first reset
            // with false, then the first card passes true for left_view and the last card passes
            // true for right_view.
            int index = getData().indexOf(item);
            helper.setGone(R.id.left_view, false);
            helper.setGone(R.id.right_view, false);
            if (index == 0) {
                helper.setGone(R.id.left_view, true);
            } else if (index == getData().size() - 1) {
                helper.setGone(R.id.right_view, true);
            }
            RoundedImageView imageView = helper.getView(R.id.img);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Because of the try block, a bgColor that parseColor rejects leaves the card without
            // a background colour rather than failing the bind. isShow is set before either call.
            try {
                item.isShow = true;
                GlideImageUtils.loadImage(imageView, item.bgImage);
                imageView.setBackgroundColor(Color.parseColor(item.bgColor));
            } catch (Exception e) {

            }
            // A selected card grows from 66dp to 76dp each time it is bound, and it becomes
            // selectedImage.
            if (item.isSelected) {
                selectedImage = imageView;
                activity.animateHeight(imageView, DensityUtils2.dp2px(activity.context, 66F),
                            DensityUtils2.dp2px(activity.context, 76F));
            }
            if (item.identityTypeName.equals(UserManager.getCurrentUser().userIdentify)) {
                // Only the card whose name equals the user's identity passes true for select_view.
                helper.setGone(R.id.select_view, true);
            } else {
                helper.setGone(R.id.select_view, false);
            }
            String text = item.identityTypeName;
            // A line break goes in before 合作人 so the label wraps onto two lines.
            if (text.contains("合作人")) {
                text = text.replace("合作人", "\n合作人");
            }
            helper.setText(R.id.text, text);
            helper.setOnClickListener(R.id.img, new ItemClickListener(this, index, item, imageView));
        }
    }

    /**
     * Holds the position, tier and image of one card as captured at bind time.
     */
    static class ItemClickListener implements View.OnClickListener {
        final EquityHeaderAdapter adapter;
        final int position;
        final PartnerEquityBean bean;
        final RoundedImageView imageView;

        ItemClickListener(EquityHeaderAdapter adapter, int position, PartnerEquityBean bean, RoundedImageView imageView) {
            this.adapter = adapter;
            this.position = position;
            this.bean = bean;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            // Tapping the already selected tier does nothing. Otherwise the tapped tier is marked
            // selected and the previous one is cleared, which is skipped when selectedIndex is -1.
            // The tapped card grows to 76dp, the old selectedImage shrinks to 66dp, and the tier's
            // benefits are requested. selectedIndex changes last, and buildEquityList reads it
            // when the flag 2 result arrives.
            if (position != adapter.activity.selectedIndex) {
                bean.isSelected = true;
                if (-1 != adapter.activity.selectedIndex) {
                    adapter.getData().get(adapter.activity.selectedIndex).isSelected = false;
                }
                adapter.activity.animateHeight(imageView, DensityUtils2.dp2px(adapter.activity.context, 66F),
                        DensityUtils2.dp2px(adapter.activity.context, 76F));
                if (adapter.selectedImage != null) {
                    adapter.activity.animateHeight(adapter.selectedImage,
                            DensityUtils2.dp2px(adapter.activity.context, 76F),
                            DensityUtils2.dp2px(adapter.activity.context, 66F));
                }
                adapter.selectedImage = imageView;
                adapter.activity.presenter.loadEquityList(adapter.activity.context, adapter.activity.equityList.get(position).identityTypeId);
                adapter.activity.selectedIndex = position;
            }

        }
    }


}
