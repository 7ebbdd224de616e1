package com.evrenex.panduanmendidikanaksholeh.config;

public class ContentConfig {

    /**
     * notes :
     * 1.for setting HTML_TYPE = 1 means you using <strong>online templating html file</strong>
     * 2.for setting HTML_TYPE = 2 means you using <strong>offline templating html file</strong>
     */
    public static final int HTML_TYPE = ContentConfig.HTML_OFFLINE;

    /***** direct hosting url *****/
    public static final String HTML_URL_HOSTING =  "http://permakcode.example/yourwebviewmp3v3_2/testapk/";

    /**
     * This is not final. HTML_URL_ONLINE is built from it once at class load, so reassigning it
     * later leaves that URL unchanged.
     */
    public static String FILE_JSON_NAME = "yourwebview.json";


    public static final String HTML_URL_ONLINE = HTML_URL_HOSTING + FILE_JSON_NAME;

    public static final int CONTENT_TEMPLATE_DEFAULT = ContentConfig.TEMPLATE_CIRCLE_NOLYRICS;

    /**
     * free or build in templating
     */
    public static final int TEMPLATE_BASIC = 1;
    public static final int TEMPLATE_WIDE = 2;
    public static final int TEMPLATE_CIRCLE = 3;
    public static final int TEMPLATE_SLICE = 4;
    public static final int TEMPLATE_CIRCLE_NOLYRICS = 5;
    /**
     * DAFTAR JENIS ANIMASI
     */
    public static final int ANIMATION_LIST = 2;
    /**
     * values for HTML_TYPE
     */
    public static final int HTML_ONLINE = 1, HTML_OFFLINE = 2;

}
