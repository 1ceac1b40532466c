/*
 * RxJava Function shaped for flatMap: it holds every publish parameter given at construction, and
 * when the upload step emits its BaseBean, it hands those parameters and that result to
 * PublishPresenter.buildPublishRequest and returns the observable that call builds. The publish
 * request therefore starts only after the upload has produced a result.
 */
package com.galbevex.swy.ui.publish;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.FindBean;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 图片上传完成后，带着上传得到的地址发布文章
 */
public class PublishUploadFunction implements Function<BaseBean, ObservableSource<BaseBean<FindBean>>> {
    private final PublishPresenter presenter;
    private final List<String> urls;
    private final String title;
    private final String text;
    private final String videoUrl;
    private final String spuIds;
    private final String storeIds;
    private final String addressName;
    private final String videoTime;
    private final int type;

    public PublishUploadFunction(PublishPresenter presenter, List<String> urls, String title, String text, String videoUrl, String spuIds, String storeIds, String addressName, String videoTime, int type) {
        this.presenter = presenter;
        // The list is kept by reference, so changes made to it before apply runs reach the publish
        // request.
        this.urls = urls;
        this.title = title;
        this.text = text;
        this.videoUrl = videoUrl;
        this.spuIds = spuIds;
        this.storeIds = storeIds;
        this.addressName = addressName;
        this.videoTime = videoTime;
        this.type = type;
    }

    @Override
    public ObservableSource<BaseBean<FindBean>> apply(BaseBean result) throws Exception {
        // The upload result is passed on unopened; reading the uploaded addresses from it is up to
        // buildPublishRequest.
        return presenter.buildPublishRequest(urls, title, text, videoUrl, spuIds, storeIds, addressName, videoTime, type, result);
    }
}
