/*
 * Works on one AdsObj given at construction: loadAdsConfig fills it, then isShowNativeAds and
 * setUpAndLoadNativeExpressAds read it. Callers must wait for AdsLoadListener.onConfigLoaded
 * before reading, because in online mode the fill happens later, on the main thread, after a
 * network fetch. Native ads are loaded into NativeAdView placeholders already in a list, and each
 * ad that arrives redraws the whole list.
 */
package com.evrenex.panduanmendidikanaksholeh.ads;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.config.AdsConfig;
import com.evrenex.panduanmendidikanaksholeh.config.Constant;
import com.evrenex.panduanmendidikanaksholeh.util.JsonUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills an AdsObj, from AdsConfig or from the online config, and loads the native ads of a list.
 */
public class AdsAssistants {

    private AdsObj adsObj;

    public AdsAssistants(AdsObj adsObj) {
        this.adsObj = adsObj;
    }

    /**
     * Mode 0 takes AdsConfig's values. Any other mode reads the first object of the array
     * Constant.JSONARRAY_ADSNAME at onlineUrl, whose keys are named like AdsObj's fields; a key it
     * lacks, or a body that fails, keeps AdsConfig's value. The listener is called in both modes.
     */
    public void loadAdsConfig(int configMode, String onlineUrl, final AdsLoadListener listener) {
        // Mode 0 reads nothing. An empty JSONObject makes every opt call below fall back to
        // AdsConfig, and the listener runs before this method returns.
        if (configMode == 0) {
            fillAdsObj(new JSONObject());
            listener.onConfigLoaded();
            return;
        }
        // AsyncTask runs the fetch off the main thread and onPostExecute back on it, so the AdsObj
        // is filled and the listener called on the main thread.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                return JsonUtils.getJSONString(params[0]);
            }

            @Override
            protected void onPostExecute(String result) {
                JSONObject config = new JSONObject();
                // Any failure here leaves config empty: a null or malformed body, a missing array
                // or an empty one. All values then fall back, and the listener still runs.
                try {
                    config = new JSONObject(result).getJSONArray(Constant.JSONARRAY_ADSNAME).getJSONObject(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fillAdsObj(config);
                listener.onConfigLoaded();
            }
        }.execute(onlineUrl);
    }

    /**
     * Each field takes the key of the same name when it is present, else the AdsConfig default.
     * For example, a config holding only ITEM_PER_AD 5 sets ITEM_PER_AD to 5 and keeps every other
     * default.
     */
    private void fillAdsObj(JSONObject config) {
        adsObj.setADS_PRIORITY_NO_1(config.optString("ADS_PRIORITY_NO_1", AdsConfig.ADS_PRIORITY_NO_1));
        adsObj.setADS_PRIORITY_NO_2(config.optString("ADS_PRIORITY_NO_2", AdsConfig.ADS_PRIORITY_NO_2));
        adsObj.setADS_PRIORITY_NO_3(config.optString("ADS_PRIORITY_NO_3", AdsConfig.ADS_PRIORITY_NO_3));
        adsObj.setADS_FAN_BANNER(config.optString("ADS_FAN_BANNER", AdsConfig.ADS_FAN_BANNER));
        adsObj.setADS_ADMOB_NATIVE(config.optString("ADS_ADMOB_NATIVE", AdsConfig.ADS_ADMOB_NATIVE));
        adsObj.setADS_ADMOB_BANNER(config.optString("ADS_ADMOB_BANNER", AdsConfig.ADS_ADMOB_BANNER));
        adsObj.setADS_ADMOB_INTERSTITIALS(config.optString("ADS_ADMOB_INTERSTITIALS", AdsConfig.ADS_ADMOB_INTERSTITIALS));
        adsObj.setADS_FAN_INTERSTITIALS(config.optString("ADS_FAN_INTERSTITIALS", AdsConfig.ADS_FAN_INTERSTITIALS));
        adsObj.setADS_STARTAPP_APPID(config.optString("ADS_STARTAPP_APPID", AdsConfig.ADS_STARTAPP_APPID));
        adsObj.setADS_APP_ID(config.optString("ADS_APP_ID", AdsConfig.ADS_APP_ID));
        adsObj.setADS_ADMOB_KEYWORDS(config.optString("ADS_ADMOB_KEYWORDS", AdsConfig.ADS_ADMOB_KEYWORDS));
        // Unlike the others, ADS_PUB_ID has no AdsConfig default: when the key is absent, it is
        // set to null.
        adsObj.setADS_PUB_ID(config.optString("ADS_PUB_ID", null));
        // optInt also takes numeric strings; a value it cannot read as a number falls back just
        // like a missing key.
        adsObj.setMAX_ITEM_SHOW_LISTNATIVE(config.optInt("MAX_ITEM_SHOW_LISTNATIVE", AdsConfig.MAX_ITEM_SHOW_LISTNATIVE));
        adsObj.setITEM_PER_AD(config.optInt("ITEM_PER_AD", AdsConfig.ITEMS_PER_AD));
        adsObj.setNATIVE_ADS_USE_BUTTON_ACTION(config.optBoolean("NATIVE_ADS_USE_BUTTON_ACTION", AdsConfig.NATIVE_ADS_USE_BUTTON_ACTION));
        // The key and the AdsConfig default have different names here; the key read is
        // NATIVE_ADS_DIALOG_EXIT.
        adsObj.setNATIVE_ADS_DIALOG_EXIT(config.optBoolean("NATIVE_ADS_DIALOG_EXIT", AdsConfig.ADS_ADMOB_NATIVE_DIALOG_EXIT));
    }

    /**
     * Native ads show when AdMob is the first priority and a native unit is set.
     */
    public boolean isShowNativeAds() {
        String nativeUnit = adsObj.getADS_ADMOB_NATIVE();
        // Both must hold. For example, AdMob first with an empty or null unit gives false.
        return AdsConfig.ADS_ADMOB.equals(adsObj.getADS_PRIORITY_NO_1()) && nativeUnit != null && !nativeUnit.isEmpty();
    }

    /**
     * Asks AdMob for one native ad per NativeAdView in the list; each view shows its ad once it
     * arrives.
     */
    public void setUpAndLoadNativeExpressAds(Activity activity, final RecyclerView recyclerView, ArrayList<Object> listContents) {
        // Items other than NativeAdView are passed over, so a list with no placeholders sends no
        // requests.
        for (Object item : listContents) {
            if (item instanceof NativeAdView) {
                final NativeAdView adView = (NativeAdView) item;
                // One AdLoader and one request per placeholder, all with the same native unit.
                AdLoader adLoader = new AdLoader.Builder(activity, adsObj.getADS_ADMOB_NATIVE())
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // The ad goes to the placeholder captured for this request, so the
                                // order in which ads arrive does not matter.
                                adView.setNativeAd(nativeAd);
                                // Redraws every row for each ad that arrives, so the placeholder
                                // is bound again with its ad set.
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
