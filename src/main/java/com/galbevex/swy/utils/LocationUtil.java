/*
 * A lazily created singleton that runs one-shot, high-accuracy AMap location requests with address
 * lookup. Each request destroys any running client and reports privacy consent to the SDK. It then
 * creates, configures and starts a new client whose listener forwards the fix to the callback.
 * Only one client exists at a time, so a new request stops the previous one before its result
 * arrives.
 */
package com.galbevex.swy.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 高德单次定位。同一时间只保留一个定位客户端，destroy() 释放它。
 */
public class LocationUtil {

    private static LocationUtil instance;
    private AMapLocationClient locationClient;

    private LocationUtil() {
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * 发起一次定位，结果(含失败码)回调给 callback
     */
    public void requestLocation(Context context, LocationCallback callback) {
        // Stops and frees the previous client before the field is replaced, so it is not left
        // running.
        destroy();
        Context appContext = context.getApplicationContext();
        // The privacy policy was shown at launch; the stored consent is passed on to the SDK.
        AMapLocationClient.updatePrivacyShow(appContext, true, true);
        // The stored "protocol_agree" flag is passed as the agreement. If the client constructor
        // then throws, the callback gets error code -1 and no client is kept.
        AMapLocationClient.updatePrivacyAgree(appContext, PrefsUtils.getBoolean("protocol_agree"));
        try {
            locationClient = new AMapLocationClient(appContext);
        } catch (Exception e) {
            callback.onLocationError(new ThdException("定位失败", -1));
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            if (location == null) {
                callback.onLocationError(new ThdException("定位失败", -1));
                return;
            }
            callback.onLocationChanged(location);
            // onLocationChanged runs even for a failed fix. For a nonzero code, onLocationError
            // follows with the SDK's message and code.
            if (location.getErrorCode() != 0) {
                callback.onLocationError(new ThdException(location.getErrorInfo(), location.getErrorCode()));
            }
        });
        locationClient.startLocation();
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 定位结果。错误码 0 为成功，其他值时 AMapLocation 只带错误信息。
     */
    public interface LocationCallback {

        default void onResult(AMapLocation location) {
        }

        /**
         * Forwards to onResult by default, so an implementer can override either method. Note that
         * onResult also receives failed fixes.
         */
        default void onLocationChanged(AMapLocation location) {
            onResult(location);
        }

        default void onLocationError(ThdException e) {
        }
    }
}
