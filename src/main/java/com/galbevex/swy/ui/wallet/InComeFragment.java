/*
 * Shows a paged list of trade records grouped by month, with pull-to-refresh and load-more.
 * onBundleReady reads the arguments set by newInstance and builds the adapter. initData2, onRetry
 * and loadData then call requestRecords, which builds the query from those arguments and the
 * inherited pageNum and pageSize and hands it to the presenter. The presenter answers through
 * showTradeRecords or onError, and both stop the refresh and load-more animations. A refresh
 * clears the adapter list first, so showTradeRecords replaces the data when the list is empty and
 * merges into the shown months otherwise.
 */
package com.galbevex.swy.ui.wallet;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean.MonthBillsBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean.PageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.wallet.adapter.WalletMonthBillAdapter;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InComeFragment extends BaseMvpFragment<WalletContract.WalletContractView, AllowancePresenter>
    implements WalletContract.WalletContractView {

  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.refreshlayout)
  SmartRefreshLayout refreshlayout;
  private WalletMonthBillAdapter adapter;//月列表适配器
  /**
   * A value of 0 sends no operation filter; any other value is sent as the operation parameter.
   */
  private int tabIndex;
  /**
   * Sent as the type parameter; it is 1 when the argument is absent, and 2 also adds
   * integralTypeId.
   */
  private int detailType;
  /**
   * Sent as integralTypeId only when detailType is 2.
   */
  private String integralId;

  /**
   * 数据加载完成之后止住刷新
   */
  private void finishRefresh() {
    // The bound view is null after the bindings are cleared, so a late callback returns here
    // without touching it.
    if (refreshlayout != null) {
      // Both the refresh and the load-more states are ended, so whichever gesture started the
      // request stops; 0 is the delay before the header closes.
      refreshlayout.finishRefresh(0);
      refreshlayout.finishLoadMore();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_income;
  }

  @Override
  protected void onViewInit() {
  }

  @Override
  protected void setLoadSirOptions(Object... objects) {
    // Passes true to the base setup whatever arguments arrive.
    super.setLoadSirOptions(true);
  }

  @Override
  protected void loadData(boolean isRefresh) {
    // Emptying the list makes showTradeRecords take its replace branch instead of merging into
    // stale months. adapter is null until onBundleReady has run.
    if (isRefresh && adapter != null) {
      adapter.getData().clear();
    }
    requestRecords();
  }

  @Override
  protected void initData2() {
    showLoading();   // 显示加载动画与进度
    // 加载数据
    requestRecords();
  }

  @Override
  protected void onRetry() {
    showLoading();
    requestRecords();
  }

  /**
   * The values go into the arguments Bundle so they survive recreation, and onBundleReady reads
   * all three back.
   */
  public static InComeFragment newInstance(int tabIndex, int detailType, String integralId) {
    InComeFragment fragment = new InComeFragment();
    fragment.tabIndex = tabIndex;
    Bundle bundle = new Bundle();
    bundle.putInt("index", tabIndex);
    bundle.putInt("detailType", detailType);
    bundle.putString("integralId", integralId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected AllowancePresenter createPresenter() {
    return new AllowancePresenter();
  }

  @Override
  protected void onBundleReady(Bundle bundle) {
    if (getArguments() != null) {
      tabIndex = getArguments().getInt("index");
      detailType = getArguments().getInt("detailType", 1);
      integralId = getArguments().getString("integralId");
    }
    recyclerView.setFocusable(false);
    recyclerView.setHasFixedSize(true);

    setupRefreshLayout(refreshlayout, recyclerView);

    // The adapter takes detailType, so it is built only after the arguments are read above.
    adapter = new WalletMonthBillAdapter(context, new ArrayList<>(), detailType);
    recyclerView.setAdapter(adapter);
  }

  private void requestRecords() {
    Map<String, Object> params = new HashMap<>();
    params.put("appUserId", UserManager.getUserId());
    params.put("current", pageNum);
    params.put("size", pageSize);
    params.put("type", detailType);
    if (detailType == 2) {
      params.put("integralTypeId", integralId);
    }

    if (tabIndex != 0) {
      params.put("operation", tabIndex);
    }

    presenter.loadTradeRecords(context, params);
  }

  @Override
  public void showTradeRecords(TradeRecordPageBean object) {
    if (object != null) {
      // When paging, each record is attached to the shown month with the same month value. Months
      // new in this page are added after them.
      if (adapter.getData().size() > 0) {//说明已经上拉加载更多一次了
        //外层根据月份，内层根据日期遍历
        for (MonthBillsBean bean : adapter.getData()) {
          if (object.page != null) {
            // An empty page means there are no more records: load-more is turned off and this
            // month is left unchanged.
            if (ValidateUtils.isEmptyValue(object.page.records)) {
              refreshlayout.setEnableLoadMore(false);
              continue;
            }
            List<PageBean.RecordsBean> list = new ArrayList<>();
            for (PageBean.RecordsBean dayRecord : object.page.records) {
              if (bean.month.equals(dayRecord.month)) {
                list.add(dayRecord);
              }
            }
            // Records whose month matches no shown month are skipped here; the loop below picks
            // them up.
            bean.records.addAll(list);
          }
        }
        if (object.monthBills != null && object.page != null && !ValidateUtils.isEmptyValue(object.page.records)) {
          List<MonthBillsBean> newMonths = new ArrayList<>();
          for (MonthBillsBean month : object.monthBills) {
            boolean listed = false;
            for (MonthBillsBean bean : adapter.getData()) {
              // listed becomes true if any shown month has this month value; in that case no
              // record is collected for it.
              listed |= bean.month.equals(month.month);
            }
            List<PageBean.RecordsBean> list = new ArrayList<>();
            for (PageBean.RecordsBean dayRecord : object.page.records) {
              if (!listed && month.month.equals(dayRecord.month)) {
                list.add(dayRecord);
              }
            }
            // Only months with at least one record in this page are appended, carrying just this
            // page's records. Example: shown months A and B, page records in B and C, monthBills B
            // and C. B's record goes into the shown B above, and C is appended here with its
            // record.
            if (!list.isEmpty()) {
              month.records = list;
              newMonths.add(month);
            }
          }
          adapter.getData().addAll(newMonths);
        }
        adapter.notifyDataSetChanged();
      } else {//刷新
        // Empty adapter: each month gets the page records with the same month value. When the page
        // or its records are missing, the months keep the records they arrived with.
        if (object.monthBills != null) {
          //先把数据进行分类
          for (MonthBillsBean bean : object.monthBills) {
            if (object.page == null) {
              continue;
            }
            if (ValidateUtils.isEmptyValue(object.page.records)) {
              continue;
            }
            List<PageBean.RecordsBean> records = new ArrayList<>();
            for (PageBean.RecordsBean dayRecord : object.page.records) {
              if (bean.month.equals(dayRecord.month)) {
                records.add(dayRecord);
              }
            }
            bean.records = records;
          }
          // Every month in monthBills is passed on, including months that got no record from this
          // page.
          handleResult(object.monthBills);
        }

      }
    }
    // Also runs for a null response, handing the current adapter data and EmptyCallback to the
    // base class.
    showListCallback(adapter.getData(), EmptyCallback.class);
    finishRefresh();
  }

  @Override
  public <T> void showResult(T response, int tag) {

  }

  @Override
  public void showUserInfo(UserBean bean) {

  }

  @Override
  public void onError(ThdException e) {
    // The current adapter data goes to the base class first, then the message is toasted and the
    // refresh is stopped.
    showListOrError(adapter.getData());
    ToastUtil.showShortSafe(e.message);
    finishRefresh();
  }
}
