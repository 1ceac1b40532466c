/*
 * Models one page of records plus per-month groups with totals, all as public fields that callers
 * read or assign directly. PageBean carries paging counters and the record list. MonthBillsBean
 * reuses the same RecordsBean type for its own records, so one record class serves both views. A
 * record may carry a nested WithdrawInfoBean, and record amounts and times are held as text.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Public fields with no checks; every list and nested object is null until assigned.
 */
public class TradeRecordPageBean {
    public PageBean page;
    public List<MonthBillsBean> monthBills;

    /**
     * total, size, current and pages are stored as given. Nothing here computes one from another,
     * so they can disagree if the source data does.
     */
    public static class PageBean {
        public int total;
        public int size;
        public int current;
        public List<RecordsBean> records;
        public String storeNo;
        public int operation;
        public int pages;
        public int type;
        public int appUserId;
        public String storeCreateTime;

        /**
         * Returns the same list object held in records, or null when it is unset; the public field
         * can also be read directly.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            public int state;
            public String createTime;
            public String recordNo;
            public int incomesExpensesRecordId;

            public int profitType;
            public int operationType;
            public String way;
            public String month;
            public int integralTypeId;
            public String exceptValue;
            public Object integralName;
            public String bankAccountName;
            public String remarks;
            public String stateStr;
            public String complete;
            public int rebateType;
            public String profitTypeName;
            public String rebateTypeName;
            public String incomesExpensesTypeStr;
            public String updateTime;
            public String value;
            public String orderNo;
            public String incomesExpensesDescribe;
            public String commission;
            /**
             * An int, so only whole numbers can be held.
             */
            public int awardRatio;
            public int incomesExpensesType;
            public WithdrawInfoBean withdrawInfo;

            public int getIncomesExpensesRecordId() {
                return incomesExpensesRecordId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMonth() {
                return month;
            }

            public int getOperationType() {
                return operationType;
            }

            public String getValue() {
                return value;
            }

            public String getIncomesExpensesDescribe() {
                return incomesExpensesDescribe;
            }

            public String getIncomesExpensesTypeStr() {
                return incomesExpensesTypeStr;
            }

            public int getIncomesExpensesType() {
                return incomesExpensesType;
            }

            public WithdrawInfoBean getWithdrawInfo() {
                return withdrawInfo;
            }

            public static class WithdrawInfoBean {
                public String bankCardNo;
                public String name;
                public String bankName;
                public String createTime;
                public String withdrawType;
                public String phone;
                public String examineTime;
                public String hitAmountTime;
                public String processTime;
                public String commission;
                /**
                 * A boxed Integer, unlike the int state fields elsewhere, so it can be null.
                 * Unboxing a null into an int throws NullPointerException.
                 */
                public Integer state;
                public String failMsg;
            }
        }
    }

    public static class MonthBillsBean {
        /**
         * Totals are double while record values are String, so comparing a total with its records
         * means parsing the text first. Nothing here checks that the totals and records agree.
         */
        public double totalExpend;
        public List<PageBean.RecordsBean> records;
        public double totalIncome;
        public String month;
    }
}
