/*
 * Holds one page of partner records: total, size, current and pages counters beside a list of
 * FansBean entries. Each entry holds profile, area, identity and mobile strings plus an int
 * recommendNum. Everything is public, with no logic.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * 合伙人
 */

public class PartnerBean {


    /**
     * total : 1
     * size : 10
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<FansBean> records;

    public static class FansBean {

        public String userName;
        public String areaName;
        public String headPortraitUrl;
        public String partnerUserId;
        public String areaNo;
        public String identityId;
        public String nickname;
        public String identityLogo;
        public String identityName;
        public String takeEffectTime;
        public String identityNo;
        public String mobile;
        public int recommendNum;
    }
}
