/*
 * Receives a location fix for the store detail screen: a fix with error code 0 is stored in the
 * activity's location field, and any other result is logged and shuts down the shared locator.
 */
package com.galbevex.swy.ui.home.nearbystore;

import com.amap.api.location.AMapLocation;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.LogUtil;

class NearbyStoresDetailLocationListener implements LocationUtil.LocationCallback {

    final NearbyStoresDetailActivity activity;


    NearbyStoresDetailLocationListener(NearbyStoresDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(AMapLocation aMapLocation) {

        if (aMapLocation.getErrorCode() == 0) {

            activity.location = aMapLocation;

        } else {

            LogUtil.logWarning("LocationUtil", "定位失败");

            LocationUtil.getInstance().destroy();

        }

    }

}
