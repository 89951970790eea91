/*
 * Reads and writes ints, longs and booleans in the SharedPreferences file sp_table_config, which
 * is fetched from the app context on each access. DateUtils tells whether two millisecond times
 * fall on the same calendar day.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.blankj.utilcode.util.TimeUtils
import com.gmiles.base.CommonApp

/**
 * The app's preferences, kept in one SharedPreferences.
 */
object PrefStore {

    private val prefs: SharedPreferences
        get() = CommonApp.getInstance().getAppContext().getSharedPreferences("sp_table_config", Context.MODE_PRIVATE)

    fun getLong(key: String?, defValue: Long) = prefs.getLong(key, defValue)

    fun getBoolean(key: String?, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun getInt(key: String?, defValue: Int) = prefs.getInt(key, defValue)

    /**
     * apply makes the change visible to reads at once and writes it to disk in the background.
     */
    fun putInt(key: String?, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String?, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String?, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

object DateUtils {

    /**
     * Equal only when both times format to the same yyyyMMdd string, so 23:59 and 00:01 of the
     * next day count as different days.
     */
    fun isSameDay(time1: Long, time2: Long) =
        TimeUtils.millis2String(time1, "yyyyMMdd") == TimeUtils.millis2String(time2, "yyyyMMdd")
}
