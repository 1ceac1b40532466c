/*
 * Allowance income entry whose status and operation type are stored as ints but read back as
 * Chinese labels from fixed arrays. Those two getters return the label, so the raw int cannot be
 * read back after it is set. The goods behind the entry arrive as a paged BaseListBean1.
 */
package com.galbevex.swy.mvp.bean;

public class AllowanceIncomeDetailBean {
    private int status;
    private double balance;
    private String createTime;
    private double totalAmount;
    private String validEndDate;
    private String validStartDate;
    private int optType;
    private BaseListBean1<UserAllowanceUserByGoodsVO> userAllowanceUserByGoodsVOS;
    /**
     * Indexed by status % 4, so all four entries can be reached.
     */
    private String[] statesStr = new String[]{"", "待入账", "已入账", "已过期"};

    /**
     * Has four entries, but getOptType reaches index 3 only when optType is exactly 3.
     */
    private String[] title = new String[]{"", "购买产业礼包", "系统赠送", "积分兑换"};

    public double getBalance() {
        return balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOptType() {

        // Exactly 3 maps to 积分兑换, and every other value wraps by % 3. For example, 4 gives
        // title[1], 购买产业礼包, and 5 gives title[2], 系统赠送. So 6 and higher multiples of 3 never reach
        // index 3.
        if (optType == 3) {
            return title[optType];
        }
        return title[optType % 3];
    }

    public String getStatus() {
        // For example, status 5 gives index 1, 待入账. status must be non-negative, because Java's %
        // keeps the sign and a negative remainder cannot index the array.
        return statesStr[status % 4];
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public BaseListBean1<UserAllowanceUserByGoodsVO> getUserAllowanceUserByGoodsVOS() {
        return userAllowanceUserByGoodsVOS;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserAllowanceUserByGoodsVOS(BaseListBean1<UserAllowanceUserByGoodsVO> userAllowanceUserByGoodsVOS) {
        this.userAllowanceUserByGoodsVOS = userAllowanceUserByGoodsVOS;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    /**
     * One goods purchase row in the paged list, with the fields listed in the Javadoc below.
     */
    public static class UserAllowanceUserByGoodsVO {
        /**
         * allowance (string, optional): 获得津贴 ,
         * goodsName (string, optional): 商品名称 ,
         * orderNo (string): 订单编号 ,
         * orderStatus (integer, optional): 订单状态 ,
         * tradeTime (string, optional): 交易时间 ,
         * usedAmount (string, optional): 消费金额
         */
        public String orderNo;
        /**
         * Only orderNo is public and has no accessors; the rest are private behind getters and
         * setters, and the amounts are Strings.
         */
        private String goodsName;
        private int orderStatus;
        private String tradeTime;
        private String usedAmount;
        private String allowance;

        public String getAllowance() {
            return allowance;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getUsedAmount() {
            return usedAmount;
        }

        public void setAllowance(String allowance) {
            this.allowance = allowance;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setUsedAmount(String usedAmount) {
            this.usedAmount = usedAmount;
        }
    }
}
