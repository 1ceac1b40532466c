/*
 * Shows a paged list of invited users for one invite type and one user. newInstance stores a
 * label, the type and the user id as arguments. onBundleReady reads them, shows the loading state
 * and attaches an adapter over the records list. loadPage sends pageNum, the type, a page size of
 * 10 and the user id, passes the returned records to handleResult, and then shows either the list
 * or the empty state. Lazy load, pull to refresh and retry all call loadPage.
 */
package com.galbevex.swy.ui.mine.other;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InvitedUserBean;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitedFragment extends BaseMvpFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_USER_ID = "USER_ID";

    private String tabLabel;
    private String invitedType;
    private InvitedUserAdapter adapter;
    private int userId;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.invited_recycler)
    RecyclerView recyclerView;

    private List<InvitedUserBean.AppInvitedUserVOPageBean.RecordBean> records = new ArrayList<>();

    @Override
    protected void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        loadPage();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        // Ignores the passed arguments and always hands true to the base class.
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onLazyLoad() {
        loadPage();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invited;
    }

    @Override
    protected void initData2() {
    }

    /**
     * Reads invitedType, userId and adapter, so it needs onBundleReady to have run first;
     * otherwise adapter.getData() would be called on a null adapter.
     */
    public void loadPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("invitedtype", invitedType);
        map.put("size", 10);
        map.put("userId", userId);
        RetrofitManager.getInstance().createService().queryInvitedUserPage(map).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<InvitedUserBean>>(null,context) {
            @Override
            protected void onSuccess(BaseBean<InvitedUserBean> baseBean) {
                // When the body or its page is missing, only the server message is shown; neither
                // handleResult nor the empty check runs.
                if (baseBean.data != null && baseBean.data.getAppInvitedUserVOPage() != null) {
                    handleResult(baseBean.data.getAppInvitedUserVOPage().getRecords());
                    // The empty check uses the adapter's data after handleResult has applied this
                    // page, not the raw records.
                    showListOrEmpty(adapter.getData());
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

    /**
     * InvitedActivity passes "0", "1" or "2" as param2, and that invite type is later sent as
     * "invitedtype".
     */
    public static InvitedFragment newInstance(String param1, String param2,int userId) {
        InvitedFragment fragment = new InvitedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBundleReady(Bundle savedBundle) {
        super.onBundleReady(savedBundle);
        // Without arguments, invitedType stays null and userId stays 0, and those values go into
        // every request.
        if (getArguments() != null) {
            tabLabel = getArguments().getString(ARG_PARAM1);
            invitedType = getArguments().getString(ARG_PARAM2);
            userId=getArguments().getInt(ARG_USER_ID);
        }
        showLoading();
        setupRefreshLayout(refreshLayout,recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        // The adapter is built on the same list object this field holds, together with the invite
        // type and the flag true.
        adapter=new InvitedUserAdapter(records,context,invitedType,true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
