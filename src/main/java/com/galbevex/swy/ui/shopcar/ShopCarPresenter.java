/*
 * Runs each cart request through the model, or through ShopRepository for favorites. Every request
 * gets RxSchedulers applied and a BaseObserver subscriber that reports to the view with a request
 * code. Some results have side effects. A successful delete posts RxBus events "27" and "27_9". A
 * settle failure with code 92 posts "41". When no user is logged in, loadShopCarList makes no
 * request and reports null data.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GoAccountBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.ui.shop.ShopRepository;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 购物车控制层
 */
public class ShopCarPresenter extends BasePresenter<ShopCarContract.ShopCarView> {

    /**
     * The second argument to getView().onSuccess/onError tells the view which request answered: 0
     * recommend shops, 1 cart, 2 delete, 3 quantity, 4 settle, 5 favorites.
     */
    private ShopCarModelImpl model = new ShopCarModelImpl();
    /**
     * Used only for adding favorites.
     */
    private ShopRepository   skuModel = new ShopRepository();

    /**
     * description:购物车数据接口
     */
    public void loadShopCarList(Context context) {
        if (UserManager.isLoggedIn()) {
            model.getShopCar().compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<ShopCarCategoryBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<ShopCarCategoryBean> data) {
                            getView().onSuccess(data.data, 1);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e, 1);
                        }
                    });
        } else {
            // Logged-out users get a success with null data, so the view must treat null as an
            // empty cart.
            getView().onSuccess(null, 1);
        }
    }

    /**
     * description:购物车推荐店铺数据接口
     */
    public void loadRecommendShops(Context context) {

        model.getShopRecommend().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> data) {
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    /**
     * description:去结算
     */
    public void goAccount(Context context, List<GoAccountBean> goAccountBeans) {

        model.settleAccount(goAccountBeans).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean data) {
                getView().onSuccess(data.data, 4);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e, 4);
                // The view is told of the error first. Code 98 then shows the message in a dialog
                // with only a confirm button. Code 92 posts "41" and shows a toast. Every other
                // code only shows a toast.
                if (e.code == 98) {
                    new HintDialog2(context, e.message, (dialog, confirm) -> {
                        dialog.dismiss();
                    }).hideCancelButton().show();
                }else if(e.code == 92){
                    RxBus.get().post("41","");
                    ToastUtil.showShortSafe(e.message);
                }else {
                    ToastUtil.showShortSafe(e.message);
                }
            }
        });
    }


    /**
     * description:移除商品
     */
    public void deleteSkus(Context context, List<Integer> skuIds) {
        // An empty id list returns without any request or view callback.
        if (skuIds.size() <= 0) {
            return;
        }
        Map<String, Object> map;
        List<Map<String, Object>> params = new ArrayList<>();
        // Each id becomes its own {goodsType: 1, skuId} map. Duplicates are kept, so [5, 5] sends
        // two entries.
        for (Integer skuId : skuIds) {
            map = new HashMap<>();
            map.put("goodsType", 1);
            map.put("skuId", skuId);
            params.add(map);
        }
        model.deleteCartSkus(params).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean data) {
                getView().onSuccess(data.data, 2);
                // Both events carry an empty payload and are posted only after the server confirms
                // the delete.
                RxBus.get().post("27", "");
                RxBus.get().post("27_9", "");
            }

            @Override
            protected void onFailure(ThdException e) {

                getView().onError(e, 2);
            }
        });
    }

    /**
     * description:修改商品数量
     */
    public void updateSkuNum(Context context, int buyNum, int skuId, int spuId) {
        // Failures are ignored here, so the view never receives a code-3 error.
        model.postCart(buyNum, skuId, spuId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context) {
            @Override
            protected void onSuccess(BaseBean data) {
                getView().onSuccess(data.data, 3);
            }

            @Override
            protected void onFailure(ThdException e) {
            }
        });
    }

    /**
     * description:批量加入收藏
     */
    public void addFavorites(Context context, List<Integer> spuIds, int goodsType, int isInsert) {
        // goodsType and isInsert are passed to ShopRepository unchanged; failures are ignored.
        skuModel.addGoodsSpuFavorite(spuIds, goodsType, isInsert).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context) {
            @Override
            protected void onSuccess(BaseBean data) {
                getView().onSuccess(data.data, 5);
            }

            @Override
            protected void onFailure(ThdException e) {
            }
        });
    }
}
