/*
 * Runs an egg-smashing prize screen that shows the rules and prize list, the remaining smash
 * count, a scrolling list of winners, and a result dialog after each smash. initView builds the
 * adapters and requests the rules, and onResume requests the user info. Both replies arrive in
 * showResult keyed by which: 1 for rules, 2 for user info, 3 for a draw result. A tap on the egg
 * while drawCount is above 0 plays the hammer animation and calls drawGoldEgg only when the
 * animation ends. The draw reply decrements drawCount, fills the dialog through showLotteryResult
 * and reloads the user info, while handler and scrollRunnable drive the winners list's auto-scroll
 * until onDestroy cancels it.
 */
package com.galbevex.swy.ui.goldegg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.GoldEggActivityRuleInfo;
import com.galbevex.swy.mvp.bean.GoldEggActivityUserInfo;
import com.galbevex.swy.mvp.bean.GoldEggResultBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.ui.shop.getwelfare.WelfareShopDetailActivity;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * 锤蛋初始界面
 */
public class GoldMainActivity extends BaseActivity<GoldEggContract.GoldEggView, GoldEggPresenter> implements GoldEggContract.GoldEggView {
    @BindView(R.id.gold_main_awards)
    RecyclerView recyclerView;
    @BindView(R.id.gold_main_awards_banner1)
    RecyclerView marqueeView;
    @BindView(R.id.gold_main_awards_banner)
    XMarqueeView flipper;
    @BindView(R.id.gold_main_desc)
    TextView tvDesc;
    @BindView(R.id.gold_main_click)
    ImageView ivClick;
    @BindView(R.id.gold_main_num)
    TextView tvUseNum;
    @BindView(R.id.gold_main_hammer)
    ImageView ivHammer;
    @BindView(R.id.gold_egg_back)
    ImageView ivBack;
    @BindView(R.id.intercept)
    View interceptView;
    private BaseQuickAdapter awardsAdapter;
    private XMarqueeViewAdapter notifyAdapter;
    /**
     * Read from the launching intent's "ActivityId" extra and sent with every rules, user info and
     * draw request.
     */
    private String activityId;
    //抽奖弹窗view
    private View lotteryDialogView;
    /**
     * Created on the first allowed smash tap, together with lotteryDialogView; showLotteryResult
     * does nothing while it is still null.
     */
    private ChoiceDialog lotteryDialog;
    private String winRecordId;//用来领取金蛋中奖产品
    /**
     * Bound to the main looper, so the auto-scroll runnable touches views on the UI thread.
     */
    private Handler handler;
    private Runnable scrollRunnable;
    /**
     * Next target row for the winners auto-scroll; it grows by 1 every 2400 ms and is reset to 0
     * when a new loop starts.
     */
    private int scrollPosition;
    /**
     * Remaining smashes, set from each user info reply and decremented when a draw result arrives;
     * the egg tap does nothing while it is 0 or less.
     */
    private int drawCount=0;

    @Override
    protected void initView() {
        super.initView();
        handler = new Handler(Looper.getMainLooper());
        StatusBarUtils.setStatusBar(this);
        ivBack.setColorFilter(Color.parseColor("#ffffff"));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        activityId = getIntent().getStringExtra("ActivityId");

        // Starts with no data. It is filled with the prize list when the rule response
        // (which 1) arrives.
        awardsAdapter = new BaseQuickAdapter<GoldEggActivityRuleInfo.GiftItemVosBean, BaseViewHolder>(R.layout.item_gold_main_awards, null) {

            @Override
            protected void convert(BaseViewHolder helper, GoldEggActivityRuleInfo.GiftItemVosBean item) {
                // Each prize row shows the level, the quantity after a fixed label, and the goods
                // name.
                helper.setText(R.id.awards_level, item.getRewardLevel());
                helper.setText(R.id.awards_num, "奖品数量" + item.getRewardNum());
                helper.setText(R.id.awards_name, item.getRewardGoodsName());
            }
        };

        //滚动视图
        notifyAdapter = new XMarqueeViewAdapter<GoldEggActivityUserInfo.GoldEggWinerRecordShortVosBean>(new ArrayList<>()) {

            @Override
            public View onCreateView(XMarqueeView parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_main_notify, null);
            }

            @Override
            public void onBindView(View hd, View mView, int position) {
                TextView tvName = (TextView) mView.findViewById(R.id.item_gold_main_notify_name);
                TextView tvTime = (TextView) mView.findViewById(R.id.item_gold_main_notify_time);
                // mDatas is the adapter's own list, so position indexes the records given to the
                // constructor.
                GoldEggActivityUserInfo.GoldEggWinerRecordShortVosBean curDate = mDatas.get(position);
                tvName.setText(curDate.getRewardInfo());
                tvTime.setText(curDate.getRewardTime());
            }
        };

