/*
 * Shows a tabbed feed page whose tabs come from the presenter, plus a publish dialog that leads to
 * shooting or picking media. onRetry, also used for the first load, shows the loading state and
 * asks the presenter for tabs. The answer reaches onSuccess with data type 0, which builds one
 * child fragment per tab bean, appends a poster page, installs the pager adapter and only then
 * calls setupTabs to style the headers. The publish dialog sends taps through login and
 * runtime-permission checks before opening the shooting screen or the image picker; the picker's
 * result comes back through onActivityResult and is forwarded to PublishActivity. The status bar
 * is reapplied whenever the fragment becomes visible again.
 */
package com.galbevex.swy.ui.find;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.FindTabBean;
import com.galbevex.swy.ui.find.child.FindChildFragment;
import com.galbevex.swy.ui.find.child.FindPosterFragment;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.publish.PublishActivity;
import com.galbevex.swy.ui.publish.ShootActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyFindCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.tablayout.TabLayout;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseMvpFragment<FindContract.FindView, FindPresenter> implements FindContract.FindView {


    /**
     * Request code given to startActivityForResult for the image picker; onActivityResult only
     * acts on results that carry this code.
     */
    private static final int IMAGE_REQUEST_CODE = 9876;

    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.find_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.find_viewpager)
    ViewPager viewPager;
    @BindView(R.id.user_photo)
    RoundedImageView user_photo;

    /**
     * Area id and name sent with every tab request from onRetry; both start empty.
     */
    private String areaId = "";
    private String areaName = "";
    /**
     * Header titles, index-aligned with the pager's fragment list; a new list is built on each
     * successful load and read by setupTabs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Scratch reference to the text view that updateTabStyle is styling at the moment.
     */
    private TextView selectedTabText;

    /**
     * Dialog opened by addFind; the click handlers dismiss it through this field, and each open
     * replaces the reference with a new dialog.
     */
    private ChoiceDialog publishDialog;

    //创建标签
    private void setupTabs() {
        // Linking the tab layout to the pager creates one tab per adapter page, so this has to run
        // after setAdapter in onSuccess; tabTitles has the same size as the page list, so get(i)
        // below matches each tab.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets a custom header layout whose text view is filled from tabTitles
                // and given its starting style: the first tab bold in the primary colour, every
                // other tab normal in the half colour.
                tab.setCustomView(R.layout.layout_tab_text);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_text)).setText(tabTitles.get(i));
                //设置第一个tab为选中状态
                if (i == 0) {
                    updateTabStyle(tabLayout.getTabAt(i), true);
                } else {
                    updateTabStyle(tabLayout.getTabAt(i), false);
                }
            }

        }
        //选中
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectListener() {
            // Both selection and deselection post their style change 146 ms later through a new
            // Handler on the current thread's looper, so the restyle runs after this listener
            // returns instead of inside it.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the selected page index in the shared CommonUtils.selectedTabPosition field.
                CommonUtils.selectedTabPosition = tab.getPosition();
                //展示的时候
                new Handler().postDelayed(() -> updateTabStyle(tab, true), 146);
            }

            //未选中
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                new Handler().postDelayed(() -> updateTabStyle(tab, false), 146);
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Reapplies the hosting activity's status bar style; called when the fragment is shown again,
     * or resumed while visible.
     */
    private void applyStatusBar() {
        StatusBarUtils.setStatusBar(getActivity());
    }

    /**
     * Inflates a fresh publish layout on every open. The close button only dismisses; shoot and
     * photo first pass the click throttle, send logged-out users to LoginActivity, and otherwise
     * request runtime permissions before acting.
     */
    @OnClick(R.id.find_dragfloat)
    public void addFind() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_publish, null, false);
        CommonViewHolder viewHolder = new CommonViewHolder(contentView);
        // The lambdas read publishDialog when they are clicked, not when they are set, so they
        // reach the dialog assigned further down even though it does not exist yet here.
        viewHolder.setOnClickListener(R.id.publish_dis, p -> publishDialog.dismiss());
        viewHolder.setOnClickListener(R.id.publish_shoot, p -> {
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()){
                    // Camera, both storage permissions and audio recording are requested together.
                    // On grant the dialog closes and the shooting screen opens with a slide-up
                    // transition; on denial a toast appears, and if a permission is permanently
                    // denied the app's permission settings screen is opened.
                    AndPermission.with(FindFragment.this).runtime().permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
                            , "android.permission.RECORD_AUDIO").onGranted(permissions -> {
                        publishDialog.dismiss();
                        CommonUtils.startActivityIfLogin(context, ShootActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_down_to_up, 0);
                    }).onDenied(permissionsj -> {
                        ToastUtil.showShortSafe("\u7531\u4e8e\u60a8\u7981\u6b62\u4e86\u4f7f\u7528\u62cd\u6444\u6240\u9700\u6743\u9650,\u65e0\u6cd5\u8fdb\u884c\u62cd\u6444");
                        if (AndPermission.hasAlwaysDeniedPermission(FindFragment.this, permissionsj)) {
                            AndPermission.with(FindFragment.this).runtime().setting().start(0);
                        }
                    }).start();
                }else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        viewHolder.setOnClickListener(R.id.publish_photo, p -> {
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()){
                    // Only the storage group is needed to pick media. On grant the shared
                    // ImagePicker instance is set to include videos and to allow up to nine items,
                    // so those settings stay on that instance, and the picker grid is started for
                    // a result.
                    AndPermission.with(FindFragment.this).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).onGranted(permissions -> {
                        publishDialog.dismiss();
                        ImagePicker.getInstance().setShowVideo(true);
                        ImagePicker.getInstance().setSelectLimit(9);
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    }).onDenied(permissionsj -> {
                        ToastUtil.showShortSafe("\u7531\u4e8e\u60a8\u7981\u6b62\u4e86\u8bfb\u53d6\u6743\u9650,\u65e0\u6cd5\u9009\u62e9\u56fe\u7247");
                        if (AndPermission.hasAlwaysDeniedPermission(FindFragment.this, permissionsj)) {
                            AndPermission.with(FindFragment.this).runtime().setting().start(0);
                        }
                    }).start();
                }else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        publishDialog = new ChoiceDialog(context, contentView);
        publishDialog.show();
    }

    /**
     * The first load reuses onRetry, so the first request and a retry both show the loading state
     * before the request.
     */
    @Override
    protected void initData2() {
        onRetry();
    }

    @Override
    protected void onRetry() {
        showLoading();
        // onSuccess handles only data type 0, which it treats as the tab list.
        presenter.loadFindTabs(context,areaId, areaName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with the picker's items result code are handled; cancelled or other
        // results pass through with no effect.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && data.hasExtra("extra_result_items")) {
                Serializable folders = data.getSerializableExtra("extra_result_items");
                // The unchecked cast and anything after it sit inside the catch, so a bad extra is
                // only logged and the user stays on this screen.
                try {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) folders;
                    // An empty selection starts nothing.
                    if (!ValidateUtils.isEmptyValue(images)) {
                        Intent intent = new Intent(context, PublishActivity.class);
                        // When the picker reports a video, only the first item's path and its
                        // duration (default 0) are sent. Otherwise every path goes into imgPath;
                        // for example, three photos give a list of three paths.
                        boolean isVideo = data.getBooleanExtra("extra_result_video", false);
                        if (isVideo) {
                            //选择的是视频
                            intent.putExtra("video", images.get(0).path);
                            intent.putExtra("duration", data.getLongExtra("extra_result_video_duration", 0));
                        } else {
                            ArrayList<String> imgPath = new ArrayList<>();
                            for (ImageItem imageItem : images) {
                                imgPath.add(imageItem.path);
                            }
                            intent.putStringArrayListExtra("imgPath", imgPath);
                        }
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A fragment switched with show and hide does not get onResume, so the status bar is also
     * reapplied here when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden, so resuming behind another page leaves
        // the status bar alone.
        if (isVisible()) {
            applyStatusBar();
        }
    }

    /**
     * The search text opens search for anyone, while the avatar goes through startActivityIfLogin.
     */
    @OnClick({R.id.tv_search, R.id.user_photo})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.user_photo:
                CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * Ignores the options passed in and always registers the load-state overlay with true and the
     * find_linear container.
     */
    @Override
    protected void setLoadSirOptions(Object... options) {
        super.setLoadSirOptions(true, R.id.find_linear);
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void onViewInit() {

    }

    /**
     * Sizes the status bar spacer and loads the avatar, using the logged-in or logged-out default
     * head as the placeholder.
     */
    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        GlideImageUtils.loadImageWithPlaceholder(user_photo, UserManager.getHeadImg()
                , UserManager.isLoggedIn() ? R.drawable.default_user_head : R.drawable.default_user_head_unlogin);
    }

    @Override
    public <T> void onSuccess(T data, int dateType) {
        switch (dateType) {
            // Hands the list to showListCallback with EmptyFindCallback as the empty state, then
            // builds one child fragment per bean together with its index; a null bean is replaced
            // by an empty FindTabBean.
            case 0:
                List<FindTabBean> tabBeans = (List<FindTabBean>) data;
                //空页面
                showListCallback(tabBeans, EmptyFindCallback.class);
                ArrayList<Fragment> fragments = new ArrayList<>();
                // A new list is made so titles from an earlier load do not pile up.
                tabTitles = new ArrayList<>();
                for (int i = 0; i < tabBeans.size(); i++) {
                    tabTitles.add(tabBeans.get(i).title);
                    fragments.add(FindChildFragment.newInstance(tabBeans.get(i) == null ? new FindTabBean() : tabBeans.get(i), i));
                }
                // The poster page is always appended last, so the pager holds one more page than
                // there are tab beans.
                tabTitles.add("\u9080\u8bf7\u6d77\u62a5");
                fragments.add(FindPosterFragment.newInstance(""));
                // The limit equals the number of tab beans. With n beans the pager has n+1 pages,
                // so every page stays alive once created: for example, 3 beans give 4 pages with
                // limit 3. A count of zero is raised by ViewPager to its default of 1.
                viewPager.setOffscreenPageLimit(tabBeans.size());
                viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
                setupTabs();
                break;
        }
    }

    /**
     * The tab must already carry the custom view set in setupTabs. Selected means bold, selected
     * state and the primary colour; unselected means normal weight, no selection and the half
     * colour.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {
        selectedTabText = ((TextView) tab.getCustomView().findViewById(R.id.tab_item_text));
        if (isSelect) {
            selectedTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            selectedTabText.setSelected(true);
            selectedTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            selectedTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            selectedTabText.setSelected(false);
            selectedTabText.setTextColor(getResources().getColor(R.color.colorPrimaryHalf));
        }
    }

    /**
     * Shows the error message as a toast and then the error state, from which onRetry can repeat
     * the request.
     */
    @Override
    public void onError(ThdException e, int dateType) {
        ToastUtil.showShortSafe(e.message);
        showError();
    }

    @Override
    public void onError(ThdException e) {
    }
}
