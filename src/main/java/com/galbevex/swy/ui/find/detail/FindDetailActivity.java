/*
 * Shows one article's detail screen. loadData asks the presenter for the article, which comes back
 * to onSuccess with status 2, and for the first page of comments, which comes back with status 5;
 * these fill the header, the adapter and the web view, and pageLoaded is set only when the web
 * view reports that its HTML has finished. A like or collect tap flips the icon at once, then
 * pushes into a PublishSubject whether the icon now differs from the last known server state; the
 * throttled subscriber flips that state and calls the presenter's toggle. Tag 12 bus events reload
 * the comments, and leaving the screen posts tags 9 and 24.
 */
package com.galbevex.swy.ui.find.detail;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.ui.find.adapter.FindDetailAdapter;
import com.galbevex.swy.ui.find.comment.CommentActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 发现详情
 */
public class FindDetailActivity extends BaseActivity implements FindContract.FindView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.findd_head_title)
    TextView tv_title;
    @BindView(R.id.findd_head_userhead)
    RoundedImageView iv_userhead;
    @BindView(R.id.findd_head_username)
    TextView tv_username;
    @BindView(R.id.findd_head_time)
    TextView tv_time;
    @BindView(R.id.findd_head_likenum)
    TextView tv_likenum;
    @BindView(R.id.findd_head_seenum)
    TextView tv_seenum;
    @BindView(R.id.findd_head_line)
    View viewline;
    @BindView(R.id.findd_webview)
    MyWebView myWebView;
    @BindView(R.id.findd_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.findd_iv_like)
    CheckedImageView iv_like;
    @BindView(R.id.findd_iv_collect)
    CheckedImageView iv_collect;

    @BindView(R.id.findd_relative_bottom)
    RelativeLayout relative_bottom;

    /**
     * Created in initView with the same list and bean objects, then given new data through
     * setFindData and setComments.
     */
    private FindDetailAdapter adapter;

    //上个页面传来的发现id
    private String articleId;

    /**
     * Starts as an empty bean so the adapter gets a non-null object before the detail arrives;
     * onSuccess replaces it, and the like handler writes isGreat into it.
     */
    private FindBean findBean = new FindBean();
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * These hold the state last sent to the server, not the icon; the click handlers compare the
     * icon against them to decide whether a request is needed, and requestCollect/requestLike flip
     * them.
     */
    private boolean collected;//收藏状态
    private boolean liked;//点赞状态
    /**
     * Set only in the web view's finish callback; until then like, collect and comment taps do
     * nothing.
     */
    private boolean pageLoaded=false;

    private PublishSubject<Boolean> collectSubject;
    private PublishSubject<Boolean> likeSubject;
    /**
     * Never changed in this class, so each comment load asks for page 1.
     */
    private int pageIndex = 1;


    /**
     * 创建P层
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Ignores the passed params and always hands the base class true plus the scroll view id.
     */
    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams((Boolean) true, R.id.findd_scrollview);
    }

    /**
     * Protected factory, so a subclass can supply another FindPresenter; createPresenter delegates
     * here.
     */
    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_finddetail;
    }

    @Override
    protected boolean useEventBus() {
        return  true;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The subjects must exist before setupThrottledClicks subscribes and before any click can
        // call onNext.
        collectSubject = PublishSubject.create();
        likeSubject = PublishSubject.create();
        articleId = getIntent().getStringExtra("articleId");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the outer scroll view drives the scrolling of the comment
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FindDetailAdapter(context, commentList, findBean);
        recyclerView.setAdapter(adapter);
        loadData();
        // 禁止用户快速点击
        setupThrottledClicks();
    }

    /**
     * 加载显示
     */
    @Override
    protected void loadData() {
        // Both requests go out together, and their results come back separately through onSuccess
        // as status 2 and status 5.
        this.showLoading();
        ((FindPresenter) presenter).loadFindDetail(context, articleId, true);
        ((FindPresenter) presenter).loadComments(context, false, articleId, pageIndex);  
    }

    /**
     * 收藏、点赞的点击按250ms间隔处理后再请求
     */
    private void setupThrottledClicks() {
        // debounce forwards only the last collect value after 250 ms without further taps. For
        // example, tap twice quickly from uncollected: the second tap's false (icon back to
        // unchecked, equal to collected) is the one delivered, so no request is made.
        collectSubject.debounce(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .forEach((Consumer<Boolean>) stateChanged -> requestCollect(stateChanged));
        // throttleFirst forwards the first like value and drops any others that arrive in the next
        // 250 ms; both pipelines switch to the main thread before touching the fields.
        likeSubject.throttleFirst(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .forEach((Consumer<Boolean>) stateChanged -> requestLike(stateChanged));
    }

    /**
     * A false value means the icon ended where the server state already is, so nothing is sent;
     * otherwise the local flag flips first, then the presenter toggles the favorite.
     */
    private void requestCollect(Boolean stateChanged) throws Exception {
        if (stateChanged &&presenter!=null) {
            collected = !collected;
            ((FindPresenter) presenter).toggleFavorite(context, articleId);
        }
    }

    private void requestLike(Boolean stateChanged) throws Exception {
        if (stateChanged&&presenter!=null) {
            liked = !liked;
            ((FindPresenter) presenter).toggleLike(context, articleId);
        }
    }

    /**
     * 后退点击
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initListener() {
        this.customhead.setLeftClickListener(v -> onBackClick(v));
        this.customhead.setRightClickListener1(v -> onShareClick(v));
    }

    private void onShareClick(View v) {
        ChoiceDialog dialog = new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES,
                (shareType) -> share(shareType));
        dialog.show();
    }

    /**
     * The share URL appends the article id and the current user id. The image is the part of cover
     * before the first comma, so "a.jpg,b.jpg" gives "a.jpg". The static CommonUtils fields set
     * here are reset in onDestroy.
     */
    private void share(int shareType) {
        if (this.findBean != null) {
            CommonUtils.dutiesDetailType = 3;
            CommonUtils.browsedItemId = this.articleId;
            SocialShareUtils.shareWebpageAsync(this, UiConstants.URL_ARTICLE + this.articleId + "&h5AppuserId=" + UserManager.getUserId(), this.findBean.title,
                    getIntent().getStringExtra("description"), findBean.cover.split(",")[0], shareType);
        }
    }

    /**
     * Requires login and a loaded page. The icon flips immediately, and the subject receives true
     * when the new checked state differs from collected; for example, collected false with the
     * icon now checked sends true.
     */
    @OnClick(R.id.findd_iv_collect)
    public void collect() {
        if (!UserManager.isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if(pageLoaded){
            //数据渲染完成再进行点击事件
            if (this.iv_collect.getChecked()) {
                this.iv_collect.setImageRes(R.drawable.love_find_no, false);
            } else {
                this.iv_collect.setImageRes(R.drawable.love_find_yes, true);
            }
            collectSubject.onNext(collected != this.iv_collect.getChecked());  
        } 
    }

    @OnClick(R.id.findd_iv_like)
    public void like() {
        if (!UserManager.isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if(pageLoaded){
            // updateLikeCount reads getChecked after setImageRes, so the displayed number moves in
            // the same direction as the new icon, and isGreat in findBean is kept in step with it.
            if (this.iv_like.getChecked()) {
                this.iv_like.setImageRes(R.drawable.like_icon_no, false);
                updateLikeCount(iv_like.getChecked());
                findBean.isGreat = 0;
            } else {
                this.iv_like.setImageRes(R.drawable.like_icon_yes, true);
                updateLikeCount(iv_like.getChecked());
                findBean.isGreat = 1;
            }
            likeSubject.onNext(liked != this.iv_like.getChecked());
        }
    }

    @OnClick(R.id.findd_tv_comment)
    public void comment() {
        // A logged-in user on a loaded page opens CommentActivity only when the speak flag is "0";
        // any other value shows the muted toast, and an unloaded page does nothing.
        if (UserManager.isLoggedIn()) {
            if(pageLoaded){
                if(UserManager.getFlagSpeak().equals("0")){
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("title", "评论");
                    intent.putExtra("articleId", articleId);
                    startActivity(intent);  
                }else{
                    ToastUtil.showShortSafe("您已被禁言，不能进行评论！");
                }
            }
        } else {
            ToastUtil.showShortSafe("还未登录，不能评论哦！");
        }
    }

    @Override
    public <T> void onSuccess(T t, int status) {
        // Status 2 carries the article detail. The success state is shown only once the web view
        // finishes loading, except when the detail is null, in which case it is shown at once.
        if (status == 2) {
            this.findBean = (FindBean) t;
            if (findBean != null) {
                tv_title.setText(findBean.title);
                customhead.setText(findBean.title);
                tv_time.setText(findBean.createTimeStr);
                tv_likenum.setText("" + findBean.greatCount);
                tv_seenum.setText(findBean.articleCount + "人看过");
                tv_username.setText(findBean.userName);
                GlideImageUtils.loadImageWithPlaceholder(iv_userhead, findBean.appLogo, R.drawable.default_user_head);
                // The divider shows when either the goods list or the store list has content.
                if (!ValidateUtils.isEmptyValue(findBean.goodsList) || !ValidateUtils.isEmptyValue(findBean.storeList)) {
                    viewline.setVisibility(View.VISIBLE);
                }
                adapter.setFindData(this.findBean);
                SocialShareUtils.doNothing(findBean.cover.split(",")[0]);
                // These set liked and collected from the server flags, which the click handlers
                // compare against.
                updateCollectState(); 
                updateLikeState();
                myWebView.loadHtmlContent(findBean.content);
                myWebView.setonWebFinished(() -> {
                    pageLoaded=true;
                    showSuccess();
                });  
            } else {
                showSuccess();
            } 
        } else if (status == 5) {
            // Replaces the held list with this page's records instead of appending to it.
            commentList = ((BaseListBean1<CommentBean>) t).records;
            adapter.setComments(commentList);
        } 
    }

    @Override
    public void onError(ThdException exception, int status) {
        ToastUtil.showShortSafe(exception.message);
        if (status == 2) {
            showError();
            return;
        }
    }

    @Override
    public void onError(ThdException exception) {

    }

    /**
     * Only 0 and 1 are handled; any other isGreat leaves liked and the icon unchanged.
     */
    public void updateLikeState() {
        if (this.findBean.isGreat == 0) {
            this.liked = false;
            this.iv_like.setImageRes(R.drawable.like_icon_no, false);
        } else if (this.findBean.isGreat == 1) {
            this.liked = true;
            this.iv_like.setImageRes(R.drawable.like_icon_yes, true);
        }
    }

    public void updateCollectState() {
        if (findBean.isFavorite== 0) {
            this.collected = false;
            this.iv_collect.setImageRes(R.drawable.love_find_no, false);
        } else if (findBean.isFavorite== 1) {
            this.collected = true;
            this.iv_collect.setImageRes(R.drawable.love_find_yes, true);
        }
    }

    /**
     * Works from the number currently displayed: "5" becomes "6" when liked and "4" when not; text
     * that does not parse is logged and left as it is.
     */
    public void updateLikeCount(boolean isLiked) {
        try {
            int likeCount = Integer.parseInt(this.tv_likenum.getText().toString());
            if (isLiked) {
                this.tv_likenum.setText("" + (likeCount + 1));
            } else {
                this.tv_likenum.setText("" + (likeCount - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads comments when a tag 12 event arrives on the main thread, passing true where loadData
     * passes false.
     */
    @Subscribe(tags = {@Tag("12")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String s) {
        ((FindPresenter)presenter).loadComments(context, true,  articleId, pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API so that share callbacks complete.
        UMShareAPI.get(FindDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tag 9 with the list position (default 0) is posted only when the article is no longer
        // collected and the stored type preference is "1"; tag 24 always carries the displayed
        // like count.
        if (!this.iv_collect.getChecked()&&
                "1".equals(PrefsUtils.getString("type", ""))) {
            RxBus.get().post("9", "" + getIntent().getIntExtra("position", 0));
        }
        RxBus.get().post("24", tv_likenum.getText().toString()); 
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static values that share set, so they do not carry over past this screen.
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        if(myWebView!=null){
            myWebView.release();
        }
    }
    
}
