/*
 * Shows one nearby store's details. initData reads storeName and storeNo from the launching
 * intent, sets the header title and calls refreshData, which asks HomePresenter to load that store
 * by number. The presenter answers through onDataResult, which keeps the result in storeBean and
 * fills the text views, the background image and, when the result has real photos, a horizontal
 * photo strip. Building that strip also requests the location permission: if it is granted a
 * location lookup starts, and if it is denied the map screen opens. The map, call and certificate
 * click handlers all read the stored storeBean.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.NearbyStoreBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 周边商铺
 */
public class NearbyStoresDetailActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.activity_nearby_stores_detail_bg)
    ImageView bgImg;
    @BindView(R.id.store_name)
    TextView tvStoreName;
    @BindView(R.id.store_businessDay)
    CustomTextView storeBusinessDay;
    @BindView(R.id.store_address)
    CustomTextView storeAddress;
    @BindView(R.id.imgs_recyclerview)
    RecyclerView imgs_recyclerview;
    @BindView(R.id.store_get)
    CustomTextView storeGet;
    @BindView(R.id.store_phone)
    CustomTextView storePhone;
    /**
     * storeName is used only for the header title; storeNo is the key sent to the presenter on
     * every load.
     */
    private String storeName, storeNo;

    /**
     * Replaced by a new adapter each time setupImages runs.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> storeImgsAdapter;
    /**
     * Holds the latest result from onDataResult; it is null until the first result arrives and
     * becomes null again if a null result is delivered.
     */
    private NearbyStoreBean storeBean;
    /**
     * No method shown here assigns it; store_toMap adds coordinate extras only while it is
     * non-null.
     */
    AMapLocation location;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_stores_detail;
    }


    /**
     * Called from onDataResult each time a result carries storeRealImgs, so the layout manager,
     * the adapter and the permission request are all rebuilt on every load. Only the decoration is
     * guarded, so the 10dp gap is not added twice.
     */
    private void setupImages(final List<String> imgs) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(5);
        imgs_recyclerview.setLayoutManager(layoutManager);
        if (imgs_recyclerview.getItemDecorationCount() == 0) {
            imgs_recyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 10.0f)));
        }
        imgs_recyclerview.setNestedScrollingEnabled(false);
        imgs_recyclerview.setHasFixedSize(true);
        storeImgsAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_imgs, imgs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // indexOf returns the first equal string, so duplicates are all treated as the
                // first item: with [a, b, a], both a rows get setGone(headView, true) and b gets
                // false.
                if (getData().indexOf(item) == 0) {
                    helper.setGone(R.id.headView, true);
                } else {
                    helper.setGone(R.id.headView, false);
                }
                GlideImageUtils.loadImage(helper.getView(R.id.img), item);
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        // A tap on any photo sends the whole list as JSON under "imgs". It sends no position and
        // no title, so NearbyStoresImgsActivity takes its empty-title branch.
        storeImgsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, NearbyStoresImgsActivity.class);
                intent.putExtra("imgs", GsonUtils.toJson(imgs));
                startActivity(intent);
            }
        });
        imgs_recyclerview.setAdapter(storeImgsAdapter);
        // The request is made with the application context and runs again on every setupImages
        // call. When granted, LocationUtil reports to a NearbyStoresDetailLocationListener that
        // holds this activity. When denied, the map screen opens with the store name, the address
        // and empty latitude and longitude strings.
        com.yanzhenjie.permission.AndPermission.with(App.getAppContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
                .onGranted(list -> {
                    LocationUtil.getInstance().requestLocation(context, new NearbyStoresDetailLocationListener(this));
                })
                .onDenied(list -> {
                    Intent intent = new Intent(context, NearbyStoresMapActivity.class);
                    intent.putExtra("imgs", GsonUtils.toJson(storeBean == null ? "" : storeBean.otherCertificateImgs));
                    intent.putExtra("title", storeBean.storeName);
                    intent.putExtra("address", storeBean.storeAddress);
                    intent.putExtra("latitude", "");
                    intent.putExtra("longitude", "");
                    startActivity(intent);
                })
                .start();
    }

    private void loadStoreDetail() {
        presenter.loadNearbyStore(context, storeNo);
    }

    @Override
    protected void loadData(boolean isFirstLoad) {
        loadStoreDetail();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
    }

    /**
     * Four buttons share one handler, and store_dh and store_call open the same call dialog.
     * store_zz sends a fixed non-empty title, so the images screen shows it in its list header and
     * uses its qualification header text.
     */
    @OnClick({R.id.store_toMap, R.id.store_call, R.id.store_zz, R.id.store_dh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_toMap:
                Intent intent = new Intent(context, NearbyStoresMapActivity.class);
                intent.putExtra("imgs", GsonUtils.toJson(storeBean == null ? "" : storeBean.otherCertificateImgs));
                intent.putExtra("title", storeBean.storeName);
                intent.putExtra("address", storeBean.storeAddress);
                intent.putExtra("storeNo", storeBean.storeNo);
                // When no location is known, the latitude and longitude extras are left out
                // entirely, while the permission-denied path puts empty strings instead.
                if (location != null) {
                    intent.putExtra("latitude", String.valueOf(location.getLatitude()));
                    intent.putExtra("longitude", String.valueOf(location.getLongitude()));
                }
                startActivity(intent);
                break;
            case R.id.store_zz:
                Intent Imgsintent = new Intent(context, NearbyStoresImgsActivity.class);
                Imgsintent.putExtra("imgs", GsonUtils.toJson(storeBean == null ? "" : storeBean.otherCertificateImgs));
                Imgsintent.putExtra("title", "商家资质信息公示");
                startActivity(Imgsintent);
                break;
            case R.id.store_dh:
            case R.id.store_call:
                // The dialog gets an empty number when either storeBean or its phone is null.
                CommonUtils.showCallDialog(context, "联系电话 ", storeBean == null || storeBean.userPhone == null ? "" : storeBean.userPhone);
                break;
            default:
        }
    }

    /**
     * Shows the loading state before the request, so the result or error callback must switch it
     * to success or error.
     */
    @Override
    protected void refreshData() {
        showLoading();
        loadStoreDetail();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * The incoming params are ignored and true is always passed to the base class.
     */
    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true);
    }

    /**
     * Order matters: storeNo must be read from the intent before refreshData, because
     * loadStoreDetail sends it to the presenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        storeName = getIntent().getStringExtra("storeName");
        storeNo = getIntent().getStringExtra("storeNo");

        customhead.setText(storeName);
        refreshData();
    }

    /**
     * data is cast without a check, so a result of any other type throws ClassCastException. Null
     * address, business day and phone fields show as empty text. When storeRealImgs is null, the
     * photo strip keeps whatever it showed before.
     */
    @Override
    public <T> void onDataResult(T data, int status) {
        showSuccess();
        storeBean = (NearbyStoreBean) data;
        if (storeBean != null) {
            tvStoreName.setText(storeBean.storeName);
            storeBusinessDay.setText(storeBean.businessDayStr == null ? "" : storeBean.businessDayStr);
            storeAddress.setText(storeBean.storeAddress == null ? "" : storeBean.storeAddress);
            GlideImageUtils.loadImage(bgImg, storeBean.storeImg);
            if (storeBean.storeRealImgs != null) {
                setupImages(storeBean.storeRealImgs);
            }
            storePhone.setText(storeBean.userPhone == null ? "" : storeBean.userPhone);

        }
    }

    /**
     * Marks list data as present, switches to the error state and shows the server message as a
     * short toast.
     */
    @Override
    public void onRequestError(ThdException error, int status) {
        setListData(true);
        showError();
        ToastUtil.showShortSafe(error.message);
    }

    @Override
    public void onError(ThdException exception) {

    }

    /**
     * Results that carry two values are handed to HomeViewHelper.bindView. The remaining HomeView
     * callbacks below do nothing on this screen.
     */
    @Override
    public <T, P> void onDataResult(T data, P data1, int status) {
        HomeViewHelper.bindView(this, data, data1, status);
    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> list) {

    }

    @Override
    public void onSuccess(List<MsgTypeBean> list) {

    }
}
