/*
 * Holds one membership identity with its name, logo, threshold and invitation code, a list of
 * EquityInfoVOsBean entries describing each equity, and boxed Integer equity ids in
 * availableEquityIds; both lists are null until assigned.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class VipEquityBean {

    public int identityId;
    public int identityType;
    public String identityName;
    public String identityLogo;
    public String identityBusinessCardImg;
    public String accessThreshold;
    public String invitationCode;
    public int flagHave;
    public List<EquityInfoVOsBean> equityInfoVOs;
    public List<Integer> availableEquityIds;

    public static class EquityInfoVOsBean {

        public String equityName;
        public String equityLogo;
        public int equityId;
        public String equityContent;
    }
}
