/*
 * Holds a user's red-packet record data: two exchange flags, the withdrawable amount and a nested
 * AppUserPacketRecordVo page. That page carries current, pages, size and total counters plus a
 * list of RecordBean entries. Each entry has a record id, a type code and its text, an operate
 * type, the creation time as text and an amount. Reads go top-down: getAppUserPacketRecordVos(),
 * then getRecords(), then each entry's getters. Every getter returns the stored value as is, so
 * nulls pass straight through.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PacketRecordInfoBean {
    /** 	int	是否可兑换余额B 0 不可以兑换 1 可用兑换余额B	false */
    private int isExchangeBalance;
    /** 	int	是否可兑换C豆 0 不可以兑换 1 可用兑换C豆	false */
    private int isExchangeCBean;
    /** 	double	可提现红包余额  数量单位：元	false */
    private double userPacketAmount;
    /** 	cn.smart.swy.entity.bean.AppUserPacketRecordVo	用户红包记录表 分页数据	false */
    private AppUserPacketRecordVo appUserPacketRecordVos;

    /**
     * Null until the nested page is set, so a chained getAppUserPacketRecordVos().getRecords()
     * call throws NullPointerException in that case.
     */
    public AppUserPacketRecordVo getAppUserPacketRecordVos() {
        return appUserPacketRecordVos;
    }

    /**
     * No range check: any int is stored, so values other than 0 and 1 reach callers unchanged; the
     * same applies to isExchangeCBean.
     */
    public int getIsExchangeBalance() {
        return isExchangeBalance;
    }

    public int getIsExchangeCBean() {
        return isExchangeCBean;
    }

    public double getUserPacketAmount() {
        return userPacketAmount;
    }

    public void setAppUserPacketRecordVos(AppUserPacketRecordVo appUserPacketRecordVos) {
        this.appUserPacketRecordVos = appUserPacketRecordVos;
    }

    public void setIsExchangeBalance(int isExchangeBalance) {
        this.isExchangeBalance = isExchangeBalance;
    }

    public void setIsExchangeCBean(int isExchangeCBean) {
        this.isExchangeCBean = isExchangeCBean;
    }

    public void setUserPacketAmount(double userPacketAmount) {
        this.userPacketAmount = userPacketAmount;
    }
    /**
     * Static nested class, so it can be created without a PacketRecordInfoBean instance.
     */
    public static class AppUserPacketRecordVo {
        /** 	int		是	-	当前页 */
        private int current;
        /** 	int		是	-	总页数 */
        private int pages;
        /** 	cn.smart.swy.entity.bean.AppUserPacketRecord[]		是	true,|	数据集合 */
        private List<RecordBean> records;
        /** 	int		是	-	分页大小 */
        private int size;
/** 	int		是	-	总数据条数 */
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the stored list reference, not a copy; null when no records were set.
         */
        public List<RecordBean> getRecords() {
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

        public void setRecords(List<RecordBean> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Also static, so entries can be built on their own. Its packetAmount is kept as a String,
         * so no number parsing or rounding happens here.
         */
        public static class RecordBean {

            /** 	int		是	-	红包记录操作类型 10收益 20提现 30兑换  记录类型（10收益 20提现 30兑换 40亿次方兑换 50注册会员 100生日礼白条度） */
            private int packetRecordType;

            /** 	long		是	-	用户红包记录主键 - */
            private long packetRecordId;

            /** 	string		是	-	创建时间str */
            private String createTimeStr;
                /** 	int		是	-	操作类型 10 收益 20提现 30兑换   红包记录操作类型 0支出  1收入 */
            private int operateType;

            /** 	string		是	-	操作类型描述 10 收益 20提现 30兑换 */
            private String packetRecordTypeStr;

            /** 	double		是	-	收益|兑换|提现 红包金额  数量单位：元 */
            private String packetAmount;
            public String getCreateTimeStr() {
                return createTimeStr;
            }

            /**
             * operateType and packetRecordType are separate codes; neither getter maps them to
             * text, which arrives ready-made in packetRecordTypeStr.
             */
            public int getOperateType() {
                return operateType;
            }

            /**
             * Returns the amount text unchanged, or null when it was never set.
             */
            public String getPacketAmount() {
                return packetAmount;
            }

            public long getPacketRecordId() {
                return packetRecordId;
            }

            public int getPacketRecordType() {
                return packetRecordType;
            }

            public String getPacketRecordTypeStr() {
                return packetRecordTypeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public void setOperateType(int operateType) {
                this.operateType = operateType;
            }

            public void setPacketAmount(String packetAmount) {
                this.packetAmount = packetAmount;
            }

            /**
             * Takes a long, so record ids beyond the int range fit.
             */
            public void setPacketRecordId(long packetRecordId) {
                this.packetRecordId = packetRecordId;
            }

            public void setPacketRecordType(int packetRecordType) {
                this.packetRecordType = packetRecordType;
            }

            public void setPacketRecordTypeStr(String packetRecordTypeStr) {
                this.packetRecordTypeStr = packetRecordTypeStr;
            }
        }
    }
}
