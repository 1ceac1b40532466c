/*
 * Renders the task-earning section of a multi-type list: a header, a link to the task center, and
 * a nested list with one row per task from IntegralBean.taskBeanList. Each task row shows an icon,
 * a title, a live countdown, a nested reward list, a progress count and a status button. The
 * button's label, style and click action follow dutiesState and dutiesDetailType. Claiming and
 * receiving go through AllowancePresenter, while completing a task opens other screens. A listener
 * registered once on the LifecycleTicker calls the most recently built inner adapter, which
 * redraws and decrements the countdown of every bound row.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArraySet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.IntegralBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.mine.signin.TaskCenterActivity;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.ui.wallet.AllowancePresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.GradientSpan;

public class IntegralTaskProvider extends BaseItemProvider<IntegralBean, BaseViewHolder> {
    private Context context;
    private AllowancePresenter walletPresenter;
    private LifecycleTicker taskRefreshRegistry;
    /**
     * Set by each inner adapter when it is constructed and read by the ticker listener at call
     * time, so only the rows of the latest adapter are refreshed; while it is still null, ticks do
     * nothing.
     */
    private Runnable taskRefreshTarget;

    public IntegralTaskProvider(Context context, LifecycleTicker registry, AllowancePresenter walletPresenter) {
        this.context = context;
        this.taskRefreshRegistry = registry;
        this.walletPresenter = walletPresenter;
        // The listener is added once per provider, not once per bind; because it looks up
        // taskRefreshTarget when it runs, rebinding swaps the target without piling up listeners.
        registry.addListener(new SignInCallbackWrapper(() -> {
            if (taskRefreshTarget != null) taskRefreshTarget.run();
        }));
    }


    @Override
    public int viewType() {
        return IntegralBean.Task;
    }

    @Override
    public int layout() {
        return R.layout.integral_task;
    }


    @Override
    public void convert(BaseViewHolder helper, IntegralBean data, int position) {
        // The header text is built from the integral name held in CommonUtils, and the "more" link
        // requires login before it opens the task center.
        helper.setText(R.id.tv_categoryName, "做任务赚" + CommonUtils.exchangeIntegralName);
        helper.setOnClickListener(R.id.more_task, v -> CommonUtils.startActivityIfLogin(mContext, TaskCenterActivity.class));
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A fresh layout manager and adapter are built on every bind, so the nested list always
        // reflects the current taskBeanList.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean,
                BaseViewHolder>(R.layout.integral_task_item, data.taskBeanList) {

            // Holds the holders currently bound to a task row; convert fills it and recycling
            // prunes it, so ticks only touch rows that are attached to data.
            ArraySet<BaseViewHolder> holders = new ArraySet<>();

            {
                // Runs when the adapter is constructed, so the ticker listener registered once by
                // the provider is pointed at the latest adapter each time the outer convert runs.
                IntegralTaskProvider.this.taskRefreshTarget = this::refreshAllCountDowns;
            }

            // Runs on each tick: each holder's current layout position selects its bean, and
            // refreshCountDown both redraws and decrements that bean's countDown, so one tick
            // takes one unit off every tracked row.
            public void refreshAllCountDowns() {
                for (BaseViewHolder holder : holders) {
                    int position1 = holder.getLayoutPosition();
                    TaskCenterBean.DayDutiesDetailsVOsBean bean = getData().get(position1);

                    refreshCountDown(holder, bean);
                }
            }


            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                super.onViewRecycled(holder);
                // Removing the holder keeps ticks from redrawing a view that is being reused for
                // another position.
                holders.remove(holder);
            }

            @Override
            protected void convert(BaseViewHolder holder, TaskCenterBean.DayDutiesDetailsVOsBean bean1) {
                // The set ignores duplicates, so a holder that is bound again is still tracked
                // only once.
                holders.add(holder);
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                GlideImageUtils.loadImage(iv_icon, bean1.dutiesIcons);
                holder.setText(R.id.tv_title, bean1.dutiesName);

                // Binding also goes through refreshCountDown, which decrements countDown, so each
                // rebind uses up one unit just as a tick does.
                refreshCountDown(holder, bean1);

                TextView tv_status = holder.getView(R.id.tv_status);
                RecyclerView recyclerView = holder.getView(R.id.task_center_task_item_rcv);
                // Each task gets its own reward adapter over getAppDutiesRewardDetailList, rebuilt
                // on every bind.
                BaseQuickAdapter childAdapter = new
                        BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean.TaskAwardListBean.TaskAwardBean,
                                BaseViewHolder>
                                (R.layout.task_center_task_child_item, bean1.getAppDutiesRewardDetailList()) {
                            @Override
                            protected void convert(BaseViewHolder helper, TaskCenterBean.DayDutiesDetailsVOsBean.TaskAwardListBean.TaskAwardBean item) {
                                // flagEquityCoupon picks the reward label: 1 shows "+" with the
                                // value and a currency unit, 0 shows "x" with the value, 3 renders
                                // the name and count through htmlWrap, and any other value shows
                                // "+" with the value.
                                if (item.flagEquityCoupon == 1)//是否抵用券
                                    helper.setText(R.id.tv_item_task_integral, "+" + item.rewardValue + "元");
                                else if (item.flagEquityCoupon == 0)
                                    helper.setText(R.id.tv_item_task_integral, "x" + item.rewardValue);
                                else if (item.flagEquityCoupon == 3) {
                                    TextView textView = helper.getView(R.id.tv_item_task_integral);
                                    // For flag 3 the right margin is cleared so consecutive
                                    // rewards sit flush. The first reward shows its icon and no
                                    // slash, while later rewards hide the icon and start their
                                    // name with "/".
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                                    layoutParams.rightMargin = 0;
                                    textView.setLayoutParams(layoutParams);
                                    if (helper.getAdapterPosition() == 0) {
                                        helper.setGone(R.id.icon_item_task_integral, true);
                                        helper.setText(R.id.tv_item_task_integral, CommonUtils.htmlWrap(item.rewardName, "", "x" + item.rewardValue, "#aaaaaa"));
                                    } else {
                                        helper.setGone(R.id.icon_item_task_integral, false);
                                        helper.setText(R.id.tv_item_task_integral, CommonUtils.htmlWrap("/" + item.rewardName, "", "x" + item.rewardValue, "#aaaaaa"));
                                    }
                                } else
                                    helper.setText(R.id.tv_item_task_integral, "+" + item.rewardValue);
                                // The reward image is loaded for every flag, with a coupon
                                // drawable as the placeholder; for flag 3 rows after the first,
                                // the icon is hidden but still loaded.
                                GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.icon_item_task_integral),
                                        item.rewardImg,
                                        R.drawable.icon_item_task_coupon);
                            }
                        };
                recyclerView.setAdapter(childAdapter);

                // dutiesState picks the button. States 1 and 3 are claim actions, state 2 is
                // either a claim (type 11) or navigation to complete the task, and states 4 and 5
                // are disabled end states. Type 11 always calls loadTaskReward; other types call
                // receiveDuty with 0 from state 1 and 1 from state 3. Values outside 1 to 5 leave
                // the button as it was last bound.
                int dutiesState = bean1.dutiesState;
                if (dutiesState == 1) {
                    if (bean1.dutiesDetailType == 11) {
                        tv_status.setOnClickListener(v -> walletPresenter.loadTaskReward(context, bean1.dutiesId, bean1.dutiesDetailType));
                        tv_status.setText("领取");
                    } else {
                        tv_status.setOnClickListener(v -> walletPresenter.receiveDuty(context, bean1.dutiesId, 0, bean1.dutiesDetailType));
                        tv_status.setText("领取任务");
                    }
                    tv_status.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
                    tv_status.setTextColor(context.getResources().getColor(R.color.white));
                    tv_status.setEnabled(true);
                } else if (dutiesState == 2) {
                    if (bean1.dutiesDetailType == 11) {
                        tv_status.setOnClickListener(v -> walletPresenter.loadTaskReward(context, bean1.dutiesId, bean1.dutiesDetailType));
                        tv_status.setText("领取");
                        tv_status.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
                        tv_status.setTextColor(context.getResources().getColor(R.color.white));
                        tv_status.setEnabled(true);
                    } else {
                        tv_status.setText("去完成");
                        tv_status.setBackgroundResource(R.drawable.rounded_2_no_f6e4d7_bg);
                        tv_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        tv_status.setEnabled(true);
                        // The click routes by dutiesDetailType. Type 1 opens the invite page in a
                        // web view with the user id as a query parameter. Types 2, 3 and 5 post
                        // event "1" on RxBus tag "1" before opening MainActivity, and type 12
                        // posts event "0" instead. Type 4 opens the shop list and type 7 the
                        // account screen. Every start is gated by login.
                        tv_status.setOnClickListener(v -> {//邀请注册
                            int detailType = bean1.dutiesDetailType;
                            if (detailType == 1) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
                                CommonUtils.startIntentIfLogin(context, intent);
                            } else if (detailType == 2) {
                                RxBus.get().post("1", "1");
                                CommonUtils.startActivityIfLogin(context, MainActivity.class);
                            } else if (detailType == 3) {
                                RxBus.get().post("1", "1");
                                CommonUtils.startActivityIfLogin(context, MainActivity.class);
                            } else if (detailType == 4) {
                                CommonUtils.startActivityIfLogin(context, ShopListActivity.class);//逛商城
                            } else if (detailType == 5) {
                                RxBus.get().post("1", "1");
                                CommonUtils.startActivityIfLogin(context, MainActivity.class);
                            } else if (detailType == 6) {

                            } else if (detailType == 7) {
                                CommonUtils.startActivityIfLogin(context, AccountActivity.class);
                            } else if (detailType == 8) {

                            } else if (detailType == 9) {

                            } else if (detailType == 10) {

                            } else if (detailType == 12) {
                                RxBus.get().post("1", "0");
                                CommonUtils.startActivityIfLogin(context, MainActivity.class);
                            }
                        });
                    }

                } else if (dutiesState == 3) {
                    tv_status.setText("领取奖励");
                    tv_status.setEnabled(true);
                    tv_status.setOnClickListener(v -> {
                        if (bean1.dutiesDetailType == 11) {
                            walletPresenter.loadTaskReward(context, bean1.dutiesId, bean1.dutiesDetailType);
                        } else {
                            walletPresenter.receiveDuty(context, bean1.dutiesId, 1, bean1.dutiesDetailType);
                        }

                    });
                    tv_status.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
                    tv_status.setTextColor(context.getResources().getColor(R.color.white));
                } else if (dutiesState == 4) {
                    tv_status.setText("已完成");
                    tv_status.setBackgroundResource(R.drawable.rounded_2_no_eee_bg);
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_999));
                    tv_status.setEnabled(false);
                } else if (dutiesState == 5) {
                    tv_status.setText("已失效");
                    tv_status.setBackgroundResource(R.drawable.rounded_2_no_eee_bg);
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_999));
                    tv_status.setEnabled(false);
                }

                // Progress as done/total shows only for tasks whose per-task frequency is from 2
                // to 999998 and whose state is neither 4 nor 5; for example, frequence 2 with
                // frequnencePerDuties 5 shows 2/5. In this adapter library, setGone with true
                // makes the view visible.
                if (bean1.frequnencePerDuties > 1 && bean1.frequnencePerDuties < 999999) { //多次
                    if (bean1.dutiesState != 4 && bean1.dutiesState != 5) {
                        holder.setGone(R.id.tv_progress, true);
                        holder.setText(R.id.tv_progress, "已完成" + bean1.frequnence + "/" + bean1.frequnencePerDuties);
                    } else holder.setGone(R.id.tv_progress, false);
                } else
                    holder.setGone(R.id.tv_progress, false);
            }

            // Shows the countdown only while countDown is positive and the task is not in state 4.
            // Each call formats the current value and then decrements it. When the value reaches
            // zero, the presenter's showEmptyState is posted 2000 ms later on a Handler of the
            // calling thread's looper. For example, countDown 1 displays 00分01秒 after the prefix,
            // drops to 0 and schedules the call; the next refresh hides the view.
            private void refreshCountDown(BaseViewHolder holder, TaskCenterBean.DayDutiesDetailsVOsBean bean1) {
                TextView view = holder.getView(R.id.tv_count_time);
                if (bean1.countDown > 0 && bean1.dutiesState != 4) {
                    view.setVisibility(View.VISIBLE);
                    long countDown = bean1.countDown;
                    if (countDown > 0) {
                        Spanned spannable = formatCountDown(countDown);
                        view.setText(spannable);
                        if (--bean1.countDown == 0) {
                            new Handler().postDelayed(walletPresenter::showEmptyState, 2000);
                        }
                    } else refreshCountDown(holder, bean1);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            // Splits seconds into days, hours, minutes and seconds and keeps only the two largest
            // units: days and hours, else hours and minutes, else minutes and seconds. Each unit
            // is zero-padded and follows a two-character prefix. For example, 90061 gives 1 day, 1
            // hour, 1 minute and 1 second, so the text is the prefix plus 01天01时; 125 gives the
            // prefix plus 02分05秒.
            private Spannable formatCountDown(long sec) {
                long seconds = 0, min = 0, hour = 0, day = 0;
                if (sec > 0) {
                    seconds = sec % 60;
                    sec = sec / 60;
                }
                if (sec > 0) {
                    min = sec % 60;
                    sec = sec / 60;
                }
                if (sec > 0) {
                    hour = sec % 24;
                    sec = sec / 24;
                }
                if (sec > 0) {
                    day = sec;
                } else {
                    sec = 0;
                }
                if (day > 0) {
                    String dayStr = String.format("%02d", day) + "天";
                    String hourStr = String.format("%02d", hour) + "时";
                    String minStr = String.format("%02d", min) + "分";
                    Spannable countTimeText = new SpannableStringBuilder("剩余" + dayStr + hourStr);
                    int start = 2;
                    // Spans start at index 2, just after the prefix, and end one character before
                    // each unit character, so only the digits get the gradient. For 01天01时, the
                    // day span covers indices 2 to 4 exclusive and the hour span covers 5 to 7.
                    countTimeText.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), start, start + dayStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countTimeText.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), start + dayStr.length(), start + dayStr.length() + hourStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return countTimeText;
                } else if (hour > 0) {
                    String hourStr = String.format("%02d", hour) + "时";
                    String minStr = String.format("%02d", min) + "分";
                    String secStr = String.format("%02d", seconds) + "秒";
                    Spannable countTimeText = new SpannableStringBuilder("剩余" + hourStr + minStr);
                    int start = 2;
                    countTimeText.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), start, start + hourStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countTimeText.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), start + hourStr.length(), start + hourStr.length() + minStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return countTimeText;

                } else {
                    String minStr = String.format("%02d", min) + "分";
                    String secStr = String.format("%02d", seconds) + "秒";
                    Spannable countTimeText = new SpannableStringBuilder("剩余" + minStr + secStr);
                    int start = 2;
                    countTimeText.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), start, start + minStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countTimeText.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), start + minStr.length(), start + minStr.length() + secStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return countTimeText;
                }
            }
        });

    }

    public interface ItemCallback {
        void onTick();
    }
}
