/*
 * Lists subordinate users page by page, loaded through SubordinateInfoPresenter with a type from
 * the arguments and the id from UserManager.getUserId(). onBundleReady builds the adapter and its
 * header. initData2, loadData, onRetry and each onResume while visible all reload through
 * loadPage. onSuccess passes the records to handleResult and writes two counts into the tab titles
 * of the hosting WorkbenchMyTeamActivity. Tapping a row opens SubordinateDetailActivity for that
 * row's userId through CommonUtils.startIntentIfLogin.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.SubordinateInfoBean;
import com.galbevex.swy.ui.workbench.SubordinateDetailActivity;
import com.galbevex.swy.ui.workbench.WorkbenchMyTeamActivity;
import com.galbevex.swy.ui.workbench.contract.SubordinateInfoContract;
import com.galbevex.swy.ui.workbench.presenter.SubordinateInfoPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubordinateFragment extends BaseMvpFragment<SubordinateInfoContract.View2, SubordinateInfoPresenter> implements SubordinateInfoContract.View2 {
    private int type;
    /**
     * Takes each reply's records in onSuccess; the adapter is built with null data and is never
     * handed this list.
     */
    private List<SubordinateInfoBean.PageBean.RecordsBean> dataList = new ArrayList<>();
    private BaseQuickAdapter<SubordinateInfoBean.PageBean.RecordsBean, BaseViewHolder> adapter;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subordinate;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onError(ThdException error) {

    }

    /**
     * Switches to the success page before sending the request, then asks for page pageNum of the
     * given type for the current user id; the reply goes to onSuccess.
     */
    private void loadPage() {
        showSuccessPage();
        presenter.loadSubordinateInfo(context, pageNum, type, UserManager.getUserId());
    }

    @Override
    protected void loadData(boolean fromLoadMore) {
        loadPage();
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        loadPage();
    }

    @Override
    protected void onViewInit() {
        // The row's userId goes into the "userId" extra, and CommonUtils.startIntentIfLogin
        // decides whether the detail screen opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context,SubordinateDetailActivity.class);
            intent.putExtra("userId",((SubordinateInfoBean.PageBean.RecordsBean)adapter.getData().get(position)).getUserId());
            CommonUtils.startIntentIfLogin(context,intent);
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        loadPage();
    }

    /**
     * Reloads from page 1 each time the fragment resumes while visible, so both the rows and the
     * tab counts are fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(this.isVisible()){
            onRetry();
        }
    }

    /**
     * Stores type on the instance and under "type" in the arguments, which onBundleReady reads
     * back when the fragment is recreated.
     */
    public static SubordinateFragment newInstance(int type) {
        SubordinateFragment f = new SubordinateFragment();
        f.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected SubordinateInfoPresenter createPresenter() {
        return new SubordinateInfoPresenter();
    }

    /**
     * Ignores the options passed in and always passes true to the base class.
     */
    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        if (getArguments() != null) {
            // If arguments exist but hold no "type", unboxing the null throws.
            type = (Integer) getArguments().getSerializable("type");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<SubordinateInfoBean.PageBean.RecordsBean, BaseViewHolder>(R.layout.item_subordinate,null){
            @Override
            protected void convert(BaseViewHolder holder, SubordinateInfoBean.PageBean.RecordsBean t) {
                // An empty or null userName is overwritten on the record itself with 默认; this
                // changes the bean, not any view.
                if(t.getUserName() == null || t.getUserName().equals("")){
                    t.setUserName("默认");
                }
                holder.setText(R.id.item_subordinate_name,t.getName());
                // The identity type name and icon are preferred; the level name and icon show only
                // when the identity type name is null.
                if(t.getIdentityTypeName()==null){
                    holder.setText(R.id.item_subordinate_level,t.getLevelName());
                    GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_subordinate_level_iv), t.getLevelIcon());
                }else {
                    holder.setText(R.id.item_subordinate_level,t.getIdentityTypeName());
                    GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_subordinate_level_iv), t.getIdentityTypeIcon());
                }
                holder.setText(R.id.item_subordinate_phone,t.getPhone());
                holder.setText(R.id.item_subordinate_time,"授权时间：" + t.getCreateTime());

                // The pattern 0.00 always prints two decimals, e.g. 12.5 becomes 12.50 and 0
                // becomes 0.00.
                DecimalFormat decimalFormat=new DecimalFormat("0.00");//保留两位小数

                holder.setText(R.id.item_subordinate_surplus,decimalFormat.format(t.getReplenishAmount()));
                holder.setText(R.id.item_subordinate_month,decimalFormat.format(t.getMonthReplenishAmount()));
                GlideImageUtils.loadImageWithPlaceholder((ImageView) holder.getView(R.id.shop_collectsee_img), t.getHeadImg(),R.drawable.default_user_head);
            }
        };
        // A header from layout_base_color sits above the rows.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color,recyclerView));
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    /**
     * Casts without a check, so every reply routed here must be a SubordinateInfoBean, and the
     * context must be a WorkbenchMyTeamActivity.
     */
    @Override
    public <T> void onSuccess(T t) {
        SubordinateInfoBean bean = (SubordinateInfoBean) t;
        // Tab 0 gets subordinateNum and tab 1 gets inviteSubordinateNum from the same reply.
        handleResult(dataList = bean.getPage().getRecords());

        ((WorkbenchMyTeamActivity)context).updateTabTitle(0, bean.getSubordinateNum());
        ((WorkbenchMyTeamActivity)context).updateTabTitle(1, bean.getInviteSubordinateNum());
        showListOrEmpty(adapter.getData());
    }
}
