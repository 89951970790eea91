/*
 * Reads longs from the MMKV instance with id launch, looked up on each access.
 */
package unnamed

import com.tencent.mmkv.MMKV

object KvStore {

    val mmkv: MMKV
        get() = MMKV.mmkvWithID("launch")

    fun getLong(key: String, defValue: Long) = mmkv.decodeLong(key, defValue)
}
