/*
 * Shows one product in full and lets the user pick a spec, add it to the cart, buy it, follow it,
 * share it or save its pictures. initView reads the product ids from the intent and starts the
 * loads, and each presenter response comes back through onSuccess, which fills the screen and
 * fires the next request. The first detail response inflates the info, description and discount
 * stubs, and each stub can be inflated only once. Fields such as shopDetail, houseTypes,
 * selectedHouseType, selectedAddress, couponInfo and sureOrders carry state from one response to
 * the next. RxBus events on tags 25, 27_9 and 55 can change the address, refresh the cart badge or
 * open a picture at any time.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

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
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.popup.HouseTypeView;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.ShopCouponInfoBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.ui.coupon.CouponDialog;
import com.galbevex.swy.ui.evaluate.EvaluateListActivity;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.mine.help.HelpListActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shopcar.ShopCarActivity;
import com.galbevex.swy.ui.shopcar.ShopCarRecomAdapter;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.ExplainFooterView;
import com.galbevex.swy.view.FlowLayout;
import com.galbevex.swy.view.FullscreenPlayer;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.view.ShopDetailVideoPlayer;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.view.ImageJsInterface;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;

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
 * Product detail screen. The presenter returns each response through onSuccess with a numeric
 * code. The usual chain is: 1 (detail) asks for the address list, 6 (addresses) asks for a
 * dispatch check, and 8 (dispatch) enables or disables buying. If the user has no saved address, 6
 * falls back to location lookup, and onLocationChanged runs the same dispatch check.
 */
public class ShopDetailNewActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, LocationUtil.LocationCallback {

