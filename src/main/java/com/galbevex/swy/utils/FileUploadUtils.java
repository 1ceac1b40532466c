/*
 * Builds multipart upload requests from local file paths and passes them to the service created by
 * RetrofitManager, returning its Observable. The single and batch image uploads tag the files with
 * a parent type and id. The small-file upload checks the size before any request is made and
 * answers locally when the file is too big.
 */
package com.galbevex.swy.utils;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadUtils {
    /**
     * 上传单个文件
     */
    public static Observable<BaseBean> uploadFile(String filePath, String fileParentType, String fileParentId) {
        File file = new File(filePath);
        // The whole file becomes the part body, sent under the form field "file" with the file's
        // own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Only this method applies RxSchedulers.applySchedulers(); the other two return the
        // service Observable unchanged, so their callers choose the threads.
        return RetrofitManager.getInstance().createService().uploadImage("APP", fileParentType,  file.getName(), fileParentId, body).compose(RxSchedulers.applySchedulers())
        ;
    }

    /**
     * 上传多个文件，文件名以逗号分隔
     */
    public static Observable<BaseBean> uploadFiles(List<String> filePaths, String fileParentType, String fileParentId) {
        Map<String, RequestBody> pickImgs = new HashMap<>();
        StringBuilder nameBuilder = new StringBuilder();
        // File names are joined with commas in list order and sent as one name argument; e.g.
        // a.jpg and b.png give "a.jpg,b.png".
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            nameBuilder.append(file.getName());
            if (i != filePaths.size()-1) {
                nameBuilder.append(",");
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key reads files";filename="<name> so that it carries the file name next to the
            // field name. Two files with the same name make the same key, and the later one
            // replaces the earlier in the map.
            pickImgs.put("files\";filename=\"" + file.getName(), requestFile);
        }
        return RetrofitManager.getInstance().createService().batchUploadImages("APP", fileParentType, nameBuilder.toString(), fileParentId, pickImgs);
    }

    public static Observable<BaseBean> uploadSmallFile(String filePath) {
        File file = new File(filePath);
        // Files above 8 MiB (8,388,608 bytes) are not sent; the caller gets an immediate BaseBean
        // with code 1 and msg "too large". A missing file reports length 0 and so passes this
        // check.
        if (file.length() > 8*1024*1024) {
            BaseBean baseBean = new BaseBean();
            baseBean.code = 1;
            baseBean.msg = "too large";
            return Observable.just(baseBean);
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return RetrofitManager.getInstance().createService().uploadVideo("APP", "-1",  file.getName(), "0", body);
    }


}
