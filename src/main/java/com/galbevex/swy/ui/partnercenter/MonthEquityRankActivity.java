/*
 * Shows the current month's team equity ranking. initData sets up the title bar, adds a header
 * with the month-to-date span and attaches the adapter. It then asks TeamRankPresenter for the
 * ranking, which comes back through showRanking or onError. A scroll listener sums vertical
 * movement and hands the total to ScrollFadeHelper to fade the title bar.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.ui.partnercenter.adapter.MonthEquityRankAdapter;
import com.galbevex.swy.ui.partnercenter.equity.TeamRankContract;
import com.galbevex.swy.ui.partnercenter.equity2.TeamRankPresenter;
import com.galbevex.swy.utils.DateUtils2;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 本月股权排名
 */
public class MonthEquityRankActivity extends BaseActivity<TeamRankContract.TeamRankView,
        TeamRankPresenter> implements TeamRankContract.TeamRankView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;

    private MonthEquityRankAdapter rankAdapter = new MonthEquityRankAdapter(null);
    /**
     * Running sum of every dy from onScrolled, used as the scroll position for the fade. Nothing
     * in this class resets it.
     */
    private int scrollOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_equity_rank;
    }


    @Override
    protected TeamRankPresenter createPresenter() {
        return new TeamRankPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(MonthEquityRankActivity.this);
        customhead.setLeftClickListener(view -> finish());
        mRecyclerView.setHasFixedSize(true);

        View head = View.inflate(this, R.layout.layout_month_equity_rank_head, null);
        // The header is added before the adapter is attached, so it sits at the top of the list.
        rankAdapter.addHeaderView(head);
        mRecyclerView.setAdapter(rankAdapter);
        TextView dateView = head.findViewById(R.id.tv_time);

        // On day 1 the header shows a single date. Otherwise it shows a span, so on day 5 of month
        // M it reads "Y年M月01日-M月5日".
        if ("1".equals(String.valueOf(DateUtils2.getDayOfMonth()))) {
            dateView.setText(DateUtils2.getYear() + "年" + DateUtils2.getMonth() + "月01日");
        } else {
            dateView.setText(DateUtils2.getYear() + "年" + DateUtils2.getMonth() +
                    "月01日-" + DateUtils2.getMonth() + "月" + DateUtils2.getDayOfMonth() + "日");
        }
        presenter.loadTeamRanking((Context) this);
    }

    //滑动监听：按累计滚动距离渐变标题栏
    @Override
    protected void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                ScrollFadeHelper.fadeHeadLayoutColors(context, scrollOffset, customhead);
            }
        });
    }


    @Override
    public void showRanking(List<PersonalEquityRankEntity> ranking) {
        rankAdapter.setNewData(ranking);
        // The empty check reads the adapter's data after replacement, not the argument passed in.
        showEmptyIfNoData(rankAdapter.getData());
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the incoming params and always forwards true with the list's id.
        super.setLoadParams(true, R.id.rl);
    }

    @Override
    public void onError(ThdException e) {
        showSuccess();
        showError();
    }

    @Override
    public void showError(ThdException e, int code) {

    }

    @Override
    public <T> void showResult(T bean, int code) {

    }

}
