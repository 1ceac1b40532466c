/*
 * Shows a detail screen for one of three performance kinds, selected by the integer "mType" extra.
 * showPerformanceDetail sets the header title, the top background and the visibility of one row
 * container for that kind, builds a fixed list of icon, label and value rows, and binds it to a
 * RecyclerView adapter. initData must read the type before calling showPerformanceDetail, because
 * every branch depends on it. Clicks on the three row containers go to onViewClicked, which opens
 * a different activity for each through CommonUtils.startActivityIfLogin.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TeamPerformanceDetailItemBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamPerformanceDetailActivity extends BaseActivity {

    /**
     * The three type values are the same ones TeamPerformanceActivity reads and forwards in
     * "mType".
     */
    public static final int TYPE_MONTH_TEAM = 2;
    public static final int TYPE_RECOMMEND = 4;
    public static final int TYPE_QUARTER = 8;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_bhyj)
    RelativeLayout rlBhyj;
    @BindView(R.id.rl_tjxbhyj)
    RelativeLayout rlTjxbhyj;
    @BindView(R.id.rl_ztxjtdyj)
    RelativeLayout rlZtxjtdyj;
    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;

    /**
     * Set from the intent in initData; 0 when the extra is absent.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_performance_detail;
    }

    /**
     * Example: type 4 hides rlTjxbhyj and builds four rows, type 2 shows rlTjxbhyj and builds six.
     * Any other type, such as the default 0, leaves the list empty and keeps the layout's title,
     * background and rlTjxbhyj visibility.
     */
    private void showPerformanceDetail() {
        List<TeamPerformanceDetailItemBean> list = new ArrayList<>();
        if (type == TYPE_MONTH_TEAM) {
            customhead.setText("\u56e2\u961f\u4e1a\u7ee9\u8be6\u60c5");
            llTopBg.setBackgroundResource(R.drawable.team_performance_detail_bg);
            rlTjxbhyj.setVisibility(View.VISIBLE);
            // Each row holds a drawable id, a label and a value string; the values are fixed
            // literals here, not read from any data source.
            list.add(new TeamPerformanceDetailItemBean(R.drawable.tdzyj, "\u56e2\u961f\u603b\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.jsbl, "\u8ba1\u7b97\u6bd4\u4f8b", "0%"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.wdbhyj, "\u6211\u7684\u8865\u8d27\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.tjbhyj, "\u63a8\u8350\u8865\u8d27\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.ysjl, "\u5e94\u6536\u5956\u52b1", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.yfjl, "\u5e94\u4ed8\u5956\u52b1", "0.00"));
        } else if (type == TYPE_RECOMMEND) {
            customhead.setText("\u63a8\u8350\u4e1a\u7ee9\u8be6\u60c5");
            llTopBg.setBackgroundResource(R.drawable.recom_performance_detail_bg);
            // Hidden for types 4 and 8 and shown again only in the type 2 branch, so its click
            // target exists for that type alone.
            rlTjxbhyj.setVisibility(View.GONE);
            list.add(new TeamPerformanceDetailItemBean(R.drawable.wdbhyj, "\u6211\u7684\u8865\u8d27\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.dbqk, "\u8fbe\u6807\u60c5\u51b5", "\u5df2\u8fbe\u6807"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.wdbhyj, "\u76f4\u63a8\u9876\u7ea7\u5408\u4f5c\u4eba\u8865\u8d27\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.jsbl, "\u8ba1\u7b97\u6bd4\u4f8b", "0.00"));
        } else if (type == TYPE_QUARTER) {
            customhead.setText("\u4e2a\u4eba\u5b63\u5ea6\u9500\u552e\u4e1a\u7ee9");
            llTopBg.setBackgroundResource(R.drawable.quarter_performance_detail_bg);
            rlTjxbhyj.setVisibility(View.GONE);
            list.add(new TeamPerformanceDetailItemBean(R.drawable.sjxsyj, "\u5b9e\u9645\u9500\u552e\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.jsbl, "\u8ba1\u7b97\u6bd4\u4f8b", "0%"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.wdbhyj, "\u6211\u7684\u8865\u8d27\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.zsxjbhyj, "\u76f4\u5c5e\u4e0b\u7ea7\u8865\u8d27\u4e1a\u7ee9", "0.00"));
            list.add(new TeamPerformanceDetailItemBean(R.drawable.wdb, "\u672a\u8fbe\u6807\u4e0b\u7ea7\u5b9e\u9645\u9500\u552e\u4e1a\u7ee9", "0.00"));
        }

        // The list size is fixed once built, and turning off nested scrolling stops the list from
        // taking part in nested scrolling with its parents.
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // The list is handed to the adapter only after every branch has finished adding rows, so
        // all rows appear on the first layout.
        BaseQuickAdapter adapter = new BaseQuickAdapter<TeamPerformanceDetailItemBean, BaseViewHolder>(R.layout.item_team_performance_detail, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TeamPerformanceDetailItemBean item) {
                // The icon is loaded from the drawable resource id held in the row, not from a
                // URL.
                GlideImageUtils.loadResourceImage((ImageView) baseViewHolder.getView(R.id.iv_img), item.img);
                baseViewHolder.setText(R.id.tv_name, item.name);
                baseViewHolder.setText(R.id.tv_value, item.value);
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        type = getIntent().getIntExtra("mType", 0);
        customhead.setLeftClickListener(view -> finish());
        showPerformanceDetail();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @OnClick({R.id.rl_bhyj, R.id.rl_tjxbhyj, R.id.rl_ztxjtdyj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bhyj:
                CommonUtils.startActivityIfLogin(context, MyBHPerformanceActivity.class);
                break;
            case R.id.rl_tjxbhyj:
                CommonUtils.startActivityIfLogin(context, ApplyUpgradeActivity.class);
                break;
            case R.id.rl_ztxjtdyj:
                CommonUtils.startActivityIfLogin(context, SubordinateTeamPerformanceActivity.class);
                break;
            default:
                break;
        }
    }
}
