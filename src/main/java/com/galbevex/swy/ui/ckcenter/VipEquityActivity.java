/*
 * Shows the user's VIP equity tiers as a banner of pages, with a list of benefits under the
 * selected tier. initData wires the adapter to an empty list, requests the tiers through the
 * presenter (type 1) and fills the profile header from UserManager. onDataLoaded then builds the
 * banner, selects the first tier and loads its benefits. Paging the banner swaps the benefit list
 * and recalculates the open button from that tier's flagHave and accessThreshold, and tapping a
 * benefit opens a dialog with its name and content.
 */
package com.galbevex.swy.ui.ckcenter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.ui.ckcenter.vip.VipEquityHolder;
import com.galbevex.swy.ui.ckcenter.vip.VipInfoAdapter;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.galbevex.swy.wheel.viewpager.BannerTransformers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 权益页面
 */
public class VipEquityActivity extends BaseActivity<CkCenterContract.CkCenterView, CkCenterPresenter> implements CkCenterContract.CkCenterView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.vipequity_userimg)
    ImageView iv_userimg;
    @BindView(R.id.vipequity_username)
    TextView tv_name;
    @BindView(R.id.vipequity_logo)
    ImageView iv_logo;
    @BindView(R.id.vipequity_usertype)
    TextView tv_type;
    @BindView(R.id.vipequity_open)
    TextView tv_open;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Replaced wholesale by the loaded list in onDataLoaded; updateOpenButton indexes it by banner
     * position.
     */
    private List<VipEquityBean> equityBeans = new ArrayList<>();       //顶部子条目列表
    private List<VipEquityBean.EquityInfoVOsBean> equityInfoBeans = new ArrayList<>();
    private VipInfoAdapter adapter;

    /**
     * Both are kept across calls and are read by the open button's click listener when it is
     * tapped, not when the listener is set.
     */
    private String currentKey;                  //当前key(壹，贰，叁，肆)
    private String currentValue;                //当前key对应的value

    @Override
    protected CkCenterPresenter createPresenter() {
        return new CkCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipequity;
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        scrollview.setOnScrollListener((scrollView, l, top, i2, i3, flag) -> ScrollFadeHelper.fadeHeadBackground(top, customhead, 0x303030));
        // adapter is created in initData, so this requires initData to have run first or it throws
        // NullPointerException.
        adapter.setOnItemClickListener(position -> {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_vipequity, root, false);
            ChoiceDialog dialog = new ChoiceDialog(context, view);
            dialog.show();
            RelativeLayout dialog_root = (RelativeLayout) view.findViewById(R.id.root);
            TextView dis = (TextView) view.findViewById(R.id.dialog_equity_dis);
            TextView titleView = (TextView) view.findViewById(R.id.dialog_equity_title);
            TextView contentView = (TextView) view.findViewById(R.id.dialog_equity_con);
            DensityUtils2.setWidthPercent(context, dialog_root, 0.65f);
            dis.setOnClickListener(v -> dialog.dismiss());
            // position indexes the adapter's current data, which belongs to the tier selected in
            // the banner.
            titleView.setText(adapter.getData().get(position).equityName);
            // equityContent arrives with its markup escaped. The first fromHtml unescapes it and
            // the second renders it. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>",
            // which then renders as bold "Hi".
            contentView.setText(Html.fromHtml(Html.fromHtml(adapter.getData().get(position).equityContent).toString()));
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        // Nested scrolling is off so the list scrolls with the outer scroll view instead of on its
        // own.
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new VipInfoAdapter(equityInfoBeans);
        recyclerview.setAdapter(adapter);
        // Only type 1 is requested here; onDataLoaded ignores every other type.
        presenter.loadVipEquity(context);
        showProfile();
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        if (type == 1) {
            // Unchecked cast; it holds because type 1 comes only from loadVipEquity, which passes
            // List<VipEquityBean>.
            equityBeans = (List<VipEquityBean>) data;

            // When ValidateUtils reports the list empty, the method returns before any banner is
            // built.
            if (ValidateUtils.isEmptyValue(equityBeans)) return;

            setupBanner(equityBeans);

            // If the first tier has no benefit list, the open button keeps its layout default and
            // the list stays empty.
            if (equityBeans.get(0).equityInfoVOs != null) {
                updateOpenButton(0);                       //默认选中第一项
                // addItems appends, which works here because the adapter starts empty; later tiers
                // use replaceData.
                adapter.addItems(equityBeans.get(0).equityInfoVOs);
            }
        }
    }

    @Override
    public void onLoadError(ThdException e, int type) {
        // Every failure type is shown as a toast with the exception message.
        ToastUtil.showShortSafe(e.message);
    }

    private void setupBanner(final List<VipEquityBean> beans) {
        // The offscreen limit equals the tier count, so every page stays built while paging.
        banner.setAutoPlay(false)
                .setOffscreenLimit(beans.size())
                .setImagesAndHolder(beans, VipEquityHolder::new)
                .setIndicatorStyle(0)
                .setPageTransformer(BannerTransformers.DEFAULT)
                .start();

        // beans is the same list stored in equityBeans, so pos means the same tier in both the
        // button update and the list swap.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                updateOpenButton(pos);
                adapter.replaceData(beans.get(pos).equityInfoVOs);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }

            @Override
            public void onPageScrollStateChanged(int arg0) { }
        });
    }

    private void showProfile() {
        GlideImageUtils.loadImageWithPlaceholder(iv_userimg, UserManager.getHeadImg(), R.drawable.default_user_head);
        tv_name.setText(UserManager.getContactName(true));
        iv_logo.setVisibility(ValidateUtils.isEmptyValue(UserManager.getIdentityLogo()) ? View.GONE : View.VISIBLE);
        GlideImageUtils.loadImage(iv_logo, UserManager.getIdentityLogo());
        tv_type.setText(UserManager.getIdentityName());
    }

    private void updateOpenButton(int pos) {
        try {
            // flagHave 1 hides the open button; any other value shows it.
            if (equityBeans.get(pos).flagHave == 1)
                tv_open.setVisibility(View.GONE);
            else
                tv_open.setVisibility(View.VISIBLE);

            // accessThreshold is parsed as a JSON object and only its first key is used. For
            // example, {"壹":"1001"} gives key 壹 and value 1001, so the button reads 购买创客礼包，立即开通
            // and opens the goods detail for SPU 1001.
            JSONObject object = new JSONObject(equityBeans.get(pos).accessThreshold);
            Iterator<String> it = object.keys();
            // An object with no keys leaves currentKey and currentValue from the previously
            // selected tier.
            if (it.hasNext()) {
                currentKey = it.next();             //壹，贰，叁，肆
                currentValue = object.optString(currentKey);
            }

            // Only 壹 and 贰 change the button; for 叁, 肆 or any other key, the text and click
            // listener from the previous tier stay in place.
            if ("壹".equals(currentKey)) {
                tv_open.setText("购买创客礼包，立即开通");
                tv_open.setOnClickListener(v -> GoodsJumpUtils.openGoodsDetailBySpu(context, currentValue, null));
            } else if ("贰".equals(currentKey)) {
                tv_open.setText("购买创客伴侣，立即开通");
                tv_open.setOnClickListener(v -> GoodsJumpUtils.openGoodsDetailBySpu(context, currentValue, null));
            } else if ("叁".equals(currentKey)) {
            } else if ("肆".equals(currentKey)) {
            }
        } catch (Exception e) {
            // Any failure, such as a threshold that is not a JSON object, hides the button.
            tv_open.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


}
