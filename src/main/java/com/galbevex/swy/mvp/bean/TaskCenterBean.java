/*
 * Holds task-center data in three parallel groups (day, grown and newhand), each with its own
 * detail list, enabled flag, participation mode and receive mode, plus display strings such as
 * title and the integral name and icon. All three groups reuse DayDutiesDetailsVOsBean for their
 * entries, whose countDown field Gson fills from the JSON key restTime. The only logic is
 * getAppDutiesRewardDetailList, which flattens an entry's integral and coupon rewards into one
 * list and sets flagEquityCoupon on the integral ones. TaskCenterPackageBean is separate and holds
 * seven day slots of integral amount and type id plus a seriesDays count.
 */
package com.galbevex.swy.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心 - bean
 */

public class TaskCenterBean {
    /**
     * 任务明细
     */
    public List<DayDutiesDetailsVOsBean> dayDutiesDetailsVOs;

    /**
     * 任务开关
     */
    public int dayEnabled;
    /**
     * 任务面板图标
     */
    public String dayIcon;
    /**
     * 任务参与方式
     */
    public int dayParticipationMode;
    /**
     * 任务领取方式
     */
    public int dayReceiveMode;
    public boolean flagBanner;

    /**
     * 任务明细，成长任务
     */
    public List<DayDutiesDetailsVOsBean> grownDutiesDetailVOs;
    /**
     * Typed Object, while dayIcon and newhandDutiesIcon are Strings, so readers must check its
     * runtime type before treating it as a String.
     */
    public Object grownDutiesIcon;
    /**
     * 任务开关
     */
    public int grownEnabled;
    /**
     * 任务参与方式
     */
    public int grownParticipationMode;
    /**
     * 任务领取方式
     */
    public int grownReceiveMode;
    public String integralIcon;
    public String integralName;
    /**
     * 任务明细，新手任务
     */
    public List<DayDutiesDetailsVOsBean> newhandDutiesDetailVOs;
    public String newhandDutiesIcon;

    /**
     * 任务开关
     */
    public int newhandEnabled;
    /**
     * 任务参与方式
     */
    public int newhandParticipationMode;
    /**
     * 任务领取方式
     */
    public int newhandReceiveMode;
    public String title;

    /**
     * Entry type shared by all three detail lists. Its reward data lives in
     * appDutiesRewardDetailVO and is read through getAppDutiesRewardDetailList.
     */
    public static class DayDutiesDetailsVOsBean {
        /**
         * 创建时间
         */
        public String createTime;
        /**
         * 详情奖励
         */
        public TaskAwardListBean appDutiesRewardDetailVO;
        /**
         * 任务类型
         */
        public int dutiesType;
        /**
         * 任务详情类型
         */
        public int dutiesDetailType;
        /**
         * 创建人
         */
        public String createBy;
        /**
         * 更新时间
         */
        public String updateTime;
        /**
         * 表id
         */
        public int dutiesId;
        /**
         * 图标
         */
        public String dutiesIcons;
        /**
         * 频率
         */
        public int frequnence;
        public int integerTypeId;
        /**
         * 任务名称
         */
        public String dutiesName;
        /**
         * 个人奖励积分
         */
        public double personalRewardsIntegral;
        /**
         * 任务描述
         */
        public String dutiesRemarks;
        /**
         * dutiesRecordId, teamRewardsIntegral and manageRewardsIntegral are Object, unlike
         * personalRewardsIntegral, which is a double; any typed use needs a runtime check.
         */
        public Object dutiesRecordId;
        /**
         * 奖励层级
         */
        public int rewardLevel;
        public Object teamRewardsIntegral;
        public Object manageRewardsIntegral;
        public int dutiesGroupId;
        /**
         * 单次任务频率
         */
        public int frequnencePerDuties;
        public String updateBy;
        /**
         * 任务状态
         */
        public int dutiesState;
        /**
         * Declared as Integer rather than int, so it can be null, and unboxing it into an int
         * while null throws NullPointerException.
         */
        public Integer tempIcons;
        /**
         * 倒计时
         */
        @SerializedName("restTime")
        public long countDown;

