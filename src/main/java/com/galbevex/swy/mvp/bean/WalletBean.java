/*
 * Holds a block of wallet history: a time label, income and expend totals as text, and detailList,
 * whose DetailListBean entries each describe one record, optionally with a nested
 * WithdrawInfoBean. Nothing here computes income or expend from the entries, so the totals and the
 * list agree only if whatever fills them makes them agree.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class WalletBean {

    public String time;
    public String income;
    public String expend;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<DetailListBean> detailList;

    public static class DetailListBean {
        public int accountType;
        public int operationType;
        public String bankAccountName;
        public String remarks;
        public int incomesExpensesType;
        public int profitType;
        public String incomesExpensesTypeStr;
        public String complete;
        /**
         * A double here, while WithdrawInfoBean keeps its own commission as a String.
         */
        public double commission;
        public int fieldStatus;
        public String platName;
        public String updateTime;
        public String createTime;
        public String stateStr;

        /**
         * integralTypeId, taskId, integralName and equityId are typed Object and need a runtime
         * type check before casting.
         */
        public Object integralTypeId;
        public String exceptValue;
        public String incomesExpensesDescribe;
        public String rebateTypeName;

        public Object taskId;
        public String tradeNo;
        public String profitTypeName;
        public int consumeType;
        public String way;
        public Object integralName;
        public Object equityId;
        public WithdrawInfoBean withdrawInfo;

        public String value;
        public int rebateType;
        public String orderNo;
        public int state;
        public String recordNo;
        public String integralTypeName;
        public String operationTypeStr;

        public static class WithdrawInfoBean {
            /**
             * Boxed Integer that can be null. Comparing it with an int unboxes it and throws
             * NullPointerException when it is null.
             */
            public Integer state;
            public String phone;
            public String bankName;
            public String createTime;
            public String bankCardNo;
            public String name;
            public String commission;
            public String withdrawType;
            public String hitAmountTime;//到账时间
            public String examineTime;//	审核通过时间
            public String processTime;//	审核处理时间(审核拒绝)
            public String failMsg;
        }
    }
}
