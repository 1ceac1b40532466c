/*
 * Shows a free-gift product detail screen. initView reads giftId and goodsType from the launching
 * Intent, sets the three tab titles and calls loadData, which asks the ShopListPresenter for the
 * detail by giftId. The presenter answers through onSuccess: for result codes 14, 94 and 95 it
 * stores the ShopDetailBean and its spuId, then fills the banner, texts, optional video and HTML
 * description by inflating two ViewStubs. The share, more-menu and back buttons act on that loaded
 * state. Long-pressing an image in the description offers a download, which runs on a static
 * single-thread executor and saves into the camera folder.
 */
package com.galbevex.swy.ui.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.TabEntity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own ShopCallback, so the presenter's results arrive in onSuccess, onFailure and
 * onError below.
 */
public class FreeGiftDetailActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback {
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;//返回按钮
    @BindView(R.id.statusBar)
    Space statusBar;//状态栏
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;//分享按钮
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;//更多按钮
    private CheckedImageView checkedImageView;
    private PopupMenu popupMenu;
    private TextView titleView;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;//导航
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;

    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.view_bg)
    View view_bg;
    private String giftId;

    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    private ShopDetailVideoPlayer video_view;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;//关闭视频按钮
    private int currentTab;
    private int infoTop;
    private int descTop;
    private boolean firstLoad = true;
    private boolean tabSwitching;
    private BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder> skuAdapter;
    private String goodsType;
    private boolean scrollHidden;
    private File savedImageFile;
    private ChoiceDialog pictureDialog;
    /**
     * Static, so it is shared by every instance of this activity. runOnExecutor creates it on
     * first use, and onDestroy drops it.
     */
    private static ExecutorService executor;
    private String spuId;
    private SureOrderBean.GiftSureOrderBean giftSureOrderBean;
    private int buyNum = 1;
    private String skuId = "";

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the given params and always passes true and the scroll view id to the base
        // class.
        super.setLoadParams(true, R.id.scrollview);
    }

    // 初始化右上角更多菜单
    private void initPopupMenu() {
        // The ids 0 to 3 given to each PopupItem are what the switch in the click listener matches
        // on, not the list positions.
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> itemList = new ArrayList<>();
        itemList.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        itemList.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        itemList.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        itemList.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(itemList);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        // startActivityIfLogin handles the login check for messages and follows.
                        // The home and search items open their screens without any check.
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        RxBus.get().post("1", "0");
                        startActivity(new Intent(context, MainActivity.class));
                        break;
                    case 2:
                        Intent intent = new Intent(context, SearchActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        CommonUtils.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }

            }
        });

    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        // Sizes the Space to the status bar height so the header content starts below the status
        // bar.
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        ib_back.setColorFilter(Color.parseColor("#ffffff"));
        ib_share.setColorFilter(Color.parseColor("#ffffff"));
        ib_more.setColorFilter(Color.parseColor("#ffffff"));
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity("商品"));
        tabList.add(new TabEntity("评论"));
        tabList.add(new TabEntity("详情"));
        // Three tabs at indices 0, 1 and 2, the same indices that updateTabByScroll selects.
        tablayout.setTabData(tabList);
        // giftId must be read before loadData, which skips the request when it is empty.
        giftId = getIntent().getStringExtra("giftId");
        goodsType = getIntent().getStringExtra("goodsType");
        loadData();
        initPopupMenu();
    }

    ShopDetailBean shopDetail;

    @OnClick(R.id.shopdetail_share)
    public void share() {
        // Does nothing until onSuccess has stored a detail, so taps during loading are ignored.
        if (shopDetail != null) {
            // These statics are global and are reset in onDestroy. browsedItemId receives the spuId of
            // the loaded detail.
            CommonUtils.dutiesDetailType = 4;
            CommonUtils.browsedItemId = spuId;
            // Logged-out users are sent to LoginActivity instead, and no dialog is shown.
            if (UserManager.isLoggedIn()) {
                ChoiceDialog shareDialog = new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, index -> {
                    // The share link is the gift URL prefix with giftId appended, built each time
                    // a platform is chosen.
                    String url = UiConstants.URL_GIFT_GOODS + giftId;
                    // Index 3 builds a long image after a 300 ms delay, index 4 copies the link to
                    // the clipboard, and any other index shares the page with spuName and the
                    // first banner image.
                    if (index == 3) {
                        ToastUtil.showShortSafe("长图生成中");
                        new Handler().postDelayed(new FreeGiftDetailShowTask(this, url), 300);
                    } else if (index == 4) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", url);
                        cmb.setPrimaryClip(mClipData);
                        ToastUtil.showShort("复制成功");
                    } else {
                        SocialShareUtils.shareWebpageAsync(this, url, shopDetail.spuName, R.string.house_share, firstImageUrl, index);
                    }
                });
                shareDialog.show();
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }


    @OnClick(R.id.shopdetail_more)
    public void more() {
        // popupMenu is created in initView, so this relies on initView having run first.
        popupMenu.showAsDropDown(ib_more);
    }

    @Override
    public void onBackPressed() {
        //退出视频展示页面
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
        if (checkedImageView != null && !checkedImageView.getChecked()) {
            // Only when the activity was launched with type "1" does it post the Intent's list
            // position under tag "11". The position defaults to 0 if the Intent has none.
            if ("1".equals(CommonUtils.getIntentString(this, "type"))) {
                RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the globals that share() sets, so screens opened later do not see this detail's
        // values.
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        // Drops the shared executor reference, so the next runOnExecutor call creates a new one.
        executor = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * tag 为 55 的订阅事件，打开图片
     */
    @Subscribe(
            tags = {
                    @Tag("55")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void openImage(String data) {
        // The single URL becomes a one-item list opened at position 0, the same extras the banner
        // click sends.
        ArrayList<String> list = new ArrayList<>();
        list.add(data);
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", 0);
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    @Override
    protected void loadData() {
        showLoading();
        // With no giftId the loading state is shown, but no request is made.
        if (!ValidateUtils.isEmptyValue(giftId)) {
            presenter.loadShopDetailById(context, giftId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_giftdetail;
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void onSuccess(T data, int what) {
        // showSuccess runs for every result code, including those ignored below.
        showSuccess();
        // Codes 14, 94 and 95 are all cast to ShopDetailBean. Any other code only ends the loading
        // state.
        if (what == 14
                || what == 95 || what == 94) {
            shopDetail = (ShopDetailBean) data;
            if (shopDetail != null) {
                // Stored as text for share(), which copies it to CommonUtils.browsedItemId.
                spuId = shopDetail.spuId + "";
                //商品详情页
                bindShopInfo(shopDetail);
            }
        }
    }

    private String firstImageUrl;
    private String shareUrl;

    private void saveImage(final String imgUrl) {
        // The callbacks use runOnUiThread for dialogs, toasts and the broadcast, so they can
        // safely be invoked off the main thread.
        FileDownloadTask task = new FileDownloadTask(this, imgUrl, new FileCallback() {
            @Override
            public void onFailure() {
                // Any failure, including a failed copy in onFinish, is reported as a missing
                // permission with a settings shortcut, plus a failure toast.
                runOnUiThread(() -> {
                    new AlertDialog.Builder(context)
                            .setMessage("需要开启权限才能使用此功能")
                            .setPositiveButton("设置", new SettingsClickListener(this))
                            .setNegativeButton("取消", new FreeGiftDetailClickListener(this))
                            .create().show();
                    ToastUtil.showShort("图片保存失败");

                });

            }

            @Override
            public void onFinish(File file) {
                // Saves to DCIM/Camera under external storage, named by the current time in
                // milliseconds. For example, a time of 1234 gives 1234.jpg.
                String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                String fileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
                savedImageFile = new File(filePath, fileName);
                // A failed copy reuses onFailure, so the user sees the same dialog and toast as
                // for a failed download.
                if (!FileUtils.copyFile(file, savedImageFile)) {
                    onFailure();
                    return;
                }
                runOnUiThread(() -> {
                    // Asks the media scanner to index the new file so it appears in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(savedImageFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    ToastUtil.showShort("图片已成功保存到相册");
                });
            }
        });
        runOnExecutor(task);
    }

    /**
     * Maps a scroll offset to a tab: below infoTop is tab 0, from infoTop up to descTop is tab 1,
     * and descTop or more is tab 2. For example, with infoTop 400 and descTop 1200, y 500 selects
     * tab 1. Nothing changes while isLoadInfo is true.
     */
    private void updateTabByScroll(int y, boolean isLoadInfo) {
        if (!isLoadInfo) {
            //滚动到对应的tab
            if (y < infoTop) {
                currentTab = 0;
            } else if (y >= infoTop && y < descTop) {
                currentTab = 1;
            } else if (y >= descTop) {
                currentTab = 2;
            }

            // tabSwitching is reset both on the normal path and in the catch, so a failed
            // setCurrentTab does not leave it set.
            try {
                tabSwitching = true;
                tablayout.setCurrentTab(currentTab);
                tabSwitching = false;
            } catch (Exception e) {
                e.printStackTrace();
                tabSwitching = false;
            }
        }
    }

    @Override
    public void onFailure(ThdException e, int what) {
        // Every failure shows its message, but only code 1 switches the page to the error state.
        ToastUtil.showShortSafe(e.message);
        if (what == 1) {
            showError();
        }
    }

    private void bindShopInfo(ShopDetailBean data) {

        if (viewStub_shopinfo != null) {
            // ViewStub.inflate replaces the stub with its layout, so all the views below are
            // looked up in the returned root.
            View inflate = viewStub_shopinfo.inflate();

            // 初始化轮播图
            Banner banner = inflate.findViewById(R.id.banner);
            video_view = inflate.findViewById(R.id.jz_video);

            //绑定轮播数据
            TextView tv_play = inflate.findViewById(R.id.tv_play);//播放按钮
            MoneyTextView textView_money = inflate.findViewById(R.id.layout_free_gift_info_money);
            TextView textView_name = inflate.findViewById(R.id.layout_free_gift_info_name);
            TextView textView_goodsName = inflate.findViewById(R.id.layout_free_gift_info_goods_name);

            // The price shows originPriceMax, and the two texts show the gift name and the product
            // name.
            textView_money.setText(data.originPriceMax);
            textView_name.setText(data.giftGoodsName);
            textView_goodsName.setText(data.spuName);
            if (data.spuImgList != null) {
                // Collects only the image URLs for PhotoActivity, while the banner itself receives
                // the full image beans.
                ArrayList<String> imgList = new ArrayList<>();
                for (int j = 0; j < data.spuImgList.size(); j++) {
                    imgList.add(data.spuImgList.get(j).fileLocation);
                }
                banner.setOnItemClickListener(pos -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", pos);
                    intent.putStringArrayListExtra("list", imgList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                });
                banner
                        .setAutoPlay(false)
                        .setIndicatorStyle(2)
                        .setIndicatorGravity(7)
                        .setImagesAndHolder(data.spuImgList, BannerHolder::new)
                        .start();
                // The first image becomes firstImageUrl, the thumbnail used by share(). A null or
                // empty list leaves it unset.
                if (data.spuImgList.size() > 0) {
                    firstImageUrl = data.spuImgList.get(0).fileLocation;
                    SocialShareUtils.doNothing(firstImageUrl);
                }
            }

            //绑定播放按钮
            if (!ValidateUtils.isEmptyValue(data.coverVideo)) {
                // The play button appears only when coverVideo is non-empty. A duration of 0
                // leaves its label blank instead of a formatted time.
                tv_play.setVisibility(View.VISIBLE);
                video_view.setPlayButton(tv_play, cancelVideo);
                int videoDuration = data.videoDuration;
                if (videoDuration == 0) {
                    tv_play.setText("");
                } else {
                    String time = DateUtils.formatMinutesSeconds(videoDuration);
                    tv_play.setText(time);
                }
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // The video plays through the app's cache proxy URL, registered as the only source
                // at index 0.
                map.put("高清", App.getVideoCacheProxy(this).getProxyUrl(data.coverVideo));
                JZDataSource jzvdDataSource = new JZDataSource(map, "");
                jzvdDataSource.currentUrlIndex = 0;
                video_view.setUp(jzvdDataSource, 0, FullscreenPlayer.class);
            } else {
                tv_play.setVisibility(View.GONE);
            }

            if (viewStub_shopinfo != null) {
                // The description WebView lives in a second stub, which is inflated in the same
                // pass as the product info.
                View inflate1 = viewStub_web.inflate();
                MyWebView web = inflate1.findViewById(R.id.shopdetail_web);
                //生成页面内容
                web.loadHtmlContent(CommonUtils.newlineToBr(data.detailDesc));
                // Exposes ImageJsInterface to page scripts under the name imagelistener.
                web.addJavascriptInterface(new ImageJsInterface(context), "imagelistener"); // 添加一个对外的接口供网页中的js获取本地的方法
                // 设置WebView长按事件
                web.setOnLongClickListener(v -> {
                    // Only hits on images open the download dialog. Other long presses are still
                    // consumed because the handler returns true.
                    WebView.HitTestResult hitTestResult = web.getHitTestResult();
                    int type = hitTestResult.getType();
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            String imgUrl = hitTestResult.getExtra();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                View pictureView = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                                TextView textView = pictureView.findViewById(R.id.download_picture_view_tv);
                                pictureView.setOnClickListener(v1 -> {
                                    if (pictureDialog != null) {
                                        pictureDialog.dismiss();
                                    }
                                });
                                // The image URL is kept in the text view's hint so the click
                                // handler can read it back from the clicked view.
                                textView.setHint(imgUrl);
                                textView.setOnClickListener(v1 -> {//下载点击监听事件
                                    // Starts the download and then closes the dialog, while the
                                    // save itself finishes in the background.
                                    saveImage(((TextView) v1).getHint().toString());
                                    if (pictureDialog != null) {
                                        pictureDialog.dismiss();
                                    }
                                });
                                // Stored in the pictureDialog field so the handlers above can
                                // dismiss it. This field is separate from the local dialog in
                                // share().
                                pictureDialog = new ChoiceDialog(context, pictureView);
                                pictureDialog.show();
                            }
                            break;
                    }
                    return true;
                });
            }

        }
    }

    public void runOnExecutor(Runnable runnable) {
        // Created on first use and then reused, so downloads run one at a time in submission
        // order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(runnable);
    }
}
