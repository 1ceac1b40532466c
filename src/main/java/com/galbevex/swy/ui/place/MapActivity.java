/*
 * Shows one place on an AMap map. It reads the place's title, address and coordinates from the
 * launching intent's string extras, fills the header text, adds a marker there and centres the
 * camera on it at zoom 13, while the user's own location dot is also shown. The embedded MapView
 * needs the activity lifecycle forwarded to it, so its onCreate runs in initData and the other
 * callbacks pass through in the overrides below. The navigation button hands the same title,
 * address and coordinates to MapNavigator.
 */
package com.galbevex.swy.ui.place;

import android.os.Bundle;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galbevex.swy.R;
import com.galbevex.swy.utils.MapNavigator;
import com.galbevex.swy.utils.StatusBarUtils;

public class MapActivity extends com.galbevex.swy.base.BaseActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.statusBar)
    Space space;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.map_title)
    TextView tv_title;
    @BindView(R.id.map_address)
    TextView tv_address;
    @BindView(R.id.map_navigation)
    TextView tv_navigation;

    private AMap aMap;
    private Marker marker;;
    private String title,address;
    private double latitude,longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.galbevex.swy.utils.StatusBarUtils.setStatusBar(MapActivity.this);
        StatusBarUtils.setStatusBarHeight(context, space);

        mMapView.onCreate(savedInstanceState);

        // The coordinates arrive as strings, so a missing or non-numeric extra throws inside this
        // block. The exception is only logged. The text views after the failing line are not set,
        // and any coordinate not yet parsed stays 0.0.
        try {
            title = getIntent().getStringExtra("title");
            address = getIntent().getStringExtra("address");
            latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
            longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));

            tv_title.setText(title);
            tv_address.setText(address);
        }catch (Exception e){
            e.printStackTrace();
        }

        LatLng placeLatLng = new LatLng(latitude,longitude);


        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // This mode keeps locating and rotates the dot with the device, but it does not recentre
        // the camera on the user, so the camera position set below stays on the place.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(5));
        aMap.setMyLocationEnabled(true);

        MarkerOptions markerOption = new MarkerOptions()
                .position(placeLatLng)
                .title(title)
                .snippet(address)
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        // Both camera moves take effect at once, so this call replaces the earlier zoomTo(5) and
        // leaves the view centred on the place at level 13.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(placeLatLng, 13));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

    }

    @OnClick(R.id.map_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.map_navigation)
    public void navigation() {

        MapNavigator.openMapChooser(context,address,title,latitude,longitude);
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if(marker == null || marker.getTitle() == null){
            return true;
        }
        return false;
    }
}
