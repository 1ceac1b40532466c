/*
 * Opens the cloud order screen under Robolectric the way the workbench does, and gives tests a
 * handle on what is shown. Every screen started through start is kept in a static list so close
 * can end them all, and each step that changes the UI calls Screens.settle so pending work has run
 * before a test reads views. Reading a row runs from the indicator title through the unhidden
 * outer fragment and its pager to the page whose user-visible hint is set, then to its
 * RecyclerView. serve registers a canned response for LIST on DebugApp.BACKEND, which answers
 * later requests for that path.
 */
package com.galbevex.swy.ui.workbench.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens the cloud orders as the workbench does and reads the list of the tab in view. */
final class CloudScreens {

    /**
     * The path that serve's canned page answers; tests can also use it to pick the list request
     * out of what the backend saw.
     */
    static final String LIST = "/order/appOrder/app/api/listPageOrders";

    private CloudScreens() {
    }

    /**
     * Static, so it outlives any one test: close must run after each test, or the list keeps
     * growing and old screens stay alive.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static FragmentActivity open(String customerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudOrderActivity.class);
        // A null id leaves the extra out altogether, so the activity finds no "customerId" key
        // rather than one holding null.
        if (customerId != null) intent.putExtra("customerId", customerId);
        return start(CloudOrderActivity.class, intent);
    }

    static <T extends FragmentActivity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible; the settle after it
        // lets the first load finish before the activity is handed back.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        Screens.settle();
        return controller.get();
    }

    /** Ends the screens a test opened, so that their lists no longer answer the app's refresh events. */
    static void close() {
        // Steps the lifecycle down in order; clearing afterwards means a second close touches
        // nothing.
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    /** Taps one of the two titles above the pages ("云仓订单", "我推广的"). */
    static void title(FragmentActivity activity, int index) {
        // Titles are gathered depth-first under the indicator, so index follows child order; an
        // index past the end throws IndexOutOfBoundsException.
        List<View> titles = new ArrayList<>();
        collect(activity.findViewById(R.id.magic_indicator), titles);
        Taps.tap(titles.get(index));
        Screens.settle();
    }

    /**
     * Recurses into every ViewGroup, including one that is itself a title, and keeps views in the
     * order they are met.
     */
    private static void collect(View view, List<View> titles) {
        if (view instanceof ClipPagerTitleView) titles.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    /** The list page the user sees: the shown title's fragment, and in it the pager's current page. */
    static Fragment page(FragmentActivity activity) {
        // Each outer fragment belongs to one title, and only the shown one is not hidden; within
        // it the page with the user-visible hint set is the pager's current page. The first match
        // wins, and no match fails the test.
        for (Fragment wrap : activity.getSupportFragmentManager().getFragments()) {
            if (wrap.isHidden()) continue;
            for (Fragment page : wrap.getChildFragmentManager().getFragments()) {
                if (page.getUserVisibleHint()) return page;
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The pager of the shown title's fragment. */
    static ViewPager pager(FragmentActivity activity) {
        for (Fragment wrap : activity.getSupportFragmentManager().getFragments()) {
            // Takes the first unhidden outer fragment that has a view; if that view has no
            // viewpager id the result is null.
            if (!wrap.isHidden() && wrap.getView() != null) return wrap.getView().findViewById(R.id.viewpager);
        }
        throw new AssertionError("no pager in view");
    }

    static void tab(FragmentActivity activity, int index) {
        // Without smooth scrolling the page changes at once, with no animation left for settle to
        // wait on.
        pager(activity).setCurrentItem(index, false);
        Screens.settle();
    }

    static RecyclerView list(FragmentActivity activity) {
        // Throws NullPointerException if the visible page has no view yet.
        return page(activity).getView().findViewById(R.id.recyclerview);
    }

    /** The row of an order, scrolled into view. */
    static View rowView(FragmentActivity activity, int index) {
        RecyclerView list = list(activity);
        // Scrolling only asks for a layout; idling the main looper runs it, so the row exists
        // before findViewByPosition, which gives null if it still does not.
        list.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(index);
    }

    /**
     * The row as one string built by Screens.texts, for contains-style checks.
     */
    static String row(FragmentActivity activity, int index) {
        return Screens.texts(rowView(activity, index));
    }

    /**
     * The view inside that row whose text is label, found by Taps.withText.
     */
    static View button(FragmentActivity activity, int row, String label) {
        return Taps.withText(rowView(activity, row), label);
    }

    /** Serves one page of cloud orders, each given as its JSON fields without the braces. */
    static void serve(String... orders) {
        StringBuilder records = new StringBuilder();
        for (String order : orders) {
            // Every record gets the same customer, type, amount and one goods line before the
            // caller's fields; the comma is only added once records holds something. For example
            // serve("\"id\":1", "\"id\":2") gives "{…,\"id\":1},{…,\"id\":2}".
            records.append(records.length() == 0 ? "" : ",").append("{\"customerName\":\"李丽\",\"sellerOrderType\":1,\"orderAmount\":30.0,")
                    .append("\"orderGoodsDetailsList\":[{\"goodsName\":\"高山绿茶 250g\",\"buyNum\":1}],").append(order).append('}');
        }
        // total is the number of orders passed, and pages is fixed at 1, so the list sees one
        // complete page; with no orders it gets an empty records array and total 0.
        DebugApp.BACKEND.respond(LIST, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"records\":[" + records
                + "],\"total\":" + orders.length + ",\"size\":10,\"current\":1,\"pages\":1}}");
    }

    /**
     * Undoes form encoding of a request body, so "+" becomes a space and percent escapes become
     * characters, and tests can check fields as plain text.
     */
    static String form(String body) throws Exception {
        return URLDecoder.decode(body, "UTF-8");
    }
}
