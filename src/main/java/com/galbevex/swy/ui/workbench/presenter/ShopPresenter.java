/*
 * Runs the shop requests: listing combo and normal goods, buying and submitting goods, deleting
 * client order or pick-up goods, and loading house types. All of them go through the
 * ShopDataSource built in the constructor, with a BaseObserver bound to this presenter and
 * context. Lists and house types reach the view through onSuccess, and only the two list loaders
 * pass failures to onError. Purchases and submits build the same argument map and pick their
 * endpoint by manageGoodsType.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ComboShopBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.ShopContract;
import com.galbevex.swy.ui.workbench.remote.ShopDataSource;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the shop screens. Tags passed to onSelectChanged are 1 for a purchase, 2 for
 * deleting goods, and 3 for a submit.
 */
public class ShopPresenter extends BasePresenter<ShopContract.View2> {
    /**
     * Created once and shared by every request method.
     */
    ShopDataSource shopApi;

    public ShopPresenter() {
        shopApi = new ShopDataSource();
    }

    public void loadComboShops(Context context, int page, String goodsName, int goodsType) {
        // page, goodsName and goodsType go to the data source as given, and the false third
        // argument is passed to BaseObserver, as in loadNormalShops.
        shopApi.getComboShop(page, goodsName, goodsType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ComboShopBean>>(this, context, false) {

                    @Override
                    protected void onSuccess(BaseBean<ComboShopBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadNormalShops(Context context, int page, String goodsName, int goodsType) {
        // Works like loadComboShops but asks the normal shop endpoint and yields a NormalShopBean.
        shopApi.getNormalShop(page, goodsName, goodsType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<NormalShopBean>>(this, context, false) {

                    @Override
                    protected void onSuccess(BaseBean<NormalShopBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void purchaseGoods(Context context, int buyNum, int goodsType, int manageGoodsType, int skuId, int spuId) {
        // The map holds all five purchase fields plus the current user's id, whichever endpoint
        // receives it.
        Map<String, Object> args = new HashMap<>();
        args.put("buyNum", buyNum);
        args.put("goodsType", goodsType);
        args.put("manageGoodsType", manageGoodsType);
        args.put("skuId", skuId);
        args.put("spuId", spuId);
        args.put("userId", UserManager.getUserId());
        // manageGoodsType picks the endpoint: 1 goes to purchaseGoodsTypeOne and 2 to
        // purchaseGoodsTypeTwo, while any other value, say 3, builds the map but sends no request
        // and leaves the view uncalled.
        if (manageGoodsType == 1) {
            shopApi.purchaseGoodsTypeOne(args)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                        @Override
                        protected void onSuccess(BaseBean<Boolean> t) {
                            // The Boolean result goes to the view with tag 1 whichever endpoint
                            // answered, and a failure produces no view call.
                            getView().onSelectChanged(t.data, 1);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        }

        // A separate if rather than an else, but manageGoodsType cannot be both 1 and 2, so at
        // most one purchase request goes out.
        if (manageGoodsType == 2) {
            shopApi.purchaseGoodsTypeTwo(args)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                        @Override
                        protected void onSuccess(BaseBean<Boolean> t) {
                            getView().onSelectChanged(t.data, 1);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        }
    }

    /**
     * csData and goodsId go to the data source as given. Success reports tag 2, the same tag
     * deletePickUpGoods uses, so the view handles both alike.
     */
    public void deleteClientOrderGoods(Context context, List<Map<String, String>> csData, List<Integer> goodsId) {
        shopApi.deleteClientOrderGoods(csData, goodsId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        // A failed delete produces no view call, only a successful one reports tag
                        // 2.
                        getView().onSelectChanged(t.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void submitGoods(Context context, int buyNum, int goodsType, int manageGoodsType, int skuId, int spuId) {
        // Built exactly as in purchaseGoods, so the two methods differ only in their endpoints and
        // their tag.
        Map<String, Object> args = new HashMap<>();
        args.put("buyNum", buyNum);
        args.put("goodsType", goodsType);
        args.put("manageGoodsType", manageGoodsType);
        args.put("skuId", skuId);
        args.put("spuId", spuId);
        args.put("userId", UserManager.getUserId());
        // The same choice as in purchaseGoods: 1 and 2 pick the two submit endpoints, and any
        // other value sends nothing.
        if (manageGoodsType == 1) {
            shopApi.submitGoodsTypeOne(args)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                        @Override
                        protected void onSuccess(BaseBean<Boolean> t) {
                            // Tag 3 marks a submit from either endpoint.
                            getView().onSelectChanged(t.data, 3);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        }

        if (manageGoodsType == 2) {
            shopApi.submitGoodsTypeTwo(args)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                        @Override
                        protected void onSuccess(BaseBean<Boolean> t) {
                            getView().onSelectChanged(t.data, 3);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        }
    }

    public void loadHouseTypes(Context context, int id) {
        // The id is passed unchanged, the list of house types reaches the view through onSuccess,
        // and a failure produces no view call.
        shopApi.getHouseTypes(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HouseTypeBean>>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * Reports tag 2 like deleteClientOrderGoods, so the tag alone cannot tell the two deletes apart.
     */
    public void deletePickUpGoods(Context context, List<Map<String, String>> csData, List<Integer> goodsId) {
        // Takes the same arguments as deleteClientOrderGoods but calls the pick-up endpoint, and a
        // failure produces no view call.
        shopApi.deletePickUpGoods(csData, goodsId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        getView().onSelectChanged(t.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

}
