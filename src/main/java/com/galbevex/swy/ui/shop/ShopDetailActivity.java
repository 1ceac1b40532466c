/*
 * Shows one shop product: it asks the presenter for the detail, fills lazily inflated views from
 * the result, and then drives add-to-cart, buy-now, favorite, sharing, customer chat, delivery
 * checks and coupon display from the same screen. Presenter replies come back through onSuccess
 * and onFailure keyed by a request code, and most cases update fields such as shopDetail,
 * specList, selectedHouseType and addressBean that later requests read. The SKU selector opened by
 * showSpecification reports add or buy actions to the listener set in initListener, which calls
 * the presenter again. Scroll position and the three tabs are kept in step through evaTop and
 * evaBottom, and RxBus tags bring in image taps and address picks.
 */
package com.galbevex.swy.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.entity.TabEntity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.ShopCouponInfoBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.popup.HouseTypeView;
import com.galbevex.swy.ui.coupon.CouponDialog;
import com.galbevex.swy.ui.evaluate.EvaluateListActivity;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shopcar.ShopCarActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.FullscreenPlayer;
import com.galbevex.swy.view.ImageJsInterface;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.view.ShopDetailVideoPlayer;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own presenter callback and location callback, so every network reply and location
 * fix for this screen lands in onSuccess, onFailure or onResult below.
 */
public class ShopDetailActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, LocationUtil.LocationCallback {
    /**
     * Product code from the launching intent's spu extra; it is sent, together with spuId, only in
     * the detail request.
     */
    private String spuCode;
    /**
     * Last detail received from the server; null until the first reply, and most click handlers
     * return early while it is null.
     */
    ShopDetailBean shopDetail;
    /**
     * Starts as the intent's spuId extra, then is replaced by the id in the loaded detail, so
     * cart, favorite, review and delivery requests use the server's id.
     */
    private String spuId;
    /**
     * SKU set by the request-code-5 reply; while it is null, delivery checks send empty strings
     * for the SKU id and price.
     */
    private HouseType selectedHouseType;
    /**
     * Delivery address taken from the address list reply or the tag 25 event; it is handed to the
     * order confirmation screen as JSON.
     */
    private AddressBean addressBean;
    /**
     * Mirrors the last delivery check result and is passed to the SKU selector each time it opens.
     */
    private boolean buyEnabled = true;
    /**
     * Built by the buy-now listener just before purchaseNow, then serialized when the
     * request-code-9 reply opens order confirmation.
     */
    private List<SureOrderBean> orderInfos;
    /**
     * Scroll offsets where the review block starts and ends, measured below the header; recomputed
     * on each scroll event and used both to pick the tab and to scroll to it.
     */
    private int evaTop, evaBottom;
    /**
     * SKU spec groups; while null, showSpecification requests them instead of the lookup by
     * current selection.
     */
    private List<HouseTypeBean> specList;
    /**
     * Dialog offering to save a long-pressed web image; kept in a field so its click handlers can
     * dismiss it.
     */
    private ChoiceDialog pictureDialog;
    /**
     * Created for the first ladder list and reused, with its data replaced, for later ones.
     */
    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    /**
     * True while the scroll listener moves the tab indicator, so onTabSelect does not scroll the
     * page back in response.
     */
    private boolean isTabScrolling;
    /**
     * SKU picker built in initView over linear_view; onBackPressed and the purchase handlers
     * assume it exists.
     */
    private HouseTypeView skuSelector;
    /**
     * Favorite icon and label found in the inflated header; null before bindShopDetail runs, which
     * onBackPressed checks for.
     */
    private CheckedImageView collectIcon;
    private TextView collectText;
    /**
     * First banner image URL, used as the thumbnail when sharing.
     */
    private String spuImageUrl;
    private static final String INDEX_KEY = "index";
    /**
     * Written to and read from the saved state bundle under INDEX_KEY so it survives recreation.
     */
    private int savedIndex = 0;

    /**
     * Static, so one executor is shared by every instance; created lazily by submitTask and
     * dropped in onDestroy.
     */
    private static ExecutorService executor;
    /**
     * Target of the last image save, read again on the UI thread to build the media scan URI.
     */
    private File savedPictureFile;

