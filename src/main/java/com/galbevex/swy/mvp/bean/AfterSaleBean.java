/*
 * Request bodies for after-sale actions: ApplyASBean opens a request from an order line,
 * ChangeASBean edits one from its existing details, and ReturnGoodsBean reports goods being sent
 * back. The two constructors copy only what the source object already holds. The reason, type,
 * cargo, message and proof fields of ApplyASBean stay for the caller to fill.
 */
package com.galbevex.swy.mvp.bean;

public class AfterSaleBean {

    public static class ApplyASBean {
        public String orderNo;
        public String orderDetailsId;
        public String goodsNo;
        public String afterSaleId;//售后原因id
        public String afterSaleName;//售后原因
        public int refundType;//售后类型
        public int cargoState;//货物类型
        public String userMessage;//用户留言
        public String refundProofs;//上传凭证的url
        public int storeId;
        public String storeNo;
        public String storeName;
        public String supplierId;
        public String supplierName;
        public int pickupWay;
        public int goodsSkuId;

        /**
         * A null orderInfo leaves every field at its default, null for strings and 0 for ints.
         * goodsNo takes the order's sku value.
         */
        public ApplyASBean(OrderBean.OrderInfo orderInfo) {
            if (orderInfo != null) {
                orderNo = orderInfo.orderNo;
                orderDetailsId = orderInfo.orderDetailId;
                goodsNo = orderInfo.sku;

                storeId = orderInfo.storeId;
                storeNo = orderInfo.storeNo;
                storeName = orderInfo.storeName;

                supplierId = orderInfo.supplierId;
                supplierName = orderInfo.supplierName;

                pickupWay = orderInfo.pickupWay;
                goodsSkuId = orderInfo.goodsSkuId;
            }
        }
    }

    public static class ChangeASBean {
        /**
         * A String here, as in AfterSaleDetailBean, while AfterSaleListBean carries this id as an
         * int.
         */
        public String afterSaleListId;
        public String afterSaleId;//售后原因id
        public String afterSaleName;//售后原因
        public int refundType;//售后类型
        public int cargoState;//货物类型
        public String userMessage;//用户留言
        public String refundProofs;//上传凭证的url

        public ChangeASBean(AfterSaleDetailBean detailBean) {
            // A null detailBean leaves every field null or 0.
            if (detailBean != null) {
                // Cargo state is kept only for refund type 1, and any other type sends 0. For
                // example, refundType 2 with cargoState 1 yields cargoState 0.
                if (detailBean.refundType==1){
                    this.cargoState=detailBean.cargoState;
                }else{
                    this.cargoState=0;
                }

                this.refundType=detailBean.refundType;
                this.afterSaleListId = detailBean.afterSaleListId;
                this.afterSaleId = detailBean.afterSaleId;
                this.afterSaleName = detailBean.afterSaleName;
                this.userMessage = detailBean.userMessage;
                this.refundProofs = detailBean.refundProofs;
            }
        }
    }

    public static class ReturnGoodsBean {
        public String afterSaleListId;
        public String logisticsCompany;//物流公司
        public String shipCode;//发货方式
        public String courierNumber;//快递单号
        public String returnGoodsMobile;//货物退回联系人手机号
        public String returnGoodsMessage;//退货补充说明
        public String returnGoodsProofs;//退货凭证

        @Override
        public String toString() {
            return "ReturnGoodsBean{" +
                    "afterSaleListId='" + afterSaleListId + '\'' +
                    ", logisticsCompany='" + logisticsCompany + '\'' +
                    ", shipCode='" + shipCode + '\'' +
                    ", courierNumber='" + courierNumber + '\'' +
                    ", returnGoodsMobile='" + returnGoodsMobile + '\'' +
                    ", returnGoodsMessage='" + returnGoodsMessage + '\'' +
                    ", returnGoodsProofs='" + returnGoodsProofs + '\'' +
                    '}';
        }
    }

}
