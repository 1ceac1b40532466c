/*
 * Pairs one page of EquityDetailEntity records with a list of month summaries, both exposed
 * through getters only.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class EquityDetailEntityPgae {
    private PageBean page;
    private List<MonthBills> monthBills;

    public PageBean getPage() {
        return page;
    }

    public List<MonthBills> getMonthBills() {
        return monthBills;
    }

    public static class PageBean extends BaseListBean1<EquityDetailEntity> {
        /**
         * Exposes the records field inherited from BaseListBean1, typed to EquityDetailEntity.
         */
        public List<EquityDetailEntity> getRecords() {
            return records;
        }
    }

    public static class MonthBills {
        private String month;
        /**
         * A string here, while BillRecordPageBean keeps totalIncome as a double.
         */
        private String totalIncome;

        public String getMonth() {
            return month;
        }

        public String getTotalIncome() {
            return totalIncome;
        }
    }
}
