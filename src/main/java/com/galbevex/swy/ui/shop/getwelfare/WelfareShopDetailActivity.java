/*
 * Shows a single welfare gift good and lets the user buy it, share it or open a chat about it.
 * initView reads either an activity gift id or a gold-egg record id from the intent. It asks the
 * presenter for the goods and records which source was used in formFlag. The presenter later calls
 * onDataLoaded, which stores the result in goods and fills the views. Buy and share return early
 * while goods is null, and chat does nothing for a logged-in user until it arrives.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;

import com.flyco.tablayout.CommonTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.FullscreenPlayer;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.view.ShopDetailVideoPlayer;
import com.galbevex.swy.view.VpNestedScrollView;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WelfareShopDetailActivity extends BaseActivity<WelfareContract.View2, WelfarePresenter> implements WelfareContract.View2 {


    @BindView(R.id.statusBar)
    Space statusBar;
    //shopdetail_head
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;

    @BindView(R.id.shopdetail_back)
    ImageButton btnBack;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.shopdetail_share)
    ImageButton btnShare;
    @BindView(R.id.shopdetail_more)
    ImageButton btnMore;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.jz_video)
    ShopDetailVideoPlayer videoPlayer;

    /**
     * Source of the goods, forwarded to the order screen as form_flag: 0 when the intent carried
     * neither id, 1 for an activity gift id, 2 for a gold-egg record.
     */
    private int formFlag = 0;
    private PopupMenu popupMenu;

    private int index;
    private int offsetY;
    private int tabPosition;

    /**
     * Forwarded by commit() to the order screen as it came from the intent, even when the activity
     * gift id took priority.
     */
    private String goldEggRecordId;

    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.goods_name)
    TextView tvGoodsName;
    @BindView(R.id.goods_standard)
    TextView tvGoodsStandard;
    @BindView(R.id.shop_detail_web)
    MyWebView webview;
    @BindView(R.id.shop_detail_kf)
    TextView tvKF;
    @BindView(R.id.shop_detail_buy)
    TextView tvBuy;

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        App.getInstance().addFinishingActivity(this);
        // When both extras are present, the activity gift id wins. When neither is, no request is
        // made, formFlag stays 0 and goods stays null, so buy and share always return early.
        String activityGiftId = getIntent().getStringExtra("activityGiftId");
        goldEggRecordId = getIntent().getStringExtra("goldEggWinerRecordId");
        if (!ValidateUtils.isEmptyValue(activityGiftId)) {
            presenter.loadGoodsDetail(context, activityGiftId);
            formFlag = 1;
        } else if (!ValidateUtils.isEmptyValue(goldEggRecordId)) {
            presenter.loadActivityGoods(context, goldEggRecordId);
            formFlag = 2;
        }
        initPopupMenu();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnBack.setOnClickListener(view -> onBackPressed());
        btnShare.setOnClickListener(view -> {
            share();
        });
        btnMore.setOnClickListener(view -> {
            popupMenu.show(btnMore);
        });
        // The click is throttled. A logged-in user opens the chat only once goods has loaded; a
        // logged-out user is sent to login whether or not goods exists.
        findViewById(R.id.shop_detail_kf).setOnClickListener(view -> {
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()) {
                    if (goods != null) {

                        openProductChat();
                    }
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));

            }

        });
        // On every scroll, the vertical offset y and the header, tab bar and button views are
        // handed to the shared fade helper.
        scrollview.setOnScrollListener((view, x, y, oldX, oldY, changed) -> {
            ScrollFadeHelper.fadeCommonTabBarDefault(context, y, relative_head, tablayout, btnBack, btnShare, btnMore, cancelVideo);
        });
    }

    private void initPopupMenu() {
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> dataList = new ArrayList<>();
        dataList.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        dataList.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        dataList.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        dataList.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(dataList);
        // Actions are chosen by PopupItem.id rather than by list position, so reordering the items
        // keeps each action. Messages and collections go through startActivityIfLogin, while home
        // and search open directly.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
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
     * Opens the chat with the goods card. Its picture is the first image, or an empty string when
     * the goods have none.
     */
    private void openProductChat() {
        Bundle params = new Bundle();
        params.putString("title", "食无忧");
        params.putString("description", goods.giftGoodsName);
        params.putString("pic_url", ValidateUtils.isEmptyValue(goods.spuImgList) ? "" : goods.spuImgList.get(0).fileLocation);
        // The product link is the gift-goods URL constant with the gift id appended, the same base
        // that share() builds on.
        params.putString("product_url", UiConstants.URL_GIFT_GOODS + goods.giftGoodsId);
        // The launcher takes an Activity, so context must be this activity here or the cast fails.
        new MeiqiaChatLauncher((Activity) context, params);
    }

    @OnClick(R.id.shop_detail_buy)
    public void commit() {
        // Throttled, and ignored until goods has loaded. The goods travel to the order screen as
        // JSON in the intent, along with formFlag and the gold-egg record id.
        if (ClickThrottle.isClickAllowed()) {
            if (goods == null)
                return;
            Intent intent = new Intent(context, WelfareOrderSureActivity.class);
            intent.putExtra("shop_data", GsonUtils.toJson(goods));
            intent.putExtra("form_flag", formFlag);
            intent.putExtra("goldEggWinerRecordId", goldEggRecordId);
            startActivity(intent);
        }
    }


    public void share() {
        if (goods == null)
            return;

        // These static CommonUtils fields are set before the login check, so they change even when
        // the user is sent to login instead of sharing.
        CommonUtils.dutiesDetailType = 4;
        CommonUtils.browsedItemId = goods.spuId + "";
        if (UserManager.isLoggedIn()) {
            new ChoiceDialog(this.context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, index -> {
                // The share link appends the current user id and goodsType=1 to the gift-goods
                // URL; for example, gift id 7 and user 42 give the base URL followed by
                // 7&h5AppuserId=42&goodsType=1.
                String targetUrl = UiConstants.URL_GIFT_GOODS + goods.giftGoodsId + "&h5AppuserId=" + UserManager.getUserId() + "&goodsType=1";
                // Choice 3 builds a long picture, choice 4 copies the link, and any other index is
                // passed to SocialShareUtils as the platform choice.
                if (index == 3) {
                    ToastUtil.showShortSafe("长图生成中");
                    // The Handler uses the current thread's looper, so the dialog is created 300
                    // ms later on the UI thread after the toast is queued; ShareImageTask reads
                    // goods only when it runs.
                    new Handler().postDelayed(new ShareImageTask(this, targetUrl), 300);
                } else if (index == 4) {

                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", targetUrl);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShort("复制成功");
                } else {
                    SocialShareUtils.shareWebpageAsync(this, targetUrl, goods.giftGoodsName, Integer.valueOf(R.string.house_share), goods.spuImgList.get(0).fileLocation, index);
                }
            }).show();
        } else {
            this.context.startActivity(new Intent(this.context, LoginActivity.class));
        }
    }

    @Override
    protected WelfarePresenter createPresenter() {
        return new WelfarePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_shop_detail;
    }


    /**
     * Set only by onDataLoaded. It is null until the first flag-3 result arrives and is read by
     * chat, buy, share and ShareImageTask.
     */
    WelfareHomeBean.RelGiftGoodVo goods;

    @Override
    public <T> void onDataLoaded(T data, int flag) {
        // Only flag 3 with a RelGiftGoodVo is handled. Other flags and a null payload are ignored,
        // and any previously loaded goods stay in place.
        if (flag == 3 && data instanceof WelfareHomeBean.RelGiftGoodVo) {
            //商品详情
            goods = (WelfareHomeBean.RelGiftGoodVo) data;

            showGoods((WelfareHomeBean.RelGiftGoodVo) data);
            return;
        }
    }

    private void showGoods(WelfareHomeBean.RelGiftGoodVo goods) {
        tvGoodsName.setText(goods.giftGoodsName);
        tvGoodsPrice.setText(goods.skuPrice);
        tvGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvGoodsStandard.setText(goods.standardName);
        webview.loadHtmlContent(CommonUtils.newlineToBr(goods.detailDesc));
        // Image URLs are collected in banner order so the photo viewer gets the full list and
        // opens at the tapped banner position passed as pos.
        ArrayList imgUrls = new ArrayList<>();
        for (int i = 0; i < goods.spuImgList.size(); i++) {
            imgUrls.add(goods.spuImgList.get(i).fileLocation);
        }

        banner.setOnItemClickListener(position -> {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", position);
            intent.putStringArrayListExtra("list", imgUrls);
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        });
        //商品图片轮播图
        banner.setAutoPlay(false)
                .setIndicatorStyle(2)
                .setIndicatorGravity(7)
                .setImagesAndHolder(goods.spuImgList, BannerHolder::new)
                .start();

        //展示视频
        if (!ValidateUtils.isEmptyValue(goods.coverVideo)) {
            // Only goods with a cover video show the play label. Its text is the formatted
            // videoDuration, or blank when that is 0.
            tvPlay.setVisibility(View.VISIBLE);
            videoPlayer.setPlayButton(tvPlay, cancelVideo);
            tvPlay.setText(goods.videoDuration == 0 ? "" : DateUtils.formatMillis(goods.videoDuration));
            LinkedHashMap map = new LinkedHashMap();
            // The video URL goes through the app's caching proxy and is the only entry in the
            // source map, which is why currentUrlIndex is 0.
            map.put("高清", App.getVideoCacheProxy((Context) this).getProxyUrl(goods.coverVideo));
            JZDataSource ds = new JZDataSource(map, "");
            ds.currentUrlIndex = 0;
            videoPlayer.setUp(ds, 0, FullscreenPlayer.class);
        } else {

            // Without a cover video, the play label is hidden and the player is never set up.
            tvPlay.setVisibility(View.GONE);

        }

    }


    @Override
    public void onError(ThdException e) {

    }

    /**
     * Left empty for the same reason as onError(ThdException).
     */
    @Override
    public void onError(ThdException tr, int api) {

    }
}
