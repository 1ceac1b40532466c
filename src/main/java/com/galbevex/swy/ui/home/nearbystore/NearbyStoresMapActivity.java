/*
 * Shows one store on a map together with the user's own location layer. initData reads the title,
 * address, coordinates and store number from the intent, sets up the map and calls
 * loadStoreMarker. That call asks the server for the store's position and distance, using the
 * store number and the passed coordinates. Only a successful response sets storeLatLng, adds a
 * marker with the name and distance, and centres the map on it. The navigation button needs that
 * position and shows a toast without it, and the MapView runs on the activity's forwarded
 * lifecycle calls.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.os.Bundle;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.NearbyStoreMapBean;
import com.galbevex.swy.utils.MapNavigator;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 高德地图Activity
 */
public  class NearbyStoresMapActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    private AMap aMap;
    @BindView(R.id.statusBar)
    Space space;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.map_title)
    TextView tv_title;
    @BindView(R.id.map_address)
    TextView tv_address;
    private String storeTitle;
    private String storeAddress;
    /**
     * These stay 0.0 when the intent has no latitude text, and are sent to the server as they are.
     */
    private double latitude;
    private double longitude;
    private String storeNo;
    private Marker marker;
    /**
     * Null until the marker request succeeds; navigation checks it.
     */
    private LatLng storeLatLng;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }
    private void loadStoreMarker() {
        Map<String,Object> map = new HashMap<>();
        map.put("storeNo",storeNo);
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        // Failures are ignored, so no marker appears and navigation keeps showing its toast.
        RetrofitManager.getInstance().createService().queryChainStoreMapByNo(map).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<NearbyStoreMapBean>>(null,context) {
            @Override
            protected void onSuccess(BaseBean<NearbyStoreMapBean> data) {
                Logger.log(data.data.toString());
                // The server sends coordinates as text, which is parsed here; a value that is not
                // a number throws inside this callback.
                storeLatLng = new LatLng(Double.parseDouble(data.data.getLatitude()),Double.parseDouble(data.data.getLongitude()));
                MarkerOptions otoMarker = new MarkerOptions()
                        .position(storeLatLng)
                        .icon(BitmapDescriptorFactory.fromView(createMarkerView(storeTitle,"距离您："+data.data.getDistanceStr())))
                        .draggable(true);
                marker = aMap.addMarker(otoMarker);
                marker.showInfoWindow();
                // Zoom 10 replaces the wider zoom 5 set during setup once the store's position is
                // known.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 10));
            }

            @Override
            protected void onFailure(ThdException ex) {

            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, space);
        customHeadLayout.setLeftClickListener(view -> finish());
        // The MapView must get onCreate with the saved state before getMap is used; its other
        // lifecycle calls are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        try {
            storeTitle = getIntent().getStringExtra("title");
            storeAddress = getIntent().getStringExtra("address");
            String latitudeText = getIntent().getStringExtra("latitude");
            // Longitude is parsed only together with a non-empty latitude; a failed parse jumps to
            // the catch and skips the store number and label texts that follow.
            if (latitudeText != null && !ValidateUtils.isEmptyValue(latitudeText)) {
                latitude = Double.parseDouble(latitudeText);
                longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            }
            storeNo = getIntent().getStringExtra("storeNo");
            tv_title.setText(storeTitle);
            tv_address.setText(storeAddress);
            customHeadLayout.setText(storeTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new LatLng(latitude, longitude);
        //初始化地图
        if (aMap == null) {
            // The map is fetched once and kept for all marker and camera calls.
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The map starts at zoom level 5 until the store marker moves the camera in.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(5));
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Runs after the map is configured, because its success callback adds the marker and moves
        // the camera.
        loadStoreMarker();
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true for a null marker or one without a title; the store marker is built without
        // a title.
        return marker == null || marker.getTitle() == null;
    }
    /**
     * Inflates a new layer view on each call and fills its two text views; the marker icon is made
     * from it.
     */
    public View createMarkerView(String title, String distance) {

        View view = View.inflate(context, R.layout.layout_map_marker_layer1, null);
        TextView tvCity = view.findViewById(R.id.tv_city);
        TextView tvTemp = view.findViewById(R.id.tv_temp);
        tvCity.setText(title);
        tvTemp.setText(distance);
        return view;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same bundle it later gets in onCreate.
        mMapView.onSaveInstanceState(outState);
    }
    @OnClick(R.id.map_back)
    public void back() {
        finish();
    }
    @OnClick(R.id.map_navigation)
    public void navigation() {
        if (storeLatLng != null) {
            // Passes the position from the server, not the intent coordinates, to the map chooser,
            // together with the address and title.
            MapNavigator.openMapChooser(context, storeAddress, storeTitle, storeLatLng.latitude, storeLatLng.longitude);
        } else {
            ToastUtil.showShort( "获取门店位置失败");
        }
    }
}
