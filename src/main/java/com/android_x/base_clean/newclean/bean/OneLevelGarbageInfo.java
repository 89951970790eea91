/*
 * A mutable bean for one top-level scan result: its own fields describe the entry and subGarbages
 * holds the second-level items under it. Nothing here works out totalSize or allChecked from the
 * sub-items, so whoever fills the bean must set them and keep them in step.
 */
package com.android_x.base_clean.newclean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a scan's result (an app, an APK file, a kind of junk), with its sub-items.
 */
public class OneLevelGarbageInfo {
    private boolean allChecked;
    private GarbageType garbageType;
    private String appPackageName;
    private String appGarbageName;
    private long totalSize;
    private String descp;
    private String garbageCatalog;
    private String versionName;
    private int versionCode;
    /**
     * Starts as an empty list, so addSecondGarbage works on a new bean; after setSubGarbages(null)
     * a later addSecondGarbage would throw a NullPointerException.
     */
    private List<SecondLevelGarbageInfo> subGarbages = new ArrayList<>();

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Returns the live list, not a copy, so the caller's changes show in the bean.
     */
    public List<SecondLevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    public void setSubGarbages(List<SecondLevelGarbageInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    /**
     * Appends to whatever list is current; it does not add the item's size to totalSize or change
     * allChecked.
     */
    public void addSecondGarbage(SecondLevelGarbageInfo item) {
        subGarbages.add(item);
    }
}
