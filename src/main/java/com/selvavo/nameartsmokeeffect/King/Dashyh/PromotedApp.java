package com.selvavo.nameartsmokeeffect.King.Dashyh;

/**
 * One promoted app: its name, package name and icon file under PromotedApps.PreviewURL.
 */
public class PromotedApp {
    String appName, packageName, icon;

    /**
     * icon is a file name that the adapters append to PromotedApps.PreviewURL.
     */
    public PromotedApp(String appName, String packageName, String icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }
}
