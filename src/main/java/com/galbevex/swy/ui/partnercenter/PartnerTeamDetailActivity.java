/*
 * Shows one team member's detail screen: a header built from the serialized team item passed in
 * the intent, and a paged list of that member's records for one chosen month. initData sets the
 * default month and builds the header and picker, then sends the first request. The month picker,
 * the error-page reload and the base refresh or load-more all end in loadPage, which sends the
 * shared queryDate, type and pageIndex to the presenter. Results come back through showTeamDetail
 * and failures through onError. titleDate and queryDate always change together, and both picking a
 * month and reloading reset pageIndex to 1.
 */
package com.galbevex.swy.ui.partnercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.ui.partnercenter.adapter.PartnerTeamDetailAdapter;
import com.galbevex.swy.ui.partnercenter.equity.TeamDetailContract;
import com.galbevex.swy.ui.partnercenter.equity2.TeamPresenter;
import com.galbevex.swy.utils.DateUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.WheelView;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PartnerTeamDetailActivity extends BaseActivity<TeamDetailContract.TeamDetailView, TeamPresenter> implements TeamDetailContract.TeamDetailView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;

    /**
     * Created with no data; records are supplied later through setListData in showTeamDetail.
     */
    private PartnerTeamDetailAdapter adapter = new PartnerTeamDetailAdapter(null);

    /**
     * Request type sent to the presenter; initData replaces the "1" default with the intent's
     * "type" extra, which is null when that extra is absent.
     */
    private String type = "1";
    private TextView timeView;
    private TextView nameView;
    private RoundedImageView avatarView;
    private TextView idView;
    private TextView teamView;
    private TextView levelNameView;
    private ImageView levelIconView;

    /**
     * Header label and query month for the current request, rewritten together in initData,
     * reloadData and the picker callback, and read by loadPage.
     */
    private String titleDate;
    private String queryDate;
    private TimePickerView timePicker;
    /**
     * Member whose team is shown, read from the "object" intent extra; the header and every
     * request dereference it, so the extra must be present.
     */
    private PartnerTeamEntity.PartnerTeamItemEntity teamItem;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        teamItem = (PartnerTeamEntity.PartnerTeamItemEntity) getIntent().getSerializableExtra("object");
        // Defaults to the current year and month; the exact text depends on DateUtils2, while
        // picked months use the zero-padded yyyy-MM form.
        queryDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth();
        titleDate = DateUtils2.getMonth() + "月   " + DateUtils2.getYear() + "年";
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        initRefreshAndList(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        type = getIntent().getStringExtra("type");
        // The header must be added before the adapter is attached. initHeaderViews must run before
        // loadPage, which writes to timeView.
        View headView = View.inflate(this, R.layout.layout_partner_team_detail_head, null);
        adapter.addHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        initHeaderViews(headView);
        initTimePicker();
        showLoading();
        loadPage();
    }


    @Override
    public void showTeamDetail(PartnerTeamEntity partnerTeamEntity) {
        showSuccess();
        // The response must carry a page, since its records are read without a check.
        setListData(partnerTeamEntity.getPage().getRecords());
        adapter.notifyDataSetChanged();
    }

    private void initHeaderViews(View headView) {
        timeView = headView.findViewById(R.id.tv_time);
        nameView = headView.findViewById(R.id.tv_name);
        avatarView = headView.findViewById(R.id.iv_pic);
        idView = headView.findViewById(R.id.tv_id);
        teamView = headView.findViewById(R.id.tv_team_personal);
        levelNameView = headView.findViewById(R.id.tv_level_name);
        levelIconView = headView.findViewById(R.id.iv_level);

        timeView.setText(titleDate);
        // Falls back to the user name when the nickname is null or empty.
        nameView.setText(TextUtils.isEmpty(teamItem.getNickname()) ? teamItem.getUserName() : teamItem.getNickname());
        GlideImageUtils.loadImageWithPlaceholder(avatarView, teamItem.getHeadImg(), R.drawable.default_user_head);
        // Builds "name  phone" with two spaces between them, or only the phone when name is empty.
        StringBuffer stringBuffer = new StringBuffer("");
        if (!TextUtils.isEmpty(teamItem.getName())) {
            stringBuffer.append(teamItem.getName() + "  ");
        }
        idView.setText(stringBuffer.append(teamItem.getPhone()).toString());
        //团队人数
        SpannableString spannableString = new SpannableString("团队" + teamItem.getTeamNum() + "人");
        // Colors only the count: the span runs from the end of the two-character prefix to the end
        // of the number, so a team size of 15 gives "团队15人" with indices 2 to 4, the digits "15",
        // in #C9934B.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C9934B")), "团队".length(), ("团队" + String.valueOf(teamItem.getTeamNum())).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        teamView.setText(spannableString);
        // The identity type name and icon take priority; the plain level name and icon are used
        // only when the identity name is empty.
        if (!TextUtils.isEmpty(teamItem.getIdentityTypeName())) {
            levelNameView.setText(teamItem.getIdentityTypeName());
            GlideImageUtils.loadImage(levelIconView,teamItem.getIdentityTypeIcon());
        } else {
            levelNameView.setText(teamItem.getLevelName());
            GlideImageUtils.loadImage(levelIconView,teamItem.getLevelIcon());
        }

        // timePicker is built only after this method returns, but the listener reads it only on a
        // click, and by then initTimePicker has run.
        timeView.setOnClickListener(v -> {
            timePicker.show();
        });
    }


    /**
     * Only onReload calls this, with true, to show the loading state first; it discards any picked
     * month and goes back to the current month and the first page.
     */
    private void reloadData(boolean isRefresh) {
        if (isRefresh) {
            showLoading();
        }
        pageIndex = 1;
        queryDate = DateUtils2.getYear() + "-" + DateUtils2.getMonth();
        titleDate = DateUtils2.getMonth() + "月   " + DateUtils2.getYear() + "年";
        loadPage();
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        final String[] s = UserManager.getCreateTime().split("-");
        // Calendar months are zero-based and day 0 rolls back to the last day of the previous
        // month, so a one-based month m lands on the last day of that same month: 2021 and 3 give
        // March 31, 2021. createTime must hold at least a numeric year and month separated by "-",
        // or parsing throws.
        startDate.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]), 0);
        Calendar endDate = Calendar.getInstance();
        // The same day-0 rule sets the upper bound, which setDate also makes the initial
        // selection.
        endDate.set(DateUtils2.getYear(), DateUtils2.getMonth(), 0);

        //时间选择器
        timePicker = new TimePickerBuilder(PartnerTeamDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both strings come from the selected date and pageIndex goes back to 1, so the
                // new month starts from its first page.
                queryDate = FormatDateForQuery(date);
                titleDate = FormatDateForTitle(date);
                pageIndex = 1;
                loadPage();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons, so they are wired here; only confirm
                // calls returnData before dismissing, while cancel closes without changing the
                // month.
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startDate, endDate)
                .setItemVisibleCount(20)
                .setCyclic(false)
                .setDate(endDate)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setCenterLabel(true)
                .build();
    }


    @Override
    protected void loadData(boolean isFromRefresh) {
        // Refresh and load-more both send whatever pageIndex currently holds. isFromRefresh is not
        // read here.
        loadPage();
    }

    protected void loadPage() {
        timeView.setText(titleDate);
        // Before each request, the header text is reset from titleDate, so it shows the month
        // being queried.
        presenter.loadTeam(this, teamItem.getUserId(), type, queryDate, String.valueOf(pageIndex));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_team_detail;
    }

    @Override
    protected TeamPresenter createPresenter() {
        return new TeamPresenter();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 重新加载
     */
    @Override
    protected void onReload() {
        reloadData(true);
    }

    @Override
    public void onError(ThdException e) {
        // Any failure from loadTeam switches the screen to the base class's error state.
        showError();
    }

    @Override
    public void showError(ThdException e, int requestCode) {
    }

    @Override
    public <T> void showResult(T data, int requestCode) {
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the passed params and always forwards true with the refresh layout's id.
        super.setLoadParams(true, R.id.refreshlayout);
    }


    private String FormatDateForQuery(Date date) {
        // A new formatter per call keeps no shared state; in the default locale, March 2021
        // becomes "2021-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private String FormatDateForTitle(Date date) {
        // MM pads the month to two digits, so March 2021 gives "03月   2021年" with three spaces,
        // the same spacing initData builds.
        SimpleDateFormat format = new SimpleDateFormat("MM月   yyyy年");
        return format.format(date);
    }
}
