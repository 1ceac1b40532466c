/*
 * Shows a paged list of team equity orders, filtered by values from the launching Intent and by an
 * optional keyword search. initData copies the Intent extras into the shared params map once.
 * Every later load goes through loadPage, which only overwrites the "current" page from the
 * inherited pageIndex before asking TeamDataPresenter for that page. Results come back through
 * showResult, which hands the records to the base list handling and shows the empty state when the
 * adapter holds nothing; failures come back through onError. Refresh, load-more and retry all
 * reuse the same params, so filters set earlier stay in every later request.
 */
package com.galbevex.swy.ui.partnercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TeamEquityOrderBean;
import com.galbevex.swy.ui.partnercenter.adapter.TeamEquityOrderAdapter;
import com.galbevex.swy.ui.partnercenter.equity.TeamEquityOrderContract;
import com.galbevex.swy.ui.partnercenter.equity2.TeamDataPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamEquityOrderActivity extends BaseActivity<TeamEquityOrderContract.TeamEquityOrderView, TeamDataPresenter>
        implements TeamEquityOrderContract.TeamEquityOrderView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText mEditText;

    private int billCycleMode;

    private TeamEquityOrderAdapter adapter;
    private String keyword = "";

    /**
     * Request body built up over the activity's life: filter keys are set once in initData,
     * "keyword" by each search and "current" by each loadPage call. No key is ever removed.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected void initListener() {
        super.initListener();
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty search only shows a toast and consumes the action, and any earlier
                // keyword stays in params. A non-empty search restarts at page 1 with the new
                // keyword. Returning false for other actions leaves them to the default editor
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        ToastUtil.showShort("请输入搜索内容!");
                        return true;
                    } else {
                        // Reset before loadPage so the new keyword is fetched from its first page,
                        // not from the page the previous list had reached.
                        pageIndex = 1;
                        params.put("keyword", v.getText().toString());
                        loadPage();
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected TeamDataPresenter createPresenter() {
        return new TeamDataPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        magicIndicator.setVisibility(View.GONE);
        customhead.setText("订单列表");
        customhead.setLeftClickListener(v -> finish());
        mEditText.setText("");
        mEditText.setSelection(0);

        // The base class sets up the refresh layout and list first. The adapter is then attached
        // with null data and is filled as results arrive.
        initRefreshAndList(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        adapter = new TeamEquityOrderAdapter(null);
        mRecyclerView.setAdapter(adapter);
        showSuccess();

        billCycleMode = getIntent().getIntExtra("billCycleMode", -1);
        // String extras missing from the Intent are put as null values, while isSubordinate falls
        // back to 0.
        params.put("billCycleStart", getIntent().getStringExtra("billCycleStart"));
        params.put("billCycleEnd", getIntent().getStringExtra("billCycleEnd"));
        params.put("isSubordinate", getIntent().getIntExtra("isSubordinate", 0));
        // userNames is always sent as a one-element list; without that extra the list holds a
        // single null.
        List<String> userNames = new ArrayList<>();
        userNames.add(getIntent().getStringExtra("userNames"));
        params.put("userNames", userNames);
        String billNo = getIntent().getStringExtra("billNo");
        // billNo and achievementId are added only when non-empty, so without them the keys are
        // left out rather than sent as null or empty.
        if (!TextUtils.isEmpty(billNo))
            params.put("billNo", billNo);
        String achievementId = getIntent().getStringExtra("achievementId");
        if (!TextUtils.isEmpty(achievementId))
            params.put("achievementId", achievementId);
        params.put("size", 10);

        loadPage();
    }

    @Override
    protected void setLoadParams(Object... options) {
        // Ignores the given options and always passes true with the refresh layout id to the base
        // class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is not read here; the page requested is whatever pageIndex holds when loadPage
        // runs.
        loadPage();
    }

    @Override
    protected void onRetry() {
        // Shows the loading state, then repeats the request with the current params and page.
        showLoading();
        loadPage();
    }

    protected void loadPage() {
        // pageIndex is inherited. It is copied in on every call, so each request carries the
        // current page while the other keys keep their earlier values.
        params.put("current", pageIndex);
        presenter.loadTeamEquityOrders(context, params);
    }

    @Override
    public <T> void showResult(T t, int flag) {
        // Results of other types are ignored. The empty check looks at all of the adapter's data
        // after setListData, not only the page just received.
        if (t instanceof TeamEquityOrderBean) {
            setListData(((TeamEquityOrderBean) t).getRecords());
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e) {
        // Shows the error's message as a toast, then switches the screen to its error state.
        ToastUtil.showShortSafe(e.message);
        showError();
    }
}