        /**
         * Builds a new list on each call from the two reward lists of appDutiesRewardDetailVO:
         * integral rewards first, in their stored order, then coupon rewards. When
         * appDutiesRewardDetailVO is null, it returns an empty list, never null. The list is new,
         * but its elements are the same TaskAwardBean objects held in the VO, so edits to them
         * show up there too.
         */
        public List<TaskAwardListBean.TaskAwardBean> getAppDutiesRewardDetailList() {
            if (appDutiesRewardDetailVO != null) {
                List<TaskAwardListBean.TaskAwardBean> taskAwardBeans = new ArrayList<>();
                // A null integral list is skipped, and coupon rewards are still appended below.
                if (appDutiesRewardDetailVO.rewardIntegralDetailList != null) {
                    for (int i = 0; i < appDutiesRewardDetailVO.rewardIntegralDetailList.size(); i++) {
                        // 设置奖励样式
                        if (dutiesDetailType == 12) {
                            // Writes into the shared TaskAwardBean, so the change persists after
                            // the call, and repeated calls with the same dutiesDetailType leave
                            // the same value. For example, dutiesDetailType 12 with two integral
                            // rewards sets both to 3.
                            appDutiesRewardDetailVO.rewardIntegralDetailList.get(i).flagEquityCoupon = 3;
                        } else {
                            // Any other dutiesDetailType sets the flag to -1, the field's initial
                            // value. This overwrites a 3 left by an earlier call made while the
                            // type was 12.
                            appDutiesRewardDetailVO.rewardIntegralDetailList.get(i).flagEquityCoupon = -1;
                        }
                        taskAwardBeans.add(appDutiesRewardDetailVO.rewardIntegralDetailList.get(i));
                    }
                }
                // Coupon rewards are appended without touching flagEquityCoupon, so they keep
                // whatever value they hold. For example, two integral rewards and one coupon
                // reward give a list of three, with the coupon last.
                List<TaskAwardListBean.TaskAwardBean> list = appDutiesRewardDetailVO.rewardCouponDetailVOList;
                if (list != null) {
                    taskAwardBeans.addAll(list);
                }
                return taskAwardBeans;
            }
            return new ArrayList<>();
        }

        /**
         * Holds the raw reward lists. Either may be null, and getAppDutiesRewardDetailList handles
         * that case.
         */
        public static class TaskAwardListBean {
            public List<TaskAwardBean> rewardCouponDetailVOList; // 优惠券奖励
            public List<TaskAwardBean> rewardIntegralDetailList; // 积分奖励

            /**
             * A non-static inner class, so creating one in code needs an enclosing
             * TaskAwardListBean instance, as in outer.new TaskAwardBean(). Both reward lists use
             * this same type.
             */
            public class TaskAwardBean {
                /**
                 * 奖励图标
                 */
                public String rewardImg;
                /**
                 * 奖励名称
                 */
                public String rewardName;
                /**
                 * 奖励内容
                 */
                public String rewardValue;
                /**
                 * 奖励样式
                 */
                public int flagEquityCoupon = -1;

            }
        }
    }

    /**
     * Static and unconnected to the other fields in this file. Nothing here ties seriesDays to the
     * seven day slots or checks that it stays within them.
     */
    public static class TaskCenterPackageBean {
        /**
         * app - 任务礼包
         */
        private int dutiesGroupId;
        private int dutiesId;
        private int dutiesIntegralConfigId;
        /**
         * Each day slot is a pair: a double amount such as firstDayIntegral and an int type id
         * such as firstDayIntegralTypeId. Fields are listed alphabetically, not in day order.
         */
        private double fifthDayIntegral;
        private int fifthDayIntegralTypeId;
        private double firstDayIntegral;
        private int firstDayIntegralTypeId;
        private double fourthDayIntegral;
        private int fourthDayIntegralTypeId;
        private int identityType;
        private double secondDayIntegral;
        private int secondDayIntegralTypeId;
        /**
         * Stored as given; setSeriesDays enforces no range.
         */
        private int seriesDays;
        private double seventhDayIntegral;
        private int seventhDayIntegralTypeId;
        private double sixthDayIntegral;
        private int sixthDayIntegralTypeId;
        private double thirdDayIntegral;
        private int thirdDayIntegralTypeId;

        public int getDutiesGroupId() {
            return dutiesGroupId;
        }

