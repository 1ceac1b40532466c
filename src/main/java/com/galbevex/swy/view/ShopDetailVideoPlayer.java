package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.galbevex.swy.R;

/**
 * Player view whose play and volume icons come from layout_shop_detail_video; external play
 * controls are attached through setPlayButton.
 */
public class ShopDetailVideoPlayer extends JzvdStd {

    private Context playerContext;
    private TextView playTextView;
    private ImageButton playImageButton;

    private boolean muted = false;
    private ImageView playIcon;
    private ImageView volumeIcon;

    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_detail_video;
    }

    public ShopDetailVideoPlayer(Context context) {
        super(context);
    }

    public ShopDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Kept for the drawable lookups in the later overrides, which rely on init(Context) having
        // run.
        playerContext = context;
        playIcon = findViewById(R.id.video_play);
        volumeIcon = findViewById(R.id.video_volume);
        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay icon has no logic of its own; each press is forwarded as a click on
                // startButton.
                ShopDetailVideoPlayer.this.startButton.performClick();
            }
        });
        volumeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // muted is flipped first so the setVolume arguments and the icon match the new state: 0,
                // 0 when muted, and 1.0f, 1.0f otherwise.
                muted = !muted;
                if (muted) {
                    mediaInterface.setVolume(0, 0);
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_off));
                } else {
                    mediaInterface.setVolume(1.0f, 1.0f);
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_volume_on));
                }
            }
        });
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        playIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_play));
        // Hides this whole view and the external button. playImageButton is assigned only in
        // setPlayButton, so that must have been called before this runs.
        setVisibility(GONE);
        playImageButton.setVisibility(GONE);

    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        playIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Called after super.onStateAutoComplete(), so it runs on whatever state that left.
        Jzvd.backPress();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fullscreen) {
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        if (v.getId() == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    boolean showControl = mChangePosition || mChangeVolume;
                    break;
            }
        }
        // Always returns false, whatever super.onTouch reported.
        return false;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        playIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_play));
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        playIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_stop));
        // Reapplies the stored mute choice each time onStatePlaying runs, so a choice made with volumeIcon
        // carries over.
        if (muted) {
            mediaInterface.setVolume(0, 0);
            volumeIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_volume_off));
        } else {
            mediaInterface.setVolume(1.0f, 1.0f);
            volumeIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_volume_on));
        }
    }

    public void setPlayButton(TextView playTextView, ImageButton playImageButton) {//这里是外部设置放播放按钮
        this.playTextView = playTextView;
        this.playImageButton = playImageButton;
        this.playTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailVideoPlayer.this.startButton.performClick();
            }
        });
        this.playImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text label, which clicks startButton, this calls the onStateAutoComplete()
                // override directly, so Jzvd.backPress() runs as well.
                ShopDetailVideoPlayer.this.onStateAutoComplete();
            }
        });

    }

    @Override
    public void startVideo() {
        super.startVideo();
        playIcon.setImageDrawable(playerContext.getResources().getDrawable(R.drawable.video_stop));
        // Counterpart of changeUiToComplete(): shows this view and the external button again, with the same
        // setPlayButton precondition.
        setVisibility(View.VISIBLE);
        playImageButton.setVisibility(View.VISIBLE);

    }

}
