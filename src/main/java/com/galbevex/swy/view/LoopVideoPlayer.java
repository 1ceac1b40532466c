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
     * Set in both constructors and used by setUp and x for the cache proxy and full-screen start.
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
    public void a(Context context) {
        super.a(context);

        touchHelpLayout = (RelativeLayout)findViewById(R.id.rl_touch_help);
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        startIcon = (ImageView) findViewById(R.id.iv_start);

        // Syncs the icon with the current state as soon as the views exist.
        updateStartIcon();

        touchHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStartIcon();

                // The whole-area tap starts playback through o only in the states isStartState
                // lists.
                if(isStartState()) {
                    o.performClick();
                }
            }
        });

        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStartState()) {
                    Jzvd.A();
                } else {
                    // Outside the start states, a equal to 5 calls Jzvd.B(). Anything else
                    // restarts through x(). The icon is refreshed afterwards in every case.
                    if (a == 5) {
                        Jzvd.B();
                    } else {
                        x();
                    }
                }
                updateStartIcon();
            }
        });
    }

    private boolean isStartState() {
        return a == 1||a == 4||a == -1;
    }

    private void updateStartIcon() {
        if (isStartState()) {
            startIcon.setBackgroundResource(R.mipmap.video_play_parse);
        }else{
            startIcon.setBackgroundResource(R.mipmap.stop);
        }
    }

    @Override
    public void j() {
        W1.setVisibility(GONE);
        // The screen passed to setUp follows b: 1 when b is 1, otherwise 0.
        if (b == 1) {
            m();
            setUp((String) c.c(),c.c,1);
        } else {
            super.j();
            setUp((String) c.c(),c.c,0);
        }
        x();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // url must be non-null. The "http" prefix also matches https, and those URLs are routed
        // through the cache proxy. super.setUp runs once with the raw url before this second call.
        if (url.startsWith("http")) {

            //使用缓存代理地址
            String proxyUrl = App.getVideoCacheProxy(context).a(url);
            super.setUp(proxyUrl, title,screen);
        }else {
            super.setUp(url, title,screen);
        }
    }

    @Override
    public void x() {
        // When b is 1 the start layout stays visible. Otherwise it is hidden once playback starts.
        if (b == 1) {
            Jzvd.a(context, LoopVideoPlayer.class, c);
            r();

            startLayout.setVisibility(VISIBLE);
        } else {
            super.x();

            startLayout.setVisibility(GONE);
        }

        updateStartIcon();
    }
}
