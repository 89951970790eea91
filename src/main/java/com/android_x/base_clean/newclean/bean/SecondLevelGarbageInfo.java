/*
 * A mutable bean for one second-level scan item; CleanHelper.scanDirectory fills filesCount and
 * garbageSize, and its callers set the rest.
 */
package com.android_x.base_clean.newclean.bean;

/**
 * One folder or app cache found by a scan: its files, size and owner.
 */
public class SecondLevelGarbageInfo {
    /**
     * Starts at 0; scanDirectory adds one per plain file and, when recursive, the count of each
     * sub-folder.
     */
    private int filesCount;
    /**
     * Sum of file lengths in bytes; GarbageSizeComparator orders items by it, largest first.
     */
    private long garbageSize;
    private String filecatalog;
    /**
     * False until a caller marks the item.
     */
    private boolean checked;
    private String appGarbageName;
    private String garbageName;
    private String packageName;
    private GarbageType garbageType;

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }
}
