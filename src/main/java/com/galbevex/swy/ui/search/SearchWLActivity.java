/*
 * Runs a search over downloadable materials. A typed or tapped history keyword goes through
 * doSearch, which hides the keyboard, asks the presenter for page 1 and saves the keyword to
 * history. showResult fills a FileDownloadAdapter, and scrolling to the bottom requests the next
 * page. pageIndex is the shared paging state: doSearch resets it to 1, onLoadMore raises it,
 * onError lowers it after a failed later page, and showResult replaces the rows on page 1 and
 * appends them otherwise. Aria download events update taskEntities so matching rows redraw.
 */
package com.galbevex.swy.ui.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.LoadMoreScrollListener;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.ui.partnercenter.material.FileDownloadAdapter;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 搜索
 */
public class SearchWLActivity extends BaseActivity<SearchContract.SearchView, SearchPresenter> implements SearchContract.SearchView {
    /**
     * Starts true because initView requests focus. Back and taps on the field read it to choose
     * between closing the screen and returning to edit mode.
     */
    private boolean searchFocused = true;
    @BindView(R.id.search_linear)
    LinearLayout linear_search;
    @BindView(R.id.recyclerview_keyword)
    RecyclerView keywordRecycler;
    @BindView(R.id.recyclerview_list)
    RecyclerView listRecycler;
    @BindView(R.id.search_edit)
    ClearEditText et_con;
    @BindView(R.id.search_loading)
    TextView tv_loading;
    @BindView(R.id.search_nadata)
    TextView tv_nadata;
    @BindView(R.id.search_sure)
    TextView tv_sure;
    @BindView(R.id.search_more)
    CustomTextView search_more;
    @BindView(R.id.search_flow)
    SearchFlowLayout flowLayout;
    @BindView(R.id.statusBar)
    Space statusBar;

