package com.galbevex.swy.mvp.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID. Adding or removing fields changes the computed
 * ID, and older serialized copies then fail to load.
 */
public class ManBean implements Serializable {

    /**
     * authTypeId : 认证状态
     * bloodType : 血型
     * cardNo : 身份证号
     * gender : 性别
     * headImg : 头像地址
     * name : 姓名
     * relation : 关系
     * urgencyContactsId : 主键id
     * userId : 用户标识
     */

    public int authTypeId;
    public String bloodType;
    public String cardNo;
    public String createTime;
    public String flagDel;
    public String gender;
    public String headImg;
    public String name;
    public String relation;
    public Object remarks;
    public int urgencyContactsId;
    public Object uptTime;
    public int userId;
    public String birthday ;
    public String bodyHeight ;
    public String bodyWeight ;
    public String healthReport ;
    public String phone ;
}
