/*
 * Shows the help categories in a RecyclerView under an inflated header whose customer-service
 * button opens a chat for logged-in users and the login screen otherwise. Both the first start and
 * a reload show the loading state and ask the presenter for categories. A success replaces the
 * adapter data, and a failure shows a toast and the error state only when nothing is loaded. A
 * scroll listener adds each vertical offset into mCounter to fade the title bar's colour.
 */
package com.galbevex.swy.ui.mine.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MyHelpActivity extends BaseActivity<HelpContract.HelpView, HelpPresenter> implements HelpContract.HelpView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private HelpAdapter adapter;

    /**
     * Holds the last list received, and each success replaces it instead of appending to it.
     */
    private List<HelpBean> helpList;


    /**
     * The header is inflated against recyclerView without attaching, so its layout params resolve
     * while the adapter owns insertion. The throttled click casts context to Activity for the chat
     * launcher.
     */
    private View createHeaderView() {
        /*自定义头部Header*/
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_help_head, recyclerView, false);
        view.findViewById(R.id.help_head_kf).setOnClickListener(v -> {
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()) {
                    new MeiqiaChatLauncher((Activity) context, null);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        return view;
    }

    @Override
    protected void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // mCounter is inherited and keeps the running sum of dy, which equals the distance
                // scrolled from the top when scrolling starts at the top. For example, scrolls of
                // 30 then 20 give 50, and the helper turns this value into the head layout's
                // colour.
                mCounter += dy;
                ScrollFadeHelper.fadeViewOnScrollWithColor(mCounter, recyclerView, customhead, 0x1ACC8F);
            }
        });
    }

    @Override
    protected void reloadData() {
        showLoading();
        presenter.loadCategories(context);
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    @Override
    protected void setLoadParams(Object... objs) {
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myhelp;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());

        adapter = new HelpAdapter(context);
        // The header is added before setAdapter, so the first layout pass already includes it.
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);

        // This is the same sequence as reloadData: show the loading state, then request
        // categories.
        showLoading();
        presenter.loadCategories(context);
    }


    @Override
    public <T> void onSuccess(T t, int type) {
        // The new ArrayList is overwritten at once by the cast result, and the unchecked cast
        // assumes that every success carries a List<HelpBean>, whatever its type.
        helpList = new ArrayList<>();
        List<HelpBean> datas = (List<HelpBean>) t;
        helpList = datas;
        adapter.setNewData(helpList);
        // When the server returns an empty list, the empty state is shown instead of the list.
        showEmptyIfNoData(adapter.getData());
    }

    @Override
    public void onError(ThdException e, int type) {
        ToastUtil.showShortSafe(e.message);
        // Rows already loaded stay visible after a failure, and the error page appears only when
        // the adapter holds no data.
        showErrorIfNoData(adapter.getData());
    }

    @Override
    public void onError(ThdException e) {

    }


}
