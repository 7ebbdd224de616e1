/*
 * Starts the app in a fixed order. onCreate shows the layout and hands the update checker a
 * callback. Only when that callback runs are the ads settings built, and the tabs are wired only
 * after those settings are loaded. Each tab press then swaps a fresh list fragment into the
 * container. adsObj and adsAssistants are public fields that stay null until the no-update path
 * has run.
 */
package com.evrenex.panduanmendidikanaksholeh.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrenex.panduanmendidikanaksholeh.R;
import com.evrenex.panduanmendidikanaksholeh.action.ActionClickItem;
import com.evrenex.panduanmendidikanaksholeh.action.DoAction;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsAssistants;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsLoadListener;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsObj;
import com.evrenex.panduanmendidikanaksholeh.config.AdsConfig;
import com.evrenex.panduanmendidikanaksholeh.fragment.ListContentFragment;
import com.evrenex.panduanmendidikanaksholeh.fragment.ListFavoriteFragment;
import com.evrenex.panduanmendidikanaksholeh.notifupdate.notif.NotifCheckerAssistant;

/**
 * The start: the update check, then the ads settings, then the content and favourites tabs.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Set before the tabs are wired, so a fragment shown by a tab finds it already set.
     */
    public AdsAssistants adsAssistants;
    public AdsObj adsObj;

    /**
     * Passed to runCheck as the no-update step. A new AdsObj is made on each run, and initTabs
     * waits for the config listener, so no tab responds until the config is filled.
     */
    private DoAction actionIfNoUpdate = new DoAction() {
        @Override
        public void run() {
            adsObj = new AdsObj();
            adsAssistants = new AdsAssistants(adsObj);
            adsAssistants.loadAdsConfig(AdsConfig.ADS_CONFIGMODE, AdsConfig.ADS_CONFIGMODE_ONLINE_URL, new AdsLoadListener() {
                @Override
                public void onConfigLoaded() {
                    initTabs();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The tabs are wired only through actionIfNoUpdate, so if the checker never runs it, the
        // screen stays without a list.
        new NotifCheckerAssistant(this, AdsConfig.URL_NOTIF, AdsConfig.MESSAGE_NOTIF).runCheck(actionIfNoUpdate, null);
    }

    private void initTabs() {
        findViewById(R.id.bt_tab_contents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new ListContentFragment());
            }
        });
        findViewById(R.id.bt_tab_favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new ListFavoriteFragment());
            }
        });
        // The contents tab is shown first, without a press.
        showFragment(new ListContentFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment the container held, so each press builds its list anew
        // instead of reusing the last one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * No interstitial network is served, so the click's action runs straight away.
     */
    public void actionClickInterstitial(ActionClickItem actionClickItem) {
        actionClickItem.runClick();
    }

    public void hideAdsBottom() {
        // GONE frees the banner's space as well as hiding it.
        findViewById(R.id.ads_bottom).setVisibility(View.GONE);
    }
}
