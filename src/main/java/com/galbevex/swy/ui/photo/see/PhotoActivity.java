/*
 * Full-screen, swipeable viewer for image URLs received in the intent under "list", opened at
 * index "pos", with a header showing the page as "n/total". Each page is inflated on demand by an
 * anonymous PagerAdapter. Tapping a photo closes the screen, and a long press opens a ChoiceDialog
 * whose text view carries the URL as its hint. Choosing that text queues a FileDownloadTask on a
 * single background thread shared by all instances. Its callback copies the downloaded file into
 * DCIM/Camera, broadcasts a media scan request and reports the result with a toast.
 */
package com.galbevex.swy.ui.photo.see;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.shop.SettingsClickListener;
import com.galbevex.swy.utils.FileCallback;
import com.galbevex.swy.utils.FileDownloadTask;
import com.galbevex.swy.utils.FileUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.PhotoViewPager;
import com.galbevex.swy.dialog.ChoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoActivity extends BaseActivity {

    /**
     * Created on first use in execute and shared by every PhotoActivity, so downloads run one at a
     * time in the order they are submitted.
     */
    private static ExecutorService executor;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.viewpager)
    PhotoViewPager viewPager;

    private ArrayList<String> photoPaths;
    private int position;
    /**
     * Kept so the dialog content's click handlers can dismiss it; each long press replaces it.
     */
    private ChoiceDialog downloadDialog;
    /**
     * Destination of the latest save. It is written in onFinish off the UI thread and read by the
     * scan step that onFinish posts to the UI thread.
     */
    private File savedFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        photoPaths = new ArrayList<>();
        position = getIntent().getIntExtra("pos", 0);
        // May be null when the extra is missing. The adapter then reports 0 pages and the header
        // shows "0/0".
        photoPaths = getIntent().getStringArrayListExtra("list");
        // adapter and listener are field initializers, so both already exist when initView runs.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(listener);
        // 相当于设置默认显示的页数
        if (photoPaths == null) {
            viewPager.setCurrentItem(0, true);
            customhead.setText("0/0");
        } else {
            viewPager.setCurrentItem(position, true);
            // pos is zero-based, so pos 2 in a list of 5 paths shows "3/5".
            customhead.setText((position + 1) + "/" + photoPaths.size());
        }
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> {
            finish();
            // Runs after finish so the screen closes with the same popup animations PhotoFragment
            // used to open it.
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    PagerAdapter adapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the root view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photoPaths == null ? 0 : photoPaths.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; it is added to the container just before instantiateItem
            // returns.
            View root = LayoutInflater.from(context).inflate(R.layout.item_img, null);
            PhotoView photoView = root.findViewById(R.id.item_img);
            photoView.setOnClickListener(view -> {
                finish();
                overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
            });
            photoView.setOnLongClickListener(view -> {
                // The URL is looked up when the long press happens, using this page's index.
                String url = photoPaths.get(position);
                View inflate = LayoutInflater.from(context).inflate(R.layout.download_picture_view, null, false);
                TextView tv = inflate.findViewById(R.id.download_picture_view_tv);
                // A tap on the dialog content outside the text view closes the dialog without
                // saving.
                inflate.setOnClickListener((child) -> {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                });

                // The URL is stored as the hint so the click handler can read it back from the
                // clicked view.
                tv.setHint(url);

                tv.setOnClickListener((child) -> {
                    // The save is queued before the dialog closes; the download itself runs on the
                    // background executor.
                    saveImage(((TextView) child).getHint().toString());
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                });
                downloadDialog = new ChoiceDialog(context, inflate);
                downloadDialog.show();

                return false;
            });
            // A null entry leaves the page blank. The literal "mipmap" loads the bundled default
            // drawable instead of a remote image.
            if (photoPaths.get(position) != null) {
                if ("mipmap".equals(photoPaths.get(position))) {
                    GlideImageUtils.loadResourceImage(photoView, R.drawable.img_default);
                } else {
                    GlideImageUtils.loadImage(photoView, photoPaths.get(position));
                }
            }
            container.addView(root);
            return root;
        }
    };

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // Converts the zero-based page index for the header, so page 0 of 4 shows "1/4".
            customhead.setText((i + 1) + "/" + photoPaths.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }
    };

    /**
     * 保存网络图片至相册
     */
    private void saveImage(String imgUrl) {
        // The task is submitted as a Runnable to the shared executor. Both callbacks post their UI
        // work with runOnUiThread rather than touching views directly.
        FileDownloadTask task = new FileDownloadTask(this, imgUrl,
                new FileCallback() {

                    @Override
                    public void onFailure() {
                        runOnUiThread(() -> {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                            // Inside this lambda, this is the anonymous FileCallback rather than
                            // the activity, so both button listeners receive the callback.
                            SettingsClickListener settingsClickListener = new SettingsClickListener(this);
                            CancelClickListener cancelClickListener = new CancelClickListener(this);
                            // The positive button goes to SettingsClickListener and the negative
                            // one to CancelClickListener. CancelClickListener's onClick is empty,
                            // so Cancel only closes the alert.
                            alertBuilder.setMessage("需要开启权限才能使用此功能")
                                    .setPositiveButton("设置", settingsClickListener).setNegativeButton("取消", cancelClickListener).create().show();
                            ToastUtil.showShort("图片保存失败");
                        });
                    }

                    @Override
                    public void onFinish(File file) {
                        String sdCard = Environment.getExternalStorageDirectory().toString();
                        // The target folder is DCIM/Camera under external storage. The file is
                        // named with the current epoch milliseconds followed by .jpg.
                        String filePath = sdCard + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                        savedFile = new File(filePath, Calendar.getInstance().getTimeInMillis() + ".jpg");
                        // A failed copy goes through the same alert and toast path as a failed
                        // download.
                        if (!FileUtils.copyFile(file, savedFile)) {
                            onFailure();
                            return;
                        }
                        runOnUiThread(() -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(savedFile);
                            intent.setData(uri);
                            context.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了
                            ToastUtil.showShort("图片已成功保存到相册");
                        });
                    }
                });

        execute(task);
    }

    /**
     * 在单线程的线程池中执行任务
     */
    public void execute(Runnable runnable) {
        // Lazily creates the shared executor the first time any instance submits work; later calls
        // reuse it.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(runnable);
    }
}
