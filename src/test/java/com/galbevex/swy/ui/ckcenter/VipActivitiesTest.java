/*
 * Checks the identity code screen and the identity equity screen. An identity row must be picked
 * before sharing, and the picked row's code then appears in the same share dialog the centre uses.
 * On the equity screen the banner's current page decides which identity's equities fill the list
 * and whether the buy button shows.
 */
package com.galbevex.swy.ui.ckcenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.wallet.Tap;
import com.galbevex.swy.wheel.viewpager.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The identity codes a partner can share, and the equities of each identity. */
@RunWith(RobolectricTestRunner.class)
public class VipActivitiesTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    @Test
    public void codesAreSharedPerIdentity() {
        VipCodeActivity activity = Robolectric.buildActivity(VipCodeActivity.class).setup().get();
        Screens.settle();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("创客") && shown.contains("CK2024A1") && shown.contains("JP2024B2"));
        Tap.on(activity.findViewById(R.id.vipcode_share));
        // Sharing with no row picked only shows a toast.
        assertEquals("请先选择分享的身份", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        Screens.settle();
        // Row 1 was picked, so the dialog carries its code JP2024B2 and not CK2024A1.
        assertTrue(Screens.texts(CkCenterActivityTest.shareDialog().getWindow().getDecorView()).contains("邀请码 JP2024B2"));
    }

    @Test
    public void equitiesFollowTheChosenIdentity() {
        VipEquityActivity activity = Robolectric.buildActivity(VipEquityActivity.class).setup().get();
        Screens.settle();
        TextView open = activity.findViewById(R.id.vipequity_open);
        assertEquals("购买创客礼包，立即开通", open.getText().toString());
        String equities = Screens.texts(activity.findViewById(R.id.recyclerview));
        // The equity text is shown with its HTML tags, such as <p>, removed.
        assertTrue(equities, equities.contains("消费返利") && equities.contains("自购商品可获得5%返利") && !equities.contains("<p>"));

        // The Banner's first child is the ViewPager that pages between identities. Moving one page
        // on switches to the next identity, which has no buy button and lists 团队管理奖.
        ViewPager pages = (ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        Screens.settle();
        assertEquals(View.GONE, open.getVisibility());
        assertTrue(Screens.texts(activity.findViewById(R.id.recyclerview)).contains("团队管理奖"));
    }
}
