/*
 * Holds one allowance record and turns its raw fields into display text: a trimmed two-line time,
 * a status label with a matching colour string, and a title with a batch/sendCount suffix.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.utils.ValidateUtils;

import java.math.BigDecimal;

public class UserAllowanceDetailBean {


    public long userAllowanceId;
    public String obtainTime;
    public String validEndDate;
    public String totalAmount;
    public int status;
    public BigDecimal totalIncome;
    public int batch; //津贴期数
    public String year;
    public int sendCount; //津贴总月份
    public String validStartDate;


    //状态(1代表待入账,2代表已入账,3代表已过期)
    private String[] statesStr = new String[]{"", "待入账", "已入账", "已过期"};
    private String[] statesColor = new String[]{"#ffffff", "#FF0E20", "#0265EA", "#999999"};


    //津贴获取方式 1 购买产业礼包 2系统赠送 3积分兑换
    private String[] title = new String[]{"", "购买产业礼包", "系统赠送", "积分兑换"};
    private int optType;

    /**
     * With the pattern yyyy-MM-dd HH:mm:ss, characters 5 up to length minus 3 give MM-dd HH:mm,
     * and the space becomes a line break. A value shorter than 8 characters makes subSequence
     * throw, and the catch turns that into an empty string.
     */
    public String getObtainTime() {
        if (ValidateUtils.isEmptyValue(obtainTime)) {
            return "";
        } else {
            try {
                //截取时间 去掉 年和秒
                return obtainTime.subSequence(5, obtainTime.length() - 3).toString().replace(" ", "\n");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * status is wrapped with % 4, so 5 reads index 1 and 0 gives the empty label; status must not
     * be negative, because % keeps the sign.
     */
    public String getStatus() {
        return statesStr[status % 4];
    }

    public String getStatusC() {
        return statesColor[status % 4];
    }

    /**
     * optType 3 gets its label with no suffix. Any other value uses optType % 3, so optType 1 with
     * batch 2 and sendCount 12 gives the index-1 label followed by (2/12), and optType 0 gives
     * only (2/12).
     */
    public String getTitle() {
        if (optType == 3) {
            return title[optType];
        } else {
            return title[optType % 3] + "(" + batch + "/" + sendCount + ")";
        }
    }
}
