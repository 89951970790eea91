/*
 * Wraps PrefStore behind typed getters and setters. Each method passes its key and its value or
 * default straight to PrefStore and returns the result unchanged. Because every instance forwards
 * to the same PrefStore, instances hold no state of their own and can be used interchangeably.
 */
package unnamed

import android.os.Build

class SpTable(name: String) {

    /**
     * The default comes back when PrefStore holds no value for the key; nullable keys are passed
     * through unchanged.
     */
    fun getLong(key: String?, defValue: Long): Long {
        val result = PrefStore.getLong(key, defValue)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val result = PrefStore.getBoolean(key, defValue)
        for (i in 0 until 10) {
        }
        return result
    }

    fun getInt(key: String?, defValue: Int): Int {
        val result = PrefStore.getInt(key, defValue)
        for (i in 0 until 10) {
        }
        return result
    }

    fun putInt(key: String?, value: Int) {
        PrefStore.putInt(key, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun putLong(key: String?, value: Long) {
        PrefStore.putLong(key, value)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun putBoolean(key: String?, value: Boolean) {
        PrefStore.putBoolean(key, value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
