package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleDetailBean {

    public String afterSaleListId;
    public String afterSaleId;//售后原因id
    public String afterSaleName;//售后原因
    public int afterSaleState;//售后状态
    /**
     * Text form of the type. The int refundType below is what ChangeASBean reads.
     */
    public String afterSalesType;//售后类型

    /**
     * Copied into ChangeASBean only when refundType is 1.
     */
    public int cargoState;//货物状态
    public String courierNumber;//物流单号
    public String createTime;//申请时间
    public double freightPrice;//运费
    public String goodsFullSpecs;//商品sku名
    public String goodsImg;//商品图片
    public int goodsNum;//商品数量
    public String goodsTitle;//商品标题
    public String logisticsCompany;//物流公司
    public String orderNo;//订单编号
    public String platHandleRemarks;//平台驳回原因
    public double refundAmount;//退款金额
    public double refundIntegral;//退款积分
    public String refundIntegralStr;//退款积分
    public String sellerHandleRemarks;//卖家驳回原因
    public String refundNo;//即条形码
    public String refundProofs;//凭证
    public int refundType;//售后类型
    public int goodsLogisticsState;//物流状态
    public int refundWay;//货款返还类型
    public int integralTypeId;//积分类型ID
    public String remarks;//售后说明
    public String returnGoodsAddress;//退货地址
    public String uptTime;
    public String overTimeStr;
    public String userMessage;
    public String storePhone;
    public String storeId;

    /**
     * Stays null unless filled in, so check it before iterating.
     */
    public List<RefundWay> refundList;

    public static class RefundWay {
        public int refundWay;
        public String refundIntegralName;//退款积分
        public double refundAmount;//退款金额
    }
}
