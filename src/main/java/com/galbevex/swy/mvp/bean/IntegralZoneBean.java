/*
 * A titled list of shop entries reusing HomeBean.ShopInfoBean.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class IntegralZoneBean {

    public String title;

    public List<HomeBean.ShopInfoBean> shopInfoBeanList;
}
