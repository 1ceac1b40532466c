/*
 * Shows the user's exchange points: a header with balances and shortcuts above a list of task and
 * gift-bag sections. initData builds the adapter and header, then onRetry asks the presenter for
 * the task center. Results come back to showResult by tag and chain further requests. The task
 * answer (tag 10) rebuilds the task section and requests home data. The home data (tag 11)
 * triggers gift-group or gift-value requests, and their answers (tags 2 and 5) append an exchange
 * section. onResume loads the user info, which showUserInfo writes into the header texts made by
 * createHeaderView. integralList is shared by all these steps and handed to the adapter after each
 * change.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.IntegralBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.mine.signin.TaskCenterActivity;
import com.galbevex.swy.ui.wallet.adapter.IntegralAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter>
    implements WalletContract.WalletContractView {

  @BindView(R.id.customhead)
  CustomHeadLayout customhead;
  @BindView(R.id.integral_recycler)
  RecyclerView recyclerView;
  /**
   * The adapter shows this list. setupRecycler replaces it with a new instance, and the tag 10
   * branch clears it before re-adding sections, which drops gift sections added earlier.
   */
  private List<IntegralBean> integralList = new ArrayList<>(); //积分界面的 阶段
  /**
   * Set in createHeaderView; showUserInfo writes to them, so it relies on setupRecycler having run
   * in initData.
   */
  private TextView allNumText, comingNumText;//总额度，即将到账额度

  private ImageView bannerView;//邀请好友的图片

  private IntegralAdapter adapter;
  /**
   * Gift bags parsed from the home data; the tag 2 and tag 5 branches read only its first entry.
   */
  private List<GiftBagBean.ListBean> giftBagList; //积分礼包数据
  private LifecycleTicker taskHelper;

  /**
   * Kept in a field so the button listener set in showReceiveEnvelopeDialog can dismiss it.
   */
  private ChoiceDialog envelopeDialog;

  private IntegralBean integralBean;

  @Override
  protected AllowancePresenter createPresenter() {
    return new AllowancePresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_integral;
  }

  @Override
  protected void setLoadParams(Object... loadParams) {
    // Passes true and the recycler id to the base setup whatever arguments arrive.
    super.setLoadParams(true, R.id.integral_recycler);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBar(this);
    customhead.setText("我的" + CommonUtils.exchangeIntegralName);
    setupRecycler();
    showLoading();
    // Starts the request chain on the same path a retry takes.
    onRetry();
  }

  @Override
  protected void initListener() {
//积分头部监听
    customhead.setLeftClickListener(v -> finish());
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // mCounter adds up each vertical delta, so it holds the total scroll distance, and the
            // header colors fade by that total.
            mCounter += dy;
            ScrollFadeHelper.fadeHeadLayoutColors(context, mCounter, customhead);
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Requested on every resume, so the balances refresh when the user comes back from another
    // screen.
    presenter.loadUserInfo(context);
  }

  @Override
  public void showUserInfo(UserBean bean) {
    showSuccess();
    // The user is saved first because the available amount is then read back through UserManager.
    UserManager.saveUser(bean);
    allNumText.setText(CommonUtils.trimZeros(UserManager.getExchangeIntegral()));
    comingNumText.setText("+" + CommonUtils.trimZeros(UserManager.getCurrentUser().unaccountedExchangeIntegral));
  }

  @Override
  protected void onRetry() {
    showLoading();
    loadIntegralData();
  }

  @Override
  public void showTradeRecords(TradeRecordPageBean bean) {
  }

  @Override
  public <T> void showResult(T response, int tag) {
    if (tag == 10) { //积分每日任务、成长任务、新手任务
      TaskCenterBean data = (TaskCenterBean) response;
      // A task answer starts a new round, so every section is dropped and rebuilt.
      integralList.clear();
      if (null != data) {
        List<TaskCenterBean.DayDutiesDetailsVOsBean> taskBeanList = new ArrayList<>();
        //每日任务不为空、关闭为0，包含每日任务
        if (!ValidateUtils.isEmptyValue(data.dayDutiesDetailsVOs) && data.dayEnabled == 0) {
          taskBeanList.addAll(data.dayDutiesDetailsVOs);
        }
        //成长任务不为空、关闭为0，包含成长任务
        if (!ValidateUtils.isEmptyValue(data.grownDutiesDetailVOs) && data.grownEnabled == 0) {

          taskBeanList.addAll(data.grownDutiesDetailVOs);
        }
        //新手任务不为空、关闭为0，包含新手任务
        if (!ValidateUtils.isEmptyValue(data.newhandDutiesDetailVOs)
            && data.newhandEnabled == 0) {
          taskBeanList.addAll(data.newhandDutiesDetailVOs);
        }

        if (taskBeanList.size() > 0) {
          IntegralBean taskBean = new IntegralBean(IntegralBean.Task);
          // At most three tasks are shown. For example, 2 daily and 3 growth tasks give 5, and the
          // first 3 (both daily tasks and the first growth task) are kept.
          if (taskBeanList.size() > 3) {
            taskBean.taskBeanList = taskBeanList.subList(0, 3);
          } else {
            taskBean.taskBeanList = taskBeanList;
          }
          integralList.add(taskBean);
        }
        adapter.setNewData(integralList);
      }
      // The next step of the chain is requested whether or not data was null.
      presenter.loadHomeData(context, "2");//获取积分礼包组
    } else if (tag == 11) {//楼层数据
      for (HomeBean.HomeDataBean bean : (List<HomeBean.HomeDataBean>) response) {
        // Only modules of type "2" carry gift bags; each one parsed overwrites giftBagList.
        if ("2".equals(bean.moduleType)) {
          this.giftBagList = GsonUtils.parseJsonArray(bean.jsonContent, GiftBagBean.ListBean.class);
          if (ValidateUtils.isEmptyValue(this.giftBagList)) {
            continue;
          }
          List<GiftBagBean.GroupBean> group = new ArrayList<>();
          GoodsInfoProvideBean goods = new GoodsInfoProvideBean();
          List<Integer> spuIdList = new ArrayList<>();//礼包商品的spuId列表
          for (GiftBagBean.ListBean giftBag : giftBagList) {
            if (ValidateUtils.isEmptyValue(giftBag.values)) {
              continue;
            }
            // For relation type "1", each value's id becomes a group request with the bag's num.
            // For type "2", the spuIds are collected into one goods request.
            if ("1".equals(giftBag.relationType)) {
              for (GiftBagBean.ValuesBean values : giftBag.values) {
                GiftBagBean.GroupBean temp = new GiftBagBean.GroupBean();
                temp.goodsGroupId = values.id;
                temp.goodsNum = giftBag.num;
                group.add(temp);
              }
            } else if ("2".equals(giftBag.relationType)) {
              for (GiftBagBean.ValuesBean values : giftBag.values) {
                spuIdList.add(values.spuId);
                // goodsType is overwritten for each value, so the type of the last value is the
                // one sent.
                goods.goodsType = (values.goodsType);
              }
            }
          }
          if (!ValidateUtils.isEmptyValue(group)) {
            presenter.loadGiftGroups(context, group);//获取礼包列表
          }
          if (!ValidateUtils.isEmptyValue(spuIdList)) {
            goods.spuIdList = spuIdList;
            presenter.loadGiftValues(context, goods);//获取礼包
          }
        }
      }
    } else if (tag == 2) {//积分礼包
      List<GiftBagBean.GroupShopBean> giftGroups = (List<GiftBagBean.GroupShopBean>) response;
      if (!ValidateUtils.isEmptyValue(giftBagList) && giftBagList.size() > 0) {
        GiftBagBean.ListBean giftBag = giftBagList.get(0);
        if ("1".equals(giftBag.relationType)) {
          if (!ValidateUtils.isEmptyValue(giftBag.values)) {
            // matched is never reset. After the first match, later values that do not match leave
            // giftBag.values as it is. Reassigning giftBag.values does not disturb this loop, which
            // keeps iterating the list it started with.
            boolean matched = false;
            for (GiftBagBean.ValuesBean v : giftBag.values) {
              if (!ValidateUtils.isEmptyValue(giftGroups)) {
                for (GiftBagBean.GroupShopBean g : giftGroups) {
                  // A match replaces the bag's values with that group's goods; when several values
                  // match, the last match wins.
                  if (g.goodsGroupId == v.id) {
                    matched = true;
                    giftBag.values = g.resultGoods;
                  }
                }
              }
              // Example: with values [x, y] and only y matching, x sets values to null and then y
              // sets y's goods. With only x matching, values stays x's goods.
              if (!matched) {
                giftBag.values = null;
              }
            }
          }
          // Any non-null values list, even an empty one, becomes an exchange section titled by the
          // first bag.
          if (giftBag.values != null) {
            IntegralBean giftBean = new IntegralBean(IntegralBean.Exchange);
            giftBean.title = (giftBagList.get(0).title);
            giftBean.exchangeBeanList = (giftBag.values);
            integralList.add(giftBean);
            adapter.setNewData(integralList);
          }
        }
      }
    } else if (tag == 5) {//积分礼包礼品
      List<GiftBagBean.ValuesBean> giftValues = (List<GiftBagBean.ValuesBean>) response;
      if (!ValidateUtils.isEmptyValue(giftValues)) {
        GiftBagBean.ListBean giftBag = giftBagList.get(0);
        if ("2".equals(giftBag.relationType) && !ValidateUtils.isEmptyValue(giftBag.values)) {
          List<GiftBagBean.ValuesBean> temps = new ArrayList<>();
          // The outer loop keeps the order of the bag's values. Every response item with the same
          // spuId is added, so a spuId repeated in either list gives repeated entries.
          for (GiftBagBean.ValuesBean values : giftBag.values) {
            for (GiftBagBean.ValuesBean gift : giftValues) {
              if (values.spuId == gift.spuId) {
                temps.add(gift);
              }
            }
          }
          giftBag.values = temps;
          // A section is added only when at least one spuId matched.
          if (giftBag.values.size() > 0) {
            IntegralBean giftBean = new IntegralBean(IntegralBean.Exchange);
            giftBean.title = giftBagList.get(0).title;
            giftBean.exchangeBeanList = giftBag.values;
            integralList.add(giftBean);
            adapter.setNewData(integralList);
          }
        }
      }
    } else if (tag == 22) { //领取红包任务
      // Shows the reward dialog, then asks for the task center again, as loadIntegralData does.
      showReceiveEnvelopeDialog((TaskCenterBean.TaskCenterPackageBean) response);
      presenter.loadTaskCenter(context, 0, 0);
    } else if (tag == 23 || tag == 24) {
      presenter.loadTaskCenter(context, 0, 0);
    }
  }

  @Override
  public void onError(ThdException e) {
    // The loading state is cleared on failure too, and the message is shown as a toast.
    showSuccess();
    ToastUtil.showShortSafe(e.message);
  }

  private void showReceiveEnvelopeDialog(TaskCenterBean.TaskCenterPackageBean bean) {
    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receive_envelope, null);
    dialogView.findViewById(R.id.bt_know).setOnClickListener(view1 -> envelopeDialog.dismiss());
    RecyclerView rv = dialogView.findViewById(R.id.dialog_receive_envelope_rcv);
    // Seven columns, one for each daily amount in list.
    rv.setLayoutManager(new GridLayoutManager(context, 7));
    List<Double> list = new ArrayList<>();
    list.add(bean.getFirstDayIntegral());
    list.add(bean.getSecondDayIntegral());
    list.add(bean.getThirdDayIntegral());
    list.add(bean.getFourthDayIntegral());
    list.add(bean.getFifthDayIntegral());
    list.add(bean.getSixthDayIntegral());
    list.add(bean.getSeventhDayIntegral());
    TextView tv = dialogView.findViewById(R.id.dialog_receive_envelope_title);
    // seriesDays n picks list index n-1 for the amount just received; for example, 3 shows the
    // third-day amount. With 0, the title keeps its layout text.
    if (bean.getSeriesDays() > 0) {
      tv.setText("领取成功，获得" + list.get(bean.getSeriesDays() - 1) + "元");
    }
    TextView tvTomorrow = dialogView.findViewById(R.id.dialog_receive_envelope_tomorrow);
    // When seriesDays equals the list size, a fixed text is shown. Otherwise index seriesDays
    // holds the next day's amount; for example, 3 shows the fourth-day amount.
    if (bean.getSeriesDays() == list.size()) {
      tvTomorrow.setText("今日已领，明日再来");
    } else {
      tvTomorrow.setText("明日可领" + list.get(bean.getSeriesDays()) + "元");
    }
    rv.setAdapter(new BaseQuickAdapter<Double, BaseViewHolder>(R.layout.item_receive_envelope, list) {
      @Override
      protected void convert(BaseViewHolder helper, Double item) {
        TextView tv = helper.getView(R.id.item_receive_envelope_num);
        tv.setText("+" + CommonUtils.trimZeros(String.valueOf(item)));

        View lineLeft = helper.getView(R.id.item_receive_envelope_line_left);
        View lineRight = helper.getView(R.id.item_receive_envelope_line_right);

        // Both lines are reset to visible first because holders are reused for other positions.
        lineLeft.setVisibility(View.VISIBLE);
        lineRight.setVisibility(View.VISIBLE);
        // The first item has no left connector and the last has no right one.
        if (helper.getLayoutPosition() == 0) {
          lineLeft.setVisibility(View.INVISIBLE);
        }
        if (helper.getLayoutPosition() == getData().size() - 1) {
          lineRight.setVisibility(View.INVISIBLE);
        }
        ImageView img = helper.getView(R.id.item_receive_envelope_img);
        // Positions before seriesDays-1 get the claimed color on both lines. The position at
        // seriesDays-1 keeps its right line in the unclaimed color, and later positions are
        // unclaimed. Example with seriesDays 3: positions 0 and 1 are fully claimed, position 2 is
        // claimed with an unclaimed right line, and positions 3 to 6 are unclaimed.
        if (helper.getLayoutPosition() < bean.getSeriesDays() - 1) {
          tv.setTextColor(Color.parseColor("#FFB400"));
          lineLeft.setBackgroundColor(Color.parseColor("#FFB400"));
          lineRight.setBackgroundColor(Color.parseColor("#FFB400"));
          img.setImageResource(R.drawable.dialog_receive_envelope_success);
        } else if (helper.getLayoutPosition() == bean.getSeriesDays() - 1) {
          tv.setTextColor(Color.parseColor("#FFB400"));
          lineLeft.setBackgroundColor(Color.parseColor("#FFB400"));
          lineRight.setBackgroundColor(Color.parseColor("#f4f4f4"));
          img.setImageResource(R.drawable.dialog_receive_envelope_success);
        } else {
          tv.setTextColor(Color.parseColor("#cccccc"));
          lineLeft.setBackgroundColor(Color.parseColor("#f4f4f4"));
          lineRight.setBackgroundColor(Color.parseColor("#f4f4f4"));
          img.setImageResource(R.drawable.dialog_receive_envelope_un_success);
        }
        // Only the last two positions show the double marker: with 7 items, positions 5 and 6
        // leave 2 and 1.
        if (getData().size() - helper.getLayoutPosition() > 2) {
          helper.setVisible(R.id.item_receive_envelope_double, false);
        } else {
          helper.setVisible(R.id.item_receive_envelope_double, true);
        }
      }
    });
    // The dialog can be closed only through its button, because it is not cancelable and touches
    // outside it are ignored.
    envelopeDialog = new ChoiceDialog(context, false, dialogView);
    envelopeDialog.setCanceledOnTouchOutside(false);
    envelopeDialog.showAnimated();
  }

  /**
   * 初始化积分头部
   */
  private View createHeaderView() {
    // Inflated against the recycler for its layout params but not attached, because the adapter
    // adds it as a header.
    View headerView =
        LayoutInflater.from(context).inflate(R.layout.integral_header, recyclerView, false);

    TextView totalTextView = headerView.findViewById(R.id.tv_balance_text);
    TextView availableTextView = headerView.findViewById(R.id.tv_integral_text);

    allNumText = headerView.findViewById(R.id.integralhead_allnum);
    comingNumText = headerView.findViewById(R.id.integralhead_comming);
    bannerView = headerView.findViewById(R.id.iv_banner);
    bannerView.setVisibility(View.VISIBLE);

    // Each shortcut opens its screen through startActivityIfLogin.
    headerView
        .findViewById(R.id.ll_getIntegral)
        .setOnClickListener(
            v -> CommonUtils.startActivityIfLogin(context, TaskCenterActivity.class));
    headerView
        .findViewById(R.id.ll_integralShop)
        .setOnClickListener(
            v -> CommonUtils.startActivityIfLogin(context, IntegralZoneActivity.class));
    headerView.findViewById(R.id.integralhead_convert_allowance).setOnClickListener(view -> CommonUtils.startActivityIfLogin(context, AllowanceConvertActivity.class));

    headerView.findViewById(R.id.ll_integralRules).setOnClickListener(v -> showRuleDialog());
// 积分明细
    headerView.findViewById(R.id.ll_integralDetail).setOnClickListener(view -> {
      // detailType 2 is the value for which InComeFragment adds integralTypeId, here taken from
      // CommonUtils.exchangeIntegralId.
      if (UserManager.isLoggedIn()) {
        Intent intent = new Intent(context, InComeDetailActivity.class);
        intent.putExtra("detailType", 2);
        intent.putExtra("integralId", CommonUtils.exchangeIntegralId);
        context.startActivity(intent);
      } else {
        // Without a login, the login screen opens instead of the detail.
        context.startActivity(new Intent(context, LoginActivity.class));
      }
    });

    totalTextView.setText(CommonUtils.exchangeIntegralName + "总预览");
    availableTextView.setText("可用" + CommonUtils.exchangeIntegralName);
    bannerView.setOnClickListener(
        v -> {
          Intent intent = new Intent(context, WebViewActivity.class);
          // The invite page URL carries the current user id as userId.
          intent.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
          CommonUtils.startIntentIfLogin(context, intent);
        });

    return headerView;
  }

  /**
   * 初始化积分列表
   */
  private void setupRecycler() {
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // The adapter keeps this instance, which showResult fills and passes back with setNewData.
    integralList = new ArrayList<>();
    taskHelper = new LifecycleTicker(this, 1000);
    adapter = new IntegralAdapter(context, integralList, taskHelper, presenter);
    // The header is added before the adapter is attached to the recycler.
    adapter.addHeaderView(createHeaderView());
    recyclerView.setAdapter(adapter);
  }

  /**
   * 积分相关的数据加载
   */
  private void loadIntegralData() {
    presenter.loadTaskCenter(context, 0, 0);
  }

  private void showRuleDialog() {
    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);
    ChoiceDialog dialog = new ChoiceDialog(context, inflate);
    dialog.show();

    RelativeLayout rl = inflate.findViewById(R.id.root);
    TextView dis = inflate.findViewById(R.id.dialog_equity_dis);
    TextView tv = inflate.findViewById(R.id.dialog_equity_con);
    DensityUtils2.setWidthPercent(context, rl, 0.65f);

    dis.setOnClickListener(v -> dialog.dismiss());
    dis.setText(CommonUtils.exchangeIntegralName + "规则");

    String rules = CommonUtils.exchangeIntegralRules;
    // The rules are decoded twice. The first pass turns escaped entities into markup text and the
    // second renders it, so "&lt;b&gt;x&lt;/b&gt;" becomes a bold x. A null value shows empty
    // text.
    tv.setText(rules == null ? "" : Html.fromHtml(Html.fromHtml(rules).toString()));
  }
}
