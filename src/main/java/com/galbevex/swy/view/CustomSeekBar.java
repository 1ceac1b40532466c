/*
 * Wraps a SeekBar and a TextView from custom_seek_bar so the current progress shows as a number
 * that moves with the thumb. The constructor inflates the children and installs an internal change
 * listener. It then applies the XML drawables, max, progress and text style. The internal listener
 * forwards every event to the optional external listener from setListener, then updates the
 * label's text and x position.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.DensityUtils2;

public class CustomSeekBar extends RelativeLayout {

    private SeekBar.OnSeekBarChangeListener listener;

    private TextView seekText;
    private SeekBar seekBar;
    private Context context;

    public void setListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * SeekBar clamps the value into 0..max and calls onProgressChanged only when the value
     * actually changes. Passing the current progress therefore leaves the label untouched.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        invalidate();
    }

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_seek_bar, this);
        seekBar = findViewById(R.id.seekBar);
        seekText = findViewById(R.id.seek_text);
    }

    private void setSeekBarListener(Context context) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The external listener is notified before the label text and position change.
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
                seekText.setText(String.valueOf(progress));

                // 让进度文字跟随滑块位置
                float textWidth = seekText.getWidth();
                // Centers the label over the thumb. It starts at the bar's left edge, steps in by
                // the inset from DensityUtils2.dp2px(context, 15), adds progress times the
                // per-step share of the track between both insets, then subtracts half the label
                // width. With left 0, inset 30, width 630, max 100, progress 50 and label width
                // 40: 0 − 20 + 30 + (570 / 100) × 50 = 295.
                float offset = seekBar.getLeft() - textWidth / 2 + DensityUtils2.dp2px(context, 15) + ((seekBar.getWidth() - 2 * DensityUtils2.dp2px(context, 15)) * 1f / Math.abs(seekBar.getMax())) * progress;
                // Clamped at 0 so the label never starts left of this layout. Before the first
                // layout pass the widths read as 0.
                seekText.setX(Math.max(offset, 0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView(context);
        // Registered before parseAttributes, so the XML initial progress reaches the label.
        setSeekBarListener(context);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor; obtainStyledAttributes then yields the
        // defaults given below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        if (typedArray != null) {
            Drawable progressDrawable;
            Drawable thumbDrawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21+ an absent attribute falls back to the same drawables used below.
                progressDrawable = typedArray.hasValue(R.styleable.CustomSeekBar_csbProgressDrawable) ? typedArray.getDrawable(R.styleable.CustomSeekBar_csbProgressDrawable) : AppCompatResources.getDrawable(context, R.drawable.bg_adjust_seek_bar);
                thumbDrawable = typedArray.hasValue(R.styleable.CustomSeekBar_csbThumbDrawable) ? typedArray.getDrawable(R.styleable.CustomSeekBar_csbThumbDrawable) : AppCompatResources.getDrawable(context, R.drawable.bg_adjust_seek_bar_thumb);
            } else {
                int resourceId1 = typedArray.getResourceId(R.styleable.CustomSeekBar_csbProgressDrawable, R.drawable.bg_adjust_seek_bar);
                int resourceId2 = typedArray.getResourceId(R.styleable.CustomSeekBar_csbThumbDrawable, R.drawable.bg_adjust_seek_bar_thumb);
                progressDrawable = AppCompatResources.getDrawable(context, resourceId1);
                thumbDrawable = AppCompatResources.getDrawable(context, resourceId2);
            }
            seekBar.setProgressDrawable(progressDrawable);
            seekBar.setThumb(thumbDrawable);
            // Max is set before progress because SeekBar clamps progress to the current max. A
            // csbProgress of 150 with csbMax 200 would be cut to 100 against the initial max of
            // 100.
            seekBar.setMax(typedArray.getInt(R.styleable.CustomSeekBar_csbMax, 100));
            // Fires the internal listener when the value differs from the current progress, so the
            // label text is filled in.
            seekBar.setProgress(typedArray.getInt(R.styleable.CustomSeekBar_csbProgress, 0));

            int seekTextColor = typedArray.getColor(R.styleable.CustomSeekBar_csbTextColor, Color.BLACK);
            seekText.setTextColor(seekTextColor);
            float seekTextSize = typedArray.getDimension(R.styleable.CustomSeekBar_csbTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            // setTextSize(float) takes sp while getDimension returns pixels. The default is 14sp
            // converted to pixels.
            seekText.setTextSize(DensityUtils2.px2sp(context, seekTextSize));
            typedArray.recycle();
        }
    }
}
