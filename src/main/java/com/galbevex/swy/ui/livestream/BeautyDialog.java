/*
 * Shows a bottom sheet with two tabbed pages, a BeautyFragment and a FilterFragment, held in a
 * view pager beside a shared seek bar. convertView looks up the views, builds the pager and swaps
 * each tab's label for a custom text view. onViewCreated then sets the seek bar's starting
 * progress, so it relies on the seekBar field that convertView assigns. updateTabStyle keeps the
 * tab highlighting: it runs once per tab during setup and again, after a short delay, whenever the
 * selection changes.
 */
package com.galbevex.swy.ui.livestream;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.view.CustomSeekBar;
import com.galbevex.swy.view.NSViewPager;
import com.galbevex.swy.wheel.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BeautyDialog extends BaseDialog {


    /**
     * Assigned in convertView and null until then.
     */
    private CustomSeekBar seekBar;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_beauty;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAnimStyle(R.style.AnimBottom).setOutCancel(true);
        // Height is a quarter of the screen height using integer division, e.g. a 2400 px screen
        // gives 600.
        setSize(0, getScreenHeight(context) / 4);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs convertView to have run already; otherwise seekBar is still null and this call
        // throws.
        seekBar.setProgress(3);
    }


    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        TabLayout tabLayout = holder.getView(R.id.tabLayout);
        NSViewPager viewPager = holder.getView(R.id.viewPager);
        seekBar = holder.getView(R.id.customSeekBar);
        // 关闭
        holder.getView(R.id.dialog_live_beauty_dismiss).setOnClickListener(view -> {
            dismiss();
        });

        // fragment/viewPager
        ArrayList<String> titles = new ArrayList<>();
        titles.add("美颜");
        titles.add("滤镜");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new BeautyFragment());
        fragments.add(new FilterFragment());
        // With two pages, a limit of two keeps the other fragment alive instead of rebuilding it
        // on each tab switch.
        viewPager.setOffscreenPageLimit(fragments.size());//预多少页
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // setupWithViewPager creates one tab per adapter page, so tab i in the loop below lines up
        // with titles.get(i).
        tabLayout.setupWithViewPager(viewPager);


        final int size = tabLayout.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view replaces the default tab label. Its tab_item_text TextView must
                // exist, because updateTabStyle looks it up on every call.
                tab.setCustomView(R.layout.layout_tab_text_padding8);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setText(titles.get(i));

                // The pager shows page 0 first, so only the first tab starts out highlighted.
                if (i == 0) {//第一个为选中状态
                    updateTabStyle(tabLayout.getTabAt(i), true);
                } else {
                    updateTabStyle(tabLayout.getTabAt(i), false);
                }
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The style change is posted 146 ms later on this thread's looper instead of being
                // applied at once. Select and unselect use the same delay, so the outgoing and
                // incoming tabs change together.
                new Handler().postDelayed(() -> updateTabStyle(tab, true), 146);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                new Handler().postDelayed(() -> updateTabStyle(tab, false), 146);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only works on a tab that got its custom view in convertView, since getCustomView would
     * otherwise return null. Selected tabs get white text on a rounded primary background;
     * unselected tabs get color_666 text, and background resource 0 removes the background.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
        if (selected) {
            textView.setSelected(true);
            textView.setTextColor(textView.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.rounded_22_primary_bg);
        } else {
            textView.setSelected(false);
            textView.setTextColor(textView.getResources().getColor(R.color.color_666));
            textView.setBackgroundResource(0);
        }
    }
}
