/*
 * Shows a banner ad inside a Flutter platform view and reports its lifecycle to Dart over a method
 * channel private to the view. The constructor sizes an MKBannerView to the screen, wires its
 * listener and starts loading, and the banner joins the container only after it loads. dispose
 * nulls the channel, so later SDK callbacks send nothing.
 */
package tech.raldenia.turbo_mob.view

import android.view.View
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.evlavio.main.ads.BannerAdListener
import com.evlavio.main.ads.MKBannerView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import tech.raldenia.turbo_mob.AdManager
import tech.raldenia.turbo_mob.AppContext

class BannerPlatformView(messenger: BinaryMessenger, viewId: Int, args: Map<String, Any>?) :
    PlatformView {

    private val container: FrameLayout = AdManager.instance.createContainer()
    /**
     * Dart must listen on mob_banner_view_<viewId>; the field is nullable so dispose can cut it
     * off.
     */
    private var channel: MethodChannel? = MethodChannel(messenger, "mob_banner_view_$viewId")

    init {
        channel?.invokeMethod("initializing", null)

        // A null args map or a missing or non-String id throws here, before any ad is created.
        val placementId = args!!["id"] as String

        AppContext.helper.apply {
            MKBannerView(activity).apply {
                setPlacementId(placementId)

                // For example, a width of 1080 pixels gives 1080 / 6.4 = 168.75, which toInt
                // truncates to a height of 168.
                val screenWidth = activity.resources.displayMetrics.widthPixels
                // banner height follows a 6.4:1 width-to-height ratio
                val bannerHeight = (screenWidth / 6.4f).toInt()

                setLocalExtra(
                    hashMapOf(
                        "key_width" to screenWidth,
                        "key_height" to bannerHeight
                    )
                )

                layoutParams = FrameLayout.LayoutParams(screenWidth, bannerHeight)

                setBannerAdListener(
                    object : BannerAdListener() {
                        override fun handleLoaded(placementId: String?) {
                            // Attaching only on load keeps the container empty until the banner is
                            // ready.
                            container.addView(this@apply)
                            val size = measureView(container)
                            channel?.invokeMethod(
                                "onRendered",
                                mapOf("width" to size.width, "height" to size.height)
                            )

                            channel?.invokeMethod("onShow", null)
                        }

                        override fun onBannerClicked(entity: ATAdInfo?) {
                            channel?.invokeMethod("onClick", null)
                        }

                        override fun onBannerClose(entity: ATAdInfo?) {
                            channel?.invokeMethod("onDismiss", null)
                        }

                        // Failure is reported as onDismiss, the same event as a close.
                        override fun onBannerFailed(entity: AdError?) {
                            channel?.invokeMethod("onDismiss", null)
                        }
                    }
                )

                loadAd()
            }
        }
    }

    override fun getView(): View {
        AppContext.helper.measureView(container).also {
            // A measured height of 0.0 sends nothing, and a nonzero height re-sends onRendered on
            // each getView call.
            if (it.height != 0.0) {
                channel?.invokeMethod("onRendered", mapOf("width" to it.width, "height" to it.height))
            }
        }

        return container
    }

    override fun dispose() {
        channel = null
        container.removeAllViews()
    }
}