        public int getDutiesId() {
            return dutiesId;
        }

        public int getDutiesIntegralConfigId() {
            return dutiesIntegralConfigId;
        }

        public double getFifthDayIntegral() {
            return fifthDayIntegral;
        }

        public int getFifthDayIntegralTypeId() {
            return fifthDayIntegralTypeId;
        }

        public double getFirstDayIntegral() {
            return firstDayIntegral;
        }

        public int getFirstDayIntegralTypeId() {
            return firstDayIntegralTypeId;
        }

        public double getFourthDayIntegral() {
            return fourthDayIntegral;
        }

        public int getFourthDayIntegralTypeId() {
            return fourthDayIntegralTypeId;
        }

        public int getIdentityType() {
            return identityType;
        }

        public double getSecondDayIntegral() {
            return secondDayIntegral;
        }

        public int getSecondDayIntegralTypeId() {
            return secondDayIntegralTypeId;
        }

        public int getSeriesDays() {
            return seriesDays;
        }

        public double getSeventhDayIntegral() {
            return seventhDayIntegral;
        }

        public int getSeventhDayIntegralTypeId() {
            return seventhDayIntegralTypeId;
        }

        public double getSixthDayIntegral() {
            return sixthDayIntegral;
        }

        public int getSixthDayIntegralTypeId() {
            return sixthDayIntegralTypeId;
        }

        public double getThirdDayIntegral() {
            return thirdDayIntegral;
        }

        public int getThirdDayIntegralTypeId() {
            return thirdDayIntegralTypeId;
        }

        public void setDutiesGroupId(int dutiesGroupId) {
            this.dutiesGroupId = dutiesGroupId;
        }

        public void setDutiesId(int dutiesId) {
            this.dutiesId = dutiesId;
        }

        public void setDutiesIntegralConfigId(int dutiesIntegralConfigId) {
            this.dutiesIntegralConfigId = dutiesIntegralConfigId;
        }

        public void setFifthDayIntegral(double fifthDayIntegral) {
            this.fifthDayIntegral = fifthDayIntegral;
        }

        public void setFifthDayIntegralTypeId(int fifthDayIntegralTypeId) {
            this.fifthDayIntegralTypeId = fifthDayIntegralTypeId;
        }

        public void setFirstDayIntegral(double firstDayIntegral) {
            this.firstDayIntegral = firstDayIntegral;
        }

        public void setFirstDayIntegralTypeId(int firstDayIntegralTypeId) {
            this.firstDayIntegralTypeId = firstDayIntegralTypeId;
        }

        public void setFourthDayIntegral(double fourthDayIntegral) {
            this.fourthDayIntegral = fourthDayIntegral;
        }

        public void setFourthDayIntegralTypeId(int fourthDayIntegralTypeId) {
            this.fourthDayIntegralTypeId = fourthDayIntegralTypeId;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public void setSecondDayIntegral(double secondDayIntegral) {
            this.secondDayIntegral = secondDayIntegral;
        }

        public void setSecondDayIntegralTypeId(int secondDayIntegralTypeId) {
            this.secondDayIntegralTypeId = secondDayIntegralTypeId;
        }

        public void setSeriesDays(int seriesDays) {
            this.seriesDays = seriesDays;
        }

        public void setSeventhDayIntegral(double seventhDayIntegral) {
            this.seventhDayIntegral = seventhDayIntegral;
        }

        public void setSeventhDayIntegralTypeId(int seventhDayIntegralTypeId) {
            this.seventhDayIntegralTypeId = seventhDayIntegralTypeId;
        }

        public void setSixthDayIntegral(double sixthDayIntegral) {
            this.sixthDayIntegral = sixthDayIntegral;
        }

        public void setSixthDayIntegralTypeId(int sixthDayIntegralTypeId) {
            this.sixthDayIntegralTypeId = sixthDayIntegralTypeId;
        }

        public void setThirdDayIntegral(double thirdDayIntegral) {
            this.thirdDayIntegral = thirdDayIntegral;
        }

        public void setThirdDayIntegralTypeId(int thirdDayIntegralTypeId) {
            this.thirdDayIntegralTypeId = thirdDayIntegralTypeId;
        }
    }
}
