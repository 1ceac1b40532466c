package com.galbevex.swy.view;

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
 * 实现点击整个区域即可开始
 */
public class LoopVideoPlayer extends JzvdStd {

    private LinearLayout startLayout;
    private ImageView startIcon;
    public RelativeLayout touchHelpLayout;
    /**
     * Set in both constructors and used by setUp and startVideo for the cache proxy and full-screen start.
     */
    private Context context;

    public LoopVideoPlayer(Context context) {
        super(context);

        this.context = context;
    }

    public LoopVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_l;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        touchHelpLayout = (RelativeLayout)findViewById(R.id.rl_touch_help);
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        startIcon = (ImageView) findViewById(R.id.iv_start);

        // Syncs the icon with the current state as soon as the views exist.
        updateStartIcon();

        touchHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStartIcon();

                // The whole-area tap clicks fullscreenButton only in the states isStartState
                // lists.
                if(isStartState()) {
                    fullscreenButton.performClick();
                }
            }
        });

        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStartState()) {
                    Jzvd.goOnPlayOnPause();
                } else {
                    // Outside the start states, state equal to 5 calls Jzvd.goOnPlayOnResume(). Anything else
                    // restarts through startVideo(). The icon is refreshed afterwards in every case.
                    if (state == STATE_PAUSE) {
                        Jzvd.goOnPlayOnResume();
                    } else {
                        startVideo();
                    }
                }
                updateStartIcon();
            }
        });
    }

    private boolean isStartState() {
        return state == STATE_PREPARING||state == STATE_PLAYING||state == STATE_IDLE;
    }

    private void updateStartIcon() {
        if (isStartState()) {
            startIcon.setBackgroundResource(R.mipmap.video_play_parse);
        }else{
            startIcon.setBackgroundResource(R.mipmap.stop);
        }
    }

    @Override
    public void onAutoCompletion() {
        thumbImageView.setVisibility(GONE);
        // The screen passed to setUp follows screen: 1 when screen is 1, otherwise 0.
        if (screen == SCREEN_FULLSCREEN) {
            onStateAutoComplete();
            setUp((String) jzDataSource.getCurrentUrl(),jzDataSource.title,SCREEN_FULLSCREEN);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(),jzDataSource.title,SCREEN_NORMAL);
        }
        startVideo();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // url must be non-null. The "http" prefix also matches https, and those URLs are routed
        // through the cache proxy. super.setUp runs once with the raw url before this second call.
        if (url.startsWith("http")) {

            //使用缓存代理地址
            String proxyUrl = App.getVideoCacheProxy(context).getProxyUrl(url);
            super.setUp(proxyUrl, title,screen);
        }else {
            super.setUp(url, title,screen);
        }
    }

    @Override
    public void startVideo() {
        // When screen is 1 the start layout stays visible. Otherwise it is hidden once playback starts.
        if (screen == SCREEN_FULLSCREEN) {
            Jzvd.startFullscreenDirectly(context, LoopVideoPlayer.class, jzDataSource);
            onStatePreparing();

            startLayout.setVisibility(VISIBLE);
        } else {
            super.startVideo();

            startLayout.setVisibility(GONE);
        }

        updateStartIcon();
    }
}
