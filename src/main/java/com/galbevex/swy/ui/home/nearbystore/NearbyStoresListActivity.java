/*
 * Shows a paged list of nearby stores, and tapping a row opens the store detail screen with that
 * store's number and name. On start it asks the shared locator for a fix and at once loads the
 * first page with empty coordinates. When a fix with error code 0 arrives, it keeps the fix in
 * currentLocation and reloads, so later requests carry latitude and longitude. Results come back
 * through onDataResult, which replaces the rows and ends the pull-to-refresh. A request error
 * shows the error page only when the list is empty.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.NearbyStoreListBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 附近门店列表
 */
public class NearbyStoresListActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView, LocationUtil.LocationCallback{

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    androidx.recyclerview.widget.RecyclerView recyclerview;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    private BaseQuickAdapter<NearbyStoreListBean.RecordsBean,BaseViewHolder> adapter;
    /**
     * Backs the adapter when it is created; onDataResult later points this field at the records of
     * each response.
     */
    private List<NearbyStoreListBean.RecordsBean> storeList = new ArrayList<>();
    /**
     * Null until a successful fix arrives; until then loadStores sends empty strings for both
     * coordinates.
     */
    private AMapLocation currentLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_stores_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);

        initRefreshAndList(refreshLayout, recyclerview);

        // The fix arrives later in onResult, so the reload below first runs without coordinates.
        LocationUtil.getInstance().requestLocation(context, this);

        setupRecyclerView();
        reload();
    }
    @Override
    public void onError(ThdException ex) {

    }
    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v ->{
            finish();
        });
    }
    /**
     * Returns the SHA-1 of the app's first signing certificate as upper-case hex pairs joined by
     * colons, or null if the package or the digest algorithm cannot be found.
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255: a byte of 10 gives "a",
                // which is upper-cased here and padded below to "0A", while -1 gives "FF".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon added after the last pair, so digest bytes 0x0A, 0xFF become
            // "0A:FF"; a SHA-1 digest has 20 bytes, so the result is 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
    private void loadStores() {
        if (currentLocation != null) {
            // Coordinates are sent as decimal strings built by concatenation, together with the
            // page index kept by the base class.
            presenter.loadNearbyStores(context,pageIndex,currentLocation.getLatitude()+"",currentLocation.getLongitude()+"");
        } else {

            presenter.loadNearbyStores(context,pageIndex,"","");

        }
    }
    private void setupRecyclerView() {
        recyclerview.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        recyclerview.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#F2F2F2"),DensityUtils2.dp2px(context,0.5f)));
        adapter = new BaseQuickAdapter<NearbyStoreListBean.RecordsBean,BaseViewHolder>(R.layout.nearby_stores_list_item,storeList) {
            @Override
            protected void convert(BaseViewHolder helper, NearbyStoreListBean.RecordsBean item) {
                    // A placeholder image shows until the store picture loads.
                    GlideImageUtils.loadImageWithPlaceholder(helper.getView(R.id.img), item.storeImg, R.drawable.img_default);
                    String storeName = item.storeName;
                    // A null store name is shown as empty text.
                    helper.setText(R.id.store_name, storeName == null ? "" : storeName);
                    helper.setText(R.id.store_address,item.storeAddress);
                // The star badge shows only when flagStar equals 1.
                helper.setVisible(R.id.tv_isStar,item.flagStar == 1);
                helper.setOnClickListener(R.id.common_layout,v -> {
                    // The detail screen receives the store number and name as string extras keyed
                    // storeNo and storeName.
                    Intent intent = new Intent(context,NearbyStoresDetailActivity.class);
                    intent.putExtra("storeNo",item.storeNo);
                    intent.putExtra("storeName",item.storeName);
                    startActivity(intent);
                });
            }
        };
        recyclerview.setAdapter(adapter);
    }
    @Override
    protected void reload() {
        // Shows the loading indicator before the request; this runs at start and again after each
        // successful location fix.
        showLoading();
        loadStores();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Whatever the caller passes is replaced by a true flag and the refresh layout id before
        // it goes to the base class.
        params = new Object[2];
        params[0] = true;
        params[1] = R.id.refreshlayout;
        super.setLoadParams(params);
    }

    /**
     * Called by the base class for refresh and paging; it loads with whichever location is
     * current.
     */
    @Override
    protected void loadData(boolean showErrorPage) {
        loadStores();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onSuccess(List<MsgTypeBean> bean) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> dataList) {

    }

    /**
     * 定位回调
     * @param aMapLocation
     */
    @Override
    public void onResult(AMapLocation aMapLocation) {
        // Failed fixes are ignored, so the earlier location stays in use, or the results without
        // coordinates stay on screen.
        if (aMapLocation.getErrorCode() == 0) {
            currentLocation = aMapLocation;
            reload();
        }
    }

    @Override
    public <T> void onDataResult(T data, int requestCode) {
        // The cast expects the presenter to deliver a NearbyStoreListBean for this request.
        NearbyStoreListBean bean =  (NearbyStoreListBean) data;
        // An empty response leaves the current rows as they are, and the empty-view check below
        // still runs on what the adapter holds.
        if (!ValidateUtils.isEmptyValue(bean)) {
           storeList=bean.records;
           setListData(storeList);
        }
        showEmptyIfNoData(adapter.getData());
        // Ends the refresh animation whether or not data arrived.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public <T, P> void onDataResult(T data, P extra, int requestCode) {
        HomeViewHelper.bindView(this, data, extra, requestCode);
    }

    @Override
    public void onRequestError(ThdException ex, int requestCode) {
        // Resets the load parameters, shows the error page only when no rows are on screen, then
        // shows the server message in a toast.
        setLoadParams(true);
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(ex.message);
    }
}
