/*
 * Drives the after-sale screens. Each public method asks AfterSaleModelImpl for an Observable,
 * applies RxSchedulers.applySchedulers, and subscribes a BaseObserver that reports back to the
 * attached view. Each request has a fixed tag passed to showResult or showError: 0 reasons, 1
 * apply, 2 detail, 3 list, 4 cancel, 5 change, 6 return goods, 7 logistics companies, 8 freight.
 * Both detail lookups share tag 2. getFreight turns failure into a zero result, returnGoods
 * validates input before any request, and startServiceChat opens a RongIM chat instead of calling
 * the view.
 */
package com.galbevex.swy.ui.aftersale;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AfterSaleBean;
import com.galbevex.swy.mvp.bean.AfterSaleDetailBean;
import com.galbevex.swy.mvp.bean.AfterSaleListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LogisticsCompanyBean;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 售后 Presenter
 */
public class AfterSalePresenter extends BasePresenter<AfterSaleContract.AfterSaleView> {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private AfterSaleModelImpl model;

    public AfterSalePresenter() {
        model = new AfterSaleModelImpl();
    }

    /**
     * 申请售后
     */
    public void applyAfterSale(Context context, AfterSaleBean.ApplyASBean applyASBean) {
        // The third BaseObserver argument, true, is passed by most requests but omitted by
        // getFreight, loadAfterSaleList, getLogisticsCompanies and startServiceChat; BaseObserver
        // decides what it changes.
        model.applyAfterSale(applyASBean).compose(RxSchedulers.<BaseBean>applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {

            @Override
            protected void onSuccess(BaseBean entity) {
                // entity.data is passed on even when null; tag 1 marks the apply result.
                getView().showResult(entity.data, 1);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 1);
            }
        });
    }

    /**
     * 订单售后详情
     */
    public void getAfterSaleDetail(Context context, String refundNo) {
        model.getAfterSaleDetail(refundNo).compose(RxSchedulers.<BaseBean<AfterSaleDetailBean>>applySchedulers()).subscribe(new BaseObserver<BaseBean<AfterSaleDetailBean>>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean<AfterSaleDetailBean> entity) {
                // Uses tag 2 like loadAfterSaleDetail, so the view cannot tell which lookup
                // produced the detail.
                getView().showResult(entity.data, 2);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 2);
            }
        });
    }

    /**
     * 获取退货原因列表
     */
    public void getOrderReasons(Context context, String reasonType) {
        model.getOrderReasons(reasonType).compose(RxSchedulers.<BaseBean<List<OrderReasonBean>>>applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<OrderReasonBean>>>(this, context, true) {

                    @Override
                    protected void onSuccess(BaseBean<List<OrderReasonBean>> entity) {
                        getView().showResult(entity.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException error) {
                        getView().showError(error, 0);
                    }
                });
    }

    /**
     * 获取发货邮费，失败时按 0 处理
     */
    public void getFreight(Context context, String orderNo) {
        // Built without the third BaseObserver argument.
        model.getFreight(orderNo).compose(RxSchedulers.<BaseBean<Integer>>applySchedulers()).subscribe(new BaseObserver<BaseBean<Integer>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<Integer> entity) {
                getView().showResult(entity.data, 8);
            }

            @Override
            protected void onFailure(ThdException error) {
                ToastUtil.showShort("获取发货邮费失败");
                // Failure becomes a success with freight 0 after a toast, so the view never gets
                // showError for tag 8; e.g. a network error makes the view show 0 as the freight.
                getView().showResult(0, 8);
            }
        });
    }

    /**
     * 加载 售后详情
     */
    public void loadAfterSaleDetail(Context context, int afterSaleId, String orderDetailId) {
        // The model decides whether orderDetailId or afterSaleId drives the lookup.
        model.loadAfterSaleDetail(afterSaleId, orderDetailId).compose(RxSchedulers.<BaseBean<AfterSaleDetailBean>>applySchedulers()).subscribe(new BaseObserver<BaseBean<AfterSaleDetailBean>>(this, context, true) {

            @Override
            protected void onSuccess(BaseBean<AfterSaleDetailBean> entity) {
                getView().showResult(entity.data, 2);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 2);
            }
        });
    }

    /**
     * 获取售后列表
     */
    public void loadAfterSaleList(Context context, int current) {
        // current is the page index the caller keeps; the page size is fixed inside the model.
        model.getAfterSaleList(current).compose(RxSchedulers.<BaseBean<AfterSaleListBean>>applySchedulers()).subscribe(new BaseObserver<BaseBean<AfterSaleListBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<AfterSaleListBean> entity) {
                getView().showResult(entity.data, 3);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 3);
            }
        });
    }

    /**
     * 取消售后
     */
    public void cancelAfterSale(Context context, String afterSaleListId) {
        model.cancelAfterSale(afterSaleListId).compose(RxSchedulers.<BaseBean>applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean entity) {
                getView().showResult(entity.data, 4);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 4);
            }
        });
    }

    /**
     * Both outcomes use tag 5.
     */
    public void changeAfterSale(Context context, AfterSaleBean.ChangeASBean changeASBean) {
        model.changeAfterSale(changeASBean).compose(RxSchedulers.<BaseBean>applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean entity) {
                getView().showResult(entity.data, 5);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 5);
            }
        });
    }

    /**
     * 校验并提交退货物流信息
     */
    public void returnGoods(Context context, AfterSaleBean.ReturnGoodsBean returnGoodsBean) {
        // returnGoodsBean must not be null. Checks run in order (company, courier number, phone)
        // and stop at the first failure with no request sent; e.g. a blank company and a blank
        // number show only the company toast.
        if (ValidateUtils.isEmptyValue(returnGoodsBean.logisticsCompany)) {
            ToastUtil.showShort("请选择物流公司");
            return;
        }

        if (ValidateUtils.isEmptyValue(returnGoodsBean.courierNumber)) {
            ToastUtil.showShort("请填写物流单号");
            return;
        }

        // isValidMobileWithToast shows its own message, so this branch only returns.
        if (!ValidateUtils.isValidMobileWithToast(returnGoodsBean.returnGoodsMobile)) {
            return;
        }

        // Reached only when all three fields pass, and the bean is sent as given.
        model.returnGoods(returnGoodsBean).compose(RxSchedulers.<BaseBean>applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean entity) {
                getView().showResult(entity.data, 6);
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 6);
            }
        });
    }

    /**
     * 物流公司列表
     */
    public void getLogisticsCompanies(Context context) {
        // The Observable is treated as a raw BaseBean, so data has to be cast back to the company
        // list on success.
        model.getLogisticsCompanies().compose(RxSchedulers.<BaseBean>applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context) {
            @Override
            protected void onSuccess(BaseBean entity) {
                List<LogisticsCompanyBean> listBean = (List<LogisticsCompanyBean>) entity.data;
                // A null list reaches the view through neither showResult nor showError.
                if (null != listBean) {
                    getView().showResult(listBean, 7);
                }
            }

            @Override
            protected void onFailure(ThdException error) {
                getView().showError(error, 7);
            }
        });
    }

    /**
     * 服务客服
     */
    public void startServiceChat(Context context, String storeId, int skillType) {
        // The view is not called: success opens a chat, while null data and failure both end in
        // the same toast.
        model.getServiceChat(storeId, skillType).compose(RxSchedulers.<BaseBean<ServiceChatBean>>applySchedulers()).subscribe(new BaseObserver<BaseBean<ServiceChatBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<ServiceChatBean> entity) {
                ServiceChatBean chatBean = entity.data;
                if (chatBean != null) {
                    // context is the method parameter captured by the observer; imUserId is the
                    // chat target and imName the title passed to RongIM.
                    RongIM.getInstance().startPrivateChat(context, chatBean.imUserId, chatBean.imName);
                } else {
                    ToastUtil.showShort("没有客服");
                }
            }

            @Override
            protected void onFailure(ThdException error) {
                ToastUtil.showShort("没有客服");
            }
        });
    }
}
