/*
 * Row model whose itemType takes one of five int codes. The same class carries three single beans
 * and two lists for those rows, all null until assigned. Further nested types describe invitation
 * totals, invited users and the inviting user.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class InvitationBean {

    /**
     * Codes run from 1001 to 1005 in declaration order, one per row kind.
     */
    public static final int Fist = 1001;
    public static final int Second = 1002;
    public static final int Third = 1003;
    public static final int Fourth = 1004;
    public static final int Fifth = 1005;


    public int itemType;

    /**
     * The only constructor, so each row starts with its item type and every section field null.
     */
    public InvitationBean(int itemType) {
        this.itemType = itemType;
    }

    public SecondBean secondBean;

    public FirstBean firstBean;

    public ThirdBean thirdBean;
    /**
     * Holds HomeBean.ShopInfoBean entries rather than FourthBean.
     */
    public List<HomeBean.ShopInfoBean> fourthBeanList;

    /**
     * Holds InviteUserInfosBean entries from InviteInfoBean rather than FifthBean.
     */
    public List<InviteInfoBean.InviteUserInfosBean> fifthBeanList;

    public static class InvitationInfoBean {

        public boolean flagInviteUser; // true-是, false-不是
        public int userId;
        public String userLevelId;
        public String userLevelName;
        public String userName;
        public String inviteCode;
        public String referenceIdentity;
        public String referenceIdentityNo;
        public String nickname;
        public String headImg;
        public String name;
    }

    public static class FirstBean {
        public String title;
        public String youNum;
        public String friendNum;
        public String youType;
        public String friendType;
    }

    public static class SecondBean {
        public String img;
    }

    public static class ThirdBean {
        public String title;
        public String reward;
        public String successInvateNum;
    }

    public static class FifthBean {
        public String ranking;
        public String userName;
        public String title;
        public String invateNum;
    }

    public static class FourthBean {
        public String name;
        public String title;
        public String img;
    }

    /**
     * Totals and reward integrals as doubles, two boolean reward flags, and the per-user list
     * whose element type fifthBeanList also uses.
     */
    public static class InviteInfoBean {

        public int inviteUserNumber;
        public double totalRewardsIntegral;
        public double personalRewardsIntegral;
        public double friendRewardsIntegral;
        public String inviteEndTime;
        public boolean flagFriendRewards;
        public boolean flagPersonRewards;
        public List<InviteUserInfosBean> inviteUserInfos;

        public static class InviteUserInfosBean {

            public int cumulativeInviteUser;
            public String invitTime;
            public String integralTypeName;
            public String inviteRewards;
            public String phone;
            /**
             * Typed Object, so its value must be checked before use as a number.
             */
            public Object userId;
        }
    }
}
