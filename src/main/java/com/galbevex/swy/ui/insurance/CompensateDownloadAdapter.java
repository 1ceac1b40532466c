/*
 * Binds claim material entries to rows that offer a download button, or a share button once the
 * file exists in the public Downloads folder. Each row builds a local path from the material name
 * plus a suffix taken from the last URL segment. It picks the button by whether that file exists.
 * Both click handlers recheck that the path stays inside Downloads before acting. Downloads run
 * through Aria, and startDownload clears stale tasks before it creates a new one.
 */
package com.galbevex.swy.ui.insurance;

import android.content.Context;
import android.os.Environment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CompensateDownloadBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.FileIntentUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CompensateDownloadAdapter extends BaseListAdapter<CompensateDownloadBean> {

    /**
     * Ends with a separator so that a file name can be appended directly.
     */
    public final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator;
    private Context context;

    public CompensateDownloadAdapter(List<CompensateDownloadBean> data, Context context) {
        super(data, R.layout.item_insurance_source_download);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        CompensateDownloadBean item = getData().get(position);
        // Fallback suffix for a URL with no slash. For example, "a/b/report.pdf" splits into three
        // parts, giving ".report.pdf", so the local file is the material name followed by
        // ".report.pdf".
        String filename = ".file";
        String[] fileSplit = item.getMaterialUrl().split("/");
        if (fileSplit.length > 1) {
            filename = "." + fileSplit[fileSplit.length - 1];
        }
        File file = new File(downloadDir + item.getMaterialName() + filename);
        // Button visibility is decided only at bind time, so the row changes after a download only
        // when it is rebound.
        if (file.exists()) {
            holder.setVisible(R.id.item_insurance_source_download_share, true);
            holder.setVisible(R.id.item_insurance_source_download_down, false);
        } else {
            holder.setVisible(R.id.item_insurance_source_download_share, false);
            holder.setVisible(R.id.item_insurance_source_download_down, true);
        }
        // Effectively final copy so that the click lambdas can capture it.
        String finalFilename = filename;
        holder.setOnClickListener(R.id.item_insurance_source_download_share, (view) -> {
            if (ClickThrottle.isClickAllowed()) {
                File file1 = new File(downloadDir + item.getMaterialName() + finalFilename);
                // Material names come from data, so a name containing ".." could resolve outside
                // Downloads; such a click does nothing.
                if (!isInsideDir(file1, downloadDir)) {
                    return;
                }
                FileIntentUtils.shareFile(file1, context);
            }
        });
        holder.setOnClickListener(R.id.item_insurance_source_download_down, (view) -> {
            if (ClickThrottle.isClickAllowed()) {
                String downloadPath = downloadDir + item.getMaterialName() + finalFilename;
                if (!isInsideDir(new File(downloadPath), downloadDir)) {
                    return;
                }
                startDownload(context, item.getMaterialUrl(), downloadPath);
            }
        });
        holder.setText(R.id.item_insurance_source_download_name, getData().get(position).getMaterialName());
    }

    /**
     * Canonicalises both paths and requires the file path to start with the directory plus a
     * separator, so a sibling such as "Downloads2" does not match; an IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void startDownload(Context activity, String url, String downLoadPath) {
        // Scans every existing Aria task before it creates a new one.
        List<DownloadEntity> allTaskList = Aria.download(activity).getTaskList();
        if (allTaskList != null && allTaskList.size() > 0) {
            for (DownloadEntity task : allTaskList) {
                switch (task.getState()) {
                    case IEntity.STATE_FAIL:
                    case IEntity.STATE_STOP:
                        // Failed or stopped tasks are cancelled, and the scan goes on to the next
                        // task.
                        Aria.download(activity).load(task.getId()).cancel();
                        break;
                    case IEntity.STATE_COMPLETE:
                    case IEntity.STATE_WAIT:
                    case IEntity.STATE_RUNNING:
                    case IEntity.STATE_PRE:
                    case IEntity.STATE_POST_PRE:
                        // 已有同一路径的任务时只取消它，不再新建
                        if (downLoadPath.equals(task.getFilePath())) {
                            Aria.download(activity).load(task.getId()).cancel();
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached only when no waiting, running or completed task matched the target path.
        Aria.download(activity).load(url).setFilePath(downLoadPath).create();
    }
}
