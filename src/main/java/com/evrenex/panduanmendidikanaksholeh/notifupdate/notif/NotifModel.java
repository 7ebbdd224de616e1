/*
 * A plain holder of four update settings, each with a getter and a setter. It does no checks, so
 * unset strings are null and updateDialogType is 0.
 */
package com.evrenex.panduanmendidikanaksholeh.notifupdate.notif;

/**
 * The update config read by NotifCheckerAssistant.
 */
public class NotifModel {
    /**
     * Held as text; no parsing is done here.
     */
    private String checkUpdate;
    private String versionName;
    private String appPackageName;
    /**
     * Stays 0 until setUpdateDialogType is called.
     */
    private int updateDialogType;

    public String getCheckUpdate() {
        return checkUpdate;
    }

    public void setCheckUpdate(String checkUpdate) {
        this.checkUpdate = checkUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public int getUpdateDialogType() {
        return updateDialogType;
    }

    public void setUpdateDialogType(int updateDialogType) {
        this.updateDialogType = updateDialogType;
    }
}
