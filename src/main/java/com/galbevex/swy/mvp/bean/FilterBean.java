/*
 * A product filter for a category, such as the color filter in the sample, with its type, sort
 * position and list of selectable values. Each value refers back to its filter through filterId.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class FilterBean {

    /**
     * filterId : 7
     * categoryId : 1001
     * filterName : 颜色
     * filterType : 1
     * filterSort : 1
     * filterValueList : [{"filterValueId":3,"filterId":7,"valueName":"黑色","uptTime":"2018-01-04 17:12:39","flagDel":"0"},{"filterValueId":7,"filterId":7,"valueName":"橙色","uptTime":"2018-01-04 17:12:23","flagDel":"0"},{"filterValueId":75,"filterId":7,"valueName":"灰色","uptTime":"2017-07-06 15:02:46","flagDel":"0"}]
     */

    public int filterId;
    public int categoryId;
    public String filterName;
    public int filterType;
    public int filterSort;
    public List<FilterValueBean> filterValueList;

    public static class FilterValueBean {
        /**
         * filterValueId : 3
         * filterId : 7
         * valueName : 黑色
         * uptTime : 2018-01-04 17:12:39
         * flagDel : 0
         */

        public int filterValueId;
        public int filterId;
        public String valueName;
        public String uptTime;
        /**
         * Kept as a string flag, "0" in the sample, so compare it with equals rather than as a
         * number.
         */
        public String flagDel;
    }
}
