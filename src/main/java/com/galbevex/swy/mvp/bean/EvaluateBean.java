/*
 * Carries a product's evaluation summary: the evaluation count, a score kept as a string and the
 * spu id, together with one page of evaluation records. Each record holds content, a score, images
 * and seller replies. Every nested class also implements Serializable, which Java serialization of
 * the whole tree requires, because any non-serializable object reached through a field makes
 * writing fail.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {

    /**
     * goodsEvaluateNum : 4
     * goodsScore : 4.00
     * spuId : 75
     */

    public GoodsEvaluateBean goodsEvaluateVoPage;
    public int goodsEvaluateNum;
    public String goodsScore;
    public int spuId;

    public static class GoodsEvaluateBean implements Serializable {
        /**
         * current : 1
         * total : 2
         * size : 10
         * pages : 1
         */

        public int current;
        public int total;
        public int size;
        public int pages;
        public List<EvaluateConBean> records;

        public static class EvaluateConBean implements Serializable {
            /**
             * evaluateContent : 不错
             * evaluateScore : 4.0
             * isReply : 1
             */

            public String isReply;//是否有回复:1,是，0否
            public String headImg;
            public String evaluateContent;//评价内容
            /**
             * A float here, while goodsScore on the outer bean is a String, so the two need
             * different formatting and comparison.
             */
            public float evaluateScore;
            public String userName;
            /**
             * No initializer, so this stays null unless assigned; check it before iterating.
             */
            public List<String> evalImgList;
            public List<SellerReply> sellerReplyList;
            public String evaluateDate; // 评价时间

            public static class SellerReply implements Serializable {
                /**
                 * createTime : 2020-09-09 09:57:43
                 * evalId : 10
                 * flagDel : 0
                 * reply : 是是是
                 * replyId : 625
                 */

                public String createTime;
                public int evalId;
                public String flagDel;
                public String reply;
                public int replyId;
                public int userId;
                public String userName;
            }
        }
    }
}
