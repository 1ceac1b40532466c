/*
 * Pairs a goods type code with a list of SPU ids.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * description: 供应商商品列表实体类
 **/
public class GoodsInfoProvideBean {
    public int goodsType;

    public List<Integer> spuIdList;
}