    @Override
    protected void initEvent() {
        // Runs on each layout pass. The toggle is shown while the flow layout overflows, and
        // hidden when the layout is limited without overflow or is empty. In any other state its
        // visibility is left as it was.
        flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (flowLayout.isOverFlow()) {
                    search_more.setVisibility(View.VISIBLE);
                } else if (flowLayout.isLimited()||flowLayout.getChildCount()==0) {
                    search_more.setVisibility(View.GONE);
                }
            }
        });
        search_more.setOnClickListener(view -> {
            // The label itself holds the state. While it reads 更多搜素历史 the history is collapsed, so
            // a tap lifts the limit and flips the label and arrow; otherwise the tap collapses it
            // again. Rebuilding afterwards lays the chips out under the new limit.
            if ("更多搜素历史".equals(search_more.getText().toString())) {
                search_more.setText("收起搜素历史");
                search_more.setDrawableRight(R.drawable.arrow_up1);
                flowLayout.setLimit(false);
            }else {
                search_more.setText("更多搜素历史");
                search_more.setDrawableRight(R.drawable.arrow_down1);
                flowLayout.setLimit(true);
            }
            showSearchHistory();
        });

        et_con.setOnFocusChangeListener((view, hasFocus) -> searchFocused = hasFocus);

        //上拉加载监听
        listRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                // The page is raised before the request, and onError lowers it again if that page
                // fails. Later pages use the field's current text.
                pageIndex++;
                presenter.fetchMaterials(context,et_con.getText().toString().trim(), pageIndex);
            }
        });

    }

    /**
     * 初始化历史loadSir
     */
    private void showSearchHistory() {
        // Rebuilds every chip from the stored history each time, so call it after any change to
        // that history.
        List<String> history = PrefsUtils.getWlSearchHistory();
        flowLayout.removeAllViews();

        for (int i = 0; i < history.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.history_text, null, false);
            TextView textView = view.findViewById(R.id.history_text);
            // Labels longer than 10 characters show their first 10 plus "...". For example, a
            // 14-character keyword shows 10 characters and the ellipsis, while a tap still
            // searches the full stored text.
            if (history.get(i).length() > 10) {
                textView.setText(history.get(i).substring(0, 10) + "...");
            } else {
                textView.setText(history.get(i));
            }
            // The click lambda needs an effectively final copy of the loop index.
            int finalI = i;
            textView.setOnClickListener(view1 -> doSearch(history.get(finalI)));
            flowLayout.addView(view);
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    private List<PartnerMaterialCenterBean.RecordBean> records = new ArrayList<>();
    private FileDownloadAdapter adapter;
    /**
     * Maps each adapter row position to the Aria entity whose file name matches that row, or to
     * null when none does. The adapter receives this map at creation.
     */
    private Map<Integer, AbsEntity> taskEntities = new HashMap<>();
    private String keyword;

    /**
     * 从全局数据库同步任务到数组
     */
    private void syncTaskEntities() {
        // Rebuilds the map against the adapter's whole current data, so positions match the list
        // after each page. If several tasks share a file name, the last one in Aria's list wins.
        // For example, rows [a.pdf, b.pdf] with one task for b.pdf give {0: null, 1: that task}.
        List<DownloadEntity> allTaskList = Aria.download(this).getTaskList();
        taskEntities.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            DownloadEntity findEntity = null;
            if (allTaskList != null && allTaskList.size() > 0) {
                for (DownloadEntity downloadEntity : allTaskList) {
                    if (adapter.getData().get(i).getFileName().equals(downloadEntity.getFileName())) {
                        findEntity = downloadEntity;
                    }
                }
            }
            taskEntities.put(i, findEntity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_wl;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // Registers with Aria so the annotated handleTask methods receive events for this screen.
        Aria.download(this).register();
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        et_con.setFocusable(true);
        et_con.setFocusableInTouchMode(true);
        et_con.requestFocus();
        //文档列表
        listRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FileDownloadAdapter(context, records, taskEntities);
        listRecycler.setAdapter(adapter);
        showSearchHistory();
    }

    /**
     * 清空
     */
    @OnClick(R.id.search_delete)
    public void delete() {
        // The confirm dialog appears only when there is history to clear.
        if (PrefsUtils.getWlSearchHistory().size() > 0) {
            new HintDialog2(context, "确定删除全部历史记录?", (dialog, result) -> {
                if (result) {
                    dialog.dismiss();
                    PrefsUtils.clearWlSearchHistory();
                    // Besides the stored list, the chips, the overflow flag and the toggle are
                    // reset to the collapsed default.
                    flowLayout.removeAllViews();
                    flowLayout.setOverFlow(false);
                    search_more.setText("更多搜素历史");
                    search_more.setDrawableRight(R.drawable.arrow_down1);
                    flowLayout.setLimit(true);
                }
            }).show();
        }
    }

    /**
     * 点击搜索框
     */
    @OnClick(R.id.search_edit)
    public void edit() {
        if (!searchFocused) {
            enterSearchMode(et_con);
        }
    }

    /**
     * 取消
     */
    @OnClick(R.id.search_back)
    public void back() {
        // In edit mode, back leaves the screen. After a search it first returns to edit mode, so
        // leaving then takes a second press.
        if (searchFocused) {
            finish();
        } else {
            enterSearchMode(et_con);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule and is consumed either way; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchFocused) {
                finish();
            } else {
                enterSearchMode(et_con);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick(R.id.search_sure)
    public void sure() {
        doSearch(et_con.getText().toString().trim());
    }

    /**
     * 键盘搜索按钮
     */
    @OnEditorAction(R.id.search_edit)
    public boolean keyboard(int actionId) {
        // Only the keyboard's search action searches; returning false leaves other actions to
        // their default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(et_con.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * 进入搜索状态
     */
    public void enterSearchMode(EditText editText) {
        // Focusability is restored first because doSearch turned it off; the cursor then moves to
        // the end of the existing text.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        tv_loading.setVisibility(View.GONE);
        tv_nadata.setVisibility(View.GONE);
        tv_sure.setVisibility(View.VISIBLE);
        // The history panel is hidden and then shown again only while the adapter has no rows.
        linear_search.setVisibility(View.GONE);
        listRecycler.setVisibility(View.GONE);
        if (ValidateUtils.isEmptyValue(adapter.getData())) {
            linear_search.setVisibility(View.VISIBLE);
        } else {
            linear_search.setVisibility(View.GONE);
        }
    }

    protected void doSearch(String keyword) {
        // Each new search restarts at page 1, so its result replaces the rows instead of
        // appending.
        pageIndex = 1;
        // Making the field unfocusable drops its focus, which clears searchFocused through the
        // focus listener.
        et_con.setFocusable(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null when the window has no decor view yet; the keyboard hide
        // is skipped then.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
        tv_sure.setVisibility(View.GONE);
        linear_search.setVisibility(View.GONE);
        keywordRecycler.setVisibility(View.GONE);
        listRecycler.setVisibility(View.VISIBLE);
        et_con.setText(keyword);
        tv_loading.setText("加载中...");
        tv_loading.setVisibility(View.VISIBLE);
        presenter.fetchMaterials(context, keyword, pageIndex);
        // Read back after setText, so history stores the same trimmed keyword that was searched.
        // showSearchHistory then shows it.
        PrefsUtils.addWlSearchHistory(et_con.getText().toString().trim());
        showSearchHistory();
    }

    @Override
    public <T> void showResult(T data, int type) {
        // Only type 2 is handled; any other code just hides the loading text.
        tv_loading.setVisibility(View.GONE);
        switch (type) {
            //文档列表
            case 2:
                records = ((PartnerMaterialCenterBean) data).getRecords();
                if (pageIndex == 1) {
                    // Page 1 replaces the rows and later pages append, so after two pages of 10
                    // the adapter holds 20. The entity map is then rebuilt so that every row, old
                    // and new, is matched again.
                    adapter.setNewData(records);
                } else {
                    adapter.addData(records);
                }
                adapter.notifyDataSetChanged();
                syncTaskEntities();

                // Emptiness is checked on the adapter's whole data, so an empty later page keeps
                // the existing rows and shows no empty notice.
                if (ValidateUtils.isEmptyValue(adapter.getData())) {
                    tv_nadata.setVisibility(View.VISIBLE);
                    tv_nadata.setText("没找到相关文档");
                } else {
                    tv_sure.setVisibility(View.GONE);
                    tv_nadata.setVisibility(View.GONE);
                    linear_search.setVisibility(View.GONE);
                    listRecycler.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
        // A failed later page is requested again on the next scroll to the bottom.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Loaded rows are left in place; only the history panel and loading text change.
        linear_search.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载失败");
    }

    @Download.onPre
    void handleTaskPre(DownloadTask task) {
        Logger.log("dev", "onPre");
        updateTaskState(task);
        String taskname = task.getTaskName() + ", " + task.getState();
    }

    @Download.onTaskStart
    void handleTaskStart(DownloadTask task) {
        Logger.log("dev", "onTaskStart");
        String taskname = task.getTaskName() + ", " + task.getState();
        updateTaskState(task);
    }

    @Download.onTaskRunning
    void handleTaskRunning(DownloadTask task) {
        Logger.log("dev", "onTaskRunning");
        updateTaskState(task);
    }

    @Download.onWait
    void handleTaskWait(DownloadTask task) {
        Logger.log("dev", "onWait");
        updateTaskState(task);
    }

    @Download.onTaskStop
    void handleTaskStop(DownloadTask task) {
        Logger.log("dev", "onTaskStop");
        updateTaskState(task);
    }

    @Download.onTaskResume
    void handleTaskResume(DownloadTask task) {
        Logger.log("dev", "onTaskResume");
        String taskname = task.getTaskName() + ", " + task.getState();
        updateTaskState(task);
    }

    @Download.onTaskComplete
    void handleTaskComplete(DownloadTask task) {
        Logger.log("dev", "onTaskComplete");
        updateTaskState(task);
    }

    @Download.onTaskFail
    void handleTaskFail(DownloadTask task) {
        Logger.log("dev", "onTaskFail");
        // A failure event may arrive without a task or entity, and updateTaskState reads the
        // entity's key, so the update is skipped in that case.
        if (task != null && task.getEntity() != null) {
            updateTaskState(task);
        }
    }

    @Download.onTaskCancel
    void handleTaskCancel(DownloadTask task) {
        Logger.log("dev", "onTaskCancel");
        updateTaskState(task);
    }

    /**
     * 设置任务状态
     */
    private void updateTaskState(DownloadTask task) {
        Logger.log("dev", task.getState() + "");
        // Compares each mapped entity's key with the event's key, swaps in the event's entity and
        // redraws only those positions; null entries are passed over. If rows 0 and 3 hold the
        // same key, both are updated.
        Set<Integer> cIds = taskEntities.keySet();
        for (Integer index : cIds) {
            if (taskEntities.get(index) != null && taskEntities.get(index).getKey().equals(task.getEntity().getKey())) {
                taskEntities.put(index, task.getEntity());
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
