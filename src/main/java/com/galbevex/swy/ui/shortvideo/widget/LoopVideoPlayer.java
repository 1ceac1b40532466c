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
 * jz_layout_std_l, and reports q() to an optional callback.
 */
public class LoopVideoPlayer extends JzvdStd {
    PlayCallback playCallback;
    private LinearLayout startLayout;
    private ImageView startImage;
    public RelativeLayout touchHelpLayout;
    private Context context;

    public interface PlayCallback{
        void onComplete();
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
    public void j() {
        // W1 is hidden first. setUp then runs again with screen 1 when b is 1, else 0, and x()
        // comes last so the start layout and icon follow the new state.
        W1.setVisibility(GONE);
        if (b == 1) {
            m();
            setUp((String) c.c(), c.c, 1);
        } else {
            super.j();
            setUp((String) c.c(), c.c, 0);
        }
        x();
    }

    @Override
    public void q() {
        super.q();
        // The callback is optional. With none set, q() only runs the base behaviour.
        if (playCallback != null){
            playCallback.onComplete();
        }
    }

    public void setPlay(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_l;
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // Only URLs starting with "http" are swapped for the proxy URL from App.getProxy. Any
        // other string reaches the player unchanged.
        if (url.startsWith("http")){
            super.setUp(App.getProxy(context).getProxyUrl(url), title, screen);
        }else {
            super.setUp(url, title, screen);
        }
    }

    @Override
    public void x() {
        if (b == 1){
            Jzvd.a(context, LoopVideoPlayer.class, c);
            r();
            // The custom start layout is visible only when b is 1. updateStartImage runs after
            // both branches.
            startLayout.setVisibility(VISIBLE);
        }else {
            super.x();
            startLayout.setVisibility(GONE);

        }
        updateStartImage();
    }

    /**
     * 是否处于开始状态
     */
    private boolean isStartState() {
        // A value of 1, 4 or -1 shows the play icon. Any other value shows the stop icon.
        return a == 1 || a == 4 || a == -1;
    }

    private void updateStartImage() {
        if (isStartState()) {
            this.startImage.setBackgroundResource(R.mipmap.video_play_parse);
        } else {
            this.startImage.setBackgroundResource(R.mipmap.stop);
        }
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // These lookups need the views inflated by super.a, and updateStartImage needs startImage,
        // so this order must stay.
        this.touchHelpLayout = (RelativeLayout)findViewById(R.id.rl_touch_help);
        this.startLayout = (LinearLayout) findViewById(R.id.ll_start);
        this.startImage = (ImageView) findViewById(R.id.iv_start);
        updateStartImage();
        this.touchHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the touch help area is forwarded as a click on m.
                LoopVideoPlayer.this.m.performClick();
            }
        });

        this.startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStartState()) {
                    Jzvd.A();
                } else if (a == 5) {
                    Jzvd.B();
                } else {
                    x();
                }

                // The icon is refreshed after every tap, whichever branch ran.
                updateStartImage();
            }
        });
    }

}
