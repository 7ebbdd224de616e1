/*
 * Checks ad behaviour through the whole app. Native-unit settings put ad rows into the content
 * list and hide the bottom area. loadAdsConfig fills AdsObj from a served JSON body, and falls
 * back to AdsConfig values when the body is not JSON. Both tests rely on AppTestBase's loopback
 * server and its settle loop.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.SubListContentActivity;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsAssistants;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsLoadListener;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsObj;
import com.evrenex.panduanmendidikanaksholeh.config.AdsConfig;

import org.junit.Test;

import java.util.Arrays;

public class AdsTest extends AppTestBase {

    /**
     * Counts onConfigLoaded calls across both loads in the second test. JUnit makes a new instance
     * for each test, so the count starts at zero.
     */
    private int loaded;

    /** Settings with a native unit: the reloaded list gains ad rows and the bottom area hides. */
    @Test
    public void nativeAdRowsJoinTheListAndTheBottomAreaHides() {
        MainActivity activity = startApp();
        activity.adsObj.setADS_ADMOB_NATIVE("native-unit");
        // With at most one native ad and one ad every two items, the two categories give exactly
        // one ad row after Worship.
        activity.adsObj.setMAX_ITEM_SHOW_LISTNATIVE(1);
        activity.adsObj.setITEM_PER_AD(2);
        // Opening the tab again reloads the list, so the settings changed above take effect.
        RecyclerView list = showTab(activity, R.id.bt_tab_contents, R.id.rv_content);
        assertEquals(Arrays.asList("Good Manners", "Worship", "Ad"), rowNames(list));
        assertEquals(View.GONE, activity.findViewById(R.id.ads_bottom).getVisibility());
        // A category row still opens its sub-list while an ad row shares the list.
        clickRow(list, "Worship");
        assertEquals(SubListContentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineSettingsFillWhatTheyGiveAndFallBackToAdsConfig() throws Exception {
        AdsObj adsObj = new AdsObj();
        AdsAssistants assistants = new AdsAssistants(adsObj);
        AdsLoadListener listener = new AdsLoadListener() {
            @Override
            public void onConfigLoaded() {
                loaded++;
            }
        };

        // The served JSON sets only two fields, so the banner unit, which is absent from it, keeps
        // its AdsConfig value.
        assistants.loadAdsConfig(1, serve("{\"adsonlineconfig\":[{\"ADS_ADMOB_NATIVE\":\"unit-7\",\"ITEM_PER_AD\":4}]}"), listener);
        settle();
        assertEquals(1, loaded);
        assertEquals("unit-7", adsObj.getADS_ADMOB_NATIVE());
        assertEquals(4, adsObj.getITEM_PER_AD());
        assertEquals(AdsConfig.ADS_ADMOB_BANNER, adsObj.getADS_ADMOB_BANNER());
        assertTrue(assistants.isShowNativeAds());

        // A non-JSON body still calls the listener exactly once, resets the fields to AdsConfig
        // and reports native ads as off.
        assistants.loadAdsConfig(1, serve("<html>down</html>"), listener);
        settle();
        assertEquals(2, loaded);
        assertEquals(AdsConfig.ADS_ADMOB_NATIVE, adsObj.getADS_ADMOB_NATIVE());
        assertEquals(AdsConfig.ITEMS_PER_AD, adsObj.getITEM_PER_AD());
        assertFalse(assistants.isShowNativeAds());
    }
}
