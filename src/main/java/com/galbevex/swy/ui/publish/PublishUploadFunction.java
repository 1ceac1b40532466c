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
    private final String address;
    private final String latitude;
    private final String longitude;
    private final String showType;
    private final int type;

    public PublishUploadFunction(PublishPresenter presenter, List<String> urls, String title, String text, String videoUrl, String address, String latitude, String longitude, String showType, int type) {
        this.presenter = presenter;
        this.urls = urls;
        this.title = title;
        this.text = text;
        this.videoUrl = videoUrl;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.showType = showType;
        this.type = type;
    }

    @Override
    public ObservableSource<BaseBean<FindBean>> apply(BaseBean result) throws Exception {
        return presenter.buildPublishRequest(urls, title, text, videoUrl, address, latitude, longitude, showType, type, result);
    }
}
