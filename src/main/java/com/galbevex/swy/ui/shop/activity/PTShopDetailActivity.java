/*
 * Drives a group-buy product page: initView reads marketingActivityId and spuId from the launching
 * intent, switches the bottom bar to single-buy and team-buy buttons, builds the tabs, spec panel
 * and group marquee, and then calls loadData, whose result arrives in onSuccess with request code
 * 1. onSuccess handles each presenter response by its code: 1 binds the product and chains the
 * store request (13) and, for a running activity, the marquee (11); 4 and 5 carry the spec list
 * and the chosen spec; 6 and 8 carry the addresses and the delivery check; 9 carries the booking
 * that opens order confirmation. Most handlers read the shared fields shopDetail,
 * selectedHouseType, selectedAddress, teamBuyMode and sureOrders, so they assume code 1 has
 * already arrived. Click handlers and RxBus subscribers feed the same state, and onDestroy cancels
 * the countdown timer and clears the static executor reference.
 */
package com.galbevex.swy.ui.shop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.stx.xmarqueeview.XMarqueeView;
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
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTGroupMarqueeBean;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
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
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shop.ClusterDetailActivity;
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.ui.shop.shopcard.GroupMarqueeAdapter;
import com.galbevex.swy.ui.shopcar.ShopCarActivity;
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
import com.galbevex.swy.view.NoPadding1TextView;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.view.ShopDetailVideoPlayer;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.adapter.CommonViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Receives presenter results through the ShopApi.ShopCallback methods onSuccess and onFailure.
 * Location fixes arrive through LocationUtil.LocationCallback.onResult, which is requested only
 * when the user has no saved address (code 6 with an empty list).
 */
public class PTShopDetailActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, LocationUtil.LocationCallback {

    /**
     * Bundle key under which currentIndex survives recreation; onSaveInstanceState writes it and
     * onCreate reads it back, defaulting to 0.
     */
    private static final String KEY_INDEX = "index";
    /**
     * Static, so one executor is shared by every instance of this screen. submitTask creates it on
     * first use, and onDestroy sets it back to null, so the next submitTask builds a fresh
     * single-thread executor.
     */
    private static ExecutorService executor;
    @BindView(R.id.shopdetail_params_rvc)
    RecyclerView rvcParams;
    @BindView(R.id.shopdetail_tv_param)
    TextView tv_param;
    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    /**
     * Delivery address line; it is set from an address posted on the bus, from the first saved
     * address, or from the located province, city and district.
     */
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;

    /**
     * Inflated from viewStub_shopinfo on the first bindShopDetail and reused afterwards. A
     * ViewStub can be inflated only once, and bindShopDetail runs again whenever loadData is
     * repeated, for example when the start countdown ends.
     */
    View shopInfoView;

    @BindView(R.id.shopdetail_discounts)
    ViewStub viewStub_dis;//满减优惠和优惠券

    /**
     * Created from viewStub_dis the first time showDiscounts has something to show; it is null
     * until then, and later calls reuse the same inflated layout.
     */
    View discountView;

    /**
     * True only while syncTabWithScroll changes the selected tab itself. The tab listener checks
     * it so that a tab change caused by scrolling does not trigger another scrollTo.
     */
    private boolean scrolling;
    private int evaOffset;//评论 tab 对应的滚动位置
    private int detailOffset;//详情 tab 对应的滚动位置
    private int selectedTab;//当前选中的 tablayout index
    /**
     * Set only by the code 1 response and null before it arrives, which is why kf, share, store
     * and showSpecDialog return or do nothing while it is missing.
     */
    ShopDetailBean shopDetail;
    /**
     * Starts as the intent's "spuId" extra and is overwritten with the detail's spuId when code 1
     * arrives. It is parsed with Integer.valueOf and Integer.parseInt when following or booking,
     * so by then it must hold a decimal integer.
     */
    private String spuId;
    /**
     * Intent extra "marketingActivityId", or -1 when the extra is absent. It is sent with the
     * detail, spec, marquee and booking requests.
     */
    private int marketingActivityId;
    /**
     * Follow state as the server last reported it or was last told. It is compared with the icon's
     * checked state so that only a real change is submitted.
     */
    private boolean favorited;
    /**
     * Coupon info from the code 10 response. When it is non-null, showDiscounts adds a coupon row,
     * and a click opens the coupon dialog instead of the plain discount dialog.
     */
    private ShopCouponInfoBean coupon;

    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    /**
     * Spec returned with code 5; while it is null, dispatch checks send empty strings for skuId
     * and skuPrice.
     */
    private HouseType selectedHouseType;
    private List<HouseTypeBean> houseTypes;
    /**
     * Rebuilt with a single entry each time the spec panel confirms a purchase, and serialized as
     * the "infos" extra when code 9 opens order confirmation.
     */
    private List<SureOrderBean> sureOrders;
    private int currentIndex = 0;

