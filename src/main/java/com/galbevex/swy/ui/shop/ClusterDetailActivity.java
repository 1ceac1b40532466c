/*
 * Shows one group-buy team and lets the user join it or invite others to it. initData reads the
 * team, activity and product ids from the intent, then wires the spec selector, the grid of other
 * items and the menu. requestData asks the presenter for product detail, team detail and the first
 * page of items. Product detail then triggers the store-info request. onResult fills shared fields
 * such as shopDetail, groupBooking and rules, which the click handlers read later. Joining runs in
 * this order: spec list, selected spec, the selector's add action, the order request, and finally
 * order confirmation built from sureOrders.
 */
package com.galbevex.swy.ui.shop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTShopDetailBean;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.popup.HouseTypeView;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shop.activity.ShopActivityListContract;
import com.galbevex.swy.ui.shop.activity.ShopActivityPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.TextFormatUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.RoundImageView;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.dialog.ChoiceDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Detail page for one group-buy team: product summary, the team's member slots with a countdown,
 * join or invite actions, and a paged grid of other group-buy items. Presenter results arrive in
 * onResult keyed by id: 1 item list, 2 product detail, 3 team detail, 4 spec list, 5 selected
 * spec, 6 store info with rules, 9 order result.
 */
public class ClusterDetailActivity extends BaseActivity<ShopActivityListContract.ShopActivityListView, ShopActivityPresenter> implements ShopActivityListContract.ShopActivityListView {
    /**
     * Intent extra key that initData reads. Its value is one of the four constants below and
     * defaults to join when absent. Any other value matches no case, so the layout keeps its
     * default panels and label.
     */
    public static final String CLUSTER_TYPE_KEY = "cluster_type";
    public static final int CLUSTER_TYPE_JOIN = 0x1001;
    public static final int CLUSTER_TYPE_INVITE = 0x1002;
    public static final int CLUSTER_TYPE_SUCCESS = 0x1003;
    public static final int CLUSTER_TYPE_FAIL = 0x1004;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.shopdetail_back)
    ImageButton imgBack;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.activity_cluster_detail_state)
    ImageView ivClusterSuc;
    @BindView(R.id.activity_cluster_detail_shop_img)
    ImageView ivShopHead;
    @BindView(R.id.activity_cluster_detail_state_tv)
    TextView tvClusterSuc;
    @BindView(R.id.activity_cluster_detail_counter)
    TextView tvTimer;
    @BindView(R.id.activity_cluster_detail_commit)
    TextView tvCommit;
    @BindView(R.id.activity_cluster_detail_shop_name)
    TextView tvShopName;
    @BindView(R.id.activity_cluster_detail_shop_name1)
    TextView tvShopName1;
    @BindView(R.id.activity_cluster_detail_shop_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.activity_cluster_detail_shop_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.activity_cluster_detail_shop_single_price)
    TextView tvSinglePrice;
    @BindView(R.id.activity_cluster_detail_num)
    TextView tvGroupNumNeed;
    /**
     * Member grid of the waiting panel. partRecycleView1 below is the grid of the finished panel,
     * and each team-detail result fills only the one that matches the team state.
     */
    @BindView(R.id.activity_cluster_detail_rcv)
    RecyclerView partRecycleView;
    @BindView(R.id.activity_cluster_detail_rcv1)
    RecyclerView partRecycleView1;
    @BindView(R.id.activity_cluster_detail_recommend_rcv)
    RecyclerView recommendRecyclerView;

    /**
     * Created at most once, in the team-detail branch of onResult, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Null until product detail (id 2) arrives. Share, submitGroupBooking, the invite share and
     * the again button all return early while it is null, and the selected-spec branch takes its
     * purchase limit from it once it is set.
     */
    PTShopDetailBean shopDetail;

    private BaseQuickAdapter adapter;

    private HouseTypeView specSelector;

    private PopupMenu moreMenu;

    /**
     * Team detail from id 3, null until then. onResume checks it before calling
     * updateCommitButton, which reads it without a check.
     */
    private PTAttendGroupBookingBean groupBooking;
    /**
     * Rebuilt in the add-cart callback just before the order request, and sent as JSON to the
     * order page when the order result (id 9) arrives.
     */
    private List<SureOrderBean> sureOrders;
    private AddressBean address;
    private ChoiceDialog ruleDialog;

    /**
     * Cleared and refilled in place by the store-info branch and never replaced, so the rules
     * dialog adapter built over it keeps the same list object. Both rule buttons do nothing while
     * it is empty.
     */
    private List<String> rules = new ArrayList<>();

    /**
     * These three ids come from the intent and are -1 when an extra is missing. They are passed
     * unchanged to every presenter request and are embedded in the invite link.
     */
    private int groupBookingId;
    private int marketingActivityId;
    private int spuId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cluster_detail;
    }

    private void updateCommitButton() {
        // The button label is the mode flag: click() compares it to "邀请好友参团" to pick invite over
        // join, so both strings must stay identical. It is reset to join first, then switched if
        // the current user matches any member. Null entries are skipped because onResult pads the
        // list with nulls for empty seats.
        List<PTAttendGroupBookingBean.JoinedUserVosBean> joinedUserVos = groupBooking.getJoinedUserVos();
        tvCommit.setText("我要参团");
        // A match does not stop the loop. Later matches set the same text, so the result is the
        // same either way.
        for (int i = 0; i < joinedUserVos.size(); i++) {
            // When no user is logged in, this condition fails for every member, so the label stays
            // on join.
            if (UserManager.getCurrentUser() != null && joinedUserVos.get(i) != null && UserManager.getUserId() == joinedUserVos.get(i).getUserId()) {
                tvCommit.setText("邀请好友参团");
            }
        }
    }

    private void initMorePopup() {
        // The switch below matches on each item's own id (0 to 3), not on its list position, so
        // reordering the list keeps the actions paired with their icons.
        moreMenu = new PopupMenu(this);
        ArrayList<PopupItem> list = new ArrayList<>();
        list.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        list.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        list.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        list.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        moreMenu.setItems(list);
        moreMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View itemView, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        // Messages and the focus list go through startActivityIfLogin, while home
                        // and search open directly.
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        RxBus.get().post("1", "0");
                        startActivity(new Intent(context, MainActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, SearchActivity.class));
                        break;
                    case 3:
                        CommonUtils.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        // Needs moreMenu, which initMorePopup builds at the end of initData.
        moreMenu.show(ib_more);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from writing to tvTimer. It also stops onFinish
        // from calling requestData after the screen is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the join or invite label on return, for example from login, because the
        // current user may have changed. The check is skipped while logged out or before team
        // detail has arrived, and the label then keeps its earlier text.
        if (UserManager.isLoggedIn() && groupBooking != null) {
            updateCommitButton();
        }
    }

    @Override
    protected void requestData() {
        // The three requests go out together and their results may arrive in any order. That is
        // why each onResult branch handles its own data and the handlers null-check shopDetail and
        // groupBooking.
        super.requestData();
        presenter.loadShopDetail(context, marketingActivityId, 1, spuId);
        presenter.loadGroupBookingDetail(context, marketingActivityId, groupBookingId);
        // Resetting to the first page makes a full reload, such as the one triggered by the timer
        // finishing, restart the item grid from page 1.
        pageIndex = 1;
        // Uses the same list arguments as loadData, so reloads and paging request the same list.
        presenter.loadActivityList(context, 1, 1, 0, pageIndex);
    }

    @OnClick({R.id.activity_cluster_detail_shop_name, R.id.activity_cluster_detail_rule, R.id.activity_cluster_detail_commit, R.id.activity_cluster_detail_show_order, R.id.activity_cluster_detail_again, R.id.activity_cluster_detail_rule1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_cluster_detail_shop_name:
                // Uses the spuId from the intent, so it works before product detail arrives. The
                // again button uses shopDetail's spuId instead.
                GoodsJumpUtils.openGoodsDetail(context, String.valueOf(spuId), null);
                break;
            case R.id.activity_cluster_detail_rule1:
            case R.id.activity_cluster_detail_rule:
                if (rules.size() > 0) {
                    // Built on the first tap and reused. Its adapter holds the rules list itself,
                    // which the store-info branch refills in place.
                    if (ruleDialog == null) {
                        View inflatView = LayoutInflater.from(context).inflate(R.layout.dialog_rule_pt, null);
                        // These lambdas read ruleDialog when they are clicked, and by then it has
                        // already been assigned below.
                        inflatView.findViewById(R.id.dialog_rule_pt_dis).setOnClickListener(v -> ruleDialog.dismiss());
                        inflatView.findViewById(R.id.bt_know).setOnClickListener(v -> ruleDialog.dismiss());
                        RecyclerView rcvRule = (RecyclerView) inflatView.findViewById(R.id.dialog_rule_pt_rcv);
                        rcvRule.setLayoutManager(new LinearLayoutManager(context));
                        rcvRule.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pt_rule, rules) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setText(R.id.item_pt_rule_content, item);
                            }
                        });
                        ruleDialog = new ChoiceDialog(context, false, inflatView);
                    }
                    ruleDialog.show();
                }
                break;
            case R.id.activity_cluster_detail_commit:
                // The displayed label is the mode flag set by initData or updateCommitButton. The
                // invite text must equal those strings exactly, or every tap falls through to
                // joining.
                if (((TextView) view).getText().equals("邀请好友参团")) {
                    // The dialog passes the chosen platform index i straight to shareWebpageAsync.
                    // Nothing is shared while product or team detail is still missing.
                    new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX, i -> {
                        if (shopDetail == null || groupBooking == null) {
                            return;
                        }
                        // The link carries the three intent ids so the page opens the same team.
                        // For example, activity 5, product 7 and team 9 give
                        // joinGroup?marketingActivityId=5&spuId=7&groupBookingId=9 after the base
                        // URL.
                        String href = CommonUtils.h5BaseUrl + "mobile/pages/joinGroup?marketingActivityId=" + marketingActivityId + "&spuId=" + spuId + "&groupBookingId=" + groupBookingId;
                        // The share title combines the team's remaining count, the group price and
                        // the product name. All three come from the loaded detail beans.
                        SocialShareUtils.shareWebpageAsync((Activity) context, href, "[仅差" + groupBooking.getRemainNum() + "人]我" + shopDetail.getPrice() + "元买了 " + shopDetail.getSpuName(),
                                shopDetail.getSpuName(),
                                shopDetail.getCover(), i);
                    }).show();
                } else {
                    // A tap on the join label opens the spec selector instead of ordering
                    // directly. The order is only placed from the selector's add callback.
                    submitGroupBooking(1);
                }
                break;
            case R.id.activity_cluster_detail_show_order:
                finish();
                break;
            case R.id.activity_cluster_detail_again:
                if (shopDetail == null) {
                    break;
                }
                // Opens the product page for another purchase and closes this screen, so going
                // back skips this finished team.
                GoodsJumpUtils.openGoodsDetail(context, String.valueOf(shopDetail.getSpuId()), null);
                finish();
                break;
        }
    }

    @OnClick(R.id.shopdetail_share)
    public void share() {
        if (shopDetail == null) {
            return;
        }
        // These static fields on CommonUtils are set even when the user is not logged in and is
        // sent to login instead.
        CommonUtils.dutiesDetailType = 4;

        CommonUtils.browsedItemId = String.valueOf(spuId);

        if (UserManager.isLoggedIn()) {
            new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, i -> {
                // spuId is appended straight after URL_GROUP_GOODS, so the constant must end where
                // the id goes. For example, product 7 and user 42 produce the constant followed by
                // 7&h5AppuserId=42&goodsType=1.
                String href = UiConstants.URL_GROUP_GOODS + spuId + "&h5AppuserId=" + UserManager.getUserId() + "&goodsType=1";
                // The indices are positions in SHARE_PLATFORM_NAMES: 3 makes a long image, 4
                // copies the link, and any other index goes to shareWebpageAsync. Reordering that
                // array changes which branch runs.
                if (i == 3) {
                    ToastUtil.showShortSafe("长图生成中");
                    // The task runs 300 ms later through a Handler bound to the calling thread's
                    // looper.
                    new Handler().postDelayed(new ClusterDetailShowTask(ClusterDetailActivity.this, href), 300);
                } else if (i == 4) {//复制连接
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", href));
                    ToastUtil.showShort("复制成功");
                } else {
                    SocialShareUtils.shareWebpageAsync(this, href, shopDetail.getSpuName(), R.string.house_share, shopDetail.getCover(), i);
                }
            }).show();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Asks for the spec list (id 4) and shows the selector at once. The selector is filled when
     * the spec list and selected spec (id 5) arrive.
     */
    private void submitGroupBooking(int type) {
        if (shopDetail == null) {
            return;
        }
        presenter.loadHouseTypes(context, marketingActivityId, 1, ("" + spuId));
        // Replaced on each call, so only one confirm listener is active. A changed selection
        // requests its house type, which the id 5 branch binds.
        specSelector.setOnConfirmListener((HouseTypeView.OnSelectedListener) (text, num, changed) -> {
            if (changed) {
                presenter.loadHouseType(context, marketingActivityId, specSelector.getSelectedIds(), ("" + spuId));
            }
        });
        specSelector.show(type, true,"我要参团");
    }

    @Override
    protected void setLoadParams(Object... messages) {
        // Passes fixed arguments to the base class, whatever messages it was given.
        super.setLoadParams(true, R.id.smart_refresh_layout);
    }

    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);
        // Requests the page that pageIndex holds at this point, so the page number comes from the
        // base class's paging.
        presenter.loadActivityList(context, 1, 1, 0, pageIndex);
    }

    @Override
    protected ShopActivityPresenter createPresenter() {
        return new ShopActivityPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        StatusBarUtils.setStatusBar(this);

        imgBack.setOnClickListener(v -> finish());

        // Each top button is tinted black and its background made fully transparent, so only the
        // icon shows.
        imgBack.setColorFilter(Color.parseColor("#000000"));
        imgBack.getBackground().setAlpha(0);

        ib_share.setColorFilter(Color.parseColor("#000000"));
        ib_share.getBackground().setAlpha(0);

        ib_more.setColorFilter(Color.parseColor("#000000"));
        ib_more.getBackground().setAlpha(0);

        int type = getIntent().getIntExtra(CLUSTER_TYPE_KEY, CLUSTER_TYPE_JOIN);

        // Read before the selector and listeners are set up, because the callbacks below read
        // these fields.
        groupBookingId = getIntent().getIntExtra("groupBookingId", -1);
        marketingActivityId = getIntent().getIntExtra("marketingActivityId", -1);
        spuId = getIntent().getIntExtra("spuId", -1);
        // Created here, so it exists before any click can reach submitGroupBooking.
        specSelector = new HouseTypeView(context, linear_view);
        specSelector.updateStock(true, 1);
        specSelector.setOnAddCartListener((HouseTypeView.OnAddCartListener) (houseType, buyNum, actionType) -> {
            // Only actionType 1 leads to an order. The point cost is exchangePointValue times
            // buyNum, e.g. 2.5 × 3 = 7.5. If parsing fails the cost stays 0.
            if (actionType == 1) {

                double exchangePoint = 0;
                try {
                    exchangePoint = DecimalUtils2.multiply(Double.valueOf(houseType.exchangePointValue), new BigDecimal(buyNum));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The point cost goes in as a string, e.g. 7.5 becomes "7.5". The order is built
                // and submitted only when the callback runs.
                CommonUtils.checkLoginAndRun(context, String.valueOf(exchangePoint), vv -> {
                    // A fresh list is made for each confirmed selection, so only the latest one
                    // reaches the order page.
                    sureOrders = new ArrayList<>();
                    SureOrderBean sureOrderBean = new SureOrderBean();
                    HashMap<String, String> map = new HashMap<>();
                    // Maps the sku to its buy count as strings. For example, sku 12 with 3 items
                    // gives {"12":"3"}.
                    map.put("" + houseType.skuId, "" + buyNum);
                    sureOrderBean.skuId = "" + houseType.skuId;
                    sureOrderBean.skuIdBuyNum = map;
                    // Holds the same value 2 that is passed as the third argument of
                    // submitActivityOrderNew below.
                    sureOrderBean.activityOperateType = "2";
                    sureOrderBean.marketingActivityId = "" + marketingActivityId;
                    sureOrderBean.groupBookingId = "" + groupBookingId;
                    sureOrders.add(sureOrderBean);

                    presenter.submitActivityOrderNew(context, groupBookingId, marketingActivityId, 2, houseType.skuId, spuId, buyNum);
                });
            }
        });
        // The intent type only sets the first state. Once team detail (id 3) arrives, updateCommitButton
        // and the team state overwrite the button and panels.
        switch (type) {
            case CLUSTER_TYPE_JOIN:
                tvCommit.setText("我要参团");
                break;
            case CLUSTER_TYPE_INVITE:
                tvCommit.setText("邀请好友参团");
                break;
            case CLUSTER_TYPE_SUCCESS:
                findViewById(R.id.activity_cluster_detail_done).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_cluster_detail_waiting).setVisibility(View.GONE);
                ivClusterSuc.setImageResource(R.drawable.icon_cluster_success);
                break;
            case CLUSTER_TYPE_FAIL:
                findViewById(R.id.activity_cluster_detail_done).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_cluster_detail_waiting).setVisibility(View.GONE);
                ivClusterSuc.setImageResource(R.drawable.icon_cluster_fail);
                break;
        }

        //初始化“更多商品”
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recommendRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no data. setListData fills it from the item-list results.
        recommendRecyclerView.setAdapter(adapter = new BaseQuickAdapter<ShopActivityListBean.RecordsBean, BaseViewHolder>(R.layout.item_cluster_recommend, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShopActivityListBean.RecordsBean item) {
                // The badge view is shown only for source-authenticated items, but its image is
                // loaded for every row.
                helper.setVisible(R.id.item_counterfeit_sign, item.isSourceAuth());
                GlideImageUtils.loadImage(helper.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
                GlideImageUtils.loadImage(helper.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
                GlideImageUtils.loadImage(helper.getView(R.id.item_cluster_recommend_img), item.getCover());
                helper.setText(R.id.item_cluster_recommend_title, item.getName());
                ((MoneyTextView) helper.getView(R.id.item_cluster_recommend_price1)).setText(item.getMinPriceStr());
                helper.setText(R.id.item_cluster_recommend_price2, item.getSingleMinPriceStr());
                helper.itemView.setOnClickListener(v -> GoodsJumpUtils.openGoodsDetail(context, item.getSpuId() + "", null));
            }
        });

        // Runs after the adapter is set, because the refresh and list setup use this RecyclerView.
        // initMorePopup comes last, so the menu is not ready until this method returns.
        initRefreshAndList(smartRefreshLayout, recommendRecyclerView);
        requestData();
        initMorePopup();
    }

    @Override
    public <T> void onResult(T data, int id) {
        if (data instanceof ShopActivityListBean && id == 1) {
            // Hands the records to the base class's paging. The empty view is then shown if the
            // adapter still holds no data.
            setListData(((ShopActivityListBean) data).getRecords());
            showEmptyIfNoData(adapter.getData());
        } else if (id == 2 && data instanceof PTShopDetailBean) {
            shopDetail = (PTShopDetailBean) data;
            GlideImageUtils.loadImage(ivShopHead, shopDetail.getCover());
            tvShopName1.setText(shopDetail.getSpuName());
            tvShopName.setText(shopDetail.getSpuName());
            tvFinishNum.setText(String.format("已拼%d件", shopDetail.getSaledNum()));
            tvGroupPrice.setText(shopDetail.getPrice());
            tvSinglePrice.setText(shopDetail.getSinglePrice());
            // Store info can only be requested once product detail supplies the store id. This is
            // why the store-info request is chained here rather than made in requestData.
            presenter.loadPlaceInfo(context, "" + shopDetail.getStoreId());
        } else if (id == 3 && data instanceof PTAttendGroupBookingBean) {
            groupBooking = (PTAttendGroupBookingBean) data;

            // Fills the remaining-member count into the text, e.g. 2 fills the %d slot.
            tvGroupNumNeed.setText(String.format("还差%d人拼团成功，剩余", groupBooking.getRemainNum()));

            // Only one timer is ever created, so a reload after it finishes does not restart it.
            // Its length is end minus the current time, e.g. now 1,000 and end 61,000 give 60,000 ms
            // ticking once a second. When the window is not positive, no timer starts and the team
            // is shown as failed below.
            if (countDownTimer == null && groupBooking.getEndTime() > groupBooking.getStartTime()) {
                // The length is measured from this device's current time, not from startTime. If
                // the end has already passed, CountDownTimer finishes at once without ticking, so
                // onFinish reloads the data one time.
                countDownTimer = new CountDownTimer(groupBooking.getEndTime() - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long l) {
                        tvTimer.setText(TextFormatUtil.formatDuration(l, "#422918", "#FFFFFF", 2));
                    }

                    @Override
                    public void onFinish() {
                        // requestData reloads product, team and list data, so the panels show the
                        // team's final state. countDownTimer stays non-null afterwards, so no new
                        // timer is made.
                        cancel();
                        requestData();
                    }
                }.start();
            }

            List<PTAttendGroupBookingBean.JoinedUserVosBean> joinedUserVos = groupBooking.getJoinedUserVos();
            // Runs before the padding below, while the list still holds only real members.
            updateCommitButton();
            // Pads the list to the team size with nulls for empty seats. For example, a team of 5
            // with 2 joined gets 3 nulls, giving 5 cells. When as many or more have joined,
            // nothing is added.
            for (int i = joinedUserVos.size(); i < groupBooking.getNum(); i++) {
                joinedUserVos.add(null);
            }
            // State 2 shows success, and state 3 or a window that ends no later than it starts
            // shows failure. State 1 shows the waiting panel, and any other state leaves the
            // panels as they were.
            if (groupBooking.getState() == 2 || groupBooking.getState() == 3 || groupBooking.getStartTime() >= groupBooking.getEndTime()) {
                findViewById(R.id.activity_cluster_detail_done).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_cluster_detail_waiting).setVisibility(View.GONE);
                if (groupBooking.getState() == 2) {
                    ivClusterSuc.setImageResource(R.drawable.icon_cluster_success);
                    tvClusterSuc.setTextColor(Color.parseColor("#ff3a01"));
                    tvClusterSuc.setText("恭喜你，拼团成功");
                } else if (groupBooking.getState() == 3 || groupBooking.getStartTime() >= groupBooking.getEndTime()) {
                    ivClusterSuc.setImageResource(R.drawable.icon_cluster_fail);
                    tvClusterSuc.setTextColor(Color.parseColor("#666666"));
                    tvClusterSuc.setText("该团人数未能凑齐，拼团失败");
                }

                // Uses one column per cell, up to 5. For example, 3 cells give 3 columns and 8
                // cells give 5.
                partRecycleView1.setLayoutManager(new GridLayoutManager(context, Math.min(joinedUserVos.size(), 5)));
                partRecycleView1.setAdapter(new BaseQuickAdapter<PTAttendGroupBookingBean.JoinedUserVosBean, BaseViewHolder>(R.layout.item_cluster_detail_user, joinedUserVos) {
                    @Override
                    protected void convert(BaseViewHolder helper, PTAttendGroupBookingBean.JoinedUserVosBean item) {
                        // Only the first cell shows the title.
                        if (helper.getLayoutPosition() == 0) {
                            helper.setVisible(R.id.item_cluster_detail_user_title, true);
                        } else {
                            helper.setVisible(R.id.item_cluster_detail_user_title, false);
                        }
                        RoundImageView view = helper.getView(R.id.item_cluster_detail_user_head);
                        // A null item is an empty seat padded in above and gets the empty-head
                        // image with no border. A real member gets a 1 dp orange border and its
                        // avatar, with the default head as placeholder.
                        if (item == null) {
                            view.setBorderThickness(0);
                            GlideImageUtils.loadResourceImage(view, R.drawable.icon_cluster_empty_head);
                        } else {
                            view.setBorderThickness(view.dpToPx(1.0F));
                            view.setBorderOutsideColor(0xFFF3560A);
                            GlideImageUtils.loadImageWithPlaceholder(view, item.getHeadImg(), R.drawable.default_user_head);
                        }
                    }
                });
            } else if (groupBooking.getState() == 1) {
                findViewById(R.id.activity_cluster_detail_done).setVisibility(View.GONE);
                findViewById(R.id.activity_cluster_detail_waiting).setVisibility(View.VISIBLE);

                // With fewer than 5 cells the grid has one column more than the cells. For
                // example, 3 cells give 4 columns, while 5 or more cells give 5 columns.
                partRecycleView.setLayoutManager(new GridLayoutManager(context, joinedUserVos.size() < 5 ? joinedUserVos.size() + 1 : 5));
                partRecycleView.setAdapter(new BaseQuickAdapter<PTAttendGroupBookingBean.JoinedUserVosBean, BaseViewHolder>(R.layout.item_cluster_detail_user, joinedUserVos) {
                    @Override
                    protected void convert(BaseViewHolder helper, PTAttendGroupBookingBean.JoinedUserVosBean item) {
                        if (helper.getLayoutPosition() == 0) {
                            helper.setVisible(R.id.item_cluster_detail_user_title, true);
                        } else {
                            helper.setVisible(R.id.item_cluster_detail_user_title, false);
                        }
                        RoundImageView view = helper.getView(R.id.item_cluster_detail_user_head);
                        if (item == null) {
                            view.setBorderThickness(0);
                            GlideImageUtils.loadResourceImage(view, R.drawable.icon_cluster_empty_head);
                        } else {
                            view.setBorderThickness(view.dpToPx(1.0F));
                            view.setBorderOutsideColor(0xFFF3560A);
                            GlideImageUtils.loadImageWithPlaceholder(view, item.getHeadImg(), R.drawable.default_user_head);
                        }
                    }
                });
            }
        } else if (id == 4) {
            List specList = (List) data;
            // A null spec list binds nothing and skips the selected-spec request.
            if (specList != null) {
                specSelector.bindSpecList(specList);

                // Requests the house type for the default selection right away, so the selector
                // has a price and stock before the user confirms anything.
                presenter.loadHouseType(context, marketingActivityId, specSelector.getSelectedIds(), ("" + spuId));
            }
        } else if (id == 5) {
            HouseType houseType = (HouseType) data;
            if (shopDetail != null) {
                // Uses the product's purchase limit once product detail is loaded. Before that,
                // the limit falls back to the spec's minimum buy.
                houseType.exchangeLimit = shopDetail.getLimitPurchaseNum();
            } else {
                houseType.exchangeLimit = houseType.minBuy;
            }
            specSelector.bindHouseType(houseType);
        } else if (id == 6) {
            PlaceInfoBean placeInfo = (PlaceInfoBean) data;
            // An empty or missing rule text keeps the earlier rules.
            if (!ValidateUtils.isEmptyValue(placeInfo.groupBookingRules)) {
                // Each line becomes one rule. For example, "a\nb" gives two rules.
                String[] strings = placeInfo.groupBookingRules.split("\n");
                rules.clear();
                Collections.addAll(rules, strings);
            }
        } else if (id == 9) {
            // If the result is not a team bean, groupInfo is sent as the JSON of null.
            PTAttendGroupBookingBean groupBookingBean = null;
            if (data instanceof PTAttendGroupBookingBean) {
                groupBookingBean = (PTAttendGroupBookingBean) data;
                if (groupBookingBean.getJoinedUserVos() == null) {
                    groupBookingBean.setJoinedUserVos(new ArrayList<>());
                }
                // Adds the current user to the team locally, so the order page shows the team with
                // this user as a member.
                groupBookingBean.getJoinedUserVos().add(new PTAttendGroupBookingBean.JoinedUserVosBean(UserManager.getUserId(), UserManager.getHeadImg()));
            }
            Intent intent = new Intent(context, OrderSureActivity.class);
            // The extras travel as JSON strings under these keys, so the order page must read
            // exactly these names.
            intent.putExtra("groupInfo", GsonUtils.toJson(groupBookingBean));
            intent.putExtra("address", GsonUtils.toJson(address));
            intent.putExtra("infos", GsonUtils.toJson(sureOrders));
            startActivity(intent);
        }
    }

    @Override
    public void onError(ThdException e) {
        // Every presenter failure ends in a short toast with the exception's message. Nothing is
        // retried and no state is reset.
        ToastUtil.showShort(e.message);
    }
}
