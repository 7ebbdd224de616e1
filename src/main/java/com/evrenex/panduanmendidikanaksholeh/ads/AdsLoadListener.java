/*
 * Callback with one no-argument method, onConfigLoaded, that returns nothing.
 */
package com.evrenex.panduanmendidikanaksholeh.ads;

public interface AdsLoadListener {
    public void onConfigLoaded();
}
