package com.galbevex.swy.mvp.bean;

/**
 * <p>类描述：猜你喜欢实体类</p>
 */
public class GuessLikeGoodsBean extends GoodsBean {
}
