/*
 * Starts the app with the update server unreachable and checks the start-up path in order: the
 * connection toast, ads settings taken from AdsConfig, the two categories, and the bottom ad area
 * shown.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.config.AdsConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AppStartTest extends AppTestBase {

    /** The update URL does not resolve here: a toast, then the ads settings, then the content list. */
    @Test
    public void startEntersTheAppWithTheContentList() {
        MainActivity activity = startApp();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Server Connection Error"));
        assertEquals(AdsConfig.ADS_ADMOB_BANNER, activity.adsObj.getADS_ADMOB_BANNER());
        assertEquals(AdsConfig.ITEMS_PER_AD, activity.adsObj.getITEM_PER_AD());
        assertEquals(Arrays.asList("Good Manners", "Worship"), rowNames(activity.findViewById(R.id.rv_content)));
        // With no native unit configured, the bottom area stays visible; AdsTest checks the
        // opposite case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_bottom).getVisibility());
    }
}
