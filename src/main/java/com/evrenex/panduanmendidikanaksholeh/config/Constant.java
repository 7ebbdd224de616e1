/*
 * String keys, JSON field names, content type values and filter mode ints shared across the app as
 * static fields. Only PATH_ASSET is final; every other field can be reassigned at runtime.
 */
package com.evrenex.panduanmendidikanaksholeh.config;

public class Constant {
    public static final String PATH_ASSET = "file:///android_asset/";

    public static String KEY_LIST_ALLCONTENT = "list_allcontent";
    public static String KEY_CONTENT_PATH = "content_path";
    public static String KEY_CONTENT_TYPE = "content_type";
    public static String KEY_TITLE_CATEGORY = "title_category";
    public static String KEY_CONTENT_TITLE = "content_title";
    public static String KEY_CONTENT_CATEGORY = "content_category";

    public static String CONTENTTYPE_ARTICLE = "article";
    public static String CONTENTTYPE_MP3 = "mp3";

    // KODE JSON FILE META DATA
    public static String JSONARRAY_NAME = "alllistcontent";
    public static String JSONARRAY_CONTENTPATH = "content_url";
    /**
     * Three of these JSON names equal KEY_* values: "content_type", "content_title" and
     * "content_category"; the path differs, "content_url" here against "content_path" for
     * KEY_CONTENT_PATH.
     */
    public static String JSONARRAY_CONTENTTYPE = "content_type";
    public static String JSONARRAY_CONTENTNAME = "content_title";
    public static String JSONARRAY_CONTENTCATEGORY = "content_category";

    public static String JSONARRAY_CONTENTPATHMP3 = "content_pathmp3";
    public static String JSONARRAY_CONTENTIMAGE = "content_image";
    public static String JSONARRAY_CONTENTCATEGORY_IMG = "content_cat_img";
    public static String JSONARRAY_CONTENTTEMPLATE = "content_template";

    public static String JSONARRAY_ADSNAME = "adsonlineconfig";


    /**
     * Two distinct filter modes, 1 and 2.
     */
    public static int MODE_FILTER_NOQUERY = 1;
    public static int MODE_FILTER_ANYQUERY = 2;

}
