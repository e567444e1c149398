package com.selvavo.nameartsmokeeffect.Churchae;

/**
 * One stored theme row: a ThemeMaster Images value, or a GIFMaster (ThemeName, Images) pair.
 */
public class ThemeItem {
    String themeName, images;

    /**
     * Used for ThemeMaster rows, so themeName stays null.
     */
    public ThemeItem(String images) {
        this.images = images;
    }

    public ThemeItem(String themeName, String images) {
        this.themeName = themeName;
        this.images = images;
    }
}
