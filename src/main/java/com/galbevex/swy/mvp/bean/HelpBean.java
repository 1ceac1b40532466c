/*
 * Help-centre category holding an id, name, cover and a list of article entries; the nested
 * HelpCenterBean carries one article's counts, flags and text.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class HelpBean {
    public int categoryId;
    public String categoryName;

    public String cover;
    public boolean isTowSize;

    public List<HelpCenterBean> centerList;

    /**
     * Many fields here are typed Object, so reading them as numbers, strings or lists needs an
     * instanceof check or a cast.
     */
    public static class HelpCenterBean {

        public Object articleBrowse;
        public int articleCount;
        public Object articleFavorite;
        public int articleId;
        public int associationType;
        public int categoryId;
        public String categoryName;
        public Object commentCount;
        public String content;
        public Object cover;
        public int createBy;
        public String createTime;
        public String createTimeStr;
        public int favoriteCount;
        public String flagDel;
        public String flagHot;
        public String goodIds;
        public Object goodsList;
        public int greatCount;
        /**
         * isFavorite and isGreat are ints rather than booleans, so flag checks compare numbers.
         */
        public int isFavorite;
        public int isGreat;
        public Object listApprovalArticleRecord;
        public int ptype;
        public Object sort;
        public String storeIds;
        public Object storeList;
        public String title;
        public int underId;
        public int updateBy;
        public String uptTime;
        public String uptTimeStr;
        public Object url;
        public String userName;

        public int allowDelete;
        public String appLogo;
        public String approvalStatus;
    }

}
