/*
 * Shows the parcels an order was shipped in. The order number from the launching intent goes to
 * LogisticsPresenter, whose success callback hands a LogisticsBean to showLogistics. There each
 * parcel's gifts are folded into its goods list, the parcel list is handed to the adapter, and a
 * parcel-count line appears when there are two or more parcels. Failures reach onError, which
 * toasts the message and passes the adapter's current rows to the base class's error handling.
 */
package com.galbevex.swy.ui.logistics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.LogisticsBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.logistics.adapter.LogisticsGoodsAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity<LogisticsContract.View2, LogisticsPresenter> implements LogisticsContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.logistics_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.logistics_tv_pgnum)
    TextView tv_pgnum;
    private LogisticsGoodsAdapter adapter;
    /**
     * Starts empty so the adapter built in initView has a list before any response arrives;
     * showLogistics later points it at the response's parcel list, or at a new empty list when the
     * response has none.
     */
    private List<LogisticsBean.LogisticsGoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void setLoadParams(Object... loadParams) {
        super.setLoadParams(true, R.id.logistics_recycler);
    }

    /**
     * 布局xml
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    /**
     * 必要参数，初始化
     */
    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        // The adapter must exist before requestData runs, because both showLogistics and onError
        // use it.
        adapter=new  LogisticsGoodsAdapter(context,goodsList);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    /**
     * Mvp 结构
     */
    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter();
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }

    /**
     * 请求网络数据
     */
    @Override
    protected void requestData() {
        showLoading();
        // The order number is read from the "orderNo" intent extra and passed on unchanged.
        presenter.requestLogistics(context, getIntent().getStringExtra("orderNo"));
    }

    @Override
    public void showLogistics(LogisticsBean logisticsBean) {
        // A null bean leaves the list and the count line untouched.
        if (logisticsBean != null) {
            if (!ValidateUtils.isEmptyValue(logisticsBean.listLogisticsGoods)) {
                for (LogisticsBean.LogisticsGoodsBean logisticsGoodsBean : logisticsBean.listLogisticsGoods) {
                    // Gifts from both gift lists are collected here and appended after the
                    // parcel's ordered goods as OrderInfo rows flagged isGift; the bean's own
                    // lists are changed in place. Example: 2 ordered goods, 1 goods gift and 1
                    // activity gift give a detail list of 4, ordered goods first, then the goods
                    // gift, then the activity gift.
                    List<OrderBean.OrderInfo> listGiftRel = new ArrayList<>();
                    if (!ValidateUtils.isEmptyValue(logisticsGoodsBean.listGoodsDetailGiftRel)) {
                        for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean bean : logisticsGoodsBean.listGoodsDetailGiftRel) {
                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                            info.isGift = true;
                            info.goodsName = bean.giftGoodsName;
                            info.goodsImage = bean.goodsImage;
                            info.buyNum = bean.giftGoodsNum;
                            listGiftRel.add(info);
                        }
                    }
                    if (!ValidateUtils.isEmptyValue(logisticsGoodsBean.listActivityGiftRel)) {
                        // Activity gifts share the bean type but take their image from skuImg and
                        // their count from giftGoodsNumber.
                        for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean bean : logisticsGoodsBean.listActivityGiftRel) {
                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                            info.isGift = true;
                            info.goodsName = bean.giftGoodsName;
                            info.goodsImage = bean.skuImg;
                            info.buyNum = bean.giftGoodsNumber;
                            listGiftRel.add(info);
                        }
                    }
                    if (!ValidateUtils.isEmptyValue(logisticsGoodsBean.listOrderGoodsDetails)) {
                        logisticsGoodsBean.listOrderGoodsDetails.addAll(listGiftRel);
                    } else {
                        logisticsGoodsBean.listOrderGoodsDetails = listGiftRel;
                    }
                }
            }

            goodsList = logisticsBean.listLogisticsGoods != null ? logisticsBean.listLogisticsGoods : new ArrayList<>();
            adapter.replaceData(goodsList);
            showEmptyIfNoData(goodsList);

            // Zero or one parcel hides the line; 3 parcels show the text with 3 as the parcel
            // count.
            if (goodsList.size() <= 1) {
                tv_pgnum.setVisibility(View.GONE);
            } else {
                tv_pgnum.setVisibility(View.VISIBLE);
                tv_pgnum.setText("该订单中商品已拆成" + goodsList.size() + "个包裹发出");
            }
        }
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe( e.message);
        // Passes the rows already displayed, so what the base shows depends on whether earlier
        // data is on screen.
        showErrorIfNoData(adapter.getData());
    }
}
