/*
 * Prints what MainActivity shows after start-up, the title and each row name, instead of asserting
 * anything. Unlike AppTestBase, it leaves AsyncTasks on Robolectric's own executor and polls for
 * the result.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The app's start here: Robolectric stands in for the device. Launches MainActivity as the launcher
 * would, lets its background work finish and prints what the screen shows. Not a test; run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = null;
        // Idles the main looper every 10 ms, for up to 10000 ms, until the list exists and has
        // rows, because background work here finishes on its own schedule rather than under
        // settle.
        for (int waited = 0; waited < 10000 && (rows == null || rows.getChildCount() == 0); waited += 10) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
            rows = activity.findViewById(R.id.rv_content);
        }
        System.out.println("== " + activity.getTitle() + " ==");
        // If the list never appeared, nothing is printed under the title.
        for (String name : rows == null ? new ArrayList<String>() : AppTestBase.rowNames(rows)) {
            System.out.println("  " + name);
        }
    }
}
