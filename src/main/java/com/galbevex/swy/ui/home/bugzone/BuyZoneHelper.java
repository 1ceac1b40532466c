/*
 * Static helpers for the buy-zone home section: navigate turns a numeric link code and its string
 * parameters into a screen start or a bus event, and convertHomeData turns the home feed's modules
 * into rows for the buy-zone list. Only convertHomeData touches the static fields, recording in
 * lastBuyZone the last row it built.
 */
package com.galbevex.swy.ui.home.bugzone;

import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyZoneHelper {
    private static BuyZoneBean lastBuyZone;
    private static List<HomeBean.SpecialAreaListBean> specialAreaList;
    private static List<HomeBean.AdvertAreaListBean> advertAreaList;
    private static List<HomeBean.CustomAreaGoodsVoListBean> customAreaGoodsList;
    private static List<HomeBean.ShopRecommendAreaListBean> shopRecommendList;
    private static List<HomeBean.ShopInfoBean> shopInfoList;

    /**
     * Params are cast to String, so callers pass string values. Codes 1 to 3 read params[0], and
     * codes 4 and 5 also read params[1] as the title, so a shorter array throws. Codes 4 and 5
     * open the shop list the same way, code 6 posts "1" on the RxBus tag "1", and any other code
     * does nothing.
     */
    public static void navigate(Context context, int link, Object... params) {
        if (link == 1) {
            GoodsJumpUtils.openGoodsDetail(context, (String) params[0], null);
        } else if (link == 2) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", (String) params[0]);
            context.startActivity(intent);
        } else if (link == 3) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", (String) params[0]);
            context.startActivity(intent);
        } else if (link == 4) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("id", (String) params[0]);
            intent.putExtra("title", (String) params[1]);
            context.startActivity(intent);
        } else if (link == 5) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("id", (String) params[0]);
            intent.putExtra("title", (String) params[1]);
            context.startActivity(intent);
        } else if (link == 6) {
            RxBus.get().post("1", "1");
        }
    }

    /**
     * Returns a new list on each call, empty for an empty input. Only modules of type "2" are
     * kept, each parsed from its JSON into one special-area row, so a feed of three modules with
     * one of type "2" yields one row.
     */
    public static List<BuyZoneBean> convertHomeData(List<HomeBean.HomeDataBean> homeList) {
        List<BuyZoneBean> list = new ArrayList<>();
        list.clear();
        if (ValidateUtils.isEmptyValue(homeList)) {
            return list;
        }
        for (HomeBean.HomeDataBean bean : homeList) {
            if ("2".equals(bean.moduleType)) {
                BuyZoneBean.SpecialAreaListBean specialArea = GsonUtils.fromJson(bean.jsonContent, BuyZoneBean.SpecialAreaListBean.class);
                lastBuyZone = new BuyZoneBean(BuyZoneAdapter.TYPE_SPECIAL_AREA, 5);
                lastBuyZone.specialArea = specialArea;
                list.add(lastBuyZone);
            }
        }
        return list;
    }
}
