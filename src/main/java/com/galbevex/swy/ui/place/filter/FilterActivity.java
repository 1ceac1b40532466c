/*
 * Screen where the user picks a price range and filter values, then sends them out as a
 * FilterResult on RxBus under tag "18". initView sets up the status bar spacer and the list, then
 * calls loadData, which only shows the loading state. The right header button builds a fresh
 * FilterAdapter over filterList, and sure reads the prices and selected ids back from that
 * adapter. The back key, the left header button and sure all move the whole task to the back
 * instead of finishing the activity.
 */
package com.galbevex.swy.ui.place.filter;

import android.view.KeyEvent;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.entity.FilterResult;
import com.galbevex.swy.mvp.bean.FilterBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private List<FilterBean> filterList = new ArrayList<FilterBean>();
    private FilterAdapter filterAdapter;
    private FilterResult filterResult;

    @Override
    protected void setLoadParams(Object... arg) {
        super.setLoadParams(true,R.id.recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        // The layout manager reports a fixed amount of extra layout space, so RecyclerView lays
        // out rows beyond the visible area before they scroll into view.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            // 额外的布局空间
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 8666;
            }
        });
        loadData();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            moveTaskToBack(true);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });

        // Rebuilding the adapter drops the previous price range and checked values. If a result
        // had already been sent, an empty FilterResult is posted under the same tag. filterResult
        // is then set back to null, so a second press posts nothing until sure runs again.
        customhead.setRightClickListener3(v -> {
            if (ClickThrottle.isClickAllowed()) {
                filterAdapter = new FilterAdapter(context, filterList);
                recyclerView.setAdapter(filterAdapter);
                if (filterResult != null) {
                    filterResult = new FilterResult();
                    RxBus.get().post("18", filterResult);
                    filterResult = null;
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs and the
        // activity stays alive behind the task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void loadData() {
        showLoading();
    }



    @OnClick(R.id.filter_sure)
    public void sure() {
        // This is null until the right header button has been pressed, so confirming before that
        // sends nothing.
        if(filterAdapter==null)
            return;
        // Prices arrive as strings, where an empty string means that bound is unlimited. The id
        // list is the adapter's own list. The result stays in filterResult so that a later reset
        // knows a result was sent.
        filterResult = new FilterResult();
        filterResult.maxPrice = filterAdapter.getMaxPrice();
        filterResult.minPrice = filterAdapter.getMinPrice();
        filterResult.resultList = filterAdapter.getSelectedValues();

        RxBus.get().post("18",filterResult);

        moveTaskToBack(true);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }
}
