/*
 * Shows a flash-sale product detail page and runs its buy, add-to-cart, favorite, share, reminder
 * and image-save actions. initView reads spuId and marketingActivityId from the intent and
 * loadData asks the presenter for the product; every presenter result comes back through onSuccess
 * with an integer tag (1 product, 4 spec list, 5 chosen sku, 6 addresses, 7 added to cart, 8
 * delivery check, 9 purchase accepted, 10 coupon). The fields shopDetail, houseTypes,
 * selectedHouseType, selectedAddress and orderBeans carry state between those callbacks. A product
 * state of 0 drives the ordinary purchase path with a reload at start time; any other state uses
 * the flash-sale endpoints and an end-of-sale countdown.
 */
package com.galbevex.swy.ui.shop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.entity.TabEntity;
import com.galbevex.swy.mvp.bean.AddressBean;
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
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.ui.shopcar.ShopCarActivity;
import com.galbevex.swy.utils.CalendarUtil;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.FullscreenPlayer;
import com.galbevex.swy.view.GradientSpan;
import com.galbevex.swy.view.ImageJsInterface;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.view.ShopDetailVideoPlayer;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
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
 * 商品详情页
 */
public class SecKillActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, LocationUtil.LocationCallback {
    /**
     * Bundle key under which tabIndex is written in onSaveInstanceState and read back in onCreate.
     */
    private static final String INDEX_KEY = "index";
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.shopdetail_vip_price)
    TextView shopdetail_vip_price;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;


    /**
     * Starts as the intent extra and is replaced by the loaded product's spuId in onSuccess tag 1.
     * The favorite toggle and the flash-sale purchase parse it with Integer.valueOf and
     * Integer.parseInt, so those paths need a numeric value.
     */
    private String spuId;
    /**
     * Defaults to -1 when the intent has no extra; it is sent with the detail, spec, sku and
     * flash-sale purchase requests.
     */
    private int marketingActivityId;
    /**
     * URL of the first banner image, set in bindShopInfo and passed to the share call as the
     * thumbnail.
     */
    private String imageUrl;
    /**
     * Holds the timer created by bindShopInfo so that onDestroy can cancel it before its onFinish
     * reloads data or closes the screen.
     */
    private CountDownTimer countDownTimer;

    /**
     * Static, so one single-thread executor is shared by every instance of this screen; runAsync
     * creates it lazily and image downloads submitted to it run one after another.
     */
    private static ExecutorService executor;
    /**
     * Destination of the most recent image copy; the UI runnable in saveImage reads it to build
     * the media-scan broadcast.
     */
    private File savedFile;
    /**
     * Long-press image dialog, kept so that both click handlers inside it can dismiss it.
     */
    private ChoiceDialog dialog;
    /**
     * evaluateOffset and detailOffset are content offsets of the review block and the web
     * description, recomputed by offsetInScroll on each tab selection.
     */
    private int currentTab, evaluateOffset, detailOffset;
    /**
     * Raised only while a tab is selected from code, so the tab listener can tell that selection
     * apart from a user tap and leave the scroll position alone.
     */
    private boolean isTabScrolling;
    /**
     * Set by onSuccess tag 10. When non-null it adds a coupon row and makes the discount click
     * open CouponDialog instead of ChoiceDialog.
     */
    private ShopCouponInfoBean couponInfo;
    /**
     * Sku returned for the current spec choice (tag 5). Delivery checks send its skuId and
     * skuPrice, or empty strings while no sku has been loaded.
     */
    private HouseType selectedHouseType;
    /**
     * Null until the first tag 1 result; param, showSkuPicker and the tag 5 branch read it without
     * a null check, so they rely on the product having loaded.
     */
    ShopDetailBean shopDetail;
    /**
     * Favorite state as last known to the server; the debounced subject flips it each time it
     * sends a toggle request.
     */
    private boolean isFavorited;
    /**
     * Address used for delivery checks and serialized into the order confirmation screen by tag 9.
     */
    private AddressBean selectedAddress;
    /**
     * Null until tag 4 delivers the spec list; showSkuPicker uses that null to choose between
     * fetching the list and fetching the sku for the current selection.
     */
    private List<HouseTypeBean> houseTypes;
    /**
     * Built in the purchase callbacks before the request is sent, because onSuccess tag 9
     * serializes it into the order confirmation intent.
     */
    private List<SureOrderBean> orderBeans;
    /**
     * Restored from the saved state bundle, default 0, and written back in onSaveInstanceState.
     */
    private int tabIndex = 0;
    /**
     * Last delivery availability from setBuyEnabled; showSkuPicker passes it to the picker.
     */
    private boolean canBuy = true;
    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    private ShopDetailVideoPlayer videoPlayer;
    /**
     * Spec picker created in initView; initListener and onBackPressed dereference it, so initView
     * must run before them.
     */
    private HouseTypeView skuSelector;
    private PopupMenu popupMenu;
    @BindView(R.id.shopeva_rating)
    RatingBar ratingBar;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_time) TextView tv_evaTime;
    @BindView(R.id.shopeva_con) TextView tv_evaCon;
    @BindView(R.id.shopeva_nodata) TextView tv_nodata;
    @BindView(R.id.shopeva_img) RoundedImageView iv_evaImg;
    @BindView(R.id.shopdetail_back) ImageButton ib_back;
    @BindView(R.id.shopdetail_more) ImageButton ib_more;
    @BindView(R.id.shopdetail_share) ImageButton ib_share;
    @BindView(R.id.shopdetail_cancelVideo) ImageButton cancelVideo;
    @BindView(R.id.shopdetail_express) TextView tv_express;
    @BindView(R.id.shopdetail_specifica) TextView tv_specifica;
    @BindView(R.id.shopdetail_rec_address) TextView tv_rec_ads;
    @BindView(R.id.shopdetail_params_rvc) RecyclerView rvcParams;
    @BindView(R.id.shopdetail_tv_param) TextView tv_param;
    @BindView(R.id.shopdetail_addcar) TextView tv_addcar;
    @BindView(R.id.shopdetail_buy) LinearLayout tv_buy;
    @BindView(R.id.shopdetail_tv_nosend) TextView tv_nosend;

    @BindView(R.id.shopdetail_discounts)
    ViewStub viewStub_dis;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;

    /**
     * Each of these three views is inflated from its ViewStub once and reused. A stub can be
     * inflated only once, so the null checks keep repeated binds from inflating again.
     */
    private View discountView;
    private View shopInfoView;
    private View webContainerView;
    @BindView(R.id.shopdetail_eva)
    View evaView;

    /**
     * Its checked state is what the user sees, and it can differ from isFavorited until the
     * debounced request fires.
     */
    private CheckedImageView collectIcon;
    private TextView collectText;

    /**
     * Sets up the static chrome, the tabs and the spec picker, then schedules the user refresh and
     * requests the product. The bottom bar is corrected by bindShopInfo once the product state is
     * known.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        StatusBarUtils.setStatusBar(this);
        // Default bottom bar shows only the rush-buy button; bindShopInfo shows the cart and buy
        // buttons for a sale that has not started.
        findViewById(R.id.shopdetail_car).setVisibility(View.GONE);
        findViewById(R.id.shopdetail_qg).setVisibility(View.VISIBLE);
        findViewById(R.id.shopdetail_addcar).setVisibility(View.GONE);
        findViewById(R.id.shopdetail_buy).setVisibility(View.GONE);

        //控件颜色进行设置
        ib_back.setColorFilter(Color.parseColor("#381B0B"));
        ib_share.setColorFilter(Color.parseColor("#381B0B"));
        ib_more.setColorFilter(Color.parseColor("#381B0B"));

        // Transparent button backgrounds leave only the tinted icons visible over the header.
        ib_back.getBackground().setAlpha(0);
        ib_share.getBackground().setAlpha(0);
        ib_more.getBackground().setAlpha(0);

        //地址前的定位图片设置颜色
        Drawable drawable = tv_rec_ads.getCompoundDrawables()[0];
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.colorPrimary));
        tv_rec_ads.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Must run before the collect button can be tapped, because its click handler emits into
        // eventSubject.
        initFavoriteSubject();


        // Tab order must match the offsets array in the tab listener: position 0 scrolls to the
        // top, 1 to the reviews and 2 to the web description.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("商品"));
        mTabEntities.add(new TabEntity("评论"));
        mTabEntities.add(new TabEntity("详情"));
        tablayout.setTabData(mTabEntities);


        spuId = getIntent().getStringExtra("spuId");
        marketingActivityId = getIntent().getIntExtra("marketingActivityId",-1);
        // The picker is attached to linear_view and later receives the spec list (tag 4) and the
        // chosen sku (tag 5).
        skuSelector = new HouseTypeView(context, linear_view);
        //刷新用户信息
        new Handler().postDelayed(() -> (presenter).refreshUserInfo(context), 200);
        //加载商品详情数据
        loadData();
        initPopupMenu();

    }

    /**
     * Builds the discount block after the coupon result (tag 10). It runs only when the stub is
     * still present and there is either discount-activity info or coupon info. Rows are added to
     * discounts_linear_con: type 1 for the coupon and type 2 for the discount activity.
     */
    private void showDiscounts() {
        if (viewStub_dis != null && (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO) || couponInfo != null)) {
            if (discountView == null) {
                discountView = viewStub_dis.inflate();
            }
            CommonViewHolder holder = new CommonViewHolder(discountView);
            LinearLayout layout = holder.getView(R.id.discounts_linear_con);
            if (couponInfo != null) {
                addDiscountItem(layout, 1, 0);
            }
            if (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO)) {
                addDiscountItem(layout, 2, 0);
            }
            holder.setVisible(R.id.discounts_getcoupon, couponInfo != null || shopDetail.discountDetailInfoVO != null);
            // Without a coupon the click opens a ChoiceDialog over the discount info; with one it
            // opens CouponDialog, passing the discount info as JSON, and ClickThrottle drops rapid
            // repeat taps.
            holder.setItemClickListener(view -> {
                if (ClickThrottle.isClickAllowed()) {
                    if (couponInfo == null) {
                        new ChoiceDialog(context, shopDetail.discountDetailInfoVO).show();
                    } else {
                        CouponDialog.newInstance(1, spuId, GsonUtils.toJson(shopDetail.discountDetailInfoVO)).show(getSupportFragmentManager());
                    }
                }
            });

        }
    }

    /**
     * Builds the overflow menu. The item ids 0 to 3 are the values the switch below routes on, so
     * a new item needs both an id here and a case there.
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
            public void onItemClick(View view, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        // Posts "0" on RxBus tag "1" before starting MainActivity.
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
     * Debounces favorite taps by 250 ms and delivers only the last value on the main thread. Each
     * value says whether the visible icon differs from isFavorited, and only true sends a toggle.
     * Example: isFavorited false, two quick taps emit true then false; after the pause only false
     * arrives, so no request is sent.
     */
    private void initFavoriteSubject() {
        eventSubject = PublishSubject.create();
        eventSubject.debounce(250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Object>) flag -> {
            if ((Boolean) flag && this.presenter != null) {
                // Flipped before the request so that later taps compare against the state this
                // toggle is expected to produce.
                this.isFavorited = !isFavorited;
                List<Integer> ids = new ArrayList<>();
                ids.add(Integer.valueOf(spuId));
                (this.presenter).addFavorite(context, ids, 1);
            }
        });
    }

    //添加或取消开抢日程提醒
    private void toggleCalendarRemind() {
        if (PrefsUtils.getObject("remind" + shopDetail.spuId, Integer.class) != null
                && PrefsUtils.getObject("remind" + shopDetail.spuId, Integer.class) > 0) {
            AndPermission.with(context).runtime()
                    .permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    .onGranted(permissions -> {
                        // On a grant below API 24 nothing happens: no event is changed and no
                        // prefs entry is written.
                        if (Build.VERSION.SDK_INT >= 24) {
                            // The event is found by its title, which is the product name plus the
                            // same suffix used when adding it, so both branches must build the
                            // title identically.
                            CalendarUtil.deleteCalendarEvent(context, shopDetail.spuName + "开抢提醒");
                            PrefsUtils.clearObject("remind" + shopDetail.spuId);
                            ToastUtil.showShort("取消提醒");
                        }
                    })
                    .onDenied(permissions -> {
                        ToastUtil.showShortSafe("由于您禁止了日程权限，无法删除日程");
                        // When the permission was denied permanently, the permission settings
                        // screen is opened instead of asking again.
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            AndPermission.with(context).runtime().setting().start(0);
                        }
                    }).start();
        } else {
            AndPermission.with(context).runtime()
                    .permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    .onGranted(permissions -> {
                        if (Build.VERSION.SDK_INT >= 24) {
                            PrefsUtils.putObject("remind" + shopDetail.spuId, shopDetail.spuId);
                            CalendarUtil.addCalendarEvent(context, shopDetail.spuName + "开抢提醒", shopDetail.spuName, shopDetail.startTimeStamp, 0);
                            // The pattern prints minutes and seconds as literal zeros, so only the
                            // date and hour of startTimeStamp appear in the toast.
                            ToastUtil.showShort("已加入"
                                    + DateUtils.formatMillisWithPattern(shopDetail.startTimeStamp, "yyyy年MM月dd日 HH:00:00")
                                    + "日程提醒");
                        }
                    })
                    .onDenied(permissions -> {
                        ToastUtil.showShortSafe("由于您禁止了日程权限，无法添加日程");
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            AndPermission.with(context).runtime().setting().start(0);
                        }
                    }).start();
        }
    }

    @OnClick(R.id.shopdetail_car)
    public void car() {
        CommonUtils.startActivityIfLogin(context, ShopCarActivity.class);
    }

    @OnClick(R.id.shopdetail_more)
    public void more(){
        popupMenu.show(ib_more);
    }

    @OnClick(R.id.shopdetail_kf)
    public void kf() {
        if (ClickThrottle.isClickAllowed()) {
            if (UserManager.isLoggedIn()) {
                if (shopDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "优选好物");
                    bundle.putString("description", shopDetail.spuName);
                    bundle.putString("pic_url", ValidateUtils.isEmptyValue(shopDetail.spuImgList) ? "" : shopDetail.spuImgList.get(0).fileLocation);
                    bundle.putString("product_url", UiConstants.URL_GOODS_DETAIL + shopDetail.spuId);
                    new MeiqiaChatLauncher((Activity) context, bundle);
                }

            } else {
                //未登陆身份时
                context.startActivity(new Intent(context, LoginActivity.class));

            }

        }

    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.shopdetail_share)
    public void share() {
        if (shopDetail != null) {
            CommonUtils.dutiesDetailType = 4;
            CommonUtils.browsedItemId = spuId;
            if(UserManager.isLoggedIn()){
                new ChoiceDialog(
                        context,
                        R.layout.dialog_share,
                        UiConstants.SHARE_PLATFORM_NAMES,
                        position-> {
                            String url = UiConstants.URL_GOODS_DETAIL + spuId + "&h5AppuserId=" + UserManager.getUserId()+"&goodsType=1";
                            if (position==3){
                                ToastUtil.showShortSafe("长图生成中");
                                new Handler().postDelayed(new PayDialogRunnable(this, url), 300);
                            } else if (position == 4) {
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", url));
                                ToastUtil.showShort("复制成功");
                            }else {
                                SocialShareUtils.shareWebpageAsync(this, url, shopDetail.spuName, R.string.house_share, imageUrl, position);

                            }
                        }
                ).show();
            }else{
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    @OnClick({R.id.shopdetail_relative_specifica, R.id.shopdetail_buy,R.id.shopdetail_addcar,R.id.shopdetail_qg})
    public void specification(View view) {
        if (ClickThrottle.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.shopdetail_buy:
                case R.id.shopdetail_qg:
                case R.id.shopdetail_relative_specifica:
                    showSkuPicker(1);
                    break;
                case R.id.shopdetail_addcar:
                    showSkuPicker(0);
                    break;
                case -1:
                    showSkuPicker(1);
                    break;//规格选择弹窗

            }
        }
    }

    @OnClick(R.id.shopdetail_rec_address)
    public void address(){
        if (UserManager.isLoggedIn()){
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }else {
            //未登陆身份时
            startActivity(new Intent(context, LoginActivity.class));

        }

    }
    @OnClick(R.id.shopeva_relative)
    public void morepj(){
        if (ClickThrottle.isClickAllowed()) {
            Intent intent = new Intent(context, EvaluateListActivity.class);
            intent.putExtra("spuId", spuId);
            intent.putExtra("goodsType",1);
            startActivity(intent);
        }
    }
    @OnClick(R.id.shopdetail_relative_param)
    public void param() {
        if (!ValidateUtils.isEmptyValue(shopDetail.goodsPropertiesVoList)) {
            if (ClickThrottle.isClickAllowed()) {
                new ChoiceDialog(context, shopDetail.goodsPropertiesVoList).show();
            }
        }
    }

    /**
     * RxBus subscriber for tag "55": opens the photo viewer on a single-image list at index 0.
     */
    @Subscribe(tags = @Tag("55"), thread = EventThread.MAIN_THREAD)
    public void openImage(String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", 0);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    /**
     * RxBus subscriber for tag "25" with a chosen address. It shows the address and re-checks
     * delivery for that area; the answer arrives as onSuccess tag 8.
     */
    @Subscribe(tags = @Tag("25"), thread = EventThread.MAIN_THREAD)
    public void refresh(AddressBean addressBean) {
        selectedAddress = addressBean;
        tv_rec_ads.setText(addressBean.areaName + addressBean.address);
        presenter.checkDispatchUsable(context, spuId, addressBean.areaNo, selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), selectedHouseType == null ? "" : selectedHouseType.skuPrice);
    }

    /**
     * Opening is two-stage. The first call, while houseTypes is null, only requests the spec list
     * (tag 4). Later calls request the sku for the current selection (tag 5) and install a confirm
     * listener that updates the spec label and refetches when the ids changed. Live flash sales
     * use the marketingActivityId endpoints; a sale with state 0 uses the plain spuId endpoints.
     */
    private void showSkuPicker(int type) {
        if (shopDetail==null){
            return;
        }
        if (shopDetail.state != 0) {
            if (houseTypes == null) {
                (presenter).loadSeckillHouseTypes(context, marketingActivityId, 2, spuId);
            } else {
                (presenter).loadHouseType(context,marketingActivityId, skuSelector.getSelectedIds(), spuId);
                skuSelector.setOnConfirmListener((selectedDesc, selectedCount, skuIdsChanged) -> {
                    // Label example: an empty description with count 2 shows "2件"; a non-empty
                    // description is shown after the "已选: " prefix.
                    tv_specifica.setText(selectedDesc.length() <= 0 ? selectedCount + "件" : "已选: " + selectedDesc);
                    if (skuIdsChanged) {
                        (presenter).loadHouseType(context, marketingActivityId, skuSelector.getSelectedIds(), spuId);
                    }
                });
            }
        } else {
            if (houseTypes == null) {
                (presenter).loadHouseTypesBySpuId(context, spuId);
            } else {
                (presenter).loadHouseTypeByStandard(context, spuId, skuSelector.getSelectedIds());
                skuSelector.setOnConfirmListener((selectedDesc, selectedCount, skuIdsChanged) -> {
                    tv_specifica.setText(selectedDesc.length() <= 0 ? selectedCount + "件" : "已选: " + selectedDesc);
                    if (skuIdsChanged) {
                        (presenter).loadHouseTypeByStandard(context, spuId, skuSelector.getSelectedIds());
                    }
                });
            }
        }

        // Passes the rush-buy button text only for a live sale; null for state 0.
        String btn = shopDetail.state!=0?"立即抢购":null;
        skuSelector.show(type, canBuy, btn);
    }

    @OnClick(R.id.shopdetail_store)
    public void store() {
        if (shopDetail != null) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", shopDetail.storeId+"");
            intent.putExtra("storeNo", shopDetail.storeNo);
            startActivity(intent);
        }
    }

    /**
     * Called with the delivery result from tag 8. It updates the picker stock, caches canBuy for
     * the next picker opening, enables or disables the buy and add-cart buttons, and shows the
     * no-delivery note only when disabled.
     */
    public void setBuyEnabled(boolean enabled) {
        if (skuSelector != null) {
            skuSelector.updateStock(enabled, 1);
        }
        canBuy = enabled;
        tv_buy.setEnabled(enabled);
        tv_addcar.setEnabled(enabled);
        tv_nosend.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                evaluateOffset = offsetInScroll(evaView);
                detailOffset = offsetInScroll(webContainerView);
                int[] indexs = {0, evaluateOffset, detailOffset};
                if (!isTabScrolling) {
                    scrollview.scrollTo(0, indexs[position]);
                }
            }

            @Override
            public void onTabReselect(int position) {
                evaluateOffset = offsetInScroll(evaView);
                detailOffset = offsetInScroll(webContainerView);
                int[] indexs = {0, evaluateOffset, detailOffset};
                if (!isTabScrolling) {
                    scrollview.scrollTo(0, indexs[position]);
                }
            }
        });

        // sourceMode 1 starts a purchase and 0 adds to cart (result tag 7).
        skuSelector.setOnAddCartListener(new HouseTypeView.OnAddCartListener() {
            @Override
            public void onAddCart(HouseType selection, int amount, int sourceMode) {
                switch (sourceMode) {
                    case 1:
                        // cost is exchangePointValue times amount; for example "10" and 3 give
                        // 30.0. If parsing throws, cost stays 0 and the flow continues with "0.0".
                        double cost = 0;
                        try {
                            cost = DecimalUtils2.multiply(Double.valueOf(selection.exchangePointValue), new BigDecimal(amount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (shopDetail.state == 0) {
                            //非秒杀
                            CommonUtils.checkLoginAndRun(context, String.valueOf(cost), name-> {
                                // orderBeans holds one bean mapping this skuId to the amount; it
                                // is stored before the request because tag 9 reads it to open the
                                // order screen.
                                orderBeans = new ArrayList<>();
                                SureOrderBean bean= new SureOrderBean();
                                HashMap<String,String> skuIdBuyNum=new HashMap<>();
                                skuIdBuyNum.put(""+selection.skuId,""+amount);
                                bean.skuId=""+selection.skuId;
                                bean.skuIdBuyNum = skuIdBuyNum;
                                orderBeans.add(bean);
                                (presenter).purchaseNow(context, selection.skuId,  spuId, amount);

                            });

                        }else{
                            //秒杀
                            CommonUtils.checkLoginAndRun(context, String.valueOf(cost), name-> {
                                orderBeans = new ArrayList<>();
                                SureOrderBean bean= new SureOrderBean();
                                HashMap<String,String> skuIdBuyNum=new HashMap<>();
                                skuIdBuyNum.put(""+selection.skuId,""+amount);
                                bean.skuId=""+selection.skuId;
                                bean.skuIdBuyNum = skuIdBuyNum;
                                // The flash-sale bean also carries activity operate type "3" and
                                // the marketing activity id, which standard purchases leave unset.
                                bean.activityOperateType = "3";
                                bean.marketingActivityId = ""+marketingActivityId;
                                orderBeans.add(bean);
                                (presenter).checkSeckillPurchase(context,-1,marketingActivityId,1,selection.skuId,Integer.parseInt(spuId),amount);
                            });

                        }
                        break;
                    case 0:
                        (presenter).addCart(context,selection.skuId, spuId,amount);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        (presenter).loadShopDetailWithState(context, marketingActivityId, 2, spuId);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail_ms;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Ignores the passed params and always forwards true with the scroll view id.
     */
    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.scrollview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        executor=null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        } else if(skuSelector.isShowing()){
            skuSelector.hide();
        } else {
            super.onBackPressed();
            // For a screen opened with type "1" and left unfavorited, the launch position is
            // posted on RxBus tag "11" as a string; for example position 4 posts "4".
            if (collectIcon != null && !collectIcon.getChecked()) {
                if ("1".equals(CommonUtils.getIntentString(this, "type"))) {
                    RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_KEY, tabIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt(INDEX_KEY, 0);
        }
    }

    @Override
    public <T> void onSuccess(T data, int tag) {
        showSuccess();
        if (tag == 1) {
            shopDetail = (ShopDetailBean) data;
            if (shopDetail!=null){
                // The response's spuId replaces the intent value so every later request uses the
                // id the server returned.
                spuId = String.valueOf(shopDetail.spuId);
                bindShopInfo(shopDetail);
                //VIP折扣价提示
                if (shopDetail.isUseUserDiscount == 1){
                    shopdetail_vip_price.setVisibility(View.VISIBLE);
                    if (shopDetail.discountComputeType==2){
                        shopdetail_vip_price.setText("指导价¥" + shopDetail.goodsUserDiscountPrice + "起");
                    }else {
                        shopdetail_vip_price.setText("折后价¥" + shopDetail.goodsUserDiscountPrice + "起");
                    }
                }else {
                    shopdetail_vip_price.setVisibility(View.GONE);
                }
            }
        } else if (tag == 4) {
            // Caches the list so the next showSkuPicker fetches a sku instead, then binds the
            // specs into the picker.
            List<HouseTypeBean> houseTypeBeans = (List<HouseTypeBean>) data;
            houseTypes = houseTypeBeans;
            if (houseTypeBeans != null) {
                skuSelector.bindSpecList(houseTypeBeans);

            }
        } else if (tag == 5) {
            selectedHouseType = (HouseType) data;
            // The product's limitPurchaseNum is copied into the sku as exchangeLimit before
            // binding; shopDetail must already be loaded.
            selectedHouseType.exchangeLimit = shopDetail.limitPurchaseNum;
            skuSelector.bindHouseType(selectedHouseType);
        } else if (tag==6){
            List<AddressBean> list = (List<AddressBean>) data;
            // The first address is used and checked for delivery. An empty list falls back to a
            // location lookup whose result arrives in onResult.
            if (!ValidateUtils.isEmptyValue(list)) {
                selectedAddress = list.get(0);
                tv_rec_ads.setText(selectedAddress.areaName + selectedAddress.address);
                presenter.checkDispatchUsable(context, spuId, selectedAddress.areaNo, selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), selectedHouseType == null ? "" : selectedHouseType.skuPrice);
            }else {
                LocationUtil.getInstance().requestLocation(context, this);

            }
        } else if (tag==7){
            ToastUtil.showShortSafe("加入购物车成功");
            (skuSelector).hide();
            // Posts empty payloads on RxBus tags "27" and "27_9" after the picker closes.
            RxBus.get().post("27", "");
            RxBus.get().post("27_9", "");
        } else if (tag==8){
            UsableDispatchBean bean=(UsableDispatchBean) data;
            if (bean != null) {
                // An empty or zero freight shows the free-shipping label; for example "0.00"
                // parses to 0 and shows it, while "8" shows the formatted price with the currency
                // suffix.
                if (!ValidateUtils.isEmptyValue(bean.freightPrice)&& Double.valueOf(bean.freightPrice) != 0) {
                    tv_express.setText(CommonUtils.formatPrice(bean.freightPrice) + "元");
                } else {
                    tv_express.setText("包邮");
                }
                setBuyEnabled(bean.isSupportDispatch);
            }
        }else if (tag==9){
            // Opens order confirmation with the chosen address and the orderBeans built by the
            // purchase callback, both as JSON.
            Intent intent = new Intent(context, OrderSureActivity.class);
            intent.putExtra("address", GsonUtils.toJson(selectedAddress));
            intent.putExtra("infos", GsonUtils.toJson(orderBeans));
            startActivity(intent);
        }
        else if (tag==10){
            couponInfo = (ShopCouponInfoBean) data;
            showDiscounts();
        }
    }

    @Override
    public void onFailure(ThdException e, int tag) {
        ToastUtil.showShortSafe(e.message);
        if (tag == 1) {
            showError();
        }
    }

    /**
     * Binds the loaded product into the lazily inflated info block and also sets the bottom bar,
     * reviews, web description, favorite icon, properties and the countdown timer. It runs again
     * on each product reload.
     */
    private void bindShopInfo(ShopDetailBean bean) {
        if (viewStub_shopinfo != null) {
            if (shopInfoView == null) {
                shopInfoView = viewStub_shopinfo.inflate();
            }
            //秒杀未开始
            if (bean.state == 0) {
                shopInfoView.findViewById(R.id.cl_sce_kill_not_start).setVisibility(View.VISIBLE);
                shopInfoView.findViewById(R.id.cl_sce_kill).setVisibility(View.GONE);
                findViewById(R.id.shopdetail_qg).setVisibility(View.GONE);
                if (bean.remainNum > 0) {
                    findViewById(R.id.shopdetail_addcar).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_buy).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_car).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_sell_out).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_store).setVisibility(View.VISIBLE);

                } else {
                    findViewById(R.id.shopdetail_addcar).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_buy).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_car).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_sell_out).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_store).setVisibility(View.VISIBLE);

                }
            } else {
                shopInfoView.findViewById(R.id.cl_sce_kill_not_start).setVisibility(View.GONE);
                shopInfoView.findViewById(R.id.cl_sce_kill).setVisibility(View.VISIBLE);
                findViewById(R.id.shopdetail_addcar).setVisibility(View.GONE);
                findViewById(R.id.shopdetail_buy).setVisibility(View.GONE);
                findViewById(R.id.shopdetail_car).setVisibility(View.GONE);

                //是否有剩余库存
                if (bean.remainNum > 0) {
                    findViewById(R.id.shopdetail_store).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_sell_out).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_qg).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.shopdetail_store).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_sell_out).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_qg).setVisibility(View.GONE);

                }
                //折扣等隐藏
                if (discountView != null) {
                    discountView.setVisibility(View.GONE);
                }
            }

            Banner banner = shopInfoView.findViewById(R.id.banner);
            videoPlayer = shopInfoView.findViewById(R.id.jz_video);
            TextView priceMS = shopInfoView.findViewById(R.id.layout_shop_info_time_price);
            //秒杀价未开始
            TextView priceMSNotStart = shopInfoView.findViewById(R.id.layout_shop_info_time_price_ms_not_start);
            TextView priceDis = shopInfoView.findViewById(R.id.layout_shop_info_time_price1);
            //折扣价未开始
            TextView priceDisNotStart = shopInfoView.findViewById(R.id.layout_shop_info_time_price1_ms_not_start);
            TextView store = shopInfoView.findViewById(R.id.layout_shop_info_time_num);
            TextView time=shopInfoView.findViewById(R.id.layout_shop_info_time);
            TextView timeNotStart = shopInfoView.findViewById(R.id.layout_shop_info_time_ms_not_start);
            timeNotStart.setText(DateUtils.formatMillisWithPattern(bean.startTimeStamp, "M月d日 HH:mm")+"开抢");
            // singleMinPrice is shown struck through as the reference price and minPrice as the
            // selling price, in both the live and the not-started views.
            priceMS.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //原价
            priceMS.setText("¥" + CommonUtils.formatPrice(bean.singleMinPrice));
            priceMSNotStart.setText(CommonUtils.formatPrice(bean.singleMinPrice));
            priceDis.setText(CommonUtils.formatPrice(bean.minPrice));
            priceDisNotStart.setText(CommonUtils.formatPrice(bean.minPrice));
            TextView playButton = shopInfoView.findViewById(R.id.tv_play);
            store.setText(String.format("仅剩%d件",bean.remainNum));
            // The icon is flipped at once for feedback, then the subject receives whether the new
            // visible state differs from isFavorited; the debounced subscriber decides whether a
            // request is sent. Logged-out users go to login.
            shopInfoView.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null){
                        if (UserManager.isLoggedIn()){
                            if (collectIcon.getChecked()) {
                                collectIcon.setImageRes(R.drawable.shop_focus, false);
                                collectText.setText("关注");
                            } else {
                                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                                collectText.setText("已关注");
                            }
                            eventSubject.onNext(isFavorited != collectIcon.getChecked());
                        }else{
                            startActivity(new Intent(context, LoginActivity.class));
                        }

                    }
                }
            });
            // Looked up after the listener is registered; the listener reads them only on a tap,
            // by which time they are set.
            collectIcon = shopInfoView.findViewById(R.id.shopdetail_iv_collect);
            collectText =shopInfoView.findViewById(R.id.shopdetail_tv_collect);
            // The image URLs are collected in banner order so a tap opens the photo viewer at the
            // same index. Auto-play is off, and the first image also becomes the share thumbnail.
            if (bean.spuImgList!=null) {
                final ArrayList imgList = new ArrayList<String>();
                for (int i=0;i<bean.spuImgList.size();i++){
                    imgList.add(bean.spuImgList.get(i).fileLocation);
                }

                banner.setOnItemClickListener(position -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", imgList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                });
                banner.setAutoPlay(false);
                banner.setIndicatorStyle(2);
                banner.setIndicatorGravity(7);
                banner.setImagesAndHolder(bean.spuImgList, BannerHolder::new);
                banner.start();
                if (bean.spuImgList.size() > 0) {
                    imageUrl = bean.spuImgList.get(0).fileLocation;
                    SocialShareUtils.doNothing(imageUrl);
                }
            }
            // With a cover video, the play button shows its duration (blank when 0). The player
            // gets one source, a cache-proxy URL under a single quality key, starting at index 0.
            if (!ValidateUtils.isEmptyValue(bean.coverVideo)) {
                playButton.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(playButton, cancelVideo);
                playButton.setText(bean.videoDuration == 0 ? "" : DateUtils.formatMinutesSeconds(bean.videoDuration));
                LinkedHashMap<String, String> proxyUrlSource = new LinkedHashMap<>();
                proxyUrlSource.put("高清", App.getVideoCacheProxy(this).getProxyUrl(bean.coverVideo));
                JZDataSource dataSource = new JZDataSource(proxyUrlSource, "");
                dataSource.currentUrlIndex = 0;
                videoPlayer.setUp(dataSource, 0, FullscreenPlayer.class);
            } else {
                playButton.setVisibility(View.GONE);
            }
            TextView title = shopInfoView.findViewById(R.id.shopdetail_title);
            TextView shopView = shopInfoView.findViewById(R.id.ownShop);
            shopView.setBackgroundResource(R.drawable.rounded_7_no_primary_bg);
            ImageView iv_counterfeit = shopInfoView.findViewById(R.id.counterfeit_sign);
            GlideImageUtils.loadImage(iv_counterfeit, UiConstants.URL_AUTH_IMG2);
            // A positive reminder entry in prefs disables the label and removes its icons.
            TextView contentReminder = shopInfoView.findViewById(R.id.layout_shop_info_remind_ms_not_start);
            if (PrefsUtils.getObject("remind" + bean.spuId, Integer.class) != null
                    && PrefsUtils.getObject("remind" + bean.spuId, Integer.class) > 0) {
                contentReminder.setEnabled(false);
                contentReminder.setCompoundDrawables(null, null, null, null);
                contentReminder.setText("已提醒");
            }
            contentReminder.setOnClickListener(v -> toggleCalendarRemind());
            //倒计时
            if (bean.state==1){
                countDownTimer = new CountDownTimer(bean.endTimeStamp - Math.max(bean.startTimeStamp, Calendar.getInstance().getTimeInMillis()), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        time.setText(formatCountdown(millisUntilFinished, "#80422918", "#FFFFFF", 3));
                    }

                    @Override
                    public void onFinish() {
                        findViewById(R.id.shopdetail_qg).setEnabled(false);
                        cancel();
                        RxBus.get().post("61","");
                        finish();
                    }
                }.start();
            }else if (bean.state==0){
                // Not started: waits until startTimeStamp, at least 3000 ms, then reloads the
                // product so bindShopInfo rebinds with the new state. Example: a start time 500 ms
                // away or already past waits 3000 ms, so while the server still reports state 0
                // the screen reloads every 3 s.
                countDownTimer = new CountDownTimer(Math.max(bean.startTimeStamp - Calendar.getInstance().getTimeInMillis(),3000), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        (presenter).loadShopDetailWithState(context,marketingActivityId, 2, spuId);
                    }
                }.start();
            }
            // Title formatting depends on two flags: own shop with source auth uses indent level
            // 3, own shop only uses indentSpan, source auth only uses level 1, and neither shows
            // the plain name.
            if ("1".equals(bean.flagOwnShop)) {
                shopView.setVisibility(View.VISIBLE);
                if (bean.isSourceAuth==1){
                    iv_counterfeit.setVisibility(View.VISIBLE);
                    title.setText(CommonUtils.indentSpanLevel(context, bean.spuName, 3));
                }else {
                    iv_counterfeit.setVisibility(View.GONE);
                    title.setText(CommonUtils.indentSpan(context, bean.spuName));
                }
            } else {
                shopView.setVisibility(View.GONE);
                if (bean.isSourceAuth==1){
                    iv_counterfeit.setVisibility(View.VISIBLE);
                    title.setText(CommonUtils.indentSpanLevel(context, bean.spuName, 1));
                }else {
                    iv_counterfeit.setVisibility(View.GONE);
                    title.setText(bean.spuName);
                }
            }

            // Zero reviews shows the no-data view. Otherwise the newest review is bound, which
            // relies on newestGoodsEvaluate being present whenever evaluateNum is non-zero.
            if (bean.evaluateNum == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                relative_eva.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.GONE);
                tv_evaNum.setText("商品评价 (" + bean.evaluateNum + ")");
                relative_eva.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageWithPlaceholder(iv_evaImg, bean.newestGoodsEvaluate.headImg, R.drawable.default_user_head);
                tv_evaName.setText(bean.newestGoodsEvaluate.userName);
                ratingBar.setStar(bean.newestGoodsEvaluate.evaluateScore);
                ratingBar.setClickable(false);
                tv_evaTime.setText(bean.newestGoodsEvaluate.evaluateDate);
                tv_evaCon.setText(bean.newestGoodsEvaluate.evaluateContent);
            }

            // The web block is inflated once and loaded with the description after newlines become
            // br tags; page scripts can reach ImageJsInterface under the name "imagelistener".
            if (viewStub_shopinfo!=null){
                if (webContainerView==null){
                    webContainerView=viewStub_web.inflate();
                }
                final MyWebView mWebplat = webContainerView.findViewById(R.id.shopdetail_web);
                mWebplat.loadHtmlContent(CommonUtils.newlineToBr(bean.detailDesc));
                mWebplat.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");

                // A long press on an image offers saving it. The image URL is kept in the text
                // view's hint and read back on tap; returning true consumes the press for any hit
                // type.
                mWebplat.setOnLongClickListener(v -> {
                    final WebView webView = mWebplat;
                    WebView.HitTestResult result = webView.getHitTestResult();
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            String data = result.getExtra();
                            if (!TextUtils.isEmpty(data)) {
                                View contentView = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                                TextView textView = contentView.findViewById(R.id.download_picture_view_tv);
                                contentView.setOnClickListener(v1 -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                });
                                //点击uri就可以保存点击长按返回的这个data里面的数据。
                                textView.setHint(data);
                                textView.setOnClickListener(v12 -> {
                                    saveImage(((TextView) v12).getHint().toString());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog = new ChoiceDialog(context, contentView);
                                dialog.show();
                            }
                    }
                    return true;
                });
            }

            // Only 0 and 1 set the favorite state; any other value leaves the icon and isFavorited
            // unchanged.
            if (bean.isFavorited == 0) {
                isFavorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectText.setText("关注");
            } else if (bean.isFavorited == 1) {
                isFavorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectText.setText("已关注");
            }
            if (!ValidateUtils.isEmptyValue(bean.goodsPropertiesVoList)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bean.goodsPropertiesVoList.size(); i++) {
                    if (i>1){
                        break;
                    }else {
                        builder.append(bean.goodsPropertiesVoList.get(i).filterName);
                    }

                }

                // Properties appear in a two-column grid of icon plus name and value; with no
                // properties the whole parameter row is hidden.
                rvcParams.setLayoutManager(new GridLayoutManager(context,2));
                rvcParams.setAdapter(new BaseQuickAdapter<ShopDetailBean.ShopParamBean, BaseViewHolder>(R.layout.item_shop_prop, bean.goodsPropertiesVoList) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShopDetailBean.ShopParamBean item) {
                        GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.item_shop_prop_img), item.filterIcon, R.drawable.img_default);
                        helper.setText(R.id.item_shop_prop_text, item.filterName + "：" + item.filterValue);
                    }
                });
            } else {
                relative_param.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Content offset of a child inside the scroll view: window y of the target minus window y of
     * the scroll view plus the current scroll. Example: target at 900, scroll view at 200,
     * scrolled by 300 gives 1000. A null target gives 0, which scrolls to the top.
     */
    private int offsetInScroll(View target) {
        if (target == null) {
            return 0;
        }
        int[] targetLoc = new int[2];
        int[] scrollLoc = new int[2];
        target.getLocationInWindow(targetLoc);
        scrollview.getLocationInWindow(scrollLoc);
        return targetLoc[1] - scrollLoc[1] + scrollview.getScrollY();
    }

    /**
     * Creates the static single-thread executor on first use, including again after onDestroy has
     * cleared it, and queues the task on it.
     */
    public void runAsync(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(task);
    }
    /**
     * Downloads the image through FileDownloadTask, then copies it into DCIM/Camera under the
     * current millis plus ".jpg".
     */
    private void saveImage(final String url) {
        runAsync(new FileDownloadTask(SecKillActivity.this, url, new FileCallback() {
            @Override
            public void onFailure() {
                // Failure shows a dialog that can open settings, plus a toast, both posted to the
                // UI thread.
                runOnUiThread(()-> {
                    new AlertDialog.Builder(context).setMessage("需要开启权限才能使用此功能").setPositiveButton("设置", new OpenSettingsClickListener(this)).setNegativeButton("取消", new NoopDialogClickListener(this)).create().show();
                    ToastUtil.showShort("图片保存失败");
                });
            }

            @Override
            public void onFinish(File result) {
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator +
                        Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
                savedFile = new File(dir, Calendar.getInstance().getTimeInMillis() + ".jpg");
                // A failed copy is reported through the same onFailure path as a failed download.
                if (!FileUtils.copyFile(result, savedFile)) {
                    onFailure();
                    return;
                }
                runOnUiThread(() -> {
                    // A media-scan broadcast for the new file lets gallery apps list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(savedFile));
                    context.sendBroadcast(intent);
                    ToastUtil.showShort("图片已成功保存到相册");
                });
            }
        }));
    }

    private void bindVipPrice(MoneyTextView lPrice, TextView original, ShopDetailBean detail) {
        lPrice.setText(CommonUtils.joinIfDifferent(detail.minGoodsUserDiscountPrice, detail.maxGoodsUserDiscountPrice));
        if (Double.valueOf(detail.salePriceMin) == 0 && Double.valueOf(detail.salePriceMax) == 0) {
            original.setVisibility(View.GONE);
        }
        original.setText("¥" + CommonUtils.joinIfDifferent(detail.salePriceMin, detail.salePriceMax));
    }

    private void bindOriginalPrice(MoneyTextView lPrice, TextView original, ShopDetailBean detail) {
        lPrice.setText(CommonUtils.joinIfDifferent(detail.salePriceMin, detail.salePriceMax));
        if (Double.valueOf(detail.originPriceMin) == 0 && Double.valueOf(detail.originPriceMax) == 0) {
            original.setVisibility(View.GONE);
        }
        original.setText("原价 ¥" + CommonUtils.joinIfDifferent(detail.originPriceMin, detail.originPriceMax));
    }

    private void bindExchangePrice(MoneyTextView lPrice, TextView original, ShopDetailBean detail) {
        lPrice.setIconVis(false);
        lPrice.setText(detail.exchangeInfo);
        original.setText("原价 ¥" + CommonUtils.joinIfDifferent(detail.salePriceMin, detail.salePriceMax));
    }

    //根据滚动位置切换标签
    private void updateTabByScroll(int scrollY, boolean isScrolling) {
        if (!isScrolling) {
            if (scrollY < evaluateOffset) {
                currentTab = 0;
            } else if (scrollY >= evaluateOffset && scrollY < detailOffset) {
                currentTab = 1;
            } else if (scrollY >= detailOffset) {
                currentTab = 2;
            }
            try {
                isTabScrolling = true;
                tablayout.setCurrentTab(currentTab);
                isTabScrolling = false;
            } catch (Exception e) {
                e.printStackTrace();
                isTabScrolling = false;
            }
        }
    }

    /**
     * Adds one row to the discount list. Type 1 shows the coupon text from couponInfo and type 2
     * labels the discount activity by discountType (0, 1, or any other value); callers check that
     * the source object is non-null.
     */
    private void addDiscountItem(LinearLayout linearLayout,int type,int status){
        View item = LayoutInflater.from(context).inflate(R.layout.item_discounts, linearLayout, false);
        TextView tv_type = item.findViewById(R.id.discounts_type);
        TextView tv_name = item.findViewById(R.id.discounts_name);
        TextView tv_info = item.findViewById(R.id.discounts_info);
        switch (type){
            case 1:
                tv_type.setText("领券");
                tv_info.setVisibility(View.GONE);
                tv_name.setText(couponInfo.couponInfo);
                tv_name.setTextColor(Color.parseColor("#FF572A"));
                tv_name.setBackgroundResource(R.drawable.shopcouponinfo_bg);
                linearLayout.addView(item);
                break;
            case 2:
                if (shopDetail.discountDetailInfoVO.discountType==0){
                    tv_type.setText("满减");
                } else if (shopDetail.discountDetailInfoVO.discountType==1){
                    tv_type.setText("满折");
                }else {
                    tv_type.setText("满赠");
                }
                tv_name.setVisibility(View.GONE);
                tv_info.setText(shopDetail.discountDetailInfoVO.activityTitle);
                linearLayout.addView(item);
                break;
            case 0:
                tv_name.setVisibility(View.GONE);
                tv_info.setText(CommonUtils.htmlWrap("¥" + couponInfo.atLleastDeductAmount, "领券最多可减 ", "", "#FF572A"));
                linearLayout.addView(item);
                break;

        }

    }
    @Override
    public void onError(ThdException ce) {

    }

    /**
     * Fallback when the user has no saved address: only a result with error code 0 is used. Its
     * adCode becomes the area for the delivery check and the province, city and district become
     * the address text; any other code changes nothing.
     */
    @Override
    public void onResult(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            presenter.checkDispatchUsable(context, spuId, aMapLocation.getAdCode(), selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), selectedHouseType == null ? "" : selectedHouseType.skuPrice);
            tv_rec_ads.setText(aMapLocation.getProvince()+" "+aMapLocation.getCity()+" "+aMapLocation.getDistrict());
        }
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds and gives each two-digit
     * group the same size and gradient span. Example: 3,725,000 ms is 3725 s, so seconds 5,
     * minutes 2, hours 1, giving "01 : 02 : 05".
     */
    private Spannable formatCountdown(long ms, String startColor, String endColor, int radius) {
        // Sub-second remainders are truncated; 999 ms or less yields "00 : 00 : 00".
        long remaining = ms / 1000L;
        long seconds;
        if (remaining > 0) {
            seconds = remaining % 60;
            remaining /= 60;
        } else {
            seconds = 0;
        }
        long minutes;
        if (remaining > 0) {
            minutes = remaining % 60;
            remaining /= 60;
        } else {
            minutes = 0;
        }
        // Hours are zero-padded to two digits but can grow wider. Because every span below is
        // placed using hoursText/minutesText/secondsText lengths, a three-digit hour still lines up.
        String hoursText = String.format("%02d", remaining > 0 ? remaining : 0L) + " : ";
        String minutesText = String.format("%02d", minutes) + " : ";
        String secondsText = String.format("%02d", seconds);
        SpannableStringBuilder countDownString = new SpannableStringBuilder(hoursText + minutesText + secondsText);

        // Subtracting 3 drops the trailing " : " from the first span, so only the digits are
        // styled. With hoursText = "01 : " (length 5), the span covers [0, 2).
        int end = 0 + hoursText.length()- 3;
        countDownString.setSpan(new RelativeSizeSpan(0.9f), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownString.setSpan(new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second group starts after hoursText and again excludes its own " : ". With hoursText and minutesText both 5
        // long, it covers [5, 7).
        end = 0 + hoursText.length() + minutesText.length() - 3;
        countDownString.setSpan(new RelativeSizeSpan(0.9f), 0 + hoursText.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownString.setSpan(new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius), 0 + hoursText.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The last group runs to the end of the text because secondsText has no trailing
        // separator; with two-digit hours it covers [10, 12).
        end = 0 + hoursText.length() + minutesText.length() + secondsText.length();
        countDownString.setSpan(new RelativeSizeSpan(0.9f), 0 + hoursText.length() + minutesText.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownString.setSpan(new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius), 0 + hoursText.length() + minutesText.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return countDownString;
    }
}
