/*
 * Coupon data for a shop, held in public fields with no accessors: a threshold amount as text and
 * a list of CouponBean entries. CouponBean is Serializable, so its three Object-typed fields must
 * hold serializable values for Java serialization to succeed.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponShopBean {

   public String atLleastDeductAmount;

    public List<CouponBean> couponAppVoList;

    public static class CouponBean implements Serializable{

        public Object appointCategoryIdByCoupon;
        public Object appointSkuId;
        public Object appointSpuIdByCoupon;
        public String couponCode;
        public String couponDesc;
        public double couponFull;
        public int couponGetScope;
        public int couponId;
        public String couponInfo;
        public String couponName;
        public int couponType;
        public String couponUseCode;
        public int couponUseScope;
        public String couponUseScopeStr;
        public ArrayList<Integer> couponUseScopeValueList;
        public double couponValue;
        public String couponValueStr;
        public String remark;
        public int storeId;
        public int userId;
        public String useDoorSill;
        public String periodValidity;//日期范围
        public String useCouponRemainAmountStr;

        /**
         * Starts false on each new instance and is not transient, so Java serialization writes it
         * along with the coupon data.
         */
        public boolean isSelected =false;
        public int isChoose;
        public int jumpType;
        public int isGet;
    }

}