    /**
     * Key for savedIndex in the saved-state bundle; onSaveInstanceState writes it and onCreate
     * reads it back, with 0 when missing.
     */
    private static final String INDEX_KEY = "index";

    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;

    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopeva_time)
    TextView tv_evaTime;
    /**
     * Shown only while setBuyEnabled has been given false, that is, when the last dispatch check
     * said the product cannot be delivered.
     */
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;
    /**
     * Made visible with the off-shelf label when the detail comes back with code 94 or 95, in
     * place of the buy and add-to-cart buttons.
     */
    @BindView(R.id.shopdetail_sell_out)
    TextView tv_sell_out;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopdetail_express)
    TextView tv_express;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    @BindView(R.id.shopdetail_addcar)
    TextView tv_addcar;
    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopeva_rating)
    RatingBar ratingBar;
    @BindView(R.id.explain_footer_view)
    ExplainFooterView footerView;
    /**
     * Disabled and made unclickable for codes 94 and 95, so the spec picker cannot be opened for
     * an off-shelf product.
     */
    @BindView(R.id.shopdetail_relative_specifica)
    View viewStandModle;
    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    /**
     * ViewStub.inflate removes the stub from its parent, so calling it again on this same
     * reference throws; showDiscounts must therefore inflate it at most once.
     */
    @BindView(R.id.shopdetail_discounts)
    ViewStub viewStub_dis;
    /**
     * Inflated by showShopInfo; the same one-time rule as the other stubs applies.
     */
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    /**
     * Inflated inside showShopInfo right after the info stub, so it too must be inflated only
     * once.
     */
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.shop_cart_num)
    TextView tvCartNum;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.shopdetail_vip_price)
    TextView shopdetail_vip_price;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.shopdetail_params_rvc)
    RecyclerView rvcParams;
    /**
     * Null until the first detail response with code 1, 94 or 95; most click handlers check it and
     * do nothing while it is null.
     */
    ShopDetailBean shopDetail;
    /**
     * Last dispatch result stored by setBuyEnabled; it starts true so the spec picker allows
     * buying before the first check returns.
     */
    private boolean buttonsEnabled = true;
    private ShopDetailVideoPlayer videoPlayer;
    /**
     * URL of the first banner image, used as the share thumbnail; it stays null when the product
     * has no images.
     */
    private String coverImageUrl;
    private PopupMenu popupMenu;
    private HouseTypeView houseTypeView;
    /**
     * Null until the spec list arrives as code 4, and showSpecification uses this to choose
     * between asking for the list and asking for the price.
     */
    private List<HouseTypeBean> houseTypes;
    /**
     * Built in the buy path just before purchaseNow and read when the response comes back as code
     * 9.
     */
    private List<SureOrderBean> sureOrders;
    /**
     * Set from code 5; its skuId and skuPrice go into every dispatch check, and empty strings are
     * sent while it is null.
     */
    private HouseType selectedHouseType;
    /**
     * Comes from the first saved address (code 6) or from a tag 25 event; it stays null when the
     * location fallback is used, and it is serialized into the order screen intent.
     */
    private AddressBean selectedAddress;
    private int savedIndex = 0;
    /**
     * Set from code 10; it decides whether a coupon row is added and which dialog a tap on the
     * discount area opens.
     */
    private ShopCouponInfoBean couponInfo;

    /**
     * Static, so it is shared by every instance of this screen; execute creates it on first use
     * and onDestroy drops the reference.
     */
    private static ExecutorService EXECUTOR;
    /**
     * Target of the last image copy; the UI-thread broadcast reads it after the copy succeeds.
     */
    private File savedFile;
    /**
     * Kept so that both the cancel and the save clicks in the long-press dialog can dismiss it.
     */
    private ChoiceDialog longPressDialog;

    /**
     * Assigned in showShopInfo; onBackPressed and the follow click read its checked state.
     */
    private CheckedImageView collectIcon;
    private TextView collectText;
    /**
     * Follow state as last sent to the server; the debounced subject compares the icon against it,
     * and it is flipped when a request is sent.
     */
    private boolean collected;

    /**
     * Starts as the intent extra and is replaced by the server id after the detail loads; the
     * favorite request parses it as an integer.
     */
    private String spuId;
    private String spu;

    private ShopCarRecomAdapter recomAdapter;
    /**
     * Recommendation items from code 11; the adapter is built on this list and then given each new
     * list through updateData.
     */
    private List<HomeBean.ShopInfoBean> shopInfoList = new ArrayList<>();

    /**
     * Inflates the discount stub and adds a coupon row when couponInfo exists and an activity row
     * when the activity info is not empty. It returns early when there is neither. Tapping the
     * area opens a ChoiceDialog of the activity details when there is no coupon, and a
     * CouponDialog with the activity as JSON when there is one.
     */
    private void showDiscounts() {
        // Besides a missing stub, it returns when both sources are empty, so the stub stays
        // uninflated and a later call can still inflate it.
        if (viewStub_dis == null
                || (ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO) && couponInfo == null)) {
            return;
        }
        CommonViewHolder holder = new CommonViewHolder(viewStub_dis.inflate());
        LinearLayout disLinearLayout = (LinearLayout) holder.getView(R.id.discounts_linear_con);
        if (couponInfo != null) {
            // Type 1 builds the coupon row from couponInfo.couponInfo; the last argument is the
            // textColor parameter.
            addDiscountRow(disLinearLayout, 1, 0);
        }
        if (!ValidateUtils.isEmptyValue(shopDetail.discountDetailInfoVO)) {
            // Type 2 builds the activity row, whose label depends on discountType.
            addDiscountRow(disLinearLayout, 2, 0);
        }
        // The get-coupon view is hidden only when both couponInfo and the activity info are null.
        holder.setVisible(R.id.discounts_getcoupon, couponInfo == null && shopDetail.discountDetailInfoVO == null ? false : true);
        holder.setItemClickListener(view -> {
            // ClickThrottle gates the tap, so repeated quick taps open one dialog.
            if (ClickThrottle.isClickAllowed()) {
                if (couponInfo == null) {
                    ChoiceDialog dialog = new ChoiceDialog(context,
                            shopDetail.discountDetailInfoVO);
                    dialog.show();
                } else {
                    CouponDialog couponDialog = CouponDialog.newInstance(1, spuId, GsonUtils.toJson(shopDetail.discountDetailInfoVO));
                    couponDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Fetches the cached service phone number and shows it in a confirm dialog. On confirm it asks
     * for the CALL_PHONE runtime permission and, once granted, opens the dialer with that number;
     * a denial does nothing.
     */
    private void callService() {
        RetrofitManager.getInstance().createService().getCachedWebsitePhone()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean result) {
                        HintDialog2 dialog = new HintDialog2(ShopDetailNewActivity.this.context,
                                R.style.BaseDialog, CommonUtils.htmlWrap((String) result.data
                                , "请联系客服:", "", "#085ac8"), (dialog1, sure) -> {
                            dialog1.dismiss();
                            if (sure) {
                                com.yanzhenjie.permission.AndPermission.with(App.getAppContext()).runtime()
                                        .permission("android.permission.CALL_PHONE").onGranted(permissions -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + result.data));
                                    ShopDetailNewActivity.this.context.startActivity(intent);
                                }).onDenied(permissions -> {
                                }).start();
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void onFailure(ThdException result) {
                        // The third footer button dials CommonUtils.servicePhone. Clearing it here
                        // makes that button return early.
                        CommonUtils.servicePhone = "";
                    }
                });
    }


    /**
     * 初始化弹出菜单
     */
    private void initPopupMenu() {
        // Menu item ids 0 to 3 are the values matched by the switch in the click listener below;
        // positions are not used.
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> popupItems = new ArrayList<>();
        popupItems.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        popupItems.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        popupItems.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        popupItems.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(popupItems);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        // Opens the message list only when logged in, as decided by
                        // CommonUtils.startActivityIfLogin.
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        // Posts "0" on RxBus tag "1" before starting MainActivity, so subscribers
                        // to that tag get the value first.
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

    // 收藏点击节流后提交
    private void initFavoriteSubject() {
        // Each follow tap emits whether the icon now differs from the server state. debounce(250
        // ms) lets only the last value of a burst through. For example, with collected false,
        // tapping twice within 250 ms emits true then false, and only false arrives, so no request
        // is sent.
        eventSubject = PublishSubject.create();
        eventSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Object>) o -> {
                    if ((Boolean) o) {
                        if (presenter != null) {
                            // collected is flipped before the request so that the next burst is
                            // compared against the state just sent.
                            collected = !collected;
                            List<Integer> ids = new ArrayList<>();
                            // Integer.valueOf throws NumberFormatException if spuId is not a plain
                            // integer string.
                            ids.add(Integer.valueOf(spuId));
                            // The list holds this one product id; the last argument is passed as
                            // 1.
                            presenter.addFavorite(context, ids, 1);
                        }
                    }
                });
    }

    /**
     * Builds the product card passed to the chat launcher. The picture is the first image, or
     * none when the detail has no images.
     */
    private void openProductChat() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "食无忧");
        bundle.putString("description", shopDetail.spuName);
        bundle.putString("pic_url", shopDetail.spuImgList == null || shopDetail.spuImgList.isEmpty()
                ? null : shopDetail.spuImgList.get(0).fileLocation);
        // The product link is the goods-detail base URL with the numeric spuId appended.
        bundle.putString("product_url", UiConstants.URL_GOODS_DETAIL + shopDetail.spuId);
        // The context is cast to Activity, which holds here because context refers to this screen.
        new MeiqiaChatLauncher((Activity) context, bundle);
    }

    @OnClick(R.id.shopdetail_rec_address)
    public void address() {
        if (UserManager.isLoggedIn()) {
            Intent intent = new Intent(context, AddressActivity.class);
            // Passes type 1 to the address screen when logged in; otherwise it goes to login.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        // Routes through onBackPressed so that the video and the spec picker can consume the press
        // first.
        onBackPressed();
    }

    @OnClick(R.id.shopdetail_car)
    public void car() {
        CommonUtils.startActivityIfLogin(context, ShopCarActivity.class);
    }

    /**
     * Order matters: the favorite subject must exist before showShopInfo can emit on it, spu and
     * spuId must be read before loadData uses them, and houseTypeView is created here for
     * initListener, showSpecification and onBackPressed.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        StatusBarUtils.setStatusBar(this);
        // The three header buttons get the same tint and a fully transparent background, which
        // ScrollFadeHelper then fades in as the page scrolls.
        ib_back.setColorFilter(Color.parseColor("#381B0B"));
        ib_share.setColorFilter(Color.parseColor("#381B0B"));
        ib_more.setColorFilter(Color.parseColor("#381B0B"));
        ib_back.getBackground().setAlpha(0);
        ib_share.getBackground().setAlpha(0);
        ib_more.getBackground().setAlpha(0);
        initFavoriteSubject();
        spu = getIntent().getStringExtra("spu");
        spuId = getIntent().getStringExtra("spuId");
        houseTypeView = new HouseTypeView(context, linear_view);
        rcvRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        rcvRecommend.setHasFixedSize(true);
        rcvRecommend.setItemViewCacheSize(20);
        // The adapter starts on the still empty shopInfoList, and code 11 later hands it the
        // loaded list.
        recomAdapter = new ShopCarRecomAdapter(context, shopInfoList);
        rcvRecommend.setAdapter(recomAdapter);
        //获取推荐商品
        new Handler().postDelayed(() -> {
            presenter.loadShopInfos(context);
        }, 200);
        loadData();
        initPopupMenu();
        // Fades the header and tab bar in over 800 scroll units, with the back, share, more and
        // cancel-video buttons given to the helper.
        ScrollFadeHelper.fadeCommonTabBarDefault(context, 800, relative_head, tablayout,
                ib_back, ib_share, ib_more, cancelVideo);
    }

    @OnClick(R.id.shopdetail_kf)
    public void kf() {
        //跳转到美洽之前进行登录检测
        if (ClickThrottle.isClickAllowed()) {
            if (UserManager.isLoggedIn()) {
                if (shopDetail != null) {
                    openProductChat();
                }
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        // The menu is anchored to the more button and built once in initPopupMenu.
        popupMenu.show(ib_more);
    }

    @OnClick(R.id.shopeva_moredata)
    public void morepj() {
        if (ClickThrottle.isClickAllowed()) {
            Intent intent = new Intent(context, EvaluateListActivity.class);
            intent.putExtra("spuId", spuId);
            intent.putExtra("goodsType", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() is true the back press is consumed here and nothing else handles it.
        if (Jzvd.backPress()) {
            return;
        } else if (houseTypeView.isShowing()) {
            houseTypeView.hide();
        } else {
            super.onBackPressed();
            // Only after the screen has closed: if the product ended up not followed and the
            // launching intent had type "1", the launch position (default 0) is posted as a string
            // on tag "11".
            if (collectIcon != null && !collectIcon.getChecked()) {
                if ("1".equals(CommonUtils.getIntentString(this, "type"))) {
                    RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated screen has a saved bundle; a fresh launch keeps savedIndex at 0.
        if (savedInstanceState != null) {
            savedIndex = savedInstanceState.getInt(INDEX_KEY, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared CommonUtils fields that share sets, so they do not outlive this
        // screen.
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        // Only the reference is cleared; the next execute call makes a new executor.
        EXECUTOR = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all video players when the screen leaves the foreground, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_KEY, savedIndex);
    }


    /**
     * RxBus subscriber for tag 55 on the main thread; it opens the picture viewer on a one-element
     * list at index 0.
     */
    @Subscribe(
            tags = {
                    @Tag("55")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void openImage(String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        String pos = "0";
        Intent intent = new Intent(context, PhotoActivity.class);
        // pos is the literal "0" parsed to int, so the viewer always starts on the single URL.
        intent.putExtra("pos", Integer.parseInt(pos));
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    @OnClick(R.id.shopdetail_relative_param)
    public void param() {
        // Shows the parameter dialog only when the detail is loaded and has parameters, and only
        // for throttled taps.
        if (shopDetail != null) {
            if (!ValidateUtils.isEmptyValue(shopDetail.goodsPropertiesVoList)) {
                if (ClickThrottle.isClickAllowed()) {
                    ChoiceDialog dialog = new ChoiceDialog(context,
                            shopDetail.goodsPropertiesVoList);
                    dialog.show();
                }
            }
        }
    }

    @Override
    protected void loadData() {//加载各种接口方法
        // showLoading covers the page until onSuccess calls showSuccess or onFailure with code 1
        // calls showError.
        showLoading();
        // Both ids are sent; the answer arrives as code 1, or as 94 or 95 for an off-shelf
        // product.
        presenter.loadShopDetail(context, spuId, spu);
        // Calls the tag 27_9 handler directly so the cart badge is filled on first load.
        refreshCarNum("");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail_new;
    }

    /**
     * RxBus subscriber for tag 25; it replaces the chosen address and reruns the dispatch check,
     * whose answer comes back as code 8.
     */
    @Subscribe(
            tags = {
                    @Tag("25")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(AddressBean result) {
        selectedAddress = result;
        // The label is the area name followed directly by the street address, with no separator.
        tv_rec_ads.setText(result.areaName + result.address);
        presenter.checkDispatchUsable(context, spuId, result.areaNo,
                selectedHouseType == null ? "" : (selectedHouseType.skuId + ""),
                selectedHouseType == null ? "" : (selectedHouseType.skuPrice));
    }

    /**
     * Also reached through tag 27_9, which the code 7 branch posts after a successful add to cart.
     * When logged out it does nothing, so the badge keeps its current state.
     */
    @Subscribe(tags = {@Tag("27_9")}, thread = EventThread.MAIN_THREAD)
    public void refreshCarNum(String str) {
        if (UserManager.isLoggedIn()) {
            RetrofitManager.getInstance().createService().countCartGoodsNum()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Integer>>(new BasePresenter(), context) {
                        @Override
                        protected void onSuccess(BaseBean<Integer> result) {
                            // The response can arrive when the bound view is null, so it stops
                            // here.
                            if (tvCartNum == null) return;
                            // A null or zero count hides the badge; a count such as 3 shows "3".
                            if (result.data != null && result.data > 0) {
                                tvCartNum.setVisibility(View.VISIBLE);
                                tvCartNum.setText(result.data.toString());
                            } else {
                                tvCartNum.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException result) {
                            if (tvCartNum != null) {
                                tvCartNum.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Needs a loaded detail and a logged-in user. For example, with spuId 123 and user id 45 the
     * link is the goods-detail base plus "123&h5AppuserId=45&goodsType=1".
     */
    @OnClick(R.id.shopdetail_share)
    public void share() {//分享
        if (shopDetail != null) {
            // Marks the share in the shared CommonUtils fields before the dialog opens; onDestroy
            // clears them.
            CommonUtils.dutiesDetailType = 4;
            CommonUtils.browsedItemId = spuId;
            if (UserManager.isLoggedIn()) {
                ChoiceDialog dialog = new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, index -> {
                    final String url = UiConstants.URL_GOODS_DETAIL + spuId
                            + "&h5AppuserId=" + UserManager.getUserId() + "&goodsType=" + 1;
                    // Index 3 builds a long image after 300 ms, index 4 copies the link to the
                    // clipboard, and every other index is passed to SocialShareUtils as the
                    // platform choice.
                    if (index == 3) {
                        ToastUtil.showMessage("长图生成中");
                        new Handler().postDelayed(new ShopDetailNewShowTask(this, url), 300);
                    } else if (index == 4) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                        ToastUtil.showShortSafe("复制成功");
                    } else {
                        SocialShareUtils.shareWebpageAsync(this, url,
                                shopDetail.spuName, R.string.house_share,
                                coverImageUrl, index);
                    }
                });
                dialog.show();
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }


    }

    @OnClick({R.id.shopdetail_relative_specifica, R.id.shopdetail_buy, R.id.shopdetail_addcar})
    public void specification(View v) {
        if (ClickThrottle.isClickAllowed()) {
            // The spec row opens the picker in mode 2, add-to-cart in mode 0 and buy in mode 1,
            // matching the operate values of showSpecification.
            switch (v.getId()) {
                case R.id.shopdetail_relative_specifica:
                    showSpecification(2);
                    break;
                case R.id.shopdetail_addcar:
                    showSpecification(0);
                    break;
                case R.id.shopdetail_buy:
                    showSpecification(1);
                    break;
            }
        }
    }

    @OnClick(R.id.shopdetail_store)
    public void store() {//进入商家店铺
        if (shopDetail != null) {
            // storeId is sent as a string, built by concatenating it with an empty string.
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", shopDetail.storeId + "");
            intent.putExtra("storeNo", shopDetail.storeNo);
            startActivity(intent);
        }
    }

    /**
     * 显示规格列表
     *
     * @param operate 0-加入购物车  1-立即购买  2-显示当前
     */
    private void showSpecification(int operate) {
        // On the first open only the spec list is requested, and onSuccess code 4 fills the view.
        // On later opens the price for the current selection is requested, and the change listener
        // is installed.
        if (shopDetail == null) return;
        if (houseTypes == null) {
            presenter.loadHouseTypesBySpuId(context, spuId);
        } else {
            // Uses the ids currently selected in the picker; the answer comes back as code 5 and
            // sets selectedHouseType.
            presenter.loadHouseTypeByStandard(context, spuId, houseTypeView.getSelectedIds());
            // The listener is installed again on every later open. The label shows the chosen
            // specs, or only the count when none are chosen: s "" with n 3 gives "3件".
            houseTypeView.setOnConfirmListener((s, n, nodata) -> {
                tv_specifica.setText(s.length() > 0 ? "已选: " + s : (n + "件"));
                // nodata true asks again for the price of the current selection.
                if (nodata) presenter.loadHouseTypeByStandard(context, spuId, houseTypeView.getSelectedIds());
            });
        }
        // The picker is shown right away, with its spec list still unfilled when the request above
        // is the first one.
        houseTypeView.show(operate, buttonsEnabled, null);
    }

    @Override
    protected void initListener() {
        // Operate 0 adds to the cart (code 7) and operate 1 buys; any other value, such as the
        // view-only mode 2, does nothing here.
        houseTypeView.setOnAddCartListener((houseType, cardNum, opeate) -> {
            if (opeate != 0) {
                if (opeate == 1) {
                    double payMoney = 0;
                    try {
                        // Computed with DecimalUtils2.multiply from exchangePointValue and the
                        // count. A null or non-numeric value throws inside the try and leaves
                        // payMoney at 0, which is still passed on.
                        String exchange = houseType.exchangePointValue;
                        payMoney = DecimalUtils2.multiply(Double.valueOf(exchange)
                                , new BigDecimal(cardNum));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The buy only goes ahead through the success callback of checkLoginAndRun,
                    // which receives payMoney as a string.
                    CommonUtils.checkLoginAndRun(context, String.valueOf(payMoney)
                            , success -> {
                                // sureOrders must be built before buyNow, because onSuccess code
                                // 9 passes it to OrderSureActivity. The map holds sku id to count
                                // as strings, e.g. {"1024": "2"}.
                                sureOrders = new ArrayList<>();
                                SureOrderBean bean = new SureOrderBean();
                                HashMap map = new HashMap<>();
                                map.put("" + houseType.skuId, "" + cardNum);
                                bean.skuId = "" + houseType.skuId;
                                bean.skuIdBuyNum = map;
                                sureOrders.add(bean);
                                // The answer comes back as code 9, which opens the order screen
                                // with selectedAddress and the sureOrders built above.
                                presenter.purchaseNow(context, houseType.skuId, spuId, cardNum);
                            });
                }
            } else {//加入购物车
                // Needs no login check here; the answer is code 7.
                presenter.addCart(context, houseType.skuId, spuId, cardNum);
            }
        });
        // The three footer clicks are: help topic 4, help topic 5, then dialing
        // CommonUtils.servicePhone when it is not empty.
        footerView.setClick(view -> {
            Intent helpIntent = new Intent(context, HelpListActivity.class);
            helpIntent.putExtra("id", 4);
            CommonUtils.startIntentIfLogin(context, helpIntent);
        }, view -> {
            Intent helpIntent = new Intent(context, HelpListActivity.class);
            helpIntent.putExtra("id", 5);
            CommonUtils.startIntentIfLogin(context, helpIntent);
        }, view -> {
            // Returns when there is no phone number, including after callService has cleared it.
            if (ValidateUtils.isEmptyValue(CommonUtils.servicePhone)) return;
            new HintDialog2(context, CommonUtils.servicePhone, (dialog, sure) -> {
                if (sure) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + CommonUtils.servicePhone));
                    startActivity(intent);
                }
            })
                    .dismissOnSure()
                    .show();
        });
    }

    @Override
    protected void setLoadParams(Object... params) {
        // The passed params are ignored; it always forwards true and the scroll view id, so the
        // loading and error states cover the scroll view.
        super.setLoadParams(true, R.id.scrollview);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }


    /**
     * The download runs on the single-thread executor. A failure shows a dialog that can open
     * settings, plus a toast. On success the file is copied into the camera folder under a name
     * made of the current time in milliseconds, and the media scanner is told about it.
     */
    private void saveImage(String image) {
        execute(
                new FileDownloadTask(this, image, new FileCallback() {

                    @Override
                    public void onFailure() {
                        // Switches to the UI thread because the dialog and toast must not be built
                        // on the worker thread.
                        runOnUiThread(() -> {
                            new androidx.appcompat.app.AlertDialog.Builder(context)
                                    .setMessage("需要开启权限才能使用此功能")
                                    .setPositiveButton("设置", new SettingsClickListener(this))
                                    .setNegativeButton("取消", new ShopDetailNewClickListener(this))
                                    .create()
                                    .show();
                            ToastUtil.showShortSafe("图片保存失败");
                        });
                    }

                    @Override
                    public void onFinish(File file) {
                        String path = Environment.getExternalStorageDirectory()
                                + File.separator + Environment.DIRECTORY_DCIM
                                + File.separator + "Camera" + File.separator;
                        savedFile = new File(path, Calendar.getInstance().getTimeInMillis() + ".jpg");
                        // A failed copy goes through the same failure dialog and toast, and the
                        // scan broadcast is skipped.
                        if (!FileUtils.copyFile(file, savedFile)) {
                            onFailure();
                            return;
                        }
                        runOnUiThread(() -> {
                            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the
                            // new file, so it shows up in the gallery.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri localUri = Uri.fromFile(savedFile);
                            localIntent.setData(localUri);
                            context.sendBroadcast(localIntent);
                            ToastUtil.showShortSafe("图片已成功保存到相册");
                        });
                    }
                }));
    }

    /**
     * With a single-thread executor, image saves run one at a time in the order they were
     * submitted. The static executor is created lazily, so it is made again after onDestroy
     * cleared it.
     */
    public void execute(Runnable runnable) {
        if (EXECUTOR == null) {
            EXECUTOR = Executors.newSingleThreadExecutor();
        }
        EXECUTOR.submit(runnable);
    }

    /**
     * 显示兑换信息与原价
     */
    private void showExchangePrice(MoneyTextView textView, TextView priceOld, ShopDetailBean shopDetailBean) {
        // The money icon is hidden because exchangeInfo is shown as plain text rather than as a
        // price.
        textView.setIconVis(false);

        textView.setText(shopDetailBean.exchangeInfo);
        // The old price is shown as the sale price range built by CommonUtils.joinIfDifferent,
        // after the original-price label.
        priceOld.setText("原价 ¥" + CommonUtils.joinIfDifferent(shopDetailBean.salePriceMin, shopDetailBean.salePriceMax));
    }

    /**
     * 加入折扣行
     */
    private void addDiscountRow(LinearLayout linear, int type, int textColor) {
        // Type 1 needs couponInfo and type 2 needs shopDetail.discountDetailInfoVO to be non-null.
        // Type 0 reads couponInfo.atLleastDeductAmount. Any other type inflates a row but never
        // adds it.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_discounts, linear, false);
        TextView tv_type = (TextView) v.findViewById(R.id.discounts_type);
        TextView tv_name = (TextView) v.findViewById(R.id.discounts_name);
        TextView tv_info = (TextView) v.findViewById(R.id.discounts_info);
        switch (type) {
            case 1:
                tv_type.setText("领券");
                tv_info.setVisibility(View.GONE);
                tv_name.setText(couponInfo.couponInfo);
                tv_name.setTextColor(Color.parseColor("#B98349"));
                tv_name.setBackgroundResource(R.drawable.shopcouponinfo_bg);
                linear.addView(v);
                break;
            case 2:
                int discountType = shopDetail.discountDetailInfoVO.discountType;
                // discountType 0 and 1 have their own labels, and every other value falls to the
                // last label.
                if (discountType == 0) {
                    tv_type.setText("满减");
                } else if (discountType == 1) {
                    tv_type.setText("满折");
                } else {
                    tv_type.setText("满赠");
                }
                tv_name.setVisibility(View.GONE);
                tv_info.setText(shopDetail.discountDetailInfoVO.activityTitle);
                linear.addView(v);
                break;
            case 0:
                tv_name.setVisibility(View.GONE);
                tv_info.setText(CommonUtils.htmlWrap("¥" + couponInfo.atLleastDeductAmount, "领券最多可减 ", "",
                        "#FF572A"));
                linear.addView(v);
                break;
        }
    }

    /**
     * 显示售价与原价
     */
    private void showSalePrice(MoneyTextView textView, TextView priceOld, ShopDetailBean shopDetailBean) {
        // Double.valueOf throws if an original price is null or not numeric. The strike price is
        // hidden only when both values parse to 0, as with "0" and "0.00", and its text is still
        // set after hiding.
        textView.setText(CommonUtils.joinIfDifferent(shopDetailBean.salePriceMin, shopDetailBean.salePriceMax));
        if (Double.valueOf(shopDetailBean.originPriceMin) == 0 &&
                Double.valueOf(shopDetailBean.originPriceMax) == 0) {
            priceOld.setVisibility(View.GONE);
        }
        priceOld.setText(" ¥" + CommonUtils.joinIfDifferent(shopDetailBean.originPriceMin, shopDetailBean.originPriceMax));
    }

    /**
     * 显示会员折扣价与售价
     */
    private void showVipPrice(MoneyTextView textView, TextView priceOld, ShopDetailBean shopDetailBean) {
        // Shows the member discount range as the new price and the sale range as the struck price;
        // it is hidden only when both sale values parse to 0.
        textView.setText(CommonUtils.joinIfDifferent(shopDetailBean.minGoodsUserDiscountPrice, shopDetailBean.maxGoodsUserDiscountPrice));
        if (Double.valueOf(shopDetailBean.salePriceMin) == 0 &&
                Double.valueOf(shopDetailBean.salePriceMax) == 0) {
            priceOld.setVisibility(View.GONE);
        }
        priceOld.setText("¥" + CommonUtils.joinIfDifferent(shopDetailBean.salePriceMin, shopDetailBean.salePriceMax));
    }


    @Override
    public <T> void onSuccess(T result, int code) {
        // showSuccess runs for every code, so any successful response removes the loading state,
        // not only the detail.
        showSuccess();
        switch (code) {
            case 1:
            case 95:
            case 94:
                // Codes 94 and 95 first switch the footer to the off-shelf state and then fall
                // through to the full detail handling, so the page still renders and the addresses
                // are still requested.
                if (code == 95 || code == 94) {
                    tv_addcar.setVisibility(View.GONE);
                    tv_buy.setVisibility(View.GONE);
                    tv_sell_out.setVisibility(View.VISIBLE);
                    tv_sell_out.setText("已下架");
                    viewStandModle.setClickable(false);
                    viewStandModle.setEnabled(false);
                }
                shopDetail = (ShopDetailBean) result;
                if (shopDetail != null) {
                    // spuId is replaced by the server id so that later requests use it even when
                    // the screen was opened with only spu.
                    spuId = shopDetail.spuId + "";
                    showShopInfo(shopDetail);
                    // The member price label appears only when the user discount applies and a
                    // price is present. discountComputeType 2 uses the guide-price label, and
                    // every other value uses the discounted label.
                    if (shopDetail.isUseUserDiscount == 1 && shopDetail.goodsUserDiscountPrice != null) {
                        shopdetail_vip_price.setVisibility(View.VISIBLE);
                        if (shopDetail.discountComputeType == 2) {
                            //直接指导价
                            shopdetail_vip_price.setText("指导价¥" + shopDetail.goodsUserDiscountPrice + "起");
                        } else {
                            shopdetail_vip_price.setText("折后价¥" + shopDetail.goodsUserDiscountPrice + "起");
                        }
                    } else {
                        shopdetail_vip_price.setVisibility(View.GONE);
                    }
                }
                // Requested even when the detail cast to null; the list arrives as code 6.
                presenter.loadAddresses(context);
                break;
            case 4:
                houseTypes = (List<HouseTypeBean>) result;
                // Binding the list lets later showSpecification calls request prices instead of
                // the list.
                if (houseTypes != null) houseTypeView.bindSpecList(houseTypes);
                break;
            case 5:
                selectedHouseType = (HouseType) result;
                houseTypeView.bindHouseType(selectedHouseType);
                break;
            case 6:
                List<AddressBean> addresses = (List<AddressBean>) result;
                if (!ValidateUtils.isEmptyValue(addresses)) {
                    // Only the first saved address is used; the dispatch check answer comes back
                    // as code 8.
                    selectedAddress = addresses.get(0);
                    tv_rec_ads.setText(selectedAddress.areaName + selectedAddress.address);
                    presenter.checkDispatchUsable(context, spuId, selectedAddress.areaNo, selectedHouseType == null
                            ? "" : (selectedHouseType.skuId + ""), selectedHouseType ==
                            null ? "" : selectedHouseType.skuPrice);
                } else {
                    // With no saved address, the location lookup answers through
                    // onLocationChanged, and selectedAddress stays null.
                    LocationUtil.getInstance().requestLocation(context, this);
                }
                break;
            case 7:
                ToastUtil.showMessage("加入购物车成功");
                houseTypeView.hide();
                // Tag 27 and tag 27_9 are both posted; this screen's refreshCarNum listens on
                // 27_9, so its own badge is refreshed too.
                RxBus.get().post("27", "");
                RxBus.get().post("27_9", "");
                break;
            case 8:
                UsableDispatchBean info = (UsableDispatchBean) result;
                if (info != null) {
                    // Freight is shown when non-empty and non-zero: "8" gives the formatted price
                    // plus "元", while "0.00" or an empty value gives the free-shipping label.
                    if (!ValidateUtils.isEmptyValue(info.freightPrice)
                            && Double.valueOf(info.freightPrice) != 0) {
                        tv_express.setText(CommonUtils.formatPrice(info.freightPrice) + "元");
                    } else {
                        tv_express.setText("包邮");
                    }
                    // isSupportDispatch enables or disables the footer buttons and the picker's
                    // stock state.
                    setBuyEnabled(info.isSupportDispatch);
                }
                break;
            case 9:
                Intent intent = new Intent(context, OrderSureActivity.class);
                // selectedAddress may still be null here when the location fallback was used.
                intent.putExtra("address", GsonUtils.toJson(selectedAddress));
                intent.putExtra("infos", GsonUtils.toJson(sureOrders));
                startActivity(intent);
                break;
            case 10:
                couponInfo = (ShopCouponInfoBean) result;
                showDiscounts();
                break;
            case 11:
                // The field is replaced by the new list rather than refilled, and the adapter is
                // given that same list.
                shopInfoList = (List<HomeBean.ShopInfoBean>) result;
                recomAdapter.updateData(shopInfoList);
                break;
        }
    }

    @Override
    public void onFailure(ThdException result, int code) {
        ToastUtil.showMessage(result.message);
        // Only a failed detail load (code 1) switches to the error page; other failures only show
        // the toast.
        if (code == 1) showError();
    }

    public void setBuyEnabled(boolean enabled) {
        if (houseTypeView != null) {
            // Sets the picker's stock state first, when the picker exists, and then the footer
            // buttons and the no-delivery hint.
            houseTypeView.updateStock(enabled, 1);
        }
        buttonsEnabled = enabled;
        tv_buy.setEnabled(enabled);
        tv_addcar.setEnabled(enabled);
        tv_nosend.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示商品信息
     */
    private void showShopInfo(ShopDetailBean shopDetailBean) {
        // The stub reference is bound by ButterKnife; when it is null nothing on the page is
        // filled.
        if (viewStub_shopinfo == null) {
            return;
        }
        View view = viewStub_shopinfo.inflate();
        Banner banner = (Banner) view.findViewById(R.id.banner);
        videoPlayer = (ShopDetailVideoPlayer) view.findViewById(R.id.jz_video);
        MoneyTextView priceNew = (MoneyTextView) view.findViewById(R.id.shop_info_price);
        TextView priceOld = (TextView) view.findViewById(R.id.shop_info_price_old);
        // Adds the strike-through flag so the old price is drawn crossed out.
        priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_play = (TextView) view.findViewById(R.id.tv_play);
        TextView spuName = (TextView) view.findViewById(R.id.shopdetail_title);
        TextView isNew = (TextView) view.findViewById(R.id.shop_info_is_new);
        TextView isHot = (TextView) view.findViewById(R.id.shop_info_is_hot);
        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
        TextView buyNum = (TextView) view.findViewById(R.id.shop_info_buy_num);
        //显示销量
        buyNum.setText(CommonUtils.colorSpan(shopDetailBean.salesNum + "", "人购买",
                "#121212"));
        isNew.setVisibility(shopDetailBean.isNew == 1 ? View.VISIBLE : View.GONE);
        isHot.setVisibility(shopDetailBean.platformHot == 1 ? View.VISIBLE : View.GONE);
        //功效标签
        List<ShopDetailBean.GoodsEfficacyBean> list = shopDetailBean.goodsEfficacyInfoVos;
        // Each efficacy entry gets its own inflated tag with name and icon, and an empty or null
        // list hides the whole flow layout.
        if (list != null && list.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            for (int i = 0; i < shopDetailBean.goodsEfficacyInfoVos.size(); i++) {
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_goods_efficacy_info, flowLayout, false);
                ShopDetailBean.GoodsEfficacyBean info = shopDetailBean.goodsEfficacyInfoVos.get(i);
                CommonViewHolder holder = new CommonViewHolder(view1);
                holder.setText(R.id.goods_efficacy_name, info.efficacyName);
                ImageView imageView = (ImageView) holder.getView(R.id.goods_efficacy_img);
                GlideImageUtils.loadImageWithPlaceholder(imageView, info.efficacyIcon, R.drawable.img_default);
                flowLayout.addView(view1);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        TextView ownShop = (TextView) view.findViewById(R.id.ownShop);
        ImageView counterfeitImg = (ImageView) view.findViewById(R.id.counterfeit_sign);
        // The authenticity image always loads from a fixed URL; only its visibility depends on
        // isSourceAuth further down.
        GlideImageUtils.loadImage(counterfeitImg, UiConstants.URL_AUTH_IMG2);

        // The icon is flipped at once for feedback, and the debounced subject decides whether a
        // request is sent. For example, with collected false, one tap makes the icon checked and
        // emits true, which sends the request and sets collected to true.
        view.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopDetailBean != null) {
                    if (UserManager.isLoggedIn()) {
                        if (collectIcon.getChecked()) {
                            collectIcon.setImageRes(R.drawable.shop_focus, false);
                            collectText.setText("关注");
                        } else {
                            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                            collectText.setText("已关注");
                        }
                        eventSubject.onNext(collected != collectIcon.getChecked());
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
        });

        // Assigned after the click listener is set up but before any tap can run it, which the
        // listener relies on.
        collectIcon = (CheckedImageView) view.findViewById(R.id.shopdetail_iv_collect);
        collectText = (TextView) view.findViewById(R.id.shopdetail_tv_collect);
        if (shopDetailBean.isUseUserDiscount == 1) {
            showVipPrice(priceNew, priceOld, shopDetailBean);
        } else {
            showSalePrice(priceNew, priceOld, shopDetailBean);
        }
        // The banner and the viewer both use the image list; a tap opens the viewer at the tapped
        // position.
        if (shopDetailBean.spuImgList != null) {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < shopDetailBean.spuImgList.size(); i++) {
                imageUrls.add(shopDetailBean.spuImgList.get(i).fileLocation);
            }
            banner.setOnItemClickListener(position -> {
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("pos", position);
                intent.putStringArrayListExtra("list", imageUrls);
                startActivity(intent);
                overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
            });
            banner
                    .setAutoPlay(false)
                    .setIndicatorStyle(6)
                    .setIndicatorGravity(6)
                    .setImagesAndHolder(shopDetailBean.spuImgList, BannerHolder::new)
                    .start();
            // Only a non-empty image list sets the share cover; otherwise coverImageUrl stays
            // null.
            if (shopDetailBean.spuImgList.size() > 0) {
                coverImageUrl = shopDetailBean.spuImgList.get(0).fileLocation;
                SocialShareUtils.doNothing(coverImageUrl);
            }
        }
        // The video goes through the app's cache proxy URL under one quality key, starting at
        // index 0. A duration of 0 leaves the play label empty.
        if (!ValidateUtils.isEmptyValue(shopDetailBean.coverVideo)) {
            tv_play.setVisibility(View.VISIBLE);
            videoPlayer.setPlayButton(tv_play, cancelVideo);
            int videoDuration = shopDetailBean.videoDuration;
            tv_play.setText(videoDuration == 0 ? "" : DateUtils.formatDuration(videoDuration));
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("高清", App.getVideoCacheProxy((Context) this).getProxyUrl(shopDetailBean.coverVideo));
            JZDataSource source = new JZDataSource(linkedHashMap, "");
            source.currentUrlIndex = 0;
            videoPlayer.setUp(source, 0, FullscreenPlayer.class);
        } else {
            tv_play.setVisibility(View.GONE);
        }
        // The title style depends on two flags: own shop with auth uses indentSpanLevel 3, own
        // shop alone uses indentSpan, auth alone uses level 1, and neither gives plain text.
        if ("1".equals(shopDetailBean.flagOwnShop)) {
            ownShop.setVisibility(View.VISIBLE);
            if (shopDetailBean.isSourceAuth == 1) {
                counterfeitImg.setVisibility(View.VISIBLE);
                spuName.setText(CommonUtils.indentSpanLevel(context, shopDetailBean.spuName, 3));
            } else {
                counterfeitImg.setVisibility(View.GONE);
                spuName.setText(CommonUtils.indentSpan(context, shopDetailBean.spuName));
            }
        } else {
            ownShop.setVisibility(View.GONE);
            if (shopDetailBean.isSourceAuth == 1) {
                counterfeitImg.setVisibility(View.VISIBLE);
                spuName.setText(CommonUtils.indentSpanLevel(context, shopDetailBean.spuName, 1));
            } else {
                counterfeitImg.setVisibility(View.GONE);
                spuName.setText(shopDetailBean.spuName);
            }
        }
        // Any non-zero count reads newestGoodsEvaluate, which must then be non-null.
        if (shopDetailBean.evaluateNum == 0) {//没有评论
            tv_nodata.setVisibility(View.VISIBLE);
            relative_eva.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            tv_evaNum.setText("商品评价 (" + shopDetailBean.evaluateNum + ")");
            relative_eva.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageWithPlaceholder(iv_evaImg, shopDetailBean.newestGoodsEvaluate.headImg, R.drawable.default_user_head);
            tv_evaName.setText(shopDetailBean.newestGoodsEvaluate.userName);
            ratingBar.setStar(shopDetailBean.newestGoodsEvaluate.evaluateScore);
            ratingBar.setClickable(false);
            tv_evaTime.setText(shopDetailBean.newestGoodsEvaluate.evaluateDate);
            tv_evaCon.setText(shopDetailBean.newestGoodsEvaluate.evaluateContent);
        }
        if (viewStub_shopinfo != null) {

            // The description has its newlines turned into line breaks before loading, and a
            // JavaScript interface named "imagelistener" is added for the page.
            View view_web = viewStub_web.inflate();
            MyWebView tv_detail = (MyWebView) view_web.findViewById(R.id.shopdetail_web);
            tv_detail.loadHtmlContent(CommonUtils.newlineToBr(shopDetailBean.detailDesc));
            tv_detail.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");
            // A long press on an image or an image link opens a save dialog. The image URL is
            // stored as the button's hint and read back from it when the button is clicked.
            tv_detail.setOnLongClickListener(view1 -> {
                WebView.HitTestResult result = tv_detail.getHitTestResult();
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = result.getExtra();
                    if (!TextUtils.isEmpty(url)) {
                        // 创建对话框并且设置相关的属性
                        View replyView = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                        TextView lastBtn = replyView.findViewById(R.id.download_picture_view_tv);
                        // 取消选择
                        replyView.setOnClickListener(v -> {
                            if (longPressDialog != null) {
                                longPressDialog.dismiss();
                            }
                        });
                        lastBtn.setHint(url);
                        lastBtn.setOnClickListener(v -> {
                            TextView btn = (TextView) v;
                            saveImage(btn.getHint().toString());
                            if (longPressDialog != null) {
                                longPressDialog.dismiss();
                            }
                        });
                        longPressDialog = new ChoiceDialog(context, replyView);
                        longPressDialog.show();
                    }
                }
                return true;// return true后单击事件不能触发了
            });
        }
        // Values other than 0 and 1 leave the icon as set in the layout and collected at its
        // previous value.
        if (shopDetailBean.isFavorited == 0) {  //未收藏
            collected = false;
            collectIcon.setImageRes(R.drawable.shop_focus, false);
            collectText.setText("关注");
        } else if (shopDetailBean.isFavorited == 1) {
            collected = true;
            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
            collectText.setText("已关注");
        }
        if (!ValidateUtils.isEmptyValue(shopDetailBean.goodsPropertiesVoList)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < shopDetailBean.goodsPropertiesVoList.size(); i++) {
                if (i <= 1) {
                    builder.append(shopDetailBean.goodsPropertiesVoList.get(i).filterName);
                }
            }
            // Parameters are shown in two columns as name, a full-width colon, then value, each
            // with its icon.
            rvcParams.setLayoutManager(new GridLayoutManager(context, 2));
            rvcParams.setAdapter(new BaseQuickAdapter<ShopDetailBean.ShopParamBean
                    , BaseViewHolder>(R.layout.item_shop_prop
                    , shopDetailBean.goodsPropertiesVoList) {

                @Override
                protected void convert(BaseViewHolder helper, ShopDetailBean.ShopParamBean item) {
                    ImageView imageView = helper.getView(R.id.item_shop_prop_img);
                    GlideImageUtils.loadImageWithPlaceholder(imageView, item.filterIcon, R.drawable.img_default);
                    helper.setText(R.id.item_shop_prop_text, "" + item.filterName + "："
                            + item.filterValue);
                }
            });
        } else {
            // With no parameters the whole parameter row is hidden, and param() also does nothing.
            relative_param.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means the fix succeeded. The district adCode stands in for the area number
        // in the dispatch check, and the label shows province, city and district separated by
        // spaces. Any other code changes nothing.
        if (amapLocation.getErrorCode() == 0) {
            //可在其中解析amapLocation获取相应内容。
            presenter.checkDispatchUsable(context, spuId, amapLocation.getAdCode(),
                    selectedHouseType == null
                            ? "" : (selectedHouseType.skuId + ""),
                    selectedHouseType == null ? "" : selectedHouseType.skuPrice);
            tv_rec_ads.setText(amapLocation.getProvince() + " " + amapLocation.getCity()
                    + " " + amapLocation.getDistrict());
        }
    }

    /**
     * Errors reported through this callback are ignored and change nothing on screen.
     */
    @Override
    public void onError(ThdException result) {

    }


}
