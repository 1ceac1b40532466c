/*
 * Lists the users invited by one account in a single refreshable list under the header "推荐用户".
 * initData builds the list, adapter and loading state and then calls loadPage. loadPage requests
 * page pageIndex of 10 records with invite type 0 for the "userId" intent extra, falling back to
 * UserManager.getUserId(). A successful page goes to setListData and then to the empty check on
 * the adapter's data. A failed request shows the error state and a toast.
 */
package com.galbevex.swy.ui.mine.other;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InvitedUserBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitedSubrodinateActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.invited_recycler)
    RecyclerView recyclerView;

    private List<InvitedUserBean.AppInvitedUserVOPageBean.RecordBean> records = new ArrayList<>();
    private InvitedUserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_subordinate;
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        // Pull to refresh, retry and initData all go through loadPage with the current
        // pageIndex.
        loadPage();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Discards the passed arguments and always registers R.id.refreshlayout with true.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadPage();
    }

    public void loadPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageIndex);
        map.put("invitedtype", 0);
        map.put("size", 10);
        map.put("userId", getIntent().getIntExtra("userId",UserManager.getUserId()));
        RetrofitManager.getInstance().createService().queryInvitedUserPage(map).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<InvitedUserBean>>(null,context) {
            @Override
            protected void onSuccess(BaseBean<InvitedUserBean> baseBean) {
                // The body and its page must both be present; otherwise only the server message is
                // shown and the list is not touched.
                if (baseBean.data != null&&baseBean.data.getAppInvitedUserVOPage()!=null) {
                    setListData(baseBean.data.getAppInvitedUserVOPage().getRecords());
                    // Checks adapter.getData() after setListData has applied the page, rather than
                    // the raw records.
                    showEmptyIfNoData(adapter.getData());
                } else {
                    ToastUtil.showShort(baseBean.msg);
                }
            }

            @Override
            protected void onFailure(ThdException e) {
                showError();
                ToastUtil.showShort(e.message);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setText("推荐用户");
        // The list and adapter are set up before loadPage so that the success callback can read
        // adapter.getData(). The adapter gets type "1" and the flag false, where InvitedFragment
        // passes true.
        showLoading();
        initRefreshAndList(refreshLayout,recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        adapter=new InvitedUserAdapter(records,context,"1",false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        loadPage();
    }
}
