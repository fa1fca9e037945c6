/*
 * Drives both plugins end to end in one Robolectric run. It edits the package manager's record of
 * the app, attaches both plugins to one shared messenger and view registry, and sets the placement
 * ids. It then calls initSdk, loads two ads and listens on their event channels, creates the three
 * ad views and queries pkg_info. Everything is printed and nothing is asserted, and the ad
 * callbacks wait on the main looper until the final idle.
 */
package example

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import com.evlavio.main.PlacementIds
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shmy.tech.pkg_info.PkgInfoPlugin
import tech.raldenia.turbo_mob.MobPlugin

/**
 * The host example: plays the Flutter engine's and Dart's part for both plugins, with Android under
 * Robolectric and the backend stand-in at ApiConfig's default address, and prints the traffic.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val messenger = BinaryMessenger()

    /**
     * Returns the value given to success only if the messenger calls back before invokeMethod
     * returns. A later reply, an error or notImplemented leaves it null, so the event channel
     * names built from load results depend on replies that arrive synchronously.
     */
    private fun call(channel: String, method: String, argument: Any?): Any? {
        var answer: Any? = null
        messenger.invokeMethod(channel, method, argument, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result; println("$channel $method -> $result") }
            override fun error(code: String?, message: String?, details: Any?) = println("$channel $method -> error $code $message")
            override fun notImplemented() = println("$channel $method -> not implemented")
        })
        return answer
    }

    private fun listen(channel: String) = messenger.listen(channel, null, object : EventChannel.EventSink {
        override fun success(event: Any?) = println("$channel event $event")
        override fun error(code: String?, message: String?, details: Any?) = println("$channel error $code $message")
        override fun endOfStream() = println("$channel end of stream")
    })

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Android's part: the installed APK's path and signing certificate, which pkg_info reads.
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        packageInfo.applicationInfo.sourceDir = "/data/app/${activity.packageName}/base.apk"
        // One certificate built from a hex string; getPkgInfo hashes it with SHA-1 into its swi
        // entry, as PkgInfoPluginTest checks.
        packageInfo.signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("308201a2"))) }
        // Reinstalling the edited record is what makes later package manager queries, the plugin's
        // included, see the new path and signature.
        shadowOf(activity.packageManager).installPackage(packageInfo)

        // As a generated plugin registrant would: engine, then activity.
        val registry = PlatformViewRegistry()
        // Both plugins share this binding, so mob_method and pkg_info sit on the one messenger
        // that call and listen use.
        val binding = FlutterPlugin.FlutterPluginBinding(activity.applicationContext, messenger, registry)
        val mobPlugin = MobPlugin()
        mobPlugin.onAttachedToEngine(binding)
        mobPlugin.onAttachedToActivity(ActivityPluginBinding(activity))
        PkgInfoPlugin().onAttachedToEngine(binding)

        // As the embedding app would; settings1 and reward1 are in stubs/backend/data.properties.
        PlacementIds.bannerId = "banner1"
        PlacementIds.interstitialId = "interstitial1"
        PlacementIds.nativeId = "native1"
        PlacementIds.rewardId = "reward1"
        PlacementIds.splashId = "splash1"
        PlacementIds.settingsId = "settings1"

        call("mob_method", "initSdk", "app1-key1")
        // The load returns an id that names the event channel, so id 1 gives insertAdEvent_1.
        // Listening after the load misses nothing, because the ad callbacks are posted to the main
        // looper, which runs only at the idle below.
        listen("insertAdEvent_${call("mob_method", "loadInterstitialAd", PlacementIds.interstitialId)}")
        listen("rewardAdEvent_${call("mob_method", "loadRewardAd", PlacementIds.rewardId)}")
        val views = listOf("mob_banner_view" to PlacementIds.bannerId, "mob_feed_view" to PlacementIds.nativeId,
            "mob_splash_view" to PlacementIds.splashId)
        // withIndex numbers the views 0, 1 and 2, which gives channels mob_banner_view_0,
        // mob_feed_view_1 and mob_splash_view_2.
        for ((viewId, view) in views.withIndex()) {
            val channel = "${view.first}_$viewId"
            // The handler goes in before createView, so the invocation the view makes while it is
            // created is printed too.
            messenger.setDartHandler(channel) { call, _ -> println("$channel invoked ${call.method} ${call.arguments}") }
            registry.createView(view.first, activity, viewId, mapOf("id" to view.second))
        }
        call("pkg_info", "getPkgInfo", null)
        call("pkg_info", "getSourceDir", null)

        // Runs the callbacks queued on the main looper, which is when ad results, events and view
        // invocations actually print.
        shadowOf(Looper.getMainLooper()).idle()
        // The events and reports go out on background threads.
        Thread.sleep(2000)
    }
}
