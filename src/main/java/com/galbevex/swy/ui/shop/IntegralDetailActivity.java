/*
 * Shows the detail page of one points-exchange goods item and runs its exchange flow. initView
 * reads integralGoodsNo and goodsType from the intent and calls loadData. The ShopListPresenter
 * answers through onSuccess, keyed by a request code: 1, 94 or 95 for the detail, 4 for the SKU
 * list, 5 for the chosen SKU, 6 for addresses, 7 for add-to-cart, 8 for the delivery check and 9
 * for the purchase. The detail is bound into view stubs. Address, location and SKU changes all
 * call checkIntegralGoodsDispatchUsable, whose answer sets buyability through setBuyable. The spec
 * selector's add-cart listener checks points, builds sureOrder and requests the purchase, and code
 * 9 then opens the order confirmation screen.
 */
package com.galbevex.swy.ui.shop;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.entity.TabEntity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.IntegralShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.popup.HouseTypeView;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.order.downorder.IntegralGoodOrderSureActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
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
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The unchecked casts of the generic payload to List types in onSuccess are what this suppression
 * covers.
 */
@SuppressWarnings("unchecked")
public class IntegralDetailActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, LocationUtil.LocationCallback {

    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    @BindView(R.id.shopdetail_tv_param)
    TextView tv_param;
    @BindView(R.id.shopdetail_express)
    TextView tv_express;
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;
    @BindView(R.id.shopdetail_buy)
    TextView tv_buy;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;

    @BindView(R.id.tv_exchange_explain)
    TextView tv_exchange_explain;

    /**
     * Handed to the video player together with the play label in bindShopDetail.
     */
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;

    @BindView(R.id.statusBar)
    Space statusBar;

    /**
     * Last known favorite state. Taps compare it with collectIcon's checked state, and only a
     * difference leads to a favorite request after the debounce.
     */
    private boolean favorited;
    private ShopDetailVideoPlayer videoPlayer;
    private CheckedImageView collectIcon;
    private TextView collectLabel;
    /**
     * True only while selectTabByScroll calls setCurrentTab; it is reset on both the normal path
     * and the exception path.
     */
    private boolean tabSwitching;
    private PopupMenu popupMenu;
    /**
     * Scroll offsets that split the three tabs: y below the first selects tab 0, y from the first
     * up to the second selects tab 1, and y at or above the second selects tab 2.
     */
    private int tabBoundaryFirst;
    private int tabBoundarySecond;
    /**
     * Static, so every instance of this activity shares it. runInBackground creates it lazily and
     * onDestroy sets it back to null.
     */
    private static ExecutorService executorService;
    private int currentTab;

    /**
     * Null until request 1, 94 or 95 succeeds. share, param, kf and selectSpec return early while
     * it is null, but refresh, onResult and the code 6 branch read it directly, so they rely on
     * the detail having loaded first.
     */
    IntegralShopDetailBean shopDetail;
    /**
     * String form of shopDetail.goodsId, set when the detail arrives. It is parsed back to an
     * Integer for favorite requests and passed as is to load the SKU list.
     */
    private String goodsId;

    /**
     * Save-image dialog opened by a long press on a picture in the description. It is kept in a
     * field so the clicks inside its view can dismiss it.
     */
    private ChoiceDialog longImageDialog;
    /**
     * Camera-folder copy of a downloaded picture. It is written in onFinish and read again in the
     * UI-thread block that broadcasts the media scan.
     */
    private File savedImageFile;

    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    private BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder> skuRelAdapter;

