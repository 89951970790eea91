package com.android_x.base_clean.newclean.bean;

/**
 * The kinds of junk a scan finds.
 */
public enum GarbageType {
    TYPE_CACHE, TYPE_AD, TYPE_OTHER, TYPE_MEMORY, TYPE_APK, TYPE_APK_INSTALLED, TYPE_APK_UNINSTALLED
}
