/*
 * Hosts two tabs, one of goods and one of stores, for picking recommendations. The "ShopList" and
 * "StoryList" intent extras carry JSON arrays of earlier picks into the matching tab, and
 * "position" chooses the starting tab. When the user confirms, each tab's ticked items are
 * serialised back to JSON under the same keys and returned as the activity result.
 */
package com.galbevex.swy.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.NSViewPager;

import java.util.ArrayList;

public class RecommendActivity extends BaseActivity {

    private int position;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;
    @BindView(R.id.iv_confirm)
    TextView iv_confirm;
    @BindView(R.id.coupon_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.coupon_viewpager)
    NSViewPager viewPager;

    /**
     * Kept so search can ask the tab for its ticked goods when the user confirms.
     */
    private RecomListFragment shopListFragment;

    private RecomStoryListFragment storyListFragment;

    private String shopListStr;
    private String storyListStr;

    private void initTabs() {
        // The title order must match the order the fragments are added, so "商品" labels the goods
        // tab and "商家" labels the store tab.
        String[] strings = {"商品", "商家"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        shopListFragment = RecomListFragment.newInstance(0, shopListStr);
        storyListFragment = RecomStoryListFragment.newInstance(1, storyListStr);

        fragments.add(shopListFragment);
        fragments.add(storyListFragment);
        sliding.setViewPager(viewPager, strings, this, fragments);
        // The tab strip and the pager are both moved to position so that they agree on the
        // starting tab.
        sliding.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        // With no extra the screen opens on tab 0, the goods list.
        position = getIntent().getIntExtra("position", 0);

        shopListStr = getIntent().getStringExtra("ShopList");
        storyListStr = getIntent().getStringExtra("StoryList");
        iv_back.setOnClickListener(view -> finish());
        initTabs();
    }

    @OnClick({R.id.iv_confirm})
    public void search(View view) {
        if (view.getId() == R.id.iv_confirm) {
            Intent intent = new Intent();
            // A tab whose rows were never shown returns its original picks, so confirming without
            // visiting a tab keeps that tab's earlier choice.
            if (shopListFragment != null) {
                intent.putExtra("ShopList", GsonUtils.toJson(shopListFragment.getSelectedItems()));
            }
            if (storyListFragment != null) {
                intent.putExtra("StoryList", GsonUtils.toJson(storyListFragment.getSelectedItems()));
            }

            // The extras use the same keys that initData reads, so the returned JSON has the
            // format each tab parses from listStr.
            setResult(0, intent);
            finish();
        }
    }

}
