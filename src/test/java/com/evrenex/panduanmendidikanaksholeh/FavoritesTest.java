/*
 * Tests favorites both through the app and directly against DatabaseHandler. Items favorited in
 * the viewer appear in the favorites tab in the order they were added. Unfavoriting updates the
 * open list. Switching tabs leaves no extra receivers and no service bindings. The database stores
 * and returns every Content field and deletes only the id it is given.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.ViewContentActivity;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.evrenex.panduanmendidikanaksholeh.util.DatabaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FavoritesTest extends AppTestBase {

    @Test
    public void favouritesAddedInTheViewerAreListedAndOpen() {
        MainActivity activity = startApp();
        showTab(activity, R.id.bt_tab_favorites, R.id.rv_fav);
        // Baseline receiver count once the favorites tab exists; the test compares against it at
        // the end.
        int receivers = receivers();
        // textView1 shows while no favorite exists and becomes invisible once one does.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());

        showTab(activity, R.id.bt_tab_contents, R.id.rv_content);
        openItem(activity, "Good Manners", "Saying Thank You").findViewById(R.id.bt_favorite).performClick();
        openItem(activity, "Worship", "A Daily Routine").findViewById(R.id.bt_favorite).performClick();
        RecyclerView favorites = showTab(activity, R.id.bt_tab_favorites, R.id.rv_fav);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView1).getVisibility());
        assertEquals(Arrays.asList("Saying Thank You", "A Daily Routine"), rowNames(favorites));

        clickRow(favorites, "Saying Thank You");
        ViewContentActivity viewer = openNext(activity, ViewContentActivity.class);
        assertEquals("Saying Thank You", viewer.getTitle().toString());
        // A second tap in the viewer removes the favorite, and the open favorites list updates
        // after settle without the tab being reopened.
        viewer.findViewById(R.id.bt_favorite).performClick();
        settle();
        assertEquals(Collections.singletonList("A Daily Routine"), rowNames(favorites));

        showTab(activity, R.id.bt_tab_contents, R.id.rv_content);
        // Switching away and back rebuilds the list with the same single row.
        assertEquals(Collections.singletonList("A Daily Routine"), rowNames(showTab(activity, R.id.bt_tab_favorites, R.id.rv_fav)));

        // The tabs left behind hold no receiver and no binding to the audio service.
        assertEquals(receivers, receivers());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /** How many receivers the app's LocalBroadcastManager holds, over all actions. */
    private static int receivers() {
        int count = 0;
        // mActions is a private map from action to receiver records; it is read by reflection
        // because LocalBroadcastManager exposes no count.
        Map<?, List<?>> actions = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mActions");
        for (List<?> records : actions.values()) {
            count += records.size();
        }
        return count;
    }

    @Test
    public void everyFieldComesBackAndRemoveDeletesOnlyThatItem() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Content kept = new Content();
        kept.setId(7);
        kept.setName("name");
        kept.setPath("html/a.html");
        kept.setCategory("category");
        kept.setType("mp3");
        kept.setPathMp3("audio/a.mp3");
        kept.setContentImage("content.png");
        kept.setCategoryImage("category.png");
        kept.setContentTemplate("5");
        db.addFavorite(kept);
        Content removed = new Content();
        removed.setId(8);
        // A Content with only an id is still stored. It is removed right away to check that
        // removeFavorite touches only id 8.
        db.addFavorite(removed);
        db.removeFavorite(8);

        assertFalse(db.isFavorite(8));
        assertTrue(db.isFavorite(7));
        assertEquals(1, db.getAllData().size());
        // The cast is needed because getAllData's elements are not typed as Content.
        Content back = (Content) db.getAllData().get(0);
        // contentTemplate comes back as the string "5" and the id as the int 7.
        assertEquals(Arrays.asList(7, "name", "html/a.html", "category", "mp3", "audio/a.mp3", "content.png", "category.png", "5"),
                Arrays.asList(back.getId(), back.getName(), back.getPath(), back.getCategory(), back.getType(),
                        back.getPathMp3(), back.getContentImage(), back.getCategoryImage(), back.getContentTemplate()));
    }
}
