/*
 * Shows a paged person list requested with the string argument "2" and lets the user follow or
 * unfollow each row. Loading starts in initData through reloadData, and refresh and paging go
 * through loadData. Results arrive in showData with type 1 for a page and type 14 for the outcome
 * of a follow toggle, and a true outcome triggers a fresh load. The adapter starts on the records
 * list, and followUserId remembers the user whose button was last tapped.
 */
package com.galbevex.swy.ui.mine.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.PersonBean;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyFansCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity<CollectContract.CollectView, CollectPresenter>
        implements CollectContract.CollectView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty so the adapter gets a non-null backing list. Reassigning this field later in
     * showData does not change the list the adapter already holds.
     */
    private List<PersonBean.RecordsBean> records = new ArrayList<>();
    private BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * Set to the userId of the row whose follow button was last tapped.
     */
    private int followUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void loadData(boolean refresh) {
        // The refresh flag is not forwarded, and the page position comes from the inherited
        // pageIndex and pageSize.
        presenter.getPersonList(context, pageIndex, pageSize, "2");
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }

    @Override
    protected void reloadData() {
        showLoading();
        presenter.getPersonList(context, pageIndex, pageSize, "2");
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void setLoadParams(Object... objs) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshLayout, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder>(R.layout.item_fans_mine, records) {
            @Override
            protected void convert(BaseViewHolder helper, PersonBean.RecordsBean item) {
                // indexOf scans the data with equals, so the first row gets rounded top corners. A
                // later record equal to the first also returns 0 and gets the same background, and
                // each bind costs a linear scan.
                if (adapter.getData().indexOf(item) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }
                GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.collectplace_img), item.headImg, R.drawable.default_user_head);
                helper.setText(R.id.collectplace_title, item.nickName);
                // For example, articleCount 3 and followerCount 12 give "3个内容 12人关注".
                helper.setText(R.id.collectplace_num, item.articleCount + "个内容 " + item.followerCount + "人关注");
                TextView attention = helper.getView(R.id.tour_attention);
                // isFollower equal to 1 shows the followed style, and any other value, including
                // 0, shows the follow button.
                if (item.isFollower == 1) {
                    attention.setText("已关注");
                    attention.setTextColor(context.getResources().getColor(R.color.color_666));
                    attention.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
                } else {
                    attention.setText("关注");
                    attention.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    attention.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
                }
                helper.setOnClickListener(R.id.tour_attention, v -> {
                    // The button's current label decides the action, not item.isFollower: "关注"
                    // sends 1 and any other label sends 0. The row only changes after a type 14
                    // result of true reloads the list.
                    boolean isFollow = "关注".equals(attention.getText());
                    presenter.followUser(context, item.userId, isFollow ? 1 : 0);
                    followUserId = item.userId;
                });
            }
        };
        // The header comes from layout_base_color, inflated against the RecyclerView without
        // attaching.
        adapter.addHeaderView(createHeaderView(R.layout.layout_base_color, recyclerview));
        recyclerview.setAdapter(adapter);

        // Shows the loading state and requests the current page.
        reloadData();
    }

    /**
     * 代码添加header
     *
     * @return 添加头部
     */
    public View createHeaderView(int id, ViewGroup viewGroup) {
        // Passing the parent with attach false keeps the root's layout params, and the caller adds
        // the view.
        return LayoutInflater.from(context).inflate(id, viewGroup, false);
    }

    @Override
    public <T> void showData(T t, int type) {
        if (type == 1) {
            PersonBean bean = (PersonBean) t;
            if (bean != null) {
                // A null bean leaves the previous records in place, so the same rows are shown
                // again.
                records = bean.records;
            }
            setListData(records);
            // When no rows remain, the follower-specific empty callback is shown instead of the
            // generic one.
            showCallbackIfNoData(adapter.getData(), EmptyFansCallback.class);
        } else if (type == 14) {
            // For type 14, t must be a non-null Boolean, because it is unboxed here.
            if ((Boolean) t) {
                loadData(true);
            }
        }
        // The refresh indicator is stopped for every result, including types other than 1 and 14.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void showError(ThdException e, int type) {
        setListData(true);
        // Existing rows stay visible after a failure, and the error state appears only when the
        // adapter is empty.
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException thdException) {

    }

}
