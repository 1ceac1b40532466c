/*
 * A RecyclerView that scrolls itself one row further at a time while it is attached to a window;
 * its adapter shows gold-egg winner records. Attaching posts a task on the view's own message
 * queue that smooth-scrolls to position, advances it and reposts itself, and detaching removes
 * that task. MarqueeAdapter repeats its list endlessly once it holds more than three entries by
 * reporting Integer.MAX_VALUE rows and indexing modulo the list size. SpeedLinearLayoutManager
 * slows smooth scrolls to a fixed time per pixel.
 */
package com.galbevex.swy.ui.goldegg;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.GoldEggActivityUserInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MarqueeView extends RecyclerView {

    private Runnable scrollTask;

    /**
     * Index of the next row to scroll to; it grows without bound and can be preset with
     * setPosition before attaching.
     */
    private int position = 0;

    public MarqueeView(@NonNull Context context) {
        super(context);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 启动
        running.set(true);
        // Each attach builds a fresh task, so re-attaching after a detach resumes from the current
        // position.
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 停止
        this.stopMarquee();
    }

    Handler handler;
    Thread scrollThread = null;
    AtomicBoolean running = new AtomicBoolean(false);

    // Scrolls one item further every 2.4 seconds
    private void startScroll() {
        scrollTask = new Runnable() {
            @Override
            public void run() {
                // Each run scrolls to the current position before advancing it, so the first run
                // targets the preset position.
                smoothScrollToPosition(position);
                position++;
                postDelayed(scrollTask, 2400L);
            }
        };
        post(scrollTask);
    }

    public void stopMarquee() {
        running.set(false);
        scrollThread = null;
        // Removing the pending callback is what stops the loop, since the task only reposts itself
        // from inside run.
        removeCallbacks(scrollTask);
    }

    public MarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static class SpeedLinearLayoutManager extends LinearLayoutManager {
        private float msPerInch = 1500f;  //数值越小速度越快

        public SpeedLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Example: at a densityDpi of 480 each pixel takes 1500 / 480 = 3.125 ms, so a
            // 100-pixel row takes about 312 ms.
            RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return msPerInch / displayMetrics.densityDpi;//返回滑动一个pixel需要多少毫秒
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

    public static class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.NotifyViewHolder> {

        private int itemCount;

        private List<GoldEggActivityUserInfo.GoldEggWinerRecordShortVosBean> items;
        private LayoutInflater inflater;

        public MarqueeAdapter(List<GoldEggActivityUserInfo.GoldEggWinerRecordShortVosBean> list, Context context) {
            this.items = list;
            // itemCount is the size at construction and serves as the modulo base; with 5 entries,
            // row 12 binds entry 12 % 5 = 2.
            itemCount = list.size();
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public NotifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_gold_main_notify, parent, false);
            return new NotifyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NotifyViewHolder holder, int position) {
            int index = position % itemCount;
            GoldEggActivityUserInfo.GoldEggWinerRecordShortVosBean bean = items.get(index);
            // A null entry is skipped, leaving the row's views unchanged.
            if (bean == null) {
                return;
            }
            holder.nameView.setText(bean.getRewardInfo());
            holder.timeView.setText(bean.getRewardTime());
        }

        // More than three items loop endlessly
        @Override
        public int getItemCount() {
            // With three or fewer entries each is shown once, and position % itemCount equals
            // position.
            return items.size() > 3 ? Integer.MAX_VALUE : items.size();
        }

        static class NotifyViewHolder extends RecyclerView.ViewHolder {

            TextView nameView = null;
            TextView timeView = null;


            public NotifyViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_gold_main_notify_name);
                timeView = itemView.findViewById(R.id.item_gold_main_notify_time);
            }
        }

    }
}
