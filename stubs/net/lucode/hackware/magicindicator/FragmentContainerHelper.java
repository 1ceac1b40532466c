/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.FragmentContainerHelper): moves
 * the attached indicators to a page when there is no ViewPager to do it.
 */
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    /**
     * No animation or scroll-state events here; the library animates by default and ignores
     * reselecting the same page.
     */
    public void handlePageSelected(int selectedIndex) {
        if (mLastSelectedIndex == selectedIndex) {
            for (MagicIndicator magicIndicator : mMagicIndicators) {
                magicIndicator.onPageScrolled(selectedIndex, 0.0f, 0);
            }
            return;
        }
        mLastSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
            magicIndicator.onPageScrolled(selectedIndex, 0.0f, 0);
        }
    }
}
