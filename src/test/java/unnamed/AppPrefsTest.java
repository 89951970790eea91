/*
 * Robolectric tests for the top-level preference functions in AppPrefsKt, which read and write
 * values in the SpTable returned by getSpTable(). One test covers defaults and setter round trips,
 * one covers resetDailyConfig, and one covers the randomly drawn image-restoration number. The
 * stored values stay in the same SpTable from one step to the next, so the order of the steps
 * within each test matters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.AppPrefsKt.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void gettersDefaultAndSettersStore() {
        // Fresh defaults: these four flags start true, the wallpaper flag starts false, and the
        // time and count getters must sum to 0.
        assertTrue(isConfigFstProgress() && isContinueConfigFstProgress() && isLockscreenNewsOpen() && isConsultingSwitch());
        assertFalse(isSetWallpaper());
        long times = getConfigNotifyFirstClickIntervalTime() + getAutoCleanTime() + getAutoBoostTime() + getExportImgTime()
                + getShowInsertPageTime() + getShowInsertPageLoop24StarTime() + getSetWallpaperNum() + getSetWallpaperNum2()
                + getOpenAppTime() + getOpenVipTime();
        int counts = getJunkCleanPage() + getArriveResultPage() + getQuickenPage() + getDeskTopWidgetShowNum()
                + getResidentNotificationShowNum() + getResidentNotificationTwoShowNum() + getExitAppShowWidget()
                + getWeChatWidgetClearShow() + getShowInsertPageNumber() + getWidgetUpdateNumber() + getAppOpenNumber()
                + getArriveScanResultPage();
        assertEquals(0, times + counts);

        setConfigFstProgress(false);
        setContinueConfigFstProgress(false);
        setWallpaper(true);
        setExportImgTime(1);
        setShowInsertPageTime(2);
        setOpenAppTime(3);
        setOpenVipTime(4);
        setJunkCleanPage(1);
        setArriveResultPage(2);
        setQuickenPage(3);
        setDeskTopWidgetShowNum(4);
        setResidentNotificationShowNum(5);
        setResidentNotificationTwoShowNum(6);
        setExitAppShowWidget(7);
        setWeChatWidgetClearShow(8);
        setShowInsertPageNumber(9);
        setWidgetUpdateNumber(10);
        setAppOpenNumber(11);
        assertFalse(isConfigFstProgress() || isContinueConfigFstProgress());
        assertTrue(isSetWallpaper());
        // Each getter returns exactly what its setter stored, as longs for times and ints for
        // counts.
        assertEquals(List.of(1L, 2L, 3L, 4L), List.of(getExportImgTime(), getShowInsertPageTime(), getOpenAppTime(), getOpenVipTime()));
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), List.of(getJunkCleanPage(), getArriveResultPage(),
                getQuickenPage(), getDeskTopWidgetShowNum(), getResidentNotificationShowNum(),
                getResidentNotificationTwoShowNum(), getExitAppShowWidget(), getWeChatWidgetClearShow(),
                getShowInsertPageNumber(), getWidgetUpdateNumber(), getAppOpenNumber()));

        // The setters with no getter, read by their keys.
        setShowHomeGuideMask(true);
        setSettingWidgetSuccess(true);
        setWallpaperDeath(true);
        setGoHome(true);
        setLevitatedSphereShowNum(5);
        setSettingWidgetNumber(6);
        setVipLastShowTime(7);
        // These values have no getter, so they are read straight from SpTable; the key strings
        // must match, character for character, the keys the setters write.
        SpTable sp = getSpTable();
        assertTrue(sp.getBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", false) && sp.getBoolean("SETTING_WIDGET_SUCCESS", false)
                && sp.getBoolean("KEY_WALLPAPER_DEATH", false) && sp.getBoolean("is_go_home", false));
        assertEquals(5, sp.getInt("KEY_LEVITATED_SPHERE_SHOW_NUM", 0));
        assertEquals(6, sp.getInt("SETTING_WIDGET_NUMBER", 0));
        assertEquals(7, sp.getLong("KEY_VIP_LAST_SHOW_TIME", 0));
        assertEquals(1, ConstantsKt.getConstantOne());
    }

    @Test
    public void resetDailyConfigResetsOnANewDayOnly() {
        SpTable sp = getSpTable();
        // The first reset writes a positive long under kfoat_dkqweqfkdkdf. A second reset in the
        // same run leaves the counters and flags set below untouched.
        resetDailyConfig();
        long firstRun = sp.getLong("kfoat_dkqweqfkdkdf", 0);
        assertTrue(firstRun > 0);
        setJunkCleanPage(3);
        setWallpaper(true);
        setShowInsertPageNumber(4);
        sp.putInt("KEY_RESULT_PAGE_SHOW_TIMES", 2);
        sp.putBoolean("KEY_WIDGET_DAILY_LIMIT", true);
        resetDailyConfig();
        assertEquals(3, getJunkCleanPage());
        assertTrue(isSetWallpaper() && sp.getBoolean("KEY_WIDGET_DAILY_LIMIT", false));

        // Moving the long under kfoatid_dkcvdffalsldf back by one day (24 × 3,600,000 ms) makes
        // the next reset clear the junk-clean page count, the result-page times, the wallpaper
        // flag and the widget daily limit, while the insert-page number is kept.
        // kfoat_dkqweqfkdkdf, once set to 5, keeps that value through the reset.
        sp.putLong("kfoatid_dkcvdffalsldf", firstRun - 24 * 3600_000L);
        sp.putLong("kfoat_dkqweqfkdkdf", 5);
        resetDailyConfig();
        assertEquals(0, getJunkCleanPage() + sp.getInt("KEY_RESULT_PAGE_SHOW_TIMES", -1));
        assertFalse(isSetWallpaper() || sp.getBoolean("KEY_WIDGET_DAILY_LIMIT", true));
        assertEquals(4, getShowInsertPageNumber());
        assertEquals(5, sp.getLong("kfoat_dkqweqfkdkdf", 0));
    }

    @Test
    public void imageRestorationNumberIsPickedOnceIn20To500() {
        // On first read the number is drawn from 20 to 500 inclusive and then stored, so a second
        // read returns the same value; storing 0 makes the next read draw a new one.
        int picked = getImageRestorationPhoto();
        assertTrue(picked >= 20 && picked <= 500);
        assertEquals(picked, getImageRestorationPhoto());
        setImageRestorationPhoto(0);
        int next = getImageRestorationPhoto();
        assertTrue(next >= 20 && next <= 500);
    }
}
