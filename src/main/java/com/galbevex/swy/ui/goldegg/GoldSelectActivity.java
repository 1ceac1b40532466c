/*
 * Lists the gold-egg activity types the user can play and opens the egg-smashing screen for a
 * chosen one. Each time the screen resumes it asks GoldEggPresenter for the types. The presenter
 * answers through showResult or onError, which fill the list adapter and switch between the list
 * panel and the fallback panel. Every row shows its remaining count, and its button always opens
 * GoldMainActivity with that activity's id, whether or not any uses remain.
 */
package com.galbevex.swy.ui.goldegg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.GoldEggTypeBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 砸金蛋活动列表
 */
public class GoldSelectActivity extends BaseActivity<GoldEggContract.GoldEggView, GoldEggPresenter> implements GoldEggContract.GoldEggView {
    @BindView(R.id.activity_gold_show)
    ConstraintLayout clShow;
    @BindView(R.id.activity_gold_hide)
    ConstraintLayout clHide;
    @BindView(R.id.gold_egg_history)
    ImageView btnHistory;
    @BindView(R.id.gold_egg_back)
    ImageView btnBack;
    @BindView(R.id.recyclerview_gold)
    RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glod_select;
    }

    /**
     * Shows exactly one of the two panels; the history button only appears together with the list.
     */
    private void setContentVisible(boolean isVisible) {
        clShow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        clHide.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        btnHistory.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        btnBack.setColorFilter(Color.parseColor("#ffffff"));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data and is filled only by showResult.
        adapter = new BaseQuickAdapter<GoldEggTypeBean, BaseViewHolder>(R.layout.item_glod_egg_activity, null) {
            @Override
            protected void convert(BaseViewHolder helper, GoldEggTypeBean item) {
                TextView title = helper.getView(R.id.tv_gold_normal);
                TextView button = helper.getView(R.id.btn_gold_normal);
                // The title is the type name followed by the remaining count in a highlight
                // colour, e.g. a count of 2 appends "(剩余2次)" after the name.
                CharSequence txt = CommonUtils.colorSpan(item.getActivityTypeName(), "(剩余" + item.getRemainNum() + "次)", "#FFBE11");
                title.setText(txt);
                // Only the button's look and label change with the count; the click handler below
                // is the same either way.
                if (item.getRemainNum() > 0) {
                    button.setBackgroundResource(R.drawable.btn_gold_egg_1);
                    button.setText("去使用");
                } else {
                    button.setBackgroundResource(R.drawable.btn_gold_egg_2);
                    button.setText("查看规则");
                }
                helper.setOnClickListener(R.id.btn_gold_normal, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(context, GoldMainActivity.class);
                        // The id is sent as a String extra under "ActivityId", so the receiving
                        // screen has to read it back as a String.
                        intent.putExtra("ActivityId", String.valueOf(item.getActivityId()));
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnBack.setOnClickListener(v -> {
            finish();
        });
        btnHistory.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(context, HistoryActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just on creation, picks up counts that changed while
        // another screen was in front.
        requestData();
    }

    @Override
    protected void requestData() {
        presenter.loadGoldEggTypes((Context) this);
    }

    @Override
    protected GoldEggPresenter createPresenter() {
        return new GoldEggPresenter();
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShort(e.message);
        // A failed load hides the list and shows the fallback panel, keeping any rows already in
        // the adapter.
        setContentVisible(false);
    }

    @Override
    public <T> void showResult(T data, int requestType) {
        // An empty list counts as no content, so zero types shows the fallback panel; any non-list
        // result does the same without touching the adapter.
        if (data instanceof List) {
            List<GoldEggTypeBean> list = (List<GoldEggTypeBean>) data;
            adapter.setNewData(list);
            setContentVisible(list.size() > 0);
        } else {
            setContentVisible(false);
        }
    }
}
