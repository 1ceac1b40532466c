/*
 * Screen for composing a post from images or a single video, a title, body text, chosen products,
 * stores and an address, which it hands to the presenter to publish or save as a draft. initData
 * builds the media list and adapter, then fills state either from a draft's extras (fillDraft) or
 * from capture or picker extras (handleIntentImages, handleIntent). Media arrives through several
 * paths (camera, image picker result, new intents, draft) and all funnel into mediaList plus
 * compressedVideoPath; a non-empty compressedVideoPath means the list holds just that one video.
 * Product and store selections come back from RecommendActivity as JSON strings and are turned
 * into comma-joined id strings; the address arrives over the event bus.
 */
package com.galbevex.swy.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.entity.UtilBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.ui.find.RecommendActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.publish.adapter.PublishImgAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.FileSizeUtils;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.video.VideoCompressor;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PublishActivity extends BaseActivity<PublishContract.PublishView, PublishPresenter> implements PublishContract.PublishView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.publish_et_con)
    EditText et_con;
    @BindView(R.id.publish_et_title)
    EditText et_title;
    @BindView(R.id.publish_tv_shop_name)
    TextView tv_shop;
    @BindView(R.id.publish_tv_store_name)
    TextView tv_store;
    @BindView(R.id.publish_tv_address_name)
    TextView tv_address;

    /**
     * Request code for the image picker; onActivityResult matches it against
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    private static final int REQUEST_IMAGE_CODE = 1234;
    private PublishImgAdapter mediaAdapter;  //图片适配器
    /**
     * Holds image paths, or exactly one entry (the video path) when a video is chosen.
     */
    private List<String> mediaList;
    private String coverImage;
    private String videoUrl;

    /**
     * Both id strings start empty so the joining loops can append to them; they are sent as-is
     * when nothing is chosen.
     */
    private String spuIds = "";
    private String storeIds = "";
    private String addressName;


    /**
     * Raw JSON of the current selections, passed back to RecommendActivity so it can show what is
     * already chosen.
     */
    private String shopList;
    private String storyList;

    private String videoTime;  //视频时长
    private String compressedVideoPath; //视频路径

    private boolean isDraft; //是否草稿箱
    private String draftName;
    private String articleId; //草稿ID

    /**
     * 拍摄选项
     */
    private String[] pickerOptions =
            {
                    "拍摄",
                    "从相册选择"
            };

    /**
     * Restores a draft from intent extras. It needs mediaList and mediaAdapter, which initData
     * creates first.
     */
    private void fillDraft() {
        // Draft extras: title, content, a JSON array of image paths, an optional video path and
        // duration, and JSON product and store lists.
        Intent intent2 = getIntent();
        articleId = intent2.getStringExtra("articleId");
        String title = intent2.getStringExtra("title");
        String content = intent2.getStringExtra("content");
        String imgList = intent2.getStringExtra("imgList");
        String videoPath = intent2.getStringExtra("videoPath");
        String time = intent2.getStringExtra("videoTime");
        //商品列表
        shopList = intent2.getStringExtra("ShopList");
        //店铺列表
        storyList = intent2.getStringExtra("StoryList");


        // Joins product ids with commas; for spuIds 11, 22, 33 the loop yields "11,22,33", the
        // first item getting no leading comma.
        if (!ValidateUtils.isEmptyValue(shopList)) {
            List<HomeBean.ShopInfoBean> ownList = GsonUtils.parseJsonArray(shopList, HomeBean.ShopInfoBean.class);
            if (!ValidateUtils.isEmptyValue(ownList)) {
                int i = 0;
                for (HomeBean.ShopInfoBean ownbean : ownList) {

                    if (i != 0) {
                        spuIds = spuIds + "," + ownbean.spuId;
                    } else {
                        spuIds = spuIds + ownbean.spuId;
                    }

                    i++;

                }
                // The label shows the count of parsed products, e.g. three entries give "共选3件商品".
                tv_shop.setText("共选" + ownList.size() + "件商品");

            }
        }

        // Store ids are joined the same way; unlike onActivityResult, a single store here still
        // shows the count text rather than its name.
        if (!ValidateUtils.isEmptyValue(storyList)) {
            List<StoryListBean.StoreBean> storeList = GsonUtils.parseJsonArray(storyList, StoryListBean.StoreBean.class);
            if (!ValidateUtils.isEmptyValue(storeList)) {
                tv_store.setText("共选" + storeList.size() + "个店铺");
            }
            if (!ValidateUtils.isEmptyValue(storeList)) {
                int len = 0;
                for (StoryListBean.StoreBean bean : storeList) {

                    if (len != 0) {
                        storeIds += "," + bean.storeId;
                    } else {

                        storeIds += bean.storeId;
                    }

                    len++;
                }
            }
        }

        // A missing or empty duration leaves videoTime as it was.
        if (!TextUtils.isEmpty(time)) {
            videoTime = time;
        }
        // imgList is parsed as a JSON array of path strings.
        List<String> array = GsonUtils.parseJsonArray(imgList, String.class);
        et_title.setText(title);
        et_con.setText(content);

        if (!ValidateUtils.isEmptyValue(array)) {
            mediaList.addAll(array);
            // compressedVideoPath has not been set from the draft yet, so it still holds its
            // earlier value (null on the call from initData).
            mediaAdapter.setData(mediaList, compressedVideoPath);
        }

        // A draft video replaces any draft images: the list is cleared and holds only the video
        // path.
        if (!ValidateUtils.isEmptyValue(videoPath)) {
            compressedVideoPath = videoPath;
            mediaList.clear();
            mediaList.add(compressedVideoPath);
            mediaAdapter.setData(mediaList, compressedVideoPath);
        }

    }

    //处理传过来的图片相关
    private void handleIntentImages() {
        // Cover image and video extras are handled first, then any "imgPath" list is compressed
        // and appended.
        handleIntent(getIntent());

        if (!ValidateUtils.isEmptyValue(getIntent().getStringArrayListExtra("imgPath"))) {
            addImages(getIntent().getStringArrayListExtra("imgPath"));
        }
    }

    //添加图片
    public <T> void addImages(List<T> albumFiles) {

        // A new dialog is made per call; it is shown when compression starts and dismissed on
        // success or error.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        // The generic list lets callers pass either plain path strings or picker ImageItem
        // objects.
        ImageCompressUtils.compressItems(context, albumFiles, false, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> outputList) {
                loadingDialog.dismiss();
                // Compressed paths are appended, so each pick adds to the images already shown.
                mediaList.addAll(outputList);
                mediaAdapter.setData(mediaList, compressedVideoPath);
            }

            @Override
            public void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });


    }

    @Override
    protected void initListener() {
        //输入框上下滑动处理
        et_con.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.publish_et_con) {
                if (CommonUtils.isScrollable(et_con)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });


        mediaAdapter.setOnItemClickListener(position -> {
            //position == mediaAdapter.getData().size()  添加更多图片
            if (position == mediaAdapter.getData().size()) {
                // With a video chosen, tapping the add slot does nothing, keeping the list to one
                // video.
                if (TextUtils.isEmpty(compressedVideoPath)) {
                    ChoiceDialog choiceDialog = new ChoiceDialog(context, pickerOptions, which -> {
                        if (which == 0) {
                            Intent intent = new Intent(context, ShootActivity.class);
                            // The type extra is 0 when no media is chosen yet and 1 otherwise.
                            intent.putExtra("type", mediaAdapter.getData().size() <= 0 ? 0 : 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_down_to_up, 0);
                        } else if (which == 1) {
                            // Videos are offered in the picker only when the list is empty, and
                            // the limit fills up to nine items: with three chosen, six more may be
                            // picked.
                            ImagePicker.getInstance().setShowVideo(mediaAdapter.getData().size() <= 0);
                            ImagePicker.getInstance().setSelectLimit(9 - (mediaAdapter.getData().size()));
                            startActivityForResult(new Intent(context, ImageGridActivity.class), REQUEST_IMAGE_CODE);
                        }
                    });
                    choiceDialog.show();
                }
            } else {
                //有视频时点击直接播放视频
                if (ValidateUtils.isEmptyValue(mediaList) || !TextUtils.isEmpty(compressedVideoPath)) {
                    if (!TextUtils.isEmpty(compressedVideoPath)) {
                        Intent intent = new Intent(context, PreviewVideoActivity.class);
                        intent.putExtra("videoPath", compressedVideoPath);
                        startActivity(intent);
                        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                    }
                } else {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    // The cast requires the adapter's data list to be an ArrayList.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) mediaAdapter.getData());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                }
            }
        });

        // Deleting the video clears its path so the add slot opens the picker choice again.
        mediaAdapter.setOnDeleteListener(() -> compressedVideoPath = null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker result code
        if (requestCode == REQUEST_IMAGE_CODE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (data.hasExtra("extra_result_items")) {
                    Serializable object = data.getSerializableExtra("extra_result_items");
                    // Duration is in milliseconds and defaults to 0, which formats as "00:00:00".
                    long durationData = data.getLongExtra("extra_result_video_duration", 0);
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    // Formatting in GMT keeps the local time zone from shifting the duration;
                    // 75000 ms gives "00:01:15". Durations of 24 hours or more wrap around.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    videoTime = formatter.format(durationData);

                    try {
                        // The cast is unchecked; any exception in this block is printed and the
                        // result is ignored.
                        ArrayList<ImageItem> albumFiles = (ArrayList<ImageItem>) object;
                        if (!ValidateUtils.isEmptyValue(albumFiles)) {
                            // For a video result only the first picked item is used and routed
                            // through handleVideoPath.
                            if (data.getBooleanExtra("extra_result_video", false)) {
                                handleVideoPath(albumFiles.get(0).path);

                            } else {
                                addImages(albumFiles);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        } else if (requestCode == 0 && resultCode == 0 && data != null) {
            //选商品
            shopList = data.getStringExtra("ShopList");
            // Ids and label are reset before rebuilding, so an empty returned selection clears the
            // previous one.
            spuIds = "";
            tv_shop.setText("");
            if (!ValidateUtils.isEmptyValue(shopList)) {
                List<HomeBean.ShopInfoBean> ownList = GsonUtils.parseJsonArray(shopList, HomeBean.ShopInfoBean.class);
                if (!ValidateUtils.isEmptyValue(ownList)) {
                    spuIds = "";
                    int i = 0;
                    for (HomeBean.ShopInfoBean ownbean : ownList) {
                        if (i != 0) {
                            spuIds = spuIds + "," + ownbean.spuId;

                        } else {
                            spuIds = spuIds + ownbean.spuId;
                        }

                        i++;

                    }
                    // The label shows how many products were returned.
                    tv_shop.setText("共选" + ownList.size() + "件商品");
                }
            }
            //选店铺
            storyList = data.getStringExtra("StoryList");
            // Store ids and label are reset the same way before the returned list is parsed.
            storeIds = "";
            tv_store.setText("");
            if (!ValidateUtils.isEmptyValue(storyList)) {
                List<StoryListBean.StoreBean> storeList = GsonUtils.parseJsonArray(storyList, StoryListBean.StoreBean.class);
                if (!ValidateUtils.isEmptyValue(storeList)) {
                    storeIds = "";
                    int len = 0;
                    for (StoryListBean.StoreBean bean : storeList) {
                        if (len != 0) {
                            storeIds += "," + bean.storeId;

                        } else {
                            storeIds += bean.storeId;
                        }

                        len++;

                    }
                    // One store shows its name; two or more show the count.
                    if (storeList.size() == 1) {
                        tv_store.setText(storeList.get(0).storeName);

                    } else {
                        tv_store.setText("共选" + storeList.size() + "个店铺");
                    }
                }
            }
        }
    }

    @OnClick({R.id.publish_tv_address, R.id.publish_tv_shop, R.id.publish_tv_store, R.id.publish_tv_shop_name, R.id.publish_tv_store_name, R.id.publish_tv_address_name})
    public void onClick(View view) {
        // Both the row and its value label open the same chooser, passing the current JSON
        // selections; results come back through request code 0.
        switch (view.getId()) {
            case R.id.publish_tv_shop: //添加商品
            case R.id.publish_tv_shop_name:
                Intent intent1 = new Intent(context, RecommendActivity.class);
                intent1.putExtra("isFlag", true);
                intent1.putExtra("title", "推荐商品");
                intent1.putExtra("ShopList", shopList);
                intent1.putExtra("StoryList", storyList);
                startActivityForResult(intent1, 0);
                break;
            case R.id.publish_tv_store: //添加店铺
            case R.id.publish_tv_store_name: {
                Intent intent2 = new Intent(context, RecommendActivity.class);
                // This extra, and the lack of isFlag, is all that separates the store request from
                // the product request.
                intent2.putExtra("position", 1);
                intent2.putExtra("ShopList", shopList);
                intent2.putExtra("StoryList", storyList);
                startActivityForResult(intent2, 0);
                break;
            }
            case R.id.publish_tv_address: //添加位置
            case R.id.publish_tv_address_name:

                // No result is awaited; the chosen address arrives through result() on the event
                // bus.
                startActivity(new Intent(context, PublishAddressActivity.class));


                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents reuse handleIntent, so a newly captured video replaces the list and a cover
        // image is appended.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Draft intents are ignored here; drafts are only filled by fillDraft from initData.
        boolean isDraft2 = intent.getBooleanExtra("isDraft", false);
        //非草稿过来的
        if (!isDraft2) {
            coverImage = intent.getStringExtra("img");
            videoUrl = intent.getStringExtra("video");
            long durationData = intent.getLongExtra("duration", 0);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // videoTime is overwritten even when the intent carries no video, giving "00:00:00".
            videoTime = formatter.format(durationData);

            if (!TextUtils.isEmpty(videoUrl)) {
                handleVideoPath(videoUrl);
            }

            // The cover image is added like any picked image, through compression.
            if (!TextUtils.isEmpty(coverImage)) {
                List<String> paths = new ArrayList<>();
                paths.add(coverImage);
                addImages(paths);
            }
        }


    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @OnClick(R.id.publish_tv_sure)
    public void publish() {
        String title = et_title.getText().toString();
        String content = et_con.getText().toString();
        // The same presenter call serves saving; publish passes 0 where save passes 1, with
        // isDraft and articleId telling the presenter which draft, if any, this came from.
        presenter.publish(context, title, content, compressedVideoPath, mediaList, spuIds, storeIds, addressName, videoTime, 0, isDraft, articleId);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(value = "43")})
    public void result(UtilBean bean) {
        // Only events of type 2 set the address; other types on tag "43" are ignored.
        if (bean.type == 2) {
            addressName = bean.name;
            tv_address.setText(addressName);

        }
    }

    @OnClick(R.id.ll_save)
    public void save() {
        // The draft is saved only after the user confirms in the dialog.
        new HintDialog2(context, "确认保存内容至草稿箱?", (dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
                String title = et_title.getText().toString();
                String content = et_con.getText().toString();
                presenter.publish(context, title, content, compressedVideoPath, mediaList, spuIds, storeIds, addressName, videoTime, 1, isDraft, articleId);
            }

        }).show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected boolean useEventBus() {
        // Enables bus registration so result() receives address events.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        customhead.setLeftClickListener(view -> finish());

        // The list and adapter must exist before fillDraft or handleIntentImages run, since both
        // write into them.
        mediaList = new ArrayList<>();
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        mediaAdapter = new PublishImgAdapter(mediaList, compressedVideoPath);
        recyclerview.setAdapter(mediaAdapter);

        // Draft intents fill all fields from saved data; other intents only bring media from
        // capture or picking.
        if (getIntent() != null) {
            //草稿箱过来的
            isDraft = getIntent().getBooleanExtra("isDraft", false);
            if (isDraft) {
                fillDraft();
            } else {
                //非草稿箱过来
                handleIntentImages();
            }
        }
    }

    /**
     * Files over 6 MB are compressed into a new file; smaller
     * ones are used as they are.
     */
    public void handleVideoPath(String path) {

        LogUtil.logWarning("hehe", "  原始大小  " + FileSizeUtils.getFileSize(path, FileSizeUtils.SIZETYPE_MB));
        // Size is measured in MB: an 8 MB file is compressed into a new file, a 4 MB file is used
        // directly.
        if (FileSizeUtils.getFileSize(path, FileSizeUtils.SIZETYPE_MB) > 6) {    //大于六才压缩

            LoadingDialog loadingDialog = new LoadingDialog(context, false);
            // The output path is assigned before compression finishes; while it runs,
            // compressedVideoPath already names the output file.
            compressedVideoPath = FileUtils.generateVideoFilePath(context);
            // 1080 and 1920 are passed as the width and height limits along with the rate value;
            // progress updates are ignored.
            VideoCompressor.compress(path, compressedVideoPath, 1080, 1920, 2160000, new VideoCompressor.VideoCompressListener() {
                @Override
                public void onStart() {
                    loadingDialog.show();
                }

                @Override
                public void onComplete(boolean status) {
                    if (status) {
                        loadingDialog.dismiss();
                        mediaList.clear();
                        mediaList.add(compressedVideoPath);
                        // The compressed video becomes the only media entry, replacing any images.
                        mediaAdapter.setData(mediaList, compressedVideoPath);

                        LogUtil.logWarning("hehe", "  压缩后的大小  " + FileSizeUtils.getFileSize(compressedVideoPath, FileSizeUtils.SIZETYPE_MB));


                    } else {
                        // On failure the path is reset so the screen acts as if no video was
                        // chosen; the list is left unchanged.
                        compressedVideoPath = null;
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onProgress(float progress) {
                }
            });
        } else {
            // Small files are used in place, replacing any images in the list.
            compressedVideoPath = path;
            mediaList.clear();
            mediaList.add(compressedVideoPath);
            mediaAdapter.setData(mediaList, compressedVideoPath);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void onSuccess(T data, int action) {

    }

    @Override
    public void onError(ThdException e, int action) {
        // Errors reported with an action code are shown to the user as a short toast.
        ToastUtil.showShortSafe(e.message);
    }
}
