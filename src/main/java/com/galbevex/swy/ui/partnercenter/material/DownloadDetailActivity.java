/*
 * Shows one material record's name, size and type icon, and opens its downloaded file with a view
 * intent. onCreate rebuilds the record from the JSON string in the "data" intent extra, binds the
 * views and fills them. The open button later reuses that record to build a path under the
 * app-specific downloads directory, and the path must resolve inside that directory before the
 * file is handed to FileIntentUtils.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.FileIntentUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;

import java.io.File;
import java.io.IOException;

public class DownloadDetailActivity extends AppCompatActivity {


    @BindView(R.id.activity_file_open_name)
    TextView fileName;
    @BindView(R.id.activity_file_open_size)
    TextView fileSize;
    @BindView(R.id.activity_file_open_type)
    ImageView fileType;


    /**
     * The icon is picked by the remainder of fileType divided by 6, so fileType 8 selects index 2,
     * the excel icon.
     */
    private Integer[] typeIcons = {
            R.drawable.icon_word,
            R.drawable.icon_word,
            R.drawable.icon_excel,
            R.drawable.icon_ppt,
            R.drawable.icon_pdf,
            R.drawable.icon_zip,
            R.drawable.icon_word,
    };


    /**
     * Set in onCreate and read by click, so the open button relies on onCreate having already
     * parsed the extra.
     */
    private PartnerMaterialCenterBean.RecordBean record;


    @OnClick({R.id.activity_file_open_back, R.id.activity_file_open_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.activity_file_open_back:
                finish();
                break;
            case R.id.activity_file_open_btn:
                // ClickThrottle decides whether a repeated press is ignored, so a rapid second tap
                // does not open the file twice.
                if (ClickThrottle.isClickAllowed()) {
                    File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String currentPath = downloadDir.getAbsolutePath() + File.separator + record.getFileName();
                    File file = new File(currentPath);
                    // A file name such as "../x" makes the canonical path leave the downloads
                    // directory, and then nothing is opened.
                    if (isInside(downloadDir, file)) {
                        FileIntentUtils.openFile(this, file, Intent.ACTION_VIEW);
                    }
                }
                break;
        }
    }


    private static boolean isInside(File base, File file) {
        try {
            // The trailing separator stops a sibling such as ".../Download2/a" from matching the
            // base ".../Download", and it means the base itself does not count as inside; an
            // IOException while canonicalising counts as outside.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_open);

        StatusBarUtils.setStatusBar(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        record = GsonUtils.fromJson(getIntent().getStringExtra("data"), PartnerMaterialCenterBean.RecordBean.class);

        //展示视图上
        fileName.setText(record.getMaterialsName());
        fileSize.setText(record.getFileSize());
        fileType.setImageResource(typeIcons[Integer.valueOf(record.getFileType() % 6)]);

    }
}
