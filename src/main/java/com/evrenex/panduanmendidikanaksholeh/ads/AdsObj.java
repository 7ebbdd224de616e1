/*
 * Mutable holder for ad settings, one private field per setting with a plain getter and setter and
 * no checks. Its fields mostly share names with the constants in AdsConfig, so the same priority
 * slots, unit IDs, keywords and app IDs can be carried as an object and changed at runtime. Fields
 * not yet set keep Java defaults: null strings, zero ints and false booleans.
 */
package com.evrenex.panduanmendidikanaksholeh.ads;

public class AdsObj {
    /**
     * Three priority slots holding network names; AdsConfig's matching constants take the values
     * of its ADS_ADMOB and ADS_STARTAPP strings, with an empty string for the third.
     */
    private String ADS_PRIORITY_NO_1;
    private String ADS_PRIORITY_NO_2;
    private String ADS_PRIORITY_NO_3;
    private String ADS_FAN_BANNER;
    private String ADS_ADMOB_NATIVE;
    private String ADS_ADMOB_BANNER;
    private String ADS_ADMOB_INTERSTITIALS;
    private String ADS_FAN_INTERSTITIALS;
    private String ADS_STARTAPP_APPID;
    private String ADS_APP_ID;
    private String ADS_ADMOB_KEYWORDS;
    private String ADS_PUB_ID;
    /**
     * MAX_ITEM_SHOW_LISTNATIVE and ITEM_PER_AD correspond to AdsConfig's MAX_ITEM_SHOW_LISTNATIVE
     * and ITEMS_PER_AD, spelled with an S there; both read 0 here until set.
     */
    private int MAX_ITEM_SHOW_LISTNATIVE;
    private int ITEM_PER_AD;
    private boolean NATIVE_ADS_USE_BUTTON_ACTION;
    private boolean NATIVE_ADS_DIALOG_EXIT;
    /**
     * Has no counterpart in AdsConfig, so it is only filled through setCurrentActivatedAds.
     */
    private String currentActivatedAds;


    public String getADS_PRIORITY_NO_1() {
        return ADS_PRIORITY_NO_1;
    }

    public void setADS_PRIORITY_NO_1(String ADS_PRIORITY_NO_1) {
        this.ADS_PRIORITY_NO_1 = ADS_PRIORITY_NO_1;
    }

    public String getADS_PRIORITY_NO_2() {
        return ADS_PRIORITY_NO_2;
    }

    public void setADS_PRIORITY_NO_2(String ADS_PRIORITY_NO_2) {
        this.ADS_PRIORITY_NO_2 = ADS_PRIORITY_NO_2;
    }

    public String getADS_ADMOB_BANNER() {
        return ADS_ADMOB_BANNER;
    }

    public void setADS_ADMOB_BANNER(String ADS_ADMOB_BANNER) {
        this.ADS_ADMOB_BANNER = ADS_ADMOB_BANNER;
    }

    public String getADS_ADMOB_INTERSTITIALS() {
        return ADS_ADMOB_INTERSTITIALS;
    }

    public void setADS_ADMOB_INTERSTITIALS(String ADS_ADMOB_INTERSTITIALS) {
        this.ADS_ADMOB_INTERSTITIALS = ADS_ADMOB_INTERSTITIALS;
    }

    public String getADS_STARTAPP_APPID() {
        return ADS_STARTAPP_APPID;
    }

    public void setADS_STARTAPP_APPID(String ADS_STARTAPP_APPID) {
        this.ADS_STARTAPP_APPID = ADS_STARTAPP_APPID;
    }

    /**
     * Returns null until setCurrentActivatedAds has been called.
     */
    public String getCurrentActivatedAds() {
        return currentActivatedAds;
    }

    public void setCurrentActivatedAds(String currentActivatedAds) {
        this.currentActivatedAds = currentActivatedAds;
    }


    public String getADS_APP_ID() {
        return ADS_APP_ID;
    }

    public void setADS_APP_ID(String ADS_APP_ID) {
        this.ADS_APP_ID = ADS_APP_ID;
    }

    public String getADS_ADMOB_NATIVE() {
        return ADS_ADMOB_NATIVE;
    }

    public void setADS_ADMOB_NATIVE(String ADS_ADMOB_NATIVE) {
        this.ADS_ADMOB_NATIVE = ADS_ADMOB_NATIVE;
    }

    public int getMAX_ITEM_SHOW_LISTNATIVE() {
        return MAX_ITEM_SHOW_LISTNATIVE;
    }

    public void setMAX_ITEM_SHOW_LISTNATIVE(int MAX_ITEM_SHOW_LISTNATIVE) {
        this.MAX_ITEM_SHOW_LISTNATIVE = MAX_ITEM_SHOW_LISTNATIVE;
    }

    public int getITEM_PER_AD() {
        return ITEM_PER_AD;
    }

    /**
     * Stores the value as given, including zero or a negative number; no range check is made.
     */
    public void setITEM_PER_AD(int ITEM_PER_AD) {
        this.ITEM_PER_AD = ITEM_PER_AD;
    }

    public void setNATIVE_ADS_USE_BUTTON_ACTION(boolean NATIVE_ADS_USE_BUTTON_ACTION) {
        this.NATIVE_ADS_USE_BUTTON_ACTION = NATIVE_ADS_USE_BUTTON_ACTION;
    }

    public boolean isNATIVE_ADS_USE_BUTTON_ACTION() {
        return NATIVE_ADS_USE_BUTTON_ACTION;
    }

    public void setADS_PUB_ID(String ADS_PUB_ID) {
        this.ADS_PUB_ID = ADS_PUB_ID;
    }

    public String getADS_PUB_ID() {
        return ADS_PUB_ID;
    }

    public String getADS_ADMOB_KEYWORDS() {
        return ADS_ADMOB_KEYWORDS;
    }

    public void setADS_ADMOB_KEYWORDS(String ADS_ADMOB_KEYWORDS) {
        this.ADS_ADMOB_KEYWORDS = ADS_ADMOB_KEYWORDS;
    }

    public String getADS_PRIORITY_NO_3() {
        return ADS_PRIORITY_NO_3;
    }

    public void setADS_PRIORITY_NO_3(String ADS_PRIORITY_NO_3) {
        this.ADS_PRIORITY_NO_3 = ADS_PRIORITY_NO_3;
    }


    /**
     * The string is held exactly as given; AdsConfig's matching values contain a '#', and no
     * splitting is done here.
     */
    public String getADS_FAN_BANNER() {
        return ADS_FAN_BANNER;
    }

    public void setADS_FAN_BANNER(String ADS_FAN_BANNER) {
        this.ADS_FAN_BANNER = ADS_FAN_BANNER;
    }

    public String getADS_FAN_INTERSTITIALS() {
        return ADS_FAN_INTERSTITIALS;
    }

    public void setADS_FAN_INTERSTITIALS(String ADS_FAN_INTERSTITIALS) {
        this.ADS_FAN_INTERSTITIALS = ADS_FAN_INTERSTITIALS;
    }

    /**
     * Reads false until setNATIVE_ADS_DIALOG_EXIT(true) is called; AdsConfig's counterpart uses a
     * different name, ADS_ADMOB_NATIVE_DIALOG_EXIT.
     */
    public boolean isNATIVE_ADS_DIALOG_EXIT() {
        return NATIVE_ADS_DIALOG_EXIT;
    }

    public void setNATIVE_ADS_DIALOG_EXIT(boolean NATIVE_ADS_DIALOG_EXIT) {
        this.NATIVE_ADS_DIALOG_EXIT = NATIVE_ADS_DIALOG_EXIT;
    }
}
