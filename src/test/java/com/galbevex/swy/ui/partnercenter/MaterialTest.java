/*
 * Exercises the partner material screens: the material centre's first load and search entry,
 * downloading a material subject to its permission, the downloaded-files screen's edit mode and
 * the download detail screen. The centre first asks for the enabled categories and then for the
 * first category's materials, and rows are reached by adapter position. Downloads go through Aria,
 * which fetches from the backend on its own threads, so that test polls until the file request
 * arrives.
 */
package com.galbevex.swy.ui.partnercenter;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.partnercenter.material.DownloadDetailActivity;
import com.galbevex.swy.ui.partnercenter.material.MaterialCenterActivity;
import com.galbevex.swy.ui.partnercenter.material.MaterialDownloadActivity;
import com.galbevex.swy.ui.search.SearchWLActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MaterialTest {

    /**
     * Material list request; the body carries paging, user name, category and keyword.
     */
    private static final String MATERIALS = "/partner/partnerMaterials/queryPartnerMaterialsCenterList";

    @Before
    public void logIn() {
        Partner.login();
    }

    /**
     * Returns the bound row at this adapter position; an unbound position yields null and fails
     * with a NullPointerException.
     */
    private static View row(MaterialCenterActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.findchild_recycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void materialCentreListsTheFirstCategorysMaterials() {
        MaterialCenterActivity activity = Partner.open(MaterialCenterActivity.class);
        assertTrue(DebugApp.BACKEND.last("/partner/partnerMaterialsCategory/queryEnableMaterialCategoryList") != null);
        // The first load asks page 1 of 10 for category 1 with an empty keyword, under the
        // partner's user name.
        assertEquals("{\"current\":1,\"size\":10,\"userName\":\"13800000002\",\"categoryId\":1,\"keyWord\":\"\"}", DebugApp.BACKEND.last(MATERIALS).body);
        String shown = Screens.texts(activity);
        // Category names appear in the order the category list returns them.
        assertTrue(shown, shown.contains("产品资料\n招商资料\n培训课件"));
        assertTrue(shown, shown.contains("产品手册\n2024-03-01 10:00:00\n招商方案\n2024-03-05 14:30:00\n价格表"));

        Partner.tap(activity.findViewById(R.id.activity_material_center_search));
        assertEquals(SearchWLActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadNeedsThePermissionOfTheMaterial() {
        // Granting storage and internet first means a refused download can only come from the
        // material's own permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MaterialCenterActivity activity = Partner.open(MaterialCenterActivity.class);
        // The third material lacks download permission, so the tap only toasts.
        Partner.tap(row(activity, 2).findViewById(R.id.item_file_download_progress));
        assertEquals("您没有权限下载该文件", ShadowToast.getTextOfLatestToast());

        Partner.tap(row(activity, 0).findViewById(R.id.item_file_download_progress));
        // Aria fetches the file on its own threads.
        Screens.waitFor(() -> DebugApp.BACKEND.last("/files/materials/product-manual.pdf") != null);
        assertTrue(DebugApp.BACKEND.last("/files/materials/product-manual.pdf") != null);
        // Aria keeps the tasks of earlier screens too: this download is the one for the material.
        boolean saved = false;
        for (DownloadEntity task : Aria.download(activity).getTaskList()) {
            saved |= task.getUrl().endsWith("/files/materials/product-manual.pdf")
                    && task.getFilePath().endsWith("/Download/material/产品手册.pdf");
        }
        assertTrue(saved);
    }

    @Test
    public void downloadedScreenTogglesItsEditBar() {
        MaterialCenterActivity centre = Partner.open(MaterialCenterActivity.class);
        // The header's right title opens the downloaded-files screen, whose intent is then used to
        // build that screen.
        Partner.tap(centre.findViewById(R.id.activity_material_center_custom_head).findViewById(R.id.customheadlayout_title_right));
        MaterialDownloadActivity activity = Partner.open(MaterialDownloadActivity.class, shadowOf(centre).getNextStartedActivity());
        View edit = activity.findViewById(R.id.activity_material_download_custom_head).findViewById(R.id.customheadlayout_title_right);
        // The edit bar starts hidden; each tap on the header's right title flips it and swaps the
        // title between cancel and edit.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_material_download_bottom).getVisibility());
        Partner.tap(edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_material_download_bottom).getVisibility());
        assertEquals("取消", ((TextView) edit).getText().toString());
        Partner.tap(edit);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_material_download_bottom).getVisibility());
        assertEquals("编辑", ((TextView) edit).getText().toString());
    }

    @Test
    public void downloadDetailShowsTheFile() {
        // The data extra is the file as JSON; the screen shows its material name and size.
        DownloadDetailActivity activity = Partner.open(DownloadDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DownloadDetailActivity.class)
                .putExtra("data", "{\"fileName\":\"产品手册.pdf\",\"fileSize\":\"2.0 MB\",\"fileType\":4,\"materialsName\":\"产品手册\"}"));
        assertTrue(Screens.texts(activity).contains("产品手册\n2.0 MB"));
        // The back control finishes the screen.
        Partner.tap(activity.findViewById(R.id.activity_file_open_back));
        assertTrue(activity.isFinishing());
    }
}
