/*
 * Sends a location to one of three map apps by building that app's URI scheme and firing a VIEW
 * intent restricted to its package. openMapChooser finds which of the packages are installed. It
 * then shows a toast when none are, launches the only one directly, or lets the user pick through
 * a ChoiceDialog. The Baidu path first shifts the coordinates into Baidu's system; the other two
 * pass lat and lng through unchanged.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galbevex.swy.dialog.ChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    /**
     * 高德地图包名
     */
    public static final String GAODE_PACKAGE = "com.autonavi.minimap";
    /**
     * 百度地图包名
     */
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    /**
     * 腾讯地图包名
     */
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    public static void openMapChooser(Context context, String title, String address, double lat, double lng) {
        try {
            List<String> installedPackages = AppUtils.getInstalledPackageNames(context);
            // The labels double as identifiers, because the handlers below compare the label text.
            // The strings added here and the ones compared must stay identical. Entries go in
            // Gaode, Baidu, Tencent order, which is also the dialog order.
            List<String> titleList = new ArrayList<>();
            if (installedPackages.contains(GAODE_PACKAGE)) {
                titleList.add("高德地图");
            }
            if (installedPackages.contains(BAIDU_PACKAGE)) {
                titleList.add("百度地图");
            }
            if (installedPackages.contains(TENCENT_PACKAGE)) {
                titleList.add("腾讯地图");
            }
            if (titleList.size() <= 0) {
                ToastUtil.showShortSafe("没有第三方地图可调用");
            } else if (titleList.size() == 1) {
                if (titleList.get(0).equals("高德地图")) {
                    openGaodeMap(context, title, lat, lng);
                } else if (titleList.get(0).equals("百度地图")) {
                    openBaiduMap(context, address, title, lat, lng);
                } else if (titleList.get(0).equals("腾讯地图")) {
                    openTencentMap(context, address, title, lat, lng);
                }

            } else {
                new ChoiceDialog(context, titleList, index -> {
                    if (titleList.get(index).equals("高德地图")) {
                        openGaodeMap(context, title, lat, lng);
                    } else if (titleList.get(index).equals("百度地图")) {
                        openBaiduMap(context, address, title, lat, lng);
                    } else if (titleList.get(index).equals("腾讯地图")) {
                        openTencentMap(context, address, title, lat, lng);
                    }
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转腾讯地图
     */
    public static void openTencentMap(Context context, String title, String address, double lat, double lng) {
        // The coordinates follow 'coord:' as lat,lng, and title and address are placed into the
        // URI text as given.
        String uri ="qqmap://map/marker?marker=coord:"+lat+","+lng+";title:"+title+";addr:"+address+"&referer=YOUR_TENCENT_MAP_KEY";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        intent.setPackage(TENCENT_PACKAGE);
        // startActivity throws ActivityNotFoundException if the package cannot handle the intent,
        // and this method does not catch it.
        context.startActivity(intent);
    }

    /**
     * 跳转高德地图
     */
    public static void openGaodeMap(Context context, String title, double lat, double lng) {

        String encodeTitle = title;
        String encodeSourceApplication = "示例应用";

        String uri = "androidamap://viewMap?sourceApplication="+encodeSourceApplication+"&poiname="+encodeTitle+"&lat="+lat+"&lon="+lng+"&dev=0";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        intent.setPackage(GAODE_PACKAGE);

        context.startActivity(intent); //启动调用
    }

    /**
     * 跳转百度地图，坐标由火星坐标转换为百度坐标
     */
    public static void openBaiduMap(Context context, String address, String title, double lat, double lng) {
        // Converts the point to polar form and adds a small sine or cosine correction to its
        // radius and angle, driven by x_pi = 3000π/180. The result is then shifted by +0.0065 in
        // longitude and +0.006 in latitude.
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // Baidu's location parameter takes latitude first and uses the converted values.
        String uri ="baidumap://map/marker?location="+bdLat+","+bdLng+"&title="+title+"&content="+address+"&traffic=on&src=andr.baidu.openAPIdemo";

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        intent.setPackage(BAIDU_PACKAGE);
        context.startActivity(intent);
    }
}
