/*
 * Declares the model calls for choosing houses and goods: the house types of a SPU, and standard
 * and combo goods lists paged and filtered by goods type and house standard value. It also
 * declares adding, updating and deleting pick-up list entries, each with a Boolean payload. The
 * view reports selection changes by list position and receives other results through onSuccess.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ComboShopBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 房屋选择契约
 */
public class ShopContract {
    public interface Api extends BaseModel {


        /**
         * 房屋类型
         */
        Observable<BaseBean<List<HouseTypeBean>>> getHouseTypes(int spuId);

        /**
         * 标准版商品列表
         */
        Observable<BaseBean<NormalShopBean>> getNormalShop(int page, String goodsType, int houseStandardValues);

        /**
         * Takes the same page, goods type and house standard value as getNormalShop but returns
         * the combo goods list.
         */
        Observable<BaseBean<ComboShopBean>> getComboShop(int page, String goodsType, int houseStandardValues);

        /**
         * 加入提货清单
         */
        Observable<BaseBean<Boolean>> purchaseGoodsTypeOne(Map<String, Object> params);

        /**
         * Takes a parameter map like purchaseGoodsTypeOne and also returns a Boolean payload.
         */
        Observable<BaseBean<Boolean>> submitGoodsTypeOne(Map<String, Object> param);

        /**
         * skuInfos holds one string map per SKU. skuIds is a separate id list sent alongside it.
         */
        Observable<BaseBean<Boolean>> deletePickUpGoods(List<Map<String, String>> skuInfos, List<Integer> skuIds);
    }

    public interface View2 extends BaseView {

        public static final int MODE_SINGLE = 1;
        public static final int MODE_MULTI = 2;
        public static final int MODE_ALL = 3;

        /**
         * selected is the new state of the item at position.
         */
        public void onSelectChanged(boolean selected, int position);

        public <T> void onSuccess(T data);

    }
}