    /**
     * Fetches the service phone number and shows it in a confirm dialog whose text comes from
     * htmlWrap. On confirm it asks for CALL_PHONE at runtime and, once granted, opens the dialer
     * with "tel:" plus the number; a denial does nothing. A failed fetch clears
     * CommonUtils.servicePhone.
     */
    private void callCustomerService() {
        RetrofitManager.getInstance().createService().getCachedWebsitePhone().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
            @Override
            protected void onSuccess(BaseBean data) {
                new HintDialog2(context, R.style.BaseDialog, CommonUtils.htmlWrap(((String) data.data), "请联系客服:", "", "#085ac8"), (dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) {
                        AndPermission.with(App.getAppContext()).runtime().permission("android.permission.CALL_PHONE").onGranted(list -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + data.data));
                            context.startActivity(intent);
                        }).onDenied(list -> {
                        }).start();
                    }
                }).show();
            }

            @Override
            protected void onFailure(ThdException ex) {
                CommonUtils.servicePhone = "";
            }
        });
    }

    /**
     * Throttled click. A logged-in user with a loaded detail gets shareToWeChat, which hands
     * product info to MeiqiaChatLauncher; a user who is not logged in is sent to the login screen.
     */
    @OnClick(2131299237)
    public void kf() {
        if (!ClickThrottle.isClickAllowed()) {
            //过快频繁操作将被拦截
            return;
        }
        if (UserManager.isLoggedIn()) {
            if (shopDetail != null) {
                shareToWeChat();
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    //菜单
    @OnClick(R.id.shopdetail_more)
    public void more() {
        // popupMenu is created in initPopupMenu during initView, so this click relies on initView
        // having run.
        popupMenu.show(ib_more);
    }

    /**
     * 初始化头部菜单
     */
    private void initPopupMenu() {
        // Builds the header menu whose item ids 0 to 3 drive the switch. Messages and followed
        // items go through startActivityIfLogin, home posts RxBus tag "1" with value "0" before
        // starting MainActivity, and search opens directly.
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        items.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        items.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(items);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        //通知首页切换
                        RxBus.get().post("1", "0");
                        startActivity(new Intent(context, MainActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, SearchActivity.class));
                        break;
                    case 3:
                        CommonUtils.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Each favorite tap pushes whether favorited differs from the icon. debounce passes on only
     * the last value after 250 ms without a new one. If that value is true, the main thread flips
     * favorited and sends one addFavorite request with type 3. Example: starting unfollowed, three
     * quick taps push true, false, true, and only the final true arrives, so one request is sent
     * and favorited becomes true. With two taps the last value is false and nothing is sent.
     */
    private void setupFavoriteDebounce() {
        eventSubject = PublishSubject.create();
        eventSubject.debounce(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Object>) event -> {
            boolean newState = (Boolean) event;
            if (newState && presenter != null) {
                favorited = !favorited;
                List<Integer> goodsIds = new ArrayList<>();
                goodsIds.add(Integer.valueOf(goodsId));
                presenter.addFavorite(context, goodsIds, 3);
            }
        });
    }

    /**
     * Requires a loaded shopDetail. An empty or missing image list sends an empty picture URL.
     */
    private void shareToWeChat() {
        // Keys read by MeiqiaChatLauncher: a fixed title, the SPU name as description, the first
        // image as picture and the goods page URL.
        Bundle bundle = new Bundle();
        bundle.putString("title", "优选商城");
        bundle.putString("description", shopDetail.spuDetailVo.spuName);
        bundle.putString("pic_url", ValidateUtils.isEmptyValue(shopDetail.spuDetailVo.spuImgList) ? "" : shopDetail.spuDetailVo.spuImgList.get(0).fileLocation);
        bundle.putString("product_url", UiConstants.URL_INTEGRAL_GOODS + shopDetail.integralGoodsNo);
        new MeiqiaChatLauncher((Activity) context, bundle);
    }

    //分享
    @OnClick(R.id.shopdetail_share)
    public void share() {
        // The CommonUtils globals are set before the login check, so they hold even when the user
        // is redirected to log in; onDestroy resets them.
        if (shopDetail == null) return;
        CommonUtils.dutiesDetailType = 4;
        CommonUtils.browsedItemId = goodsId;
        if (UserManager.isLoggedIn()) {
            new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, which -> {
                // Built from integralGoodsNo taken from the intent, not from shopDetail, plus the
                // user id and goodsType=3. which indexes SHARE_PLATFORM_NAMES: 3 is the long
                // image, 4 copies the link, and any other index goes to SocialShareUtils with
                // coverUrl, which stays null when the detail has no images.
                String url = UiConstants.URL_INTEGRAL_GOODS + this.integralGoodsNo + "&h5AppuserId=" + UserManager.getUserId() + "&goodsType=3";
                if (which == 3) {
                    //长图
                    ToastUtil.showShortSafe("长图生成中");
                    // IntegralDetailShowTask runs on the main thread 300 ms after the toast is
                    // queued, with this activity and the share URL.
                    new Handler().postDelayed(new IntegralDetailShowTask(this, url), 300);
                } else if (which == 4) {//复制链接
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", url);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShort("复制成功");
                } else {
                    SocialShareUtils.shareWebpageAsync(this, url, shopDetail.spuDetailVo.spuName,
                            R.string.house_share, coverUrl, which);
                }
            }).show();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Does nothing when bool is true. Example: with boundaries 800 and 2000, y = 1200 selects tab
     * 1 and y = 2000 selects tab 2.
     */
    private void selectTabByScroll(int y, boolean bool) {
        if (!bool) {
            if (y < tabBoundaryFirst) {
                currentTab = 0;
            } else if (y >= tabBoundaryFirst && y < tabBoundarySecond) {
                currentTab = 1;
            } else if (y >= tabBoundarySecond) {
                currentTab = 2;
            }
            tabSwitching = true;
            try {
                tablayout.setCurrentTab(currentTab);
                tabSwitching = false;
            } catch (Exception e) {
                e.printStackTrace();
                tabSwitching = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: a fullscreen video takes the back press first, then an open spec panel,
        // and only then does the activity finish.
        if (Jzvd.backPress()) return;
        if (specSelector.isShowing()) {
            specSelector.hide();
        } else {
            super.onBackPressed();
            if (collectIcon != null) {
                // After finishing, if the item is no longer followed and the intent's "type" is
                // "1", the position extra (default 0) is posted as a string on RxBus tag "11".
                if (!collectIcon.getChecked() && "1".equals(CommonUtils.getIntentString(this, "type"))) {
                    RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the globals that share() set, and drops the static executor so the next
        // runInBackground call builds a new one.
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        executorService = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all Jzvd playback whenever the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * RxBus tag "55" delivers one picture URL, which opens the viewer at index 0 with a
     * single-item list.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("55"))
    public void openImage(String pictureUrl) {
        ArrayList<String> list = new ArrayList<>();
        list.add(pictureUrl);
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", 0);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    /**
     * Runs FileDownloadTask on the single background thread. onFailure moves to the UI thread to
     * offer the system settings and show a failure toast. onFinish copies the temp file into
     * DCIM/Camera, named with the current millis plus ".jpg"; a failed copy reuses onFailure, and
     * a successful one broadcasts a media scan so the file is listed in the gallery.
     */
    private void downloadPicture(String pictureUrl) {
        runInBackground(new FileDownloadTask(this, pictureUrl, new FileCallback() {
            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    new AlertDialog.Builder(context)
                            .setMessage("需要开启权限才能使用此功能")
                            .setPositiveButton("设置", (dialog, which) -> {
                                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                            }).create().show();
                    ToastUtil.showShort("图片保存失败");
                });
            }

            @Override
            public void onFinish(File tempFile) {
                String s2 = Environment.getExternalStorageDirectory()
                        + File.separator
                        + Environment.DIRECTORY_DCIM
                        + File.separator
                        + "Camera"
                        + File.separator;
                savedImageFile = new File(s2, Calendar.getInstance().getTimeInMillis() + ".jpg");
                if (!FileUtils.copyFile(tempFile, savedImageFile)) {
                    onFailure();
                    return;
                }
                runOnUiThread(() -> {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(savedImageFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    ToastUtil.showShort("图片已成功保存到相册");
                });
            }
        }));
    }

    @OnClick(R.id.shopdetail_relative_param)
    public void param() {
        // Opens the properties dialog only for a loaded detail with a non-empty property list, and
        // only when the click throttle allows it.
        if (shopDetail != null && !ValidateUtils.isEmptyValue(shopDetail.spuDetailVo.goodsPropertiesVoList)) {
            if (ClickThrottle.isClickAllowed()) {
                new ChoiceDialog(context, shopDetail.spuDetailVo.goodsPropertiesVoList).show();
            }
        }
    }

    /**
     * Delivery address, taken from the first entry of code 6 or from RxBus tag "25". Code 9
     * serializes it into the order confirmation intent.
     */
    private AddressBean address;

    /**
     * Built in the add-cart listener just before the purchase request, and serialized by code 9.
     */
    private SureOrderBean.IntegralSureOrderBean sureOrder;

    /**
     * 地址列表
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

    /**
     * RxBus tag "25" delivers a chosen address. It is shown, and delivery is checked again for its
     * area; price and SKU id are sent as empty strings while no SKU has been chosen.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("25"))
    public void refresh(AddressBean address) {
        this.address = address;
        tv_rec_ads.setText(address.areaName + address.address);
        presenter.checkIntegralGoodsDispatchUsable(context, shopDetail.integralGoodsNo, selectedSku == null ? "" : selectedSku.skuPrice, address.areaNo, selectedSku == null ? "" : String.valueOf(selectedSku.skuId), shopDetail.spuDetailVo.spuId + "");
    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Follows the latest delivery check through setBuyable and is passed to specSelector.show.
     */
    private boolean canBuy = true;
    /**
     * SKU returned by request code 5 and marked with isExchange = 1. While it is null, the
     * delivery checks send empty price and SKU id.
     */
    private HouseType selectedSku;
    /**
     * Starts at 1 and is overwritten by the add-cart listener before any purchase request.
     */
    private int buyNum = 1;

    /**
     * buyType is 1 from the buy button and 0 from the spec row. While skuList is null, it only
     * requests the SKU list (code 4) and shows the panel. Later calls request the item for the
     * current selection (code 5) and install a confirm listener that updates the label and
     * requests again once every option is chosen.
     */
    private void selectSpec(int buyType) {
        if (shopDetail == null) return;
        if (skuList == null) {
            presenter.loadHouseTypesBySpuId(context, goodsId);
        } else {
            presenter.loadHouseTypeItems(context,
                    buyNum,
                    shopDetail.integralGoodsNo,
                    shopDetail.spuDetailVo.spuId + "",
                    specSelector.getSelectedIds());
            specSelector.setOnConfirmListener((texts, types, fully) -> {
                if (texts.length() > 0) {
                    // An empty selection text falls back to showing the count value followed by
                    // "件".
                    tv_specifica.setText("已选: " + texts);
                } else {
                    tv_specifica.setText(types + "件");
                }
                if (fully) {
                    //选择项完成
                    presenter.loadHouseTypeItems(context,
                            buyNum,
                            shopDetail.integralGoodsNo,
                            shopDetail.spuDetailVo.spuId + "",
                            specSelector.getSelectedIds());
                }
            });
        }
        specSelector.show(buyType, canBuy, null);
    }

    /**
     * Created in initView over linear_view. onBackPressed, selectSpec and the code 4, 5 and 7
     * branches use it without a null check.
     */
    private HouseTypeView specSelector;
    private List<HouseTypeBean> skuList;

    /**
     * Throttled. The buy button opens the panel with buyType 1 and the spec row with buyType 0.
     */
    @OnClick({R.id.shopdetail_relative_specifica, R.id.shopdetail_buy})
    public void specification(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            //过快频繁操作将被拦截
            return;
        }
        switch (view.getId()) {
            case R.id.shopdetail_buy:
                selectSpec(1);
                break;
            case R.id.shopdetail_relative_specifica:
                selectSpec(0);
                break;
        }
    }

    /**
     * One place that keeps canBuy, the buy button's enabled state, the no-delivery notice and the
     * selector's stock state (count 1) in step.
     */
    public void setBuyable(boolean buyable) {
        if (specSelector != null) {
            specSelector.updateStock(buyable, 1);
        }
        canBuy = buyable;
        tv_buy.setEnabled(buyable);
        tv_nosend.setVisibility(buyable ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Sets up the UI before loading: the status bar and icon tints, the debounce subject
        // before any favorite tap, the three tabs, and the intent extras before loadData reads
        // them. specSelector is built before initListener attaches its listener.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        StatusBarUtils.setStatusBar(this);
        ib_back.setColorFilter(Color.parseColor("#381B0B"));
        ib_share.setColorFilter(Color.parseColor("#381B0B"));
        ib_more.setColorFilter(Color.parseColor("#381B0B"));
        //初始颜色
        ib_back.getBackground().setAlpha(0);
        ib_share.getBackground().setAlpha(0);
        ib_more.getBackground().setAlpha(0);
        setupFavoriteDebounce();

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        //商品头部tab
        tabEntities.add(new TabEntity("商品"));
        tabEntities.add(new TabEntity("说明"));
        tabEntities.add(new TabEntity("详情"));
        tablayout.setTabData(tabEntities);

        integralGoodsNo = getIntent().getStringExtra("integralGoodsNo");
        goodsType = getIntent().getStringExtra("goodsType");
        specSelector = new HouseTypeView(context, linear_view);

        // Refreshes the user data 200 ms after setup, apart from the detail request.
        new Handler().postDelayed(() -> {
            presenter.refreshUser(context);
            presenter.refreshUserInfo(context);
        }, 200);

        loadData();
        initPopupMenu();
    }

    private String extraId;
    private String extraParam = "";
    private String integralGoodsNo;
    private String goodsType;

    @Override
    protected void loadData() {
        // An empty goodsType loads by code, otherwise by detail; both answer through onSuccess.
        showLoading();
        if (ValidateUtils.isEmptyValue(goodsType)) {
            presenter.loadIntegralDetailByCode(context, integralGoodsNo);
        } else {
            presenter.loadIntegralDetail(context, integralGoodsNo);
        }
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores its arguments and always passes true and the scrollview id to the base class.
        super.setLoadParams(true, R.id.scrollview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integraldetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    private String coverUrl;

    @Override
    public <T> void onSuccess(T data, int what) {
        // showSuccess runs for every code, including ones this switch does not handle.
        showSuccess();
        switch (what) {
            case 1:
            case 95:
            case 94:
                // Codes 94 and 95 still bind the detail, but first lock the buy button with the
                // off-shelf label and disable the spec row.
                if (what == 95 || what == 94) {
                    tv_buy.setClickable(false);
                    tv_buy.setEnabled(false);
                    tv_buy.setText("已下架");
                    tv_buy.setBackgroundResource(R.drawable.btn_shop_sell_out);
                    findViewById(R.id.shopdetail_relative_specifica).setEnabled(false);
                }
                shopDetail = (IntegralShopDetailBean) data;
                if (shopDetail != null) {
                    goodsId = String.valueOf(shopDetail.goodsId);
                    bindShopDetail(shopDetail);
                }
                break;
            case 4:
                // A null list leaves skuList null, so the next selectSpec call requests it again.
                skuList = ((List<HouseTypeBean>) data);
                if (skuList != null) {
                    specSelector.bindSpecList(skuList);
                }
                break;
            case 5:
                selectedSku = (HouseType) data;
                selectedSku.isExchange = 1;
                specSelector.bindHouseType(selectedSku);
                break;
            case 6:
                List<AddressBean> addressList = (List<AddressBean>) data;
                // With saved addresses, the first one is used and delivery is checked for it. With
                // none, the device location is requested, and onResult runs the check.
                if (!ValidateUtils.isEmptyValue(addressList)) {
                    address = addressList.get(0);
                    tv_rec_ads.setText(address.areaName + address.address);
                    presenter.checkIntegralGoodsDispatchUsable(context, shopDetail.integralGoodsNo,
                            selectedSku == null ? "" : selectedSku.skuPrice,
                            address.areaNo, selectedSku == null ? "" : String.valueOf(selectedSku.skuId),
                            shopDetail.spuDetailVo.spuId + "");
                } else {
                    LocationUtil.getInstance().requestLocation(context, this);
                }
                break;
            case 7: {
                ToastUtil.showShortSafe("加入购物车成功");
                specSelector.hide();
                /**
                 * 通知购物车刷新
                 */
                RxBus.get().post("27", "");
                break;
            }
            case 8:
                UsableDispatchBean usableDispatchBean = (UsableDispatchBean) data;
                if (usableDispatchBean != null) {
                    // A non-empty, non-zero freight is shown as a formatted price plus "元"; an
                    // empty value or one that parses to zero, such as "0.00", shows "包邮".
                    if (!ValidateUtils.isEmptyValue(usableDispatchBean.freightPrice) && Double.valueOf(usableDispatchBean.freightPrice) != 0) {
                        tv_express.setText(CommonUtils.formatPrice(usableDispatchBean.freightPrice) + "元");
                    } else {
                        tv_express.setText("包邮");
                    }
                    setBuyable(usableDispatchBean.isSupportDispatch);
                }
                break;
            case 9:
                // Reads address and sureOrder. sureOrder is built in the add-cart listener before
                // purchaseNowForIntegralGoods is called.
                Intent intent = new Intent(context, IntegralGoodOrderSureActivity.class);
                intent.putExtra("address", GsonUtils.toJson(address));
                intent.putExtra("infos", GsonUtils.toJson(sureOrder));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFailure(ThdException ex, int what) {
        // Every failure shows its message, but only the detail request (code 1) switches to the
        // error view; failures on 94, 95 and the other codes keep the current page.
        ToastUtil.showShortSafe(ex.message);
        if (what == 1) {
            showError();
        }
    }

    /**
     * A single-thread executor, so downloads run one at a time in the order they are submitted.
     */
    public void runInBackground(Runnable task) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(task);
    }

    @Override
    public void onError(ThdException ex) {

    }

    /**
     * Inflates the two stubs and fills in the banner, video, prices, title, web description,
     * favorite state and property summary. The exchange remark at the end is set even when the
     * stub branch is skipped.
     */
    private void bindShopDetail(IntegralShopDetailBean data) {
        if (viewStub_shopinfo != null) {
            View inflate = viewStub_shopinfo.inflate();
            Banner banner = inflate.findViewById(R.id.banner);
            videoPlayer = inflate.findViewById(R.id.jz_video);
            TextView tv_play = inflate.findViewById(R.id.tv_play);
            MoneyTextView money1 = inflate.findViewById(R.id.shopdetail_newmoney);
            TextView money2 = inflate.findViewById(R.id.shopdetail_oldmoney);
            TextView title = inflate.findViewById(R.id.shopdetail_title);
            collectIcon = inflate.findViewById(R.id.shopdetail_iv_collect);
            collectLabel = inflate.findViewById(R.id.shopdetail_tv_collect);
            inflate.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {
                        if (!UserManager.isLoggedIn()) {
                            startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        // The icon toggles at once for feedback, while the request waits for the
                        // debounce in setupFavoriteDebounce.
                        if (collectIcon.getChecked()) {
                            collectIcon.setImageRes(R.drawable.shop_focus, false);
                            collectLabel.setText("关注");
                        } else {
                            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                            collectLabel.setText("已关注");
                        }
                        eventSubject.onNext(favorited != collectIcon.getChecked());
                    }
                }
            });
            List<BannerBean> spuImgList = data.spuDetailVo.spuImgList;
            // A null image list leaves the banner empty and coverUrl null. A tap on a banner item
            // opens the viewer at that index with every image URL.
            if (spuImgList != null) {
                ArrayList<String> imgs = new ArrayList<>();
                for (int j = 0; j < data.spuDetailVo.spuImgList.size(); ++j) {
                    imgs.add(data.spuDetailVo.spuImgList.get(j).fileLocation);
                }
                banner.setOnItemClickListener(position -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", imgs);
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                });
                banner.setAutoPlay(false).setIndicatorStyle(2)
                        .setIndicatorGravity(7)
                        .setImagesAndHolder(data.spuDetailVo.spuImgList, (BannerHolder::new))
                        .start();
                if (data.spuDetailVo.spuImgList.size() > 0) {
                    coverUrl = data.spuDetailVo.spuImgList.get(0).fileLocation;
                    SocialShareUtils.doNothing(coverUrl);
                }
            }
            // Video is set up only for a non-empty coverVideo. Its URL goes through the app's
            // video cache proxy as the single "高清" source at index 0, and a duration of 0 leaves
            // the play label empty.
            if (!ValidateUtils.isEmptyValue(data.spuDetailVo.coverVideo)) {
                tv_play.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(tv_play, cancelVideo);
                int durationMilli = data.spuDetailVo.videoDuration;
                tv_play.setText(durationMilli == 0 ? "" : DateUtils.formatMinutesSeconds(durationMilli));
                LinkedHashMap<String, String> videoUrl = new LinkedHashMap<>();
                videoUrl.put("高清", App.getVideoCacheProxy(this).getProxyUrl(data.spuDetailVo.coverVideo));
                JZDataSource dataSource = new JZDataSource(videoUrl, "");
                dataSource.currentUrlIndex = 0;
                videoPlayer.setUp(dataSource, 0, FullscreenPlayer.class);
            } else {
                tv_play.setVisibility(View.GONE);
            }
            money2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            bindPrice(money1, money2, data);

            title.setText(data.spuDetailVo.spuName);
            // Repeats the outer check, so inside this branch the web stub is always inflated.
            if (viewStub_shopinfo != null) {
                inflate = viewStub_web.inflate();

                MyWebView webView = inflate.findViewById(R.id.shopdetail_web);
                String content = CommonUtils.newlineToBr(data.spuDetailVo.detailDesc);
                webView.loadHtmlContent(content);
                webView.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");
                // A long press on an image opens the save dialog. The image URL is stored as the
                // label's hint and read back on click to start the download. Returning true
                // consumes every long press, image or not.
                webView.setOnLongClickListener(v -> {
                    WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String imageUrl = hitTestResult.getExtra();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            View view1 = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                            TextView tv = view1.findViewById(R.id.download_picture_view_tv);
                            view1.setOnClickListener(v1 -> {
                                if (longImageDialog != null) {
                                    longImageDialog.dismiss();
                                }
                            });
                            tv.setHint(imageUrl);
                            tv.setOnClickListener(v1 -> {
                                downloadPicture(tv.getHint().toString());
                                if (longImageDialog != null) {
                                    longImageDialog.dismiss();
                                }
                            });
                            longImageDialog = new ChoiceDialog(context, view1);
                            longImageDialog.show();
                        }
                    }
                    return true;
                });
            }
            // Only 0 and 1 set favorited and the icon; any other value leaves both as they were.
            if (data.isFavorited == 0) {
                favorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectLabel.setText("关注");
            } else if (data.isFavorited == 1) {
                favorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectLabel.setText("已关注");
            }

            if (!ValidateUtils.isEmptyValue(data.spuDetailVo.goodsPropertiesVoList)) {
                StringBuilder builder = new StringBuilder();
                // Only the first two filterName values are joined, with no separator; a list of
                // "A", "B", "C" shows "AB".
                for (int i = 0; i < data.spuDetailVo.goodsPropertiesVoList.size(); i++) {
                    // 最多展示前两个属性
                    if (i <= 1) {
                        builder.append(data.spuDetailVo.goodsPropertiesVoList.get(i).filterName);
                    }
                }
                tv_param.setText(builder.toString());
            } else {
                relative_param.setVisibility(View.GONE);
            }
        }

        tv_exchange_explain.setText(data.integralExchangeRemark);
    }

    /**
     * The priceStr text goes in without the currency icon. The struck-through original price is
     * hidden when both origin bounds parse to 0, but its text is still set from joinIfDifferent of
     * the minimum and maximum.
     */
    private void bindPrice(MoneyTextView money1, TextView money2, IntegralShopDetailBean data) {
        money1.setIconVis(false);
        money1.setText(data.priceStr);
        if (Double.valueOf(data.spuDetailVo.originPriceMin) == 0 && Double.valueOf(data.spuDetailVo.originPriceMax) == 0) {
            money2.setVisibility(View.GONE);
        }
        IntegralShopDetailBean.SpuDetailVoBean spuDetailVo = data.spuDetailVo;
        money2.setText("价格 ¥" + CommonUtils.joinIfDifferent(spuDetailVo.originPriceMin, spuDetailVo.originPriceMax));

    }

    @Override
    public void onResult(AMapLocation addressInfo) {
        // Only a zero error code counts as a fix. The location's adCode then serves as the area
        // for the delivery check, and province, city and district are shown.
        if (addressInfo.getErrorCode() == 0) {
            presenter.checkIntegralGoodsDispatchUsable(context, shopDetail.integralGoodsNo,
                    selectedSku == null ? "" : selectedSku.skuPrice,
                    addressInfo.getAdCode(), selectedSku == null ? "" : String.valueOf(selectedSku.skuId), shopDetail.spuDetailVo.spuId + "");
            tv_rec_ads.setText(addressInfo.getProvince() + " " + addressInfo.getCity() + " " + addressInfo.getDistrict());
        }
    }

    @Override
    protected void initListener() {
        // Mode 1 buys. When both values are present and the user's points are below the unit
        // points times buyNum, it stops; for example, 500 points against 200 × 3 = 600 shows the
        // shortage toast. Otherwise checkLoginAndRun builds sureOrder and requests the purchase,
        // which returns as code 9. Any other mode only hides the selector.
        specSelector.setOnAddCartListener((type, buyNum, mode) -> {
            this.buyNum = buyNum;
            if (mode == 1) {
                if (!ValidateUtils.isEmptyValue(UserManager.getCurrentUser().exchangeIntegral) && !ValidateUtils.isEmptyValue(type.exchangeIntegralStr) && Double.valueOf(UserManager.getCurrentUser().exchangeIntegral) < (Double.valueOf(type.exchangeIntegralStr) * this.buyNum)) {
                    //积分不足，不能兑换
                    ToastUtil.showShortSafe("当前账户积分不足");
                    return;
                }
                CommonUtils.checkLoginAndRun(context, String.valueOf(0), aBoolean -> {
                    sureOrder = new SureOrderBean.IntegralSureOrderBean();
                    sureOrder.buyNum = this.buyNum;
                    sureOrder.skuId = type.skuId;
                    sureOrder.goodsId = shopDetail.goodsId;
                    presenter.purchaseNowForIntegralGoods(context, shopDetail.integralGoodsNo, this.buyNum, type.skuId);
                });
            } else {
                specSelector.hide();
            }
        });
    }
}
