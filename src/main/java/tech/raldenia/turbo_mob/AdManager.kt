/*
 * Creates ad views and drives interstitial and rewarded ads for Flutter. Each load bumps a counter
 * for its ad type, opens an EventChannel named after that number, returns the number to Dart and
 * then loads the ad. The stream handler and the ad listener share one mutable sink holder, so ad
 * callbacks reach Dart only while a listener is subscribed. Events are maps with an "event" key,
 * and a close or a failure ends the stream. initSdk must run first, and AppContext.activity must
 * already be set.
 */
package tech.raldenia.turbo_mob

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeAdView
import com.evlavio.main.AppInfo
import com.evlavio.main.ads.InterstitialAd
import com.evlavio.main.ads.RewardVideoAd
import com.evlavio.main.ads.RewardVideoListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

@SuppressLint("StaticFieldLeak")
object AdManager {
    /**
     * Both counters start at -1 so that the first load of each kind is numbered 0.
     */
    private var interstitialCount = -1
    private var rewardCount = -1
    val instance: AdManager get() = this

    /**
     * Both factories use the application context with wrap-content sizing, so the size is left to
     * the ad content.
     */
    fun createNativeAdView(): ATNativeAdView {
        val layoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val nativeAdView = ATNativeAdView(AppContext.context)
        nativeAdView.layoutParams = layoutParam
        return nativeAdView
    }

    fun createContainer(): FrameLayout {
        val layoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val container = FrameLayout(AppContext.context)
        container.layoutParams = layoutParam
        return container
    }


    // appId holds the SDK app id and app key separated by "-"
    fun initSdk(
        appId: String,
        result: MethodChannel.Result
    ) {
        // For "abc-xyz", ids is ["abc", "xyz"]; a string without "-" has no ids[1] and throws
        // here, before result is answered.
        val ids = appId.split("-")
        ATSDK.init(AppContext.context, ids[0], ids[1])
        AppInfo.getInstance().init(AppContext.context, ids[0])
        result.success(true)
    }


    fun loadInterstitialAd(
        adCode: String,
        binaryMessenger: BinaryMessenger,
        result: MethodChannel.Result
    ) {
        // A second call gives 1 and the channel "insertAdEvent_1"; Dart must listen on the name
        // built from the returned number.
        interstitialCount++
        val interstitialEventChannel = EventChannel(binaryMessenger, "insertAdEvent_$interstitialCount")

        // Holds null until Dart subscribes; events fired before that are dropped by the null-safe
        // calls in the listeners.
        val eventSink: Ref.ObjectRef<EventSink?> = Ref.ObjectRef()

        interstitialEventChannel.setStreamHandler(InterstitialSinkHandler(eventSink))

        // Answered before loading starts, so Dart can subscribe while the load runs.
        result.success(interstitialCount)
        val interstitialAd = InterstitialAd(AppContext.activity, adCode)
        interstitialAd.setAdListener(InterstitialAdListener(interstitialAd, eventSink, AppContext.activity))
        interstitialAd.load()
    }


    fun loadRewardAd(
        adCode: String,
        binaryMessenger: BinaryMessenger,
        result: MethodChannel.Result
    ) {
        rewardCount++
        val rewardAdEventChannel = EventChannel(binaryMessenger, "rewardAdEvent_$rewardCount")

        val eventSink: Ref.ObjectRef<EventSink?> = Ref.ObjectRef()

        rewardAdEventChannel.setStreamHandler(RewardSinkHandler(eventSink))

        result.success(rewardCount)

        val rewardAd = RewardVideoAd(AppContext.activity, adCode)
        rewardAd.setAdListener(RewardAdListener(rewardAd, eventSink))
        rewardAd.load()
    }


    private class InterstitialSinkHandler(
        private val ref: Ref.ObjectRef<EventSink?>
    ) : StreamHandler {

        override fun onListen(arguments: Any?, events: EventSink?) {
            // Stores the sink so that the paired listener can emit events; onCancel clears it
            // again.
            ref.element = events
        }

        override fun onCancel(arguments: Any?) {
            ref.element = null
        }
    }


    /**
     * Forwards interstitial callbacks as event maps; close and load failure are terminal and end
     * the stream after sending their event.
     */
    private class InterstitialAdListener(
        interstitialAd: InterstitialAd,
        private val ref: Ref.ObjectRef<EventSink?>,
        activity: Activity
    ) : com.evlavio.main.ads.InterstitialAdListener(interstitialAd, activity) {
        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            ref.element?.success(mapOf("event" to "onDismiss"))
            ref.element?.endOfStream()
        }

        override fun onInterstitialAdLoadFail(adError: AdError?) {
            ref.element?.success(mapOf("event" to "onError"))
            ref.element?.endOfStream()
        }

        override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
            ref.element?.success(mapOf("event" to "onClick"))
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            ref.element?.success(mapOf("event" to "onShow"))
        }
    }


    private class RewardSinkHandler(
        private val ref: Ref.ObjectRef<EventSink?>
    ) :
        StreamHandler {

        override fun onListen(arguments: Any?, events: EventSink?) {
            ref.element = events
        }

        override fun onCancel(arguments: Any?) {
            ref.element = null
        }
    }

    private class RewardAdListener(
        private val ad: RewardVideoAd,
        private val ref: Ref.ObjectRef<EventSink?>

    ) : RewardVideoListener() {
        // Shows the ad as soon as it is ready
        override fun notifyReady(placementId: String?) {
            // onShow is sent just before show and only when isAdReady is true; otherwise this
            // callback sends nothing.
            if (ad.isAdReady) {
                ref.element?.success(mapOf("event" to "onShow"))
                ad.show(AppContext.activity)
            }
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            ref.element?.success(mapOf("event" to "onClick"))
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            ref.element?.success(mapOf("event" to "onDismiss"))
            ref.element?.endOfStream()
        }

        override fun onRewardedVideoAdFailed(error: AdError?) {
            // Failure is terminal like close, so Dart receives onError and then the end of the
            // stream.
            Log.d("AdLoadFail", error.toString())
            ref.element?.success(mapOf("event" to "onError"))
            ref.element?.endOfStream()

        }

        override fun onReward(adInfo: ATAdInfo?) {
            // onReward leaves the stream open; it is the close callback that ends it.
            ref.element?.success(mapOf("event" to "onReward"))
        }
    }
}
