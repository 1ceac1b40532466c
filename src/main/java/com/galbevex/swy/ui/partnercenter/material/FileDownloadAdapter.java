/*
 * Binds one row per material record and drives that row's download through the Aria download
 * manager. The caller-supplied map from row position to task entity is the shared state: convert
 * reads it to choose the progress icon, percentage and listeners, and refreshEntities rebuilds it
 * by matching Aria's task list to records by file name. A row with no live task offers a fresh
 * download into a "material" folder under the app's downloads directory. A row with a task toggles
 * it through TaskClickListener, which asks for storage permission and then starts, resumes, stops
 * or cancels the task by its state and type.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.utils.FileIntentUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CircularProgressView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FileDownloadAdapter extends BaseQuickAdapter<PartnerMaterialCenterBean.RecordBean, BaseViewHolder> {

    public String logTag = FileDownloadAdapter.class.getSimpleName() + "";
    private Context context;
    private List<PartnerMaterialCenterBean.RecordBean> records;
    /**
     * Keyed by adapter position, and a null value means no matching task. The reference is stored,
     * not copied, so the clear and refill in refreshEntities are seen by the caller that passed
     * the map.
     */
    private Map<Integer, AbsEntity> entities;

    // 文件类型图标，按 fileType % 6 取值
    private Integer[] typeIcons = {
            R.drawable.icon_word,
            R.drawable.icon_word,
            R.drawable.icon_excel,
            R.drawable.icon_ppt,
            R.drawable.icon_pdf,
            R.drawable.icon_zip,
            R.drawable.icon_word,
    };

    public FileDownloadAdapter(Context context, List<PartnerMaterialCenterBean.RecordBean> data, Map<Integer, AbsEntity> entities) {
        // data becomes the adapter's own list, so getData() in refreshEntities walks these same
        // records.
        super(R.layout.item_file_download, data);
        this.context = context;
        this.records = data;
        this.entities = entities;
    }


    /**
     * New tasks are created from the entity's key, which these calls load as the download address;
     * a task type not listed here creates nothing.
     */
    private void startTask(AbsEntity entity) {
        int taskType = entity.getTaskType();
        switch (taskType) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getKey())     //读取下载地址
                        .create();
                break;
            case ITaskWrapper.DG_HTTP:
                DownloadGroupEntity ge = (DownloadGroupEntity) entity;
                Aria.download(context)
                        .loadGroup(ge.getUrls())      //读取下载地址
                        .create();                    //创建并启动下载
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getKey())      //download的url是ftp下载地址
                        .create();                     //创建并启动下载
                break;
        }
    }

    /**
     * Stopping needs an existing task id, so a null entity or an id of -1 is ignored.
     */
    private void stopTask(AbsEntity entity) {

        if (entity != null && entity.getId() != -1) {
            int taskType = entity.getTaskType();
            switch (taskType) {
                case ITaskWrapper.D_HTTP:
                case ITaskWrapper.M3U8_VOD:
                    Aria.download(context)
                            .load(entity.getId())
                            .stop();
                    break;
                case ITaskWrapper.DG_HTTP:
                    Aria.download(context)
                            .loadGroup(entity.getId())     //根据group下载任务id获取下载实体
                            .stop();
                    break;
                case ITaskWrapper.D_FTP:
                    Aria.download(context)
                            .loadFtp(entity.getId())
                            .stop();                      //停止任务
                    break;
            }
        }

    }

    /**
     * Resuming addresses the task by its id rather than by its address, and it also covers the FTP
     * folder type.
     */
    private void resumeTask(AbsEntity entity) {
        int taskType = entity.getTaskType();
        switch (taskType) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getId())
                        .resume(true);                    //此处填写任务的id
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(entity.getId())
                        .resume(true);                   //此处填写任务的id
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getId())
                        .resume(true);                   //此处填写ftp下载的id
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(context)
                        .loadFtpDir(entity.getId())
                        .resume(true);                   //此处填写ftp文件夹下载的id
                break;
        }
    }


    /**
     * One listener is made per bind and holds the entity the row showed at that moment, so a later
     * refresh does not change which task this listener drives.
     */
    private class TaskClickListener implements View.OnClickListener {
        private AbsEntity entity;

        TaskClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {

            // The action waits until storage permission is granted. On denial nothing changes,
            // except that the settings screen opens if the user chose never to be asked again.
            AndPermission.with(App.getAppContext())
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        switch (entity.getState()) {
                            case IEntity.STATE_OTHER:
                            case IEntity.STATE_FAIL:
                            case IEntity.STATE_STOP:
                            case IEntity.STATE_WAIT:
                            case IEntity.STATE_PRE:
                            case IEntity.STATE_POST_PRE:
                                // A negative id marks an entity that has no task record yet, so
                                // the task is created from its address instead of resumed.
                                if (entity.getId() < 0) {
                                    startTask(entity);
                                } else {
                                    resumeTask(entity);
                                }

                                break;
                            // A completed task is cancelled here, which is how the row's delete
                            // button acts on a finished download.
                            case IEntity.STATE_COMPLETE:
                                cancelTask(entity);
                                break;
                            case IEntity.STATE_RUNNING:
                                // Tapping a running task pauses it; the next tap sees STATE_STOP
                                // and resumes it.
                                stopTask(entity);
                                break;
                            default:
                                break;
                        }

                    }).onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // 前往设置界面，打开权限
                            AndPermission.with(context)
                                    .runtime()
                                    .setting()
                                    .start(0);
                        }
                    }).start();

        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PartnerMaterialCenterBean.RecordBean recordBean) {
        //显示类型图标
        GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_file_download_type), typeIcons[Integer.valueOf(recordBean.getFileType() % 6)]);
        //显示名
        holder.setText(R.id.item_file_download_name, recordBean.getMaterialsName());
        //显示下载时间
        holder.setText(R.id.item_file_download_time, recordBean.getCreateTime());

        CircularProgressView circularProgressView = holder.getView(R.id.item_file_download_progress);
        ImageView imageView = holder.getView(R.id.item_file_download_progress_iv);
        TextView delete = holder.getView(R.id.item_file_download_delete);
        TextView share = holder.getView(R.id.item_file_download_share);

        // Rows are recycled, so every bind resets visibility; otherwise a row that last showed a
        // completed task would keep its progress view hidden.
        circularProgressView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        delete.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        // The entity is looked up by layout position at bind time, so it must already be in the
        // map for this position when the row is bound.
        delete.setOnClickListener(new TaskClickListener(entities.get(holder.getLayoutPosition())));
        share.setOnClickListener((View v) -> {
            File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String currentPath = downloadDir.getAbsolutePath() + File.separator + recordBean.getFileName();
            File file = new File(currentPath);
            // Sharing needs a task entry for the row, a path that stays inside the downloads
            // directory, and a file that exists.
            if (entities.get(holder.getLayoutPosition()) != null && isInside(downloadDir, file) && file.exists()) {
                FileIntentUtils.shareFile(file, context);
            }
        });

        // A cancelled task is treated like no task, so the row falls back to the fresh-download
        // branch below.
        if (entities.get(holder.getLayoutPosition()) != null
                && entities.get(holder.getLayoutPosition()).getState() != IEntity.STATE_CANCEL) {
            AbsEntity entity = entities.get(holder.getLayoutPosition());
            int state = entity.getState();

            // This is the default icon. The complete state and unknown states keep it, while
            // running and the two preparing states switch to the pause icon.
            Drawable drawableIcon = ContextCompat.getDrawable(context, R.drawable.icon_download);

            switch (state) {
                case IEntity.STATE_OTHER:
                case IEntity.STATE_FAIL:
                    drawableIcon = ContextCompat.getDrawable(context, R.drawable.icon_download);
                    break;
                case IEntity.STATE_COMPLETE:
                    circularProgressView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    break;
                case IEntity.STATE_STOP:
                    drawableIcon = ContextCompat.getDrawable(context, R.drawable.icon_download);
                    break;
                case IEntity.STATE_WAIT:
                    drawableIcon = ContextCompat.getDrawable(context, R.drawable.icon_download);
                    break;
                case IEntity.STATE_RUNNING:
                case IEntity.STATE_PRE:
                case IEntity.STATE_POST_PRE:
                    drawableIcon = ContextCompat.getDrawable(context, R.drawable.icon_pause);
                    break;
                default:
                    break;
            }
            imageView.setImageDrawable(drawableIcon);


            long fileSize = entity.getFileSize();
            long currentProgress = entity.getCurrentProgress();
            int progress;
            // Multiplying before dividing keeps the percentage whole in long arithmetic: 2,500,000
            // of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. A zero size shows 0 instead
            // of dividing by zero.
            if (fileSize != 0L) {
                progress = (int) (currentProgress * 100 / fileSize);
            } else {
                progress = 0;
            }
            circularProgressView.setProgress(progress);
            circularProgressView.setOnClickListener(new TaskClickListener(entity));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_download));
            circularProgressView.setProgress(0);
            circularProgressView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only a record whose download flag is exactly 1 may start a download; any
                    // other value shows the toast and returns.
                    if (recordBean.isDownloadPermission() != 1) {
                        ToastUtil.showShort("您没有权限下载该文件");
                        return;
                    }
                    AndPermission.with(App.getAppContext())
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .onGranted(permiss -> {
                                // New downloads go to a "material" subfolder of the app's
                                // downloads directory, and the record's file name must not resolve
                                // outside that folder.
                                File materialDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "material");
                                String currentPath = materialDir.getAbsolutePath() + File.separator + recordBean.getFileName();
                                if (!isInside(materialDir, new File(currentPath))) {
                                    return;
                                }
                                // The folder is created only after the path check passes, and
                                // before Aria writes to it.
                                materialDir.mkdirs();
                                // The whole record is stored as JSON in the task's extend field,
                                // together with the checked file path, so the task carries the
                                // record it was started for.
                                Aria.download(context)
                                        .load(recordBean.getFileUrl())     //读取下载地址
                                        .setFilePath(currentPath)
                                        .setExtendField(GsonUtils.toJson(recordBean))
                                        .create();                      //创建并启动下载

                                // The new task is matched back to its row by file name, and then
                                // every row rebinds with its entity.
                                refreshEntities();
                                notifyDataSetChanged();
                            }).onDenied(permissions -> {
                                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                                    // 前往设置界面，打开权限
                                    AndPermission.with(context)
                                            .runtime()
                                            .setting()
                                            .start(0);

                                }
                            }).start();

                }
            });
        }
    }

    private void cancelTask(AbsEntity entity) {
        // This uses the same guard as stopTask: nothing happens for a null entity or an id of -1.
        if (entity != null && entity.getId() != -1) {
            int taskType = entity.getTaskType();
            switch (taskType) {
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

    }


    /**
     * This applies the same rule as the detail screen's check: the appended separator keeps
     * ".../Download2/a" from matching ".../Download", and an IOException counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void refreshEntities() {
        // 按文件名把下载任务同步到各条目位置

        List<DownloadEntity> list = Aria.download(this).getTaskList();

        entities.clear();

        // Every position gets an entry, which is null when no task matches, so afterwards the map
        // holds one key per record.
        for (int i = 0; i < getData().size(); i++) {

            DownloadEntity match = null;
            if (list != null && list.size() > 0) {
                for (DownloadEntity task : list) {
                    // There is no break, so when several tasks share a file name, the last one in
                    // Aria's list wins.
                    if (getData().get(i).getFileName().equals(task.getFileName())) {
                        match = task;
                    }
                }
            }
            entities.put(i, match);
        }

    }

}
