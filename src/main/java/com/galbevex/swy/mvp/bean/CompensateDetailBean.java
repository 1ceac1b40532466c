/*
 * Holds one compensation claim read from JSON. The outer class has no setters, so its private
 * fields are filled reflectively, as Gson does (the file imports its annotation). Most getters
 * return fields unchanged, but a few convert them: four comma-separated file strings become fresh
 * lists, the insure-agree code becomes a boolean, and getApplyState combines the log flags with
 * the raw state. The nested PageBean carries paging counters. The nested OrderCompensateLogsBean
 * carries one entry of the claim's log list, with several JSON keys mapped onto X-suffixed field
 * names.
 */
package com.galbevex.swy.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompensateDetailBean {

    /**
     * Stored as one comma-separated string, which getBuyerUploadFileUrl turns into a list.
     */
    private String buyerUploadFileUrl;
    private int compensateApplyId;
    private double compensateMoney;
    private String compensationVoucher;
    private String courierNumber;
    private int createBy;
    private String createTime;
    private String createUserName;
    private int current;
    private String endCreateTime;
    private String examineMoney;
    private String examineTime;
    private String fileUrls;
    private String finishTime;
    private int flagDel;
    private double freightAmount;
    private double goodsActualUnitPrice;
    private String goodsImage;
    private String goodsName;
    private String goodsSkuId;
    private String insuranceNo;
    private String insuranceVoucher;
    private int insureAgree;
    private String insureFileUrl;
    private double insureMoney;
    private String insureRemark;
    private String insureUpdateTime;
    private String keyWord;
    private String makeMoneyOrderNo;
    private String makeMoneyTime;
    private String makeMoneyVoucher;
    private String message;
    private String notos;
    private String orderNo;
    private PageBean page;
    private String paymentTime;
    private String receiveAccount;
    private String receiveName;
    private int sellerAgree;
    private String sellerFileUrl;
    private String sellerRemark;
    private String sellerUpdateTime;
    private int size;
    private int spuId;
    private String startCreateTime;
    private String storeId;
    private int updateBy;
    private String updateTime;
    private String userName;
    /**
     * The element type is Object, so items arrive in whatever generic form the deserializer
     * builds, and callers must check types before casting.
     */
    private List<Object> applyStates;
    private List<Object> userIds;

    private String accountBank;//开户银行
    private String appUserAddress;//用户收货地址
    private String appUserAddressName;//预留姓名
    private String appUserAddressPhone;//预留电话
    private int authInsuranceId;
    private double basePrice;//原价
    private String billNo;//交易流水号
    private int buyNum;//购买次数

    /**
     * Raw state as received; callers read it through getApplyState, which can report 8, 9 or 10 in
     * place of a stored 7.
     */
    private int applyState;//申请状态（1：待理赔 2：提交理赔拒绝 3、理赔协议待确认 4、待升级赔付 5、待买家提供赔付信息 6、待卖家赔付 7、处理中 8、理赔完成(待填写信息) 9、理赔完成(待确认信息) 10:理赔完成)

    /**
     * Returned exactly as received and never recomputed, so it can describe the raw state while
     * getApplyState reports a derived one.
     */
    private String applyStateStr;
    /**
     * These four flags have no getters and are read only by getApplyState, where exactly 1 counts
     * as present and any other value counts as absent.
     */
    private int haveInsuranceCheckLog;//是否有升级赔付记录
    private int havePayLog;//是否有赔付记录
    private int haveSellerOpLog;//是否有待买家提供赔付信息日志
    private int haveUploadLog;//是否有买家提供记录

    private String indateEndDate;
    private String indateStartDate;
    /**
     * Filled from the JSON log array; it stays null when the key is absent, since no default list
     * is created.
     */
    private List<OrderCompensateLogsBean> orderCompensateLogs;
    private int orderDetailId;
    private String payTime;//付款时间

    public String getAccountBank() {
        return accountBank;
    }

    public String getAppUserAddress() {
        return appUserAddress;
    }

    public String getAppUserAddressName() {
        return appUserAddressName;
    }

    public String getAppUserAddressPhone() {
        return appUserAddressPhone;
    }

    /**
     * Only a raw 7 is rewritten: it becomes 10 if haveInsuranceCheckLog is 1, else 9 if
     * haveUploadLog is 1, else 8 if haveSellerOpLog is 1, and it stays 7 if no flag is 1. Example:
     * state 7 with flags 0, 1, 1 returns 9. Any other raw value, such as 5, is returned unchanged
     * whatever the flags hold.
     */
    public int getApplyState() {
        if (applyState == 7) {
            // The flag mapping to the highest state is tested first, so it wins when several flags
            // are 1.
            if (haveInsuranceCheckLog == 1) {
                return 10;
            } else if (haveUploadLog == 1) {
                return 9;
            } else if (haveSellerOpLog == 1) {
                return 8;
            }
        }
        return applyState;
    }

    public String getApplyStateStr() {
        return applyStateStr;
    }

    public List<Object> getApplyStates() {
        return applyStates;
    }

    public int getAuthInsuranceId() {
        return authInsuranceId;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public String getBillNo() {
        return billNo;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Splits on each comma into a new modifiable ArrayList on every call, so editing the result
     * leaves the field alone. For example, "a.jpg,b.jpg" gives two items, and "a.jpg," gives one
     * because split drops trailing empty strings. A null field gives null, not an empty list.
     */
    public List<String> getBuyerUploadFileUrl() {
        return buyerUploadFileUrl == null ? null : new ArrayList<>(Arrays.asList(buyerUploadFileUrl.split(",")));
    }

    public int getCompensateApplyId() {
        return compensateApplyId;
    }

    public double getCompensateMoney() {
        return compensateMoney;
    }

    public String getCompensationVoucher() {
        return compensationVoucher;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public int getCurrent() {
        return current;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public String getExamineMoney() {
        return examineMoney;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getGoodsActualUnitPrice() {
        return goodsActualUnitPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getIndateEndDate() {
        return indateEndDate;
    }

    public String getIndateStartDate() {
        return indateStartDate;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public String getInsuranceVoucher() {
        return insuranceVoucher;
    }

    /**
     * True only when the stored code is exactly 1; 0, 2 or an absent key, which leaves the default
     * 0, all give false.
     */
    public boolean getInsureAgree() {
        return insureAgree == 1;
    }

    /**
     * Uses the same comma splitting as getBuyerUploadFileUrl: a fresh list per call, or null when
     * unset.
     */
    public List<String> getInsureFileUrl() {
        return insureFileUrl == null ? null : new ArrayList<>(Arrays.asList(insureFileUrl.split(",")));
    }

    public double getInsureMoney() {
        return insureMoney;
    }

    public String getInsureRemark() {
        return insureRemark;
    }

    public String getInsureUpdateTime() {
        return insureUpdateTime;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getMakeMoneyOrderNo() {
        return makeMoneyOrderNo;
    }

    public String getMakeMoneyTime() {
        return makeMoneyTime;
    }

    /**
     * Also split on commas into a new list, or null when unset.
     */
    public List<String> getMakeMoneyVoucher() {
        return makeMoneyVoucher == null ? null : new ArrayList<>(Arrays.asList(makeMoneyVoucher.split(",")));
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the field named notos, so under default field naming the value comes from a JSON key
     * spelled notos.
     */
    public String getNotes() {
        return notos;
    }

    public List<OrderCompensateLogsBean> getOrderCompensateLogs() {
        return orderCompensateLogs;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PageBean getPage() {
        return page;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    /**
     * Returned as the raw int, unlike getInsureAgree, which maps its code to a boolean.
     */
    public int getSellerAgree() {
        return sellerAgree;
    }

    /**
     * Same comma splitting as the other file getters.
     */
    public List<String> getSellerFileUrl() {
        return sellerFileUrl == null ? null : new ArrayList<>(Arrays.asList(sellerFileUrl.split(",")));
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public String getSellerUpdateTime() {
        return sellerUpdateTime;
    }

    public int getSize() {
        return size;
    }

    public int getSpuId() {
        return spuId;
    }

    public String getStartCreateTime() {
        return startCreateTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public List<Object> getUserIds() {
        return userIds;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Declared below the getters; field position has no effect on deserialization or on
     * getUploadTime.
     */
    private String uploadTime;

    /**
     * Paging counters plus one page of records. Unlike the outer class it has setters, so code can
     * also build or change it.
     */
    public static class PageBean {

        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * Untyped, so each record arrives in the deserializer's generic form.
         */
        private List<?> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<?> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<?> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One entry of orderCompensateLogs. Through SerializedName, the JSON keys authInsuranceId,
     * compensateApplyId, flagDel, updateBy and updateTime land in the X-suffixed fields, separate
     * from the outer class's fields of the same names.
     */
    public static class OrderCompensateLogsBean {
        /**
         * Kept as a raw int, with no boolean mapping like getInsureAgree.
         */
        private int agree;
        @SerializedName("authInsuranceId")
        private int authInsuranceIdX;
        @SerializedName("compensateApplyId")
        private int compensateApplyIdX;
        private int compensateLogId;
        private String fileUrl;
        @SerializedName("flagDel")
        private int flagDelX;
        private String logContent;
        private String remark;
        @SerializedName("updateBy")
        private int updateByX;
        @SerializedName("updateTime")
        private String updateTimeX;

        public int getAgree() {
            return agree;
        }

        public int getAuthInsuranceIdX() {
            return authInsuranceIdX;
        }

        public int getCompensateApplyIdX() {
            return compensateApplyIdX;
        }

        public int getCompensateLogId() {
            return compensateLogId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getFlagDelX() {
            return flagDelX;
        }

        public String getLogContent() {
            return logContent;
        }

        public String getRemark() {
            return remark;
        }

        public int getUpdateByX() {
            return updateByX;
        }

        public String getUpdateTimeX() {
            return updateTimeX;
        }

        public void setAgree(int agree) {
            this.agree = agree;
        }

        public void setAuthInsuranceIdX(int authInsuranceIdX) {
            this.authInsuranceIdX = authInsuranceIdX;
        }

        public void setCompensateApplyIdX(int compensateApplyIdX) {
            this.compensateApplyIdX = compensateApplyIdX;
        }

        public void setCompensateLogId(int compensateLogId) {
            this.compensateLogId = compensateLogId;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFlagDelX(int flagDelX) {
            this.flagDelX = flagDelX;
        }

        public void setLogContent(String logContent) {
            this.logContent = logContent;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUpdateByX(int updateByX) {
            this.updateByX = updateByX;
        }

        public void setUpdateTimeX(String updateTimeX) {
            this.updateTimeX = updateTimeX;
        }
    }
}
