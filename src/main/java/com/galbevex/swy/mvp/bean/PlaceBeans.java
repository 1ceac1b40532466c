/*
 * A BaseListBean1 whose items are PlaceBean store summaries; it adds nothing else.
 */
package com.galbevex.swy.mvp.bean;

public class PlaceBeans extends BaseListBean1<PlaceBean> {
}
