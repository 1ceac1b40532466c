/*
 * Lists material categories as tabs, each tab holding a MaterialCenterFragment for one category
 * id. initView fetches the enabled categories; on success it fills titles and fragments in the
 * same order, installs the pager adapter, and only then builds the tabs. That order matters
 * because initTabs reads tabs created from that adapter and indexes titles by tab position.
 * Selecting a tab restyles its text in bold primary colour and records the position in
 * CommonUtils. The header's right text opens the downloaded-files screen, and tapping search opens
 * SearchWLActivity.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerMaterialCategoryBean;
import com.galbevex.swy.ui.search.SearchWLActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyFileCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.tablayout.TabLayout;
import com.galbevex.wxcameraview.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MaterialCenterActivity extends BaseActivity {

    @BindView(R.id.activity_material_center_custom_head)
    CustomHeadLayout headLayout;
    @BindView(R.id.activity_material_center_search)
    TextView search;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Filled in onSuccess in category order; initTabs reads titles.get(i) for tab i, so each tab
     * needs a matching entry.
     */
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Reused by each updateTabStyle call, so it holds only the text view of the last tab styled.
     */
    private TextView tabTextView;


    private void initTabs() {
        //设置TabLayout
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Every tab gets the custom layout here, and updateTabStyle depends on it.
                tab.setCustomView(R.layout.layout_tab_text);

                TextView textTabView = tab.getCustomView().findViewById(R.id.tab_item_text);
                textTabView.setText(titles.get(i));
                //设置第一个tab的TabItem为选中样
                if (i == 0) {
                    updateTabStyle(tabLayout.getTabAt(i), true);
                } else {
                    updateTabStyle(tabLayout.getTabAt(i), false);
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The selected tab's position is stored in CommonUtils.selectedTabPosition.
                CommonUtils.selectedTabPosition = tab.getPosition();
                // The style change is posted on a Handler for the current thread's looper and runs
                // 146 ms later instead of at once; unselecting uses the same delay.
                new Handler().postDelayed(() -> updateTabStyle(tab, true),146);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                new Handler().postDelayed(() -> updateTabStyle(tab, false),146);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_center;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        headLayout.setText("物料中心");
        headLayout.setRightVis(true);
        headLayout.setRightText("已下载");
        headLayout.setLeftClickListener(v -> finish());
        headLayout.setRightClickListener3(new CustomHeadLayout.OnRightClickListener3() {
            @Override
            public void onRightTextClick(View v) {
                startActivity(new Intent(context, MaterialDownloadActivity.class));
            }
        });

        // The tabs only exist after this request succeeds; on failure none are built.
        RetrofitManager.getInstance().createService().queryEnableMaterialCategoryList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<PartnerMaterialCategoryBean>>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<PartnerMaterialCategoryBean>> bean) {
                        List<PartnerMaterialCategoryBean> result = bean.data;
                        // A null data list returns here, before the empty-data check and before
                        // any tab is built.
                        if (result == null) {
                            return;
                        }

                        //判断是否没有数据,设置显示不同的加载页面
                        showCallbackIfNoData(result, EmptyFileCallback.class);

                        ArrayList<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < bean.data.size(); i++) {
                            titles.add(bean.data.get(i).getMaterialsCategoryName());
                            fragmentList.add(MaterialCenterFragment.newInstance(bean.data.get(i).getMaterialsCategoryId()));
                        }

                        // The limit equals the category count, so every category page stays alive
                        // once it has been created.
                        viewPager.setOffscreenPageLimit(bean.data.size());

                        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles));

                        initTabs();
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });

        search.setOnClickListener(v -> {
            startActivity(new Intent(context, SearchWLActivity.class));
        });
    }

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.activity_material_center_search)
    public boolean keyboard(int actionId) {

        // Only the search action is consumed: it logs the trimmed text and resets the inherited
        // pageIndex to 1. Any other action returns false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Logger.log(search.getText().toString().trim());

            // 重置页码
            pageIndex = 1;

            return true;
        }
        return false;
    }

    @Override
    protected void setLoadParams(Object... args) {
        // Whatever args are passed in, the base always receives true and the load_sir_root id.
        super.setLoadParams(true, R.id.load_sir_root);
    }

    /**
     * 更新Tab的样式
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean ifCurrentPager) {
        // The tab must carry the layout_tab_text custom view set in initTabs, or this line
        // throws.
        tabTextView = tab.getCustomView().findViewById(R.id.tab_item_text);
        // Selected tabs get bold text, the selected state and colorPrimary; other tabs revert to
        // normal text, the unselected state and color_333.
        if (ifCurrentPager) {
            //选中加粗
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView.setSelected(true);
            tabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            //默认正常
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTextView.setSelected(false);
            tabTextView.setTextColor(getResources().getColor(R.color.color_333));
        }
    }

}
