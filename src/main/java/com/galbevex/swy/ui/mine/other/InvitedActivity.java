/*
 * Shows the users invited by one account, split into three tabs. initData sets up the window and
 * header and then calls loadInviteCounts. Its success callback passes the three totals to
 * setupTabs, which creates one InvitedFragment per invite type ("0", "1", "2") and titles each tab
 * with its count. The account comes from the "userId" intent extra, read the same way for the
 * count request and for every fragment, so all of them query the same user. An event tagged "60"
 * later switches the pager to the third tab.
 */
package com.galbevex.swy.ui.mine.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InvitedUserBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts three InvitedFragment tabs for one user. Their titles carry counts fetched once in
 * loadInviteCounts, so the tabs exist only after that request succeeds with data.
 */
public class InvitedActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited;
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for events tagged "60" and ignores the payload; index 2 is the "推荐"
     * tab built with invite type "2".
     */
    @Subscribe(tags = {
            @Tag("60")
    }, thread = EventThread.MAIN_THREAD
    )
    public void refreshResult(String result) {
        viewPager.setCurrentItem(2);
    }

    // Requests a single record only to obtain the counts shown in the tab titles
    public void loadInviteCounts() {
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageIndex);
        map.put("invitedtype", 0);
        map.put("size", 1);
        // Without a "userId" extra this falls back to UserManager.getUserId(); setupTabs repeats
        // the same lookup for each fragment.
        map.put("userId", getIntent().getIntExtra("userId", UserManager.getUserId()));
        RetrofitManager.getInstance().createService().queryInvitedUserPage(map).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<InvitedUserBean>>(null,context) {
            @Override
            protected void onSuccess(BaseBean<InvitedUserBean> baseBean) {
                // With null data only the server message is shown and setupTabs never runs, so the
                // pager stays without pages.
                if (baseBean.data != null) {
                    InvitedUserBean invitedUserBean = baseBean.data;
                    setupTabs(invitedUserBean.getTotalALlUserIdsNum(), invitedUserBean.getDirectorUserIdsNum(), invitedUserBean.getIndirectUserIdsNum());
                } else {
                    ToastUtil.showShort(baseBean.msg);
                }
            }

            @Override
            protected void onFailure(ThdException e) {
                ToastUtil.showShort(e.message);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setText("已邀用户");
        loadInviteCounts();
    }


    private void setupTabs(int all, int direct, int indirect) {
        ArrayList<Fragment> list=new ArrayList<>();
        list.add(InvitedFragment.newInstance("全部","0",getIntent().getIntExtra("userId", UserManager.getUserId())));
        list.add(InvitedFragment.newInstance("直邀","1",getIntent().getIntExtra("userId", UserManager.getUserId())));
        list.add(InvitedFragment.newInstance("推荐","2",getIntent().getIntExtra("userId", UserManager.getUserId())));
        // Counts are appended to the labels, e.g. all=12, direct=5, indirect=7 gives "全部(12)",
        // "直邀(5)" and "推荐(7)".
        String[] titles={"全部("+all+")","直邀("+direct+")","推荐("+indirect+")"};
        sliding.setViewPager(viewPager, titles,this,list);
        // A limit of 3 covers both neighbours of any of the three pages, so every fragment and its
        // loaded list is kept while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // The "index" extra selects the starting tab and defaults to 0; it needs to be 0, 1 or 2
        // to match a created tab.
        sliding.setCurrentTab(getIntent().getIntExtra("index",0));
    }
}
