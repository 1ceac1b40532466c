/*
 * Allowance record data: a paged list of detail records plus monthly groups that carry income and
 * expense totals.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class AllowanceRecordPageBean {
    public BaseListBean1<UserAllowanceDetailBean> page;
    public List<MonthBillsBean> monthBills;

    public static class MonthBillsBean {
        public String month;
        public String year;
        public double totalExpend;//支出
        public double totalIncome;
        public List<UserAllowanceDetailBean> records;


    }

}
