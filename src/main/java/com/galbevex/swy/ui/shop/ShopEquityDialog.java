/*
 * Dialog that shows an HTML explanation and, when a spuId is given, also loads that product's
 * discount price rows into a list. onCreate chooses the layout by whether spuId is null. The full
 * path binds its views, then requests the discount data and attaches an adapter when the response
 * arrives. The explanation text is rendered the same way on both paths.
 */
package com.galbevex.swy.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GoodsDiscountPriceInfoBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopEquityDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Null selects the explanation-only layout and skips the network request; any non-null value,
     * even an empty one, takes the full path.
     */
    private String spuId;
    private String explainHtml;

    public ShopEquityDialog(@NonNull Context context,String spuId,String explainHtml) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.spuId = spuId;
        this.explainHtml = explainHtml;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(spuId == null){
            setContentView(R.layout.dialog_shopdetail_explain_only);
            bindExplain();
        }else {
            setContentView(R.layout.dialog_shopdetail_explain);
            bindFullLayout();
        }
    }

    /**
     * 初始化视图（仅含权益说明模式）
     */
    private void bindExplain(){
        TextView explain = findViewById(R.id.tv_equity_explain);
        findViewById(R.id.dis).setOnClickListener(v -> dismiss());
        // Null becomes an empty string so that Html.fromHtml always receives text; a null
        // explainHtml shows an empty view.
        String html = explainHtml == null ? "" : explainHtml;
        Spanned explainHtmlToStr = Html.fromHtml(html);
        // The text is parsed twice. The first pass decodes entities, and its plain-text result is
        // parsed again. So escaped markup such as &lt;b&gt;x&lt;/b&gt; ends up bold, while tags
        // that arrive unescaped lose their formatting in the first pass.
        explain.setText(Html.fromHtml(explainHtmlToStr.toString()));
    }

    /**
     * 初始化视图
     */
    private void bindFullLayout(){
        recyclerView = findViewById(R.id.recyclerview);
        TextView explain = findViewById(R.id.tv_equity_explain);
        findViewById(R.id.dis).setOnClickListener(v -> dismiss());
        String html = explainHtml == null ? "" : explainHtml;
        Spanned explainHtmlToStr = Html.fromHtml(html);
        explain.setText(Html.fromHtml(explainHtmlToStr.toString()));

        // Runs only after recyclerView is assigned above, because the success callback sets its
        // adapter on that field.
        loadDiscounts();
    }

    /**
     * 获取商品折扣价格信息
     */
    private void loadDiscounts(){
        Map<String, Object> map = new HashMap<>();
        // Only reached on the full-layout path, so spuId is non-null here.
        map.put("spuId", spuId);
        RetrofitManager.getInstance().createService().queryGoodsDiscountPriceInfo(map).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<GoodsDiscountPriceInfoBean>>>(new BasePresenter(), context) {
            @Override
            protected void onSuccess(BaseBean<List<GoodsDiscountPriceInfoBean>> bean) {
                // Null or empty data returns early: no adapter is set, so the list stays empty and
                // no message is shown.
                if (ValidateUtils.isEmptyValue(bean.data)) {
                    return;
                }
                // A new adapter is built for each response from bean.data; each row shows the
                // standard name and three prices, all passed through CommonUtils.formatPrice.
                BaseQuickAdapter discountAdapter = new BaseQuickAdapter<GoodsDiscountPriceInfoBean, BaseViewHolder>(R.layout.dialog_shopdetail_explain_item, bean.data) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, GoodsDiscountPriceInfoBean discountInfo) {
                        baseViewHolder.setText(R.id.standardName, discountInfo.standardName);
                        baseViewHolder.setText(R.id.salePriceStr, CommonUtils.formatPrice(discountInfo.salePriceStr));
                        baseViewHolder.setText(R.id.costPriceStr, CommonUtils.formatPrice(discountInfo.costPriceStr));
                        baseViewHolder.setText(R.id.guidingPrice, CommonUtils.formatPrice(discountInfo.guidingPrice));
                    }
                };
                recyclerView.setAdapter(discountAdapter);
            }

            @Override
            protected void onFailure(ThdException e) {
                // On failure the error message is shown as a toast, and the dialog stays open with
                // the explanation still visible.
                ToastUtil.showShortSafe(e.message);
            }

        });
    }
}
