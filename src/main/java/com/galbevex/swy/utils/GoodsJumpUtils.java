/*
 * Asks the server which product detail screen fits a product, then opens it. Each public method
 * sends checkMarketingActivityExists with one identifier, applies the app's schedulers via
 * RxSchedulers, and handles the answer in a BaseObserver subclass. When data is present, jumpType
 * picks the screen: 2 opens PTShopDetailActivity and 3 opens SecKillActivity, both with spuId and
 * marketingActivityId, while any other value opens ShopDetailNewActivity with spuId only. Missing
 * data and request failures both end in a short toast carrying the server or error message.
 * Navigation happens in the asynchronous callback, after the method has returned.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CheckGoodsBean;
import com.galbevex.swy.ui.shop.ShopDetailNewActivity;
import com.galbevex.swy.ui.shop.activity.PTShopDetailActivity;
import com.galbevex.swy.ui.shop.activity.SecKillActivity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品跳转工具类 支持普通商品、拼团商品和秒杀商品
 */
public class GoodsJumpUtils {
    
    /**
     * Callback type for the goods check, carrying the CheckGoodsBean.
     */
    public interface GoodsCheckCallback {
        void onGoodsChecked(CheckGoodsBean goodsInfo);
    }
    
    /**
     * 检查商品并跳转到对应的详情页面
     * @param context 上下文
     * @param spuId 商品SPU ID
     * @param callback 回调
     */
    public static void openGoodsDetail(Context context, String spuId, GoodsCheckCallback callback) {
        // The request is keyed by "spuId"; openGoodsDetailBySpu sends the same endpoint a "spu"
        // key instead.
        Map<String, String> params = new HashMap<>();
        params.put("spuId", spuId);
        RetrofitManager.getInstance().createService()
                .checkMarketingActivityExists(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CheckGoodsBean>>(null,context) {
                    @Override
                    protected void onSuccess(BaseBean<CheckGoodsBean> baseBean) {
                        // A response without data shows baseBean.msg instead of opening a screen.
                        if(baseBean.data != null) {
                            CheckGoodsBean checkGoodsBean = baseBean.data;
                            Intent intent = new Intent();
                            // For example, jumpType 3 with spuId 42 starts SecKillActivity with
                            // spuId "42" and its marketingActivityId, while jumpType 0 or 5 falls
                            // to the default branch.
                            switch (checkGoodsBean.jumpType) {
                                case 2:
                                    // 拼团商品
                                    intent.setClass(context, PTShopDetailActivity.class);
                                    intent.putExtra("spuId", String.valueOf(checkGoodsBean.spuId));
                                    intent.putExtra("marketingActivityId", checkGoodsBean.marketingActivityId);
                                    break;
                                case 3:
                                    // 秒杀商品
                                    intent.setClass(context, SecKillActivity.class);
                                    intent.putExtra("spuId", String.valueOf(checkGoodsBean.spuId));
                                    intent.putExtra("marketingActivityId", checkGoodsBean.marketingActivityId);
                                    break;
                                default:
                                    // 普通商品
                                    intent.setClass(context, ShopDetailNewActivity.class);
                                    // Concatenation gives the same text as String.valueOf in the
                                    // other branches, so every screen receives spuId as a String.
                                    intent.putExtra("spuId", "" + checkGoodsBean.spuId);
                                    break;
                            }
                            // A fresh Intent is built per response, so nothing from earlier checks
                            // carries over.
                            context.startActivity(intent);
                        }else{
                            //为空，提示后台消息
                            ToastUtil.showShort(baseBean.msg);
                        }
                    }
                     @Override
                     protected void onFailure(ThdException e) {
                         // Request errors surface only as a toast of the exception's message.
                         ToastUtil.showShort(e.message);
                     }
                });
    }
    
