package com.galbevex.swy.ui.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;

/**
 * Video player that passes http URLs through the app proxy, draws its own start button from
 * jz_layout_std_l, and reports onStatePlaying() to an optional callback.
 */
public class LoopVideoPlayer extends JzvdStd {
    PlayCallback playCallback;
    private LinearLayout startLayout;
    private ImageView startImage;
    public RelativeLayout touchHelpLayout;
    private Context context;

    public interface PlayCallback{
        void onPlaying();
    }
    public LoopVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public LoopVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onAutoCompletion() {
        // thumbImageView is hidden first. setUp then runs again with screen 1 when screen is 1, else 0, and startVideo()
        // comes last so the start layout and icon follow the new state.
        thumbImageView.setVisibility(GONE);
        if (screen == SCREEN_FULLSCREEN) {
            onStateAutoComplete();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, SCREEN_FULLSCREEN);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, SCREEN_NORMAL);
        }
        startVideo();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The callback is optional. With none set, onStatePlaying() only runs the base behaviour.
        if (playCallback != null){
            playCallback.onPlaying();
        }
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_l;
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // Only URLs starting with "http" are swapped for the proxy URL from App.getVideoCacheProxy. Any
        // other string reaches the player unchanged.
        if (url.startsWith("http")){
            super.setUp(App.getVideoCacheProxy(context).getProxyUrl(url), title, screen);
        }else {
            super.setUp(url, title, screen);
        }
    }

    @Override
    public void startVideo() {
        if (screen == SCREEN_FULLSCREEN){
            Jzvd.startFullscreenDirectly(context, LoopVideoPlayer.class, jzDataSource);
            onStatePreparing();
            // The custom start layout is visible only when screen is 1. updateStartIcon runs after
            // both branches.
            startLayout.setVisibility(VISIBLE);
        }else {
            super.startVideo();
            startLayout.setVisibility(GONE);

        }
        updateStartIcon();
    }

    /**
     * 是否处于开始状态
     */
    private boolean isStartState() {
        // A value of 1, 4 or -1 shows the play icon. Any other value shows the stop icon.
        return state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_IDLE;
    }

    private void updateStartIcon() {
        if (isStartState()) {
            this.startImage.setBackgroundResource(R.mipmap.video_play_parse);
        } else {
            this.startImage.setBackgroundResource(R.mipmap.stop);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These lookups need the views inflated by super.init, and updateStartIcon needs startImage,
        // so this order must stay.
        this.touchHelpLayout = (RelativeLayout)findViewById(R.id.rl_touch_help);
        this.startLayout = (LinearLayout) findViewById(R.id.ll_start);
        this.startImage = (ImageView) findViewById(R.id.iv_start);
        updateStartIcon();
        this.touchHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the touch help area is forwarded as a click on startButton.
                LoopVideoPlayer.this.startButton.performClick();
            }
        });

        this.startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStartState()) {
                    Jzvd.goOnPlayOnPause();
                } else if (state == STATE_PAUSE) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    startVideo();
                }

                // The icon is refreshed after every tap, whichever branch ran.
                updateStartIcon();
            }
        });
    }

}
