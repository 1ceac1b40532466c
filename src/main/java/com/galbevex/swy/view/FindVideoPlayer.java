/*
 * A JzvdStd player with its own layout and play icon. Tapping the icon forwards to startButton
 * when a network is available, and shows a toast otherwise. State callbacks switch the icon to
 * video_play on complete, error and pause, and to video_stop on playing and on start. A
 * ToggleListener set through setOnToggleClick is told whether the controls are hidden: on a UI
 * toggle and on playing it gets the bottom bar's hidden state, and after dismissControlView it
 * gets true through uiHandler. After the first completion, preparing hides the loading progress
 * bar.
 */
package com.galbevex.swy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.FastClickGuard;
import com.galbevex.swy.utils.ToastUtil;

public class FindVideoPlayer extends JzvdStd {

    private static final String TAG = "MyVideoPlayer";

    /**
     * Found in init. Every state callback that swaps the icon depends on init having run first.
     */
    private ImageView playIcon;
    private Context context;

    public FindVideoPlayer(Context context) {
        super(context);
    }

    public FindVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_find_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Taken from init, not the constructors. The drawable lookups in later callbacks read it.
        this.context = context;
        playIcon = findViewById(R.id.video_play);
        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded to startButton only when a network connection is reported. Otherwise
                // a toast is shown.
                if (FastClickGuard.isNetworkAvailable()) {
                    startButton.performClick();
                } else {
                    ToastUtil.showShortSafe("无网络");
                }
            }
        });

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        //播放按钮
        playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));

        // controlsVisible starts true and is cleared only here. After that, every changeUiToPreparing()
        // call hides loadingProgressBar.
        controlsVisible = false;
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        //播放按钮
        playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();

        if (!controlsVisible) {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();

        // The message is handled later on the handler's looper thread, after the parent's
        // dismissal work finishes.
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();

        // The top bar is hidden on every toggle, whatever the parent set.
        topContainer.setVisibility(GONE);
        // onToggle gets true exactly when bottomContainer is not VISIBLE.
        if (null != toggleListener) {
            toggleListener.onToggle(bottomContainer.getVisibility() == VISIBLE ? false : true);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        //播放按钮
        playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        //播放按钮
        playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));

        // Reports the same value as onClickUiToggle, each time playback enters the playing state.
        if (null != toggleListener) {
            toggleListener.onToggle(bottomContainer.getVisibility() == VISIBLE ? false : true);
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
        //播放按钮
        playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_stop));
    }

    private ToggleListener toggleListener;

    public void setOnToggleClick(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public interface ToggleListener {
        void onToggle(boolean click);
    }

    /**
     * The message content is ignored, and any message reports true.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != toggleListener) {
                toggleListener.onToggle(true);
            }
        }
    };

    private boolean controlsVisible = true;
}
