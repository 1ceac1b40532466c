/*
 * Runs the search screen: a text box, a keyword-suggestion list, a flow of saved history entries,
 * a paged product grid, and a recommendation grid shown when a search finds nothing. Typing
 * non-empty text asks the presenter for suggestions. search() resets to page 1, hides the
 * keyboard, stores the keyword in history and asks for products. The presenter answers through
 * showResult, whose type code picks which list to fill, or through onError. The inherited
 * pageIndex is shared by search(), the scroll listener and showResult, so page 1 means replace and
 * higher pages mean append, while editFocused decides whether back closes the screen or returns
 * from results to editing.
 */
package com.galbevex.swy.ui.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.adapter.LoadMoreScrollListener;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.shop.shopcard.ShopGridAdapter;
import com.galbevex.swy.ui.shopcar.ShopCarRecomAdapter;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity<SearchContract.SearchView, SearchPresenter> implements SearchContract.SearchView {

    /**
     * Type codes that the presenter passes to showResult; each one selects one branch there.
     */
    private static final int SEARCH_TYPE_KEYWORD = 0;
    private static final int SEARCH_TYPE_SHOP = 1;
    private static final int SEARCH_TYPE_SHOP_RECOMMEND = 3;

    @BindView(R.id.search_edit)
    ClearEditText et_con;
    @BindView(R.id.search_loading)
    TextView tv_loading;
    @BindView(R.id.search_nadata)
    RelativeLayout tv_nadata;
    @BindView(R.id.search_sure)
    TextView tv_sure;
    @BindView(R.id.search_more)
    CustomTextView search_more;
    @BindView(R.id.search_flow)
    SearchFlowLayout flowLayout;
    @BindView(R.id.search_linear)
    LinearLayout linear_search;
    @BindView(R.id.recyclerview_keyword)
    RecyclerView keywordRecycler;
    @BindView(R.id.recyclerview_list)
    RecyclerView listRecycler;
    @BindView(R.id.recyclerview_recommend)
    RecyclerView recommendRecycler;
    @BindView(R.id.recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.statusBar)
    Space statusBar;

    /**
     * Latest suggestion list; it is handed to keywordAdapter at creation and reassigned whenever a
     * keyword result arrives.
     */
    private List<SearchBean> searchBeans = new ArrayList<>();
    /**
     * Initial backing list for shopListAdapter, later reassigned to the records of each product
     * page.
     */
    private List<HomeBean.ShopInfoBean> shopInfos = new ArrayList<>();
    private SearchAdapter keywordAdapter;
    private ShopGridAdapter shopListAdapter;
    /**
     * Starts true because initView requests focus for the box; the focus listener keeps it
     * current, and search() drops focus by making the box unfocusable, which turns it false.
     */
    private boolean editFocused = true;
    /**
     * Last text seen by the text listener; showResult applies suggestions only while it is
     * non-empty.
     */
    private String searchKeyword;    //搜索关键字

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        //设置搜索框可编辑,需要这三个设置
        et_con.setFocusable(true);
        et_con.setFocusableInTouchMode(true);
        et_con.requestFocus();
        //搜索推荐适配器
        keywordAdapter = new SearchAdapter(searchBeans, "", this);
        keywordRecycler.setAdapter(keywordAdapter);
        //搜索出的商品列表适配器
        shopListAdapter = new ShopGridAdapter(context, shopInfos);
        listRecycler.addItemDecoration(new StaggeredSpacingDecoration(this));
        listRecycler.setAdapter(shopListAdapter);
        //推荐列表
        recommendRecycler.setLayoutManager(new GridLayoutManager(context, 2) {
            // Vertical scrolling is turned off for the recommendation grid, so it does not scroll
            // on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //历史记录
        refreshHistory();
    }

    /**
     * Returning true consumes the keyboard's search action; any other action returns false so the
     * editor's default handling still runs.
     */
    @OnEditorAction(R.id.search_edit)
    public boolean keyboard(int actionId) {
        //点击键盘搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(et_con.getText().toString().trim());
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initListener() {
        //根据历史记录是否超出限制行数 显示/隐藏 更多
        flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after each layout pass, when the flow's onMeasure has already set the
                // overflow flag. Overflow shows the toggle, and a limited flow that fits or an
                // empty flow hides it. An expanded flow that no longer overflows leaves the toggle
                // as it is, so the collapse label stays reachable.
                if (flowLayout.isOverFlow()) {
                    search_more.setVisibility(View.VISIBLE);
                } else if (flowLayout.isLimited() || flowLayout.getChildCount() == 0) {
                    search_more.setVisibility(View.GONE);
                }
            }
        });
        //单击 展开/收起全部历史记录
        search_more.setOnClickListener(v -> {
            // The label text is the only record of the expanded state: the expand label switches
            // to the collapse label and lifts the row limit, and the reverse restores it;
            // setLimit(false) also clears the overflow flag.
            if ("更多搜素历史".equals(search_more.getText().toString())) {
                search_more.setText("收起搜素历史");
                search_more.setDrawableRight(R.drawable.arrow_up1);
                flowLayout.setLimit(false);
            } else {
                search_more.setText("更多搜素历史");
                search_more.setDrawableRight(R.drawable.arrow_down1);
                flowLayout.setLimit(true);
            }
            // Rebuilding the chips forces a new measure and layout, so the new limit takes effect
            // and the layout listener updates the toggle.
            refreshHistory();
        });
        //关键字列表点击搜索
        keywordAdapter.setOnItemClickListener((position) -> search(keywordAdapter.getData().get(position).spuName));
        //商品列表点击跳转
        shopListAdapter.setOnItemClickListener((position) -> {
            // The product id is turned into a string by concatenation before the detail page is
            // opened.
            GoodsJumpUtils.openGoodsDetail(context, shopListAdapter.getData().get(position).spuId + "", null);
        });
        //搜索框输入监听
        et_con.setTextChangedListener(editable -> {
            // Empty text clears the suggestions, hides results and recommendations, and shows the
            // history panel, unless the loading label is visible, in which case both are hidden.
            // Non-empty text hides history and results and requests suggestions for the raw,
            // untrimmed text.
            searchKeyword = editable.toString();
            //清除关键字时 清除搜索结果列表，显示历史搜索
            if (TextUtils.isEmpty(searchKeyword)) {
                keywordAdapter.clear();
                tv_sure.setVisibility(View.VISIBLE);
                listRecycler.setVisibility(View.GONE);
                recommendRecycler.setVisibility(View.GONE);
                tvRecommendTitle.setVisibility(View.GONE);
                keywordRecycler.setVisibility(View.VISIBLE);
                if (tv_loading.getVisibility() == View.VISIBLE) {
                    //加载提示可见时一并隐藏
                    linear_search.setVisibility(View.GONE);
                    tv_loading.setVisibility(View.GONE);
                } else {
                    linear_search.setVisibility(View.VISIBLE);
                }
            } else {
                linear_search.setVisibility(View.GONE);
                listRecycler.setVisibility(View.GONE);
                recommendRecycler.setVisibility(View.GONE);
                tvRecommendTitle.setVisibility(View.GONE);
                //搜索关键字
                presenter.fetchKeywords(context, et_con.getText().toString());
            }
            //滑动到首行
            keywordRecycler.scrollToPosition(0);
        });
        //设置输入框焦点变化监听
        et_con.setOnFocusChangeListener((v, hasFocus) -> editFocused = hasFocus);
        //商品列表分页添加
        listRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            // The page number is raised before the request; onError lowers it again if that page
            // fails.
            @Override
            protected void onLoadMore() {
                SearchActivity.this.pageIndex++;
                presenter.fetchShops(context, et_con.getText().toString().trim(), pageIndex);
            }
        });
    }

    /**
     * The back key is always consumed: while editing it closes the screen, and while results are
     * shown it returns to editing with the current text.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editFocused) {
                finish();
            } else {
                enterSearchMode(et_con);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same decision as the back key, for the on-screen back button.
     */
    @OnClick(R.id.search_back)
    public void back() {
        if (editFocused) {
            finish();
        } else {
            //从展示搜索记录切换到编辑状态
            enterSearchMode(et_con);
        }
    }

    /**
     * Does nothing when no history is stored. On confirm it clears storage and the chips, clears
     * the overflow flag, and resets the toggle to its collapsed label with the row limit back on;
     * a non-confirm answer changes nothing here.
     */
    @OnClick(R.id.search_delete)
    //删除当前所有搜索历史记录
    public void delete() {
        if (PrefsUtils.getSearchHistory().size() > 0) {
            HintDialog2 hintDialog = new HintDialog2(context, "确定删除全部历史记录?"
                    , (dialog, isConfirm) -> {
                if (isConfirm) {
                    dialog.dismiss();
                    PrefsUtils.clearSearchHistory();
                    flowLayout.removeAllViews();
                    flowLayout.setOverFlow(false);
                    search_more.setText("更多搜素历史");
                    search_more.setDrawableRight(R.drawable.arrow_down1);
                    flowLayout.setLimit(true);
                }
            });
            hintDialog.show();
        }
    }

    /**
     * Acts only when the box lacks focus, as after a search; while editing, the tap is ignored
     * here.
     */
    @OnClick(R.id.search_edit)
    public void edit() {
        if (!editFocused) {
            //从搜索结果切换到编辑状态
            enterSearchMode(et_con);
        }
    }

    /**
     * Searches the trimmed box text, the same as the keyboard search action.
     */
    @OnClick(R.id.search_sure)
    public void sure() {
        search(et_con.getText().toString().trim());
    }


    /**
     * 刷新搜索历史记录
     */
    private void refreshHistory() {
        // Rebuilds every chip from stored history on each call. An entry over 10 characters shows
        // its first 10 plus "...", so a 12-character entry shows 10 characters and the ellipsis. A
        // tap still searches the full entry.
        List<String> history = PrefsUtils.getSearchHistory();
        flowLayout.removeAllViews();
        for (int i = 0; i < history.size(); ++i) {
            // Inflating with a null parent drops the chip root's layout parameters, so addView
            // gives it the flow's default wrap-content MarginLayoutParams with zero margins.
            View view = LayoutInflater.from(context).inflate(R.layout.history_text, null, false);
            TextView textView = view.findViewById(R.id.history_text);
            if (history.get(i).length() > 10) {
                textView.setText(history.get(i).substring(0, 10) + "...");
            } else {
                textView.setText(history.get(i));
            }
            // A copy of the loop index, so the click lambda can capture it.
            int finalI = i;
            textView.setOnClickListener(v -> search(history.get(finalI)));
            flowLayout.addView(view);
        }
    }

    /**
     * 根据关键字搜索商品
     */
    protected void search(String keyword) {
        // Page 1 makes showResult clear the grid and scroll to its top before adding the new
        // records.
        pageIndex = 1;
        //把焦点放在外部
        et_con.setFocusable(false);
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a decor view exists to supply a window token.
        View view = getWindow().peekDecorView();//寻找当前页面已存在的View
        if (view != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        tv_sure.setVisibility(View.GONE);
        linear_search.setVisibility(View.GONE);
        keywordRecycler.setVisibility(View.GONE);
        listRecycler.setVisibility(View.VISIBLE);
        // Writing the keyword into the box makes a chip or suggestion choice the visible query,
        // and the history entry below is read back from the box after this.
        et_con.setText(keyword);
        tv_loading.setText("加载中...");
        tv_loading.setVisibility(View.VISIBLE);
        presenter.fetchShops(context, keyword, pageIndex);

        //添加到搜索历史
        PrefsUtils.addSearchHistory(et_con.getText().toString().trim());
        refreshHistory();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Casts the result by type without checks, so the presenter must pair each type code with the
     * matching class: a list of SearchBean, a ShopListBean, or a list of shop infos.
     */
    @Override
    public <T> void showResult(T result, int type) {
        tv_loading.setVisibility(View.GONE);
        //根据关键字搜索后展示
        if (type == SEARCH_TYPE_KEYWORD) {
            searchBeans = (List<SearchBean>) result;
            // A suggestion result that is empty, or that arrives after the box was emptied, leaves
            // the current suggestions in place.
            if (!ValidateUtils.isEmptyValue(searchBeans) && !TextUtils.isEmpty(searchKeyword)) {
                keywordAdapter.setKeyword(searchKeyword);
                keywordAdapter.replaceData(searchBeans);
            }
            // The history panel comes back only when there are no suggestions and the box is
            // empty.
            if (keywordAdapter.getData().size() <= 0 && ValidateUtils.isEmptyValue(et_con)) {
                linear_search.setVisibility(View.VISIBLE);
            } else {
                linear_search.setVisibility(View.GONE);
            }
        }
        //根据搜索关键字对应商品
        else if (type == SEARCH_TYPE_SHOP) {
            ShopListBean bean = (ShopListBean) result;
            shopInfos = bean.records;
            // On page 1 the old results are removed; later pages are appended to what is already
            // there.
            if (pageIndex == 1) {
                shopListAdapter.clear();
                listRecycler.scrollToPosition(0);
            }
            shopListAdapter.addItems(shopInfos);
            //为空异常处理
            if (ValidateUtils.isEmptyValue(shopListAdapter.getData())) {
                tv_nadata.setVisibility(View.VISIBLE);
                recommendRecycler.setVisibility(View.VISIBLE);
                tvRecommendTitle.setVisibility(View.VISIBLE);
                // Recommendations are requested only while the grid has no adapter; the type 3
                // result installs one, so later empty searches reuse it.
                if (recommendRecycler.getAdapter() == null) {
                    presenter.fetchShopInfo(context);
                }
            } else {
                tv_sure.setVisibility(View.GONE);
                recommendRecycler.setVisibility(View.GONE);
                tvRecommendTitle.setVisibility(View.GONE);
                tv_nadata.setVisibility(View.GONE);
                linear_search.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
            }
        } else if (type == SEARCH_TYPE_SHOP_RECOMMEND) {
            List<HomeBean.ShopInfoBean> spuInfo = (List<HomeBean.ShopInfoBean>) result;
            // A new adapter replaces the previous one on every recommendation result.
            ShopCarRecomAdapter shopCarRecomAdapter = new ShopCarRecomAdapter(context, spuInfo, R.layout.home_recom);
            recommendRecycler.setAdapter(shopCarRecomAdapter);
        }
    }

    @Override
    public void onError(ThdException exception) {
        // The loading label is left visible with the failure text, whether the first page or a
        // later page failed.
        ToastUtil.showShortSafe(exception.message);
        // A failed later page is requested again on the next scroll to the bottom.
        if (pageIndex > 1) {
            pageIndex--;
        }
        linear_search.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载失败");
    }


    /**
     * 当前搜索界面切换到编辑模式
     */
    public void enterSearchMode(EditText view) {
        // Undoes what search() did: focusability is restored, focus is taken, the cursor goes to
        // the end of the text, the keyboard is requested and the product list is emptied. The
        // suggestion list is shown again, and the history panel only when there are no
        // suggestions.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setSelection(view.getText().length());
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        shopListAdapter.clear();
        tv_loading.setVisibility(View.GONE);
        tv_nadata.setVisibility(View.GONE);
        recommendRecycler.setVisibility(View.GONE);
        tvRecommendTitle.setVisibility(View.GONE);
        tv_sure.setVisibility(View.VISIBLE);
        linear_search.setVisibility(View.GONE);
        keywordRecycler.setVisibility(View.VISIBLE);
        listRecycler.setVisibility(View.GONE);
        if (ValidateUtils.isEmptyValue(keywordAdapter.getData())) {
            linear_search.setVisibility(View.VISIBLE);
        } else {
            linear_search.setVisibility(View.GONE);
        }
    }
}
