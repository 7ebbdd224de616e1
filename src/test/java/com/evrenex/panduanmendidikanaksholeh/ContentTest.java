/*
 * Walks the content hierarchy from MainActivity: the category list, then the items in
 * SubListContentActivity, then the WebView page each item loads. It also checks three other cases:
 * pull-to-refresh keeps each category once, a missing JSON asset shows the error toast and dialog,
 * and a file with one category lists its items directly. ContentConfig.FILE_JSON_NAME and the
 * ContentDataset singleton are static, so tests that change them either restore them or clear
 * them.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.SubListContentActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.ViewContentActivity;
import com.evrenex.panduanmendidikanaksholeh.config.ContentConfig;
import com.evrenex.panduanmendidikanaksholeh.util.ContentDataset;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

public class ContentTest extends AppTestBase {

    @After
    public void restoreJsonName() {
        // Restores the static file name after each test; otherwise the change would carry over
        // into later tests in the same process.
        ContentConfig.FILE_JSON_NAME = "yourwebview.json";
    }

    private String loadedUrl(ViewContentActivity viewer) {
        // The shadow only records the last URL given to the WebView; nothing is rendered.
        return shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aCategoryOpensItsItemsAndAnItemOpensItsPage() {
        MainActivity activity = startApp();
        clickRow(activity.findViewById(R.id.rv_content), "Worship");

        SubListContentActivity category = openNext(activity, SubListContentActivity.class);
        assertEquals("Worship", category.getTitle().toString());
        RecyclerView items = (RecyclerView) ((ViewGroup) category.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("A Daily Routine", "Kind Words (audio)"), rowNames(items));
        clickRow(items, "A Daily Routine");

        ViewContentActivity viewer = openNext(category, ViewContentActivity.class);
        assertEquals("A Daily Routine", viewer.getTitle().toString());
        // Item paths are relative to the assets folder and are loaded through the android_asset
        // scheme.
        assertEquals("file:///android_asset/html/routine.html", loadedUrl(viewer));
    }

    @Test
    public void refreshKeepsEachCategoryOnceAndAMissingFileShowsTheError() throws Exception {
        MainActivity activity = startApp();
        // The pull gesture ends in the listener the fragment set; its animation is not drawn here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeContainer))).onRefresh();
        settle();
        // Still two categories after the refresh, so the reload replaces the singleton's list
        // instead of appending to it.
        assertEquals(2, ContentDataset.getInstance().getListCategories().size());
        assertEquals(Arrays.asList("Good Manners", "Worship"), rowNames(activity.findViewById(R.id.rv_content)));

        ContentConfig.FILE_JSON_NAME = "missing.json";
        // Opening the tab again reads the file, which is now missing.
        RecyclerView list = showTab(activity, R.id.bt_tab_contents, R.id.rv_content);
        assertEquals("Server Connection Error", ShadowToast.getTextOfLatestToast());
        assertEquals("Server Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After the failure the list is left empty.
        assertEquals(Collections.emptyList(), rowNames(list));
    }

    @Test
    public void aSingleCategoryListsItsItemsAndOpensThem() throws Exception {
        // Clears the singleton, so the next start reads one_category.json instead of keeping the
        // data already loaded.
        Field instance = ContentDataset.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ContentConfig.FILE_JSON_NAME = "one_category.json";

        MainActivity activity = startApp();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // With a single category, its items are listed at the top level and open straight in the
        // viewer, with no sub-list in between.
        assertEquals(Arrays.asList("Greeting Others", "Saying Thank You"), rowNames(list));
        clickRow(list, "Saying Thank You");
        assertTrue(loadedUrl(openNext(activity, ViewContentActivity.class)).endsWith("html/thank_you.html"));
    }
}