    /**
     * 通过 spu 检查商品并跳转到对应的详情页面
     * @param context 上下文
     * @param spu 商品SPU
     * @param callback 回调
     */
    public static void openGoodsDetailBySpu(Context context, String spu, GoodsCheckCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same flow as openGoodsDetail; only the request parameter differs, so the server looks
        // the product up by spu.
        params.put("spu", spu);
        RetrofitManager.getInstance().createService()
                .checkMarketingActivityExists(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CheckGoodsBean>>(null,context) {
                    @Override
                    protected void onSuccess(BaseBean<CheckGoodsBean> baseBean) {
                        if(baseBean.data != null) {
                            CheckGoodsBean checkGoodsBean = baseBean.data;
                            Intent intent = new Intent();
                            // Same jumpType mapping as openGoodsDetail.
                            switch (checkGoodsBean.jumpType) {
                                case 2:
                                    // 拼团商品
                                    intent.setClass(context, PTShopDetailActivity.class);
                                    intent.putExtra("spuId", String.valueOf(checkGoodsBean.spuId));
                                    intent.putExtra("marketingActivityId", checkGoodsBean.marketingActivityId);
                                    break;
                                case 3:
                                    // 秒杀商品
                                    intent.setClass(context, SecKillActivity.class);
                                    intent.putExtra("spuId", String.valueOf(checkGoodsBean.spuId));
                                    intent.putExtra("marketingActivityId", checkGoodsBean.marketingActivityId);
                                    break;
                                default:
                                    // 普通商品
                                    intent.setClass(context, ShopDetailNewActivity.class);
                                    intent.putExtra("spuId", "" + checkGoodsBean.spuId);
                                    break;
                            }
                            context.startActivity(intent);
                        }else{
                            //为空，提示后台消息
                            ToastUtil.showShort(baseBean.msg);
                        }
                    }
                    
                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort(e.message);
                    }
                });
    }
    
    /**
     * 带自定义Intent的商品检查和跳转
     * @param context 上下文
     * @param spuId 商品SPU ID
     * @param baseIntent 基础Intent（会被覆盖目标类）
     * @param callback 回调
     */
    public static void openGoodsDetailWithIntent(Context context, String spuId, Intent baseIntent,
                                                  GoodsCheckCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same request key and endpoint as openGoodsDetail.
        params.put("spuId", spuId);
        RetrofitManager.getInstance().createService()
                .checkMarketingActivityExists(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CheckGoodsBean>>(null,context) {
                    @Override
                    protected void onSuccess(BaseBean<CheckGoodsBean> baseBean) {
                        // A response without data again shows baseBean.msg, leaving baseIntent
                        // untouched.
                        if(baseBean.data != null) {
                            CheckGoodsBean checkGoodsBean = baseBean.data;
                            switch (checkGoodsBean.jumpType) {
                                // The caller's Intent is changed in place: its target class is
                                // replaced and these extras are added to whatever it already
                                // carries, so the caller's object keeps these changes afterwards.
                                case 2:
                                    // 拼团商品
                                    baseIntent.setClass(context, PTShopDetailActivity.class);
                                    baseIntent.putExtra("spuId", String.valueOf(checkGoodsBean.spuId));
                                    baseIntent.putExtra("marketingActivityId", checkGoodsBean.marketingActivityId);
                                    break;
                                case 3:
                                    // 秒杀商品
                                    baseIntent.setClass(context, SecKillActivity.class);
                                    baseIntent.putExtra("spuId", String.valueOf(checkGoodsBean.spuId));
                                    baseIntent.putExtra("marketingActivityId", checkGoodsBean.marketingActivityId);
                                    break;
                                default:
                                    // 普通商品
                                    baseIntent.setClass(context, ShopDetailNewActivity.class);
                                    // Only spuId is written here, so a marketingActivityId the
                                    // caller already put into baseIntent stays in it.
                                    baseIntent.putExtra("spuId", "" + checkGoodsBean.spuId);
                                    break;
                            }
                            // Starts the caller's Intent with every extra it held before the check
                            // plus those added above.
                            context.startActivity(baseIntent);
                        }else{
                            //为空，提示后台消息
                            ToastUtil.showShort(baseBean.msg);
                        }
                    }
            
                    @Override
                    protected void onFailure(ThdException e) {
                        // Same failure handling as the other two methods.
                        ToastUtil.showShort(e.message);
                    }
                });
    }
}
