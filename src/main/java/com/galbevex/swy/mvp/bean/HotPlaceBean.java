/*
 * Wraps a list of PlaceBean entries under a data field.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class HotPlaceBean {


    public List<PlaceBean> data;

}
