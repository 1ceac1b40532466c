/*
 * Lets the user rate each goods item and the store items of one order, attach photos to a goods
 * item, and submit it all. initView reads the order number and goods type from the launching
 * Intent and asks the presenter for the evaluation info. showResult with tag 1 builds per-goods
 * state and one rating row per store item; tag 2 means the submission succeeded, so it closes the
 * activities registered for finishing and opens the completion screen. Photo picking runs through
 * a choice dialog, then onActivityResult, then uploadSelectedImages, which compresses the images
 * and attaches them to the goods item at currentPosition.
 */
package com.galbevex.swy.ui.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.EvaluateEntity;
import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;
import com.galbevex.swy.utils.CameraUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.EvaluateListView;
import com.galbevex.swy.view.RatingBar;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EvaluateActivity extends BaseActivity<EvaluateContract.EvaluateView, EvaluatePresenter>
        implements EvaluateContract.EvaluateView {

    /**
     * Request code for results from the image grid, so onActivityResult can tell them apart from
     * camera results.
     */
    private static final int REQUEST_CODE_PICK_IMAGES = 1234;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.evaluate_linearshop)
    LinearLayout linear_shop;
    @BindView(R.id.evaluate_linearstore)
    LinearLayout linear_store;
    @BindView(R.id.evaluate_text)
    TextView tv_text;
    @BindView(R.id.evaluate_listview)
    EvaluateListView evaListView;
    private List<EvaluateEntity.ShopsCon> shopsConList = new ArrayList<>();
    private List<EvaluateEntity.StoresCon> storesConList = new ArrayList<>();
    private EvaluateEntity evaluateEntity = new EvaluateEntity();
    /**
     * Keyed by goods index. It stays null until setupEvaluateViews receives a non-null goods list,
     * and each list starts with one empty-string entry.
     */
    private HashMap<Integer, List<String>> imagePathMap; //  存放每个商品选中的图片
    /**
     * Index of the goods item whose photo action was last tapped. It is read again only when the
     * compressed images come back, so it must not change between the tap and the result.
     */
    private int currentPosition;
    private String orderNo;
    private int goodsType;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true, R.id.evaluate_scrollview);
    }

    @Override
    protected void initView() {
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        orderNo = getIntent().getStringExtra("orderNo");
        // Falls back to 1 when the Intent carries no goods type; the value is copied into the
        // submitted entity.
        goodsType = getIntent().getIntExtra("goodsType", 1);
        refreshData();
    }

    /**
     * Compresses the paths and inserts the results at index 0 of both the ShopsCon image list and
     * the imagePathMap list for currentPosition, then refreshes that item's tags. Because the
     * results are inserted at the front, the initial empty-string entry stays last. This relies on
     * imagePathMap having been filled by setupEvaluateViews. A new LoadingDialog is created on
     * every call and is dismissed on both success and error.
     */
    public void uploadSelectedImages(List<String> pathList) {
        loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, pathList, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> path) {
                shopsConList.get(currentPosition).imagePathList.addAll(0, path);
                imagePathMap.get(currentPosition).addAll(0, path);
                evaListView.refreshTags(currentPosition);
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                loadingDialog.show();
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
        customhead.setLeftClickListener(v -> finish());
        // The right button is only made visible after the info loads (showResult tag 1). It fills
        // evaluateEntity just before submitting, so ratings changed up to the moment of the tap
        // are included.
        customhead.setRightClickListener3(v -> {
            evaluateEntity.goodsType = goodsType;
            evaluateEntity.storeEvaluate = storesConList;
            evaluateEntity.spuEvaluateList = evaListView.getData();   //  提交评价
            presenter.submitEvaluate(context, evaluateEntity);
        });

        evaListView.setOnEvaluatesListener(position -> {
            currentPosition = position;
            // which 0 opens the camera and which 1 opens the image grid; any other value does
            // nothing.
            new ChoiceDialog(context, UiConstants.PHOTO_CHOICE_NAMES, which -> {
                //  拍照或者相册选择
                if (which == 0) {
                    CameraUtils.openCamera((Activity) context); // 打开相机
                } else if (which == 1) {
                    Intent intent = new Intent(context, ImageGridActivity.class); // 打开相册
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGES);
                }
            }).show();
        });
    }

    /**
     * 【接收相册和相机的回调结果】
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  相册多选结果
        if (requestCode == REQUEST_CODE_PICK_IMAGES
                && resultCode == ImagePicker.RESULT_CODE_ITEMS
                && data != null) {
            // A result is accepted only when the request code, ImagePicker.RESULT_CODE_ITEMS and
            // non-null data all match. If the extra is not an ArrayList, the cast throws, and the
            // exception is caught and only logged. An empty selection uploads nothing.
            if (data.hasExtra("extra_result_items")) {
                Serializable serializable = data.getSerializableExtra("extra_result_items");
                if (serializable != null) {
                    try {
                        ArrayList<ImageItem> selectedList = (ArrayList<ImageItem>) serializable;
                        if (selectedList != null && !selectedList.isEmpty()) {
                            List<String> imagePathList = new ArrayList<>();
                            for (ImageItem image : selectedList) {
                                imagePathList.add(image.path);
                            }
                            uploadSelectedImages(imagePathList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == CameraUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            //  拍照结果
            String photoPath = CameraUtils.cameraPath;
            // The camera branch takes its path from the static CameraUtils.cameraPath rather than
            // from the Intent, and wraps it in a one-element list.
            if (photoPath != null) {
                uploadSelectedImages(Arrays.asList(photoPath));
            }
        }
    }


    @Override
    protected void refreshData() {
        // The loading state shown here is replaced by showSuccess or showError once the presenter
        // reports back.
        showLoading();
        presenter.loadEvaluatesInfo(context, orderNo);
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    /**
     * For 3 goods, this builds imagePathMap {0:[""], 1:[""], 2:[""]} and appends three empty
     * ShopsCon entries, so map keys and list indexes line up with the positions passed to the
     * evaluates listener.
     */
    private void setupEvaluateViews(List<EvaluatesInfoBean.EvaShopsBean> evaShopsBeanList,
                                    List<EvaluatesInfoBean.EvaStoreBean> evaStoreBeanList) {
        //  商品评价
        if (evaShopsBeanList != null) {
            //  初始化每个商品的图片列表
            imagePathMap = new HashMap<>();
            for (int i = 0; i < evaShopsBeanList.size(); i++) {
                List<String> imagePathList = new ArrayList<>();
                imagePathList.add("");
                imagePathMap.put(i, imagePathList);
                shopsConList.add(new EvaluateEntity.ShopsCon());
            }

            evaListView.setData(evaShopsBeanList, imagePathMap, shopsConList);
        }

        //  添加商店评价
        if (evaStoreBeanList != null) {
            for (int i = 0; i < evaStoreBeanList.size(); i++) {
                // Each store item's rating listener writes into the StoresCon bean that the lambda
                // captures. That bean lives in storesConList, the list that gets submitted, so no
                // read-back from the views is needed.
                View view = LayoutInflater.from(context).inflate(R.layout.item_evastore, null, false);
                TextView tv_type = view.findViewById(R.id.evastore_type);
                RatingBar mRatingBar = view.findViewById(R.id.evastore_rating);
                tv_type.setText(evaStoreBeanList.get(i).evaluateConfigName);
                linear_store.addView(view);

                EvaluateEntity.StoresCon bean = new EvaluateEntity.StoresCon();
                bean.itemId = evaStoreBeanList.get(i).evaluateConfigId;
                mRatingBar.setOnRatingChangeListener(grade -> bean.grade = grade);
                storesConList.add(bean);
            }
        } else {
            // When there is no store list, the text view is hidden and no rows are added.
            tv_text.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void showResult(T data, int tag) {
        // Tag 1 is the loaded evaluation info and tag 2 is a successful submission. A null info
        // bean shows the error state.
        if (tag == 1) {
            EvaluatesInfoBean bean = (EvaluatesInfoBean) data;
            if (bean != null) {
                customhead.setRightVis(true);
                evaluateEntity.setInfo(bean);
                setupEvaluateViews(bean.goodsEvaluateList, bean.storeEvaluatesList);
                showSuccess();
            } else {
                showError();
            }
        } else if (tag == 2) {
            App.getInstance().finishAllFinishingActivities();
            startActivity(new Intent(context, EvaluateWinActivity.class));
        }
    }

    @Override
    public void showError(ThdException e, int tag) {
        // Only a tag 1 failure switches the page to its error state; the toast is shown for every
        // tag.
        if (tag == 1) showError();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {


    }
}
