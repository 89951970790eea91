/*
 * Stores and reads app settings, counters and timestamps under fixed string keys through SpTable,
 * which hands each read and write to PrefStore. Each accessor calls getSpTable() afresh, so
 * nothing is cached here and all sharing happens through the stored keys. A getter and setter only
 * agree because they spell the same key, and each getter supplies the default returned when the
 * key was never written. resetDailyConfig is the one function that works across keys: it records a
 * first-run time once, and on a new day it zeroes a fixed set of display counters and flags.
 */
package unnamed

import android.os.Build
import kotlin.random.Random

/**
 * Builds a new SpTable on every call; since its methods go straight to PrefStore, a value written
 * through one instance is read back through any other.
 */
fun getSpTable(): SpTable {
    val spTable = SpTable("sp_table_config")
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return spTable
}

/**
 * 这个是按天重置
 * */
fun resetDailyConfig() {
    // nowTime is read once and used both for the day comparison and for the stored reset time, so
    // the saved value is the same moment that was checked.
    val nowTime = System.currentTimeMillis()
    // The first-run timestamp is written only while the stored value is still the default 0, so
    // later calls never move it.
    val firstRunTime = getSpTable().getLong(
        "kfoat_dkqweqfkdkdf",
        0
    )
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
    if (firstRunTime == 0L) {
        getSpTable().putLong("kfoat_dkqweqfkdkdf", nowTime)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // The last reset time defaults to 0 when no reset has been stored yet.
    val lastResetTime = getSpTable().getLong(
        "kfoatid_dkcvdffalsldf",
        0
    )
    val nowTime2 = System.currentTimeMillis()

    if (nowTime2 < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    // The reset runs only when DateUtils.isSameDay reports that the stored reset time and nowTime
    // fall on different days. The new time is stored before anything is cleared, so a second call
    // on the same day skips the block. If the clearing stops part way, the rest stays uncleared
    // until the next day.
    if (!DateUtils.isSameDay(lastResetTime, nowTime)) {
        getSpTable().putLong("kfoatid_dkcvdffalsldf", nowTime)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        setShowHomeGuideMask(false)
        // These two keys are written as literals here rather than through an accessor, so their
        // spelling must match exactly wherever they are read.
        getSpTable().putBoolean("KEY_WIDGET_DAILY_LIMIT", false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        getSpTable().putInt("KEY_RESULT_PAGE_SHOW_TIMES", 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Each setter writes 0 to one per-day count, so the matching getter returns 0 until it is
        // raised again. APP_OPEN_NUMBER, WIDGET_UPDATE_NUMBER, SHOW_INSERT_PAGE_NUMBER and
        // KEY_ARRIVE_SCAN_RESULT_PAGE are not in this list and keep their values across days.
        setArriveResultPage(0)
        setJunkCleanPage(0)
        setQuickenPage(0)
        setExitAppShowWidget(0)
        setWeChatWidgetClearShow(0)
        setResidentNotificationShowNum(0)
        setResidentNotificationTwoShowNum(0)
        setLevitatedSphereShowNum(0)
        setWallpaper(false)
        setDeskTopWidgetShowNum(0)

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * The key string, including its trailing letters, identifies the stored flag; renaming it leaves
 * the old value behind, and reads would start again from the default.
 */
fun setShowHomeGuideMask(value: Boolean) {
    getSpTable().putBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", value)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * Defaults to true, so the flag reads as set until setConfigFstProgress stores false.
 */
fun isConfigFstProgress(): Boolean {
    val boolean = getSpTable().getBoolean("KEY_CONFIG_FST_PROGRESS", true)

    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return boolean
}

/**
 * Also true until setContinueConfigFstProgress stores false under the same key.
 */
fun isContinueConfigFstProgress(): Boolean {
    val boolean = getSpTable().getBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", true)

    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
    return boolean
}


fun setConfigFstProgress(boolean: Boolean) {
    getSpTable().putBoolean("KEY_CONFIG_FST_PROGRESS", boolean)
    for (i in 0 until 10) {
    }
}

fun setContinueConfigFstProgress(boolean: Boolean) {
    getSpTable().putBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", boolean)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * Returns 0 when no interval has been stored.
 */
fun getConfigNotifyFirstClickIntervalTime(): Long {
    val time = getSpTable().getLong(
        "KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME",
        0
    )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return time
}

/**
 * A 0 result means either that nothing was stored or that 0 was stored; the two cases cannot be
 * told apart.
 */
fun getAutoCleanTime(): Long {
    val time = getSpTable().getLong("KEY_AUTO_CLEAN_TIME", 0)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return time
}

fun getAutoBoostTime(): Long {
    val time = getSpTable().getLong("KEY_AUTO_BOOST_TIME", 0)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return time
}

/**
 * Stores the caller's time unchanged; getExportImgTime returns it, or 0 before the first write.
 */
fun setExportImgTime(time: Long) {
    getSpTable().putLong("KEY_EXPORT_IMG_TIME", time)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

fun getExportImgTime(): Long {
    val time = getSpTable().getLong("KEY_EXPORT_IMG_TIME", 0)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return time
}

/**
 * The page counts are plain stored ints: a setter overwrites and does not add. Counting up
 * therefore takes a separate get and set, and these two calls are not combined into one step.
 */
fun setJunkCleanPage(value: Int) {
    getSpTable().putInt("KEY_JUNK_CLEAN_PAGE", value)
    for (i in 0 until 10) {
    }
}

fun getJunkCleanPage(): Int {
    val int = getSpTable().getInt("KEY_JUNK_CLEAN_PAGE", 0)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return int

}

fun setArriveResultPage(value: Int) {
    getSpTable().putInt("KEY_ARRIVE_RESULT_PAGE", value)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * Reset to 0 on each new day by resetDailyConfig.
 */
fun getArriveResultPage(): Int {
    val int = getSpTable().getInt("KEY_ARRIVE_RESULT_PAGE", 0)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return int
}

fun setQuickenPage(value: Int) {
    getSpTable().putInt("KEY_QUICKEN_PAGE", value)
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

fun getQuickenPage(): Int {
    val int = getSpTable().getInt("KEY_QUICKEN_PAGE", 0)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return int
}

/**
 * Also zeroed daily by resetDailyConfig through this setter.
 */
fun setDeskTopWidgetShowNum(value: Int) {
    getSpTable().putInt(
        "KEY_DESK_TOP_WIDGET_SHOW_NUM",
        value
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

fun getDeskTopWidgetShowNum(): Int {
    val int = getSpTable().getInt(
        "KEY_DESK_TOP_WIDGET_SHOW_NUM", 0
    )
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return int
}

/**
 * Zeroed on each new day, together with the second resident notification count.
 */
fun setResidentNotificationShowNum(value: Int) {
    getSpTable().putInt(
        "KEY_RESIDENT_NOTIFICATION_SHOW_NUM",
        value
    )
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

fun getResidentNotificationShowNum(): Int {
    val int = getSpTable().getInt(
        "KEY_RESIDENT_NOTIFICATION_SHOW_NUM",
        0
    )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return int
}

/**
 * resetDailyConfig writes 0 here on a new day.
 */
fun setExitAppShowWidget(value: Int) {
    getSpTable().putInt(
        "KEY_EXIT_APP_SHOW_WIDGET",
        value
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

fun getExitAppShowWidget(): Int {
    val int = getSpTable().getInt("KEY_EXIT_APP_SHOW_WIDGET", 0)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return int
}

/**
 * Also set to 0 by the daily reset.
 */
fun setWeChatWidgetClearShow(value: Int) {
    getSpTable().putInt(
        "KEY_WE_CHAT_WIDGET_CLEAR_SHOW",
        value
    )
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

fun getWeChatWidgetClearShow(): Int {
    val int = getSpTable().getInt("KEY_WE_CHAT_WIDGET_CLEAR_SHOW", 0)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return int
}

/**
 * Reset to 0 each new day; no getter reads this key in this file.
 */
fun setLevitatedSphereShowNum(value: Int) {
    getSpTable().putInt(
        "KEY_LEVITATED_SPHERE_SHOW_NUM",
        value
    )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Defaults to true, so the setting reads as on until false is stored under this key.
 */
fun isLockscreenNewsOpen(): Boolean {
    val boolean = getSpTable().getBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", true)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return boolean
}

/**
 * 0L means no insert-page time has been stored.
 */
fun getShowInsertPageTime(): Long {
    val time = getSpTable().getLong(
        "SHOW_INSERT_PAGE_TIME", 0L
    )
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return time
}

fun setShowInsertPageTime(value: Long) {
    getSpTable().putLong("SHOW_INSERT_PAGE_TIME", value)
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * Not cleared by resetDailyConfig, so this number builds up across days until
 * setShowInsertPageNumber changes it.
 */
fun getShowInsertPageNumber(): Int {
    val int = getSpTable().getInt("SHOW_INSERT_PAGE_NUMBER", 0)
    for (i in 0 until 10) {
    }
    return int
}

fun setShowInsertPageNumber(value: Int) {
    getSpTable().putInt("SHOW_INSERT_PAGE_NUMBER", value)
    for (i in 0 until 10) {
    }
}

/**
 * Returns 0L while the key is unset.
 */
fun getShowInsertPageLoop24StarTime(): Long {
    val time = getSpTable().getLong(
        "SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", 0L
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return time
}


/**
 * Not part of the daily reset, so the stored value persists until it is overwritten.
 */
fun setWidgetUpdateNumber(value: Int) {
    getSpTable().putInt("WIDGET_UPDATE_NUMBER", value)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

fun getWidgetUpdateNumber(): Int {
    val int = getSpTable().getInt("WIDGET_UPDATE_NUMBER", 0)
    for (i in 0 until 10) {
    }
    return int
}

fun setSettingWidgetNumber(value: Int) {
    getSpTable().putInt("SETTING_WIDGET_NUMBER", value)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun setSettingWidgetSuccess(value: Boolean) {
    getSpTable().putBoolean("SETTING_WIDGET_SUCCESS", value)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun setImageRestorationPhoto(value: Int) {
    getSpTable().putInt("KEY_IMAGE_RESTORATION_PHOTO", value)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Assigns a value lazily. When the stored int is 0, because it was never set or was set to 0, the
 * function draws a random number from 20 to 500 inclusive and stores it. The range never yields 0,
 * so later calls return the same number. For example, a first call that draws 137 stores it, and
 * every following call returns 137. Calling setImageRestorationPhoto(0) makes the next call draw
 * again.
 */
fun getImageRestorationPhoto(): Int {
    var int = getSpTable().getInt("KEY_IMAGE_RESTORATION_PHOTO", 0)
    if (int == 0) {
        int = (20..500).random(Random.Default)
        getSpTable().putInt("KEY_IMAGE_RESTORATION_PHOTO", int)
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return int
}

/**
 * Cleared to false daily by resetDailyConfig; isSetWallpaper also defaults to false.
 */
fun setWallpaper(value: Boolean) {
    getSpTable().putBoolean("KEY_SET_WALLPAPER", value)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

fun isSetWallpaper(): Boolean {
    val boolean = getSpTable().getBoolean(
        "KEY_SET_WALLPAPER", false
    )
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return boolean
}

fun setWallpaperDeath(value: Boolean) {
    getSpTable().putBoolean("KEY_WALLPAPER_DEATH", value)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * Defaults to 0 and, unlike the page counts, is not zeroed by the daily reset.
 */
fun getAppOpenNumber(): Int {
    val int = getSpTable().getInt(
        "APP_OPEN_NUMBER", 0
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return int
}

fun setAppOpenNumber(value: Int) {
    if (value > Int.MAX_VALUE) {
        getSpTable().putInt(
            "APP_OPEN_NUMBER",
            Int.MAX_VALUE
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return
    }
    getSpTable().putInt("APP_OPEN_NUMBER", value)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * Returns 0 until a value is stored under this key; the second counter below uses a separate key.
 */
fun getSetWallpaperNum(): Long {
    val num = getSpTable().getLong(
        "KEY_SET_WALLPAPER_NUM", 0
    )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return num
}

fun getSetWallpaperNum2(): Long {
    val num = getSpTable().getLong(
        "KEY_SET_WALLPAPER_NUM_2", 0
    )
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
    return num
}

/**
 * Stored and returned unchanged by getOpenAppTime, which gives 0 before the first write.
 */
fun setOpenAppTime(time: Long) {
    getSpTable().putLong("KEY_OPEN_APP_TIME", time)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun getOpenAppTime(): Long {
    val time = getSpTable().getLong("KEY_OPEN_APP_TIME", 0)
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
    return time
}

/**
 * Read back by getOpenVipTime, which gives 0 until this runs.
 */
fun setOpenVipTime(time: Long) {
    getSpTable().putLong("KEY_OPEN_VIP_TIME", time)
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * Defaults to true when the switch has never been stored.
 */
fun isConsultingSwitch(): Boolean {
    val boolean = getSpTable()
        .getBoolean(
            "KEY_CONSULTING_SWITCH", true
        )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return boolean
}

fun getOpenVipTime(): Long {
    val time = getSpTable().getLong(
        "KEY_OPEN_VIP_TIME",
        0
    )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return time
}

/**
 * Unlike most keys here, this one is lower case, so readers must use is_go_home exactly.
 */
fun setGoHome(value: Boolean) {
    getSpTable().putBoolean("is_go_home", value)
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * Not cleared by resetDailyConfig, unlike KEY_ARRIVE_RESULT_PAGE.
 */
fun getArriveScanResultPage(): Int {
    val int = getSpTable().getInt(
        "KEY_ARRIVE_SCAN_RESULT_PAGE",
        0
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    return int
}

fun setResidentNotificationTwoShowNum(value: Int) {
    getSpTable().putInt(
        "KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM",
        value
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * Reset to 0 on each new day by resetDailyConfig.
 */
fun getResidentNotificationTwoShowNum(): Int {
    val int = getSpTable().getInt(
        "KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM",
        0
    )
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    return int
}

/**
 * Stored as given; the daily reset does not touch this key.
 */
fun setVipLastShowTime(value: Long) {
    getSpTable().putLong(
        "KEY_VIP_LAST_SHOW_TIME",
        value
    )
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
