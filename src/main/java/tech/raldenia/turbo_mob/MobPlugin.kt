/*
 * Flutter entry point that routes the "mob_method" channel to AdManager and registers the banner,
 * feed and splash platform view factories, each given the engine's messenger. The activity from
 * the ActivityAware callbacks is stored in AppContext, which AdManager and the views read, so ad
 * calls work only after an activity has attached.
 */
package tech.raldenia.turbo_mob

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import tech.raldenia.turbo_mob.view.BannerViewFactory
import tech.raldenia.turbo_mob.view.FeedViewFactory
import tech.raldenia.turbo_mob.view.SplashViewFactory

class MobPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var methodChannel: MethodChannel
    /**
     * Kept so that each ad load can open its own EventChannel on the same messenger.
     */
    private lateinit var binaryMessenger: BinaryMessenger

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val activity = binding.activity
        // This is a shared static, so the most recently attached activity replaces any earlier
        // one.
        AppContext.activity = activity
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        binaryMessenger = flutterPluginBinding.binaryMessenger
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "mob_method")
        methodChannel.setMethodCallHandler(this)
        // These view type ids must match the ones Dart uses when it creates the platform views.
        flutterPluginBinding.platformViewRegistry.registerViewFactory("mob_banner_view",
            BannerViewFactory(binaryMessenger)
        )
        flutterPluginBinding.platformViewRegistry.registerViewFactory("mob_feed_view",
            FeedViewFactory(binaryMessenger)
        )
        flutterPluginBinding.platformViewRegistry.registerViewFactory("mob_splash_view",
            SplashViewFactory(binaryMessenger)
        )
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // initSdk and the two loads go to AdManager with their single string argument; every other
        // method name answers true. Views go through the platform views registered above.
        when (call.method) {
            "initSdk" -> AdManager.initSdk(call.arguments as String, result)
            "loadInterstitialAd" -> AdManager.loadInterstitialAd(call.arguments as String, binaryMessenger, result)
            "loadRewardAd" -> AdManager.loadRewardAd(call.arguments as String, binaryMessenger, result)
            else -> result.success(true)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null)
    }

    /**
     * Leaves AppContext.activity pointing at the old activity until reattachment replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    /**
     * Runs the attach path again so that the recreated activity replaces the stored one.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    /**
     * AppContext.activity is not cleared here, so it keeps the detached activity.
     */
    override fun onDetachedFromActivity() {
    }
}