    /**
     * Bound in bindShopDetail and null until the detail has been bound; onBackPressed and the
     * follow click read its checked state.
     */
    private CheckedImageView collectIcon;
    private TextView collectText;
    /**
     * URL of the first product image, taken in bindShopDetail and passed as the thumbnail when
     * sharing to a social platform.
     */
    private String shareImageUrl;

    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.scrollview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail_pt;
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;//返回
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;//分享
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_vip_price)
    TextView shopdetail_vip_price;

    /**
     * Requires shopDetail to be loaded, because the condition dereferences it; the method is
     * called from the code 10 response. The section shows only when there is a discount activity
     * or a coupon, and the coupon row (type 1) is added before the discount row (type 2). A click
     * opens a plain ChoiceDialog with the discount info when there is no coupon; otherwise it
     * opens a coupon dialog given the spuId and the discount info as JSON.
     */
    private void showDiscounts() {

        if (viewStub_dis != null &&
                (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO) || coupon != null)) {
            if (discountView == null) {
                discountView = viewStub_dis.inflate();
            }
            CommonViewHolder holder = new CommonViewHolder(discountView);
            LinearLayout linear_con = (LinearLayout) holder.getView(R.id.discounts_linear_con);

            if (coupon != null) {
                addDiscountItem(linear_con, 1, 0);
            }

            if (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO)) {
                addDiscountItem(linear_con, 2, 0);
            }

            // The get-coupon entry is visible when either a coupon or a discount object exists,
            // and its click is throttled against repeated taps.
            holder.setVisible(R.id.discounts_getcoupon, coupon != null || shopDetail.discountDetailInfoVO != null);
            holder.setItemClickListener((view) -> {
                if (ClickThrottle.isClickAllowed()) {
                    if (coupon == null) {
                        new ChoiceDialog(context, shopDetail.discountDetailInfoVO).show();
                    } else {
                        CouponDialog.newInstance(1, spuId, GsonUtils.toJson(shopDetail.discountDetailInfoVO)).show(getSupportFragmentManager());
                    }
                }
            });
        }
    }

    private PopupMenu moreMenu;

    /**
     * Builds the overflow menu once, from initView; more() only shows it. Messages and follows go
     * through startActivityIfLogin, while home and search open directly.
     */
    private void initMoreMenu() {
        moreMenu = new PopupMenu(this);

        ArrayList<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        items.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        items.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        moreMenu.setItems(items);
        moreMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int position) {
                // The switch cases match the id given to each PopupItem above.
                switch (item.id) {
                    case 0:
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;

                    case 1:
                        // Posts "0" on RxBus tag "1" before opening the main screen, so
                        // subscribers to that tag receive it as part of going home.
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

    // 关注点击经 250ms 防抖后，与初始状态不同才提交
    private void initDebounceSubject() {
        (eventSubject = PublishSubject.create()).debounce(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Object>) value -> {
            // Only a true value sends a request; true means the icon still differs from favorited
            // once the debounce has passed. favorited is flipped first so that it matches the
            // icon. Example: favorited is false and the user taps twice within 250 ms; the first
            // tap emits true, the second emits false, the debounce delivers only false, and
            // nothing is sent.
            if ((Boolean) value && presenter != null) {
                favorited = !favorited;
                List<Integer> ids = new ArrayList<>();
                // addFavorite takes a list of numeric ids; Integer.valueOf throws
                // NumberFormatException if spuId is not a decimal integer.
                ids.add(Integer.valueOf(spuId));
                presenter.addFavorite(context, ids, 1);
            }
        });
    }

    @OnClick(2131299250)
    public void address() {
        // Logged-in users get address management opened with type 1; everyone else is sent to
        // login first.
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
        CommonUtils.startActivityIfLogin(context, ShopCarActivity.class);
    }


    /**
     * Runs the setup in an order the rest of the class relies on. The debounce subject exists
     * before any follow click, and the intent extras are read before the spec panel and loadData
     * use them. The marquee adapter is attached before code 11 can fill it, and loadData comes
     * last. specPanel is created here, and later code calls it without a null check.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        StatusBarUtils.setStatusBar(this);

        // Switches the page to group-buy mode: the marquee, the rules row and the single-buy and
        // team-buy buttons are shown, and the cart icon, add-to-cart and normal buy buttons are
        // hidden. Code 1 may hide the marquee and the team button again when the activity has not
        // started.
        findViewById(R.id.activity_shop_detail_pt_marquee).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_shop_info_cluster_rule).setVisibility(View.VISIBLE);

        findViewById(R.id.shopdetail_car).setVisibility(View.GONE);
        findViewById(R.id.shopdetail_pt_view).setVisibility(View.VISIBLE);
        findViewById(R.id.shopdetail_pt_single_buy).setVisibility(View.VISIBLE);
        findViewById(R.id.shopdetail_pt_team_buy).setVisibility(View.VISIBLE);
        findViewById(R.id.shopdetail_addcar).setVisibility(View.GONE);
        findViewById(R.id.shopdetail_buy).setVisibility(View.GONE);

        ib_back.setColorFilter(Color.parseColor("#381B0B"));
        ib_share.setColorFilter(Color.parseColor("#381B0B"));
        ib_more.setColorFilter(Color.parseColor("#381B0B"));
        // Zero alpha hides the button backgrounds and keeps the tinted icons.
        ib_back.getBackground().setAlpha(0);
        ib_share.getBackground().setAlpha(0);
        ib_more.getBackground().setAlpha(0);

        // Takes the address row's left compound drawable, so the layout must define one. mutate
        // gives this view its own copy, so tinting it with colorPrimary does not recolour other
        // views that share the same drawable resource.
        Drawable baseline_location_on_black_24 = DrawableCompat.wrap(tv_rec_ads.getCompoundDrawables()[0]).mutate();
        DrawableCompat.setTint(baseline_location_on_black_24, getResources().getColor(R.color.colorPrimary));
        tv_rec_ads.setCompoundDrawablesWithIntrinsicBounds(baseline_location_on_black_24, null, null, null);
        initDebounceSubject();
        String[] mTitles_;
        // Tab order 0, 1, 2 (product, reviews, details) matches the offsets arrays {0, evaOffset,
        // detailOffset} in initListener, so the titles must not be reordered on their own.
        mTitles_ = new String[3];
        mTitles_[0] = "商品";
        mTitles_[1] = "评论";
        mTitles_[2] = "详情";
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles_.length; i++) {
            mTabEntities.add(new TabEntity(mTitles_[i]));
        }
        tablayout.setTabData(mTabEntities);
        marketingActivityId = getIntent().getIntExtra("marketingActivityId", -1);
        spuId = getIntent().getStringExtra("spuId");
        specPanel = new HouseTypeView(context, linear_view);

        // Posts a user info refresh to run 200 ms later on this thread's looper, which is after
        // the detail request below has started.
        new Handler().postDelayed(() -> presenter.refreshUserInfo(context), 200L);

        // A ticker with a 1000 ms period, tied to this activity, is handed to the marquee adapter.
        final LifecycleTicker ticker = new LifecycleTicker(this, 1000);
        clusterAdapter = new GroupMarqueeAdapter(new ArrayList<>(), context, ticker);
        // Opening a group's detail needs shopDetail.spuId. The marquee data arrives only with code
        // 11, which is requested only after code 1 has set shopDetail, so the lambda can read it.
        // The selected address is passed as JSON, and login is checked before the screen starts.
        clusterAdapter.setClickListener((v, position) -> {
            Intent intent = new Intent(context, ClusterDetailActivity.class);
            intent.putExtra("address", GsonUtils.toJson(selectedAddress));
            intent.putExtra("groupBookingId", clusterAdapter.getItems().get(position).getGroupBookingId());
            intent.putExtra("marketingActivityId", marketingActivityId);
            intent.putExtra("purchaseType", 1);
            intent.putExtra("spuId", shopDetail.spuId);
            CommonUtils.startIntentIfLogin(context, intent);
        });
        flipper.setAdapter(clusterAdapter);

        loadData();

        initMoreMenu();
    }


    /**
     * Opens the customer chat for logged-in users with a bundle describing the product: its name,
     * its first image, and a product URL made of UiConstants.URL_GOODS_DETAIL followed by the
     * spuId. A logged-in tap before the detail has loaded does nothing, and logged-out users go to
     * login.
     */
    @OnClick(2131299237)
    public void kf() {
        if (ClickThrottle.isClickAllowed()) {
            if (UserManager.isLoggedIn()) {
                if (shopDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "乐购商城");
                    bundle.putString("description", shopDetail.spuName);
                    // Uses the first image, or an empty string when the detail has none.
                    bundle.putString("pic_url", ValidateUtils.isEmptyValue(shopDetail.spuImgList) ? "" : shopDetail.spuImgList.get(0).fileLocation);
                    bundle.putString("product_url", UiConstants.URL_GOODS_DETAIL + shopDetail.spuId);
                    new MeiqiaChatLauncher((Activity) context, bundle);
                }

            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        moreMenu.show(ib_more);
    }


    /**
     * Opens the full review list for this spuId with goodsType 1; the throttle guards against
     * double taps.
     */
    @OnClick(R.id.shopeva_morepj)
    public void morepj() {
        if (ClickThrottle.isClickAllowed()) {
            Intent intent = new Intent(context, EvaluateListActivity.class);
            intent.putExtra("spuId", spuId);
            intent.putExtra("goodsType", 1);
            startActivity(intent);
        }
    }

    /**
     * Back is handled in order: a fullscreen video takes it first, then an open spec panel is
     * closed, and only otherwise does the screen finish. After finishing, if the follow icon is
     * unchecked and the launching intent had type "1", the intent's "position" extra (0 when
     * absent) is posted as a string on RxBus tag "11".
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        if (specPanel.isShowing()) {
            specPanel.hide();
        } else {
            super.onBackPressed();
            if (collectIcon != null) {
                if (!collectIcon.getChecked()) {
                    if ("1".equals(CommonUtils.getIntentString(this, "type"))) {
                        RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INDEX, currentIndex);
    }

    /**
     * Restores currentIndex after the base setup; without a saved state it keeps its initial 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(KEY_INDEX, 0);
        }
    }

    /**
     * Stops and releases every Jzvd player when the screen pauses, so no video keeps playing in
     * the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Cancels the countdown so that its onFinish cannot schedule loadData after the screen is
     * gone. It also resets the two CommonUtils statics that share() sets to 4 and to the spuId.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        executor = null;
    }

    /**
     * RxBus subscriber for tag "55" on the main thread; it opens the photo viewer at index 0 on a
     * one-item list holding the given URL.
     */
    @Subscribe(
            tags = {@Tag("55")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void openImage(String imgUrl) {
        ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);

        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", 0);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    // 商品参数点击
    @OnClick(R.id.shopdetail_relative_param)
    public void param() {

        // && evaluates left to right, so the throttle is consulted only when there are properties
        // to show; shopDetail must already be loaded.
        if (!ValidateUtils.isEmptyValue(shopDetail.goodsPropertiesVoList) && ClickThrottle.isClickAllowed()) {
            new ChoiceDialog(context, shopDetail.goodsPropertiesVoList).show();
        }
    }

    /**
     * Subscriber for RxBus tag "25". It takes the posted address as the current one and re-runs
     * the delivery check for its areaNo; the answer comes back as code 8, which sets the freight
     * text and enables or disables buying.
     */
    @Subscribe(
            tags = {@Tag("25")},
            thread = EventThread.MAIN_THREAD)
    public void refresh(AddressBean addressBean) {
        selectedAddress = addressBean;
        tv_rec_ads.setText(addressBean.areaName + addressBean.address);
        presenter.checkDispatchUsable(context, spuId, addressBean.areaNo, selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), selectedHouseType == null ? "" : selectedHouseType.skuPrice);
    }

    AddressBean selectedAddress;

    /**
     * Does nothing until the detail is loaded. Before the platform dialog opens,
     * CommonUtils.dutiesDetailType is set to 4 and browsedItemId to the spuId; onDestroy resets
     * both.
     */
    @OnClick(2131299254)
    public void share() {
        if (shopDetail != null) {
            CommonUtils.dutiesDetailType = 4;
            CommonUtils.browsedItemId = spuId;
            if (UserManager.isLoggedIn()) {
                new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, (position) -> {
                    // The share link appends the spuId, the current user id and goodsType 1 to
                    // UiConstants.URL_GROUP_GOODS; for spuId "123" and user "45" the tail is
                    // "123&h5AppuserId=45&goodsType=1". Position 3 builds a long image after 300
                    // ms, position 4 copies the link, and any other position is passed to
                    // SocialShareUtils as the platform index.
                    String url = UiConstants.URL_GROUP_GOODS + spuId + "&h5AppuserId=" + UserManager.getUserId() + "&goodsType=1";
                    if (position == 3) {
                        ToastUtil.showShortSafe("长图生成中");
                        new Handler().postDelayed(new ShowDialogTask(this, url), 300L);
                    } else if (position == 4) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                        ToastUtil.showShort("复制成功");

                    } else {
                        SocialShareUtils.shareWebpageAsync(this, url, shopDetail.spuName, R.string.house_share, shareImageUrl, position);
                    }
                })
                        .show();
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * Built on the first showRule call and reused afterwards; groupRules is filled from the store
     * info in the code 13 response.
     */
    ChoiceDialog ruleDialog;
    List<String> groupRules = new ArrayList<>();

    @OnClick(2131296498)
    public void showRule() {
        // No dialog appears until code 13 has supplied at least one rule line. Both the close icon
        // and the confirm button dismiss the dialog, and each rule string becomes one row of the
        // list.
        if (groupRules.size() > 0) {
            if (ruleDialog == null) {
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_rule_pt, null);
                v.findViewById(R.id.dialog_rule_pt_dis).setOnClickListener(v_ -> {
                    ruleDialog.dismiss();
                });
                v.findViewById(R.id.bt_know).setOnClickListener(v_ -> {
                    ruleDialog.dismiss();
                });
                RecyclerView rcv = v.findViewById(R.id.dialog_rule_pt_rcv);
                rcv.setLayoutManager(new LinearLayoutManager(context));// 设置线性布局显示,默认为垂直显示
                rcv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pt_rule, groupRules) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.item_pt_rule_content, item);
                    }
                });
                ruleDialog = new ChoiceDialog(context, false, v);
            }
            ruleDialog.show();
        }
    }

    /**
     * Sets teamBuyMode before opening the panel, because the code 4 response and the confirm
     * listener read it to choose between activity and ordinary pricing and ordering. The spec row
     * opens single purchase when the activity has not started (state 0) and team purchase
     * otherwise. When the detail is missing, it still sets team mode, but showSpecDialog returns
     * at once. Add-to-cart opens the panel with type 0 and the buy buttons with type 1.
     */
    @OnClick({R.id.shopdetail_relative_specifica, R.id.shopdetail_addcar, R.id.shopdetail_pt_single_buy, R.id.shopdetail_pt_team_buy})
    public void specification(View v) {
        if (ClickThrottle.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.shopdetail_relative_specifica:// 点击参数
                    if (shopDetail != null && shopDetail.state == 0) {
                        teamBuyMode = false;
                        showSpecDialog(1, false);
                    } else {
                        teamBuyMode = true;
                        showSpecDialog(1, true);
                    }
                    break;

                case R.id.shopdetail_addcar://加入购物车
                    teamBuyMode = false;
                    showSpecDialog(0, false);
                    break;

                case R.id.shopdetail_pt_single_buy://单独购买
                    teamBuyMode = false;
                    showSpecDialog(1, false);
                    break;

                case R.id.shopdetail_pt_team_buy://发起拼团购买
                    teamBuyMode = true;
                    showSpecDialog(1, true);
                    break;
            }
        }
    }

    /**
     * Defaults to team mode. Every spec click updates it, and it is read when specs load and when
     * a purchase is confirmed.
     */
    boolean teamBuyMode = true;
    /**
     * Last delivery answer from code 8, passed to the spec panel whenever it opens.
     */
    boolean buyEnabled = true;

    @BindView(R.id.shopdetail_addcar)
    TextView tv_addcar;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;

    private HouseTypeView specPanel;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;

    @OnClick(2131299258)
    public void store() {
        if (shopDetail != null) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", shopDetail.storeId + "");
            intent.putExtra("storeNo", shopDetail.storeNo);
            startActivity(intent);
        }

    }

    /**
     * Opens nothing until the detail is loaded. The spec list is requested from the ordinary or
     * the activity endpoint, and the code 4 response then loads the spec for the current
     * selection. The confirm listener is replaced on every call: it shows "已选: " plus the
     * selection text, or the count with "件" when the text is empty, and when over is true it
     * reloads the activity spec for the selected ids. The left button reads 发起拼团 for team buying
     * and 单独购买 otherwise.
     */
    private void showSpecDialog(int type, boolean teamGroup) {
        if (shopDetail == null) {
            return;
        }
        if (!teamGroup) {
            presenter.loadHouseTypesBySpuId(context, spuId);
        } else {
            presenter.loadActivityHouseTypes(context, marketingActivityId, 1, spuId);
        }

        specPanel.setOnConfirmListener((sb, size, over) -> {
            tv_specifica.setText(sb.length() > 0 ? "已选: " + sb : size + "件");
            if (over) {
                presenter.loadActivityHouseType(context, marketingActivityId, specPanel.getSelectedIds(), spuId);
            }
        });
        String leftText = "";
        if (teamGroup) {
            leftText = "发起拼团";
        } else {
            leftText = "单独购买";
        }
        specPanel.show(type, buyEnabled, leftText);
    }

    /**
     * Driven by the code 8 delivery answer. The spec panel's stock state, the buy and add-to-cart
     * buttons and the not-deliverable notice all follow the same flag, and buyEnabled keeps the
     * flag for the next time the panel opens.
     */
    public void setBuyButtonsEnabled(boolean enable) {
        if (specPanel != null) {
            specPanel.updateStock(enable, 1);
        }

        buyEnabled = enable;

        // 按钮是否可点击
        tv_buy.setEnabled(enable);
        tv_addcar.setEnabled(enable);

        tv_nosend.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * A tab tap jumps the scroll view to the offset stored for that tab, unless scrolling is set
     * because syncTabWithScroll is moving the tab.
     */
    @Override
    protected void initListener() {

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!scrolling) {
                    int[] offsets = {0, evaOffset, detailOffset};
                    scrollview.scrollTo(0, offsets[position]);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (!scrolling) {
                    int[] offsets = {0, evaOffset, detailOffset};
                    scrollview.scrollTo(0, offsets[position]);
                }
            }
        });

        // Only type 1 (buy) is handled; type 0 does nothing here.
        specPanel.setOnAddCartListener((houseType, count, type) -> {
                    if (type == 1) {
                        // The point total is exchangePointValue times count; a value that does not
                        // parse leaves the total at 0 after the exception is logged. Example: "10"
                        // with count 3 gives 30.0, which is passed on as the string "30.0".
                        double tempScore = 0;
                        try {
                            // 单个积分乘以数量后的总积分值
                            tempScore = DecimalUtils2.multiply(Double.valueOf(houseType.exchangePointValue), new BigDecimal(count));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // After the login check, sureOrders is replaced by a single order that
                        // maps this skuId to the chosen count. Team mode tags the order with
                        // activity type "1" and the activity id and then submits a group booking;
                        // otherwise the order goes through purchaseNow. In both cases sureOrders
                        // is filled before the request, so the code 9 handler can forward it.
                        CommonUtils.checkLoginAndRun(context, String.valueOf(tempScore), b -> {
                            sureOrders = new ArrayList<>();
                            SureOrderBean sureOrderBean = new SureOrderBean();
                            HashMap<String, String> idBuyNum = new HashMap<>();
                            idBuyNum.put(String.valueOf(houseType.skuId), String.valueOf(count));
                            sureOrderBean.skuId = String.valueOf(houseType.skuId);
                            sureOrderBean.skuIdBuyNum = idBuyNum;
                            if (teamBuyMode) {
                                sureOrderBean.activityOperateType = "1";
                                sureOrderBean.marketingActivityId = String.valueOf(marketingActivityId);
                                sureOrders.add(sureOrderBean);
                                presenter.submitPtBooking(context, -1, marketingActivityId, 1, houseType.skuId, Integer.parseInt(spuId), count);
                            } else {
                                sureOrders.add(sureOrderBean);
                                presenter.purchaseNow(context, houseType.skuId, spuId, count);
                            }
                        });
                    }

                }
        );
    }

    /**
     * Shows the loading state and requests the detail for this activity and spuId. The result
     * comes back as code 1, and a failure with code 1 switches to the error state. The start
     * countdown calls this method again when it runs out.
     */
    @Override
    protected void loadData() {
        showLoading();
        presenter.loadSpuDetail(context, marketingActivityId, 1, spuId);
    }

    private GroupMarqueeAdapter clusterAdapter;
    /**
     * Replaced each time bindShopDetail runs; onDestroy cancels the current one.
     */
    CountDownTimer countDownTimer;
    /**
     * Target of the countdown text, taken from the inflated product header.
     */
    TextView countDownView;

    /**
     * Runs the tasks one at a time, in submission order, on a background thread; the executor is
     * created on first use.
     */
    public void submitTask(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(runnable);
    }


    /**
     * Downloads the long-pressed image on the executor thread. onFinish copies the file into
     * DCIM/Camera on external storage, named with the current time in milliseconds plus ".jpg". It
     * then broadcasts a media scan for the file on the UI thread so the gallery lists it, and
     * shows a toast. A failed copy takes the same onFailure path as a failed download, which shows
     * a permission dialog and a failure toast on the UI thread.
     */
    private void saveImage(String imgUri) {
        submitTask(new FileDownloadTask(this, imgUri, new FileCallback() {
            @Override
            public void onFinish(File file) {
                String savePath = Environment.getExternalStorageDirectory()
                        + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                savedImageFile = new File(savePath, Calendar.getInstance().getTimeInMillis() + ".jpg");
                if (!FileUtils.copyFile(file, savedImageFile)) {
                    onFailure();
                    return;
                }
                runOnUiThread(() -> {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(savedImageFile));
                    context.sendBroadcast(intent);
                    ToastUtil.showShort("图片已成功保存到相册");
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    new AlertDialog.Builder(context)
                            .setMessage("需要开启权限才能使用此功能")
                            .setPositiveButton("设置", new OpenSettingsClickListener(this))
                            .setNegativeButton("取消", new DialogClickListener(this))
                            .create().show();
                    ToastUtil.showShort("图片保存失败");
                });
            }
        }));
    }

    private File savedImageFile;
    private ChoiceDialog imageDialog;

    /**
     * Vertical marquee of finished groups; clusterAdapter feeds it, and code 11 may stop its
     * flipping when there are few items.
     */
    @BindView(R.id.layout_shop_info_cluster_banner)
    XMarqueeView flipper;

    @BindView(R.id.layout_shop_info_cluster_people_num)
    TextView tvPeopleNum;//已售N件

    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;

    @BindView(R.id.shopdetail_pt_single_buy_tv)
    MoneyTextView tvSingleMoney;
    @BindView(R.id.shopdetail_pt_team_buy_tv)
    MoneyTextView tvTeamMoney;
    @BindView(R.id.shopdetail_pt_team_buy_unstart)
    TextView tvPTUnStart;

    private void showVipPrice(MoneyTextView priceTextView, TextView originPrice, ShopDetailBean info) {
        priceTextView.setText(CommonUtils.joinIfDifferent(info.minGoodsUserDiscountPrice, info.maxGoodsUserDiscountPrice));
        if (0 == Double.valueOf(info.salePriceMin) && 0 == Double.valueOf(info.salePriceMax)) {
            originPrice.setVisibility(View.GONE);
        }
        originPrice.setText("¥" + CommonUtils.joinIfDifferent(info.salePriceMin, info.salePriceMax));
    }

    private void showOriginPrice(MoneyTextView priceTextView, TextView originPrice, ShopDetailBean info) {
        priceTextView.setText(CommonUtils.joinIfDifferent(info.salePriceMin, info.salePriceMax));
        if (0 == Double.valueOf(info.originPriceMin) && 0 == Double.valueOf(info.originPriceMax)) {
            originPrice.setVisibility(View.GONE);
        }
        originPrice.setText("原价 ¥" + CommonUtils.joinIfDifferent(info.originPriceMin, info.originPriceMax));
    }

    private void showExchangePrice(MoneyTextView priceTextView, TextView originPrice, ShopDetailBean info) {
        priceTextView.setIconVis(false);
        priceTextView.setText(info.exchangeInfo);
        originPrice.setText("原价 ¥" + CommonUtils.joinIfDifferent(info.salePriceMin, info.salePriceMax));
    }

    // 根据滚动位置同步选中的 tab
    private void syncTabWithScroll(int scrollY, boolean fromTab) {
        if (!fromTab) {
            if (scrollY < evaOffset) {
                selectedTab = 0;
            } else if (scrollY >= evaOffset && scrollY < detailOffset) {
                selectedTab = 1;
            } else if (scrollY >= detailOffset) {
                selectedTab = 2;
            }
            try {
                scrolling = true;
                tablayout.setCurrentTab(selectedTab);
                scrolling = false;
            } catch (Exception ex) {
                ex.printStackTrace();
                scrolling = false;
            }
        }
    }

    TextView timeTitleView;

    @BindView(R.id.statusBar)
    Space statusBar;

    /**
     * Each response first leaves the loading state and is then cast according to reqWhat. Each
     * code expects one result type, so a code paired with another type would throw a
     * ClassCastException.
     */
    @Override
    public <T> void onSuccess(T result, int reqWhat) {

        showSuccess();
        if (reqWhat == 1) {
            // Code 1 is the product detail, and store info (code 13) is requested right away for
            // the group rules. State 0 means the activity has not started: the marquee and the
            // team button are hidden, and the start time is shown as "MM月dd日HH:mm:ss" followed by
            // a line with 开始. State 1 shows them again and requests the marquee as code 11; other
            // states keep the current visibility.
            shopDetail = (ShopDetailBean) result;
            presenter.loadPlaceInfo(context, shopDetail.storeId + "");
            switch (shopDetail.state) {
                case 0:
                    findViewById(R.id.activity_shop_detail_pt_marquee).setVisibility(View.GONE);
                    findViewById(R.id.shopdetail_pt_team_buy).setVisibility(View.GONE);
                    tvPTUnStart.setVisibility(View.VISIBLE);
                    tvPTUnStart.setText(DateUtils.formatMillisWithPattern(shopDetail.startTimeStamp, "MM月dd日HH:mm:ss\n开始"));
                    break;
                case 1:
                    findViewById(R.id.activity_shop_detail_pt_marquee).setVisibility(View.VISIBLE);
                    findViewById(R.id.shopdetail_pt_team_buy).setVisibility(View.VISIBLE);
                    tvPTUnStart.setVisibility(View.GONE);
                    presenter.loadGroupMarquee(context, marketingActivityId, 1, spuId);
                    break;
            }
            // spuId is replaced by the server's value so that every later request uses it.
            if (shopDetail != null) {
                spuId = String.valueOf(shopDetail.spuId);
                bindShopDetail(shopDetail);
                // A member price label appears only when isUseUserDiscount is 1.
                // discountComputeType 2 uses the 指导价 prefix and any other value uses 折后价, so a
                // price "88" gives "折后价¥88起".
                if (shopDetail.isUseUserDiscount == 1) {
                    shopdetail_vip_price.setVisibility(View.VISIBLE);
                    if (shopDetail.discountComputeType == 2) {
                        shopdetail_vip_price.setText("指导价" + "¥" + shopDetail.goodsUserDiscountPrice + "起");
                    } else {
                        shopdetail_vip_price.setText("折后价" + "¥" + shopDetail.goodsUserDiscountPrice + "起");
                    }
                } else {
                    shopdetail_vip_price.setVisibility(View.GONE);
                }
            }
        } else if (reqWhat == 4) {
            // Code 4 is the spec list. After it is bound, the spec for the panel's current
            // selection is requested from the activity or the ordinary endpoint, according to
            // teamBuyMode.
            houseTypes = (List<HouseTypeBean>) result;
            specPanel.bindSpecList(houseTypes);
            if (teamBuyMode) {
                presenter.loadActivityHouseType(context, marketingActivityId, specPanel.getSelectedIds(), spuId);
            } else {
                presenter.loadHouseTypeByStandard(context, spuId, specPanel.getSelectedIds());
            }
        } else if (reqWhat == 5) {

            // Code 5 is the chosen spec. Its purchase limit is overwritten with the detail's
            // limitPurchaseNum before the panel shows it, which relies on shopDetail being loaded.
            selectedHouseType = (HouseType) result;
            selectedHouseType.exchangeLimit = shopDetail.limitPurchaseNum;
            specPanel.bindHouseType(selectedHouseType);
        } else if (reqWhat == 6) {
            // Code 6 is the user's address list. The first address becomes the delivery address
            // and is checked for dispatch. With no addresses, the device location is requested,
            // and onResult runs the check with its area code.
            List<AddressBean> addressBeen = (List<AddressBean>) result;
            if (!ValidateUtils.isEmptyValue(addressBeen)) {
                selectedAddress = addressBeen.get(0);
                tv_rec_ads.setText(selectedAddress.areaName + selectedAddress.address);
                presenter.checkDispatchUsable(context, spuId, selectedAddress.areaNo, selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), selectedHouseType == null ? "" : selectedHouseType.skuPrice);
            } else {
                LocationUtil.getInstance().requestLocation(context, this);
            }
        } else if (reqWhat == 7) {//添加入购物车

            // Code 7 confirms the cart add: the panel closes, and empty strings are posted on
            // RxBus tags "27" and "27_9".
            ToastUtil.showShortSafe("加入购物车成功");
            specPanel.hide();
            //刷新角标
            RxBus.get().post("27", "");
            RxBus.get().post("27_9", "");
        } else if (reqWhat == 8) {
            // Code 8 is the delivery check. An empty or zero freightPrice shows 包邮, and so does
            // any freight when the product has isFreeShipping 1. Otherwise the formatted freight
            // plus 元 is shown; for example, "8" with isFreeShipping 0 gives the formatted 8
            // followed by 元. isSupportDispatch then enables or disables buying.
            UsableDispatchBean usableDispatchBean = (UsableDispatchBean) result;
            if (usableDispatchBean != null) {
                if (ValidateUtils.isEmptyValue(usableDispatchBean.freightPrice) || Double.valueOf(usableDispatchBean.freightPrice) == 0) {
                    tv_express.setText("包邮");
                } else {
                    if (shopDetail.isFreeShipping != 1) {
                        tv_express.setText(CommonUtils.formatPrice(usableDispatchBean.freightPrice) + "元");
                    } else {
                        tv_express.setText("包邮");
                    }
                }
                setBuyButtonsEnabled(usableDispatchBean.isSupportDispatch);
            }
        } else if (reqWhat == 9) {
            // Code 9 leads to order confirmation. When the result is a group booking, the current
            // user is appended to its joined list, which is created empty if the server sent none,
            // so the next screen includes them. Any other result leaves bean null, and that null
            // is what gets serialized as groupInfo. The address and the sureOrders built at
            // confirmation go along as JSON.
            PTAttendGroupBookingBean bean = null;
            if (result instanceof PTAttendGroupBookingBean) {
                bean = (PTAttendGroupBookingBean) result;
                if (bean.getJoinedUserVos() == null) {
                    bean.setJoinedUserVos(new ArrayList<>());
                }
                bean.getJoinedUserVos().add(new PTAttendGroupBookingBean.JoinedUserVosBean(UserManager.getUserId(), UserManager.getHeadImg()));
            }

            Intent intent = new Intent(context, OrderSureActivity.class);
            intent.putExtra("groupInfo", GsonUtils.toJson(bean));
            intent.putExtra("address", GsonUtils.toJson(selectedAddress));
            intent.putExtra("infos", GsonUtils.toJson(sureOrders));
            startActivity(intent);
        } else if (reqWhat == 10) {//领券
            // Code 10 is the coupon info, and showDiscounts rebuilds the discount section with it.
            coupon = (ShopCouponInfoBean) result;
            showDiscounts();
        } else if (reqWhat == 11) {
            // Code 11 is the group marquee. An odd count above 2 is listed twice, so 3 groups
            // become 6 and 5 become 10, while 1, 2 and any even count are used as they are. With
            // fewer than 3 entries, flipping is stopped on both the view and the adapter, and a
            // single entry is shown on one line. An empty list hides the marquee section.
            PTGroupMarqueeBean groupMarquee = (PTGroupMarqueeBean) result;
            if (viewStub_shopinfo != null) {
                tvPeopleNum.setText(String.valueOf(groupMarquee.getFinishedOrderNum()));
                if (groupMarquee.getFinishedGroupVos() != null && groupMarquee.getFinishedGroupVos().size() > 0) {
                    List<PTGroupMarqueeBean.FinishedGroupVosBean> list = new ArrayList<>();
                    if (groupMarquee.getFinishedGroupVos().size() > 2 && groupMarquee.getFinishedGroupVos().size() % 2 != 0) {
                        list.addAll(groupMarquee.getFinishedGroupVos());
                        list.addAll(groupMarquee.getFinishedGroupVos());
                    } else {
                        list.addAll(groupMarquee.getFinishedGroupVos());
                    }
                    clusterAdapter.setData(list);
                    if (list.size() < 3) {
                        if (list.size() == 1) {
                            flipper.setSingleLine(true);
                        }
                        flipper.setFlippingLessCount(false);
                        flipper.stopFlipping();
                        clusterAdapter.disableAutoFlip();
                    }
                } else {
                    findViewById(R.id.activity_shop_detail_pt_marquee).setVisibility(View.GONE);
                }
            }
        } else if (reqWhat == 13) {
            // Code 13 is the store info. Its group-buy rules are split on newlines and appended to
            // groupRules, which showRule reads.
            PlaceInfoBean placeInfo = (PlaceInfoBean) result;
            if (!ValidateUtils.isEmptyValue(placeInfo.groupBookingRules)) {
                String[] groupRulesArray = placeInfo.groupBookingRules.split("\n");
                Collections.addAll(groupRules, groupRulesArray);
            }
        }
    }

    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;

    @BindView(R.id.shopdetail_express)
    TextView tv_express;//快递费用

    /**
     * Fills the product header, countdown, follow button, image banner, video, title badges,
     * newest review, HTML description and property grid from one detail bean. It runs for each
     * code 1 response, so it may run more than once: the stubs are inflated only on the first call
     * and reused afterwards.
     */
    private void bindShopDetail(ShopDetailBean bean) {
        if (viewStub_shopinfo != null) {
            if (shopInfoView == null) {
                shopInfoView = viewStub_shopinfo.inflate();
            }

            Banner banner = shopInfoView.findViewById(R.id.banner);
            // videoPlayer comes from the inflated header, so it is null until the first bind.
            videoPlayer = shopInfoView.findViewById(R.id.jz_video);


            View clusterLayout = shopInfoView.findViewById(R.id.cl_cluster);
            clusterLayout.setVisibility(View.VISIBLE);

            TextView tvFinishNum = shopInfoView.findViewById(R.id.layout_shop_info_cluster_finish_num);
            // The sold count is filled only for a running activity. The group size is shown as,
            // for example, "3人团" for num 3.
            if (bean.state == 1) {
                tvFinishNum.setText(String.format("| 已拼%d件", bean.saledNum));
            }

            TextView tvClusterNum = shopInfoView.findViewById(R.id.layout_shop_info_cluster_num);
            tvClusterNum.setText(String.format("%d人团", bean.num));

            TextView tvPlay = shopInfoView.findViewById(R.id.tv_play);
            MoneyTextView price1 = shopInfoView.findViewById(R.id.layout_shop_info_cluster_price1);
            TextView price2 = (NoPadding1TextView) shopInfoView.findViewById(R.id.layout_shop_info_cluster_price2);
            // The header shows the group price and the single-buy price, and the bottom buttons
            // get the same two values.
            price1.setText(CommonUtils.formatPrice(bean.minPrice));
            price2.setText("单买价￥" + CommonUtils.formatPrice(bean.singleMinPrice));
            tvSingleMoney.setText(bean.singleMinPrice);
            tvTeamMoney.setText(bean.minPrice);

            TextView tv_title = shopInfoView.findViewById(R.id.shopdetail_title);
            TextView tv_ownShop = shopInfoView.findViewById(R.id.ownShop);
            ImageView counterfeit_sign = shopInfoView.findViewById(R.id.counterfeit_sign);
            GlideImageUtils.loadImage(counterfeit_sign, UiConstants.URL_AUTH_IMG2);

            tv_ownShop.setBackgroundResource(R.drawable.rounded_7_no_primary_bg);

            TextView clusterTimeTitle = shopInfoView.findViewById(R.id.layout_shop_info_cluster_time_title);
            // The countdown runs to the end time while the activity is running and to the start
            // time otherwise. The wait for the start is at least 3000 ms, so a start time already
            // reached, or 1 s away, still gives a 3 s count before the reload. A running activity
            // whose end time has passed gets a zero or negative duration, and CountDownTimer then
            // finishes straight away.
            long time = 0;
            timeTitleView = clusterTimeTitle;
            if (bean.state == 1) {
                clusterTimeTitle.setText("距拼购结束还剩：");
                time = bean.endTimeStamp - Calendar.getInstance().getTimeInMillis();
            } else {
                clusterTimeTitle.setText("距拼购开始还剩：");
                time = Math.max(bean.startTimeStamp - Calendar.getInstance().getTimeInMillis(), 3000L);
            }
            countDownView = shopInfoView.findViewById(R.id.layout_shop_info_cluster_time);
            // Ticks once per second and rewrites the text as hours, minutes and seconds, with each
            // number styled by formatCountdown.
            countDownTimer = new CountDownTimer(time, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (bean.state == 1) {
                        countDownView.setText(formatCountdown(millisUntilFinished, "#422918", "#FFFFFF", 3));
                    } else {
                        countDownView.setText(formatCountdown(millisUntilFinished, "#422918", "#FFFFFF", 3));
                    }
                }

                // At zero, a running activity shows 活动已结束. An activity that has not started
                // reloads the detail 2 s later, so the page is rebound with the state the server
                // now reports.
                @Override
                public void onFinish() {
                    if (bean.state == 1) {
                        countDownView.setText("活动已结束");
                        cancel();
                    } else if (bean.state == 0) {
                        new Handler().postDelayed(PTShopDetailActivity.this::loadData, 2000L);
                    }
                }
            };
            countDownTimer.start();

            View collect2 = shopInfoView.findViewById(R.id.shopdetail_collect);
            // The icon and label flip at once, and the subject receives whether the icon now
            // differs from favorited; the debounce in initDebounceSubject decides whether a
            // request is sent. collectIcon is assigned a few lines below, before any click can
            // reach this listener. Logged-out users are sent to login instead.
            collect2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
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
            collectIcon = shopInfoView.findViewById(R.id.shopdetail_iv_collect);
            collectText = shopInfoView.findViewById(R.id.shopdetail_tv_collect);
            // The image URLs are copied into a list for the photo viewer, which opens at the
            // tapped position. The banner does not autoplay, and the first image, if there is one,
            // becomes the share thumbnail.
            if (bean.spuImgList != null) {
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < bean.spuImgList.size(); i++) {
                    images.add(bean.spuImgList.get(i).fileLocation);
                }
                banner.setOnItemClickListener(position -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", images);
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                });
                banner.setAutoPlay(false).setIndicatorStyle(2).setIndicatorGravity(7).setImagesAndHolder(bean.spuImgList, BannerHolder::new).start();
                if (bean.spuImgList.size() > 0) {
                    shareImageUrl = bean.spuImgList.get(0).fileLocation;
                    SocialShareUtils.doNothing(shareImageUrl);
                }
            }

            // 视频加载
            if (!ValidateUtils.isEmptyValue(bean.coverVideo)) {
                tvPlay.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(tvPlay, cancelVideo);

                if (bean.videoDuration == 0) {
                    tvPlay.setText("");
                } else {

                    tvPlay.setText(DateUtils.formatMinutesSeconds(bean.videoDuration));
                }
                LinkedHashMap map = new LinkedHashMap();

                // 经视频缓存代理播放
                map.put("高清", App.getVideoCacheProxy((Context) this).getProxyUrl(bean.coverVideo));
                JZDataSource jzDataSource = new JZDataSource(map, "");
                jzDataSource.currentUrlIndex = 0;
                videoPlayer.setUp(jzDataSource, 0, FullscreenPlayer.class);
            } else {
                tvPlay.setVisibility(View.GONE);
            }

            // The title layout depends on two flags: flagOwnShop "1" shows the own-shop badge, and
            // isSourceAuth 1 shows the authentication mark. With both set the title uses
            // indentSpanLevel with level 3; with only the badge it uses indentSpan; with only the
            // mark it uses level 1; with neither it is the plain name.
            if ("1".equals(bean.flagOwnShop)) {
                tv_ownShop.setVisibility(View.VISIBLE);
                if (bean.isSourceAuth == 1) {
                    counterfeit_sign.setVisibility(View.VISIBLE);
                    tv_title.setText(CommonUtils.indentSpanLevel(context, bean.spuName, 3));
                } else {
                    counterfeit_sign.setVisibility(View.GONE);
                    tv_title.setText(CommonUtils.indentSpan(context, bean.spuName));
                }
            } else {
                tv_ownShop.setVisibility(View.GONE);
                if (bean.isSourceAuth == 1) {
                    counterfeit_sign.setVisibility(View.VISIBLE);
                    tv_title.setText(CommonUtils.indentSpanLevel(context, bean.spuName, 1));
                } else {
                    counterfeit_sign.setVisibility(View.GONE);
                    tv_title.setText(bean.spuName);
                }
            }

            // With no reviews, the empty text replaces the review block. Otherwise the newest
            // review fills the block, so newestGoodsEvaluate must be present whenever evaluateNum
            // is non-zero.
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


            // The description WebView is inflated once from its stub and loads the detail HTML
            // with newlines turned into line breaks. ImageJsInterface is exposed to its pages as
            // "imagelistener".
            if (viewStub_shopinfo != null) {
                if (webContainer == null) {
                    webContainer = viewStub_web.inflate();
                }

                MyWebView webView = webContainer.findViewById(R.id.shopdetail_web);
                webView.loadHtmlContent(CommonUtils.newlineToBr(bean.detailDesc));
                webView.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");
                // A long press on an image opens a small dialog. The image URL is kept in the text
                // view's hint and read back when the text is tapped, which starts saveImage and
                // closes the dialog; tapping elsewhere in the dialog only closes it. The listener
                // returns true in every case, so the WebView never runs its own long-press
                // handling.
                webView.setOnLongClickListener((v) -> {
                    final WebView.HitTestResult htr = webView.getHitTestResult();//获取所点击的内容
                    int hitType = htr.getType();
                    if (hitType == WebView.HitTestResult.IMAGE_TYPE ||
                            hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {//判断被点击的类型为图片
                        String imgUrl = htr.getExtra();//获取图片地址
                        if (!TextUtils.isEmpty(imgUrl)) {
                            View view = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                            TextView textView = view.findViewById(R.id.download_picture_view_tv);

                            view.setOnClickListener((v1) -> {
                                if (imageDialog != null) {
                                    imageDialog.dismiss();
                                }
                            });

                            textView.setHint(imgUrl);
                            textView.setOnClickListener((v2) -> {
                                saveImage(((TextView) v2).getHint().toString());
                                if (imageDialog != null) {
                                    imageDialog.dismiss();
                                }
                            });

                            imageDialog = new ChoiceDialog(context, view);
                            imageDialog.show();
                        }
                    }
                    return true;
                });
            }

            // Only 0 and 1 are handled; any other value leaves favorited and the icon as they
            // were.
            switch (bean.isFavorited) {//0未收藏1已收藏
                case 0:
                    // 关注
                    favorited = false;
                    collectIcon.setImageRes(R.drawable.shop_focus, false);
                    collectText.setText("关注");
                    break;
                case 1:
                    // 已关注
                    favorited = true;
                    collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                    collectText.setText("已关注");
                    break;
            }

            if (!ValidateUtils.isEmptyValue(bean.goodsPropertiesVoList)) {
                //集合不为空显示参数布局
                StringBuilder param = new StringBuilder();
                for (int i = 0; i < bean.goodsPropertiesVoList.size(); i++) {
                    if (i <= 1) {
                        param.append(bean.goodsPropertiesVoList.get(i).filterName);
                    }
                }
                // Properties are laid out two per row, each as the filter icon and "name：value";
                // an empty list hides the whole parameter row.
                rvcParams.setLayoutManager(new GridLayoutManager(context, 2));
                rvcParams.setAdapter(new BaseQuickAdapter<ShopDetailBean.ShopParamBean, BaseViewHolder>(R.layout.item_shop_prop, bean.goodsPropertiesVoList) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShopDetailBean.ShopParamBean item) {
                        GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.item_shop_prop_img), item.filterIcon, R.drawable.img_default);
                        helper.setText(R.id.item_shop_prop_text, item.filterName + "：" + item.filterValue);
                    }
                });

            } else {
                //集合为空隐藏参数布局
                relative_param.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds one row to the discount list. Type 1 is the coupon row: label 领券 and the coupon text in
     * the accent colour. Type 2 is the activity row: discountType 0, 1 and any other value give
     * 满减, 满折 and 满赠, followed by the activity title. Type 1 needs coupon and type 2 needs
     * shopDetail.discountDetailInfoVO, and showDiscounts checks each before calling.
     */
    private void addDiscountItem(LinearLayout layout, int type, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_discounts, layout, false);
        TextView tvType = view.findViewById(R.id.discounts_type);
        TextView tvName = view.findViewById(R.id.discounts_name);
        TextView tvInfo = view.findViewById(R.id.discounts_info);
        if (type == 0) {
            tvName.setVisibility(View.GONE);
            tvInfo.setText(CommonUtils.htmlWrap("¥" + coupon.atLleastDeductAmount, "领券最多可减 ", "", "#FF572A"));
            layout.addView(view);
        } else if (type == 1) {
            tvType.setText("领券");
            tvInfo.setVisibility(View.GONE);
            tvName.setText(coupon.couponInfo);
            tvName.setTextColor(Color.parseColor("#FF572A"));
            tvName.setBackgroundResource(R.drawable.shopcouponinfo_bg);
            layout.addView(view);
        } else if (type == 2) {
            int discountType = shopDetail.discountDetailInfoVO.discountType;
            if (discountType == 0) {
                tvType.setText("满减");
            } else if (discountType == 1) {
                tvType.setText("满折");
            } else {
                tvType.setText("满赠");
            }
            tvName.setVisibility(View.GONE);
            tvInfo.setText(shopDetail.discountDetailInfoVO.activityTitle);
            layout.addView(view);
        }
    }

    /**
     * Splits the remaining time into hours, minutes and seconds. Example: 3725000 ms is 3725 s,
     * which gives 5 s, then 62 min, which gives 2 min, then 1 h, so the text is "01 : 02 : 05".
     * Hours do not wrap at 24, so 90000 s reads "25 : 00 : 00", and a zero or negative time gives
     * "00 : 00 : 00".
     */
    private Spannable formatCountdown(long time, String startColorStr, String endColorStr, int radius) {

        long tempvalue = time / 1000;
        long secValue = 0;
        long minuValue = 0;
        long hourValue = 0;
        if (tempvalue > 0) {
            secValue = tempvalue % 60;
            tempvalue /= 60;
        }
        if (tempvalue > 0) {
            minuValue += tempvalue % 60;
            tempvalue /= 60;
        }
        if (tempvalue > 0) {
            hourValue += tempvalue;
        }
        String costHours = String.format("%02d", hourValue) + " : ";
        String costMinutes = String.format("%02d", minuValue) + " : ";
        String costSeconds = String.format("%02d", secValue);

        SpannableStringBuilder sb = new SpannableStringBuilder(costHours + costMinutes + costSeconds);

        // Each number gets a 0.9 size and a gradient background with the given corner radius. The
        // spans stop 3 characters before the end of the hour and minute pieces, so the " : "
        // separators stay unstyled. The ranges are computed from each piece's length, so a
        // three-digit hour still lines up.
        sb.setSpan(new RelativeSizeSpan(0.9f), 0, 0 + costHours.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new GradientSpan(Color.parseColor(startColorStr), Color.parseColor(endColorStr), radius, radius), 0, 0 + costHours.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.setSpan(new RelativeSizeSpan(0.9f), 0 + costHours.length(), 0 + costHours.length() + costMinutes.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new GradientSpan(Color.parseColor(startColorStr), Color.parseColor(endColorStr), radius, radius), 0 + costHours.length(), 0 + costHours.length() + costMinutes.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.setSpan(new RelativeSizeSpan(0.9f), 0 + costHours.length() + costMinutes.length(), 0 + costHours.length() + costMinutes.length() + costSeconds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new GradientSpan(Color.parseColor(startColorStr), Color.parseColor(endColorStr), radius, radius), 0 + costHours.length() + costMinutes.length(), 0 + costHours.length() + costMinutes.length() + costSeconds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * Each failure shows the server message, but only a failed detail request (code 1) switches
     * the page to the error state; other failures leave the page as it is.
     */
    @Override
    public void onFailure(ThdException e, int reqWhat) {
        ToastUtil.showShortSafe(e.message);
        if (reqWhat == 1) {
            showError();
        }
    }

    /**
     * Location fallback for a user with no saved address. Error code 0 means success: the district
     * code from getAdCode is used as the area for the delivery check, and the address line shows
     * the province, city and district. A failed fix changes nothing, and selectedAddress is not
     * touched in either case.
     */
    @Override
    public void onResult(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            presenter.checkDispatchUsable(context, spuId, aMapLocation.getAdCode(), selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), selectedHouseType != null ? selectedHouseType.skuPrice : "");
            tv_rec_ads.setText(aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict());
        }
    }

    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;

    @BindView(R.id.shopeva_rating)
    RatingBar ratingBar;

    @BindView(R.id.shopeva_time)
    TextView tv_evaTime;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    /**
     * Inflated from viewStub_web on the first bind and reused afterwards.
     */
    View webContainer;

    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    /**
     * Taken from the inflated product header in bindShopDetail; its play button is wired only when
     * the product has a cover video.
     */
    ShopDetailVideoPlayer videoPlayer;

    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
}
