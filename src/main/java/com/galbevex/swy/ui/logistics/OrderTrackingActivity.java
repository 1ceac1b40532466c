/*
 * Shows the tracking history of one parcel under a header with its image, item count, state,
 * carrier and tracking number. With an "orderNo" extra it fetches the order through
 * LogisticsPresenter and uses the first parcel of the response; without one it reads the same
 * details straight from intent extras. Both paths fill the shared fields and then call
 * setupAdapter, which builds the header from those fields and wraps LogisticsInfoAdapter in a
 * HeaderFooterAdapter, so the fields must be set before it runs.
 */
package com.galbevex.swy.ui.logistics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.adapter.HeaderFooterAdapter;
import com.galbevex.swy.mvp.bean.LogisticsBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.logistics.adapter.LogisticsInfoAdapter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackingActivity extends BaseActivity<LogisticsContract.View2, LogisticsPresenter> implements LogisticsContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ordertracking_text)
    TextView tv_text;
    /**
     * Tracking entries for the list; the parsed extra or the first parcel's logisticsInfo replaces
     * the initial empty list, and either may be null or empty.
     */
    private List<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> logisticsInfoList;
    private String imageUrl, shipName, state, logisticsCode;
    /**
     * Item count for the header; zero or less hides the count text.
     */
    private int goodsCount;
    private LogisticsInfoAdapter adapter;
    private HeaderFooterAdapter headerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordertracking;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        logisticsInfoList = new ArrayList<>();
        // The presence of the extra picks the path, not its value.
        if (getIntent().hasExtra("orderNo")) {
            presenter.requestLogistics(context, getIntent().getStringExtra("orderNo"));
        } else {
            // Hidden at once here, while on the fetch path tv_text stays visible until
            // showLogistics runs.
            tv_text.setVisibility(View.GONE);
            imageUrl = getIntent().getStringExtra("img");
            // A missing "size" extra gives 0, which hides the item count in the header.
            goodsCount = getIntent().getIntExtra("size", 0);
            shipName = getIntent().getStringExtra("name");
            state = getIntent().getStringExtra("state");
            logisticsCode = getIntent().getStringExtra("number");
            // The "logisticsInfo" extra is a JSON array of tracking entries parsed with GsonUtils.
            logisticsInfoList = GsonUtils.parseJsonArray(getIntent().getStringExtra("logisticsInfo"), LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean.class);
            setupAdapter();
        }
    }

    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter();
    }

    @Override
    public void showLogistics(LogisticsBean logisticsBean) {
        tv_text.setVisibility(View.GONE);
        // A null bean or an empty parcel list hides tv_text but builds no adapter, leaving the
        // list without one.
        if (logisticsBean != null && !ValidateUtils.isEmptyValue(logisticsBean.listLogisticsGoods)) {
            for (LogisticsBean.LogisticsGoodsBean logisticsGoodsBean : logisticsBean.listLogisticsGoods) {
                // Gifts are appended after each parcel's ordered goods as rows flagged isGift,
                // changing the bean's lists in place; activity gifts take their count from
                // giftGoodsNumber.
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
                    for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean bean : logisticsGoodsBean.listActivityGiftRel) {
                        OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                        info.isGift = true;
                        info.goodsName = bean.giftGoodsName;
                        info.goodsImage = bean.goodsImage;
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
            // Only the first parcel feeds the header. Its image comes from the first detail row
            // and its count from all rows, gifts included: 2 ordered goods plus 1 gift give 3. If
            // that parcel has no rows, imageUrl and goodsCount keep their earlier values.
            if (!ValidateUtils.isEmptyValue(logisticsBean.listLogisticsGoods.get(0).listOrderGoodsDetails)) {
                imageUrl = logisticsBean.listLogisticsGoods.get(0).listOrderGoodsDetails.get(0).goodsImage;
                goodsCount = logisticsBean.listLogisticsGoods.get(0).listOrderGoodsDetails.size();
            }
            shipName = logisticsBean.listLogisticsGoods.get(0).shipName;
            // An ischeck of 0 gives the shipped label; any other value gives the signed-for label.
            state = logisticsBean.listLogisticsGoods.get(0).ischeck == 0 ? "已发货" : "已签收";
            logisticsCode = logisticsBean.listLogisticsGoods.get(0).logisticsCode;
            logisticsInfoList = logisticsBean.listLogisticsGoods.get(0).logisticsInfo;
            setupAdapter();
        }
    }

    @Override
    public void onError(ThdException e) {
        // Only a toast; no view state changes, so tv_text stays visible.
        ToastUtil.showShortSafe( e.message);
    }

    private View createEmptyFooter() {
        // Inflated against recyclerview with attachToRoot false, so layout params fit the list
        // while adding the view is left to the adapter.
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_logistics, recyclerview, false);
    }

    private View createTrackingHeader() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_tracking, recyclerview, false);
        ImageView imageView = headerView.findViewById(R.id.ordertracking_img);
        TextView textNum = headerView.findViewById(R.id.ordertracking_num);
        TextView textState = headerView.findViewById(R.id.ordertracking_state);
        TextView textName = headerView.findViewById(R.id.ordertracking_name);
        TextView textNumber = headerView.findViewById(R.id.ordertracking_number);
        TextView textCopy = headerView.findViewById(R.id.ordertracking_copy);
        GlideImageUtils.loadImage(imageView, imageUrl);
        if (goodsCount <= 0) {
            textNum.setVisibility(View.GONE);
        } else {
            textNum.setVisibility(View.VISIBLE);
            textNum.setText(goodsCount + "件商品");
        }
        textState.setText(state);
        textName.setText("配送企业: " + shipName);
        textNumber.setText("快递单号:" + logisticsCode);
        // Copies the tracking number as plain text; an empty or null code copies "0" instead, and
        // a toast confirms the copy.
        textCopy.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", ValidateUtils.isEmptyValue(logisticsCode) ? "0" : logisticsCode));
            ToastUtil.showShort("复制成功");
        });
        return headerView;
    }

    private void setupAdapter() {
        // New adapters are built on every call and replace whatever the list held, so repeated
        // calls do not stack headers.
        adapter = new LogisticsInfoAdapter(context, logisticsInfoList);
        headerAdapter = new HeaderFooterAdapter(adapter);
        headerAdapter.addHeaderView(createTrackingHeader());
        // A null or empty entry list adds an empty-state footer below the header.
        if (ValidateUtils.isEmptyValue(logisticsInfoList)) {
            headerAdapter.addFooterView(createEmptyFooter());
        }
        recyclerview.setAdapter(headerAdapter);
    }

}
