/*
 * Drives HomeFragment inside a full MainActivity and checks what it renders from the
 * DebugApp.BACKEND replies and what its taps start. Every test begins with startHome, which waits
 * until the fragment is attached under its class-name tag. A test that needs other replies
 * registers them with respond before calling startHome, since the fragment loads when it starts.
 * Assertions read the flattened text from Screens.texts, the request bodies the backend recorded,
 * the item types in the module adapter, and the intents and dialogs that taps produce.
 */
package com.galbevex.swy.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.adapter.HomeAdapter;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.vipcenter.VipCodeDialog;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, which the start shows first: the released modules and the recommendations. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeFragment startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity adds its tabs 25 ms after it starts.
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        // The fragment is looked up again because the wait's lambda only yields a boolean.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    @Test
    public void homeTabShowsTheReleasedModulesAndRecommendations() {
        HomeFragment home = startHome();
        String shown = Screens.texts(home.getView());
        // With no reply set by the test, each of these strings must appear somewhere in the
        // flattened text; contains is used, so order and neighbouring text do not matter.
        for (String text : new String[]{"附近门店", "猜你喜欢", "新人注册送50积分", "每日签到", "生鲜专区", "赣南脐橙 5斤装",
                "人气专区", "东北黑木耳 250g", "小优推荐", "粮油米面", "五常稻花香大米 5kg", "压榨一级花生油 5L"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        ImageView head = home.getView().findViewById(R.id.test);
        // The cast requires the head's background to be a plain ColorDrawable.
        assertEquals(Color.parseColor("#E8F4EA"), ((ColorDrawable) head.getBackground()).getColor());
        // The recommendation query must ask for page 1 with 10 per page; the body is compared as
        // exact text, so field order matters too.
        assertEquals("{\"current\":1,\"size\":10}", DebugApp.BACKEND.last("/goods/app/shopping/api/queryHotRecommendGoodsForIndex").body);
    }

    @Test
    public void theHeadTakesTheColourOfTheBannerShownWhenTheTabComesBack() {
        HomeFragment home = startHome();
        ((Banner) home.getView().findViewById(R.id.banner)).setPosition(2);
        BottomNavigationView tabs = home.getActivity().findViewById(R.id.main_navigation);
        // Leaving for the find tab and coming back home is what must reapply the current banner's
        // colour; each settle lets one switch finish before the next.
        tabs.setSelectedItemId(R.id.item_find);
        Screens.settle();
        tabs.setSelectedItemId(R.id.item_home);
        Screens.settle();
        ImageView head = home.getView().findViewById(R.id.test);
        assertEquals(Color.parseColor("#FFF3E0"), ((ColorDrawable) head.getBackground()).getColor());
    }

    @Test
    public void activityRowsTakeTheirFixedPlaceAmongTheModules() {
        HomeFragment home = startHome();
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);
        List<Integer> types = new ArrayList<>();
        for (HomeBean item : ((HomeAdapter) list.getAdapter()).getData()) types.add(item.itemType);
        // The two activity rows are expected after SPECIAL and before POPULAR.
        assertEquals(Arrays.asList(HomeBean.BUTTON, HomeBean.NOTIFY, HomeBean.PORCELAIN, HomeBean.HRH, HomeBean.SPECIAL,
                HomeBean.ACTIVITY_PT, HomeBean.ACTIVITY_MS, HomeBean.POPULAR, HomeBean.ADMENT), types);
    }

    @Test
    public void eachGroupBuyRowShowsItsOwnActivitysGoods() {
        // Two group-buy activities in one module: the first has selectedType 1 with num 4, the
        // second selectedType 2 with a module value of 77.
        String activities = "[{\"promotionType\":1,\"selectedType\":1,\"num\":4,\"title\":\"拼团\"},"
                + "{\"promotionType\":1,\"selectedType\":2,\"title\":\"拼团\",\"promotionModuleList\":[{\"value\":\"77\"}]}]";
        DebugApp.BACKEND.respond("/admin/appIndexSet/app/appIndexSetRelease", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"moduleType\":\"7\",\"jsonContent\":" + new Gson().toJson(activities) + "}]}");
        DebugApp.BACKEND.respond("/goods/app/marketingActivity/api/querySpuListByLimitNum", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"spuId\":1776,\"name\":\"有机小米 1kg\",\"minPriceStr\":\"9.90\",\"num\":2}]}");
        // The two goods endpoints answer with different goods, so seeing both names shows that
        // each row used its own query and not one reply for both.
        DebugApp.BACKEND.respond("/goods/app/marketingActivity/api/querySpuListByActivityIds", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"spuId\":1777,\"name\":\"土蜂蜜 1kg\",\"minPriceStr\":\"39.90\",\"num\":2}]}");
        HomeFragment home = startHome();
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);
        // The rows appear only after the goods replies arrive, so the test waits until the adapter
        // holds at least four items.
        Screens.waitFor(() -> list.getAdapter().getItemCount() >= 4);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("有机小米 1kg") && shown.contains("土蜂蜜 1kg"));
    }

    @Test
    public void aRefreshedFlashSaleRowRedrawsItsCountdownsOncePerTick() {
        HomeFragment home = startHome();
        ((SmartRefreshLayout) home.getView().findViewById(R.id.refreshlayout)).autoRefresh();
        Screens.waitFor(() -> DebugApp.BACKEND.requests().stream().filter(r -> r.path.equals("/admin/appIndexSet/app/appIndexSetRelease")).count() == 2);
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);
        RecyclerView flashSale = null;
        // Only the list's current children are searched, so the flash-sale row must be laid out on
        // screen.
        for (int i = 0; i < list.getChildCount() && flashSale == null; i++) flashSale = list.getChildAt(i).findViewById(R.id.item_home_ms_rcv);
        // A one-element array lets the anonymous observer change a counter held by this method.
        int[] redraws = {0};
        flashSale.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        Screens.waitFor(() -> redraws[0] > 0);
        // The count must be exactly 1 when it first turns positive; a second onChanged in the same
        // step means the row redrew more than once for the tick.
        assertEquals(1, redraws[0]);
    }

    @Test
    public void aGiftRecommendationOpensTheGiftDetail() {
        HomeFragment home = startHome();
        ViewPager pages = home.getView().findViewById(R.id.viewPager);
        HomeRecomListFragment first = (HomeRecomListFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        RecyclerView list = first.getView().findViewById(R.id.recyclerview);
        // Position 1 of the first recommendation page is expected to be a combo gift with number
        // G2002.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_recom_linear).performClick();
        Intent gift = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(BigGiftDetailActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("G2002", gift.getStringExtra("comboGoodsNo"));
    }

    @Test
    public void searchOpensAndTheMemberCodeWaitsForLogin() {
        HomeFragment home = startHome();
        click(home, R.id.tv_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Before login, the member-code tap starts LoginActivity.
        click(home, R.id.ll_vipcode);
        assertEquals(LoginActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        Screens.login();
        click(home, R.id.ll_vipcode);
        // Once logged in, the same tap starts no activity and shows a VipCodeDialog instead.
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
        VipCodeDialog memberCode = null;
        // Keeps the last VipCodeDialog among the shown dialogs; if none is shown, memberCode stays
        // null and the picture check throws.
        for (Object dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof VipCodeDialog) memberCode = (VipCodeDialog) dialog;
        assertTrue(DebugApp.BACKEND.last("/appUser/miniProgram/getMiniProgramCode") != null);
        assertTrue("the code picture shows", ((ImageView) memberCode.findViewById(R.id.dvip_codeimg)).getDrawable() != null);
    }

    /** A tap on a bound view; the looper then re-enables the binding's click debounce. */
    private static void click(HomeFragment home, int id) {
        home.getView().findViewById(id).performClick();
        Screens.settle();
    }

    @Test
    public void aCategoryValueWithoutItsLevelGetsNoTabAndTheNextKeepsItsLabel() {
        // Two hot-category values whose ids are JSON strings: the first has only categoryId 21,
        // the second also has categoryLevel 1. The text is escaped twice, once for the id inside
        // the value and once for Java.
        String hot = "{\"classType\":1,\"values\":[{\"id\":\"{\\\"categoryId\\\":\\\"21\\\"}\",\"name\":\"粮油米面\"},"
                + "{\"id\":\"{\\\"categoryId\\\":\\\"22\\\",\\\"categoryLevel\\\":\\\"1\\\"}\",\"name\":\"休闲零食\"}]}";
        DebugApp.BACKEND.respond("/admin/appIndexSet/app/appIndexSetRelease", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"moduleType\":\"6\",\"jsonContent\":" + new Gson().toJson(hot) + "}]}");
        HomeFragment home = startHome();
        // The test first waits for the recommendation tab that is always shown, so the category
        // tabs are built by the time they are read.
        Screens.waitFor(() -> Screens.texts(home.getView().findViewById(R.id.tabLayout)).contains("小优推荐"));
        String tabs = Screens.texts(home.getView().findViewById(R.id.tabLayout));
        assertTrue(tabs, tabs.contains("休闲零食") && !tabs.contains("粮油米面"));
    }

    @Test
    public void aRefusedLoadShowsTheServerMessage() {
        // HTTP 200 with a code other than 0 is a refusal, and its msg is the text the toast must
        // show.
        DebugApp.BACKEND.respond("/admin/appIndexSet/app/appIndexSetRelease", 200, "{\"code\":1,\"msg\":\"首页尚未发布\"}");
        startHome();
        assertEquals("首页尚未发布", ShadowToast.getTextOfLatestToast());
    }
}