        flipper.setAdapter(notifyAdapter);

        recyclerView.setAdapter(awardsAdapter);
        presenter.loadActivityRule(context, activityId);
        // Returning true from onInterceptTouchEvent claims every touch on the winners list, so the
        // user can neither scroll nor tap it and only the auto-scroll moves it.
        marqueeView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is reloaded on every resume, so the count and winners update after returning,
        // for example from the prize detail screen.
        presenter.loadUserInfo(context, activityId);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback stops the 2400 ms loop from running after the activity is
        // destroyed.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();

        ivBack.setOnClickListener(v -> {
            finish();
        });
        //点击捶蛋
        ivClick.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The check uses drawCount from the last user info reply; with nothing left the
                // tap is ignored.
                if (drawCount > 0) {
                    // Rotates from 360 to 333 degrees about the view's bottom-right corner (pivot
                    // 1f, 1f relative to itself), 720 ms per pass, with one repeat giving two
                    // passes.
                    RotateAnimation animation = new RotateAnimation(360f, 333f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            1f, RotateAnimation.RELATIVE_TO_SELF,
                            1f);
                    animation.setFillAfter(false);
                    animation.setDuration(720);
                    animation.setRepeatCount(1);
                    animation.setInterpolator(new AnticipateInterpolator());
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The draw request goes out only after both passes finish, so the
                            // result dialog follows the swing.
                            presenter.drawGoldEgg(context, activityId);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            animation.setRepeatMode(Animation.REVERSE);
                        }
                    });
                    ivHammer.startAnimation(animation);
                    // The dialog and its view are built once and reused; showLotteryResult
                    // rewrites their contents for each draw.
                    if (lotteryDialog == null) {
                        lotteryDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_gold_egg_draw_lottery, null);
                        lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_get).setOnClickListener(view -> {
                            // The action is chosen by the button's current label, which
                            // showLotteryResult sets. 领取奖品 opens the prize detail with
                            // winRecordId, 再砸一次 replays the hammer animation, whose end listener
                            // sends another draw, and 知道了 just closes the dialog.
                            String text = ((TextView) view).getText().toString();

                            if ("知道了".equals(text)) {
                                lotteryDialog.dismissAnimated();
                            } else if ("再砸一次".equals(text)) {
                                ivHammer.startAnimation(animation);
                                lotteryDialog.dismissAnimated();
                            } else if ("领取奖品".equals(text)) {
                                Intent intent = new Intent(context, WelfareShopDetailActivity.class);
                                intent.putExtra("goldEggWinerRecordId", winRecordId);
                                startActivity(intent);
                                lotteryDialog.dismissAnimated();
                            }
                        });

                        lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_close).setOnClickListener(view -> {
                            lotteryDialog.dismissAnimated();
                        });

                        lotteryDialog = new ChoiceDialog(context, lotteryDialogView);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_main;
    }


    @Override
    protected GoldEggPresenter createPresenter() {
        return new GoldEggPresenter();
    }

    private void showLotteryResult(int leftCount, GoldEggResultBean bean) {
        if (lotteryDialog != null) {
            // For example, a loss with leftCount 0 shows the fail background and 知道了 and hides the
            // close icon, while a loss with 2 left shows 再砸一次 and keeps the close icon.
            winRecordId = bean.goldEggWinerRecordId;
            ((ImageView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_bg)).setImageDrawable(ContextCompat.getDrawable(context, bean.won ? R.drawable.bg_gold_egg_draw_lottery_success : R.drawable.bg_gold_egg_draw_lottery_fail));
            ((TextView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_get)).setText(bean.won ? "领取奖品" : leftCount > 0 ? "再砸一次" : "知道了");
            ((ImageView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_close)).setOnClickListener(v -> { lotteryDialog.dismissAnimated(); });
            ((ImageView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_close)).setVisibility(leftCount >0||bean.won? View.VISIBLE:View.GONE);
            ((LinearLayout) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_content1)).setVisibility(bean.won ? View.VISIBLE : View.GONE);
            ((TextView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_content2)).setVisibility(bean.won ? View.GONE : View.VISIBLE);
            ((TextView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_level)).setText(bean.rewardName);
            // When giftGoodsVo is null, the name and image views are left as they were.
            WelfareHomeBean.RelGiftGoodVo relGiftSkuVo = bean.giftGoodsVo;
            if (relGiftSkuVo != null) {
                ((TextView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_name)).setText(relGiftSkuVo.giftGoodsName);
                GlideImageUtils.loadImage(((ImageView) lotteryDialogView.findViewById(R.id.bg_gold_egg_draw_lottery_img)), bean.giftGoodsVo.skuImg);
            }
            // Shown only after every view is updated, so it opens with this draw's content.
            lotteryDialog.showAnimated();
        }
    }

    @Override
    public void onError(ThdException e) {
        // A failed request only toasts the message; drawCount and the dialog are left unchanged.
        ToastUtil.showShort(e.message);
    }

    @Override
    public <T> void showResult(T t, int which) {
        if (which == 2) {//用户信息
            GoldEggActivityUserInfo userInfo = (GoldEggActivityUserInfo) t;
            //锤蛋次数
            tvUseNum.setText(String.valueOf(userInfo.getRemainSmashGoldEggNum()));
            // The server's count overwrites drawCount, replacing the local decrement made when a
            // draw result arrived.
            drawCount=userInfo.getRemainSmashGoldEggNum();
            ivClick.setBackground(ContextCompat.getDrawable(context, drawCount> 0 ?
                    R.drawable.gold_egg_click : R.drawable.gold_egg_unclick));
            List<GoldEggActivityUserInfo.GoldEggWinerRecordShortVosBean> goldEggWinerRecordShortVos = userInfo.getGoldEggWinerRecordShortVos();
            if (goldEggWinerRecordShortVos == null || goldEggWinerRecordShortVos.size() == 0) {
                interceptView.setVisibility(View.GONE);
            } else {
                interceptView.setVisibility(View.VISIBLE);
                // More than 3 winners start the auto-scroll loop; with 3 or fewer a plain layout
                // manager is used and no loop is started.
                if (userInfo.getGoldEggWinerRecordShortVos().size() > 3) {
                    marqueeView.setLayoutManager(new MarqueeView.SpeedLinearLayoutManager(context));
                    // 停止上一次的自动滚动，避免多个循环同时运行
                    if (scrollRunnable != null) {
                        handler.removeCallbacks(scrollRunnable);
                    }
                    scrollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Each run scrolls to scrollPosition, advances it and posts itself
                            // again after 2400 ms, so the loop continues until onDestroy or the
                            // next reply with more than 3 winners removes it.
                            marqueeView.smoothScrollToPosition(scrollPosition);
                            scrollPosition++;
                            handler.postDelayed(scrollRunnable, 2400);
                        }
                    };
                    handler.post(scrollRunnable);
                    scrollPosition = 0;
                } else {
                    marqueeView.setLayoutManager(new LinearLayoutManager(context));
                }
                marqueeView.setAdapter(new MarqueeView.MarqueeAdapter(userInfo.getGoldEggWinerRecordShortVos(), context));
            }

        } else if (which == 3) {//抽奖结果
            GoldEggResultBean bean = (GoldEggResultBean) t;
            // The pre-decrement passes the count left after this draw: with drawCount 1 the dialog
            // gets 0 and shows 知道了 unless the draw won.
            showLotteryResult(--drawCount, bean);
            // The user info is reloaded so the counter and winners list come from the server.
            presenter.loadUserInfo(context, activityId);
        } else if (which == 1) {//活动规则，奖品信息
            GoldEggActivityRuleInfo ruleInfo = (GoldEggActivityRuleInfo) t;
            // Newlines are stripped before parsing, so line breaks in the description come only
            // from its HTML tags, and OrderedListTagHandler numbers the ol content.
            tvDesc.setText(Html.fromHtml(ruleInfo.getActivityDesc().replace("\n", ""), null, new OrderedListTagHandler()));
            awardsAdapter.setNewData(ruleInfo.getGiftItemVos());
        }
    }

    /**
     * 添加有序列表代码(android版)
     */
    public class OrderedListTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {
            // The opening flag is not checked, so this runs at both the opening and the closing ol
            // tag, and it rewrites all text produced so far, not only the list. The text is split
            // on newlines, blank pieces are dropped and the rest are numbered from 1: "a\n\nb"
            // becomes "1.a\n2.b".
            if ("ol".equals(tag)) {
                if (ValidateUtils.isEmptyValue(output.toString())) {
                    return;
                }
                String[] split = output.toString().split("\n");
                output.clear();
                int i = 0;
                for (String s : split) {
                    if (ValidateUtils.isEmptyValue(s)) {
                        continue;
                    }
                    i++;
                    output.append(i + "." + s + "\n");
                }
                // If every piece was blank the output is now empty, and there is no trailing
                // newline to remove.
                if (ValidateUtils.isEmptyValue(output.toString())) {
                    return;
                }
                //移除最后换行
                output.replace(output.length() - 1, output.length(), "");
            }
        }
    }
}
