/*
 * Shows one category of partner materials as a paged list and overlays the state of any matching
 * Aria download on each row. onBundleReady registers for download events, reads the category id
 * and wires a FileDownloadAdapter that receives the records list and the position-to-entity map
 * taskEntities. When the presenter delivers a page, showMaterialCenter hands the records to
 * handleResult and then rebuilds taskEntities by file name. Each download callback then swaps in
 * the task's fresh entity for every position holding the same key and redraws that row. The
 * remaining HomeContract callbacks do nothing here.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.partnercenter.equity.HomeContract;
import com.galbevex.swy.ui.partnercenter.equity2.PartnerCenterPresenter;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.wheel.loadsir.EmptyFileCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialCenterFragment extends BaseMvpFragment<HomeContract.HomeView, PartnerCenterPresenter> implements HomeContract.HomeView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;
    private BaseQuickAdapter<PartnerMaterialCenterBean.RecordBean, BaseViewHolder> adapter;
    private List<PartnerMaterialCenterBean.RecordBean> records = new ArrayList<>();

    /**
     * Maps an adapter position to the download entity whose file name matches that row, or to null
     * when none does. The adapter shares this map, and matchDownloadTasks rebuilds it.
     */
    private Map<Integer, AbsEntity> taskEntities = new HashMap<>();

    private int categoryId;
    /**
     * Search term sent with paged and retry requests; nothing in this class changes it from empty.
     */
    private String keyword = "";


    /**
     * Stores categoryId in the arguments, where onBundleReady reads it back.
     */
    public static MaterialCenterFragment newInstance(int categoryId) {
        MaterialCenterFragment fragment = new MaterialCenterFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wl_child;
    }

    @Override
    protected void onBundleReady(Bundle args) {
        super.onBundleReady(args);
        // Registers this fragment with Aria so that download events reach the @Download-annotated
        // methods below.
        Aria.download(this).register();
        if (getArguments() != null) {
            // Without arguments, categoryId stays 0.
            categoryId = getArguments().getInt("categoryId");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#EEEEEE"), DensityUtils2.dp2px(context, 0.5f)));
        adapter = new FileDownloadAdapter(context, records, taskEntities);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Requests the current pageNum; the result comes back through showMaterialCenter.
        presenter.loadMaterialPage(context, pageNum, keyword, categoryId);
    }

    @Override
    protected void initData2() {
        // Resets paging to the first page and requests it with an empty keyword.
        pageNum = 1;
        presenter.loadMaterialPage(context, 1, "", categoryId);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        presenter.loadMaterialPage(context, pageNum, keyword, categoryId);
    }

    @Override
    public void showUser(UserBean userBean) {

    }

    @Override
    public <T> void showResult(T data, int code) {

    }

    @Override
    public void showError(ThdException e, int type) {

    }

    @Override
    protected void setLoadSirOptions(Object... args) {
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    public void onError(ThdException throwable) {

    }

    @Override
    public void showHomeEquity(PartnerCenterHomeEquityEntity entity) {

    }

    @Override
    public void showUpgradeTask(UpgradeTaskEntity entity) {

    }

    @Override
    public void showProfitOverview(List<ProfitOverEntity> items) {

    }

    @Override
    public void showMaterialCenter(PartnerMaterialCenterBean material) {
        showSuccessPage();
        records = material.getRecords();
        // handleResult must run before matchDownloadTasks, which reads adapter.getData() rather than
        // records to build the position-to-task map.
        handleResult(records);

        matchDownloadTasks();

        showListCallback(adapter.getData(), EmptyFileCallback.class);
    }

    // Pairs every listed record with the existing download task of the same file name, if any.
    private void matchDownloadTasks() {
        // May be null or empty, in which case every position maps to null.
        List<DownloadEntity> taskList = Aria.download(this).getTaskList();
        // Cleared first so that entries for positions beyond the new list's length don't survive
        // from an earlier, longer list.
        taskEntities.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            DownloadEntity absEntity = null;
            // If several tasks share a row's file name, the last one in taskList wins, because the
            // inner loop keeps overwriting absEntity.
            if (taskList != null && taskList.size() > 0) {
                for (DownloadEntity downloadEntity : taskList) {
                    if (adapter.getData().get(i).getFileName().equals(downloadEntity.getFileName())) {
                        absEntity = downloadEntity;
                    }
                }
            }
            // Null is stored as well, so every position from 0 to size-1 has a key.
            taskEntities.put(i, absEntity);
        }
    }

    @Override
    protected PartnerCenterPresenter createPresenter() {
        return new PartnerCenterPresenter();
    }


    @Download.onPre()
    void onTaskPre(DownloadTask task) {
        Logger.log("czy" , "onPre");
        refreshTask(task);

        StringBuilder sb = new StringBuilder();
        sb.append(task.getTaskName()).append(", ").append(task.getState());

    }


    @Download.onTaskStart
    void onTaskStart(DownloadTask task) {
        Logger.log("czy" , "onTaskStart");
        StringBuilder sb = new StringBuilder();
        sb.append(task.getTaskName()).append(", ").append(task.getState());
        refreshTask(task);
    }

    @Download.onWait
    void onTaskWait(DownloadTask task) {
        Logger.log("czy" , "onWait");
        refreshTask(task);
    }

    @Download.onTaskRunning()
    void onTaskRunning(DownloadTask task) {
        Logger.log("czy" , "onTaskRunning");
        refreshTask(task);
    }

    @Download.onTaskResume()
    void onTaskResume(DownloadTask task) {
        Logger.log("czy" , "onTaskResume");
        StringBuilder sb = new StringBuilder();
        sb.append(task.getTaskName()).append(", ").append(task.getState());
        refreshTask(task);
    }

    @Download.onTaskStop()
    void onTaskStop(DownloadTask task) {
        Logger.log("czy" , "onTaskStop");
        refreshTask(task);
    }

    @Download.onTaskCancel()
    void onTaskCancel(DownloadTask task) {
        Logger.log("czy" , "onTaskCancel");
        refreshTask(task);
    }

    @Download.onTaskFail()
    void onTaskFail(DownloadTask task) {
        Logger.log("czy" , "onTaskFail");
        // refreshTask dereferences task.getEntity(), so a failure without an entity is ignored.
        if (task == null || task.getEntity() == null) {
            return;
        }
        refreshTask(task);
    }

    @Download.onTaskComplete()
    void onTaskComplete(DownloadTask task) {
        Logger.log("czy" , "onTaskComplete");

        refreshTask(task);
    }

    private void refreshTask(DownloadTask task) {
        Logger.log("czy" , "" + task.getState());
        // Every position is scanned because several rows can name the same task. For example, if
        // rows 2 and 5 both hold an entity with this key, both get the new entity and are redrawn.
        for (Integer position : taskEntities.keySet()) {
            // Positions holding null are skipped, so only rows already paired with an entity of
            // the same key are updated.
            if (taskEntities.get(position) != null && taskEntities.get(position).getKey().equals(task.getEntity().getKey())) {
                // Replacing the value of an existing key leaves the key set unchanged, so the
                // keySet iteration continues without a ConcurrentModificationException.
                taskEntities.put(position, task.getEntity());
                adapter.notifyItemChanged(position);
            }
        }

    }
}
