/*
 * Shows a paged list of shops in one of two modes picked by the integer type: 0 requests viewed
 * shops and 1 requests followed shops through CollectPresenter. newInstance stores the mode, and
 * onBundleReady reads it back from the arguments and builds the adapter before onViewInit attaches
 * the row tap handler. Every request goes through loadPage with the base class's pageNum and
 * pageSize, and the replies are handled by showData or showError, which fill the list and pick the
 * empty or error state. Unfollowing from a row's edit icon leads to a reload on requestCode 3, and
 * an RxBus event tagged "10" removes a row directly.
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
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.swy.wheel.loadsir.EmptySeeCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 *店铺：浏览记录(type=0)或关注(type=1)
 */

public class CollectChildPlaceFragment extends BaseMvpFragment<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView{

    /**
     * Assigned by CollectChildPlaceFragment_ViewBinding from the view with this ID and set back to
     * null on unbind.
     */
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Must be created in onBundleReady before onViewInit adds its listener or any reply reaches
     * showData, refresh or showError, since all of them read it.
     */
    private BaseQuickAdapter<PlaceBean, BaseViewHolder> adapter;
    /**
     * Only 0 and 1 are acted on; any other value makes loadPage send no request and
     * refreshEmptyView change nothing.
     */
    private int type;
    /**
     * Starts as the adapter's backing list; showData later points this field at each new page's
     * records before passing them to handleResult.
     */
    private List<PlaceBean> places = new ArrayList<>();

    /**
     * Uses the base class's current pageNum and pageSize, so callers set pageNum first, as onRetry
     * and initData2 do with 1.
     */
    private void loadPage() {
        if (type==0){
            presenter.getSeePlaceList(context,pageNum,pageSize);
        }else if (type==1){
            presenter.getCollectPlaceList(context,pageNum,pageSize);
        }
    }

    /**
     * Takes the adapter's current data, so it must run after the data changes, as it does in
     * showData and refresh.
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
        // Sends the mode, the tapped position, the shop id and the shop number to the detail
        // screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(context, PlaceDetailActivity.class);
                // Appending "" turns the int into a String extra, so mode 1 is sent as "1";
                // storeId is sent the same way, while position stays an int.
                intent.putExtra("type", type + "");
                intent.putExtra("position", position);
                intent.putExtra("storeId", CollectChildPlaceFragment.this.adapter.getData().get(position).storeId + "");
                intent.putExtra("storeNo", CollectChildPlaceFragment.this.adapter.getData().get(position).storeNo);
                startActivity(intent);
            }
        });
    }

    /**
     * Puts up the loading state and restarts paging at page 1 before requesting.
     */
    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the fragment is visible, so each return to a visible list, for
        // example from the detail screen, fetches page 1 again.
        if (isVisible()) {
            onRetry();
        }
    }

    /**
     * Runs on the main thread for RxBus events tagged "10"; the payload is a row position in
     * string form.
     */
    @Subscribe(
            tags = {
                    @Tag("10")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(String position) {
        try {
            // Only the followed list drops the row; in mode 0 the event changes nothing.
            if (type==1){
                adapter.remove(Integer.parseInt(position));
                refreshEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type goes both into the field and into the arguments; when Android recreates the fragment
     * only the arguments are kept, and onBundleReady restores type from them.
     */
    public static CollectChildPlaceFragment newInstance(int type) {
        CollectChildPlaceFragment fragment = new CollectChildPlaceFragment();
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
        adapter = new BaseQuickAdapter<PlaceBean, BaseViewHolder>(R.layout.item_collectplace,places) {
            @Override
            protected void convert(BaseViewHolder helper, PlaceBean item) {
                // Only the first data item gets the rounded-top background: for data [A, B, C], A
                // is rounded and B and C are plain white, so after a removal and rebind the new
                // first item becomes rounded.
                if (adapter.getData().indexOf(item) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }
                ImageView imgView = helper.getView(R.id.collectplace_img);
                GlideImageUtils.loadImageWithPlaceholder(imgView, item.storeLogoUrl, R.drawable.img_default);
                helper.setText(R.id.collectplace_title, item.storeName);
                helper.setText(R.id.collectplace_num, item.favoriteCount + "人关注");

                // The own-shop badge shows only when flagOwnShop is exactly 1.
                helper.setVisible(R.id.collectplace_flagOwnShop, (item.flagOwnShop==1));

                // On confirm this only sends the unfollow request and closes the dialog; the row
                // stays until a reply reloads the list.
                helper.setOnClickListener(R.id.iv_edit, v -> {
                    new HintDialog2(context, "确定要取消关注?", (dialog, confirm) -> {
                        if (confirm) {
                            presenter.cancelCollectPlace(context, item.storeId, null);
                            dialog.dismiss();
                        }
                    }).setCancelText("取消").emphasizeButtons().show();
                });
            }
        };
        // The header view sits above the first data item, which is why convert checks the data
        // index rather than the row's place in the RecyclerView.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    public <T> void showData(T data, int requestCode) {

        // requestCode 3 ignores data and reloads from page 1; any other code is cast to
        // PlaceBeans, which throws a ClassCastException if the object has another type.
        if (requestCode == 3) {
            onRetry();
        } else {
            places = ((PlaceBeans)data).records;
            handleResult(places);
            refreshEmptyView();
        }
        // Runs after either branch so the pull-to-refresh indicator always stops.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void showError(ThdException e, int requestCode) {
        handleResult(true);
        showListOrError(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
