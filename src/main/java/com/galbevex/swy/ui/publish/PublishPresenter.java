/*
 * Drives the publish screen: it checks the post, uploads any local video or image files, sends the
 * article to the model, and reports the result through a loading dialog, toasts and the view.
 * publish picks one of several Rx chains. The choice depends on whether a video path or an image
 * list is given, and on whether isUpload lets paths that already start with "http" be sent as they
 * are. Every publish chain ends the same way: it dismisses the dialog, shows a toast, closes
 * PublishActivity and posts on the RxBus. The load and delete methods report to the view and tell
 * their results apart by the codes 0, 1 and 2.
 */
package com.galbevex.swy.ui.publish;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.base.App;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.utils.FileUploadUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.ObservableSource;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Presenter for PublishContract.PublishView; the load and delete callbacks reach the view through
 * getView().
 */
public class PublishPresenter extends BasePresenter<PublishContract.PublishView> {

    /**
     * One model instance, shared by every request this presenter makes.
     */
    PublishModelImpl model = new PublishModelImpl();
    private String mediaPath = "";

    /**
     * 普通发布文件
     *
     * @param title    标题
     * @param urls     图片路径集合
     * @param isUpload 为 true 时以 http 开头的路径视为已上传，不再重复上传
     */
    public void publish(Context context, String title, String text, String videoPath, final List<String> urls, String spuIds, String storeIds, String addressName, String videoTime, final int type, final boolean isUpload, String articleId) {

        // The dialog text follows type: 0 means publish and shows a publishing message, and any
        // other value shows a saving message. The same type later picks the success toast.
        LoadingDialog loadingDialog = new LoadingDialog(context, type == 0 ? "正在发布..." : "正在保存...");

        // Title and content are required only when publishing (type 0), so a save may go out with
        // both empty. Returning here happens before the dialog is shown, so there is nothing to
        // dismiss.
        if (type == 0) {
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showShortSafe("标题不能为空");
                return;
            }
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShortSafe("内容不能为空");
                return;
            }
        }
        loadingDialog.show();
        // A video takes priority: when videoPath is set, the urls list is ignored and null is sent
        // as the image string.
        if (!ValidateUtils.isEmptyValue(videoPath)) {
            if (isUpload) {

                // With isUpload, a path that already starts with "http" is sent as it is; any
                // other path is a local file that must be uploaded first.
                if (!videoPath.startsWith("http")) {
                    // Starts null and stays null if the file can't be read; the IOException is
                    // only printed, and publishing still goes ahead with a null duration.
                    String videoTimeStr = null;
                    try {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(videoPath);
                        mediaPlayer.prepare();
                        int duration = mediaPlayer.getDuration();
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        // The duration in milliseconds is formatted as an elapsed time, and the
                        // GMT zone keeps the device's offset out of the result. For example, 75000
                        // ms gives "01:15".
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        videoTimeStr = formatter.format(duration);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Copied into an effectively final local so the lambda below can capture it.
                    String finalVideoTimeStr = videoTimeStr;
                    // Uploads the file, then publishes with the uploaded address from data.data
                    // and the measured duration, not the caller's videoTime. Both steps are put on
                    // the io scheduler before RxSchedulers.applySchedulers is composed.
                    FileUploadUtils.uploadSmallFile(videoPath).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(data -> model.publishArticle(title, text, data.data, null, spuIds, storeIds, addressName, finalVideoTimeStr, type)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<FindBean> result) {
                            loadingDialog.dismiss();
                            onPublishSuccess(context, result.data, type);
                            // The same bus post with tag "48" and value "1" follows every
                            // successful publish or save in this method.
                            RxBus.get().post("48", "1");

                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            loadingDialog.dismiss();
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
                } else {
                    // The remote video is sent as it is, with the caller's videoTime. Only this
                    // call and the image-only call below pass articleId, through the ten-argument
                    // overload.
                    model.publishArticle(title, text, videoPath, null, spuIds, storeIds, addressName, videoTime, type, articleId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<FindBean> result) {
                            loadingDialog.dismiss();
                            onPublishSuccess(context, result.data, type);
                            RxBus.get().post("48", "1");

                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            loadingDialog.dismiss();
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
                }

            } else {
                // Without isUpload, every video path is measured and uploaded, even one that
                // starts with "http".
                String videoTimeStr = null;
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(videoPath);
                    mediaPlayer.prepare();
                    int duration = mediaPlayer.getDuration();
                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    videoTimeStr = formatter.format(duration);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String finalVideoTimeStr = videoTimeStr;
                FileUploadUtils.uploadSmallFile(videoPath).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(data -> model.publishArticle(title, text, data.data, null, spuIds, storeIds, addressName, finalVideoTimeStr, type)).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<FindBean> result) {
                        loadingDialog.dismiss();
                        onPublishSuccess(context, result.data, type);
                        RxBus.get().post("48", "1");
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        loadingDialog.dismiss();
                        ToastUtil.showShortSafe(e.message);
                    }
                });
            }

        } else {
            // Image branch, reached only when no video path is given.
            if (!ValidateUtils.isEmptyValue(urls)) {

                if (isUpload) {
                    List<String> images = new ArrayList<>();
                    for (String url : urls) {
                        if (!url.startsWith("http")) {
                            images.add(url);
                        }
                    }
                    urls.removeAll(images);
                    if (images.size() > 0) {
                        // Only the local files are uploaded. PublishUploadFunction gets this
                        // presenter and the remote-only urls list, which are the same inputs
                        // buildPublishRequest takes.
                        FileUploadUtils.uploadFiles(images, "-1", "0")
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                                .flatMap(new PublishUploadFunction(this, urls, title, text, videoPath, spuIds, storeIds, addressName, videoTime, type))
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                                    @Override
                                    protected void onSuccess(BaseBean<FindBean> result) {
                                        loadingDialog.dismiss();
                                        onPublishSuccess(context, result.data, type);
                                        RxBus.get().post("48", "1");
                                    }

                                    @Override
                                    protected void onFailure(ThdException e) {
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortSafe(e.message);
                                    }
                                });
                    } else {
                        // Every image is already remote, so nothing is uploaded: urls is joined
                        // into one string by listToPlainString and sent together with articleId.
                        model.publishArticle(title, text, null, ValidateUtils.listToPlainString(urls), spuIds, storeIds, addressName, videoTime, type, articleId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                            @Override
                            protected void onSuccess(BaseBean<FindBean> result) {
                                loadingDialog.dismiss();
                                onPublishSuccess(context, result.data, type);
                                RxBus.get().post("48", "1");

                            }

                            @Override
                            protected void onFailure(ThdException e) {
                                loadingDialog.dismiss();
                                ToastUtil.showShortSafe(e.message);
                            }
                        });
                    }

                } else {
                    // Without isUpload, every path is uploaded, remote or not. The upload result
                    // is cast to List<String> and joined for the publish call, which also passes
                    // videoPath.
                    FileUploadUtils.uploadFiles(urls, "-1", "0")
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                            .flatMap(data -> model.publishArticle(title, text, videoPath, ValidateUtils.listToPlainString((List<String>) data.data), spuIds, storeIds, addressName, videoTime, type))
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                                @Override
                                protected void onSuccess(BaseBean<FindBean> result) {
                                    loadingDialog.dismiss();
                                    onPublishSuccess(context, result.data, type);
                                    RxBus.get().post("48", "1");
                                }

                                @Override
                                protected void onFailure(ThdException e) {
                                    loadingDialog.dismiss();
                                    ToastUtil.showShortSafe(e.message);
                                }
                            });
                }

            } else {
                // Neither a video nor images: publishes text only, with null for both media
                // fields.
                model.publishArticle(title, text, null, null, spuIds, storeIds, addressName, videoTime, type).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<FindBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<FindBean> result) {
                        loadingDialog.dismiss();
                        onPublishSuccess(context, result.data, type);
                        RxBus.get().post("48", "1");

                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        loadingDialog.dismiss();
                        ToastUtil.showShortSafe(e.message);
                    }
                });
            }
        }


    }

    /**
     * Shared success path: shows the publish or save toast according to requestState (0 means
     * publish), then closes PublishActivity through the App's finishActivityByClass.
     */
    private void onPublishSuccess(Context context, FindBean bean, int requestState) {

        ToastUtil.showShortSafe(requestState == 0 ? "发布成功" : "保存成功");
        App.getInstance().finishActivityByClass(PublishActivity.class);
    }

    /**
     * Fetches one page of places and passes the data to the view with code 0; a failure goes to
     * onError with the same code.
     */
    public void loadPlaces(Context context, int page) {
        model.getPlaceList(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceBeans>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<PlaceBeans> result) {
                        getView().onSuccess(result.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }


    /**
     * 将新上传得到的图片地址追加到已有地址后再发布
     */
    public ObservableSource buildPublishRequest(List<String> urls, String title, String text, String videoUrl, String spuIds, String storeIds, String addressName, String videoTime, int type, BaseBean<List<String>> result) throws Exception {
        urls.addAll(result.data);
        return model.publishArticle(title, text, videoUrl, ValidateUtils.listToPlainString(urls), spuIds, storeIds, addressName, videoTime, type);
    }

    public void loadFindList(Context context, int pageNo) {
        // Same pattern as loadPlaces, using code 1 for a page of the find list.
        model.getFindList(pageNo)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<FindListBean>>(this, context) {

            @Override
            protected void onSuccess(BaseBean<FindListBean> result) {
                getView().onSuccess(result.data, 1);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e, 1);
            }
        });
    }

    public void deleteArticle(Context context, String articleId) {
        // Deletes the article and reports with code 2, passing the untyped data of the BaseBean to
        // the view.
        model.deleteArticle(articleId)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context,true) {
            @Override
            protected void onSuccess(BaseBean result) {
                getView().onSuccess(result.data, 2);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e, 2);
            }
        });

    }

}
