/*
 * Checks NotifCheckerAssistant against update configs served over loopback. With no update, or
 * with an unreadable body, the DoAction runs once and no dialog shows. When the versionName
 * differs, the dialog shows the message, and its type decides whether a not-now button lets the
 * user continue.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evrenex.panduanmendidikanaksholeh.action.DoAction;
import com.evrenex.panduanmendidikanaksholeh.config.AdsConfig;
import com.evrenex.panduanmendidikanaksholeh.notifupdate.notif.NotifCheckerAssistant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateCheckTest extends AppTestBase {

    /**
     * Number of times the DoAction ran during the latest check; check resets it to zero.
     */
    private int entered;

    private Activity check(String body) throws Exception {
        // A bare Activity hosts the dialog, separate from the app's own screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        entered = 0;
        new NotifCheckerAssistant(activity, serve(body), AdsConfig.MESSAGE_NOTIF).runCheck(new DoAction() {
            @Override
            public void run() {
                entered++;
            }
        }, null);
        settle();
        return activity;
    }

    private static String config(String checkUpdate, String versionName, int dialogType) {
        return "{\"checkUpdate\":\"" + checkUpdate + "\",\"versionName\":\"" + versionName
                + "\",\"appPackageName\":\"com.evrenex.panduanmendidikanaksholeh\",\"updateDialogType\":" + dialogType + "}";
    }

    @Test
    public void withoutAnUpdateTheAppIsEnteredWithNoDialog() throws Exception {
        // Cases where no dialog appears: versionName 1.0 with checking on, checking off with
        // version 9.9, an empty body and a non-JSON body.
        for (String body : new String[]{config("true", "1.0", 0), config("false", "9.9", 1), "", "not json"}) {
            check(body);
            // The body text labels each case in a failure message.
            assertEquals(body, 1, entered);
            assertNull(body, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void anotherVersionShowsTheDialogThatOnlyTypeZeroLetsPass() throws Exception {
        check(config("true", "2.0", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AdsConfig.MESSAGE_NOTIF, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(0, entered);
        // Not now closes the dialog and runs the DoAction once.
        dialog.findViewById(R.id.bt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, entered);

        check(config("true", "2.0", 1));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Type 1 hides not now and leaves only the update button, so the DoAction does not run.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_notnow).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_Update).getVisibility());
        assertEquals(0, entered);
    }
}
