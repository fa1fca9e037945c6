/*
 * Shows a native feed ad inside a Flutter platform view and reports its lifecycle to Dart over a
 * per-view method channel. The constructor starts an ATNative request sized to the screen width.
 * On load, the ad is rendered into adView and an event listener is attached, and its impression
 * callback measures adView and sends onRendered and onShow. The inner listener classes reach
 * channel, atNative and adView directly.
 */
package tech.raldenia.turbo_mob.view

import android.view.View
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.evlavio.main.ads.AdErrorWrapper
import com.evlavio.main.ads.AdEvent
import com.evlavio.main.ads.NativeAdListener
import com.evlavio.main.ads.NativeNetworkListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import tech.raldenia.turbo_mob.AdManager
import tech.raldenia.turbo_mob.AppContext

class FeedPlatformView(messenger: BinaryMessenger, viewId: Int, args: Map<String, Any>?) :
    PlatformView {

    private val adView: ATNativeAdView = AdManager.instance.createNativeAdView()
    private var channel: MethodChannel? = MethodChannel(messenger, "mob_feed_view_$viewId")
    /**
     * Held so the load listener can reach the loaded ad; it is set once in init.
     */
    private var atNative: ATNative? = null

    init {
        channel?.invokeMethod("initializing", null)

        val placementId = args!!["id"] as String
        val nativeLoadListener = FeedLoadListener()

        AppContext.helper.apply {
            atNative = ATNative(context, placementId, nativeLoadListener)

            val screenWidth = activity.resources.displayMetrics.widthPixels
            // No height is computed here; the real height is read back from adView at impression.
            atNative?.setLocalExtra(
                hashMapOf(
                    "key_width" to screenWidth,
                    "key_height" to 0
                )
            )

            atNative?.makeAdRequest()
        }
    }

    override fun getView(): View {
        AppContext.helper.measureView(adView).also {
            if (it.height != 0.0) {
                channel?.invokeMethod("onRendered", mapOf("width" to it.width, "height" to it.height))
            }
        }

        return adView
    }

    override fun dispose() {
        channel = null
        adView.removeAllViews()
    }

    inner class FeedLoadListener : NativeNetworkListener() {

        override fun handleNativeLoaded(placementId: String?) {
            // Renders into adView first, then attaches the event listener that reports clicks and
            // impressions.
            atNative?.apply {
                nativeAd.apply {
                    renderAdContainer(adView, null)
                    setNativeEventListener(FeedNativeEventListener())
                }
            }
        }

        override fun handleLoadError(mkError: AdErrorWrapper, placementId: String) {
            // Load failure is reported as onDismiss.
            channel?.invokeMethod("onDismiss", null)
        }

        inner class FeedNativeEventListener : NativeAdListener() {

            override fun handleClick(event: AdEvent?) {
                channel?.invokeMethod("onClick", null)
            }

            override fun handleImpressed(event: AdEvent?) {
                // Measured at impression, once the rendered ad is in adView; a height of 0.0 sends
                // no size.
                AppContext.helper.measureView(adView).also {
                    if (it.height != 0.0) {
                        channel?.invokeMethod("onRendered", mapOf("width" to it.width, "height" to it.height))
                    }
                }

                channel?.invokeMethod("onShow", null)
            }
        }
    }
}
