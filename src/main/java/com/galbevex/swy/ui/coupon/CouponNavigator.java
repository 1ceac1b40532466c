/*
 * Opens the screen that matches a coupon's scope code. Scope 0 lists the store's goods, scope 1
 * opens the detail of the first id, and scopes 2 and 3 list goods filtered by spu ids or category
 * ids.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.ArrayList;

public class CouponNavigator {

    public static void navigate(Context context, int couponScope, ArrayList<Integer> ids, String storeId) {
        // An empty ids list stops navigation for every scope, including scope 0, which does not
        // use ids.
        if (ValidateUtils.isEmptyValue(ids)) {
            ToastUtil.showShortSafe("数据异常");
            return;
        }

        if (couponScope == 0) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", "商品列表");
            intent.putExtra("storeId", storeId);
            context.startActivity(intent);
        } else if (couponScope == 1) {
            // Only the first id is used; any others are ignored.
            GoodsJumpUtils.openGoodsDetail(context, String.valueOf(ids.get(0)), null);
        } else if (couponScope == 2) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", "商品列表");
            intent.putIntegerArrayListExtra("spuIdList", ids);
            context.startActivity(intent);
        } else if (couponScope == 3) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", "商品列表");
            intent.putIntegerArrayListExtra("categoryIdList", ids);
            context.startActivity(intent);
        }
    }
}
