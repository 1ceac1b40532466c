/*
 * Holds one customer record as plain data: contact and identity text, audit fields, order and
 * address counters, and a list of UserAddressListBean entries. Both classes are fields with
 * getters and setters plus a few public fields read and written directly, so there is no
 * validation and no derived value. Unset int and double fields read as 0, unset Strings and the
 * address list read as null, and the counters are never recomputed from the list.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Customer row as received; every accessor simply reads or writes one field.
 */
public class CustomerManagementListBean {

    /**
     * 客户ID
     * <p>
     * affiliationUserId : 20
     * 会员id
     * <p>
     * appUserId : 0
     * 生日
     * <p>
     * birthday : 2020-03-10
     * 创建时间
     * <p>
     * createTime : 2020-03-04 10:44:14
     * 客户名
     * <p>
     * customerName : 'string'
     * 头像
     * <p>
     * headImg : ''
     */

    private Object orderCustomerInfoVO;//订单客户信息
    /**
     * Kept as plain text exactly as received; nothing here parses or validates the date format.
     */
    private String birthday;
    private int appUserId;
    private String createTime;
    private String customerName;
    private String headImg;
    /**
     * Exposed as getCId and setCId; UserAddressListBean has its own cId with the same accessor
     * names, set independently.
     */
    private int cId;

    private int affiliationUserId;
    private int createBy;
    /**
     * Held as a String although the javadoc at the end of the class shows a number, so compare it
     * as text, for example "1", not as 1.
     */
    private String flagDel;
    private String phone;
    private String remark; //备注
    /**
     * Raw int; this class attaches no meaning to its values.
     */
    private int sex;
    private int type; //客户类型 0:会员;1非会员
    private int updateBy;
    private String updateTime;
    private String userIdentify; //身份证号
    private String wechatNum; //微信号

    /**
     * Counter as received; nothing here recomputes it from other fields.
     */
    private int orderCustomerNumber; //订单客户数量
    /**
     * A double, so sums of amounts can pick up binary rounding, for example 0.1 + 0.2 giving
     * 0.30000000000000004; round before display or comparison.
     */
    private double tradeOrderAmount; //交易金额
    private int tradeOrderNum;//交易单数
    /**
     * Reported count, not derived from userAddressList, so it can differ from that list's size.
     */
    private int userAddressNumber; //收件地址数量

    /**
     * Null until set; read its size rather than userAddressNumber when iterating.
     */
    private List<UserAddressListBean> userAddressList;

    public int getAffiliationUserId() {
        return affiliationUserId;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCId() {
        return cId;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFlagDel() {
        return flagDel;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Typed as Object, so callers must check its runtime type before casting; it is null if never
     * set.
     */
    public Object getOrderCustomerInfoVO() {
        return orderCustomerInfoVO;
    }

    public int getOrderCustomerNumber() {
        return orderCustomerNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public double getTradeOrderAmount() {
        return tradeOrderAmount;
    }

    public int getTradeOrderNum() {
        return tradeOrderNum;
    }

    public int getType() {
        return type;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<UserAddressListBean> getUserAddressList() {
        return userAddressList;
    }

    public int getUserAddressNumber() {
        return userAddressNumber;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setAffiliationUserId(int affiliationUserId) {
        this.affiliationUserId = affiliationUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFlagDel(String flagDel) {
        this.flagDel = flagDel;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setOrderCustomerInfoVO(Object orderCustomerInfoVO) {
        this.orderCustomerInfoVO = orderCustomerInfoVO;
    }

    public void setOrderCustomerNumber(int orderCustomerNumber) {
        this.orderCustomerNumber = orderCustomerNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTradeOrderAmount(double tradeOrderAmount) {
        this.tradeOrderAmount = tradeOrderAmount;
    }

    public void setTradeOrderNum(int tradeOrderNum) {
        this.tradeOrderNum = tradeOrderNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAddressList(List<UserAddressListBean> userAddressList) {
        this.userAddressList = userAddressList;
    }

    public void setUserAddressNumber(int userAddressNumber) {
        this.userAddressNumber = userAddressNumber;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }

    /**
     * One delivery address: text fields for location and contact, ids, flags kept as Strings, and
     * a public isCheck field for selection state.
     */
    public static class UserAddressListBean {
        private String address;
        private int addressId;
        private String areaName;
        private int cId;
        private String areaNo;
        private String createTime;
        /**
         * Default marker kept as a String, like flagDel, so compare it as text.
         */
        private String flagDefault;
        private String flagDel;
        /**
         * Int flag, unlike flagDefault which is a String; compare each with its own type.
         */
        private int isOwn;
        private String name;
        private String phone;
        private String uptTime;
        private int userId;

        public String getAddress() {
            return address;
        }

        public int getAddressId() {
            return addressId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaNo() {
            return areaNo;
        }

        public int getCId() {
            return cId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFlagDefault() {
            return flagDefault;
        }

        public String getFlagDel() {
            return flagDel;
        }

        public int getIsOwn() {
            return isOwn;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUptTime() {
            return uptTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFlagDefault(String flagDefault) {
            this.flagDefault = flagDefault;
        }

        public void setFlagDel(String flagDel) {
            this.flagDel = flagDel;
        }

        public void setIsOwn(int isOwn) {
            this.isOwn = isOwn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUptTime(String uptTime) {
            this.uptTime = uptTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Public field with no accessor, read and written directly; it starts false for each new
         * instance.
         */
        public boolean isCheck;
    }

    /**
     * 状态：0删除
     * <p>
     * flagDel : 1
     * <p>
     * orderCustomerNumber : 0
     * 电话
     * <p>
     * phone :
     * 收件地址数量
     * <p>
     * userAddressNumber : 0
     * 身份证号码
     * <p>
     * userIdentify :
     */

    public boolean isOpen;

    /**
     * Public int with no accessor, like the public boolean isOpen above it; this class attaches no
     * meaning to its values and it starts at 0.
     */
    public int isEffective;

}
