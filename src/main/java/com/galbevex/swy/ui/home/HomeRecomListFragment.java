/*
 * Shows one tab's product list as a two-column grid and loads further pages from HomePresenter as
 * the user scrolls. newInstance stores the tab index, category value, level and list type as
 * arguments. onBundleReady reads them back and builds the adapter and the load-more listener, then
 * initData2 requests page 1 using the query chosen by listType. Responses come back through
 * onDataResult: page 1 replaces the list or shows an empty view, and later pages are appended. An
 * empty later page rolls the inherited pageNum back, stops further loading and adds an explanatory
 * footer. A failed request also rolls pageNum back.
 */
package com.galbevex.swy.ui.home;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.mine.help.HelpListActivity;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.RoundedCornersTransformation;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ExplainFooterView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 首页分页Fragment
 */
public class HomeRecomListFragment extends BaseMvpFragment<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Selects the query: 1 filters by value and level, -2 loads the recommended list, and any
     * other value queries by range using categoryValue parsed as an integer.
     */
    private int listType;

    /**
     * 推荐列表
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    /**
     * 带value的列表查询
     */
    private String categoryValue;

    /**
     * Read only by the listType 1 query.
     */
    private String categoryLevel;
    /**
     * 页签索引
     */
    private int tabIndex;

    /**
     * Listens on the main thread for events tagged "46" and scrolls the grid back to the first
     * item; the string payload is ignored.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("46")
            })
    public void ScrollTop(String num) {
        recyclerView.scrollToPosition(0);
    }

    /**
     * The bundle keys written here must match the ones onBundleReady reads.
     */
    public static HomeRecomListFragment newInstance(int tabIndex, String value, String level, int type) {

        HomeRecomListFragment fragment = new HomeRecomListFragment();
        Bundle b = new Bundle();
        b.putString("value", value);
        b.putString("level", level);
        b.putInt("index", tabIndex);
        b.putInt("type", type);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recom_list;
    }

    /**
     * Enables the event bus for this fragment; ScrollTop receives its events only through it.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initData2() {
        // Resets to 1 so onDataResult treats the response as a first page and replaces rather than
        // appends.
        pageNum = 1;

        // The first presenter argument is true for every tab except index 0, while load-more
        // requests always pass false. In the range branch categoryValue must be a numeric string,
        // since Integer.valueOf throws otherwise.
        if (listType == 1) {
            //按value和level查询
            presenter.loadShopListByFilters(tabIndex != 0, context, pageNum, null, categoryValue, categoryLevel, "", "");
        } else if (listType == -2) {
            //首页推荐
            presenter.loadShopListByType(tabIndex != 0, context, pageNum);
        } else {
            //按value查询
            presenter.loadShopListByRange(tabIndex != 0, context, pageNum, Integer.valueOf(categoryValue));
        }
    }

    /**
     * 追加商品列表数据
     */
    public void appendShopList(List<HomeBean.ShopInfoBean> list) {
        // adapter is null until onBundleReady has run, so data arriving earlier is dropped.
        if (adapter != null) {
            adapter.addData(list);
        }
    }


    /**
     * 设置商品列表数据
     */
    public void setShopList(List<HomeBean.ShopInfoBean> list) {
        if (adapter != null) {
            // Replaces the whole adapter list; used only for page 1.
            adapter.setNewData(list);
        }
    }

    /**
     * Fragment传参
     *
     * @param savedInstanceState
     */
    @Override
    protected void onBundleReady(Bundle savedInstanceState) {

        // Without arguments the fields keep their defaults: listType 0 picks the range query, and
        // categoryValue stays null.
        if (this.getArguments() != null) {
            categoryValue = this.getArguments().getString("value");
            categoryLevel = this.getArguments().getString("level");
            tabIndex = getArguments().getInt("index");
            listType = getArguments().getInt("type");
        }

        // A grid manager with two spans is installed only when the list has no item decorations
        // yet.
        if (recyclerView.getItemDecorationCount() == 0) {
            //创建布局管理
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setNestedScrollingEnabled(true);

        // Starts with no data; setShopList and appendShopList fill it as pages arrive.
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.home_recom_white, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                TextView priceTv = (TextView) helper.getView(R.id.home_recom_money_origin);
                // setFlags replaces the paint's whole flag set with strike-through alone.
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Shown again on every bind because holders are recycled and the no-activity
                // branch below hides it.
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText("¥" + item.originPrice);
                //设置左右间隔
                View lView = helper.getView(R.id.home_recome_left);
                View rView = helper.getView(R.id.home_recome_right);
                // Chooses the spacer by column: even positions such as 0 show the left spacer and
                // odd positions such as 1 show the right one.
                if (helper.getAdapterPosition() % 2 == 0) {
                    lView.setVisibility(View.VISIBLE);
                    rView.setVisibility(View.GONE);
                } else {
                    lView.setVisibility(View.GONE);
                    rView.setVisibility(View.VISIBLE);
                }

                //活动logo
                if (item.marketingActivityType == 1) {
                    // setGone with true makes the view visible; false removes it from layout.
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                } else if (item.marketingActivityType == 2) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                } else {
                    // Without an activity type 1 or 2, both the logo and the struck-through
                    // original price are hidden.
                    helper.setGone(R.id.item_marketingActivityType, false);
                    priceTv.setVisibility(View.GONE);
                }

                MoneyTextView moneyTextView = (MoneyTextView) helper.getView(R.id.home_recom_money);

                //奖励金
                helper.setText(R.id.home_recom_award, "奖励金");
                //优惠券
                helper.setText(R.id.home_recom_ticket,  "99元券" );
                //防伪标签
                helper.setGone(R.id.item_counterfeit_sign, item.isSourceAuth());
                // The badge image is always loaded; only its visibility depends on isSourceAuth.
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
                //防伪水印
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
                // An exception here is only printed, and the remaining steps for that row are
                // skipped, including attaching the click listener.
                try {
                    setPriceText(moneyTextView, item.isExchange, item.price, item.exchangeInfo);
                    // The cover image gets rounded top corners of 10dp converted to pixels.
                    GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 10.0F), RoundedCornersTransformation.CornerType.TOP, (ImageView) helper.getView(R.id.home_recom_img), item.cover, 0);
                    // flagOwnShop "1" shows the ownShop badge and passes the name through
                    // indentSpan; any other value, including null, shows the plain name.
                    if ("1".equals(item.flagOwnShop)) {
                        //自营
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, item.spuName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.spuName);
                    }

                    // With the user discount on, type 2 shows the userDiscount_ row and the label
                    // "指导价". Type 1 shows userDiscount with userDiscountStr and the label "折扣价".
                    // Any other type hides both rows while still labelling "折扣价".
                    if (item.isUseUserDiscount == 1) {
                        //价格类型
                        helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价" : "折扣价");
                        //最下面一行
                        if (item.discountComputeType == 2) {
                            helper.setGone(R.id.userDiscount, false);
                            helper.setGone(R.id.userDiscount_, true);
                        } else if (item.discountComputeType == 1) {
                            helper.setGone(R.id.userDiscount_, false);
                            helper.setGone(R.id.userDiscount, true);

                            helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                        } else {
                            helper.setGone(R.id.userDiscount_, false);
                            helper.setGone(R.id.userDiscount, false);
                        }

                    } else {
                        helper.setGone(R.id.userDiscount, false);
                        helper.setGone(R.id.userDiscount_, false);
                    }


                    // discountType "2" shows gift, "1" shows dis and "0" shows sub; any other
                    // string hides all three.
                    if (!ValidateUtils.isEmptyValue(item.discountDetailInfoVO)) {

                        helper.setGone(R.id.gift, "2".equals(item.discountDetailInfoVO.discountType) ? true : false);
                        helper.setGone(R.id.dis, "1".equals(item.discountDetailInfoVO.discountType) ? true : false);
                        helper.setGone(R.id.sub, "0".equals(item.discountDetailInfoVO.discountType) ? true : false);
                    } else {
                        helper.setGone(R.id.gift, false);
                        helper.setGone(R.id.dis, false);
                        helper.setGone(R.id.sub, false);
                    }

                    // goodsType 2 opens the gift detail by goodsNo and 3 opens the points detail
                    // by goodsNo; every other type opens the goods detail by spuId.
                    helper.setOnClickListener(R.id.home_recom_linear, v -> {
                        if (item.goodsType == 2) {
                            //跳转--超值礼包商品
                            Intent intent = new Intent();
                            intent.setClass(HomeRecomListFragment.this.context, BigGiftDetailActivity.class);
                            intent.putExtra("comboGoodsNo", item.goodsNo);
                            HomeRecomListFragment.this.startActivity(intent);
                        } else if (item.goodsType == 3) {
                            //跳转--积分商品
                            Intent intent = new Intent();
                            intent.setClass(HomeRecomListFragment.this.context, IntegralDetailActivity.class);
                            intent.putExtra("integralGoodsNo", item.goodsNo);
                            HomeRecomListFragment.this.startActivity(intent);
                        } else {
                            //跳转--该商品详情页面
                            GoodsJumpUtils.openGoodsDetail(HomeRecomListFragment.this.context, item.spuId + "", null);
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off, so the only way to get more data is load-more.
        refreshlayout.setEnableRefresh(false);

        refreshlayout.setEnableLoadMore(true);

        // pageNum is incremented before each request, so after page 1 the next scrolls ask for
        // pages 2, 3 and so on; onDataResult and onRequestError undo the step when needed.
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listType == 1) {
                    //按value和level查询
                    presenter.loadShopListByFilters(false, context, ++pageNum, null, categoryValue, categoryLevel, "", "");
                } else if (listType == -2) {
                    //首页推荐
                    presenter.loadShopListByType(false, context, ++pageNum);
                } else {
                    //按value查询
                    presenter.loadShopListByRange(false, context, ++pageNum, Integer.valueOf(categoryValue));
                }
            }
        });
    }


    /**
     * isExchange 1 shows exchangeInfo as is. Otherwise the price is formatted to two decimals and
     * wrapped by yenSpan, and toString keeps only the text of that span.
     */
    public void setPriceText(MoneyTextView moneyTextView, int isExchange, Object price, String exchangeInfo) {
        if (isExchange == 1) {
            moneyTextView.setText(exchangeInfo);
        } else {
            moneyTextView.setText(CommonUtils.yenSpan(DecimalUtils.formatTwoDecimals(price)).toString());
        }

    }


    /**
     * No-op; this view has no message types to show.
     */
    @Override
    public void onSuccess(List<MsgTypeBean> bean) {

    }

    /**
     * No-op; this list does not take home data.
     */
    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeanList) {

    }

    /**
     * Only code 0 carries list data; for any other code nothing is bound, but loading is still
     * finished below.
     */
    @Override
    public <T> void onDataResult(T obj, int needLogin) {
        ShopListBean shopListBean;
        switch (needLogin) {
            case 0://正常数据

                shopListBean = (ShopListBean) obj;
                // On page 1 an empty result shows the custom empty view inside the refresh layout
                // instead of replacing the list.
                if (pageNum == 1) {
                    //弹出自定义空view
                    if (ValidateUtils.isEmptyValue(shopListBean.records)) {
                        adapter.setEmptyView(R.layout.layout_home_rec_empty, refreshlayout);
                    } else {
                        setShopList(shopListBean.records);
                    }
                } else {
                    appendShopList(shopListBean.records);
                }

                //底部解释footview
                if (ValidateUtils.isEmptyValue(shopListBean.records) && pageNum > 1) {
                    // For example, page 3 returning nothing sets pageNum back to 2. Load-more is
                    // then disabled, so the footer is added once.
                    --pageNum;
                    refreshlayout.setEnableLoadMore(false);
                    ExplainFooterView explainFooterView = new ExplainFooterView(context, null);
                    adapter.addFooterView(explainFooterView);
                    //点击事件
                    explainFooterView.setClick(v -> {
                        Intent intent1 = new Intent(context, HelpListActivity.class);
                        intent1.putExtra("id", 4);
                        CommonUtils.startIntentIfLogin(context, intent1);
                    }, v -> {
                        Intent intent1 = new Intent(context, HelpListActivity.class);
                        intent1.putExtra("id", 5);
                        CommonUtils.startIntentIfLogin(context, intent1);
                    }, v -> {
                        if (!ValidateUtils.isEmptyValue(CommonUtils.servicePhone)) {
                            new HintDialog2(context, CommonUtils.servicePhone, (dialog, isRight) -> {
                                if (isRight) {
                                    Intent intent = new Intent();
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call.
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + CommonUtils.servicePhone));
                                    startActivity(intent);
                                }
                            }).dismissOnSure().show();
                        }
                    });
                }
                break;

            default:
                break;
        }

        // Always called so the load-more indicator stops, whatever the response code.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onError(ThdException e) {
    }

    @Override
    public void onRequestError(ThdException e, int needLogin) {
        // Rolls back the page that failed so the next scroll asks for it again. For example,
        // pageNum 3 failing becomes 2, and the next load-more increments it back to 3.
        if (pageNum > 1) {
            --pageNum;
        }
        refreshlayout.finishLoadMore();
        // Shown even when later pages fail; the empty view only appears when the adapter has no
        // data.
        adapter.setEmptyView(R.layout.layout_home_rec_empty, refreshlayout);
    }

    @Override
    public <T, P> void onDataResult(T result, P params, int isLoadMore) {
        // Binding for this overload is handed to HomeViewHelper, with this fragment as the target.
        HomeViewHelper.bindView(this, result, params, isLoadMore);
    }

}
