package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.wheel.wheelview.PickerViewData;

/**
 * One after-sale reason for a wheel picker.
 */
public class OrderReasonBean implements PickerViewData {

    /**
     * createBy : 1
     * createTime : 2021-06-29 10:10:28
     * updateBy : null
     * uptTime : null
     * remarks : null
     * afterSaleId : 1
     * afterSaleName : 信息填写错误
     * sort : null
     * type : 2
     * state : 1
     * flagDel : 1
     */

    public int createBy;
    public String createTime;
    /**
     * These are typed Object because the sample only ever shows null for them. Their real shape is
     * not fixed here.
     */
    public Object updateBy;
    public Object uptTime;
    public Object remarks;
    public String afterSaleId;
    public String afterSaleName;
    public Object sort;
    public String type;
    public String state;
    public String flagDel;

    /**
     * The picker shows afterSaleName. A null name reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return afterSaleName;
    }
}
