/*
 * Works the discover tab of MainActivity: the feed rows with their like and follow buttons, the
 * floating publish button with its photo and shoot dialog, and the poster page. openFindTab waits
 * for HomeFragment, switches the bottom tab and settles. The row helpers then search the pager's
 * view tree for the RecyclerView whose adapter has the wanted type. Intents the screen starts are
 * read from the shadow activity instead of being launched, except FindShareActivity, which the
 * last test builds from the captured intent.
 */
package com.galbevex.swy.ui.find;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.find.adapter.FeedAdapter;
import com.galbevex.swy.ui.find.adapter.FindPosterAdapter;
import com.galbevex.swy.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.swy.ui.find.detail.VideoDetailActivity;
import com.galbevex.swy.ui.home.HomeFragment;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.publish.PublishActivity;
import com.galbevex.swy.ui.publish.ShootActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindFragmentTest {

    /**
     * The tab is switched only once HomeFragment is attached, meaning MainActivity has placed its
     * first fragment.
     */
    private MainActivity openFindTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        BottomNavigationView tabs = main.findViewById(R.id.main_navigation);
        tabs.setSelectedItemId(R.id.item_find);
        Screens.settle();
        return main;
    }

    private static View row(MainActivity main, int position) {
        // Feed rows are those of the list backed by FeedAdapter, wherever the pager keeps it.
        return row(main.findViewById(R.id.find_viewpager), FeedAdapter.class, position);
    }

    /** A row of the list, among the pager's pages, whose adapter is of the given type. */
    private static View row(View view, Class<?> adapter, int position) {
        // Depth-first, so the first matching list in child order wins. The position must already
        // be bound, because an unbound position gives no view holder and itemView then throws.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return ((RecyclerView) view).findViewHolderForAdapterPosition(position).itemView;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), adapter, position);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void discoverTabShowsTheFeedAndOpensEachKindOfArticle() {
        MainActivity main = openFindTab();
        String shown = Screens.texts(main);
        // Screens.texts joins texts with newlines, so this pins the order of the category titles.
        assertTrue(shown, shown.contains("美食探店\n会员晒单\n邀请海报"));
        assertTrue(shown, shown.contains("周末在家做的红烧肉，肥而不腻") && shown.contains("阿杰爱探店\n2023-6-17 18:05\n已关注"));
        // The feed first loads page 1 of category 1.
        assertEquals("current=1&size=10&categoryId=1", DebugApp.BACKEND.last("/admin/appArticle/appArticleList").query);

        row(main, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ImgTextDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's article id is passed on as a String extra.
        assertEquals("101", detail.getStringExtra("articleId"));
        // The rows take one tap in 230 ms of real time.
        Screens.waitFor(() -> {
            // Each poll taps again, so a tap lands once the earlier one's window has passed.
            row(main, 1).performClick();
            // peek leaves the intent in place for getNextStartedActivity to take below.
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("102", video.getStringExtra("articleId"));
    }

    @Test
    public void likeAndFollowInTheFeedSendTheirRequestAndFlipTheRow() {
        MainActivity main = openFindTab();
        // The like sends the article id as a query, and the row's count then reads 13.
        row(main, 0).findViewById(R.id.tour_likeNum).performClick();
        Screens.settle();
        assertEquals("id=101", DebugApp.BACKEND.last("/admin/appArticle/app/api/addOrCanalGreat").query);
        assertTrue(Screens.texts(row(main, 0)).contains("\n13\n"));

        // Each follow tap sends its row author's id; the expected bodies give isFollowed 1 for
        // author 7 on row 0 and 0 for author 8 on row 1.
        row(main, 0).findViewById(R.id.tour_attention).performClick();
        Screens.settle();
        assertEquals("{\"followedUserId\":7,\"isFollowed\":1}", DebugApp.BACKEND.last("/appUser/app/api/userFollower").body);
        assertTrue(Screens.texts(row(main, 0)).contains("已关注"));
        row(main, 1).findViewById(R.id.tour_attention).performClick();
        Screens.settle();
        assertEquals("{\"followedUserId\":8,\"isFollowed\":0}", DebugApp.BACKEND.last("/appUser/app/api/userFollower").body);
        assertTrue(Screens.texts(row(main, 1)).contains("关注\n"));
    }

    @Test
    public void publishingAsksAGuestToLogInAndHandsTheAlbumsPicturesToTheComposer() throws Exception {
        MainActivity main = openFindTab();
        // No login has happened yet in this test, so the photo option sends the guest to
        // LoginActivity.
        main.findViewById(R.id.find_dragfloat).performClick();
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_photo).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Screens.login();
        // Granted up front so the album and camera open with no permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Advances the main looper 600 ms so work the dialog posts with a delay has run before it
        // is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_photo).performClick();
        Screens.settle();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), album.getComponent().getClassName());
        // The picker's limit is set to nine before the album starts.
        assertEquals(9, ImagePicker.getInstance().getSelectLimit());
        ImageItem picked = new ImageItem();
        picked.path = "/sdcard/DCIM/p1.jpg";
        // Feeds back the result the album would return; the chosen paths then reach
        // PublishActivity as the "imgPath" list.
        shadowOf(main).receiveResult(album, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(picked))));
        Intent compose = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(Arrays.asList("/sdcard/DCIM/p1.jpg"), compose.getStringArrayListExtra("imgPath"));

        // The publish dialog is opened again for its shoot option.
        main.findViewById(R.id.find_dragfloat).performClick();
        Screens.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_shoot).performClick();
        Screens.settle();
        assertEquals(ShootActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void posterTabListsThePostersAndSharesOneWithTheInviteCode() {
        Screens.login();
        MainActivity main = openFindTab();
        ((ViewPager) main.findViewById(R.id.find_viewpager)).setCurrentItem(3);
        Screens.settle();
        String shown = Screens.texts(main);
        assertTrue(shown, shown.contains("邀请好友注册，一起领积分") && shown.contains("新人专享，下单立减"));
        // The poster list is requested with a JSON body whose size is a number.
        assertEquals("{\"current\":1,\"size\":10}", DebugApp.BACKEND.last("/admin/invitationPoster/queryInvitationPosterList").body);

        row(main.findViewById(R.id.find_viewpager), FindPosterAdapter.class, 0).findViewById(R.id.item_find_poster_poster).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(FindShareActivity.class.getName(), share.getComponent().getClassName());
        // Built from the captured intent so its content can be checked; the nickname comes from
        // the logged-in user.
        FindShareActivity screen = Robolectric.buildActivity(FindShareActivity.class, share).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("测试用户"));
        assertEquals("GET", DebugApp.BACKEND.last("/appUser/getH5UrlByType/1").method);
    }
}
