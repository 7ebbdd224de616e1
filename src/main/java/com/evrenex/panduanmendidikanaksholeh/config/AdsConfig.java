/*
 * Compile-time defaults for ads, the update notice and the privacy policy: network priority order,
 * ad unit and app IDs, native list sizing and a display-rate limit. The three network names at the
 * bottom are the values the priority slots point to. Most fields are static final constants; the
 * three rate fields are plain static ints, so they can be changed at runtime.
 */
package com.evrenex.panduanmendidikanaksholeh.config;

public class AdsConfig {

    public static final int ADS_CONFIGMODE = 0;


    public static final String ADS_CONFIGMODE_ONLINE_URL = "http://testapp.example/yourwebviewmp3online3_1/adsonline_3ads.json";


    /**
     * priority to be shown
     */
    public static final String ADS_PRIORITY_NO_1 = AdsConfig.ADS_ADMOB;
    /**
     * Like the slot above, this reads a constant declared further down through the class name;
     * because that constant is a compile-time literal, the slot holds "STARTAPP", not null.
     */
    public static final String ADS_PRIORITY_NO_2 = AdsConfig.ADS_STARTAPP;
    public static final String ADS_PRIORITY_NO_3 = "";

    /**
     * put your id for ads_admob or other ads
     **/
    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";

    public static final String ADS_ADMOB_NATIVE = "";
    public static final boolean ADS_ADMOB_NATIVE_DIALOG_EXIT = false;
    public static final String ADS_ADMOB_INTERSTITIALS = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADS_ADMOB_KEYWORDS = "Bisnis, KIP Kuliah, BLT";

    public static final String ADS_STARTAPP_APPID = "YOUR_STARTAPP_APP_ID";

    public static final String ADS_FAN_BANNER = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static final String ADS_FAN_INTERSTITIALS = "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID";


    /**
     * ads admob app id
     */
    public static final String ADS_APP_ID = "YOUR_ADMOB_APP_ID";

    /**
     * set true if you want use buttonAction
     */
    public static final boolean NATIVE_ADS_USE_BUTTON_ACTION = false;

    public static final int MAX_ITEM_SHOW_LISTNATIVE = 5;
    public static final int ITEMS_PER_AD = 3;

    public static int MAX_TIME_IN_SECONDS = 60;
    public static int MAX_ADS_DISPLAY_IN_ONE_MINUTE = 3;
    /**
     * Copied once when the class is initialised, so later changes to MAX_ADS_DISPLAY_IN_ONE_MINUTE
     * do not reach MOD_NUM; with the defaults it is 3.
     */
    public static int MOD_NUM = MAX_ADS_DISPLAY_IN_ONE_MINUTE;

    /**
     * put your message for notification update
     */
    public static final String URL_NOTIF = "http://testapp.example/yourwebviewmp3online3_1/notifupdate.json";
    public static final String MESSAGE_NOTIF = "New Update is available. You must update new version.";
    public static final String URL_PRIVACY_POLICY = "https://docs.google.com/document/d/YOUR_DOCUMENT_ID/edit?usp=sharing";
    public static final String ADS_ADMOB = "ADMOB";
    public static final String ADS_STARTAPP = "STARTAPP";
    public static final String ADS_FAN = "ADS_FAN";

}
