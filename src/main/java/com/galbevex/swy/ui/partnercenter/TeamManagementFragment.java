/*
 * Partner-center screen that shows the current user's profile from UserManager, team statistics
 * and a team ranking of up to five entries. onBundleReady wires the refresh layout and click
 * handlers, fills the five-slot rankViews array, hides those slots, and starts two independent
 * presenter requests. The presenter answers through showTeamStatistics, showRanking or onError,
 * and each of these ends a running pull-to-refresh. Pull-to-refresh reruns both requests through
 * onRetry; loading more is disabled.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.mvp.bean.TeamStatisticsEntity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.partnercenter.equity.TeamStatisticsContract;
import com.galbevex.swy.ui.partnercenter.equity2.TeamRankPresenter2;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.NumberFormatUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.TeamPerformanceRankView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class TeamManagementFragment extends BaseMvpFragment<TeamStatisticsContract.TeamStatisticsView, TeamRankPresenter2>
        implements TeamStatisticsContract.TeamStatisticsView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tv_team_more)
    TextView tvTeamMore;
    @BindView(R.id.tv_team_rank_more)
    TextView tvTeamRankMore;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_team_all_num)
    TextView tvTeamAllNum;
    @BindView(R.id.view_rank_one)
    TeamPerformanceRankView mTeamPerformanceRankViewOne;
    @BindView(R.id.view_rank_two)
    TeamPerformanceRankView mTeamPerformanceRankViewTwo;
    @BindView(R.id.view_rank_three)
    TeamPerformanceRankView mTeamPerformanceRankViewThree;
    @BindView(R.id.view_rank_four)
    LinearLayout mTeamPerformanceRankViewFour;
    @BindView(R.id.view_rank_five)
    LinearLayout mTeamPerformanceRankViewFive;
    @BindView(R.id.tv_rank_four)
    TextView tvRankFour;
    @BindView(R.id.tv_rank_name_four)
    TextView tvRankNameFour;
    @BindView(R.id.tv_rank_amount_four)
    TextView tvRankAmountFour;
    @BindView(R.id.tv_rank_five)
    TextView tvRankFive;
    @BindView(R.id.tv_rank_name_five)
    TextView tvRankNameFive;
    @BindView(R.id.tv_rank_amount_five)
    TextView tvRankAmountFive;
    @BindView(R.id.iv_pic)
    RoundedImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ll_team_rank)
    LinearLayout llTeamRank;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Ranking slots in rank order. Indexes 0 to 2 hold the three TeamPerformanceRankView cards,
     * and 3 and 4 hold the plain rows for fourth and fifth place. Every element is null until
     * onBundleReady fills it.
     */
    private View[] rankViews = new View[5];

    // Ends a running pull-to-refresh, if the layout is still bound
    private void finishRefresh() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    @Override
    protected TeamRankPresenter2 createPresenter() {
        return new TeamRankPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_management;
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);

        // Only pull-to-refresh is used, and the ranking is not paged.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRetry();
            }
        });

        customhead.setLeftClickListener(v -> getActivity().finish());
        tvTeamMore.setOnClickListener(v -> CommonUtils.startActivityIfLogin(context, PartnerTeamActivity.class));
        tvTeamRankMore.setOnClickListener(v -> CommonUtils.startActivityIfLogin(context, MonthEquityRankActivity.class));
        llShare.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            // The invite page URL is built from CommonUtils.h5BaseUrl, with the current user id as
            // a query parameter.
            intent.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
            CommonUtils.startIntentIfLogin(context, intent);
        });

        // These must be filled before updateRankViews. That method calls setVisibility on every
        // element and would fail on a null slot.
        rankViews[0] = mTeamPerformanceRankViewOne;
        rankViews[1] = mTeamPerformanceRankViewTwo;
        rankViews[2] = mTeamPerformanceRankViewThree;
        rankViews[3] = mTeamPerformanceRankViewFour;
        rankViews[4] = mTeamPerformanceRankViewFive;

        GlideImageUtils.loadImageWithPlaceholder(ivPic, UserManager.getHeadImg(), R.drawable.default_user_head);
        GlideImageUtils.loadImageWithPlaceholder(ivLevel, UserManager.getCurrentUser().partnerIdentityTypeIcon, 0);
        tvLevelName.setText(UserManager.getCurrentUser().userIdentify);
        tvName.setText(UserManager.getDisplayName());
        // Hides every slot before any data arrives; showRanking shows only the slots it fills.
        updateRankViews();
        showLoading();

        // Both requests run independently. Each success and error path calls finishRefresh, so
        // whichever returns first ends the refresh.
        presenter.loadTeamStatistics(context);
        presenter.loadTeamRanking(context);
    }

    private void updateRankViews() {
        for (View view : rankViews) {
            // The three card views become INVISIBLE and keep their space in the layout, while the
            // fourth and fifth rows become GONE and take none.
            if (view instanceof TeamPerformanceRankView) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRetry() {
        // Same two requests as the first load, without calling showLoading first.
        presenter.loadTeamStatistics(context);
        presenter.loadTeamRanking(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Show and hide transactions call onHiddenChanged rather than onResume, so the status bar
        // style is reapplied here whenever this fragment is shown again.
        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden, so a hidden instance does not reapply
        // its status bar style on resume.
        if (isVisible()) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    public <T> void showResult(T t, int flag) {

    }

    @Override
    public void onError(ThdException e) {
        // A failure of either request ends the refresh, then moves from the success page to the
        // error state.
        finishRefresh();
        showSuccessPage();
        showError();
    }

    @Override
    public void showTeamStatistics(TeamStatisticsEntity entity) {
        finishRefresh();
        // Today's count goes through NumberFormatUtils.valueOrZero before display; the team total
        // is passed to setText as returned.
        tvTodayMoney.setText(NumberFormatUtils.valueOrZero(entity.getTodayAddNum()));
        tvTeamAllNum.setText(entity.getTeamTotalNum());
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    public void showError(ThdException errorInfo, int flag) {
    }

    @Override
    public void showRanking(List<PersonalEquityRankEntity> list) {
        showSuccessPage();
        finishRefresh();

        // With no list or only one entry, the whole ranking block is hidden, so at least two
        // entries are needed to show it.
        if (list == null || list.size() < 2) {
            llTeamRank.setVisibility(View.GONE);
        } else {
            llTeamRank.setVisibility(View.VISIBLE);

            int size = list.size();
            // Only the first five entries are shown, and the separator view appears only when
            // there are five. For example, 8 entries give size 5 and show the separator; 3 entries
            // give size 3 and hide it.
            if (size >= 5) size = 5;
            if (size < 5) {
                this.view.setVisibility(View.GONE);
            } else {
                this.view.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < size; i++) {
                // Slots below size become visible; slots from size upward keep whatever visibility
                // they already had.
                rankViews[i].setVisibility(View.VISIBLE);
                final PersonalEquityRankEntity entity = list.get(i);

                // The display name falls back from nickname to name to userName, each used when
                // the earlier one is null or empty. For example, an empty nickname and name "n1"
                // give "n1".
                String name = TextUtils.isEmpty(entity.getNickname()) ?
                        (TextUtils.isEmpty(entity.getName()) ? entity.getUserName() : entity.getName())
                        : entity.getNickname();

                switch (i) {
                    case 0:
                        // The three cards take the rank as an int, so getRanking must hold a
                        // decimal number for these entries, or Integer.parseInt throws
                        // NumberFormatException.
                        mTeamPerformanceRankViewOne
                                .setRank(Integer.parseInt(entity.getRanking()))
                                .setAmount(entity.getAchievement())
                                .setName(name)
                                .setHeadImage(entity.getHeadImg());
                        break;
                    case 1:
                        mTeamPerformanceRankViewTwo
                                .setRank(Integer.parseInt(list.get(i).getRanking()))
                                .setAmount(entity.getAchievement())
                                .setName(name)
                                .setHeadImage(entity.getHeadImg());
                        break;
                    case 2:
                        mTeamPerformanceRankViewThree
                                .setRank(Integer.parseInt(list.get(i).getRanking()))
                                .setAmount(entity.getAchievement())
                                .setName(name)
                                .setHeadImage(entity.getHeadImg());
                        break;
                    case 3:
                        // Fourth and fifth place are plain text rows: the rank gets a "NO." prefix
                        // and the achievement a yuan sign. For example, ranking "4" and
                        // achievement "120.5" show "NO.4" and "¥120.5".
                        tvRankFour.setText("NO." + entity.getRanking());
                        tvRankNameFour.setText(name);
                        tvRankAmountFour.setText("¥" + entity.getAchievement());
                        break;
                    case 4:
                        tvRankFive.setText("NO." + entity.getRanking());
                        tvRankNameFive.setText(name);
                        tvRankAmountFive.setText("¥" + entity.getAchievement());
                        break;
                }
            }
        }
    }
}
