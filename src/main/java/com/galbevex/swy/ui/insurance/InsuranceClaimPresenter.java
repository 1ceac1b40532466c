/*
 * Drives the insurance claim screens: each public method validates input, calls the claim
 * repository or API, and hands results to the view through onResult with an integer tag (0 submit,
 * detail, orders; 1 resubmit, withdraw; 2 payment, photos; 3 materials list). The four
 * image-sending methods share one flow: copy the list, toast and return on the first empty field,
 * show a loading dialog, upload each path not starting with "http", append the returned URLs to
 * the remaining remote ones and send them as one joined string. Only loadOrders forwards failures
 * to the view; the others toast or ignore them.
 */
package com.galbevex.swy.ui.insurance;

import android.content.Context;

import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CompensateDetailBean;
import com.galbevex.swy.mvp.bean.CompensateDownloadBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.ui.aftersale.AfterSaleModelImpl;
import com.galbevex.swy.utils.FileUploadUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class InsuranceClaimPresenter extends BasePresenter<CompensateContract.CompensateView> {
    /**
     * Claim endpoints: submit, update, cancel, detail, order list and receive info.
     */
    private CompensateRepository claimModel;
    /**
     * Used only by startServiceChat to look up the customer-service chat account.
     */
    private AfterSaleModelImpl serviceRepository;

    public InsuranceClaimPresenter() {
        claimModel = new CompensateRepository();
        serviceRepository = new AfterSaleModelImpl();
    }

    //赔偿申请提交
    public void submitClaim(Context context, int authInsuranceId, String amount, List<String> images, String reason) {
        //copy    数据
        List<String> imagesList = new ArrayList();
        imagesList.clear();
        // Working on a copy keeps the later removeAll and addAll from changing the caller's list;
        // clear on the fresh list has no effect.
        imagesList.addAll(images);

        // Checks run amount, then reason, then images; the first empty one shows its toast and
        // returns before any dialog or request is made.
        if (ValidateUtils.isEmptyValue(amount)) {
            ToastUtil.showShort("请输入理赔金额");
            return;
        }
        if (ValidateUtils.isEmptyValue(reason)) {
            ToastUtil.showShort("请输入理赔原因");
            return;
        }
        if (ValidateUtils.isEmptyValue(imagesList)) {
            ToastUtil.showShort("请上传图片");
            return;
        }

        // Each branch below dismisses this dialog in both onSuccess and onFailure.
        LoadingDialog dialog = new LoadingDialog(context, "正在上传...");
        dialog.show();

        List<String> inputPaths = new ArrayList<>();
        // A path not starting with "http" counts as a local file to upload; for example a remote
        // URL plus /sdcard/2.jpg leaves inputPaths holding only /sdcard/2.jpg.
        for (String imgPath : imagesList) {
            if (!imgPath.startsWith("http")) {
                inputPaths.add(imgPath);
            }
        }

        // imagesList now holds only the remote URLs; removeAll drops every entry equal to one in
        // inputPaths, duplicates included.
        imagesList.removeAll(inputPaths);

        // With no local files the upload is skipped and the claim request is sent directly.
        if (inputPaths.size() > 0) {
            // observeOn(io) makes flatMap, and so the setup of the follow-up request, run on an io
            // thread rather than the main thread.
            FileUploadUtils.uploadFiles(inputPaths, "-1", "0")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(upload -> {
                        //将上传后的地址追加到输入的地址中回显
                        imagesList.addAll((List<String>) (upload.data));
                        // Runs after the upload emits; its data is cast to a list of URLs and
                        // appended after the remote ones, so remote [r1] plus uploaded [u1, u2]
                        // sends r1, u1, u2 joined by listToPlainString.
                        return claimModel.submitCompensate(authInsuranceId,
                                amount,
                                ValidateUtils.listToPlainString(imagesList),
                                reason);
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        // Success needs data.data to be exactly Boolean.TRUE; false or null shows
                        // the server's msg instead, and the dialog is closed either way.
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                // Tag 0 is also used by loadCompensateDetail and loadOrders; only
                                // the payload type differs.
                                getView().onResult(data.data, 0);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }

                        }

                        // Closes the dialog so a failed request does not leave it on screen, then
                        // shows the error message.
                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        } else {
            // Same request and result handling as the upload branch, built from the remote URLs
            // alone.
            claimModel.submitCompensate(authInsuranceId,
                    amount,
                    ValidateUtils.listToPlainString(imagesList),
                    reason)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                getView().onResult(data.data, 0);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        }
    }

    //获取理赔单详情
    public void loadCompensateDetail(Context context, String compensateId) {
        // Unlike the submit methods, success is judged by code == 0 rather than by data; the empty
        // onFailure means a failed load shows nothing here.
        claimModel.getCompensateDetail(compensateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CompensateDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CompensateDetailBean> baseBean) {
                        if (baseBean.code == 0) {
                            getView().onResult(baseBean.data, 0);
                        } else {
                            ToastUtil.showShort(baseBean.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException error) {

                    }
                });
    }

    //查询保险单
    public void loadOrders(Context context, String orderNo) {
        // Passes the order list with tag 0 when code is 0; any other code toasts msg.
        claimModel.getOrderList(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<OrderBean.OrderInfo>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<OrderBean.OrderInfo>> baseBean) {
                        if (baseBean.code == 0) {
                            getView().onResult(baseBean.data, 0);
                        } else {
                            ToastUtil.showShortSafe(baseBean.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException error) {
                        // The only onFailure in this class that reports to the view instead of
                        // toasting or doing nothing.
                        getView().onError(error);
                    }
                });
    }

    //理赔单提交申请
    public void resubmitClaim(Context context, int compensateId, String amount, List<String> images, String reason) {
        //copy    数据
        List<String> imagesList = new ArrayList();
        imagesList.clear();
        imagesList.addAll(images);

        // Same copy, validation and upload flow as submitClaim; it differs only in calling
        // updateCompensate for an existing compensateId and reporting tag 1.
        if (ValidateUtils.isEmptyValue(amount)) {
            ToastUtil.showShort("请输入理赔金额");
            return;
        }
        if (ValidateUtils.isEmptyValue(reason)) {
            ToastUtil.showShort("请输入理赔原因");
            return;
        }
        if (ValidateUtils.isEmptyValue(imagesList)) {
            ToastUtil.showShort("请上传图片");
            return;
        }

        LoadingDialog dialog = new LoadingDialog(context, "正在上传...");
        dialog.show();

        List<String> inputPaths = new ArrayList<>();
        for (String imgPath : imagesList) {
            if (!imgPath.startsWith("http")) {
                inputPaths.add(imgPath);
            }
        }

        // After removal imagesList keeps only the remote URLs, in their original order.
        imagesList.removeAll(inputPaths);

        if (inputPaths.size() > 0) {
            FileUploadUtils.uploadFiles(inputPaths, "-1", "0")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(upload -> {
                        //将上传后的地址追加到输入的地址中回显
                        imagesList.addAll((List<String>) (upload.data));
                        // updateCompensate takes the same argument order as submitCompensate: id,
                        // amount, joined images, reason.
                        return claimModel.updateCompensate(compensateId,
                                amount,
                                ValidateUtils.listToPlainString(imagesList),
                                reason
                        );
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                // Tag 1 is shared with withdrawClaim, which also reports a
                                // Boolean.
                                getView().onResult(data.data, 1);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        } else {
            // No local files, so the update is sent at once with the remote URLs.
            claimModel.updateCompensate(compensateId,
                    amount,
                    ValidateUtils.listToPlainString(imagesList),
                    reason)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                getView().onResult(data.data, 1);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        }
    }

    //撤销理赔单
    public void withdrawClaim(Context context, String compensateId) {
        // The only call here that passes null rather than this to BaseObserver; no dialog is
        // shown.
        claimModel.cancelCompensate(compensateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> baseBean) {
                        // data is checked for null before unboxing, so a missing Boolean falls to
                        // the msg toast instead of throwing.
                        if (baseBean.code == 0 && baseBean.data != null && baseBean.data) {
                            getView().onResult(baseBean.data, 1);
                        } else {
                            ToastUtil.showShort(baseBean.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException error) {
                        // Uses showShort here, while the dialog-based methods use showShortSafe.
                        ToastUtil.showShort(error.message);
                    }
                });
    }

    //查询产品清单模板
    public void loadDownloadList(Context context) {
        // Goes straight to the API service through RetrofitManager rather than the repository, and
        // hands baseBean.data to the view with tag 3 whatever its code; failures reach only the
        // empty onFailure.
        RetrofitManager.getInstance().createService()
                .queryCompensateMaterials()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<CompensateDownloadBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<CompensateDownloadBean>> baseBean) {
                        getView().onResult(baseBean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException error) {

                    }
                });
    }

    //收款信息提交
    public void submitPayment(Context context, int compensateId, String
            accountBank, List<String> images, String receiveAccount, String receiveName) {
        //copy    数据
        List<String> imagesList = new ArrayList();
        imagesList.clear();
        // The copy keeps the caller's list unaltered when local paths are swapped for uploaded
        // URLs.
        imagesList.addAll(images);

        // Bank, account and name share one message. Images are checked only after all three are
        // present.
        if (ValidateUtils.isEmptyValue(accountBank) ||
                ValidateUtils.isEmptyValue(receiveAccount) ||
                ValidateUtils.isEmptyValue(receiveName)) {
            ToastUtil.showShort("请完善收款人信息");
            return;
        }
        // Images are required even when every receiver field is filled.
        if (ValidateUtils.isEmptyValue(imagesList)) {
            ToastUtil.showShort("请上传图片");
            return;
        }

        LoadingDialog dialog = new LoadingDialog(context, "正在上传...");
        dialog.show();

        // Same local and remote split as submitClaim: non-"http" entries are uploaded, the rest
        // are sent as they are.
        List<String> inputPaths = new ArrayList<>();
        for (String imgPath : imagesList) {
            if (!imgPath.startsWith("http")) {
                inputPaths.add(imgPath);
            }
        }

        imagesList.removeAll(inputPaths);

        if (inputPaths.size() > 0) {
            // Upload first, then call saveReceiveInfo with the remote URLs followed by the
            // uploaded ones.
            FileUploadUtils.uploadFiles(inputPaths, "-1", "0")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(upload -> {
                        //将上传后的地址追加到输入的地址中回显
                        imagesList.addAll((List<String>) (upload.data));
                        // Here images is the last argument, after bank, account and name. This
                        // differs from submitCompensate, where images comes before reason.
                        return claimModel.saveReceiveInfo(compensateId, accountBank, receiveAccount, receiveName, ValidateUtils.listToPlainString(imagesList));
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                // Tag 2 is shared with submitPhotos, so both report the same way.
                                getView().onResult(data.data, 2);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        } else {
            // No local files, so the receiver info is saved directly with the remote URLs.
            claimModel.saveReceiveInfo(compensateId, accountBank, receiveAccount, receiveName, ValidateUtils.listToPlainString(imagesList))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                getView().onResult(data.data, 2);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        }
    }

    //提交图片
    public void submitPhotos(Context context, int compensateId, List<String> images) {
        //copy    数据
        List<String> imagesList = new ArrayList();
        imagesList.clear();
        imagesList.addAll(images);

        // Only images are required here, since no receiver fields are taken.
        if (ValidateUtils.isEmptyValue(imagesList)) {
            ToastUtil.showShort("请上传图片");
            return;
        }
        LoadingDialog dialog = new LoadingDialog(context, "正在上传...");
        dialog.show();

        // Collects the local paths to upload; each is removed from imagesList, and the uploaded
        // URLs are later appended at its end.
        List<String> inputPaths = new ArrayList<>();
        for (String imgPath : imagesList) {
            if (!imgPath.startsWith("http")) {
                inputPaths.add(imgPath);
            }
        }

        imagesList.removeAll(inputPaths);

        if (inputPaths.size() > 0) {
            // Uploads the local files, then saves the full URL list through the receive-info
            // endpoint.
            FileUploadUtils.uploadFiles(inputPaths, "-1", "0")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(upload -> {
                        //将上传后的地址追加到输入的地址中回显
                        imagesList.addAll((List<String>) (upload.data));
                        // The payment-info endpoint is reused with null bank, account and name,
                        // so only the images are sent. The result tag is 2, the same as
                        // submitPayment.
                        return claimModel.saveReceiveInfo(compensateId, null, null, null, ValidateUtils.listToPlainString(imagesList));
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                getView().onResult(data.data, 2);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        } else {
            // Sends only the remote URLs, again with null receiver fields.
            claimModel.saveReceiveInfo(compensateId, null, null, null, ValidateUtils.listToPlainString(imagesList))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            dialog.dismiss();
                            if (Boolean.TRUE.equals(data.data)) {
                                getView().onResult(data.data, 2);
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            dialog.dismiss();
                            ToastUtil.showShortSafe(error.message);
                        }
                    });
        }

    }

    //获取在线客服ID
    public void startServiceChat(Context context, String storeId, int type) {
        // Resolves the customer-service IM account for storeId and type, then opens a RongIM
        // private chat with its imUserId and imName.
        serviceRepository.getServiceChat(storeId, type)

                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ServiceChatBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ServiceChatBean> data) {
                        ServiceChatBean service = data.data;
                        // A null service and a failed request both show the same no-service toast.
                        if (service != null) {
                            // context must still be usable when this callback runs, since the chat
                            // is started from it.
                            RongIM.getInstance().startPrivateChat(context, service.imUserId, service.imName);
                        } else
                            ToastUtil.showShort("没有客服");
                    }

                    @Override
                    protected void onFailure(ThdException error) {
                        ToastUtil.showShort("没有客服");
                    }
                });
    }
}
