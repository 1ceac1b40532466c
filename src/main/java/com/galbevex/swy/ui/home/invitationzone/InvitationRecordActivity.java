/*
 * Shows the user's invitation records in a pull-to-refresh list with a fixed header row. initData
 * builds the list and calls loadData, which asks HomePresenter for the invited users. Results come
 * back through onDataResult with requestType 4, and both the success path and the error path end
 * the loading and refresh states. A pull-down repeats the same request, and load-more is turned
 * off. Each record row shows the invite date, the phone number after maskMiddle, and the reward
 * amount with trailing zeros trimmed, followed by the integral type name.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class InvitationRecordActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Created in initData with no data and replaced through setNewData each time a non-empty list
     * arrives.
     */
    private BaseQuickAdapter<InvitationBean.InviteInfoBean.InviteUserInfosBean, BaseViewHolder> recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_record;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // The incoming params are ignored; the base class always receives true and the refresh
        // layout's id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initListener() {
        // 下拉刷新重新加载
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeats the presenter call from loadData but skips showLoading.
                presenter.loadInviteUsers(context, 0);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadInviteUsers(context, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        refreshlayout.setEnableLoadMore(false);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Prevents a second divider from being added if initData runs again on this view.
        if (recyclerview.getItemDecorationCount() == 0) {
            final ColorDividerDecoration decoration = new ColorDividerDecoration(Color.parseColor("#EFF0F3"), DensityUtils2.dp2px(context, 1.0F));
            // The header added below sits at adapter position 0, which is the index passed here.
            decoration.setSkipIndex("0");
            recyclerview.addItemDecoration(decoration);
        }

        recordAdapter = new BaseQuickAdapter<InvitationBean.InviteInfoBean.InviteUserInfosBean, BaseViewHolder>(R.layout.invitation_record_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, InvitationBean.InviteInfoBean.InviteUserInfosBean item) {
                // invitTime is reformatted into the yyyy-MM-dd pattern.
                holder.setText(R.id.tv_date, DateUtils.reformatDate(item.invitTime, "yyyy-MM-dd"));
                holder.setText(R.id.tv_userName, ValidateUtils.maskMiddle(item.phone, 3, 4));
                holder.setText(R.id.tv_reward, CommonUtils.trimZeros(item.inviteRewards) + item.integralTypeName);
            }
        };
        // The header is added before any data arrives and stays ahead of every record.
        recordAdapter.addHeaderView(createHeaderView());
        recyclerview.setAdapter(recordAdapter);

        loadData();
    }


    private View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.invitation_record_head_item, recyclerview, false);
    }

    /**
     * 隐藏刷新和加载更多
     */
    private void hideRefreshing() {
        showSuccess();
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public <T> void onDataResult(T data, int requestType) {
        // Only results with requestType 4 change the list; any other type just ends the loading
        // state below.
        if (requestType == 4) {
            List<InvitationBean.InviteInfoBean.InviteUserInfosBean> list = (List) data;
            // An empty or missing list leaves the records already shown in place instead of
            // clearing them.
            if (!ValidateUtils.isEmptyValue(list)) {
                recordAdapter.setNewData(list);
            }
        }
        hideRefreshing();
        // getData holds only the records and not the header, so the empty check depends on the
        // records alone.
        showEmptyIfNoData(recordAdapter.getData());
    }

    @Override
    public void onRequestError(ThdException exception, int requestType) {
        // Both result callbacks end loading and refreshing through hideRefreshing before choosing
        // what to show.
        hideRefreshing();
        showErrorIfNoData(recordAdapter.getData());
        ToastUtil.showShortSafe(exception.message);
    }

    @Override
    public <T, P> void onDataResult(T entity, P parameter, int requestType) {
        // Results that carry a parameter go to HomeViewHelper instead of being handled here.
        HomeViewHelper.bindView(this, entity, parameter, requestType);
    }

    @Override
    public void onError(ThdException exception) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> datas) {

    }

    @Override
    public void onSuccess(List<MsgTypeBean> respResult) {

    }
}
