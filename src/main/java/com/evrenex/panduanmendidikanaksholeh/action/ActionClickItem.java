/*
 * Holds the step a list click performs, run by whoever lets the click go through.
 */
package com.evrenex.panduanmendidikanaksholeh.action;

/**
 * What a list click does once the host's interstitial step is over.
 */
public interface ActionClickItem {
    public void runClick();
}
