/*
 * Shows a paged list of articles in one of two modes picked by type: 0 requests viewed articles
 * and 1 requests collected ones through CollectPresenter. newInstance stores the mode,
 * onBundleReady restores it and builds the adapter, and onViewInit then adds tap and long-press
 * handlers. A tap opens the image-text or the video detail screen depending on ptype and
 * articleType; a confirmed long press sends a cancel request and saves the row in clickedPosition.
 * showData fills the list for requestCode 0 and removes the saved row for requestCode 3, and an
 * RxBus event tagged "9" can also remove a row.
 */
package com.galbevex.swy.ui.mine.seecollect.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.ArticleCollectListBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.swy.ui.find.detail.VideoDetailActivity;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.swy.wheel.loadsir.EmptySeeCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 *图文视频
 */

public class CollectChildTextFragment extends BaseMvpFragment<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView{
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<FindBean, BaseViewHolder> adapter;
    /**
     * Public, so other code can read or set the mode directly; loadPage and refreshEmptyView act
     * only on 0 and 1.
     */
    public int type;
    private List<FindBean> articles = new ArrayList<>();
    /**
     * Written when a long-press cancel is confirmed and read by showData on requestCode 3; it
     * holds only the most recently confirmed position.
     */
    private int clickedPosition;

    /**
     * Uses the base class's current pageNum and pageSize; callers set pageNum first when they want
     * page 1.
     */
    private void loadPage() {
        if (type==0){
            presenter.getSeeArticleList(context,pageNum,pageSize);
        }else if (type==1){
            presenter.getCollectArticleList(context,pageNum,pageSize);
        }
    }

    /**
     * Takes the adapter's current data, so it must run after the data changes.
     */
    private void refreshEmptyView(){
        if (type==0){
            showListCallback(adapter.getData(), EmptySeeCallback.class);
        }else if (type==1){
            showListCallback(adapter.getData(), EmptyCollectCallback.class);
        }
    }

    @Override
    protected void onViewInit() {
        // Runs the base setup first, then adds the handlers to the adapter built in onBundleReady.
        super.onViewInit();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter is the listener's parameter, which hides the field; its data is
                // cast to FindBean.
                FindBean item = (FindBean) adapter.getData().get(position);
                // For example, ptype 3 with articleType 3 opens the video screen; ptype 3 with
                // articleType 1 or 2, or any ptype other than 3 whatever the articleType, opens
                // the image-text screen; ptype 3 with any other articleType only shows a toast.
                if (item.ptype == 3) {
                    if (item.articleType == 1 || item.articleType == 2) {
                        Intent intent = new Intent(context, ImgTextDetailActivity.class);
                        intent.putExtra("articleId", item.articleId);
                        // Started through context, not the fragment's own startActivity.
                        context.startActivity(intent);
                    } else if (item.articleType == 3) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("articleId", item.articleId);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShortSafe("无效文章:articleType为null");
                    }
                } else {
                    Intent intent = new Intent(context, ImgTextDetailActivity.class);
                    intent.putExtra("articleId", item.articleId);
                    context.startActivity(intent);
                }
            }
        });

        // Long press opens the cancel dialog. Returning true consumes the long press.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            new HintDialog2(context, "确定要取消关注?", (dialog, confirm) -> {
                if (confirm) {
                    // Reads the article id from the long-pressed row when the user confirms, not
                    // when the dialog opens.
                    presenter.cancelCollectArticle(context, ((FindBean) adapter1.getData().get(position)).articleId);
                    // Saves the row only after the request is sent, so a reply that arrived before
                    // this line would remove the previously saved position.
                    clickedPosition = position;
                    dialog.dismiss();
                }
            }).setCancelText("取消").emphasizeButtons().show();
            return true;
        });
    }

    @Override
    protected void onRetry() {
        // Puts up the loading state and restarts paging at page 1.
        showLoading();
        pageNum = 1;
        loadPage();
    }

    /**
     * Runs on the main thread for RxBus events tagged "9"; the payload is a row position in string
     * form.
     */
    @Subscribe(
            tags = {
                    @Tag("9")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(String position) {
        try {
            // Only the collected list drops the row; in mode 0 the event changes nothing.
            if (type==1){
                adapter.remove(Integer.parseInt(position));
                refreshEmptyView();
            }
        } catch (Exception e) {
            // A non-numeric string or an index outside the data throws and is only printed,
            // leaving the list as it was.
            e.printStackTrace();
        }
    }

    /**
     * type goes into both the field and the arguments, because only the arguments survive when
     * Android recreates the fragment.
     */
    public static CollectChildTextFragment newInstance(int type) {
        CollectChildTextFragment fragment = new CollectChildTextFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void loadData(boolean isInRefreshMode) {
        loadPage();
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        loadPage();
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }

    @Override
    protected void onBundleReady(Bundle args) {
        if (getArguments() != null) {
            // newInstance always stores an Integer under this key; the cast and unboxing need that
            // value to be present.
            type = (Integer) getArguments().getSerializable("type");
        }
        setupRefreshLayout(refreshLayout,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<FindBean, BaseViewHolder>(R.layout.item_shop_collectarticle, articles) {
            @Override
            protected void convert(BaseViewHolder helper, FindBean item) {
                // Only the first data item gets the rounded-top background; with data [A, B], A is
                // rounded and B is white.
                if (adapter.getData().indexOf(item) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }
                ImageView imgView = helper.getView(R.id.shop_collectsee_img);
                // Loads the cover with login_logo as the placeholder.
                GlideImageUtils.loadImageWithPlaceholder(imgView, item.cover, R.drawable.login_logo);
                helper.setText(R.id.shop_collectsee_title, item.title);
                // Shows nickname unless ValidateUtils judges it empty, then falls back to
                // userName.
                helper.setText(R.id.shop_collectsee_user, ValidateUtils.isEmptyValue(item.nickname) ? item.userName : item.nickname);
            }
        };
        // Adds a header view above the first data item; convert checks the data index, which this
        // header does not shift.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    public <T> void showData(T data, int requestCode) {
        // Only requestCode 0 reads data, as an ArticleCollectListBean; codes other than 0 and 3
        // only stop the refresh.
        if (requestCode == 0) {
            ArticleCollectListBean foundBean = (ArticleCollectListBean) data;
            // When ValidateUtils judges the bean empty, the list and the empty view stay as they
            // were.
            if (!ValidateUtils.isEmptyValue(foundBean)) {
                articles = foundBean.records;
                handleResult(articles);
                refreshEmptyView();
            }
        } else if (requestCode == 3) {
            // Removes the row saved by the long-press dialog and redraws every row: for [A, B, C]
            // with clickedPosition 0 the list becomes [B, C], and B now gets the rounded top.
            adapter.getData().remove(clickedPosition);
            adapter.notifyDataSetChanged();
        }
        // Runs for every requestCode so the pull-to-refresh indicator always stops.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void showError(ThdException e, int requestCode) {
        // Passes true to handleResult and the adapter's current data to showListOrError, then
        // shows the exception's message as a toast.
        handleResult(true);
        showListOrError(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
