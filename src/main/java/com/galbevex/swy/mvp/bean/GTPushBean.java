package com.galbevex.swy.mvp.bean;

/**
 * Only content is mapped. Other keys such as pushVersion and showModel have no field here.
 */
public class GTPushBean {

    /**
     * pushVersion : AppPlatformPushVersion::Attribute:2.0
     * content : {"contentName":"任务消息","contentAction":"/product/detail/1024278","contentType":101,"showType":2,"contentRel":"1024278","goodsType":1}
     * showModel : 1
     */

    public ContentBean content;

    public static class ContentBean {
        /**
         * contentName : 任务消息
         * contentAction : /product/detail/1024278
         * contentType : 101
         * showType : 2
         * contentRel : 1024278
         * goodsType : 1
         */

        public int contentRel;
        public int goodsType;
        public int contentType;
    }
}
