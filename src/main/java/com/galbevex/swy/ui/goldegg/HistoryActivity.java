/*
 * Shows the user's gold-egg draw history, filterable by activity type through a drop-down, with
 * pull-to-refresh and paging from the base activity. On start it fetches the type list directly
 * through RetrofitManager and feeds it into showResult as request type 0, which fills the
 * drop-down with an extra all-types entry. Record pages come from GoldEggPresenter as request type
 * 4. Picking a type stores it in selectedType and triggers a refresh, and loadData sends
 * selectedType with the current page index. The popup's open state drives the dim overlay and the
 * colour and arrow of the type button.
 */
package com.galbevex.swy.ui.goldegg;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.GoldEggTypeBean;
import com.galbevex.swy.mvp.bean.GoldRecordBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.ui.shop.getwelfare.WelfareShopDetailActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.DropDownPopup;
import com.galbevex.swy.wheel.loadsir.EmptyGoldRecordCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 中奖记录
 */
public class HistoryActivity extends BaseActivity<GoldEggContract.GoldEggView, GoldEggPresenter> implements GoldEggContract.GoldEggView {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_type_iv)
    ImageView moreIv;
    @BindView(R.id.activity_type_tv)
    TextView moreTv;
    private DropDownPopup typePopup;
    private View popupContentView;
    private BaseQuickAdapter typeAdapter;
    private BaseQuickAdapter recordAdapter;
    /**
     * Record rows pick their label here by activity type modulo 4, e.g. type 2 gives "315会员" and
     * type 5 gives "普通订单".
     */
    private String[] typeNames = new String[]{"", "普通订单", "315会员", "购买产业礼包"};
    /**
     * This is the type filter sent with each record request; 0 matches the all-types entry that
     * showResult adds to the drop-down.
     */
    private int selectedType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glod_history;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(smartRefreshLayout, recyclerView);
        initTypePopup();
        recordAdapter = new BaseQuickAdapter<GoldRecordBean, BaseViewHolder>(R.layout.item_gold_history, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoldRecordBean item) {
                helper.setText(R.id.item_gold_history_name, typeNames[item.goldEggActivityType % 4]);
                // The divider under a row is hidden only for the last row of the loaded data,
                // which moves down as more pages load.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setGone(R.id.item_gold_history_line, false);
                } else {
                    helper.setGone(R.id.item_gold_history_line, true);
                }
                helper.setText(R.id.item_gold_history_state, item.won == 1 ? "已中奖" : "未中奖");
                // The claim badge appears only for winning records; its text and background then
                // tell unclaimed (drew 0) from claimed records.
                helper.setGone(R.id.item_gold_history_used, item.won == 1);
                helper.setText(R.id.item_gold_history_used, item.drew == 0 ? "待领取" : "已领取");
                helper.setBackgroundRes(R.id.item_gold_history_used, item.drew == 0 ? R.drawable.rounded_9_ff4f38 : R.drawable.rounded_9_no_dcdcdc_bg);
                helper.setText(R.id.item_gold_history_time, item.winTime);
                helper.itemView.setOnClickListener(v -> {
                    // Tapping opens the prize detail only for a won, unclaimed record that has a
                    // nonzero record id; other taps do nothing.
                    if (item.won == 1 && item.drew == 0 && item.drawBoonRecordId != 0) {
                        // 领取奖品的界面
                        Intent intent = new Intent(context, WelfareShopDetailActivity.class);
                        intent.putExtra("goldEggWinerRecordId", String.valueOf(item.drawBoonRecordId));
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(recordAdapter);
        // The success path hands the list to showResult as request type 0, the same branch a
        // presenter result would use.
        RetrofitManager.getInstance().createService()
                .queryGoldEggActivityTypes()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GoldEggTypeBean>>>((BasePresenter) presenter, this) {
                    @Override
                    protected void onFailure(ThdException thdException) {

                    }

                    @Override
                    protected void onSuccess(BaseBean<List<GoldEggTypeBean>> baseBean) {
                        List<GoldEggTypeBean> list = baseBean.data;
                        showResult(list, 0);
                    }
                });

        // Requests records for the current type straight away instead of waiting for the type
        // list.
        loadData(false);
    }

    /**
     * Builds the type drop-down once; its rows mark the selected type with the check flag, and the
     * popup's dismiss listener restores the closed look.
     */
    private void initTypePopup() {
        typeAdapter = new BaseQuickAdapter<GoldEggTypeBean, BaseViewHolder>(R.layout.item_gold_history_type, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoldEggTypeBean item) {
                TextView tv1 = helper.getView(R.id.item_gold_history_type_name);
                tv1.setText(item.getActivityTypeName());
                tv1.setTextColor(item.check ? Color.parseColor("#FF4F38") : ContextCompat.getColor(context, R.color.color_666));
                tv1.setBackground(ContextCompat.getDrawable(context, item.check ? R.drawable.rounded_5_ff4f38_stroke : R.drawable.rounded_5_no_f5f6f6_bg));
                helper.itemView.setOnClickListener(v -> {
                    typePopup.dismiss();
                    // Choosing the type that is already selected just closes the popup with no
                    // reload.
                    if (selectedType == item.getActivityType()) {
                        return;
                    }
                    // selectedType is set before the refresh starts so that the reload queries the
                    // new type.
                    selectedType = item.getActivityType();
                    smartRefreshLayout.autoRefresh();
                    // Exactly one entry keeps check set: all are cleared, the tapped one is
                    // marked, and the whole list redraws.
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).check = false;
                    }
                    item.check = true;
                    notifyDataSetChanged();
                });
            }
        };
        popupContentView = LayoutInflater.from(context).inflate(R.layout.dialog_gold_history_type, null);
        RecyclerView recyclerView = popupContentView.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(typeAdapter);
        typePopup = new DropDownPopup(context, popupContentView);
        // Any dismissal, whether a tap outside or a row choice, hides the dim overlay and resets
        // the button.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bg.setVisibility(View.GONE);
                updateMoreButton();
            }
        });
    }

    @Override
    protected void loadData(boolean isLoad) {
        super.loadData(isLoad);
        // Each page request carries the current filter and the page index kept by the base
        // activity.
        presenter.loadGoldRecords(context, selectedType, pageIndex);
    }

    @OnClick(R.id.more)
    public void more() {
        // bg dims the screen while the popup is open. updateMoreButton() runs after showing, so it sees
        // isShowing() as true.
        typePopup.showAsDropDown(more);
        bg.setVisibility(View.VISIBLE);
        updateMoreButton();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        customHeadLayout.setLeftClickListener(v -> finish());
    }

    /**
     * An event on tag "64" triggers a full refresh; the string payload is not used.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(value = "64")
    })
    public void reload(String target) {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Shows the highlight colour and up arrow while the popup is showing, and grey text with a
     * down arrow otherwise. Callers must invoke it after the popup's state has changed.
     */
    public void updateMoreButton() {
        moreTv.setTextColor(typePopup.isShowing() ? Color.parseColor("#FF4F38") : ContextCompat.getColor(context, R.color.color_333));
        moreIv.setImageDrawable(ContextCompat.getDrawable(context, typePopup.isShowing() ? R.drawable.icon_up : R.drawable.icon_down));
    }

    @Override
    protected GoldEggPresenter createPresenter() {
        return new GoldEggPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Any params passed in are ignored; the base class always gets true and the refresh layout
        // id.
        super.setLoadParams(true, R.id.smart_refresh_layout);
    }

    @Override
    public void onError(ThdException e) {
        // Errors only show a toast; the list and empty state are left as they were.
        ToastUtil.showShort(e.message);
    }

    @Override
    public <T> void showResult(T data, int requestType) {
        if (requestType == 0 && data instanceof List) {
            List<GoldEggTypeBean> list = (List<GoldEggTypeBean>) data;
            // The all-types entry with type 0 is inserted at the front of the received list
            // itself, before that list becomes the adapter's data.
            list.add(0, new GoldEggTypeBean(0, "全部"));
            typeAdapter.setNewData(list);
        } else if (requestType == 4) {
            BaseListBean1 baseListBean1 = (BaseListBean1) data;
            setListData(baseListBean1.records);
            // The empty-state check looks at the adapter's whole data after this page is applied,
            // not just at this page.
            showCallbackIfNoData(recordAdapter.getData(), EmptyGoldRecordCallback.class);
        }
    }
}
