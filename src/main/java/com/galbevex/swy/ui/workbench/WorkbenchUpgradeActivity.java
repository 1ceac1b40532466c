/*
 * Upgrade task screen. On start it asks AgentUpgradePresenter2 for the current user name's task,
 * and onSuccess fills a progress bar, a summary line and a list of recommended members from the
 * returned AgentUpgradeTaskBean. The header's right action and two buttons open other screens
 * through CommonUtils.startActivityIfLogin. The list is built only once data has arrived, because
 * initList wraps whatever recommendedMembers holds at that moment.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.AgentUpgradeTaskBean;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeTaskContract;
import com.galbevex.swy.ui.workbench.presenter.AgentUpgradePresenter2;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchUpgradeActivity extends BaseActivity<AgentUpgradeTaskContract.View2, AgentUpgradePresenter2> implements AgentUpgradeTaskContract.View2 {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tv_recommended)
    TextView tvRecommend;
    @BindView(R.id.pb_recommended)
    ProgressBar progressBar;
    @BindView(R.id.upgrade_tast_upgrade_tv)
    TextView llUpgradeTv;
    @BindView(R.id.upgrade_tast_upgrade_rl)
    RelativeLayout llUpgradeRl;
    @BindView(R.id.task_recyclerview)
    RecyclerView task_recyclerview;
    @BindView(R.id.upgrade_tast_upgrade)
    LinearLayout llUpgrade;
    @BindView(R.id.upgrade_tast_rcv)
    RecyclerView lvRecyclerView;

    /**
     * Created in initList on each successful load, over the list that recommendedMembers
     * references at that time.
     */
    private BaseQuickAdapter<AgentUpgradeTaskBean.RecommendedMembersBean, BaseViewHolder> adapter;
    /**
     * Starts as an empty list; onSuccess replaces the reference with the bean's list before the
     * adapter is created.
     */
    private List<AgentUpgradeTaskBean.RecommendedMembersBean> recommendedMembers=new ArrayList<>();

    private void initList() {

        task_recyclerview.setHasFixedSize(true);
        task_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<AgentUpgradeTaskBean.RecommendedMembersBean, BaseViewHolder>(R.layout.upgrade_task_item,recommendedMembers) {
            @Override
            protected void convert(BaseViewHolder helper, AgentUpgradeTaskBean.RecommendedMembersBean item) {
                int position = getData().indexOf(item);
                helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_22_no_f8f8f8_bg);
                GlideImageUtils.loadImageWithPlaceholder((RoundedImageView) helper.getView(R.id.iv), item.getHeadImg(), R.drawable.default_user_head);


                // The display name falls back from nickname to name, each followed by the level
                // name in brackets, and then to the bare user name. For example, an empty
                // nickname, name "A" and level "L" give "A(L)".
                if (!TextUtils.isEmpty(item.getNickname())) {
                    helper.setText(R.id.tv_name, item.getNickname() + "(" + item.getLevelName() + ")");
                } else if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.tv_name, item.getName() + "(" + item.getLevelName() + ")");
                } else {
                    helper.setText(R.id.tv_name, item.getUserName());
                }
                // The creation time is shown as given, followed by a fixed suffix.
                helper.setText(R.id.tv_time, item.getCreateTime() + "已达标");

            }
        };

        // The header view is inflated with no parent and sits above the first member row.
        adapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.task_item_shadow, null));
        task_recyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workbench_upgrade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(
                view -> {
                    finish();
                }
        );
        customhead.setRightClickListener3(
                v->{
                    CommonUtils.startActivityIfLogin(context,UpgradeRecordActivity.class);
                }
        );
        // The result arrives later through onSuccess or onError.
        presenter.loadTask(context,UserManager.getUserName());
    }

    @Override
    protected AgentUpgradePresenter2 createPresenter() {
        return new AgentUpgradePresenter2();
    }

    @Override
    public <T> void onSuccess(T data) {

        // Data of any other type is ignored.
        if (data instanceof AgentUpgradeTaskBean){
            AgentUpgradeTaskBean task = (AgentUpgradeTaskBean)data;


            // The upgrade section is made visible only when the required count is above 0;
            // otherwise it keeps the visibility from the layout.
            if (task.getRecommendedMemberNum()>0){
                llUpgrade.setVisibility(View.VISIBLE);
                llUpgradeRl.setVisibility(View.VISIBLE);
                llUpgradeTv.setVisibility(View.VISIBLE);
            }
            // For example, 3 already recommended out of 5 required gives a bar at 3 of 5 and the
            // text "<explain>:3/5人".
            progressBar.setProgress(task.getAlreadyRecommendedMemberNum());
            progressBar.setMax(task.getRecommendedMemberNum());
            tvRecommend.setText(task.getRecommendedMemberUpExplain()+":"+task.getAlreadyRecommendedMemberNum()+"/"+task.getRecommendedMemberNum()+"人");

            // Must be assigned before initList, which hands this list to the new adapter.
            recommendedMembers = task.getRecommendedMembers();
            initList();
        }
    }



    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @OnClick({R.id.tv_recommended_share, R.id.tv_cusume_more})
    public void onViewClicked(View view) {
        // Both targets go through startActivityIfLogin, so the login check happens there and not
        // here.
        switch (view.getId()) {
            case R.id.tv_recommended_share:
                CommonUtils.startActivityIfLogin(context,InviteAgentsActivity.class);
                break;
            case R.id.tv_cusume_more:
                CommonUtils.startActivityIfLogin(context,ApplyUpgradeActivity.class);
                break;
        }
    }
}
