/*
 * Lists finished Aria downloads whose file path contains "material". Each row can be tapped to
 * share its file, or the screen can switch to an edit mode to select rows and cancel their tasks.
 * completedTasks is the adapter's data, and checkedStates holds one flag per row at the same
 * index, so any removal from one must be followed by rebuilding the other. Each row's name, time
 * and icon come from a RecordBean parsed from the entity's stored JSON string. The header toggle
 * and the delete button both flip editMode and update the header text and the bottom bar together.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.partnercenter.equity.HomeContract;
import com.galbevex.swy.ui.partnercenter.equity2.PartnerCenterPresenter;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.FileIntentUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialDownloadActivity extends BaseActivity<HomeContract.HomeView, PartnerCenterPresenter> implements HomeContract.HomeView {

    @BindView(R.id.activity_material_download_custom_head)
    CustomHeadLayout headLayout;
    @BindView(R.id.activity_material_download_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_material_download_bottom)
    LinearLayout bottomOption;
    @BindView(R.id.activity_material_download_all)
    TextView tvSelect;
    private BaseQuickAdapter<DownloadEntity, BaseViewHolder> adapter;
    private boolean editMode;
    private boolean allChecked;
    /**
     * Parallel to completedTasks: index i is the checked state of row i.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    /**
     * Passed to the adapter as its data, and click removes deleted rows from it.
     */
    private List<DownloadEntity> completedTasks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_download;
    }

    @Override
    protected PartnerCenterPresenter createPresenter() {
        return new PartnerCenterPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        Aria.download(this).register();
        headLayout.setLeftClickListener(view -> finish());
        initRefreshAndList(refreshLayout, recyclerView);
        // Pull-to-refresh and load-more are both off, because the list is built once from Aria's
        // local records.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        headLayout.setRightVis(true);
        headLayout.setRightText("编辑");
        // A full redraw is needed because every row shows or hides its checkbox according to
        // editMode.
        headLayout.setRightClickListener3(view -> {
            editMode = !editMode;
            headLayout.setRightText(editMode ? "取消" : "编辑");
            bottomOption.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#EEEEEE"), DensityUtils2.dp2px(context, 0.5f)));
        List<DownloadEntity> downloadEntityList = Aria.download(this).getAllCompleteTask();
        completedTasks = new ArrayList<>();
        if (downloadEntityList != null) {
            for (DownloadEntity downloadEntity : downloadEntityList) {
                // Keeps only entities whose path contains "material", which is the same folder the
                // row click looks in.
                if (!downloadEntity.getFilePath().contains("material")) {
                    continue;
                }
                completedTasks.add(downloadEntity);
            }
        }
        // The adapter doesn't exist yet at this point, so this call only sizes checkedStates to
        // completedTasks.
        resetCheckedStates();

        adapter = new BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.item_file_download, completedTasks) {

            // Looked up by getFileType() % 6. For example, a fileType of 8 gives index 2, the
            // excel icon.
            private Integer[] typeIcons = new Integer[]{R.drawable.icon_word, R.drawable.icon_word, R.drawable.icon_excel
                    , R.drawable.icon_ppt, R.drawable.icon_pdf, R.drawable.icon_zip, R.drawable.icon_word};

            @Override
            protected void convert(BaseViewHolder helper, DownloadEntity item) {
                // Progress views are hidden because every entry here is a finished download.
                helper.setVisible(R.id.item_file_download_progress, false);
                helper.setVisible(R.id.item_file_download_progress_iv, false);

                // Text, icon, checkbox and click handlers are set only for entities that carry the
                // record JSON.
                if (item.getStr() != null) {
                    PartnerMaterialCenterBean.RecordBean recordBean = GsonUtils.fromJson(item.getStr(), PartnerMaterialCenterBean.RecordBean.class);

                    helper.setText(R.id.item_file_download_name, recordBean.getMaterialsName());
                    helper.setText(R.id.item_file_download_time, recordBean.getCreateTime());
                    GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_file_download_type), typeIcons[recordBean.getFileType() % 6]);

                    helper.setVisible(R.id.item_file_download_check, editMode);
                    CheckBox cb = helper.getView(R.id.item_file_download_check);
                    // The layout position indexes checkedStates, on the basis that it equals the
                    // row's index in completedTasks.
                    cb.setChecked(checkedStates.get(helper.getLayoutPosition()));
                    helper.getView(R.id.item_file_download_check).setOnClickListener(v -> {
                        if (editMode) {
                            // Flips the stored flag, shows the new value and then refreshes the
                            // select-all label.
                            checkedStates.set(helper.getLayoutPosition(), !checkedStates.get(helper.getLayoutPosition()));
                            cb.setChecked(checkedStates.get(helper.getLayoutPosition()));
                            updateSelectAllLabel();
                        }
                    });

                    helper.itemView.setOnClickListener(v -> {
                        if (!editMode) {
                            // Builds the expected location: the app's external Downloads folder,
                            // then a "material" subfolder, then the record's file name. Nothing
                            // happens if no file exists there.
                            String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "material" + File.separator + recordBean.getFileName();
                            File file = new File(path);
                            if (file.exists()) {
                                FileIntentUtils.shareFile(file, context);
                            }
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only logs the cancel event.
     */
    @Download.onTaskCancel()
    void onTaskCancel(DownloadTask task) {
        Logger.log("czy", "onTaskCancel");
    }

    /**
     * Discards earlier selections by adding one false flag per completed task, and redraws once
     * the adapter exists.
     */
    private void resetCheckedStates() {
        checkedStates.clear();
        if (completedTasks != null) {
            for (int i = 0; i < completedTasks.size(); i++) {
                checkedStates.add(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.activity_material_download_all, R.id.activity_material_download_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_material_download_all:
                // Select all if any item is unchecked, otherwise clear the selection.
                for (int i = checkedStates.size() - 1; i >= 0; i--) {
                    if (checkedStates.get(i) != true) {
                        allChecked = (checkedStates.get(i) != true);
                        break;
                    }
                    allChecked = false;
                }
                // Rebuilt at the same length so that indices still line up with completedTasks.
                int oldlength = checkedStates.size();
                checkedStates.clear();
                for (int i = 0; i < oldlength; i++) {
                    checkedStates.add(allChecked);
                }

                adapter.notifyDataSetChanged();
                updateSelectAllLabel();
                break;
            case R.id.activity_material_download_delete:
                // Walks backward so that removing index i never shifts the lower indices still to
                // be visited. With rows 1 and 3 checked, row 3 is removed first and index 1 still
                // names the right row.
                for (int i = checkedStates.size() - 1; i >= 0; i--) {
                    if (checkedStates.get(i) == true) {
                        cancelTask(completedTasks.get(i));
                        completedTasks.remove(i);
                    }
                }
                // Flags are rebuilt for the shorter list and editMode is flipped, updating the
                // header text and bottom bar the same way as the header toggle.
                resetCheckedStates();
                editMode = !editMode;
                headLayout.setRightText(editMode ? "取消" : "编辑");
                bottomOption.setVisibility(editMode ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Counts the checked flags to choose the label.
     */
    protected void updateSelectAllLabel() {
        int numberChecked = 0;
        for (Boolean check : checkedStates) {
            if (check.booleanValue() == true) {
                numberChecked++;
            }
        }

        // "取消全选" appears only when every flag is true. This includes the empty list, where 0
        // equals 0.
        if (numberChecked == checkedStates.size()) {
            tvSelect.setText("取消全选");
        } else {
            tvSelect.setText("全选");
        }
    }

    // Cancels the task and removes its file, using the loader that fits the task type.
    private void cancelTask(AbsEntity entity) {
        // A null entity or an id of -1 cancels nothing.
        if (entity == null || entity.getId() == -1) {
            return;
        }
        // Each task type needs its own loader to reach the task by id; types outside these four
        // cases are not cancelled.
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getId())
                        .cancel(true);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(entity.getId())
                        .cancel(true);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getId())
                        .cancel(true);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(context)
                        .loadFtpDir(entity.getId())
                        .cancel(true);
                break;
        }
    }

    /**
     * The HomeContract view callbacks from here down are not used by this screen and do nothing.
     */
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
    public void onError(ThdException throwable) {

    }
}
