/*
 * Supplies AMap with a custom info window for a marker. getInfoWindow first copies the marker's
 * position, snippet and title into fields. It then inflates dialog_mapinfo and fills only its
 * title view from the cached title. getInfoContents returns null, so the view from getInfoWindow
 * carries all the content.
 */
package com.galbevex.swy.ui.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {
	private LatLng position;
	private String snippet;
	private Context context;
	private TextView titleView;
	private String title;

	public MapInfoWindowAdapter() {
		context = App.getAppContext();
	}

	private void cacheMarkerInfo(Marker marker) {
		//每次infoWindow显示前先缓存
		position = marker.getPosition();
		snippet = marker.getSnippet();
		title = marker.getTitle();
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The cache has to be filled first, because createInfoView reads the title from the field
		// and not from the marker.
		cacheMarkerInfo(marker);
		return createInfoView();
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	private View createInfoView() {
		View infoView = LayoutInflater.from(context).inflate(R.layout.dialog_mapinfo, null);
		titleView = infoView.findViewById(R.id.mapinfo_title);
		titleView.setText(title);
		return infoView;
	}
}
