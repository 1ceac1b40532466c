/*
 * Lets the user choose an after-sale type for one ordered item. initView parses the order JSON
 * passed as the "info" extra and shows the item's name and image. It reveals the refund-only row
 * for code "1" and the refund-and-return row for code "2" in the comma-separated afterSalesType.
 * Tapping either option opens AsWriteActivity with a title for that type and the same unparsed
 * "info" string.
 */
package com.galbevex.swy.ui.aftersale;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.Arrays;
import java.util.List;

public class AsTypeActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.order_img)
    RoundedImageView iv_img;
    @BindView(R.id.order_name)
    TextView         tv_name;
    @BindView(R.id.order_standard)
    TextView         tv_standard;
    @BindView(R.id.order_num)
    TextView         tv_num;
    @BindView(R.id.astype_relative_thtk)
    RelativeLayout   relative_thtk;
    @BindView(R.id.rl_tk)
    RelativeLayout   rlTk;

    private OrderBean.OrderInfo orderInfo;

    /**
     * Static reference to this screen, set in initView and reset to null in onDestroy.
     */
    public static AsTypeActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_astype;
    }

    @Override
    protected void initView() {
    instance = this;
        StatusBarUtils.setStatusBar(this);
        String                     info = getIntent().getStringExtra("info");
        // orderInfo is read straight after parsing, so the "info" extra has to hold a valid order
        // JSON.
        orderInfo = GsonUtils.fromJson(info, OrderBean.OrderInfo.class);
        tv_name.setText(orderInfo.goodsName);
        // Example: "1,2" makes both rows visible inside the loop. "3" or an unknown code changes
        // nothing, so those rows keep their layout visibility.
        List<String> strings = Arrays.asList(orderInfo.afterSalesType.split(","));
        for (String st : strings) {
            switch (st) {
                case "1":
                    rlTk.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    relative_thtk.setVisibility(View.VISIBLE);
                    break;
                case "3":

                    break;
                default:

                    break;
            }
        }
        GlideImageUtils.loadImage(iv_img, orderInfo.goodsImage);
        // Runs after the loop: the refund-and-return row stays only for a "2" code on goods
        // whose carriedIsShip is 2.
        if (orderInfo.carriedIsShip == 2 && strings.contains("2")) {
            relative_thtk.setVisibility(View.VISIBLE);
        } else {
            relative_thtk.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
    customhead.setLeftClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (instance != null) {
            instance = null;
        }
    }

    @OnClick({R.id.astype_tk, R.id.astype_tkth})
    public void typetk(View view) {
        // The title stays empty only for an id that is neither option. The two bound ids give
        // "仅退款" (refund only) and "退款退货" (refund and return).
        String type = "";
        switch (view.getId()) {
            case R.id.astype_tk:
                type = "仅退款";
                break;
            case R.id.astype_tkth:
                type = "退款退货";
                break;
        }
        Intent intent = new Intent(context, AsWriteActivity.class);
        intent.putExtra("title", type);
        // Forwards the raw JSON rather than re-serializing orderInfo, so AsWriteActivity receives
        // exactly what this screen received.
        intent.putExtra("info", getIntent().getStringExtra("info"));
        startActivity(intent);
    }
}
