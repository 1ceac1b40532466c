/*
 * Shows a store's photos as tabs, with one tab and one PhotoFragment per photo group. initView
 * reads the store id from the intent, shows the loading page and asks PlacePresenter for the
 * groups. onSuccess fills photoNames and fragments in the same order, so tab i shows fragment i,
 * and hands both lists to the sliding tab bar together with the view pager. A missing or empty
 * group list shows the empty page, and the two-argument onError shows the error page.
 */
package com.galbevex.swy.ui.photo;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.PlacePhotoBean;
import com.galbevex.swy.ui.place.PlaceContract;
import com.galbevex.swy.ui.place.PlacePresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AllPhotoActivity extends BaseActivity<PlaceContract.View2, PlacePresenter> implements PlaceContract.View2 {

    private int storeId;
    @BindView(R.id.allphoto_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private List<String> photoNames = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allphoto;
    }

    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.allphoto_linear);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // A missing extra yields 0, and 0 is still sent to the presenter.
        storeId = getIntent().getIntExtra("storeId", 0);
        showLoading();
        presenter.loadPlacePhotos(context, storeId);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }

    @Override
    public <T> void onSuccess(T bean, int type) {
        // The type argument is ignored and the bean is cast directly, so the presenter must
        // deliver a PlacePhotoBean here.
        PlacePhotoBean photoBean = (PlacePhotoBean) bean;
        if (photoBean.records != null && photoBean.records.size() > 0) {
            for (int i = 0; i < photoBean.records.size(); i++) {
                photoNames.add(photoBean.records.get(i).name);
                // Each fragment receives its own group's image list and its tab index.
                fragments.add(PhotoFragment.newInstance(photoBean.records.get(i).imgs, i));
            }
            sliding.setViewPager(viewPager, photoNames.toArray(new String[photoNames.size()]), this, fragments);
            showSuccess();
        } else {
            showEmpty();
        }
    }

    @Override
    protected PlacePresenter createPresenter() {
        return new PlacePresenter();
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int type) {
        // Only this two-argument form changes the page; the one-argument onError above does
        // nothing.
        showError();
    }
}
