/*
 * Exercises PublishActivity from each way it can be opened: with chosen pictures, with a recorded
 * video, or as a reopened draft. Posting always goes through DebugApp.BACKEND, media first
 * (batchUploadImages or uploadVideo) and then addAppArticle with the URLs the upload returned, so
 * the tests read the recorded request bodies. Goods, stores and a place are chosen on their own
 * screens. Those screens are built separately, and their results are either passed back by hand
 * with receiveResult or reach the composer directly, as the address test shows.
 */
package com.galbevex.swy.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Tip;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.find.RecommendActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    /** A picture file as the picker or the camera hands it over. */
    static String picture(String name) throws IOException {
        // Writes a real 40x30 JPEG into the cache directory so that uploads and image loading have
        // a readable file; a second call with the same name overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }

    /** PublishActivity as the discover tab starts it with the pictures chosen in the picker. */
    static PublishActivity withPictures(String... names) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) paths.add(picture(name));
        // The picker hands its choices over as a string list under "imgPath", so the order of
        // names here is the order of the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putStringArrayListExtra("imgPath", paths);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Empty strings are passed on purpose to reach the title and content checks.
     */
    private static void fill(Activity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.publish_et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.publish_et_con)).setText(content);
    }

    @Test
    public void picturesArePublishedAfterTheirUpload() throws IOException {
        PublishActivity activity = withPictures("p1.jpg", "p2.jpg");
        // Two pictures give three cells, because the grid adds one trailing add tile while there
        // is room for more pictures.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        fill(activity, "周末的红烧肉", "小火慢炖一小时");
        activity.findViewById(R.id.publish_tv_sure).performClick();
        Screens.settle();

        // The upload must come first, because the article body carries the paths the upload
        // answered with, joined by commas in picture order.
        String upload = DebugApp.BACKEND.last("/file/commonFile/batchUploadImages").body;
        assertTrue(upload.contains("filename=\"p1.jpg\"") && upload.contains("filename=\"p2.jpg\""));
        String sent = DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle").body;
        // isDraft 0 marks a real post, and underId comes from the logged-in user.
        assertTrue(sent, sent.contains("\"title\":\"周末的红烧肉\"") && sent.contains("\"content\":\"小火慢炖一小时\"")
                && sent.contains("\"imgsUrl\":\"/file/article/20230618/a1.jpg,/file/article/20230618/a2.jpg\"")
                && sent.contains("\"isDraft\":0") && sent.contains("\"underId\":1"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful post shows its toast and closes the composer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishingNeedsATitleAndContentButADraftDoesNot() throws IOException {
        PublishActivity activity = withPictures("p1.jpg");
        fill(activity, "", "小火慢炖一小时");
        activity.findViewById(R.id.publish_tv_sure).performClick();
        Screens.settle();
        // Only the title message appears while the title is empty, so the title is checked before
        // the content.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        fill(activity, "周末的红烧肉", "");
        activity.findViewById(R.id.publish_tv_sure).performClick();
        // The content toast is read before settling, so the check happens at once on the click and
        // does not wait for the backend.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        // last returns null when the path was never requested, which proves neither rejected
        // attempt reached the backend.
        assertNull(DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle"));

        // Saving a draft goes through a confirmation dialog and skips the content check: the
        // content is still empty here, yet the draft is sent with isDraft 1.
        activity.findViewById(R.id.ll_save).performClick();
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        String sent = DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle").body;
        assertTrue(sent, sent.contains("\"title\":\"周末的红烧肉\"") && sent.contains("\"isDraft\":1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlbumOffersOnlyTheSlotsLeftOfNineAndAddsWhatItReturns() throws IOException {
        PublishActivity activity = withPictures("p1.jpg", "p2.jpg", "p3.jpg");
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // With three pictures, position 3 is the add tile.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.settle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.reason_recycler);
        // Row 1 of the choice dialog opens the album; the started intent is read back instead of
        // being launched.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), album.getComponent().getClassName());
        // The album is limited to the slots left: 9 allowed minus 3 already in the grid gives 6,
        // and videos are hidden because pictures are already chosen.
        assertEquals(6, ImagePicker.getInstance().getSelectLimit());
        assertFalse(ImagePicker.getInstance().isShowVideo());

        ArrayList<ImageItem> picked = new ArrayList<>();
        // Six new items, p4 to p9, fill every slot left.
        for (int i = 4; i <= 9; i++) {
            ImageItem item = new ImageItem();
            item.path = picture("p" + i + ".jpg");
            picked.add(item);
        }
        // Delivers the album's answer to onActivityResult with the picker's result code and item
        // list, as ImagePicker itself would.
        shadowOf(activity).receiveResult(album, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        Screens.settle();
        // 3 plus 6 pictures makes 9 cells and no add tile, so the grid stops offering more once it
        // holds nine.
        assertEquals(9, grid.getAdapter().getItemCount());
    }

    @Test
    public void aVideoFromTheCameraIsUploadedThenPublished() throws IOException {
        String video = picture("clip.mp4");
        // ShadowMediaPlayer is given a duration of 95000 ms and no preparation delay for this
        // path, so a player opened on it has media info to report.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(95000, 0));
        // A camera recording arrives under "video", with its duration in milliseconds under
        // "duration".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("video", video).putExtra("duration", 95000L);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Screens.settle();
        fill(activity, "糖醋排骨", "三分钟学会");
        activity.findViewById(R.id.publish_tv_sure).performClick();
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/file/commonFile/uploadVideo").body.contains("filename=\"clip.mp4\""));
        String sent = DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle").body;
        // A video post sends the URL returned by uploadVideo and no picture list.
        assertTrue(sent, sent.contains("\"videoUrl\":\"/file/article/20230618/v1.mp4\"") && !sent.contains("imgsUrl\":\""));
    }

    @Test
    public void theVideoCellOpensThePreviewWhichPlaysItAndClosesOnATap() throws IOException {
        String video = picture("clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("video", video);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Screens.settle();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Cell 1 follows the video cell, and its add layout is hidden, so a video leaves no room
        // to add anything else.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.publishimg_linear_add).getVisibility());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Tapping the video cell starts the preview with the local path under "videoPath".
        assertEquals(video, preview.getStringExtra("videoPath"));

        PreviewVideoActivity player = Robolectric.buildActivity(PreviewVideoActivity.class, preview).setup().get();
        ViewGroup root = player.findViewById(R.id.root);
        // The preview's VideoView is the first child of root, and it is given the same path it
        // received.
        VideoView view = (VideoView) root.getChildAt(0);
        assertEquals(video, shadowOf(view).getVideoPath());
        // A tap on the video closes the preview.
        view.performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Collects RecyclerViews depth-first in view-tree order, so inside the picker's pager index 0
     * is the goods list and index 1 is the stores list, as long as both pages are attached.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void goodsStoresAndPlacePickedOnTheirScreensGoOutWithThePost() throws IOException {
        PublishActivity activity = withPictures("p1.jpg");
        activity.findViewById(R.id.publish_tv_shop).performClick();
        Screens.settle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), pick.getComponent().getClassName());
        RecommendActivity picker = Robolectric.buildActivity(RecommendActivity.class, pick).setup().get();
        Screens.settle();
        // Goods is the pager's first page, so the first list found belongs to it.
        RecyclerView goods = lists(picker.findViewById(R.id.coupon_viewpager), new ArrayList<>()).get(0);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        // Rows 0 and 2 are ticked, which gives the two goods counted in the summary below.
        goods.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((ViewPager) picker.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        Screens.settle();
        // The lists are looked up again after the page changes instead of reusing an earlier
        // reference.
        RecyclerView stores = lists(picker.findViewById(R.id.coupon_viewpager), new ArrayList<>()).get(1);
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.iv_confirm).performClick();
        Screens.settle();
        // The picker was built on its own, so its result code and intent are handed to the
        // composer by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("共选2件商品", ((TextView) activity.findViewById(R.id.publish_tv_shop_name)).getText().toString());
        assertEquals("老街米粉店", ((TextView) activity.findViewById(R.id.publish_tv_store_name)).getText().toString());

        activity.findViewById(R.id.publish_tv_address).performClick();
        Screens.settle();
        Intent place = shadowOf(activity).getNextStartedActivity();
        PublishAddressActivity places = Robolectric.buildActivity(PublishAddressActivity.class, place).setup().get();
        // The address screen is fed directly: onResult supplies the city, and onGetInputtips
        // supplies one tip with code 1000, which is AMap's success code, so the tip list shows
        // without a real location or search.
        AMapLocation fix = new AMapLocation("");
        fix.setCity("南昌市");
        places.onResult(fix);
        Tip tip = new Tip();
        tip.setName("滕王阁");
        tip.setDistrict("东湖区");
        places.onGetInputtips(Arrays.asList(tip), 1000);
        Screens.settle();
        ((RecyclerView) places.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        // No receiveResult is needed here, unlike with the goods picker, because tapping the tip
        // row is enough for the composer to show the place name.
        assertEquals("滕王阁", ((TextView) activity.findViewById(R.id.publish_tv_address_name)).getText().toString());

        fill(activity, "老街美食", "米粉和农家菜");
        activity.findViewById(R.id.publish_tv_sure).performClick();
        Screens.settle();
        String sent = DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle").body;
        // Goods rows 0 and 2 go out as "1031,1040", store row 0 as "301", and the tip's name as
        // the article address.
        assertTrue(sent, sent.contains("\"goodIds\":\"1031,1040\"") && sent.contains("\"storeIds\":\"301\"") && sent.contains("\"articleAddress\":\"滕王阁\""));
    }

    /** Opens the picker from an entry, taps the given goods and store rows and confirms. */
    private static void pick(PublishActivity activity, int entry, int[] goodsRows, int[] storeRows) {
        // Every call opens a fresh picker from the given entry and builds it, so the rows tapped
        // are compared against the composer's current choices.
        activity.findViewById(entry).performClick();
        Screens.settle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        RecommendActivity picker = Robolectric.buildActivity(RecommendActivity.class, pick).setup().get();
        Screens.settle();
        ViewPager pager = picker.findViewById(R.id.coupon_viewpager);
        if (goodsRows.length > 0) {
            // A page is switched to only when it has rows to tap, so an empty array leaves that
            // page untouched.
            pager.setCurrentItem(0);
            Screens.settle();
            for (int row : goodsRows) {
                // The list is found again before each tap, so a tap never goes to a list the pager
                // replaced after the previous tap.
                lists(pager, new ArrayList<>()).get(0).findViewHolderForAdapterPosition(row).itemView.performClick();
                Screens.settle();
            }
        }
        if (storeRows.length > 0) {
            pager.setCurrentItem(1);
            Screens.settle();
            for (int row : storeRows) {
                lists(pager, new ArrayList<>()).get(1).findViewHolderForAdapterPosition(row).itemView.performClick();
                Screens.settle();
            }
        }
        picker.findViewById(R.id.iv_confirm).performClick();
        Screens.settle();
        // The picker's result is handed back by hand, as in the single-pass test.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void goodsUntickedAgainLeaveThePostWhileTheStoresStay() throws IOException {
        PublishActivity activity = withPictures("p1.jpg");
        pick(activity, R.id.publish_tv_shop, new int[]{0, 2}, new int[]{0});
        // Tapping goods rows 0 and 2 a second time unticks them; with no store rows, the chosen
        // store is not touched.
        pick(activity, R.id.publish_tv_shop, new int[]{0, 2}, new int[0]);
        assertEquals("", ((TextView) activity.findViewById(R.id.publish_tv_shop_name)).getText().toString());
        assertEquals("老街米粉店", ((TextView) activity.findViewById(R.id.publish_tv_store_name)).getText().toString());

        fill(activity, "老街美食", "米粉和农家菜");
        activity.findViewById(R.id.publish_tv_sure).performClick();
        Screens.settle();
        String sent = DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle").body;
        // The unticked goods are sent as an empty "goodIds" string, not left out, while the
        // earlier store stays.
        assertTrue(sent, sent.contains("\"goodIds\":\"\"") && sent.contains("\"storeIds\":\"301\""));
    }

    @Test
    public void aDraftWhoseVideoIsOnTheServerIsSavedAsADraft() {
        // A reopened draft brings its own id, text, a video already on the server, and a display
        // time instead of a local file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("isDraft", true)
                .putExtra("articleId", "77").putExtra("title", "糖醋排骨").putExtra("content", "三分钟学会")
                .putExtra("videoPath", "http://127.0.0.1/file/article/20230618/v1.mp4").putExtra("videoTime", "01:35");
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Screens.settle();
        activity.findViewById(R.id.ll_save).performClick();
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        String sent = DebugApp.BACKEND.last("/admin/appArticle/app/api/addAppArticle").body;
        // The draft keeps its article id and sends the server URL unchanged as videoUrl.
        assertTrue(sent, sent.contains("\"isDraft\":1") && sent.contains("\"articleId\":\"77\"")
                && sent.contains("\"videoUrl\":\"http://127.0.0.1/file/article/20230618/v1.mp4\""));
    }
}
