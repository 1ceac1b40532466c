/*
 * Shows the detail page of a gift-bundle item and lets the user favorite, share, chat about and
 * buy it. The presenter returns every result to onSuccess, which branches on a type code. The
 * first detail result inflates two view stubs and fills in prices, banner, video, gifts, reviews,
 * the HTML description and the bundled items. A saved address, a picked address or a location fix
 * supplies an area code for the freight check, and its answer enables or disables buying. A
 * purchase confirmed in the quantity popup is sent to the presenter, and its result opens order
 * confirmation with the stored address and order.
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.popup.BigGiftHouseTypeView;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.ui.evaluate.EvaluateListActivity;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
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
 * Implements both the presenter callback and the location callback, and the two flows share the
 * fields shopDetail, areaNo and address. Either flow may finish first, so each one checks whether
 * the other's data is already there before it starts the freight query.
 */
public class BigGiftDetailActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, LocationUtil.LocationCallback {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.go_buyText)
    TextView go_buyText;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.shopdetail_express)
    TextView tv_express;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.discounts_info)
    TextView discounts_info;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.shopdetail_discounts)
    RelativeLayout shopdetail_discounts;
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;
    /**
     * Replaced on each detail result in onSuccess and null until the first one arrives, so click
     * handlers check it before they read any field.
     */
    BigGiftShopDetailBean shopDetail;
    /**
     * Favorite state that the server last reported or that the debounced subject last flipped. A
     * tap compares it with the icon's checked state to decide whether a request is needed at all.
     */
    private boolean favorited;
    /**
     * Intent extra naming the bundle; it is sent with both kinds of detail request and is also put
     * into the share link.
     */
    private String comboGoodsNo;
    private ShopDetailVideoPlayer videoPlayer;
    /**
     * Decimal string of shopDetail.goodsId, set on each detail result. It is passed to the review
     * list and the browsed-item marker, and parsed back with Integer.valueOf for the favorite
     * request.
     */
    private String spuId;
    private ChoiceDialog shareDialog;
    private boolean tabClicked;
    private int scrollOffset;
    private int position;
    private List<HouseTypeBean> houseTypes;
    /**
     * Created in initView over linear_view. initEvent attaches the buy listener to it and
     * onBackPressed calls it without a null check, so it must exist before either runs.
     */
    private BigGiftHouseTypeView specPopup;
    private PopupMenu popupMenu;
    /**
     * Null until bindShopDetail inflates the info stub; onBackPressed checks for null before
     * reading it.
     */
    private CheckedImageView collectIcon;
    private TextView collectText;
    private String coverImg;
    /**
     * Delivery flag from the last freight check. It starts true so the popup allows buying before
     * any check returns, and it is passed to the popup each time it opens.
     */
    private boolean buyable = true;
    private File photoFile;
    /**
     * Quantity last confirmed in the popup, 1 by default; it is copied into giftOrder and sent
     * with the purchase request.
     */
    private int buyNum = 1;
    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    private BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder> skuAdapter;
    /**
     * Built when a purchase is confirmed, then serialized to JSON for the order page once the
     * purchase result (type 9) arrives.
     */
    private SureOrderBean.GiftSureOrderBean giftOrder;
    /**
     * First saved address, or the one posted on tag "25"; it is serialized to JSON for the order
     * page.
     */
    private AddressBean address;
    private int pageIndex3;
    private String comboNo;
    /**
     * Intent extra that chooses the detail request in loadData: an empty value selects the by-spu
     * request.
     */
    private String goodsType;
    /**
     * Area code from the saved address or the location fix, used for the freight query once
     * detail has loaded.
     */
    private String areaNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biggiftdetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Fetches the service phone number and shows it in a confirm dialog. On confirm it asks for
     * the CALL_PHONE permission and, once granted, opens the dialer with the number; denial does
     * nothing. A failed fetch clears the number cached in CommonUtils.
     */
    private void showServicePhoneDialog() {
        RetrofitManager.getInstance().createService().getWebsitePhone()
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
            @Override
            protected void onSuccess(BaseBean bean) {
                // bean.data is cast to String and used twice: in the dialog text and, below, after
                // "tel:" in the dialer URI.
                new HintDialog2(context, R.style.BaseDialog, CommonUtils.htmlWrap((String) bean.data, "请联系客服:", "", "#085ac8"), (dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) {
                        com.yanzhenjie.permission.AndPermission.with(App.getAppContext()).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(permissions -> {
                            Intent intent = new Intent();
                            //系统默认的action，用来打开默认的电话界面
                            intent.setAction(Intent.ACTION_DIAL);
                            //需要拨打的号码
                            intent.setData(Uri.parse("tel:" + bean.data));
                            context.startActivity(intent);
                        }).onDenied(permissions -> {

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
     * Builds the overflow menu with four entries. The click handler switches on the id each
     * PopupItem was built with (0 to 3), not on the index argument, so reordering the list keeps
     * each action tied to its entry.
     */
    private void initPopupMenu() {
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        items.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        items.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(items);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int index) {
                int id = item.id;
                if (id == 0) {
                    CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                } else if (id == 1) {
                    RxBus.get().post("1", "0");
                    startActivity(new Intent(context, MainActivity.class));
                } else if (id == 2) {
                    startActivity(new Intent(context, SearchActivity.class));
                } else if (id == 3) {
                    CommonUtils.startActivityIfLogin(context, CollectActivity.class);
                }
            }
        });
    }

    /**
     * Opens the address page with type 1 for a logged-in user and the login page otherwise. The
     * result of the address page is not read here; refresh handles any address posted on tag "25".
     */
    @OnClick(R.id.shopdetail_address)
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

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        StatusBarUtils.setStatusBar(this);
        ib_back.setColorFilter(Color.parseColor("#381B0B"));
        ib_share.setColorFilter(Color.parseColor("#381B0B"));
        ib_more.setColorFilter(Color.parseColor("#381B0B"));
        ib_back.getBackground().setAlpha(0);
        ib_share.getBackground().setAlpha(0);
        ib_more.getBackground().setAlpha(0);
        initCollectSubject();
        // Both extras must be read before loadData runs, because it sends comboGoodsNo and
        // branches on goodsType.
        comboGoodsNo = getIntent().getStringExtra("comboGoodsNo");
        goodsType = getIntent().getStringExtra("goodsType");
        specPopup = new BigGiftHouseTypeView(context, linear_view);
        // The address request is posted 200 ms later, so the detail request below goes out first.
        // The two results can still return in either order, which is why each branch in onSuccess
        // checks for the other's data.
        new Handler().postDelayed(() -> {
            presenter.loadAddresses(context);
        }, 200);
        loadData();
        initPopupMenu();
    }

    /**
     * Opens chat only for a logged-in user, and only once detail has loaded, because the chat
     * bundle reads shopDetail fields. ClickThrottle drops rapid repeat taps.
     */
    @OnClick(R.id.shopdetail_kf)
    public void kf() {
        if (ClickThrottle.isClickAllowed()) {
            if (UserManager.isLoggedIn()) {
                if (shopDetail != null)
                    openCustomerService();
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }

        }
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        popupMenu.show(ib_more);
    }

    /**
     * Opens the review list for the current spuId with goodsType 2; spuId stays null until a
     * detail result has arrived.
     */
    @OnClick(2131299282)
    public void morepj() {
        if (ClickThrottle.isClickAllowed()) {
            Intent intent = new Intent(context, EvaluateListActivity.class);
            intent.putExtra("spuId", spuId);
            intent.putExtra("goodsType", 2);
            startActivity(intent);
        }
    }

    /**
     * Back first lets the video player handle it (for example, leaving fullscreen), then closes an
     * open quantity popup, and only otherwise leaves the page. On leaving, if the page was opened
     * with type "1" and the item is left unfavorited, the intent's position (default 0) is posted
     * as a string on tag "11".
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }

        if (specPopup.isShowing()) {
            specPopup.hide();
        } else {
            super.onBackPressed();
            if (collectIcon != null && !collectIcon.getChecked()) {
                if ("1".equals(CommonUtils.getIntentString(BigGiftDetailActivity.this, "type")))
                    RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
            }
        }
    }

    /**
     * Resets the shared CommonUtils markers that share sets, and drops the static executor
     * reference so the next runOnExecutor creates a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        executor = null;
    }

    /**
     * Releases every video player when the page leaves the foreground, so playback does not
     * continue in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Receives an image URL on tag "55" and opens the photo viewer on that single image at
     * position 0, using the same transition as the banner.
     */
    @Subscribe(tags = {@Tag("55")}, thread = EventThread.MAIN_THREAD)
    public void openImage(String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", 0);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    //商品收藏
    private void initCollectSubject() {
        // Taps that arrive within 250 ms of each other collapse to the last one, so a burst of
        // taps sends at most one request. A true value means the icon now differs from favorited;
        // the code then flips favorited and sends the id parsed from spuId to addFavorite with 2.
        // Example: favorited is false, the user taps on (false != true gives true) and then off
        // (false != false gives false) quickly; only false is delivered, so nothing is sent.
        eventSubject = PublishSubject.create();
        eventSubject.debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if ((boolean) o) {
                        if (presenter != null) {
                            favorited = !favorited;
                            List<Integer> list = new ArrayList<>();
                            list.add(Integer.valueOf(spuId));
                            presenter.addFavorite(context, list, 2);
                        }
                    }
                });
    }

    //带商品信息打开客服会话
    private void openCustomerService() {
        // Packs the bundle name, cover image and a page link (URL_COMBO_GOODS followed by
        // comboGoodsNo) for the chat launcher. It reads shopDetail directly, so the caller must
        // check that it is non-null.
        Bundle bundle = new Bundle();
        bundle.putString("title", "优享商城");
        bundle.putString("description", shopDetail.comboGoodsName);
        bundle.putString("pic_url", shopDetail.coverImg);
        bundle.putString("product_url", UiConstants.URL_COMBO_GOODS + shopDetail.comboGoodsNo);
        new MeiqiaChatLauncher(((Activity) context), bundle);
    }

    @Override
    protected void loadData() {
        // Shows the loading state first; onSuccess clears it and onFailure shows the error state
        // when a type 1 load fails.
        showLoading();
        if (ValidateUtils.isEmptyValue(goodsType))
            presenter.loadBigGiftDetailBySpu(context, comboGoodsNo);
        else
            presenter.loadBigGiftDetail(context, comboGoodsNo);
    }

    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void refresh(AddressBean bean) {
        address = bean;
        tv_rec_ads.setText(bean.areaName + bean.address);
        presenter.checkComboGoodsDispatchUsable(context, shopDetail.comboGoodsNo, shopDetail.retailPrice + "", bean.areaNo);
    }

    @OnClick(R.id.shopdetail_share)
    public void share() {
        if (shopDetail != null) {
            CommonUtils.dutiesDetailType = 4;
            CommonUtils.browsedItemId = spuId;
            if (UserManager.isLoggedIn())
                new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, (flag) -> {
                    String surl = UiConstants.URL_COMBO_GOODS + comboGoodsNo + "&h5AppuserId=" + UserManager.getUserId() + "&goodsType=2";
                    if (flag == 3) {
                        ToastUtil.showShortSafe("长图生成中");
                        new Handler().postDelayed(new ShowDialogTask(this, surl), 300);
                    } else if (flag == 4) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", surl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShort("复制成功");
                    } else
                        SocialShareUtils.shareWebpageAsync(BigGiftDetailActivity.this, surl, shopDetail.comboGoodsName, R.string.house_share, coverImg, flag);
                }).show();
            else context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick({R.id.shopdetail_relative_specifica, R.id.shopdetail_buy, R.id.shopdetail_discounts})
    public void specification(View view) {
        if (ClickThrottle.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.shopdetail_relative_specifica:
                    showSpecification(0);
                    break;

                case R.id.shopdetail_discounts:
                    new ChoiceDialog(context, giftInfo).show();
                    break;

                case R.id.shopdetail_buy:
                    showSpecification(1);
                    break;
            }
        }

    }

    /**
     * The popup opens even when delivery is unavailable, with buyable passed along. The price it
     * shows is rightsPrice when the item has the gift preferential and retailPrice otherwise,
     * together with the cover image and remaining stock.
     */
    private void showSpecification(int i) {
        if (shopDetail == null)
            return;
        specPopup.show(i, buyable);
        if (shopDetail.flagHaveGiftPreferential)
            specPopup.bind(shopDetail.coverImg, shopDetail.rightsPrice, shopDetail.remainRepertory);
        else
            specPopup.bind(shopDetail.coverImg, shopDetail.retailPrice, shopDetail.remainRepertory);
    }

    /**
     * Applies the delivery flag from the freight check. False disables the buy bar and shows the
     * no-delivery notice, true does the reverse, and the value is kept for the next time the popup
     * opens.
     */
    public void setBuyEnabled(boolean flag) {
        buyable = flag;
        tv_buy.setEnabled(flag);
        tv_nosend.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        // Every confirmation from the popup updates the chosen-count label and buyNum. Type 1 also
        // goes through the login check, then stores the quantity and goods id in giftOrder and
        // requests the purchase; the type 9 result of that request opens the order page.
        specPopup.setOnBuyListener((num, type) -> {
            tv_specifica.setText("已选" + num + "件");
            buyNum = num;
            if (type == 1)
                CommonUtils.checkLoginAndRun(context, String.valueOf(0), (isLoggedIn) -> {
                    giftOrder = new SureOrderBean.GiftSureOrderBean();
                    giftOrder.buyNum = buyNum;
                    giftOrder.goodsId = shopDetail.goodsId;
                    presenter.purchaseNowForComboGoods(context, shopDetail.comboGoodsNo, buyNum);
                });
        });
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the params it receives and always passes true and the scroll view id to the base
        // class.
        super.setLoadParams(true, R.id.scrollview);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    /**
     * Static, so all instances share it. It is created lazily in runOnExecutor and set to null in
     * onDestroy.
     */
    private static ExecutorService executor;

    /**
     * Downloads the image at surl on the executor thread. If that succeeds, the file is copied
     * into DCIM/Camera under the current time in milliseconds plus ".jpg", a media-scan broadcast
     * is sent for it, and a toast confirms the save. A failed copy takes the same failure path as
     * a failed download: a settings dialog about permissions and a failure toast, both shown on
     * the UI thread.
     */
    private void savePicture(String surl) {
        runOnExecutor(new FileDownloadTask(this, surl, new FileCallback() {
            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    new androidx.appcompat.app.AlertDialog.Builder(context)
                            .setMessage("需要开启权限才能使用此功能")
                            .setPositiveButton("设置", new SettingsClickListener(this))
                            .setNegativeButton("取消", new DialogClickListener(this)).create().show();

                    ToastUtil.showShort("图片保存失败");
                });
            }

            @Override
            public void onFinish(File file) {
                // Runs on the download thread, so only the file copy happens here; the broadcast
                // and the toast are posted back to the UI thread.
                String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                photoFile = new File(path, Calendar.getInstance().getTimeInMillis() + ".jpg");
                if (!FileUtils.copyFile(file, photoFile)) {
                    onFailure();
                    return;
                }
                runOnUiThread(() -> {

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(photoFile));
                    context.sendBroadcast(intent);
                    ToastUtil.showShort("图片已成功保存到相册");
                });
            }
        }));
    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // Runs for every result type, so the loading state is cleared before the branch below.
        showSuccess();

        // Types 94 and 95 bind the same detail as type 1, but first disable the buy bar and the
        // spec row and show the off-shelf label. bindShopDetail then skips the price block for
        // these types, so that label is not overwritten.
        if (type == 1 || type == 95 || type == 94) {//加载或者刷新数据
            if (type == 95 || type == 94) {
                tv_buy.setClickable(false);
                tv_buy.setEnabled(false);
                go_buyText.setText("已下架");
                tv_buy.setBackgroundResource(R.drawable.btn_shop_sell_out);
                findViewById(R.id.shopdetail_relative_specifica).setEnabled(false);
            }
            shopDetail = (BigGiftShopDetailBean) data;
            if (shopDetail != null) {
                spuId = String.valueOf(shopDetail.goodsId);
                bindShopDetail(shopDetail, type);
                // If an area code already came from the address list or a location fix, the
                // freight check runs now; otherwise it runs when that code arrives.
                if (areaNo != null)
                    presenter.checkComboGoodsDispatchUsable(context, shopDetail.comboGoodsNo, shopDetail.retailPrice + "", areaNo);
            }

        } else if (type == 6) {//收货地址
            // Type 6 carries the saved addresses, and the first one is used. With none saved, the
            // device location is requested and onResult supplies the area code instead.
            List<AddressBean> alist = (List<AddressBean>) data;
            if (!ValidateUtils.isEmptyValue(alist)) {
                address = alist.get(0);
                tv_rec_ads.setText(address.areaName + address.address);
                areaNo = address.areaNo;
                if (shopDetail != null)
                    presenter.checkComboGoodsDispatchUsable(context, shopDetail.comboGoodsNo, shopDetail.retailPrice + "", address.areaNo);
            } else {
                LocationUtil.getInstance().requestLocation(context,this);
            }
        } else if (type == 7) {
            ToastUtil.showShortSafe("加入购物车成功");
            specPopup.hide();
            RxBus.get().post("27", "");
        } else if (type == 8) {
            UsableDispatchBean bean = (UsableDispatchBean) data;
            if (bean != null) {
                // An empty or zero freight price shows free shipping. For example, "0.00" parses
                // to 0 and shows 包邮, while "8" is passed through formatPrice and shown with 元
                // appended.
                if (ValidateUtils.isEmptyValue(bean.freightPrice) || Double.valueOf(bean.freightPrice) == 0)
                    tv_express.setText("包邮");
                else
                    tv_express.setText(CommonUtils.formatPrice(bean.freightPrice) + "元");
                // A false isSupportDispatch disables buying and shows the no-delivery notice.
                setBuyEnabled(bean.isSupportDispatch);
            }
        } else if (type == 9) {
            // Type 9 is the purchase result. It opens order confirmation with address and
            // giftOrder as JSON and the store id as a string; address is still null if no address
            // was loaded or picked.
            Intent intent = new Intent(context, GiftGoodOrderSureActivity.class);
            intent.putExtra("address", GsonUtils.toJson(address));
            intent.putExtra("infos", GsonUtils.toJson(giftOrder));
            intent.putExtra("storeId", String.valueOf(shopDetail.storeId));
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(ThdException e, int type) {
        // Every failure shows its message as a toast, but only a failed detail load (type 1)
        // switches the page to the error state.
        ToastUtil.showShortSafe(e.message);
        if (type == 1)
            showError();
    }

    private void bindShopDetail(BigGiftShopDetailBean shopDetail, int type) {
        // Inflates the info stub and the description stub and binds the whole page from one detail
        // result. The views are looked up in the inflated tree because they do not exist before
        // inflate.
        if (viewStub_shopinfo != null) {
            View root = viewStub_shopinfo.inflate();
            Banner banner = root.findViewById(R.id.banner);
            videoPlayer = root.findViewById(R.id.jz_video);
            TextView tvPlay = root.findViewById(R.id.tv_play);
            LinearLayout ll_novip = root.findViewById(R.id.ll_novip);
            LinearLayout ll_openVip = root.findViewById(R.id.ll_openVip);
            TextView tv_vipPrice = root.findViewById(R.id.tv_vipPrice);
            TextView tv_toOpenVip = root.findViewById(R.id.tv_toOpenVip);
            TextView tv_vipPrice_tip = root.findViewById(R.id.tv_vipPrice_tip);
            LinearLayout ll_openPartner = root.findViewById(R.id.ll_openPartner);
            MoneyTextView newmoney = root.findViewById(R.id.shopdetail_newmoney);
            TextView oldmoney = root.findViewById(R.id.shopdetail_oldmoney);
            TextView title = root.findViewById(R.id.shopdetail_title);
            collectIcon = root.findViewById(R.id.shopdetail_iv_collect);
            collectText = root.findViewById(R.id.shopdetail_tv_collect);
            // A tap by a logged-in user flips the icon and label at once, then emits whether the
            // icon now differs from favorited. The request itself waits for the debounce in
            // initCollectSubject.
            root.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopDetail != null) {
                        if (!UserManager.isLoggedIn()) {
                            startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        if (collectIcon.getChecked()) {
                            collectIcon.setImageRes(R.drawable.shop_focus, false);
                            collectText.setText("关注");
                        } else {
                            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                            collectText.setText("已关注");
                        }

                        eventSubject.onNext(favorited != collectIcon.getChecked());
                    }
                }
            });
            // Collects every cover URL so that tapping the banner opens the photo viewer at the
            // tapped index over the full list.
            if (shopDetail.coverImgs != null) {
                ArrayList<String> coverImgUrls = new ArrayList<>();
                for (int i = 0; i < shopDetail.coverImgs.size(); i++) {
                    coverImgUrls.add(shopDetail.coverImgs.get(i).fileLocation);
                }
                banner.setOnItemClickListener((int position) -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", coverImgUrls);
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);

                });
                banner.setAutoPlay(false).setIndicatorStyle(6).setIndicatorGravity(6)
                        .setImagesAndHolder(shopDetail.coverImgs, BannerHolder::new).start();
                // coverImg, the share thumbnail used in share, is set only when coverImgs is
                // present.
                SocialShareUtils.doNothing(coverImg = shopDetail.coverImg);
            }
            if (!ValidateUtils.isEmptyValue(shopDetail.coverVideo)) {
                tvPlay.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(tvPlay, cancelVideo);
                int videoDuration = shopDetail.videoDuration;
                // A zero duration leaves the play label empty instead of showing a formatted zero.
                tvPlay.setText(videoDuration == 0 ? "" : DateUtils.formatDuration(videoDuration));
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // A single source labelled "高清" is registered, and its index is set to 0 below.
                // The URL is the value App.getVideoCacheProxy(this) returns for coverVideo.
                map.put("高清", App.getVideoCacheProxy(this).getProxyUrl(shopDetail.coverVideo));
                final JZDataSource dataSource = new JZDataSource(map, "");
                dataSource.currentUrlIndex = 0;
                videoPlayer.setUp(dataSource, 0, FullscreenPlayer.class);

            } else {
                tvPlay.setVisibility(View.GONE);
            }
            // Off-shelf types skip this whole block. With the gift preferential, rightsPrice
            // becomes the main price in the rights style. Otherwise retailPrice is shown with
            // rightsPrice as a hint, plus either the membership prompt when flagUpgradeReminder is
            // set, or the partner entry for a logged-in user whose userIdentify is empty.
            if (type == 94 || type == 95) {
            }else if (shopDetail.flagHaveGiftPreferential==true) {
                tv_vipPrice_tip.setText("权益价");
                newmoney.setTextColor(Color.parseColor("#C9934B"));
                newmoney.setText(CommonUtils.formatPrice(shopDetail.rightsPrice));
                tv_buy.setBackgroundResource(R.drawable.detail_buy_equity_bg);
                go_buyText.setText("权益价购买");
                go_buyText.setTextColor(Color.parseColor("#3F2501"));
            } else {
                tv_vipPrice_tip.setText("权益价¥" + CommonUtils.formatPrice(shopDetail.rightsPrice));
                if (shopDetail.flagUpgradeReminder) {
                    ll_openVip.setVisibility(View.VISIBLE);
                    tv_vipPrice.setText(CommonUtils.htmlWrap(CommonUtils.trimZeros(shopDetail.rightsPrice), "开通会员", "元超值礼包带回家", "#FF572A"));
                    tv_toOpenVip.setOnClickListener(v -> {
                        if (UserManager.isLoggedIn()) {
                            Intent intent = new Intent(context, VipClubActivity.class);
                            intent.putExtra("mCurrent", 2);
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    });
                } else if (UserManager.isLoggedIn() && ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify)) {
                    ll_openPartner.setVisibility(View.VISIBLE);
                    ll_openPartner.setOnClickListener(v -> {
                        CommonUtils.startActivityIfLogin(context, PartnerEquityActivity.class);
                    });
                }
                tv_buy.setBackgroundResource(R.drawable.swy_bt_bg_2);
                newmoney.setText(CommonUtils.formatPrice(shopDetail.retailPrice));
                go_buyText.setText("立即购买");
                go_buyText.setTextColor(getResources().getColor(R.color.white));
            }
            oldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldmoney.setText("原价" + CommonUtils.formatPrice(shopDetail.originPrice));
            title.setText(shopDetail.comboGoodsName);

            //礼品
            if (!ValidateUtils.isEmptyValue(shopDetail.giftGoodsVos)) {
                shopdetail_discounts.setVisibility(View.VISIBLE);
                view_bg.setVisibility(View.VISIBLE);
                // giftInfo is rebuilt from scratch with one "name X count" line per gift. For
                // gifts A×1 and B×2 it reads "A X 1\nB X 2\n", the same text the discounts dialog
                // shows.
                giftInfo = "";
                for (BigGiftShopDetailBean.GiftGoodsVosBean bean : shopDetail.giftGoodsVos) {
                    giftInfo += bean.giftGoodsName + " X " + bean.giftNum + "\n";
                }
                discounts_info.setText(giftInfo);
            } else {
                shopdetail_discounts.setVisibility(View.GONE);
                view_bg.setVisibility(View.GONE);
            }
            //商品评价
            if (shopDetail.evaluateNum == 0) {
                // A zero review count shows the no-review text. Any other count reads
                // newestGoodsEvaluate for the avatar, name and content, so that object must be
                // present.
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

            //商品详情
            if (viewStub_shopinfo != null) {
                // The description HTML has its newlines turned into br tags before loading, and an
                // ImageJsInterface is registered for the page's scripts under the name
                // imagelistener.
                View webView = viewStub_web.inflate();
                MyWebView web = webView.findViewById(R.id.shopdetail_web);
                web.loadHtmlContent(CommonUtils.newlineToBr(shopDetail.detailDesc));
                web.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");
                // A long press on an image opens a dialog whose text view holds the image URL in
                // its hint. Tapping that text saves the image and closes the dialog; tapping
                // elsewhere only closes it. Returning true consumes every long press, on an image
                // or not.
                web.setOnLongClickListener((v) -> {
                    WebView.HitTestResult result = web.getHitTestResult();
                    int hitType = result.getType();
                    if (hitType == WebView.HitTestResult.IMAGE_TYPE ||
                            hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String extra = result.getExtra();
                        if (!TextUtils.isEmpty(extra)) {

                            View view1 = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                            TextView txt = view1.findViewById(R.id.download_picture_view_tv);
                            view1.setOnClickListener(v1 -> {
                                if (shareDialog != null) {
                                    shareDialog.dismiss();
                                }

                            });
                            txt.setHint(extra);
                            txt.setOnClickListener(v1 -> {
                                savePicture(((TextView) v1).getHint().toString());
                                if (shareDialog != null) {
                                    shareDialog.dismiss();
                                }
                            });
                            shareDialog = new ChoiceDialog(context, view1);
                            shareDialog.show();
                        }
                    }

                    return true;
                });

                RecyclerView recyclerView = webView.findViewById(R.id.web_recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setNestedScrollingEnabled(false);
                // Each row draws the shared backgroundImg behind the item's own image, name, count
                // and price. Tapping a row opens that item's detail by its spuId.
                skuAdapter = new BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder>(R.layout.item_biggift_web, shopDetail.skuRelVos) {
                    @Override
                    protected void convert(BaseViewHolder holder, BigGiftShopDetailBean.SkuRelVosBean listBean) {
                        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.iv_bg), shopDetail.backgroundImg);
                        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.shoplist_img), listBean.skuImg);
                        holder.setText(R.id.shoplist_title, listBean.spuName);
                        holder.setText(R.id.shoplist_num, "数量：" + listBean.buyNum);
                        ((MoneyTextView) holder.getView(R.id.shoplist_money)).setText(CommonUtils.formatPrice(listBean.price));

                    }
                };
                skuAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GoodsJumpUtils.openGoodsDetail(context, skuAdapter.getData().get(position).spuId + "", null);
                });
                recyclerView.setAdapter(skuAdapter);
            }

            // Only 0 and 1 set the favorite state and the icon; any other value leaves both as
            // they were.
            if (shopDetail.isFavorited == 0) {
                favorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectText.setText("关注");
            } else if (shopDetail.isFavorited == 1) {
                favorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectText.setText("已关注");
            }
        }
    }

    /**
     * 使用单线程执行器，任务按提交顺序依次执行
     *
     * @param command
     */
    public void runOnExecutor(Runnable command) {
        // Creates the executor on first use, or again after onDestroy has cleared it.
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();

        executor.submit(command);
    }

    /**
     * Gift text built in bindShopDetail; it stays empty when the item has no gifts, and that row
     * is then hidden.
     */
    private String giftInfo = "";

    @Override
    public void onResult(AMapLocation result) {

        // Only used when no address is saved. A zero error code means a fix: its district code
        // becomes areaNo, the freight check runs if detail has loaded, and province, city and
        // district fill the address line. Any other code changes nothing.
        if (result.getErrorCode()==0){
            areaNo = result.getAdCode();
            if (shopDetail != null)
                presenter.checkComboGoodsDispatchUsable(context, shopDetail.comboGoodsNo, shopDetail.retailPrice + "", result.getAdCode());
            tv_rec_ads.setText(result.getProvince() + " " + result.getCity() + " " + result.getDistrict());
        }
    }

    /**
     * Location errors are ignored, leaving the address line and the freight text unchanged.
     */
    @Override
    public void onError(ThdException e) {

    }
}
