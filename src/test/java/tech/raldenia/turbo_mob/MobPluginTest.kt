/*
 * Drives MobPlugin through a messenger and view registry as the engine and Dart would, against a
 * BackendServer started fresh on a free port for each test. attach sets baseUrl and every
 * placement id, builds an activity and attaches the plugin to engine, then activity; stop closes
 * the server. Ad callbacks are queued on the main looper, so tests call idle to deliver them. HTTP
 * reports come from background threads and are awaited by polling the server's received lines for
 * up to five seconds.
 */
package tech.raldenia.turbo_mob

import android.app.Activity
import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.evlavio.main.ApiConfig
import com.evlavio.main.PlacementIds
import com.evlavio.main.ads.BannerAdListener
import com.evlavio.main.ads.InterstitialAd
import com.evlavio.main.ads.InterstitialAdListener
import com.evlavio.main.ads.RemoteConfig
import com.evlavio.main.ads.RewardVideoListener
import com.evlavio.main.ads.UserInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

// The SDK's initialisation is static and outlives a test, so the test of a load before it runs first.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MobPluginTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own messenger and
     * registry with no handlers left over from another.
     */
    private val messenger = BinaryMessenger()
    private val registry = PlatformViewRegistry()
    private lateinit var backend: BackendServer
    private lateinit var activity: Activity

    @Before
    fun attach() {
        // Port 0 lets the system choose a free port. The data path is relative, so the tests must
        // run from the directory that holds stubs.
        backend = BackendServer(0, Path.of("stubs/backend/data.properties"))
        ApiConfig.baseUrl = "http://localhost:${backend.port()}"
        PlacementIds.bannerId = "banner1"
        PlacementIds.interstitialId = "interstitial1"
        PlacementIds.nativeId = "native1"
        PlacementIds.rewardId = "reward1"
        PlacementIds.splashId = "splash1"
        PlacementIds.settingsId = "settings1"
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = MobPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger, registry))
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
    }

    @After
    fun stop() = backend.stop()

    /**
     * The answer is seen only if success comes before invokeMethod returns; an error or
     * notImplemented fails the test at once.
     */
    private fun call(method: String, argument: Any?): Any? {
        var answer: Any? = null
        messenger.invokeMethod("mob_method", method, argument, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String?, message: String?, details: Any?) = fail(message)
            override fun notImplemented() = fail(method)
        })
        return answer
    }

    private fun initSdk() = assertEquals(true, call("initSdk", "app1-key1"))

    private fun listen(channel: String): List<Any?> {
        val events = mutableListOf<Any?>()
        messenger.listen(channel, null, object : EventChannel.EventSink {
            override fun success(event: Any?) { events.add((event as Map<*, *>)["event"]) }
            override fun error(code: String?, message: String?, details: Any?) { events.add(code) }
            override fun endOfStream() { events.add("end") }
        })
        // The list is live: events that idle delivers later are appended to the list the test
        // already holds.
        return events
    }

    /** Creates a view as Dart does and gathers what it invokes on its channel. */
    private fun createView(type: String, id: Int, placementId: String): List<Pair<String, Any?>> {
        val calls = mutableListOf<Pair<String, Any?>>()
        // Registered before createView so that the initializing call made during creation is
        // caught; the channel is type_id, as in mob_banner_view_1.
        messenger.setDartHandler("${type}_$id") { call, _ -> calls.add(call.method to call.arguments) }
        registry.createView(type, activity, id, mapOf("id" to placementId))
        // Delivers the queued ad callbacks, so onRendered and onShow are already in the list when
        // it is returned.
        idle()
        return calls
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms until the condition holds or 5000 ms pass, then asserts once more, so
        // a report that never comes fails the test instead of hanging it.
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    /** The backend's line of this kind; it must hold each of fields. */
    private fun received(kind: String, vararg fields: String): String {
        // received is filled from server threads. A line reads like banner_loaded
        // placementId=banner1, and the space after kind keeps error from matching a longer kind.
        awaitTrue { backend.received.any { it.startsWith("$kind ") && fields.all(it::contains) } }
        return backend.received.first { it.startsWith("$kind ") && fields.all(it::contains) }
    }

    @Test
    fun aLoadBeforeInitSdkFailsThenInitSdkSplitsIdAndKey() {
        // A load before initSdk still returns an id, and its channel gets onError, then end, once
        // idle delivers them.
        val events = listen("rewardAdEvent_${call("loadRewardAd", "reward1")}")
        idle()
        assertEquals(listOf("onError", "end"), events)

        initSdk()
        assertEquals("app1", ATSDK.getAppId())
        assertEquals("key1", ATSDK.getAppKey())
    }

    @Test
    fun interstitialShowsThenDismissesAndKeepsShowCountAndSettings() {
        initSdk()
        val first = call("loadInterstitialAd", "interstitial1") as Int
        // Each load returns the next id, so the second is first + 1; only the first one's channel
        // is listened to.
        assertEquals(first + 1, call("loadInterstitialAd", "interstitial1"))
        val events = listen("insertAdEvent_$first")
        idle()
        assertEquals(listOf("onShow", "onDismiss", "end"), events)
        received("interstitial_loaded", "placementId=interstitial1")

        val prefs = activity.getSharedPreferences("gap", Context.MODE_PRIVATE)
        assertEquals(3, prefs.getInt(ApiConfig.showCountKey, 0))
        // fetchSettings commits on a worker thread, so the test waits for the key. Once the key is
        // there, the show limit was written in the same commit.
        awaitTrue { prefs.contains(ApiConfig.nextFetchTimeKey) }
        assertEquals(3, prefs.getInt(ApiConfig.showLimitKey, 0))
        // The backend sets nextFetchTime to its current time plus the configured fetchInterval, so
        // the value lies ahead of now.
        assertTrue(prefs.getLong(ApiConfig.nextFetchTimeKey, 0) > System.currentTimeMillis())

        // The third load counts 4, over the fetched limit of 3, so it is not shown.
        val capped = listen("insertAdEvent_${call("loadInterstitialAd", "interstitial1")}")
        idle()
        assertEquals(4, prefs.getInt(ApiConfig.showCountKey, 0))
        // Even after idle, the capped ad's channel gets nothing, not even end.
        assertEquals(emptyList<Any>(), capped)
    }

    @Test
    fun rewardIsShownRewardedAndTakesTheRemoteConfig() {
        initSdk()
        val events = listen("rewardAdEvent_${call("loadRewardAd", "reward1")}")
        idle()
        assertEquals(listOf("onShow", "onReward", "onDismiss", "end"), events)
        received("reward_loaded", "placementId=reward1")
        received("reward_play_start", "placementId=reward1")
        // The reward config is fetched in the background, so the test waits until auto1 is among
        // ATInterstitialAutoAd's placement ids before reading RemoteConfig.
        awaitTrue { "auto1" in ATInterstitialAutoAd.placementIds }
        assertEquals(listOf(1, 2, "auto1"), listOf(RemoteConfig.initFlag, RemoteConfig.rewardWay, RemoteConfig.rewardPid))
    }

    @Test
    fun bannerRendersAtItsSizeInDpAndShows() {
        initSdk()
        val calls = createView("mob_banner_view", 1, "banner1")
        assertEquals(listOf("initializing", "onRendered", "onShow"), calls.map { it.first })
        // calls[1] is the onRendered invocation, whose argument is the size map in dp.
        val size = calls[1].second as Map<*, *>
        val density = activity.resources.displayMetrics.density
        assertEquals(activity.resources.displayMetrics.widthPixels / density.toDouble(), size["width"])
        // Width must be about 6.4 times height, within 0.1, as for 320 by 50 dp.
        assertEquals(6.4, size["width"] as Double / size["height"] as Double, 0.1)
        received("banner_loaded", "placementId=banner1")
        received("banner_shown", "placementId=banner1")
    }

    @Test
    fun feedRendersAndShowsOrDismissesAndReportsAFailedLoad() {
        initSdk()
        val calls = createView("mob_feed_view", 2, "native1")
        assertEquals(listOf("initializing", "onRendered", "onShow"), calls.map { it.first })
        assertTrue((calls[1].second as Map<*, *>)["height"] as Double > 0.0)
        received("native_loaded", "placementId=native1")
        received("native_impression", "placementId=native1")

        // Loading under an empty placement id fails, so the feed view sends onDismiss, not
        // onError. The error report carries appid app1 from initSdk.
        assertEquals(listOf("initializing", "onDismiss"), createView("mob_feed_view", 3, "").map { it.first })
        received("error", "type=3", "errorMethod=onNativeError", "appid=app1")
    }

    @Test
    fun splashShowsOrFailsWithAReport() {
        initSdk()
        // Whole pairs are compared, so every splash invocation must carry a null argument.
        assertEquals(listOf("initializing" to null, "onRendered" to null, "onShow" to null), createView("mob_splash_view", 4, "splash1"))
        received("splash_shown", "placementId=splash1")

        assertEquals(listOf("initializing", "onError"), createView("mob_splash_view", 5, "").map { it.first })
        // The report names splash1, the value of PlacementIds.splashId, not the id the failing
        // view was built with.
        received("error", "type=1", "errorMethod=onSplashAdError", "placementId=splash1")
    }

    @Test
    fun listenersReportErrorsByType() {
        initSdk()
        UserInfo.userId = "user1"
        // Set before the failure is reported; with options null, the report must hold no options
        // field.
        UserInfo.options = null
        // Only the callback invoked directly is under test; the overrides are empty.
        object : RewardVideoListener() {
            override fun onRewardedVideoAdFailed(adError: AdError?) {}
            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {}
            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {}
            override fun onReward(adInfo: ATAdInfo?) {}
        }.onRewardedVideoAdPlayFailed(AdError("play failed"), ATAdInfo())
        assertFalse(received("error", "type=4", "userId=user1", "placementId=reward1").contains("options="))

        object : InterstitialAdListener(InterstitialAd(activity, "interstitial1"), activity) {
            override fun onInterstitialAdLoadFail(adError: AdError?) {}
            override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {}
            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {}
            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {}
        }.onInterstitialAdVideoError(AdError("video failed"))
        // A video error is reported under errorMethod onInterstitialAdLoadFail, with the message
        // AdError: video failed.
        received("error", "type=2", "errorMethod=onInterstitialAdLoadFail", "message=AdError: video failed")

        object : BannerAdListener() {
            override fun onBannerFailed(adError: AdError?) {}
            override fun onBannerClicked(adInfo: ATAdInfo?) {}
            override fun onBannerClose(adInfo: ATAdInfo?) {}
        }.onBannerAutoRefreshFail(AdError("refresh failed"))
        // A banner auto-refresh failure reports type 5 under PlacementIds.bannerId, though no
        // banner was loaded.
        received("error", "type=5", "errorMethod=onAdAutoRefreshFail", "placementId=banner1")
    }
}
