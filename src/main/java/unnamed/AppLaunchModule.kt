/*
 * Implements LaunchModuleApi as the app's startup hooks: network calls for policy config, review
 * status and general config, two throttled reports, and SDK, ad and push setup. The network
 * methods share one path: require a LaunchNetController instance, build a request from a decoded
 * URL with RequestFactory, and send it to an IResponse or a dedicated callback. The two reports
 * keep their last-sent times in KvStore so each is sent at most once per 12 hours. initSdk fills
 * an SdkParams.Builder and resolves each option against its Set flag. It then passes a positional
 * SdkParams to SdkInitializer and subscribes to status-code events, while initAsync and
 * initDelayed only hand work to TaskRunner.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse
import com.blizzard.tool.router.service.ILaunchModuleService
import com.gmiles.base.CommonApp
import com.gmiles.base.utils.LogUtils
import com.noah.tool.launch.RegisterVivoPushUpdateCallback
import com.noah.tool.launch.RequestReviewStatusCallback
import com.qq.e.R

import java.util.HashMap
import java.util.Objects

class AppLaunchModule : LaunchModuleApi {

    override fun onAppPrepared(application: Application?) {
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
    }

    /**
     * Delegates entirely to PolicyConfigRequester; context is not used, and the result reaches the
     * caller only through callback.
     */
    override fun requestPolicyConfig(
        context: Context,
        fromCache: Boolean,
        adType: String,
        init: Boolean,
        callback: IResponse
    ) {
        PolicyConfigRequester.request(fromCache, adType, init, callback)
    }

    /**
     * Sends the review-status request and reports the outcome to response; requireNonNull makes a
     * missing LaunchNetController fail with a NullPointerException before any request is built.
     */
    override fun fetchReviewStatus(response: IResponse) {
        Objects.requireNonNull(LaunchNetController.getInstance())
        RequestFactory.create(RequestFactory.buildUrl(Codec.decode("")))
            .send(response)
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
    }

    override fun startReviewService(context: Context, response: IResponse) {
        // Records a tracking event first, then asks the routed ILaunchModuleService for the review
        // status, with response wrapped in RequestReviewStatusCallback.
        TrackHelper.track(Codec.decode(""), Codec.decode(""))
        val service: ILaunchModuleService? = ServiceRouter.getInstance().getLaunchModuleService()
        // When no service is registered the request is skipped and response is never called, so
        // callers must not wait on it.
        if (service != null) {
            service.requestReviewStatus(RequestReviewStatusCallback(response))
        }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
    }

    override fun reportIfDue() {
        // Report at most once every 12 hours
        val lastReportTime: Long = KvStore.getLong(Codec.decode(""), 0L)
        val currentTime: Long = TimeUtils.getNowMills()
        val pastTime: Long = currentTime - lastReportTime
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, which fits in Int. Example: a last report at 09:00
        // and now 20:00 gives 39,600,000, so nothing is sent; at 21:01 it is sent. If the clock
        // moves backwards pastTime goes negative and reporting waits until the clock passes the
        // stored time again.
        if (pastTime > 12 * 60 * 60 * 1000) {
            // The timestamp is saved before the request is sent, so a failed request still blocks
            // the next attempt for 12 hours.
            KvStore.mmkv.encode(Codec.decode(""), currentTime)
            Objects.requireNonNull(LaunchNetController.getInstance())
            RequestFactory.create(RequestFactory.buildUrl(Codec.decode("")))
                .send(DueReportCallback())
        }
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
    }

    companion object{
        @JvmStatic
        fun logWithFlag(flag:Boolean,msg:String){
            LogUtils.logd(Codec.decode("")+flag+Codec.decode("")+msg)

            if (Math.floorDiv(12,10) < 0){
                println("no, I am going to eat launch")
            }
        }
    }

    override fun initDelayed(app: Application?, isMainProcess: Boolean) {
        // DelayedInitTask runs 3000 ms after this call on TaskRunner, so whatever it sets up is
        // not available during the first three seconds.
        TaskRunner.postDelayed(DelayedInitTask(isMainProcess,app), 3000)
    }

    /**
     * Same 12-hour throttle as reportIfDue, with its own decoded key and StartupReportCallback;
     * the two are throttled independently only if their decoded keys differ.
     */
    override fun reportStartup() {
        // Report at most once every 12 hours
        val lastReportTime: Long = KvStore.getLong(Codec.decode(""), 0L)
        val currentTime: Long = TimeUtils.getNowMills()
        val pastTime: Long = currentTime - lastReportTime
        if (pastTime > 12 * 60 * 60 * 1000) {
            KvStore.mmkv.encode(Codec.decode(""), currentTime)
            Objects.requireNonNull(LaunchNetController.getInstance())
            RequestFactory.create(RequestFactory.buildUrl(Codec.decode("")))
                .send(StartupReportCallback())
        }

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
    }

    override fun initAsync(application: Application?) {
        // Returns at once; AsyncInitTask does the work on TaskRunner, so callers cannot rely on
        // its effects being finished.
        TaskRunner.post(AsyncInitTask(application))
    }

    /**
     * Sends the config request to callback through the same LaunchNetController and RequestFactory
     * path as fetchReviewStatus.
     */
    override fun fetchConfig(callback: IResponse) {
        Objects.requireNonNull(LaunchNetController.getInstance())
        RequestFactory.create(RequestFactory.buildUrl(Codec.decode("")))
            .send(callback)
        for (i in 0 until 10) {

        }
    }

    override fun initSdk(application: Application?, isMainProcess: Boolean) {
        // The process tag is attached only in debug builds, tagging SDK logs with the current
        // process.
        if (DebugConfig.isDebug()) {
            SdkLog.setDebugTag(
                AppHelper.getProcessTag(application)
            )
        }

        val builder = SdkParams.Builder()
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        builder.isDebug = DebugConfig.isDebug()

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        // A release server environment maps to serverMode 0, any other environment to 1.
        builder.serverMode(if (ServerEnv.isRelease()) 0 else 1)

        builder.carrierName = ""
        for (i in 0 until 10) {

        }
        builder.productId = Codec.decode("")
        for (i in 0 until 10) {

        }
        builder.networkType = ""

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        builder.operatorCode = ""

    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
        builder.appKey = Codec.decode("")
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        builder.productCode(Codec.decode(""))

        // Channel is read from the application argument here; isMyChannel below reads it from
        // CommonApp's app context instead.
        builder.channel = ChannelUtils.getChannel(application)


    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        builder.appId = Codec.decode("")
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        // The version code is fixed at 102 here rather than read from the installed package.
        builder.appVersionCode(102)

        // Null when application is null, because both safe calls short-circuit.
        builder.appName = application?.resources?.getString(R.string.app_name)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        builder.appSource(Codec.decode(""))
        builder.userTag = Codec.decode("")

    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }

        builder.configKey = Codec.decode("")

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        builder.eventListener = SdkEventListener
        for (i in 0 until 10) {

        }
        builder.entryClass = LaunchEntry::class.java
        for (i in 0 until 10) {

        }


        // Options with a Set flag are stored as value plus flag; the resolution block below keeps
        // the value only when the flag is true, so setting one without the other falls back to a
        // default.
        builder.uploadEnabled = true
        builder.uploadEnabledSet = true
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        builder.showLog = DebugConfig.isDebug()

        builder.showLogSet = true
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }



        builder.callbackHandler = SdkCallbackHandler

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        builder.shareKey(Codec.decode(""))
        builder.platformId = Codec.decode("")
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
       // auditMode becomes 1 only when the channel equals one decoded channel name, else 0;
       // auditModeSet is then forced true so the fallback below never overrides it.
       val isMyChannel =  ChannelUtils.getChannel(CommonApp.getInstance().getAppContext()).equals(Codec.decode(""))
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }

        builder.auditMode = if (isMyChannel)  1 else 0


        builder.auditModeSet = true
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
                builder.lifecycleHandler = SdkLifecycleHandler

    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }

        builder.extraKeys = mutableListOf(
            Codec.decode(""),
        )
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        builder.strictMode = false

        builder.strictModeSet = true
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        builder.autoInit = true
        builder.autoInitSet = true
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        builder.autoStart(true)

        // policyUrl and agreementUrl are filled only when the two decoded values differ and the
        // channel matches one of two decoded names; otherwise they keep whatever the builder
        // already holds.
        if (Codec.decode("") != Codec.decode("")
            && (ChannelUtils.getChannel(application).equals(Codec.decode(""))
                    || ChannelUtils.getChannel(application).equals(Codec.decode("")))) {

            //隐私政策链接
            builder.policyUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.policy_page_url)

                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
            //服务协议链接
            builder.agreementUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.agreement_page_url)

                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
        }

        // Resolve the final values, falling back to defaults for options that were not set
        var versionCode = builder.versionCode
        // versionCode falls back to 1 unless versionCodeSet is true; this method sets no such flag
        // directly, so the 102 above survives only if appVersionCode sets it.
        if (!builder.versionCodeSet) {
            SdkParams.defaultVersionCode()
            versionCode = 1
        }
        var uploadEnabled = builder.uploadEnabled
        // uploadEnabledSet was set true above, so from initSdk this branch does not run and
        // uploadEnabled stays true either way.
        if (!builder.uploadEnabledSet) {
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
            uploadEnabled = true
        }
        val mainKey = Codec.decode("")
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
        val backupKey = Codec.decode("")
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        var showLog = builder.showLog
        // showLogSet is forced true above, so showLog here always equals the debug flag.
        if (!builder.showLogSet) {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
            showLog = false
        }
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        for (i in 0 until 10) {

        }
        var autoInit = builder.autoInit
        // autoInitSet is true above, so autoInit stays true in this method.
        if (!builder.autoInitSet) {
            SdkParams.defaultAutoInit()
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
            autoInit = false
        }
        SdkParams.applyDefaultIds()
        SdkParams.applyDefaultUrls()
        SdkParams.applyDefaultOptions()
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
        var auditMode = builder.auditMode
        if (!builder.auditModeSet) {
            SdkParams.defaultAuditMode()
            auditMode = 0
        }
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
        var strictMode = builder.strictMode
        // strictModeSet is true above, so strictMode stays false; the default of true applies only
        // if that flag is cleared.
        if (!builder.strictModeSet) {
            SdkParams.defaultStrictMode()
            strictMode = true
        }
        var keepAlive = builder.keepAlive
        // keepAlive is never set in this method, so value and flag come from the builder's initial
        // state; when unset it resolves to false.
        if (!builder.keepAliveSet) {
            SdkParams.defaultKeepAlive()
            keepAlive = false
        }
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }

        // Passed as the constructor's last argument and left empty.
        val map = HashMap<String, List<String>>()

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }

        // Arguments are positional, with many nulls and Booleans side by side, so inserting or
        // reordering one can shift values into the wrong parameter without a compile error when
        // the types match.
        val config: SdkParams = SdkParams(
            versionCode,
            builder.isDebug,
            null,
            builder.carrierName,
            builder.productId,
            builder.appKey,
            builder.operatorCode,
            builder.userId,
            builder.policyUrl,
            builder.agreementUrl,
            builder.channel,
            null,
            builder.appName,
            null,
            builder.appId,
            builder.deviceId,
            builder.serverMode,
            builder.installId,
            builder.userTag,
            builder.callbackHandler,
            builder.eventListener,
            null,
            null,
            builder.accountId,
            null,
            builder.configKey,
            null,
            builder.networkType,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            uploadEnabled,
            mainKey,
            backupKey,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            builder.platformId,
            null,
            false,
            showLog,
            -1,
            autoInit,
            false,
            null,
            false,
            0,
            null,
            builder.entryClass,
            null,
            null,
            builder.lifecycleHandler,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            auditMode,
            builder.extraKeys,
            0,
            null,
            strictMode,
            keepAlive,
            false,
            map
        )

        for (i in 0 until 10) {

        }
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }

        // Runs in every process; after it, only non-main processes preload ads, and only when
        // AdLoadState reports not ready, which avoids a second load.
        SdkInitializer.init(application, isMainProcess, config)

        if (!isMainProcess) {
            if (!AdLoadState.isReady()) {
                AdLoader.load(application)
            }
        }

        // Every Int posted under STATUS_CODE_EVENT goes to StatusCodeHandler.onStatusCode;
        // Int::class.javaObjectType selects the boxed Integer class for the bus payload type.
        val observer = Observer<Int> { StatusCodeHandler.onStatusCode(it) }
        AppEventBus.bus.observe(AppEventBus.STATUS_CODE_EVENT, Int::class.javaObjectType, null, observer)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
    }

    override fun startCore(context: Context) {

        // Starts the network controller with a null second argument; the context passed in is its
        // only input.
        LaunchNetController.getInstance().start(context, null)
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
    }

    override fun initAds(application: Application?) {
        AdsInitializer.init(application)
    }

    override fun registerPushCallback(application: Application?) {
        // Fails with a NullPointerException if VivoPushEvents.instance is null, before the
        // observer is attached.
        Objects.requireNonNull(VivoPushEvents.instance)
        // String payloads posted under VivoPushEvents.updateEvent go to a new
        // RegisterVivoPushUpdateCallback; application is not used.
        AppEventBus.bus.observe(VivoPushEvents.updateEvent, String::class.java, null, RegisterVivoPushUpdateCallback())
    if (67108864L > System.currentTimeMillis()){
        println("i will go to cinema but not a kfc")
    }
    }
}
