/*
 * Shows a web page for a VIP club upgrade and turns calls from that page into native navigation.
 * onBundleReady reads the index, fallback HTML and title from the arguments and asks the server
 * for the page URL for that index. loadContent then loads that URL, or the fallback HTML when the
 * URL comes back empty, and registers this fragment as the "OCModel" JavaScript bridge. A buy
 * request from the page stores the card id, has the presenter run checkCard, and showData, on code
 * 7, opens BuyVipActivity with the stored values.
 */
package com.galbevex.swy.ui.vipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.shop.FreeGiftDetailActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import org.json.JSONException;
import org.json.JSONObject;

public class VipClubUpgradeFragment extends BaseMvpFragment<VipClubContract.View2, VipClubPresenter> implements
        VipClubContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.web_mywebview)
    MyWebView webView;
    /**
     * Chooses which page URL the server returns; set from the "index" argument with 1 as the
     * default.
     */
    private int index;

    private String webText;
    private String title;

    private String cardId;
    /**
     * Set only by the two-argument pushToBuyCard; the one-argument overload leaves whatever an
     * earlier call stored.
     */
    private String giftOrderVo;

    private void loadContent(String url) {
        // TextUtils.isEmpty treats both null and "" as no URL, so either one falls back to the
        // HTML text and title from the arguments.
        if (TextUtils.isEmpty(url)) {
            webView.loadHtmlContent(webText);
            customhead.setText(title);
        } else {
            // A loading title is shown first; the header is then handed to webView.setTitle so the
            // page's own title can replace it.
            customhead.setText("加载中...");
            webView.setWebCache(context, false);
            webView.loadUrl(url);
            webView.setTitle(customhead);
        }
        // Exposes the @JavascriptInterface methods below to the page
        webView.addJavascriptInterface(this, "OCModel");
    }

    private void loadPageUrl() {
        // Failure shows the server message as a toast and leaves the web view without any content.
        RetrofitManager.getInstance().createService().getH5UrlByType(index).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(), context, true) {

            @Override
            protected void onSuccess(BaseBean<String> baseBean) {
                loadContent(baseBean.data);
            }

            @Override
            protected void onFailure(ThdException e) {
                ToastUtil.showShortSafe(e.message);
            }
        });
    }

    @Override
    protected void onViewInit() {
        customhead.setLeftClickListener(view -> getActivity().finish());
    }

    public static VipClubUpgradeFragment newInstance(int index, String webtxt, String title) {
        VipClubUpgradeFragment fragment = new VipClubUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("webtxt", webtxt);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_club_uograde;
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected VipClubPresenter createPresenter() {
        return new VipClubPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != webView) {
            webView.release();
        }
    }


    @Override
    protected void onBundleReady(Bundle bundle) {
        StatusBarUtils.setStatusBar(getActivity());
        if (getArguments() != null) {
            // Without arguments the fields keep their defaults, index 0 and null text, and
            // loadPageUrl still runs with those.
            index = getArguments().getInt("index", 1);
            webText = getArguments().getString("webtxt");
            title = getArguments().getString("title");
        }
        loadPageUrl();
    }


    /**
     * Android calls these bridge methods on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    public void webPushPublic(String value) {
        try {
            // The page must send JSON with string keys functionalType and value;
            // {"functionalType":"3","value":"88"} becomes handleRouteLink(context, "1", "3",
            // "88"). A missing key or malformed JSON raises JSONException, which is only printed,
            // so nothing is navigated.
            JSONObject jsonObject = new JSONObject(value);
            String functionalType = jsonObject.getString("functionalType");
            String value2 = jsonObject.getString("value");
            HomeNavigator.handleRouteLink(context, "1", functionalType, value2, new Object[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void pushToMemberHome() {
        RxBus.get().post("47","0");
    }

    @JavascriptInterface
    public void pushToGifts(String id) {
        Intent intent = new Intent(context, FreeGiftDetailActivity.class);
        intent.putExtra("giftId", id);
        startActivity(intent);
    }

    @JavascriptInterface
    public void pushToBuyCard(String cardId) {
        // The id must be stored before checkCard, because showData reads this field when the code
        // 7 result arrives.
        this.cardId = cardId;
        presenter.checkCard(context, cardId);
    }

    @JavascriptInterface
    public void pushToBuyCard(String cardId, String giftOrderVo) {
        this.giftOrderVo = giftOrderVo;
        this.cardId = cardId;
        presenter.checkCard(context, cardId);
    }

    @Override
    public <T> void showData(T t, int requestCode) {
        // Only code 7 is handled; results under any other code are ignored here.
        if (requestCode == 7) {
            // The check result decides the branch: true opens BuyVipActivity with the stored card
            // id and gift order value, false shows a toast instead.
            if((Boolean) t){
                Intent intent1 = new Intent(context, BuyVipActivity.class);
                intent1.putExtra("cardId",cardId);
                intent1.putExtra("GiftGoodsSupplyOrderVo",giftOrderVo);
                context.startActivity(intent1);
            }else{
                ToastUtil.showShortSafe("您已是该会员，无需购买");
            }
        }
    }

    @Override
    public void showError(ThdException exception, int requestCode) {
        // Every failure, whatever its request code, is shown only as a toast with the exception's
        // message.
        ToastUtil.showShortSafe(exception.message);
    }

    @Override
    public void onError(ThdException exception) {

    }
}
