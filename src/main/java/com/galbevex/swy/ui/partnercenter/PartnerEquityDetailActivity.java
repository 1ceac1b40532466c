/*
 * Shows one swipeable page per equity item under category tabs, loaded as a fixed chain of
 * requests. initView shows loading and asks the presenter for reward types. A flag 5 result
 * renames tabTitles, and initTabsAndLoad then requests page 1. Each flag 3 result appends to
 * equityList, adds a titleList entry when it has items, and requests the next page until pageNum
 * reaches 5. setupPager then rebuilds the tabs from titleList, builds the pager and preselects the
 * equityId page, and tabs and pages stay in step by matching equityClassification.
 */
package com.galbevex.swy.ui.partnercenter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.EquityDetailBean;
import com.galbevex.swy.mvp.bean.EquityDetailTitleBean;
import com.galbevex.swy.ui.partnercenter.equity.EquityListContract;
import com.galbevex.swy.ui.partnercenter.equity2.PartnerEquityPresenter;
import com.galbevex.swy.ui.vipcenter.giftequitycoupon.BuyRecordActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.FlowLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益详情
 */
public class PartnerEquityDetailActivity extends BaseActivity<EquityListContract.EquityListView, PartnerEquityPresenter> implements EquityListContract.EquityListView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Default tab names by position. A flag 5 result overwrites entries by index, and entry n-1
     * names the tab for request page n.
     */
    private String[] tabTitles = new String[]{"会员权益", "通用权益", "身份权益", "收益权益"};
    /**
     * Items from all four requests, joined in request order; pager position i shows item i.
     */
    private List<EquityDetailBean> equityList = new ArrayList<>();
    /**
     * One entry per request page that returned items, holding that page's name and its page number
     * as classification, so an empty category gets no tab.
     */
    private List<EquityDetailTitleBean> titleList = new ArrayList<>();
    /**
     * One inflated page per equityList item, built once in setupPager and reused by the adapter.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Next request page, from 1 to 4, also stored as the classification in titleList; reaching 5
     * ends the chain.
     */
    private int pageNum = 1;
    /**
     * Shared by both tab builds: initTabsAndLoad appends placeholder tabs from tabTitles, and
     * setupPager clears it and refills it from titleList.
     */
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    /**
     * Optional intent extra naming the item to open first; when it is absent or empty the pager
     * stays on position 0.
     */
    private String equityId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_equity_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData(boolean isShowLoadSir) {
        super.loadData(isShowLoadSir);
        // Resets the chain so showResult counts from page 1 again and the lists drop the previous
        // run's items. This path requests only detail pages, so tabTitles keep the names set
        // earlier.
        pageNum = 1;
        titleList.clear();
        equityList.clear();
        presenter.loadEquityDetailList(context, pageNum);
    }

    @Override
    protected void onReload() {
        // A tap on the error page starts the chain again.
        showLoading();
        loadData(true);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setText("权益详情");
        customhead.setLeftClickListener(v -> finish());
        customhead.setRightClickListener3(v -> CommonUtils.startActivityIfLogin(context, BuyRecordActivity.class));
        equityId = getIntent().getStringExtra("equityId");
        // Loading stays up until the reward types (flag 5) and then all four detail pages (flag 3)
        // have arrived in showResult.
        showLoading();
        presenter.loadRewardTypes(context);
    }

    /**
     * Builds placeholder tabs from tabTitles so the tab bar shows while pages load, wires tab
     * clicks to the pager, then starts the detail chain at pageNum 1.
     */
    private void initTabsAndLoad() {
        for (int i = 0; i < tabTitles.length; i++) {// 初始化Tab数据源
            // The anonymous class can only capture an effectively final local, so i is copied
            // first.
            int finalI = i;
            tabItems.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tablayout.setTabData(tabItems);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selects the first pager item whose classification equals the tapped tab's; for
                // example, a tab built from page 3 jumps to the first item with
                // equityClassification 3. With no match, the pager is hidden rather than left on
                // an unrelated item.
                boolean flag = false;
                for (int i = 0; i < equityList.size(); i++) {
                    if (equityList.get(i).equityClassification == titleList.get(position).getEquityClassification()) {
                        viewPager.setCurrentItem(i);
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    viewPager.setVisibility(View.VISIBLE);
                } else {
                    viewPager.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        presenter.loadEquityDetailList(context, pageNum);
    }

    /**
     * Runs once all four pages are in: inflates a page per item, replaces the placeholder tabs
     * with one tab per titleList entry, and attaches the adapter and the page listener.
     */
    private void setupPager() {
        for (int i = 0; i < equityList.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent; instantiateItem adds it to the pager later.
            View imgLayout = inflater.inflate(R.layout.item_banner_quity_detail, null);
            pageViews.add(imgLayout);
        }
        tabItems.clear();
        for (int i = 0; i < titleList.size(); i++) {// 初始化Tab数据源
            int finalI = i;
            tabItems.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titleList.get(finalI).getName();
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tablayout.setTabData(tabItems);
        tablayout.notifyDataSetChanged();
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            // The view stays in pageViews, so a later instantiateItem adds and rebinds the same
            // object again.
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View pageView = pageViews.get(position);
                ImageView iv_logo = pageView.findViewById(R.id.image);
                TextView tv_equity_name = pageView.findViewById(R.id.text);
                FlowLayout ll_identity = pageView.findViewById(R.id.partner_flow);
                TextView tv_explain = pageView.findViewById(R.id.tv_explain);
                EquityDetailBean data = equityList.get(position);
                GlideImageUtils.loadImage(iv_logo, data.equityActiveIcon);
                tv_equity_name.setText(data.equityName);
                // Clears chips left from an earlier instantiation of this reused view before
                // adding them again.
                ll_identity.removeAllViews();
                for (int i = 0; i < data.equityObjs.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.partner_indentity, null, false);
                    RoundedImageView image = view.findViewById(R.id.image);
                    TextView textView = view.findViewById(R.id.text);
                    // Each holder shows its grade icon and name when gradeName is set, otherwise
                    // its identity type icon and name, with detail_bg passed as the placeholder.
                    if (TextUtils.isEmpty(data.equityObjs.get(i).gradeName)) {
                        GlideImageUtils.loadImageWithPlaceholder(image, data.equityObjs.get(i).identityTypeIcon, R.drawable.detail_bg);
                        textView.setText(data.equityObjs.get(i).identityTypeName);
                    } else {
                        GlideImageUtils.loadImageWithPlaceholder(image, data.equityObjs.get(i).gradeIcon, R.drawable.detail_bg);
                        textView.setText(data.equityObjs.get(i).gradeName);
                    }
                    ll_identity.addView(view);
                }
                // A null explanation becomes empty text instead of reaching Html.fromHtml.
                String desc = data.equityExplain == null ? "" : data.equityExplain;
                // Parsed twice so text stored with escaped markup renders. The first pass turns
                // "&lt;b&gt;" into the text "<b>", and the second applies it.
                tv_explain.setText(Html.fromHtml(Html.fromHtml(desc).toString()));
                container.addView(pageView);
                return pageView;
            }
        };
        // Keeps up to three pages alive on each side: 2 items give a limit of 2, and 7 items give
        // 3.
        int pageSize = pageViews.size() <= 3 ? pageViews.size() : 3;
        viewPager.setOffscreenPageLimit(pageSize);
        // A 10 dp gap between pages, converted to pixels.
        viewPager.setPageMargin(DensityUtils2.dp2px(context, 10.0F));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab to the titleList entry with the shown item's classification; a
                // classification of 0 or below leaves the tab unchanged. Each page number appears
                // once in titleList, so at most one tab matches.
                int classifyId = equityList.get(position).equityClassification;
                for (int i = 0; i < titleList.size(); i++) {
                    if (classifyId > 0) {
                        if (titleList.get(i).getEquityClassification() == classifyId) {
                            tablayout.setCurrentTab(i);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first item whose equityId equals the extra.
        if (!ValidateUtils.isEmptyValue(equityId)) {
            for (int i = 0; i < equityList.size(); i++) {
                if (equityId.equals(equityList.get(i).equityId)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void setLoadParams(Object... loadSirParams) {
        // Loading and error overlays cover R.id.linear; the arguments passed in are not used.
        super.setLoadParams(true, R.id.linear);
    }

    @Override
    protected PartnerEquityPresenter createPresenter() {
        return new PartnerEquityPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(ThdException e, int flag) {
        // A failed step shows the server message and swaps to the error page, which stops the
        // chain.
        ToastUtil.showShortSafe(e.message);
        showError();
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void showResult(T data, int flag) {
        // Flag 5 carries reward type codes by position: codes 1 to 4 pick a name for tabTitles at
        // that index, and other codes keep the default. For example, [2, 1] sets index 0 to 会员权益
        // and index 1 to 通用权益, leaving indexes 2 and 3 as they were.
        if (flag == 5) {
            List<Integer> typeList = (List<Integer>) data;
            for (int j = 0; j < typeList.size(); j++) {
                switch (typeList.get(j)) {
                    case 1:
                        tabTitles[j] = "通用权益";
                        break;
                    case 2:
                        tabTitles[j] = "会员权益";
                        break;
                    case 3:
                        tabTitles[j] = "身份权益";
                        break;
                    case 4:
                        tabTitles[j] = "收益权益";
                        break;
                }
            }
            initTabsAndLoad();
        } else if (flag == 3) {
            List<EquityDetailBean> list = (List<EquityDetailBean>) data;
            // A page with items gets a tab named from tabTitles[pageNum - 1], with pageNum as its
            // classification; for example, items on request 2 add (tabTitles[1], 2).
            if (list != null && !list.isEmpty()) {
                titleList.add(new EquityDetailTitleBean(tabTitles[pageNum - 1], pageNum));
            }
            // A null list adds nothing but still counts as one step of the chain.
            if (list != null) {
                equityList.addAll(list);
            }
            pageNum += 1;
            // Requests pages 1 through 4 one after another, each only after the previous reply.
            // After the fourth reply pageNum is 5, so the pager is built and loading is hidden.
            if (pageNum < 5) {
                presenter.loadEquityDetailList(context, pageNum);
            } else {
                setupPager();
                showSuccess();
            }
        }
    }
}
