/*
 * Shows a user's page in the find section: a header name and avatar, follower and fans counts, an
 * action button, and two FindPublishFragment tabs. The userId extra decides whose page this is.
 * When it is 0, which is also the default when the extra is absent, the page shows the logged-in
 * user's own profile; this changes the tab titles, the button (edit profile instead of follow or
 * unfollow) and whether header taps navigate. Counts are requested through
 * FindPresenter.loadArticleCount and arrive in onSuccess under request code 15. A follow change
 * arrives under code 14, and a successful follow change or a bus event tagged "48" reloads the
 * counts.
 */
package com.galbevex.swy.ui.find.findhome;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.ArticleCountBean;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.FansActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

public class FindHomeActivity extends BaseActivity<FindContract.FindView, FindPresenter> implements FindContract.FindView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.user_photo)
    RoundedImageView user_photo;
    @BindView(R.id.edit_userInfo)
    TextView edit_userInfo;
    @BindView(R.id.focus_num) TextView focus_num;
    @BindView(R.id.fans_num) TextView fans_num;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * A value of 0 means the logged-in user's own page, and every branch below tests against it.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_home;
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

   /**
    * Both come from the intent; when both are empty, showProfile falls back to the logged-in
    * user's stored name and avatar.
    */
   private String nickname,head;
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        // These extras must be read before showProfile and initTabs, which both use them.
        userId = getIntent().getIntExtra("userId", 0);
        nickname=getIntent().getStringExtra("nickname");
        head=getIntent().getStringExtra("headImg");
        showProfile();
        initTabs();
    }

    private void showProfile() {
        // Without a passed user, show the logged-in user's own profile
        if(ValidateUtils.isEmptyValue(head)&&ValidateUtils.isEmptyValue(nickname)){
            // Uses the user name when the nickname is empty.
            customhead.setText(ValidateUtils.isEmptyValue(UserManager.getNickname())?UserManager.getUserName():UserManager.getNickname());
            GlideImageUtils.loadImageWithPlaceholder(user_photo, UserManager.getHeadImg(), R.drawable.default_user_head);
        }else{
            customhead.setText(nickname);
            GlideImageUtils.loadImageWithPlaceholder(user_photo,head, R.drawable.default_user_head);
        }
        // This is the first count request; later reloads come from a follow change or from the bus
        // event.
        loadData(true);
    }

    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = {"发布", "赞过"};
        // Only the first title differs between the two cases; both tabs get the same userId and
        // differ by the first argument, 0 or 1.
        if (userId == 0) {
            titles = new String[]{"我发布的", "赞过"};
        }
        fragments.add(FindPublishFragment.newInstance(0, userId));
        fragments.add(FindPublishFragment.newInstance(1, userId));
        tablayout.setViewPager(viewPager, titles, this, fragments);
    }

    @Override
    protected void loadData(boolean showLoadSir) {
        // Passes the loading flag up to the base class, then asks for the counts of userId, where
        // 0 stands for the logged-in user.
        super.loadData(showLoadSir);
        presenter.loadArticleCount(context, userId);
    }

    @Override
    public <T> void onSuccess(T result, int requestCode) {
        switch (requestCode) {
            // article counts of the user
            case 15:
                ArticleCountBean bean = (ArticleCountBean) result;
                // An empty bean leaves the counts and the button exactly as they were.
                if (!ValidateUtils.isEmptyValue(bean)) {
                    focus_num.setText(bean.followerCount + "");
                    fans_num.setText(bean.fansCount + "");
                    edit_userInfo.setVisibility(View.VISIBLE);
                    if (userId == 0) {
                        edit_userInfo.setText("编辑资料");
                        edit_userInfo.setBackgroundResource(R.drawable.rounded_15_dddddd_white_bg);
                        // On one's own page the button opens account settings, and only when the
                        // user is logged in.
                        edit_userInfo.setOnClickListener(view -> CommonUtils.startActivityIfLogin(context, AccountActivity.class));
                    } else {
                        // Only isFollowed == 1 shows the followed state; any other value shows the
                        // follow button.
                        if (bean.isFollowed == 1) {
                            edit_userInfo.setText("已关注");
                            edit_userInfo.setTextColor(context.getResources().getColor(R.color.color_666));
                            edit_userInfo.setBackgroundResource(R.drawable.rounded_15_ccc_no_bg);
                        } else {
                            edit_userInfo.setText("关注");
                            edit_userInfo.setTextColor(context.getResources().getColor(R.color.white));
                            edit_userInfo.setBackgroundResource(R.drawable.rounded_15_no_primary_bg);
                        }
                        // The requested state is read from the current label, not from the bean.
                        // For example: isFollowed 0 shows "关注", a tap sends 1, a true result under
                        // code 14 reloads the counts, and isFollowed 1 then shows "已关注", whose
                        // next tap sends 0.
                        edit_userInfo.setOnClickListener(view -> presenter.setFollowState(context, userId, "关注".equals(edit_userInfo.getText().toString()) ? 1 : 0));
                    }
                }
                break;
            // result of following or unfollowing
            case 14:
                Boolean aBoolean = (Boolean) result;
                // Only a true result reloads; false leaves the button label unchanged.
                if (aBoolean) {
                    loadData(true);
                }
                break;
        }
    }

    @Override
    public void onError(ThdException e, int requestCode) {

    }

    @Override
    public void onError(ThdException e) {

    }

    @OnClick({R.id.user_photo, R.id.rl_focus, R.id.rl_fans})
    public void onViewClicked(View view) {
        // Header taps navigate only on one's own page, and on another user's page they are
        // ignored.
        if (userId != 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_photo:
                CommonUtils.startActivityIfLogin(context, AccountActivity.class);
                break;
            case R.id.rl_focus:
                if (UserManager.isLoggedIn()) {
                    // The follow list opens CollectActivity with index 2 for logged-in users;
                    // otherwise the login screen opens.
                    Intent intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 2);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_fans:
                CommonUtils.startActivityIfLogin(context, FansActivity.class);
                break;
        }
    }

    /**
     * Any post under tag "48" reloads the counts on the main thread, whatever string it carries.
     */
    @Subscribe(tags = {@Tag("48")}, thread = EventThread.MAIN_THREAD)
    public void refreshFindHome(String data) {
        loadData(true);
    }
}
