/*
 * Public-field holder for a paged list of records plus per-month totals.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * A page of profit records with their month totals. Unlike TradeRecordPageBean, value is a number.
 */
public class BillRecordPageBean {
    public PageBean page;
    public List<MonthBillsBean> monthBills;

    /**
     * Paging data comes from BaseListBean1, typed to the nested RecordsBean.
     */
    public static class PageBean extends BaseListBean1<PageBean.RecordsBean> {

        public static class RecordsBean {
            public int incomesExpensesRecordId;
            public int profitType;
            /**
             * value is a double; describing the entry is left to incomesExpensesDescribe.
             */
            public double value;
            public String incomesExpensesDescribe;
            public String month;
            public String createTime;
        }
    }

    /**
     * Totals for one month, with the records of that month.
     */
    public static class MonthBillsBean {
        public String month;
        public double totalIncome;
        public double totalExpend;
        /**
         * Reuses the page's RecordsBean type, so month lists and page lists hold the same kind of
         * entry.
         */
        public List<PageBean.RecordsBean> records;
    }
}
