/*
 * Drives two activities that are started with no extras and checks what they show, what they send
 * to DebugApp.BACKEND and what they post on RxBus. The article test reads the first page of the
 * user's articles, deletes the first row through its confirmation dialog, and expects the list to
 * be fetched again. The store test subscribes this instance to tag "43" only around the row tap,
 * so the picked list holds exactly what that tap posts.
 */
package com.galbevex.swy.ui.publish;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.entity.UtilBean;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MyPublishActivity and StoreActivity: nothing in the app opens them; they are started as a link would, with no extras. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {

    @Before
    public void setUp() {
        // Both activities get the user id only from this login, which is why userId=1 appears in
        // the list query and in the delete body.
        Screens.login();
    }

    @Test
    public void ownArticlesAreListedAndOneIsDeletedAfterConfirming() {
        MyPublishActivity activity = Robolectric.buildActivity(MyPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPublishActivity.class)).setup().get();
        Screens.settle();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("第一次做提拉米苏") && shown.contains("家门口新开的面馆"));
        // The first load asks for page 1 with 15 rows per page for the logged-in user.
        assertEquals("current=1&size=15&userId=1", DebugApp.BACKEND.last("/admin/appArticle/queryMyArticle").query);

        View row = ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.delete).performClick();
        // Tapping delete sends nothing by itself; only the dialog's hint_sure button sends the
        // delete request.
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        assertEquals("articleId=201&userId=1", DebugApp.BACKEND.last("/admin/appArticle/app/api/delUserArticle").body);
        // Two list queries are expected: one from the first load and one from the reload after the
        // delete succeeds.
        assertEquals(2, DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("queryMyArticle")).count());
    }

    /**
     * Filled only by the RxBus subscriber below; JUnit creates a new instance for every test, so
     * the list starts empty in each one.
     */
    private final List<UtilBean> picked = new ArrayList<>();

    @Subscribe(tags = {@Tag("43")})
    public void picked(UtilBean bean) {
        picked.add(bean);
    }

    @Test
    public void aStorePickedIsPostedWithItsIdAndName() {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup().get();
        Screens.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Registering after the screen has loaded and settled means only posts caused by the row
        // tap reach picked.
        RxBus.get().register(this);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        RxBus.get().unregister(this);
        assertEquals(1, picked.size());
        // The row at position 1 carries type 1, id "302" and its store name; the activity finishes
        // after posting it.
        assertEquals(1, picked.get(0).type);
        assertEquals("302", picked.get(0).id);
        assertEquals("赣味农家菜", picked.get(0).name);
        assertTrue(activity.isFinishing());
    }
}
