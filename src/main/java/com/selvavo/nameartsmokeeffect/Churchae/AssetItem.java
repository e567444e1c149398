package com.selvavo.nameartsmokeeffect.Churchae;

/**
 * One asset of the effect grid: its path, and the name shown under its preview.
 */
public class AssetItem {
    String dirName, fileName;

    public AssetItem(String dirName, String fileName) {
        this.dirName = dirName;
        this.fileName = fileName;
    }

    /**
     * With only a path, fileName stays null and getFileName returns null.
     */
    public AssetItem(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }

    public String getFileName() {
        return fileName;
    }
}