    /**
     * Fetches the service phone number and shows it in a dialog; on confirm it asks for the call
     * permission and, if granted, opens the dialer prefilled with that number. On failure the
     * cached service phone in CommonUtils is cleared and no dialog appears.
     */
    private void callService() {
        RetrofitManager.getInstance().createService().getCachedWebsitePhone()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {


                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The response data is cast to String and wrapped in colored HTML after a
                        // prompt before being shown.
                        new HintDialog2(ShopDetailActivity.this.context, R.style.BaseDialog, CommonUtils.htmlWrap((String) bean.data, "请联系客服:", "", "#085ac8"), (dialog, confirm) -> {
                            dialog.dismiss();
                            if (confirm) {
                                // The dial intent starts only from the onGranted branch; a denial
                                // does nothing.
                                AndPermission.with(App.getAppContext()).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(data -> {
                                    Intent intents = new Intent();
                                    intents.setAction(Intent.ACTION_DIAL);
                                    intents.setData(Uri.parse("tel:" + bean.data));
                                    ShopDetailActivity.this.context.startActivity(intents);
                                }).onDenied(data -> {
                                }).start();
                            }
                        }).show();
                    }


                    @Override
                    protected void onFailure(ThdException e) {
                        CommonUtils.servicePhone = "";
                    }
                });
    }

    /**
     * Builds the overflow menu once; more() only shows it, so this has to run before the more
     * button is usable. Item ids 0 to 3 lead to messages, home, search and the followed-items
     * screen.
     */
    private void initPopupMenu() {
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> items = new ArrayList<PopupItem>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        items.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        items.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(items);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View v, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        // Messages and followed items open through startActivityIfLogin, which
                        // gates them on login.
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        // Posts value 0 on tag 1 before opening MainActivity.
                        RxBus.get().post("1", "0");
                        Intent hIntent = new Intent(context, MainActivity.class);
                        startActivity(hIntent);
                        break;
                    case 2:
                        Intent sIntent = new Intent(context, SearchActivity.class);
                        startActivity(sIntent);
                        break;
                    case 3:
                        CommonUtils.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }
            }
        });
    }
    /**
     * Favorite state last confirmed by the server or last requested; compared with the icon's
     * checked state to decide whether a request is needed.
     */
    private boolean isFavorited;
    /**
     * Collapses rapid favorite taps: only the last value emitted within 250 ms reaches the
     * subscriber. Each value tells whether the icon differs from isFavorited; tapping twice
     * quickly from unfollowed emits true then false, only false survives, and no request is sent.
     * When true, isFavorited is flipped to match the icon and addFavorite is called with this
     * single spuId and type 1.
     */
    private void initFavoriteSubject() {
        eventSubject=PublishSubject.create();
         eventSubject.debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((v) -> {
                    if ((Boolean)v && presenter!=null) {
                        isFavorited = !isFavorited;
                        List<Integer> list=new ArrayList<>();
                        // spuId is parsed as an integer here; by then it holds the id from the
                        // loaded detail.
                        list.add(Integer.valueOf(spuId));
                        presenter.addFavorite(context,list,1);
                    }
                });
    }
    /**
     * Opens chat with a product card. With no image in spuImgList, the card has no picture.
     */
    private void openProductChat() {
        // product_url appends the spuId to the goods detail base address, and the description is
        // the product name.
        Bundle bundleData = new Bundle();
        bundleData.putString("title", "好物商城");
        bundleData.putString("description", shopDetail.spuName);
        bundleData.putString("pic_url", ValidateUtils.isEmptyValue(shopDetail.spuImgList) ? null : shopDetail.spuImgList.get(0).fileLocation);
        bundleData.putString("product_url", UiConstants.URL_GOODS_DETAIL + shopDetail.spuId);
        new MeiqiaChatLauncher((Activity) context, bundleData);
    }

    /**
     * Guests are sent to login instead of the address list; logged-in users open it with type 1.
     */
    @OnClick(R.id.shopdetail_rec_address)
    public void address() {
        if (UserManager.isLoggedIn()) {
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.shopdetail_car)
    public void car() {
        CommonUtils.startActivityIfLogin(context,ShopCarActivity.class);
    }

    @BindView(R.id.shopdetail_express)
    TextView  tv_express;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    /**
     * Throttled and login-gated; chat opens only after the detail has loaded because the product
     * card is built from shopDetail.
     */
    @OnClick(R.id.shopdetail_kf)
    public void kf() {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (!UserManager.isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            if (shopDetail != null) {
                openProductChat();
            }
        }
    }

    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    private PopupMenu popupMenu;

    /**
     * Relies on initPopupMenu having built popupMenu during initView.
     */
    @OnClick(R.id.shopdetail_more)
    public void more() {
        popupMenu.show(ib_more);
    }

    @OnClick(R.id.shopeva_morepj)
    public void morepj() {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(context, EvaluateListActivity.class);
        intent.putExtra("spuId", spuId);
        intent.putExtra("goodsType", 1);
        startActivity(intent);
    }

    /**
     * Back is consumed in order: the video player first through Jzvd.backPress, then an open SKU
     * selector, and only after both the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        } else if (skuSelector.isShowing()){
            skuSelector.hide();
        } else{
            super.onBackPressed();
            // After closing, if the item is not followed and the intent's type is 1, the intent's
            // position extra (default 0) is posted as a string on tag 11.
            if (collectIcon!=null && !collectIcon.getChecked()&&"1".equals(CommonUtils.getIntentString(ShopDetailActivity.this, "type"))) {
              RxBus.get().post("11",""+getIntent().getIntExtra("position",0));
            }
        }
    }


    /**
     * Reads back the index stored by onSaveInstanceState, defaulting to 0 when there is no saved
     * state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedIndex = savedInstanceState.getInt(INDEX_KEY, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_KEY, savedIndex);
    }

    /**
     * Drops the static executor reference so the next submitTask call creates a new executor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        executor = null;
    }

    /**
     * Releases every player when the screen leaves the foreground, so video does not continue in
     * the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }


    /**
     * The back, share and more icons start tinted white and are passed to the scroll fade helper
     * in initListener.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        ib_back.setColorFilter(Color.parseColor("#ffffff"));
        ib_share.setColorFilter(Color.parseColor("#ffffff"));
        ib_more.setColorFilter(Color.parseColor("#ffffff"));
        // The favorite subject has to exist before the collect button can emit into it.
        initFavoriteSubject();
        // Tab order matches the scroll target array in initListener: product at 0, reviews at
        // evaTop, details at evaBottom.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("商品"));
        tabEntities.add(new TabEntity("评论"));
        tabEntities.add(new TabEntity("详情"));
        tablayout.setTabData(tabEntities);
        // Both ids come from the launching intent and are passed as they are to loadShopDetail,
        // even when one is null.
        spuCode = getIntent().getStringExtra("spu");
        spuId = getIntent().getStringExtra("spuId");


        // The selector is built before loadData, so replies and listeners that bind to it find it
        // present.
        skuSelector = new HouseTypeView(context, linear_view);

        // User info refresh is delayed 200 ms through a Handler on the current thread's looper.
        new Handler().postDelayed(() -> presenter.refreshUserInfo(context),200);

        loadData();
        initPopupMenu();
    }

    /**
     * Opens the photo viewer at position 0 with a one-item list holding the URL received on tag
     * 55.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("55")})
    public void openImage(String url) {
        ArrayList list = new ArrayList();
        list.add(url);
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", 0);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    /**
     * Opens the property dialog only when the detail has at least one property and the click
     * passes the throttle.
     */
    @OnClick(R.id.shopdetail_relative_param)
    public void param() {
        if (shopDetail != null && !ValidateUtils.isEmptyValue(shopDetail.goodsPropertiesVoList)) {
            if (ClickThrottle.isClickAllowed())
                new ChoiceDialog(context, shopDetail.goodsPropertiesVoList).show();
        }
    }
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    /**
     * On a chosen address from tag 25, shows area plus street and rechecks delivery for its area;
     * SKU id and price are empty strings until a SKU is selected.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("25")})
    public void refresh(AddressBean bean) {//RxBus
        addressBean = bean;
        tv_rec_ads.setText(bean.areaName + bean.address);
        presenter.checkDispatchUsable(context, spuId, addressBean.areaNo, selectedHouseType==null?"":String.valueOf(selectedHouseType.skuId),selectedHouseType==null?"":selectedHouseType.skuPrice);
    }

    @BindView(R.id.shopdetail_relative_specifica)
    View viewStandModle;
    /**
     * Does nothing until the detail has loaded; guests go to login instead of the share sheet.
     */
    @OnClick(R.id.shopdetail_share)
    public void share() {
        if (shopDetail == null) return;
        // dutiesDetailType and browsedItemId stay set until onDestroy resets them.
        CommonUtils.dutiesDetailType = 4;
        CommonUtils.browsedItemId = spuId;

        if (UserManager.isLoggedIn()) {
            new ChoiceDialog(context, R.layout.dialog_share,
                    UiConstants.SHARE_PLATFORM_NAMES, index -> {
                        // The link is the goods detail base, then spuId, then the user id
                        // parameter and goodsType=1.
                        String url = UiConstants.URL_GOODS_DETAIL + spuId + "&h5AppuserId=" +
                                UserManager.getUserId() + "&goodsType=1";
                        // Index 3 builds a long image: a toast appears first and the task runs 300
                        // ms later through a Handler.
                        if (index == 3) {  //长图分享
                            ToastUtil.showShortSafe("长图生成中");
                            new Handler().postDelayed(new ShopDetailShowTask(this, url), 300);
                            return;
                        }
                        // Index 4 copies the link instead of sharing it; any other index goes to
                        // shareWebpageAsync as the target, with the product name and spuImageUrl
                        // as thumbnail.
                        if (index == 4) {
                            ClipboardManager manager =
                                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            //创建 ClipData，用于存放复制的数据
                            ClipData clipData = ClipData.newPlainText("Label", url);
                            //添加ClipData到ClipboardManager
                            manager.setPrimaryClip(clipData);
                            ToastUtil.showShort("复制成功");
                            return;
                        } else
                            SocialShareUtils.shareWebpageAsync(this,
                                    url, shopDetail.spuName,
                                    R.string.house_share, spuImageUrl, index);
                    }).show();
        } else {context.startActivity(new Intent(context, LoginActivity.class)); }
    }

    /**
     * All three entry points open the same SKU selector and differ only in mode: 0 from add to
     * cart, 1 from buy, 2 from the spec row.
     */
    @OnClick({R.id.shopdetail_addcar, R.id.shopdetail_buy, R.id.shopdetail_relative_specifica})
    public void specification(View view) {
        if (!ClickThrottle.isClickAllowed())return;
        switch (view.getId()) {
            case R.id.shopdetail_addcar:
                showSpecification(0);
                break;
            case R.id.shopdetail_buy:
                showSpecification(1);
                break;
            case R.id.shopdetail_relative_specifica:
                showSpecification(2);
                break;
        }
    }

    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    /**
     * Store id is sent as a string and the store number as given, only once the detail has loaded.
     */
    @OnClick(R.id.shopdetail_store)
    public void store() {
        if (shopDetail != null) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", "" + shopDetail.storeId);
            intent.putExtra("storeNo", shopDetail.storeNo);
            startActivity(intent);
        }
    }

    /**
     * The first open requests the spec list by spuId and shows the selector without a confirm
     * listener; once specList is set, each open looks up the SKU for the current selection and
     * installs a listener that updates the spec label. An empty selection text with count 2 shows
     * the count with the piece unit; a non-empty text shows it after the selected prefix.
     */
    private void showSpecification(int state) {
        if(shopDetail==null)return;

        if (specList == null) {
            presenter.loadHouseTypesBySpuId(context, spuId);
        } else {
            presenter.loadHouseTypeByStandard(context, spuId, skuSelector.getSelectedIds());
            skuSelector.setOnConfirmListener((text, count, update) -> {

                tv_specifica.setText(text.length() <= 0 ? count + "件" :"已选: "+ text);
                // When the confirm callback reports a change, the SKU is looked up again for the
                // new selection.
                if (update) presenter.loadHouseTypeByStandard(context, spuId, skuSelector.getSelectedIds());
            });
        }
        // buyEnabled comes from the last delivery check, so the selector opens disabled for an
        // address that cannot be served.
        skuSelector.show(state, buyEnabled, null);
    }

    /**
     * Applies a delivery check result: enables or disables buy and add-to-cart, shows the
     * no-delivery notice when disabled, and forwards the flag to the selector with 1 as its second
     * argument.
     */
    public void setBuyEnabled(boolean enabled) {
        if (skuSelector != null) {
            skuSelector.updateStock(enabled, 1);
        }
        buyEnabled = enabled;
        tv_buy.setEnabled(enabled);
        tv_addcar.setEnabled(enabled);
        tv_nosend.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @Override
    protected void initListener() {

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
                                             @Override
                                             public void onTabSelect(int position) {
                                                 // Ignores selections set by updateTabByScroll;
                                                 // without this guard the page would jump to the
                                                 // section start while the user scrolls.
                                                 if(!isTabScrolling){
                                                     // Position 0 scrolls to the top, 1 to the review
                                                     // start, 2 to the review end. With evaView at top
                                                     // 1200 and height 400 under a 150-pixel header, tab
                                                     // 1 scrolls to 1050 and tab 2 to 1450.
                                                     int scrollitems[] = new int[]{0, evaTop, evaBottom};
                                                     scrollview.scrollTo(0, scrollitems[position]);
                                                 }
                                             }

                                             @Override
                                             public void onTabReselect(int position) {
                                                 // Reselecting a tab scrolls to the same target, so
                                                 // tapping the current tab returns to its section
                                                 // start.
                                                 if(!isTabScrolling){
                                                     int scrollitems[] = new int[]{0, evaTop, evaBottom};
                                                     scrollview.scrollTo(0, scrollitems[position]);
                                                 }
                                             }
                                         }
        );

        scrollview.setOnScrollListener((scrollView, l, t, oldl, oldt, scrollDirection) -> {
            // Offsets are recomputed on every scroll, so they follow later layout changes;
            // subtracting the header height puts the targets just below it.
            evaTop = evaView.getTop() - relative_head.getHeight();
            evaBottom = evaView.getTop() + evaView.getHeight() - relative_head.getHeight();

            ScrollFadeHelper.fadeCommonTabBarDefault(context, t, relative_head, tablayout, ib_back, ib_share, ib_more, cancelVideo);
            updateTabByScroll(t, scrollDirection);
        });

        // Action 0 adds the chosen SKU and count to the cart; action 1 buys it now.
        skuSelector.setOnAddCartListener((houseType, count, actionType) -> {
            switch (actionType) {
                case 0:
                    presenter.addCart(context, houseType.skuId, spuId, count);
                    break;
                case 1:
                    // Point cost is exchangePointValue times count, for example 20 and 3 give
                    // 60.0; a parse failure leaves 0.0 and is only printed.
                    double comp = 0.0;
                    try {
                        comp = DecimalUtils2.multiply(Double.valueOf(houseType.exchangePointValue), new BigDecimal(count));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The order draft is built only inside the login callback, right before
                    // purchaseNow, and the request-code-9 reply later serializes it.
                    CommonUtils.checkLoginAndRun(context, String.valueOf(comp), loggedIn -> {
                        orderInfos = new ArrayList<>();
                        SureOrderBean sureOrder = new SureOrderBean();
                        HashMap<String, String> skuIdBuyNum = new HashMap<>();
                        // Both key and value are strings: the SKU id mapped to the quantity, for
                        // example 5012 to 2.
                        skuIdBuyNum.put("" + houseType.skuId, "" + count);
                        sureOrder.skuId = "" + houseType.skuId;
                        sureOrder.skuIdBuyNum = skuIdBuyNum;
                        orderInfos.add(sureOrder);
                        presenter.purchaseNow(context, houseType.skuId,spuId, count);
                    });
                    break;
            }
        });
    }

    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;

    /**
     * Shows the loading state; onSuccess leaves it for any reply, and a failed detail request
     * switches to the error state.
     */
    @Override
    protected void loadData() {
        showLoading();
        presenter.loadShopDetail(context,spuId,spuCode);
    }

    @BindView(R.id.shopdetail_sell_out)
    TextView tv_sell_out;

    /**
     * Ignores the given arguments and passes true with the scroll view id to the base class.
     */
    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true, R.id.scrollview);
    }

    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetail;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @BindView(R.id.shopdetail_tv_param)
    TextView tv_param;

    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;

    @BindView(R.id.shopdetail_addcar)
    TextView tv_addcar;

    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;

    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;

    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;

    /**
     * Coupon summary from the request-code-10 reply; while null, no coupon row is added and the
     * section opens the activity dialog.
     */
    private ShopCouponInfoBean couponInfo;
    /**
     * Tab index derived from the last scroll offset in updateTabByScroll.
     */
    private int currentTab;


    /**
     * Dispatches every presenter reply by request code after leaving the loading state. Code 1
     * carries the detail, and codes 94 and 95 carry it too but first switch the bottom bar to the
     * off-shelf label and lock the spec row; the other codes carry SKU, address, cart, delivery,
     * order and coupon results.
     */
    @Override
    public <T> void onSuccess(T data, int requestCode) {
        showSuccess();
        switch (requestCode) {
            case 1:
            case 95:
            case 94:
                // For 94 and 95 the cart and buy buttons are hidden before binding, so the rest of
                // the detail still renders.
                if (requestCode == 95 || requestCode == 94) {
                    tv_addcar.setVisibility(View.GONE);
                    tv_buy.setVisibility(View.GONE);
                    tv_sell_out.setVisibility(View.VISIBLE);
                    tv_sell_out.setText("已下架");
                    viewStandModle.setClickable(false);
                    viewStandModle.setEnabled(false);
                }
                shopDetail = (ShopDetailBean) data;
                if (shopDetail != null) {
                    // spuId is replaced by the server value so later requests match the loaded
                    // product.
                    spuId =String.valueOf( shopDetail.spuId);

                    bindShopDetail(shopDetail);

                    // The member price line needs both the discount flag and a price; type 2
                    // labels it as a guide price, any other type as a discounted price, each
                    // followed by a from-suffix.
                    if (shopDetail.isUseUserDiscount == 1 && shopDetail.goodsUserDiscountPrice != null) {
                        shopdetail_vip_price.setVisibility(View.VISIBLE);
                        if (shopDetail.discountComputeType == 2) {
                            shopdetail_vip_price.setText("指导价¥" + shopDetail.goodsUserDiscountPrice + "起");
                        } else {
                            shopdetail_vip_price.setText("折后价¥" + shopDetail.goodsUserDiscountPrice + "起");
                        }
                    } else {
                        shopdetail_vip_price.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                // A null list leaves specList null, so the next selector open asks for the list
                // again.
                specList = (List<HouseTypeBean>) data;
                if (specList != null)
                    skuSelector.bindSpecList(specList);
                break;
            case 5:
                // Stored for later delivery checks and bound into the selector.
                selectedHouseType = (HouseType) data;
                skuSelector.bindHouseType(selectedHouseType);
                break;
            case 6:
                // The first address is used and delivery is checked for its area; with no address,
                // the device location is requested and onResult runs the check instead.
                List<AddressBean> addressList = (List<AddressBean>) data;
                if (!ValidateUtils.isEmptyValue(addressList)) {
                    this.addressBean = addressList.get(0);
                    tv_rec_ads.setText(this.addressBean.areaName + this.addressBean.address);
                    presenter.checkDispatchUsable(context, spuId, this.addressBean.areaNo, String.valueOf(selectedHouseType==null?"":selectedHouseType.skuId),
                            selectedHouseType==null?"":selectedHouseType.skuPrice);
                } else {
                    LocationUtil.getInstance().requestLocation(context, this);
                }
                break;
            case 7:
                // Cart success hides the selector and posts empty events on tags 27 and 27_9.
                ToastUtil.showShortSafe("加入购物车成功");
                skuSelector.hide();
                RxBus.get().post("27", "");
                RxBus.get().post("27_9", "");
                break;
            case 8:
                // A non-empty, non-zero freight price is shown formatted with the currency unit,
                // while empty or zero shows free shipping: 8 shows the formatted 8 plus 元, 0.00
                // shows 包邮. The support flag then enables or disables buying.
                UsableDispatchBean dispatch = (UsableDispatchBean) data;
                if (dispatch != null) {
                    if (!ValidateUtils.isEmptyValue(dispatch.freightPrice) && Double.valueOf(dispatch.freightPrice) != 0d)
                        tv_express.setText(CommonUtils.formatPrice(dispatch.freightPrice) + "元");
                    else tv_express.setText("包邮");
                    setBuyEnabled(dispatch.isSupportDispatch);
                }
                break;
            case 9:
                // Opens order confirmation with the address and the draft list as JSON; the reply
                // data itself is not read.
                Intent intent = new Intent(context, OrderSureActivity.class);
                intent.putExtra("address", GsonUtils.toJson(addressBean));
                intent.putExtra("infos", GsonUtils.toJson(orderInfos));
                startActivity(intent);
                break;
            case 10://查询优惠券信息
                // Stores the coupon reply, then showDiscounts builds the offers section from it
                // and the detail.
                couponInfo = (ShopCouponInfoBean) data;
                showDiscounts();
                break;
        }
    }

    @BindView(R.id.shopdetail_discounts)
    ViewStub viewStub_dis;

    /**
     * Inflates the offers stub and adds one row per source: a coupon row when couponInfo exists
     * and an activity row when the detail has a discount activity. Clicking opens the activity
     * dialog when there is no coupon, otherwise the coupon dialog with spuId and the activity as
     * JSON. It reads shopDetail, so the detail has to be loaded first.
     */
    private void showDiscounts() {
        if (viewStub_dis != null) {
            if (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO)
                    || couponInfo != null) {
                CommonViewHolder cHolder = new CommonViewHolder(viewStub_dis.inflate());
                LinearLayout con = (LinearLayout) cHolder.getView(R.id.discounts_linear_con);
                if (couponInfo != null) {//优惠券
                    addDiscountItem(con, 1, 0);
                }
                if (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO)) {//营销活动
                    addDiscountItem(con, 2, 0);
                }
                cHolder.setVisible(R.id.discounts_getcoupon, couponInfo != null || shopDetail.discountDetailInfoVO != null);
                cHolder.setItemClickListener(v -> {
                    if (!ClickThrottle.isClickAllowed())return;
                    if (couponInfo == null) {
                        new ChoiceDialog(context, shopDetail.discountDetailInfoVO).show();
                    } else {
                        CouponDialog.newInstance(1, spuId, GsonUtils.toJson(shopDetail.discountDetailInfoVO)).show(getSupportFragmentManager());
                    }
                });
            }
        }
    }

    /**
     * Every failure shows the server message; only the detail request, code 1, switches the page
     * to its error state.
     */
    @Override
    public void onFailure(ThdException e, int requestCode) {
        ToastUtil.showShortSafe(e.message);
        if (requestCode == 1) showError();
    }

    /**
     * Left empty, so errors delivered here change no message or state.
     */
    @Override
    public void onError(ThdException e) {

    }


    @BindView(R.id.shopdetail_vip_price)
    TextView shopdetail_vip_price;

    /**
     * Player inside the inflated product header, assigned in bindShopDetail.
     */
    private ShopDetailVideoPlayer video;

    /**
     * Fills the product header stub and the web detail stub from one detail. The work happens only
     * while viewStub_shopinfo is set and covers price blocks, banner, video, ladder prices, title
     * badges, latest review, HTML detail, favorite state and the property summary.
     */
    private void bindShopDetail(ShopDetailBean shopDetail) {
        if (viewStub_shopinfo != null) {
            View inflate = viewStub_shopinfo.inflate();
            Banner banner = inflate.findViewById(R.id.banner);

            video =inflate.findViewById(R.id.jz_video);
            TextView tv_play = inflate.findViewById(R.id.tv_play);

            LinearLayout ll_vip = inflate.findViewById(R.id.ll_vip);
            LinearLayout ll_novip = inflate.findViewById(R.id.ll_novip);

            LinearLayout vip_info = inflate. findViewById(R.id.vip_info);

            TextView vip_identityName = inflate.findViewById(R.id.vip_identityName);
            TextView shopdetail_vip_discount = inflate.findViewById(R.id.shopdetail_vip_discount);
            MoneyTextView shopdetail_vip_newmoney = inflate.findViewById(R.id.shopdetail_vip_newmoney);
            MoneyTextView shopdetail_newmoney = inflate.findViewById(R.id.shopdetail_newmoney);
            TextView shopdetail_vip_oldmoney = inflate.findViewById(R.id.shopdetail_vip_oldmoney);
            TextView shopdetail_oldmoney = inflate.findViewById(R.id.shopdetail_oldmoney);
            TextView shopDetailTitleText=inflate.findViewById(R.id.shopdetail_title);
            TextView ownShopTextView = inflate.findViewById(R.id.ownShop);
            ImageView counterfeitSignImageView = inflate.findViewById(R.id.counterfeit_sign);
            // The watermark image loads from a fixed URL constant; its visibility is decided by
            // isSourceAuth below.
            GlideImageUtils.loadImage(counterfeitSignImageView, UiConstants.URL_WATERMARK_IMG);

            // Toggles icon and label at once, then emits whether the shown state differs from
            // isFavorited; the debounced subject decides whether to send a request.
            inflate.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopDetail != null) {
                        if (!UserManager.isLoggedIn()) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            if (collectIcon.getChecked()) {
                                collectIcon.setImageRes(R.drawable.shop_focus, false);
                                collectText.setText("关注");
                            } else {
                                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                                collectText.setText("已关注");

                            }
                            eventSubject.onNext((isFavorited != collectIcon.getChecked()));//判读两次状态是否相同 出发状态检查网络请求
                        }
                    }
                }
            });


            // Assigned after the click listener is set; the listener reads them only when tapped.
            collectIcon = inflate.findViewById(R.id.shopdetail_iv_collect);
            collectText = inflate.findViewById(R.id.shopdetail_tv_collect);
            RecyclerView rv_ladder = (RecyclerView)inflate. findViewById(R.id.rv_ladder);

            // Member mode swaps the bottom button backgrounds and shows the member price block
            // instead of the plain one.
            if (shopDetail.isUseUserDiscount == 1) {//是否显示会员
                tv_addcar.setBackgroundResource(R.drawable.vip_addcar_press_bg);
                tv_buy.setBackgroundResource(R.drawable.vip_buy_press_bg);
                ll_vip.setVisibility(View.VISIBLE);
                ll_novip.setVisibility(View.GONE);

                vip_identityName.setText(shopDetail.identityName);

                // The equity dialog opens only for logged-in users; members get the spuId, users
                // without an identity get null.
                vip_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.isLoggedIn()) {
                            if (ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify)) {//非会员
                                new ShopEquityDialog(context, null, shopDetail.equityExplain).show();
                            } else {
                                new ShopEquityDialog(context, spuId, shopDetail.equityExplain).show();
                            }
                        }
                    }
                });

                // 指导会员  折扣率  会员价 的规则
                setVipPrice(shopdetail_vip_newmoney, shopdetail_vip_oldmoney, shopDetail);
                // The discount label is set only when logged in; type 2 shows a fixed member price
                // label, other types the server's discount text.
                if (UserManager.isLoggedIn()) {
                    if (shopDetail.discountComputeType == 2) {//指导会员
                        shopdetail_vip_discount.setText("专享会员价");
                    } else {//折扣率
                        shopdetail_vip_discount.setText(shopDetail.userDiscountStr);
                    }
                }

            } else {
                ll_novip.setVisibility(View.VISIBLE);
                ll_vip.setVisibility(View.GONE);
            }
            // The banner shows every image; tapping one opens the photo viewer at that index with
            // all image URLs.
            if (shopDetail.spuImgList != null) {//滚播图
                ArrayList list = new ArrayList();
                for (int i = 0; i < shopDetail.spuImgList.size(); i++) {
                    list.add(shopDetail.spuImgList.get(i).fileLocation);
                }
                banner.setOnItemClickListener(position -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", list);
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                });
                banner.setAutoPlay(false).setIndicatorStyle(2)
                        .setIndicatorGravity(7)
                        .setImagesAndHolder(shopDetail.spuImgList, BannerHolder::new)
                        .start();

                // The assignment inside the argument stores the first image URL in spuImageUrl for
                // sharing.
                if(shopDetail.spuImgList.size()>0)SocialShareUtils.doNothing(spuImageUrl=shopDetail.spuImgList.get(0).fileLocation);
            }

            //播放视频
            if (!ValidateUtils.isEmptyValue(shopDetail.coverVideo)) {
                // With a cover video, the play label shows its duration (0 shows nothing) and the
                // player gets a single source routed through the app's video cache proxy at index
                // 0.
                tv_play.setVisibility(View.VISIBLE);
                video.setPlayButton(tv_play,cancelVideo);
                int videoDuration = shopDetail.videoDuration;
                tv_play.setText(videoDuration == 0 ? "" : DateUtils.formatMinutesSeconds(videoDuration));
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("高清", App.getVideoCacheProxy(this).getProxyUrl(shopDetail.coverVideo));
                JZDataSource jzDataSource = new JZDataSource(map,"");
                jzDataSource.currentUrlIndex=0;

                video.setUp(jzDataSource, 0, FullscreenPlayer.class);


            }else{
                tv_play.setVisibility(View.GONE);
            }

            // Ladder prices show only when the flag is 1 and the list exists; each item shows its
            // sale price and quantity range.
            if (1 == shopDetail.isExistLadder) {//阶梯数量价格
                List<ShopDetailBean.LadderVoListBean> ladderVoList = shopDetail.ladderVoList;

                if (ladderVoList != null) {
                    rv_ladder.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_ladder.setLayoutManager(manager);

                    if (ladderAdapter == null) {
                        ladderAdapter = new BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder>
                                (R.layout.ladder_list_item, ladderVoList) {
                            @Override
                            protected void convert(BaseViewHolder helper, ShopDetailBean.LadderVoListBean item) {
                                helper.setText(R.id.tv_price, item.salePrice);
                                helper.setText(R.id.tv_saleNum, item.numIntervalInfo);
                            }
                        };
                        rv_ladder.setAdapter(ladderAdapter);
                    } else {
                        ladderAdapter.setNewData(ladderVoList);
                    }
                }
            } else {
                rv_ladder.setVisibility(View.GONE);
            }

            // Both old price labels are drawn struck through.
            shopdetail_vip_oldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shopdetail_oldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (shopDetail.isUseUserDiscount == 1) {
                shopdetail_vip_newmoney.setText(
                        CommonUtils.joinIfDifferent(shopDetail.minGoodsUserDiscountPrice, shopDetail.maxGoodsUserDiscountPrice));
            }

            //商品中间金额
            setOriginPrice(shopdetail_newmoney, shopdetail_oldmoney, shopDetail);
            // Title badges: an own-shop product shows its label, and isSourceAuth 1 shows the
            // watermark sign. The title uses indent level 3 with both, level 1 with only the sign,
            // a plain indent span with only own-shop, and plain text with neither.
            if("1".equals(shopDetail.flagOwnShop)){
                ownShopTextView.setVisibility(View.VISIBLE);
                if(shopDetail.isSourceAuth==1){
                    counterfeitSignImageView.setVisibility(View.VISIBLE);
                    shopDetailTitleText.setText(CommonUtils.indentSpanLevel(context,shopDetail.spuName, 3));
                }else{
                    counterfeitSignImageView.setVisibility(View.GONE);
                    shopDetailTitleText.setText(CommonUtils.indentSpan(context,shopDetail.spuName));
                }
            }else{

                ownShopTextView.setVisibility(View.GONE);
                if(shopDetail.isSourceAuth==1){
                    counterfeitSignImageView.setVisibility(View.VISIBLE);
                    shopDetailTitleText.setText(CommonUtils.indentSpanLevel(context,shopDetail.spuName, 1));
                }else{
                    counterfeitSignImageView.setVisibility(View.GONE);
                    shopDetailTitleText.setText(shopDetail.spuName);
                }

            }


            // With no reviews the empty text replaces the review block; otherwise the newest
            // review fills it, so newestGoodsEvaluate is expected whenever evaluateNum is
            // non-zero.
            if (shopDetail.evaluateNum == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                relative_eva.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.GONE);
                tv_evaNum.setText("商品评价 (" + shopDetail.evaluateNum + ")");
                relative_eva.setVisibility(View.VISIBLE);

                GlideImageUtils.loadImageWithPlaceholder(iv_evaImg, shopDetail.newestGoodsEvaluate.headImg, R.drawable.default_user_head);
                tv_evaName.setText(shopDetail.newestGoodsEvaluate.userName);
                tv_evaCon.setText(shopDetail.newestGoodsEvaluate.evaluateContent);
            }


            //图文详情
            if (viewStub_shopinfo != null) {
                // The web stub is inflated under the same check as the header stub, so both are
                // inflated together.
                View webview = viewStub_web.inflate();
                MyWebView web = webview.findViewById(R.id.shopdetail_web);
                // Newlines in detailDesc become br tags before the HTML is loaded.
                web.loadHtmlContent(CommonUtils.newlineToBr(shopDetail.detailDesc));
                // 注入js函数监听  js方法接口 供内部类获取点击图片的url
                web.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");
                // A long press on an image opens a save dialog; the image URL is kept as the text
                // view's hint and read back on tap. Returning true consumes the long press even
                // when it is not on an image.
                web.setOnLongClickListener(v -> {
                    final WebView.HitTestResult htr = web.getHitTestResult();
                    int type = htr.getType();
                    if (type == WebView.HitTestResult.IMAGE_TYPE ||
                            type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        final String url = htr.getExtra();
                        if (!TextUtils.isEmpty(url)) {
                            View view = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                            TextView textView = ((TextView) view.findViewById(R.id.download_picture_view_tv));
                            view.setOnClickListener(s -> {
                                if (pictureDialog != null) pictureDialog.dismiss();
                            });
                            textView.setHint(url);
                            textView.setOnClickListener(m -> {
                                String url1 = ((TextView) m).getHint().toString();
                                savePicture(url1);
                                if (pictureDialog != null) pictureDialog.dismiss();
                            });
                            pictureDialog = new ChoiceDialog(context, view);
                            pictureDialog.show();
                        }
                    }
                    return true;
                });
            }


            //收藏状态
            if (shopDetail.isFavorited == 0) {
                // Values 0 and 1 set both the confirmed flag and the icon; any other value leaves
                // them as they were.
                isFavorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectText.setText("关注");
            } else if (shopDetail.isFavorited == 1) {
                isFavorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectText.setText("已关注");
            }


            // The summary joins the filter names of only the first two properties with no
            // separator, so A, B, C gives AB; with no properties the row is hidden.
            if (!ValidateUtils.isEmptyValue(shopDetail.goodsPropertiesVoList)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < shopDetail.goodsPropertiesVoList.size(); i++) {
                    if (i <= 1) {
                        builder.append(shopDetail.goodsPropertiesVoList.get(i).filterName);
                    }
                }
                tv_param.setText(builder.toString());
            }else{
                relative_param.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Runs tasks one at a time on a lazily created single-thread executor kept in the static
     * field.
     */
    public void submitTask(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(task);
    }

    /**
     * Downloads the image through the executor, then copies it into DCIM/Camera under a name made
     * of the current epoch milliseconds plus .jpg.
     */
    private void savePicture(String url) {
        submitTask(new FileDownloadTask(this, url, new FileCallback() {
            @Override
            public void onFinish(File file) {
                String path = Environment.getExternalStorageDirectory()
                        + File.separator + Environment.DIRECTORY_DCIM +
                        File.separator + "Camera" + File.separator;
                savedPictureFile = new File(path, Calendar.getInstance().getTimeInMillis() + ".jpg");
                // A failed copy goes to onFailure, which shows the permission dialog and the
                // failure toast.
                if (!FileUtils.copyFile(file, savedPictureFile)) {
                    onFailure();
                    return;
                }
                // The media scan broadcast and success toast are posted to the UI thread with
                // runOnUiThread.
                runOnUiThread(() -> {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(savedPictureFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                    ToastUtil.showShort("图片已成功保存到相册");
                });
            }

            @Override
            public void onFailure() {
                // Failure UI is also posted to the UI thread: a dialog with a settings button and
                // a cancel button, plus a toast.
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder
                            .setMessage("需要开启权限才能使用此功能")
                            .setPositiveButton("设置", new SettingsClickListener(this))
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .create().show();

                    ToastUtil.showShort("图片保存失败");
                });
            }
        }));
    }

    /**
     * Shows the member price range and the sale price range as the reference price. Only when both
     * sale bounds are exactly zero is the reference hidden, and its text is still set afterwards.
     * Both bounds go through Double.valueOf, so they have to be numeric strings.
     */
    private void setVipPrice(MoneyTextView discountPriceTextView, TextView originPriceTextView, ShopDetailBean shopDetail) {
        discountPriceTextView.setText(
                CommonUtils.joinIfDifferent(shopDetail.minGoodsUserDiscountPrice, shopDetail.maxGoodsUserDiscountPrice));
        if (Double.valueOf(shopDetail.salePriceMin) == 0.0 && Double.valueOf(shopDetail.salePriceMax) == 0.0) {
            originPriceTextView.setVisibility(View.GONE);
        }

        originPriceTextView.setText("¥" +
                CommonUtils.joinIfDifferent(shopDetail.salePriceMin, shopDetail.salePriceMax));
    }

    /**
     * Same pattern for regular prices: the sale range is the main price, and the original range is
     * the reference, hidden when both original bounds are zero.
     */
    private void setOriginPrice(MoneyTextView discountPriceTextView, TextView originPriceTextView, ShopDetailBean shopDetail) {
        discountPriceTextView.setText(CommonUtils.joinIfDifferent(shopDetail.salePriceMin, shopDetail.salePriceMax));
        if (Double.valueOf(shopDetail.originPriceMin) == 0.0 && Double.valueOf(shopDetail.originPriceMax) == 0.0) {
            originPriceTextView.setVisibility(View.GONE);
        }
        originPriceTextView.setText("原价 ¥" + CommonUtils.joinIfDifferent(shopDetail.originPriceMin, shopDetail.originPriceMax));
    }

    /**
     * Shows the exchange text without the money icon and the sale range as the original price.
     */
    private void setExchangePrice(MoneyTextView discountPriceTextView, TextView originPriceTextView, ShopDetailBean shopDetail) {
        discountPriceTextView.setIconVis(false);
        discountPriceTextView.setText(shopDetail.exchangeInfo);
        originPriceTextView.setText("原价 ¥" + CommonUtils.joinIfDifferent(shopDetail.salePriceMin, shopDetail.salePriceMax));
    }


    /**
     * Inflates one offer row into root: type 0 shows the maximum deductible amount, type 1 the
     * coupon text, type 2 the activity kind and title.
     */
    private void addDiscountItem(LinearLayout root, int type, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_discounts, root, false);
        TextView tv_type = view.findViewById(R.id.discounts_type);
        TextView tv_name = view.findViewById(R.id.discounts_name);
        TextView tv_info = view.findViewById(R.id.discounts_info);
        switch (type) {
            case 0:
                tv_name.setVisibility(View.GONE);
                tv_info.setText(CommonUtils.htmlWrap("¥" + couponInfo.atLleastDeductAmount, "领券最多可减 ", "", "#FF572A"));
                root.addView(view);
                break;
            case 1://优惠券
                tv_type.setText("领券");
                tv_info.setVisibility(View.GONE);
                tv_name.setText(couponInfo.couponInfo);
                tv_name.setTextColor(Color.parseColor("#FF572A"));
                tv_name.setBackgroundResource(R.drawable.shopcouponinfo_bg);
                root.addView(view);
                break;
            case 2://营销活动
                // Activity kind 0 shows full reduction, 1 full discount, and any other value full
                // gift.
                switch (shopDetail.discountDetailInfoVO.discountType) {
                    case 0:
                        tv_type.setText("满减");
                        break;
                    case 1:
                        tv_type.setText("满折");
                        break;
                    default:
                        tv_type.setText("满赠");
                        break;
                }

                tv_name.setVisibility(View.GONE);
                tv_info.setText(shopDetail.discountDetailInfoVO.activityTitle);
                root.addView(view);

                break;
        }
    }

    /**
     * Only scrolls with scrollDirection false update the tab. With evaTop 1050 and evaBottom 1450,
     * t 800 selects tab 0, t 1200 tab 1 and t 1500 tab 2.
     */
    private void updateTabByScroll(int t, boolean scrollDirection) {
        if (!scrollDirection){
           if(t<evaTop)  currentTab = 0;
            else if (t >= evaTop && t < evaBottom) currentTab = 1;
            else if (t >= evaBottom) currentTab = 2;
            // isTabScrolling is raised around setCurrentTab so the tab listener does not scroll
            // the page, and the catch clears it if the call throws.
            try{
                isTabScrolling=true;
                tablayout.setCurrentTab(currentTab);
                isTabScrolling=false;
            }catch (Exception e){
                e.printStackTrace();
                isTabScrolling=false;
            }
        }
    }


    /**
     * Location fallback when no saved address exists: on error code 0 the adcode is used as the
     * area for the delivery check and province, city and district are shown; other codes leave the
     * address text and delivery state unchanged.
     */
    @Override
    public void onResult(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            presenter.checkDispatchUsable(context, spuId, location.getAdCode(), String.valueOf(selectedHouseType==null?"":selectedHouseType.skuId),
                    selectedHouseType==null?"":selectedHouseType.skuPrice);
            tv_rec_ads.setText(location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
        }
    }



}
