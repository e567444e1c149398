package com.selvavo.nameartsmokeeffect.Churchae;

/**
 * One stored theme row: a ThemeMaster Images value, or a GIFMaster (ThemeName, Images) pair.
 */
public class Coleert {
    String themeName, images;

    public Coleert(String images) {
        this.images = images;
    }

    public Coleert(String themeName, String images) {
        this.themeName = themeName;
        this.images = images;
    }
}
