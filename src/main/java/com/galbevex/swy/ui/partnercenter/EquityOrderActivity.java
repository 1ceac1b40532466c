/*
 * Lists equity orders filtered by a status tab and the search box, paged by the base activity's
 * pageIndex. initData builds the tab strip, prefills the search box from the orderNo extra, sets
 * up the list and makes the first request through onRetry. Tab taps, the keyboard search action
 * and the base class's loadData all end in loadPage. loadPage sends the trimmed search text,
 * statusFilter and pageIndex to the presenter. Results come back through showOrders, which hands
 * them to the base list handling, and failures come back through onError.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.EquityOrdereEntity;
import com.galbevex.swy.ui.partnercenter.adapter.EquityOrderAdapter;
import com.galbevex.swy.ui.partnercenter.equity.OrderContract;
import com.galbevex.swy.ui.partnercenter.equity2.EquityOrderPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * @功能描述：权益订单
 */

public class EquityOrderActivity extends BaseActivity<OrderContract.OrderView, EquityOrderPresenter> implements OrderContract.OrderView {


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
    private EquityOrderAdapter orderAdapter = new EquityOrderAdapter(null);
    /**
     * Moves the indicator on tab changes without a ViewPager.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * A title's index becomes the status filter sent with the request, so "0" is the all tab.
     */
    private String[] statusTitles = new String[]{"全部", "进行中", "已结算", "已失效"};
    private String searchKeyword = "";
    /**
     * Starts at "0" to match the first tab.
     */
    private String statusFilter = "0";

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return statusTitles == null ? 0 : statusTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_222));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_c9934b));
                clipPagerTitleView.setTextSize(Utils.dp2px(context, 14));
                clipPagerTitleView.setText(statusTitles[index]);
                clipPagerTitleView.setOnClickListener(v -> {
                    // Moves the indicator, restarts at page 1 and reloads with this tab's index as
                    // the filter.
                    indicatorHelper.handlePageSelected(index);
                    pageIndex = 1;
                    statusFilter = String.valueOf(index);
                    loadPage();
                });
                return clipPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 2));
                indicator.setLineWidth(Utils.dp2px(context, 25));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // Ignores isLoadMore; the page requested depends only on pageIndex.
        loadPage();
    }

    @Override
    public void showOrders(List<EquityOrdereEntity> data) {
        // setListData is the base class's list handling; afterwards the adapter is refreshed, and
        // the empty page appears if it holds no rows.
        setListData(data);
        orderAdapter.notifyDataSetChanged();
        showEmptyIfNoData(orderAdapter.getData());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets to page 1 and the all tab, so results cover every status.
                // Returning true consumes the search action; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    statusFilter = "0";
                    indicatorHelper.handlePageSelected(0);
                    loadPage();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadPage();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_order;
    }


    protected void loadPage() {
        // Reads the search box on every load, so edited text takes effect on the next load even
        // without pressing search.
        presenter.loadOrders(this, mEditText.getText().toString().trim(), statusFilter, pageIndex + "");
    }


    @Override
    protected EquityOrderPresenter createPresenter() {
        return new EquityOrderPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> {
            finish();
        });
        initMagicIndicator();
        // An order number passed in the intent becomes the search text, with the cursor at its
        // end; without one, the box is empty.
        String orderNO = getIntent().getStringExtra("orderNo");
        mEditText.setText(orderNO == null ? "" : orderNO);
        if (orderNO != null) {
            mEditText.setSelection(orderNO.length());
        }
        initRefreshAndList(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(orderAdapter);
        // First request: shows the loading page, then calls loadPage with the prefilled text,
        // status "0" and the base pageIndex.
        onRetry();
    }

    @Override
    protected void setLoadParams(Object... args) {
        // Ignores args and always passes true and the refresh layout's id to the base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    public void onError(ThdException e) {
        // Shows the exception's message as a toast, then the error page.
        ToastUtil.showShortSafe(e.message);
        showError();
    }

    @Override
    public void showError(ThdException e, int errCode) {

    }

    @Override
    public <T> void showResult(T data, int code) {

    }
}
