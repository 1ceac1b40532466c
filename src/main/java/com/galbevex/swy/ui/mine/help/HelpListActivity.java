/*
 * Lists the articles of one help category. initData builds the adapter with a header row, keeps
 * that row's title view in categoryTitle, then calls loadData, which shows loading and asks
 * HelpPresenter for the category given by the "id" extra. onSuccess with operation 1 takes the
 * first category of the result, sets the header title and replaces the adapter's data with its
 * articles. The empty or error state is chosen from the data the adapter holds afterwards.
 */
package com.galbevex.swy.ui.mine.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends BaseActivity<HelpContract.HelpView, HelpPresenter> implements HelpContract.HelpView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private HelpListAdapter adapter;
    private TextView categoryTitle;
    private List<HelpBean.HelpCenterBean> helpCenters = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_helplist;
    }

    @Override
    protected void setLoadParams(Object... args) {
        // Ignores args and always passes true and the recycler view's id to BaseActivity.
        super.setLoadParams(true, R.id.recyclerview);
    }

    private View createHeaderView() {
        View topView = LayoutInflater.from(context).inflate(R.layout.help_title, recyclerView, false);
        // categoryTitle is assigned only here, so the header must be created before onSuccess
        // writes the title into it.
        categoryTitle = topView.findViewById(R.id.help_title_con);
        return topView;
    }

    @OnClick(R.id.helplist_kf)
    public void kefu() {
        // The customer-service button only shows the not-open dialog.
        CommonUtils.showNotOpenDialog(context);
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadHelpItems(context, getIntent().getIntExtra("id", -1));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        adapter = new HelpListAdapter(context);
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
        // Called last, so the adapter and categoryTitle exist before any result arrives.
        loadData();
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void onSuccess(T data, int operation) {
        if (operation == 1) {
            // Unchecked cast to a list of categories. Only index 0 is used: if two categories come
            // back, only the first one's title and articles are shown.
            List<HelpBean> helpBeans = (List<HelpBean>) data;
            if (!ValidateUtils.isEmptyValue(helpBeans)) {
                categoryTitle.setText(helpBeans.get(0).categoryName);
                helpCenters = helpBeans.get(0).centerList;
                adapter.setNewData(helpCenters);
            }
            // An empty result keeps the previous rows, and the empty view appears only when the
            // adapter holds no data at all.
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e, int operation) {
        ToastUtil.showShortSafe(e.message);
        // A failure keeps any rows already shown; the error view replaces them only when the
        // adapter is empty.
        showErrorIfNoData(adapter.getData());
    }
}
