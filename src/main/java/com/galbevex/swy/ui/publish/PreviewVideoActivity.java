/*
 * Shows a full-screen, looping preview of the video file whose path arrives in the "videoPath"
 * extra. initData sets up the header, then playVideo adds the video view to root at runtime and
 * starts playback. Every exit path (header back button, tapping the video, or the activity being
 * stopped) goes through finish, so each uses the same popup transition. onDestroy stops playback
 * and detaches listeners and the view.
 */
package com.galbevex.swy.ui.publish;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.FullScreenVideoView;

public class PreviewVideoActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.root)
    LinearLayout root;
    private FullScreenVideoView videoView;
    private String videoPath;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        // The header's left button closes the preview with the popup exit animation.
        customhead.setLeftClickListener(view -> finish());

        playVideo();
    }

    private void playVideo() {
        // The view is built in code rather than declared in the layout, so root must already be
        // bound before this runs.
        videoView = new FullScreenVideoView(App.getAppContext());
        root.addView(videoView);
        videoPath = getIntent().getStringExtra("videoPath");

        videoView.setVideoPath(videoPath);
        videoView.start();

        // loop playback
        videoView.setOnCompletionListener(mediaPlayer -> videoView.start());

        // Tapping anywhere on the video closes the preview.
        videoView.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_previewvideo;
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the popup animations replace the default transition on every
        // close.
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and both listeners are cleared before the view is dropped, so the
        // completion listener cannot restart a released player.
        videoView.stopPlayback();
        videoView.setOnClickListener(null);
        videoView.setOnCompletionListener(null);

        // removeAllViews clears every child of the parent (root), not only the video view.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeAllViews();
        }
        videoView = null;
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen (home, another activity on top) closes the preview; the isFinishing
        // check avoids a second finish call when finish already started this stop.
        if (!isFinishing()) {
            finish();
        }
    }
}
