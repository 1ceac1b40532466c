/*
 * Extends BaseListBean1 with RecordsBean as its item type, so its list entries are these goods
 * records. Each record mixes public fields, read and written directly, with two private cart
 * fields reached only through getters. The cart sku and basic sku types add nothing of their own
 * and reuse the shapes of ComboShopBean's cart sku and HouseType.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.entity.HouseType;
import java.util.List;

public class NormalShopBean extends BaseListBean1<NormalShopBean.RecordsBean> {

    public static class RecordsBean {
        public int spuId;
        public String spuName;
        public String cover;
        public String price;
        public String unit;
        public int goodsType;
        public int isUsable;
        public GoodsSkuBasicVoBean goodsSkuBasicVo;
        public List<HouseTypeBean> standardValueVoList;

        /**
         * A raw int with no boolean getter, unlike isSourceAuth elsewhere, so callers compare the
         * number themselves.
         */
        private int isExistCart;
        private List<CartCheckedSkuVosBean> cartCheckedSkuVos;

        public int getIsExistCart() {
            return isExistCart;
        }

        public List<CartCheckedSkuVosBean> getCartCheckedSkuVos() {
            return cartCheckedSkuVos;
        }
    }

    public static class CartCheckedSkuVosBean extends ComboShopBean.RecordsBean.CartCheckedSkuVosBean {
    }

    public static class GoodsSkuBasicVoBean extends HouseType {
    }

    public static class GoodsBuyNumBean {
        public int buyNum;
    }
}
