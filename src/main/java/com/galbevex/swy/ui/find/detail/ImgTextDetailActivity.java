/*
 * Shows one article with a header above its paged comment list, plus a bottom bar for commenting,
 * liking, favoriting and jumping to the comments. initData reads articleId from the intent and
 * builds the comment adapter with an inflated header. It then asks FindPresenter for the article
 * and the first comment page, and those results arrive in onSuccess, which branches on an integer
 * code. The article result fills the header and bottom bar and starts loadRelatedItems, whose
 * goods and store results share one horizontal list. The share, follow and bottom-bar handlers do
 * nothing until article has arrived.
 */
package com.galbevex.swy.ui.find.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.ui.find.adapter.CommentAdapter;
import com.galbevex.swy.ui.find.comment.InputBoxDialog;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.DragFloatView;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>图文详情</p>
 */
public class ImgTextDetailActivity extends BaseActivity<FindContract.FindView, FindPresenter> implements FindContract.FindView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.imgtext_detail_recommend)
    DragFloatView floatView;

    @BindView(R.id.focus)
    TextView focus;
    /**
     * Not bound by ButterKnife: this and the other unannotated views below live in the comment
     * list's header. createHeaderView assigns them, so they stay null until initData has called
     * it.
     */
    Banner bannerView;
    /**
     * Its height is part of the scroll offset used when the comment-count button is tapped.
     */
    @BindView(R.id.linear_head)
    RelativeLayout linear_head;
    TextView seeNumView;
    TextView titleView;
    TextView timeView;
    RecyclerView shopRecyclerView;
    TextView contentView;
    MyWebView webView;
    TextView commentNumView;
    TextView noCommentView;
    TextView addressView;
    @BindView(R.id.user_photo)
    RoundedImageView iv_userImg;
    @BindView(R.id.tv_nick_name)
    TextView tv_userName;

    @BindView(R.id.input_tv_text)
    TextView tv_text;
    @BindView(R.id.input_iv_like)
    CheckedImageView iv_like;
    @BindView(R.id.input_tv_like)
    TextView tv_like;
    @BindView(R.id.input_iv_collect)
    CheckedImageView iv_collect;
    @BindView(R.id.input_tv_collect)
    TextView tv_collect;
    /**
     * Shows the total comment count from each comment page; tapping it scrolls to the comment
     * heading.
     */
    @BindView(R.id.input_tv_seemsg)
    CustomTextView tv_seemsg;


    /**
     * Read from the "articleId" intent extra and sent with the detail, comment, like, favorite and
     * follow-reply requests and the share URL.
     */
    private String articleId;
    //评论输入弹框
    private InputBoxDialog commentInputDialog;
    private CommentAdapter commentAdapter;
    /**
     * Handed to CommentAdapter in initData; the first-page branch of onSuccess and the
     * jump-to-comments tap read it to see which comments are already loaded.
     */
    private List<CommentBean> comments = new ArrayList<>();

    /**
     * Stays null until the code 2 result arrives; every action handler checks it before doing
     * anything.
     */
    private FindBean article;
    /**
     * Created anew by showShopList for each goods result; store records from code 10 are appended
     * to it.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> shopAdapter;

    /**
     * 轮播图
     */
    private void showImages(List<String> images) {
        // With no image URLs the banner is hidden and no click listener is attached.
        if (ValidateUtils.isEmptyValue(images)) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            // Tapping a page opens PhotoActivity with the tapped position and the full URL list;
            // the raw ArrayList cast is what putStringArrayListExtra requires.
            bannerView.setOnItemClickListener((position) -> {
                Intent intent2 = new Intent(context, PhotoActivity.class);
                intent2.putExtra("pos", position);
                intent2.putStringArrayListExtra("list", (ArrayList) images);
                startActivity(intent2);
                overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
            });
            // Manual paging with a numeric indicator on the right; each URL is shown through a
            // BannerHolder.
            bannerView.setAutoPlay(false)
                    .setIndicatorStyle(Banner.INDICATOR_NUMBER)
                    .setIndicatorGravity(Banner.GRAVITY_RIGHT)
                    .setImagesAndHolder(images, BannerHolder::new)
                    .start();
            SocialShareUtils.doNothing(images.get(0));
        }
    }

    private void showShopList(List<HomeBean.ShopInfoBean> shopList) {
        // Horizontal row; the prefetch count of 5 lets the layout manager prepare up to five items
        // when the row first comes into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(5);
        shopRecyclerView.setLayoutManager(layoutManager);
        // showShopList can run once per goods result, so the 10dp transparent divider is added
        // only when none exists; adding it again would widen the gaps on every call.
        if (shopRecyclerView.getItemDecorationCount() == 0) {
            shopRecyclerView.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 10)));
        }
        // Keeps this horizontal list out of nested scrolling with the outer comment list that
        // holds it in its header.
        shopRecyclerView.setNestedScrollingEnabled(false);
        shopRecyclerView.setHasFixedSize(true);
        // A new adapter replaces the previous one, so any store items appended earlier by code 10
        // are dropped when a later goods result arrives.
        shopAdapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_recom_finddetail, shopList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // The headView state depends on whether the item is first in the adapter's data,
                // found with indexOf rather than the holder position.
                if (getData().indexOf(item) == 0) {
                    helper.setGone(R.id.headView, true);
                } else {
                    helper.setGone(R.id.headView, false);
                }
                // Items without storeBean are goods from code 9 and show cover, name and a ¥
                // price. Items with storeBean were built in code 10 and show the store cover, name
                // and goods count.
                if (ValidateUtils.isEmptyValue(item.storeBean)) {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shoplist_img), item.cover);
                    helper.setText(R.id.shoplist_title, item.spuName);
                    helper.setText(R.id.shoplist_money, "¥" + item.price);
                } else {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shoplist_img), item.storeBean.storeCoverUrl);
                    helper.setText(R.id.shoplist_title, item.storeBean.storeName);
                    helper.setText(R.id.shoplist_money, "共 " + item.storeBean.goodsNum + " 件商品");
                }
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        // Uses the same storeBean test as convert: goods open their detail by spuId, stores open
        // PlaceDetailActivity with areaNo as "storeNo" and storeId as a string.
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeBean.ShopInfoBean shopInfoBean = shopAdapter.getData().get(position);
            if (ValidateUtils.isEmptyValue(shopInfoBean.storeBean)) {
                GoodsJumpUtils.openGoodsDetail(context, shopInfoBean.spuId + "", null);
            } else {
                Intent intent2 = new Intent(context, PlaceDetailActivity.class);
                intent2.putExtra("storeNo", shopInfoBean.storeBean.areaNo);
                intent2.putExtra("storeId", shopInfoBean.storeBean.storeId + "");
                startActivity(intent2);
            }
        });
        shopRecyclerView.setAdapter(shopAdapter);
    }

    private View createHeaderView() {
        // Inflated against recyclerview for layout params but not attached; addHeaderView in
        // initData attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.head_imgtext_detail, recyclerview, false);
        bannerView = view.findViewById(R.id.banner);
        titleView = view.findViewById(R.id.imgtext_detail_title);
        seeNumView = view.findViewById(R.id.seeNum);
        timeView = view.findViewById(R.id.imgtext_detail_time);
        shopRecyclerView = view.findViewById(R.id.shop_recyclerview);
        contentView = view.findViewById(R.id.imgtext_detail_con);
        webView = view.findViewById(R.id.imgtext_detail_web);
        commentNumView = view.findViewById(R.id.imgtext_detail_comNum);
        noCommentView = view.findViewById(R.id.imgtext_detail_noCom);
        addressView = view.findViewById(R.id.imgtext_detail_address);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imgtextdetail;
    }

    //加载评论
    @Override
    protected void loadData(boolean loadMore) {
        // Requests the comment page at pageIndex with false as the second argument, as the first
        // load does; only the code 4 branch passes true.
        super.loadData(loadMore);
        presenter.loadComments(context, false, articleId, pageIndex);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        // Sizes the statusBar spacer to the status bar height so the top bar sits below it.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        back.setOnClickListener(view -> onBackPressed());
        //文章详情
        articleId = getIntent().getStringExtra("articleId");
        // The base helper wires the refresh layout to the list; pull-to-refresh is then turned
        // off, leaving only load-more paging.
        initRefreshAndList(refreshLayout, recyclerview);
        refreshLayout.setEnableRefresh(false);
        // The adapter and its header must exist before the detail and comment requests below,
        // because their results write straight into the header views.
        commentAdapter = new CommentAdapter(context, presenter, comments);
        commentAdapter.addHeaderView(createHeaderView());
        recyclerview.setAdapter(commentAdapter);
        // The default item animator is a SimpleItemAnimator. Turning off change animations stops a
        // fade each time notifyItemChanged redraws a comment, as the code -4 branch does.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The detail and first comment page are requested together, and either may return first;
        // the comment branch does not depend on article.
        presenter.loadFindDetail(context, articleId, true);
        presenter.loadComments(context, false, articleId, pageIndex);
        // Sets neutral colors and unchecked icons; the code 2 result later applies the real like
        // and favorite state.
        initBottomBar();

    }


    @Override
    protected void initListener() {
        share.setOnClickListener(view -> {
            if (article != null) {
                // These static fields record the shared item while this screen is open; onDestroy
                // resets them to 0 and an empty string.
                CommonUtils.dutiesDetailType = 3;
                CommonUtils.browsedItemId = articleId;
                ChoiceDialog dialog = new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX, position -> {
                    // The link is URL_ARTICLE plus articleId and the current user id. The
                    // description is the HTML content reduced to plain text and cut to 40
                    // characters. The dialog position selects the share target.
                    String h5Url = UiConstants.URL_ARTICLE + articleId + "&h5AppuserId=" + UserManager.getUserId();
                    SocialShareUtils.shareWebpageAsync(ImgTextDetailActivity.this, h5Url, article.title, CommonUtils.ellipsize(Html.fromHtml(article.content).toString().trim(), 40), article.cover, position);
                });
                dialog.show();
            }
        });
        floatView.setOnClickListener(view -> {

        });
        focus.setOnClickListener(view -> {
            if (article != null) {
                // Sends 1 while the button reads 关注 and 0 otherwise. For store articles, the code
                // 2 branch replaces this listener with a link to the store page.
                presenter.setFollowState(context, article.underId, "关注".equals(focus.getText().toString().trim()) ? 1 : 0);
            }
        });


    }

    @OnClick({R.id.input_tv_text, R.id.input_iv_like, R.id.input_tv_like, R.id.input_iv_collect, R.id.input_tv_collect, R.id.input_tv_seemsg, R.id.user_photo})
    public void onClick(View view) {
        // Order matters: with no article every tap is ignored, and a logged-out user is sent to
        // LoginActivity without the action being performed.
        if (article == null) return;
        if (!UserManager.isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.input_tv_text:
                if (commentInputDialog == null) {
                    // Only the typed text and articleId are filled in; the other arguments are
                    // empty strings.
                    commentInputDialog = new InputBoxDialog(context, content -> presenter.submitComment(context, content, "", "", "", articleId, "", ""));
                }
                commentInputDialog.show();
                break;
            case R.id.input_iv_like:
            case R.id.input_tv_like:
                // The icon and count change at once, not on the request's result. The new checked
                // state drives updateCount, so an unchecked like showing 12 becomes checked and
                // shows 13.
                presenter.toggleLike(context, articleId);
                if (iv_like.getChecked()) {
                    iv_like.setImageRes(R.drawable.like_icon_no, false);
                } else
                    iv_like.setImageRes(R.drawable.like_icon_yes, true);
                updateCount(tv_like, iv_like.getChecked());
                break;
            case R.id.input_iv_collect:
            case R.id.input_tv_collect:
                presenter.toggleFavorite(context, articleId);
                if (iv_collect.getChecked()) {
                    iv_collect.setImageRes(R.drawable.collection_icon21, false);
                } else
                    iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
                updateCount(tv_collect, iv_collect.getChecked());
                break;
            case R.id.input_tv_seemsg:
                // Scrolls only when comments are loaded. Position 0 is the header, and a negative
                // offset pulls it up by the heading's top plus linear_head's height. For example,
                // a top of 800 and a height of 120 give an offset of -920, leaving the comment
                // heading just under linear_head.
                if ((comments == null ? 0 : comments.size()) > 0) {
                    int scrollHeight = commentNumView.getTop() + linear_head.getHeight();
                    ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(0, -scrollHeight);
                }
                break;
            case R.id.user_photo:

                // ptype 2 opens the store page and ptype 3 opens a user's home; any other ptype
                // does nothing. The author's own home opens with no extras, while other users get
                // userId, a display name falling back to userName, and headImg.
                if (article.ptype == 2) { //商家
                    Intent intent2 = new Intent(context, PlaceDetailActivity.class);
                    intent2.putExtra("storeId", article.storeId + "");
                    context.startActivity(intent2);
                } else if (article.ptype == 3) { //用户
                    if (article.userId == UserManager.getUserId()) {
                        CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);
                    } else {
                        Intent homeIntent = new Intent(context, FindHomeActivity.class);
                        homeIntent.putExtra("userId", article.userId);
                        homeIntent.putExtra("nickname", ValidateUtils.isEmptyValue(article.nickname) ? article.userName : article.nickname);
                        homeIntent.putExtra("headImg", article.headImg);
                        context.startActivity(homeIntent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static share fields set by the share button. The web view is released only if
        // the header was created.
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";
        if (webView != null) {
            webView.release();
        }
    }


    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public <T> void onSuccess(T result, int code) {
        // Code -4 runs only when CommentAdapter.lastCommentId is set. It fetches that comment's
        // replies directly, and the matching comment's children, unfold flag and reply count are
        // replaced.
        if (code == -4) {
            if (!ValidateUtils.isEmptyValue(CommentAdapter.lastCommentId)) {
                RetrofitManager.getInstance().createService()
                        .queryArticleSecondComment(CommentAdapter.lastCommentId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<BaseBean<List<CommentBean>>>(null, context, true) {
                            @Override
                            protected void onSuccess(BaseBean<List<CommentBean>> data) {
                                int index = 0;
                                // The loop keeps the last index whose commentId matches; if none
                                // matches, index stays 0.
                                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                                    if (commentAdapter.getData().get(i).commentId.equals(CommentAdapter.lastCommentId)) {
                                        index = i;
                                    }
                                }
                                commentAdapter.getData().get(index).children.clear();
                                commentAdapter.getData().get(index).children.addAll(data.data);
                                commentAdapter.getData().get(index).isUnfold = true;
                                commentAdapter.getData().get(index).childrenCommentCount = data.data.size();
                                // Adapter positions count header rows, so with one header the
                                // comment at data index 2 redraws at position 3.
                                commentAdapter.notifyItemChanged(index + commentAdapter.getHeaderCount());
                                // Cleared so a later -4 result does not fetch the same comment
                                // again.
                                CommentAdapter.lastCommentId = null;
                            }

                            @Override
                            protected void onFailure(ThdException e) {

                            }
                        });
            }

        } else if (code == 2) { //文章详情

            article = (FindBean) result;
            if (article != null) {
                showImages(ValidateUtils.splitCommaList(article.imgsUrl));
                //个人不显示   商家-进店  圈子根据状态显示关注和已关注
                titleView.setText(article.title);
                // Hidden for ptype 1 and for the viewer's own article; otherwise it shows either
                // 进店 for stores or the follow state from isFollower.
                focus.setVisibility(article.ptype == 1 || (article.userId == UserManager.getUserId()) ? View.GONE : View.VISIBLE);
                if (article.ptype == 2) {
                    focus.setText("进店");
                    focus.setOnClickListener(view -> {
                        Intent intent2 = new Intent(context, PlaceDetailActivity.class);
                        intent2.putExtra("storeId", article.storeId + "");
                        startActivity(intent2);
                    });
                } else if (article.isFollower == 1) {
                    focus.setText("已关注");
                    focus.setTextColor(context.getResources().getColor(R.color.color_666));
                    focus.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
                } else {
                    focus.setText("关注");
                    focus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    focus.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
                }
                // Goods and store ids come as comma-separated strings; their results arrive as
                // codes 9 and 10.
                loadRelatedItems(article.goodIds, article.storeIds);
                // ptype 3 bodies are plain text in contentView, and any other type is rendered as
                // HTML in the web view; only the chosen view is made visible here.
                if (article.ptype == 3) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(article.content);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadHtmlContent(article.content);
                }
                //时间
                timeView.setText(DateUtils.reformatDate(article.createTime, "yyyy-MM-dd"));
                //浏览人数
                seeNumView.setText(String.valueOf(article.articleCount));
                // Shows nickname when present, else userName.
                if (TextUtils.isEmpty(article.nickname)) {
                    tv_userName.setText(article.userName);
                } else {
                    tv_userName.setText(article.nickname);
                }
                GlideImageUtils.loadImageWithPlaceholder(iv_userImg, article.appLogo, R.drawable.default_user_head);
                //地址
                addressView.setText(article.articleAddress);
                addressView.setVisibility(TextUtils.isEmpty(article.articleAddress) ? View.GONE : View.VISIBLE);
                // The floating view appears only when isRecommendData is 1.
                floatView.setVisibility(article.isRecommendData == 1 ? View.VISIBLE : View.GONE);
                tv_like.setText(String.valueOf(article.greatCount));
                tv_collect.setText(String.valueOf(article.favoriteCount));
                // Only 0 or 1 change the icons; any other value keeps initBottomBar's unchecked
                // icons while the counts still update.
                if (article.isGreat == 0) {
                    iv_like.setImageRes(R.drawable.like_icon_no, false);
                } else if (article.isGreat == 1) {
                    iv_like.setImageRes(R.drawable.like_icon_yes, true);
                }
                if (article.isFavorite == 0) {
                    iv_collect.setImageRes(R.drawable.collection_icon21, false);
                } else if (article.isFavorite == 1) {
                    iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
                }
            }
        } else if (code == 9) {//商品列表
            ShopListBean shopListBean = (ShopListBean) result;
            // Each goods result rebuilds the horizontal list through showShopList.
            showShopList(shopListBean.records);
        } else if (code == 10) {//故事列表
            StoryListBean storyListBean = (StoryListBean) result;
            // Store records are added only when shopAdapter already exists, so they need a goods
            // result to have arrived first; each one is wrapped in a ShopInfoBean with only
            // storeBean set.
            if (!ValidateUtils.isEmptyValue(storyListBean.records) && shopAdapter != null) {
                for (StoryListBean.StoreBean item : storyListBean.records) {
                    HomeBean.ShopInfoBean shopInfoBean = new HomeBean.ShopInfoBean();
                    shopInfoBean.storeBean = item;
                    shopAdapter.addData(shopInfoBean);
                }
            }
        } else if (code == 4) {
            // Code 4 resets paging to the first page, re-enables load-more and reloads with true.
            pageIndex = 1;
            refreshLayout.setEnableLoadMore(true);
            presenter.loadComments(context, true, articleId, pageIndex);
        } else if (code == 5) {//评论列表
            BaseListBean1<CommentBean> dataList = (BaseListBean1<CommentBean>) result;
            List<CommentBean> list = dataList.records;
            // On a first-page reload, each new comment takes the children list of an already
            // loaded comment with the same commentId, so expanded replies survive the reload.
            if (pageIndex == 1) {
                if (!ValidateUtils.isEmptyValue(comments)) {
                    for (CommentBean item : list) {
                        for (CommentBean item1 : comments) {
                            if (item.commentId.equals(item1.commentId)) {
                                item.children = item1.children;
                                break;
                            }
                        }
                    }
                }
            }
            // total drives the bottom-bar number, the "评论(n)" heading and the choice between the
            // heading and the empty message.
            tv_seemsg.setText(String.valueOf(dataList.total));
            commentNumView.setText(String.format(Locale.getDefault(), "评论(%d)", dataList.total));
            noCommentView.setVisibility(dataList.total > 0 ? View.GONE : View.VISIBLE);
            commentNumView.setVisibility(dataList.total > 0 ? View.VISIBLE : View.GONE);
            // Page 1 replaces the list and later pages append.
            if (pageIndex == 1) {
                commentAdapter.replaceData(list);
            } else {
                commentAdapter.addItems(list);
            }
            refreshLayout.finishLoadMore();
            // A page of fewer than 10 records is treated as the last, e.g. 7 records turn
            // load-more off. If the final page holds exactly 10, one more request returns an empty
            // page and then turns it off.
            if (list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (code == 14) { //关注、取消关注
            // The label flips only when the result is true, and its current text decides the
            // direction.
            if ((boolean) result) {
                if ("关注".equals(focus.getText().toString())) {
                    focus.setText("已关注");
                    focus.setTextColor(context.getResources().getColor(R.color.color_666));
                    focus.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
                } else {
                    focus.setText("关注");
                    focus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    focus.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
                }
            }

        }

    }


    private void initBottomBar() {
        // Default look for the bottom bar before the article's like and favorite state is known.
        tv_text.setTextColor(getResources().getColor(R.color.color_999));
        tv_text.setBackgroundResource(R.drawable.rounded_21_no_f5f5f5_bg);
        tv_like.setTextColor(getResources().getColor(R.color.color_333));
        tv_collect.setTextColor(getResources().getColor(R.color.color_333));
        tv_seemsg.setTextColor(getResources().getColor(R.color.color_333));
        iv_like.setImageResource(R.drawable.like_icon_no);
        iv_collect.setImageResource(R.drawable.collection_icon21);
        tv_seemsg.setDrawableLeft(R.drawable.comment_icon21);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    //加载商品 故事列表
    private void loadRelatedItems(String goodIds, String storeIds) {
        // Null or empty id strings produce empty lists, and an empty list sends no request. Both
        // requests use the current comment pageIndex as their page argument.
        List<String> goodIdList = new ArrayList<>();
        List<String> storeIdList = new ArrayList<>();
        if (!ValidateUtils.isEmptyValue(goodIds)) {
            goodIdList.addAll(Arrays.asList(goodIds.split(",")));
        }
        if (!ValidateUtils.isEmptyValue(storeIds)) {
            storeIdList.addAll(Arrays.asList(storeIds.split(",")));
        }
        if (goodIdList.size() != 0) {
            presenter.loadShopList(context, pageIndex, "", "", "", goodIdList);
        }
        if (storeIdList.size() != 0) {
            presenter.loadStoryList(context, pageIndex, "", storeIdList);
        }
    }

    //更新数量 like favorite
    public void updateCount(TextView textView, boolean addAction) {
        try {
            // Text that is not a plain integer throws NumberFormatException, which is caught and
            // leaves the text unchanged. There is no lower bound, so 0 decremented shows -1.
            int count = Integer.parseInt(textView.getText().toString());
            int total;
            if (addAction) {
                total = count + 1;
                textView.setText(String.valueOf(total));
            } else {
                total = count - 1;
                textView.setText(String.valueOf(total));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(ThdException e, int code) {
        // Shows the error message as a toast for every code.
        ToastUtil.showShortSafe(e.message);
    }


    @Override
    public void onError(ThdException e) {

    }

}
