/*
 * Models one order as delivered to the app: payment, discount, integral, delivery and status
 * fields, with nested types for order lines, gifts, logistics, audits, payment records, group
 * buying, coupons and insurance. Almost everything is a public field with no checks; the only
 * derived value is OrderInfo.isSourceAuth(). Unset int and double fields read as 0 and references
 * as null, so callers must null-check strings, lists and nested objects. Fields typed Object keep
 * whatever value arrives and must be checked and cast before use.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean {

    /**
     * 供应商订单收款信息
     */
    public PayInfo lastSellerOrdersPay;

    /**
     * Typed Object, like several fields below, so no numeric or text form is assumed; inspect the
     * runtime type before casting.
     */
    public Object orderUseNum;

    /**
     * 订单收款异常
     */
    public String adminReceivePayState;
    /**
     * 是否支持代付  0否 1是
     */
    public String isZf;

    public Object supplierAccount;

    public int packagesNumber;   // 套餐份数
    public int packagePayCount;  // 套餐份数
    public int packageGoodsSpuId;
    /**
     * Object here while freightAmount below is double; amounts in this class mix double, String
     * and Object types.
     */
    public Object packagePayAmount;
    public String packageGoodsName;
    public double freightAmount;
    public String packageGoodsImg;
    public int isUseCoupon;
    /**
     * Amount held as text; convert it before summing it with the double fields.
     */
    public String redPackageAmount;
    public int isExchange;
    /**
     * The exchange integral and its money value are both doubles, while isExchange above is an int
     * flag.
     */
    public double usedExchangeIntegral;
    public double usedExchangeIntegralAmount;
    public double totalCommodityPrice;
    public String couponAmount;
    public int sellerOrderType;
    public int sellerApplyDelayReceive;
    public String integralTypeName;
    public int goodsEvaluateState;
    public int redPackageId;
    public String predepositAmount;
    public String allowanceName;
    public int marketingActivityId;
    public Object refundAmount;


    public Object storeEvaluationState;

    public Object storeEvaluationTime;

    public String goodsName;

    public String appUserConsigneeAddress;


    /**
     * 发票信息
     */
    public String invoiceCode;


    /**
     * 所属城市
     */
    public String cityName;


    /**
     * 配送区域
     */
    public String areaName;

    public Object updteTime;

    public String appUserName;

    /**
     * A String, while orderIdItems below is an Object; they are separate fields despite the
     * similar names.
     */
    public String ordersIdItems;

    public Object orderIdItems;


    /**
     * 供应商编号
     */
    public String supplierId;


    /**
     * 发票信息
     */
    public String invoiceTitle;


    /**
     * 使用的礼券金额
     */
    public String usedDeductedIntegralAmount;


    /**
     * 店铺编号
     */
    public String storeNo;


    /**
     * 使用的余额
     */
    public String usedBalanceAmount;

    /**
     * An int, so a missing user id reads as 0 rather than null.
     */
    public int appUserId;

    public String createTime;

    public String createTimeStr;

    /**
     * 售后状态
     */

    public int refundState;

    /**
     * 订单来源
     */

    public String orderFrom1;
    /**
     * 订单类型
     */

    public String ordersTypeMd;

    /**
     * 冻结积分抵扣金额
     */

    public String usedIntegralDeductAmount;
    public int isUseComboCoupon;
    public String trysVoucherCode;
    public String customerName;
    public double goodsVoucherAmount;
    /**
     * 是否使用优惠券
     */
    public int isUseGoodsCoupon;
    public String memberDiscountAmount;
    public String appPostalCode;

    public Object appUserInfoVo;

    public double comboCouponAmount;

    public String storePhone;

    public String usedDeductedAllowanceAmount;
    public String isMain;
    public Object cannotShip;
    public int childrenOrderCount;
    public int profitSettlementState;
    public int pickupWay;
    /**
     * Null unless an offline transfer audit record comes with the order.
     */
    public AuditRecord lastOfflineTransferAuditRecord;

    public int storeId;
    public Object outOrderNo;
    /**
     * Kept as text; parse it before comparing it with other times.
     */
    public String orderTimeOut;
    /**
     * An int code with no constants in this class; its values come from whatever fills the field.
     */
    public int orderState;
    public double usedIntegralAmount;
    public int isUseRights;
    public int ltype;
    public double ordersOriginalAmount;
    public String scheduleTime;
    public Object motherOrderNo;
    public String usedDeductedIntegral;
    public String paymentCode;
    public String startDate;
    /**
     * Group-buying details; null for orders that carry none, so check it before reading its
     * timestamps.
     */
    public DoingGroupBookingVo doingGroupBookingVo;
    public String auditRemarks;
    public Object finishTime;
    public String receiverMessage;
    public int orderId;
    public Object finishTimeStr;
    public double goodsTotalAmount;
    public String sellerConfirmTimeOut;
    public double voucherAmount;
    public int orderPayType;
    public String integralPayAmount;
    public double usedIntegral;
    public String areaCode;
    public String remarks;
    public String autoReceiveTime;
    public Object goodsResource;
    public String paymentTypeCode;
    public int userApplyDelayReceive;
    public int delayReceiveNum;
    public String storeName;
    public String paymentClientType;
    public int isOrderRalet;
    public int isUseDiscountActivity;
    public String orderPlatformType;
    public int activityOperateType;
    /**
     * A double, so totals built from it can carry binary rounding error; format it before display.
     */
    public double orderAmount;
    public Object cancelTime;
    public String paymentTime;
    public String appUserAddressPhone;
    public String payNo;
    public String isMotherOrder;
    public Object evaluationTime;
    public Object uptTime;
    public String supplierName;
    public String evaluationState;
    public int userAutoReceiveCount;
    public Object updateTime;
    public String orderNo;
    public String appUserAddressName;

    public String orderFrom;
    public String appUserAddress;
    public int resideNum;
    public String invoiceContent;
    public String cancelReason;
    /**
     * Both lists hold the same OrderInfo type and may be null independently, so code reading line
     * items should check whichever list it uses.
     */
    public List<OrderInfo> orderGoodsDetailsList;
    public List<OrderInfo> orderGoodsList;
    /**
     * Nested logistics view that repeats the gift and order-line list types used on this class.
     */
    public OrderLogGoodsBean orderLogisticsVoGoodsDetails;
    /**
     * Both gift lists share GiftGoodsBean, so one routine can process either.
     */
    public List<GiftGoodsBean> giftGoodsVoList;
    public List<GiftGoodsBean> discountActivityGiftRelList;
    public String sendDateStr;  //  立即送达时间

    public int cancelRole;
    public Object cityCode;
    public String discountAmount;
    public Object evaluationTimeStr;
    public Object flagDel;
    public int groupBargainingState;
    public int groupBookingId;
    public int isUseComboGoodsDiscount;
    public double orderCashPayment;
    public String outOrdersNo;
    public int payId;
    public String paymentTimeStr;
    public Object platformCollectionVO;
    public Object provinceCode;
    public String provinceName;
    public Object remarksTime;
    public Object sellerOrderBooking;
    /**
     * Its couponAmount is a double, while the top-level couponAmount field is a String.
     */
    public SellerOrderCouponBean sellerOrderCoupon;
    public Object sellerOrdersCouponDetails;
    public Object sellerResidentList;
    public Object settlementDay;
    public int supplierBillSettlementState;
    public int templateId;
    /**
     * A double total, separate from orderAmount, goodsTotalAmount and ordersOriginalAmount above;
     * this class does not relate them.
     */
    public double totalAmount;
    public Object updateTimeStr;
    public Object voucherCode;

    /**
     * 商品信息
     */
    public static class OrderInfo implements Serializable {
        /**
         * OrderInfo is Serializable, and so are GiftGoodsBean and OrderAuthInsuranceBean,
         * which listGiftGoodsRel and orderAuthInsurance hold.
         */
        public String storeName;
        public String orderDetailId;
        public String goodsName;
        public String goodsImage;
        public double goodsPrice;    //  商品单价
        public int buyNum;      //  购买数量
        public int goodsId;     //  商品 id
        public int goodsSpuId;  //  商品 id
        public int goodsSkuId;
        public int goodsOrderType;
        public int isExchange;   //   是否可以兑换
        public double usedExchangeIntegral;
        public double usedExchangeIntegralAmount;
        public double usedIntegral;
        public double usedIntegralAmount;
        public double usedIntegralDeductAmount;
        public String remarks;
        public double goodsPayAmount;
        public String afterSalesType;
        public int isSupportAfterSales;
        public double goodsAmount;
        public String orderNo;
        public String notos;
        public int pickupWay;

        /**
         * Boxed Double, so it is null when no ladder price was given, unlike basePrice, which
         * reads 0.0; unboxing a null here throws NullPointerException.
         */
        public Double ladderPrice;      //   阶梯价
        public double basePrice;        //   成本价
        public int goodsEvaluateState;   //    评论
        public int isUseLadder;         //  是否使用阶梯价格秒抢专属字段
        public String integralTypeName;       //  提示语
        public double goodsActualPrice;    //  商品实际金额

        public double freightAmount;
        public double rightsPrice;

        public boolean isGift;
        /**
         * Serializing OrderInfo also needs the List object itself to be serializable, as ArrayList
         * is.
         */
        public List<GiftGoodsBean> listGiftGoodsRel;
        /**
         * A long here, while goodsSpuId above is an int.
         */
        public long spu;
        public String sku;
        public int storeId;

        public String supplierId;
        public String supplierName;
        public String storeNo;
        public double couponGoodsAmount;
        public double goodsActualUnitPrice;
        public int isUseCoupon;
        public int orderState;
        public int refundState;
        public int profitSettlementState;
        public int carriedIsShip;
        public String flagDel;
        public String uptTime;
        public String createTime;
        public String exchangeInfo;
        public double goodsFreight;   //  当商品单独购买时产生的运费  goodsFreight > 0 判断 时是否包邮

        /**
         * Private int flag read only through isSourceAuth(); Java lets the field and the method
         * share a name.
         */
        private int isSourceAuth;
        /**
         * Insurance record for this line; null when there is none, otherwise a Serializable bean,
         * so OrderInfo stays serializable.
         */
        public OrderAuthInsuranceBean orderAuthInsurance;

        // 是否支持保险单类型  1 是  0不是
        public boolean isSourceAuth(){
            // Only the value 1 yields true: 1 gives true, while 0, 2 or -1 give false.
            return isSourceAuth==1;
        }

    }

    /**
     * Offline transfer audit entry referenced by lastOfflineTransferAuditRecord, made of plain
     * public fields.
     */
    public static class AuditRecord {

        public String auditRemarks;
        public String auditTime;
        public String auditTimeStr;
        public int offlineTransferAuditRecordId;
        public String operator;
        public String ordersNo;
        public int state;
    }

    /**
     * Payment record type used by lastSellerOrdersPay; public fields only, null when not supplied.
     */
    public static class PayInfo {

        public String transferVoucherImg;
        public int ordersPayId;
        public String ordersNo;
        public int payOrdersType;
        public String payNo;
        public String remarks;
        public String tradeNo;
    }

    /**
     * 拼团活动信息
     */
    public static class DoingGroupBookingVo {

        /**
         * All fields are public; the setters below cover only the two timestamps and remainNum.
         */
        public long endTimeStamp;
        public long groupBookingId;
        public int remainNum;
        public long startTimeStamp;
        public long marketingActivityId;

        public void setEndTimeStamp(long endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public void setStartTimeStamp(long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
        }
    }

    /**
     * Gift line item shared by OrderBean, OrderInfo and OrderLogGoodsBean; Serializable so that
     * OrderInfo can serialize its gift list.
     */
    public static class GiftGoodsBean implements Serializable {
        public String discountActivityId;
        public String orderNo;
        public String skuImg;
        public String giftGoodsId;
        /**
         * An int, whereas giftGoodsNum below is a String, so the two are not interchangeable
         * without parsing.
         */
        public int giftGoodsNumber; // 赠品数
        public String goodsImage;
        public String giftGoodsNum;
        public String giftGoodsName;
        public String createBy;
        public String createTime;

    }

    /**
     * Logistics view of an order that reuses GiftGoodsBean and OrderInfo lists, plus a
     * SellerLogistics entry.
     */
    public static class OrderLogGoodsBean {
        public List<GiftGoodsBean> discountActivityGiftRelList;
        public List<GiftGoodsBean> giftGoodsVoList;
        /**
         * Same OrderInfo type as orderGoodsDetailsList on the outer class.
         */
        public List<OrderBean.OrderInfo> goodsDetailsVoList;

        /**
         * Null when no seller logistics entry is present.
         */
        public SellerLogistics sellerLogistics;
        public static class SellerLogistics {
            public String remarks;
            public String createTimeStr;
            /**
             * Spelled lType here, which is distinct from the ltype fields on OrderBean and
             * LogisticsBean.
             */
            public int lType;
        }
    }

    /**
     * Record of a coupon used on the order, with user, store and amount fields; unlike OrderInfo
     * it is not Serializable.
     */
    public static class SellerOrderCouponBean {
        public int appUserId;
        public String appUserName;
        public double couponAmount;
        public int couponType;
        public String couponUseCode;
        public int orderCouponId;
        public String orderNo;
        public int storeId;
        public String storeName;
        public String useTime;
    }

    /**
     * Serializable, like OrderInfo, which holds it.
     */
    public static class OrderAuthInsuranceBean implements Serializable {
        /**
         * Unlike OrderInfo, these fields are private, so they are read and written through the
         * accessors below.
         */
        private int authInsuranceId;
        private int orderDetailId;
        private String orderNo;
        private int spuId;
        /**
         * Boxed Integer, so an absent state is null rather than 0.
         */
        private Integer applyState;
        private String applyStateStr;
        private String insuranceState;
        private String insuranceNo;
        private String insuranceVoucher;
        private int lastCompensateApplyId;
        private String indateStartDate;
        private String indateEndDate;
        private int flagDel;
        private int createBy;
        private String createTime;
        private Object updateBy;
        private String updateTime;

        public int getAuthInsuranceId() {
            return authInsuranceId;
        }

        public void setAuthInsuranceId(int authInsuranceId) {
            this.authInsuranceId = authInsuranceId;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        /**
         * Returns the boxed value; assigning it to an int when it is null throws
         * NullPointerException.
         */
        public Integer getApplyState() {
            return applyState;
        }

        /**
         * Accepts null, which leaves the state absent.
         */
        public void setApplyState(Integer applyState) {
            this.applyState = applyState;
        }

        public String getInsuranceState() {
            return insuranceState;
        }

        public void setInsuranceState(String insuranceState) {
            this.insuranceState = insuranceState;
        }

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public void setInsuranceNo(String insuranceNo) {
            this.insuranceNo = insuranceNo;
        }

        public String getInsuranceVoucher() {
            return insuranceVoucher;
        }

        public void setInsuranceVoucher(String insuranceVoucher) {
            this.insuranceVoucher = insuranceVoucher;
        }

        public int getLastCompensateApplyId() {
            return lastCompensateApplyId;
        }

        public String getIndateStartDate() {
            return indateStartDate;
        }

        public void setIndateStartDate(String indateStartDate) {
            this.indateStartDate = indateStartDate;
        }

        public String getIndateEndDate() {
            return indateEndDate;
        }

        public void setIndateEndDate(String indateEndDate) {
            this.indateEndDate = indateEndDate;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns Object, matching the field, so check the runtime type before casting.
         */
        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getApplyStateStr() {
            return applyStateStr;
        }

        public void setApplyStateStr(String applyStateStr) {
            this.applyStateStr = applyStateStr;
        }
    }

}
