/*
 * Carries the SDK settings as read-only properties, and declares many constructor slots without
 * storing them. Builder gathers options in mutable fields, some paired with a ...Set flag, and
 * offers a few setters that return the builder. The companion object supplies the values for
 * options a caller leaves unset.
 */
package unnamed

/**
 * The settings initSdk hands to SdkInitializer, taken in the order initSdk passes them. The places
 * it fills with a fixed null, false or number are taken and not kept.
 */
@Suppress("UNUSED_PARAMETER")
class SdkParams(
    val versionCode: Int,
    val isDebug: Boolean,
    unused2: Any?,
    val carrierName: String?,
    val productId: String?,
    val appKey: String?,
    val operatorCode: String?,
    val userId: String?,
    val policyUrl: String?,
    val agreementUrl: String?,
    val channel: String?,
    unused11: Any?,
    val appName: String?,
    unused13: Any?,
    val appId: String?,
    val deviceId: String?,
    val serverMode: Int,
    val installId: String?,
    val userTag: String?,
    val callbackHandler: SdkCallbackHandler?,
    val eventListener: SdkEventListener?,
    unused21: Any?, unused22: Any?,
    val accountId: String?,
    unused24: Any?,
    val configKey: String?,
    unused26: Any?,
    val networkType: String?,
    unused28: Any?, unused29: Any?, unused30: Any?, unused31: Any?, unused32: Any?, unused33: Any?, unused34: Any?, unused35: Any?,
    val uploadEnabled: Boolean,
    val mainKey: String,
    val backupKey: String,
    unused39: Any?, unused40: Any?, unused41: Boolean, unused42: Boolean, unused43: Any?, unused44: Any?, unused45: Any?,
    unused46: Any?, unused47: Any?, unused48: Boolean, unused49: Any?, unused50: Any?,
    val platformId: String?,
    unused52: Any?, unused53: Boolean,
    val showLog: Boolean,
    unused55: Int,
    val autoInit: Boolean,
    unused57: Boolean, unused58: Any?, unused59: Boolean, unused60: Int, unused61: Any?,
    val entryClass: Class<*>?,
    unused63: Any?, unused64: Any?,
    val lifecycleHandler: SdkLifecycleHandler?,
    unused66: Any?, unused67: Any?, unused68: Any?, unused69: Any?, unused70: Any?, unused71: Any?, unused72: Any?, unused73: Boolean,
    val auditMode: Int,
    val extraKeys: List<String>?,
    unused76: Int, unused77: Any?,
    val strictMode: Boolean,
    val keepAlive: Boolean,
    unused80: Boolean,
    val extras: Map<String, List<String>>
) {

    // Options start as null, false or 0. A ...Set flag beside an option records that a value was
    // given, so an explicit false or 0 can be told apart from the starting value.
    class Builder {
        var isDebug = false
        var carrierName: String? = null
        var productId: String? = null
        var networkType: String? = null
        var operatorCode: String? = null
        var appKey: String? = null
        var channel: String? = null
        var appId: String? = null
        var appName: String? = null
        var userTag: String? = null
        var configKey: String? = null
        var eventListener: SdkEventListener? = null
        var entryClass: Class<*>? = null
        var uploadEnabled = false
        var uploadEnabledSet = false
        var showLog = false
        var showLogSet = false
        var callbackHandler: SdkCallbackHandler? = null
        var platformId: String? = null
        var auditMode = 0
        var auditModeSet = false
        var lifecycleHandler: SdkLifecycleHandler? = null
        var extraKeys: List<String>? = null
        var strictMode = false
        var strictModeSet = false
        var autoInit = false
        var autoInitSet = false
        var policyUrl: String? = null
        var agreementUrl: String? = null
        /**
         * These are vals with fixed initial values, so they always stay null or false here.
         */
        val userId: String? = null
        val deviceId: String? = null
        val installId: String? = null
        val accountId: String? = null
        val keepAlive = false
        val keepAliveSet = false
        /**
         * versionCode, versionCodeSet and serverMode have private setters, so outside code changes
         * them only through appVersionCode and serverMode.
         */
        var versionCode = 0
            private set
        var versionCodeSet = false
            private set
        var serverMode = 0
            private set
        /**
         * These are written only through their setters below and have no getter.
         */
        private var productCode: String? = null
        private var appSource: String? = null
        private var shareKey: String? = null
        private var autoStart = false

        /**
         * Each setter uses apply, which returns the builder itself, so calls can be chained.
         */
        fun serverMode(mode: Int) = apply { serverMode = mode }

        fun productCode(code: String?) = apply { productCode = code }

        /**
         * Sets the flag together with the value, so even a code of 0 counts as given.
         */
        fun appVersionCode(code: Int) = apply {
            versionCode = code
            versionCodeSet = true
        }

        fun appSource(source: String?) = apply { appSource = source }

        fun shareKey(key: String?) = apply { shareKey = key }

        fun autoStart(start: Boolean) = apply { autoStart = start }
    }

    companion object {
        // The defaults of the options initSdk may leave unset; it calls each one before using it.
        fun defaultVersionCode() = 1

        /**
         * Off unless a caller turns it on.
         */
        fun defaultAutoInit() = false

        /**
         * Audit mode 0 is the value used when none is given.
         */
        fun defaultAuditMode() = 0

        /**
         * The one boolean default here that is true.
         */
        fun defaultStrictMode() = true

        /**
         * Off unless a caller turns it on.
         */
        fun defaultKeepAlive() = false

        // Ids, urls and other options left unset stay null: nothing to apply.
        fun applyDefaultIds() {}

        fun applyDefaultUrls() {}

        fun applyDefaultOptions() {}
    }
}
