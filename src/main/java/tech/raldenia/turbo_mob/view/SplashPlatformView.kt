/*
 * Loads a splash ad for a Flutter platform view and, once it has loaded, shows it into an empty
 * container, reporting events to Dart over a per-view channel. Unlike the banner and feed views,
 * onRendered carries no size, and a load failure sends onError rather than onDismiss.
 */
package tech.raldenia.turbo_mob.view

import android.view.View
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.evlavio.main.ads.AdErrorWrapper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import tech.raldenia.turbo_mob.AdManager
import tech.raldenia.turbo_mob.AppContext

class SplashPlatformView(messenger: BinaryMessenger, viewId: Int, args: Map<String, Any>?) :
    PlatformView {

    private val container: FrameLayout = AdManager.instance.createContainer()
    private var channel: MethodChannel? = MethodChannel(messenger, "mob_splash_view_$viewId")
    private var splashAd: ATSplashAd? = null

    init {
        channel?.invokeMethod("initializing", null)

        val placementId = args!!["id"] as String

        AppContext.helper.apply {
            splashAd = ATSplashAd(context, placementId, SplashAdListener())
            splashAd?.loadAd()
        }
    }

    override fun getView(): View {
        return container
    }

    override fun dispose() {
        channel = null
        container.removeAllViews()
    }

    /**
     * Declared with the same simple name as the SDK base class, so the base class is written fully
     * qualified.
     */
    inner class SplashAdListener : com.evlavio.main.ads.SplashAdListener() {

        override fun handleLoadError(mkError: AdErrorWrapper?, placementId: String?) {
            channel?.invokeMethod("onError", null)
        }

        override fun onAdLoaded(isTimeout: Boolean) {
            // Shows into container using the helper's activity, then tells Dart that it rendered
            // and is showing.
            splashAd?.show(AppContext.helper.activity, container)

            channel?.invokeMethod("onRendered", null)

            channel?.invokeMethod("onShow", null)
        }

        override fun onAdClick(entity: ATAdInfo?) {
            channel?.invokeMethod("onClick", null)
        }

        override fun onAdDismiss(entity: ATAdInfo?, splashAdExtra: ATSplashAdExtraInfo?) {
            // dispose nulls the channel, so a dismiss that arrives after disposal sends nothing.
            channel?.invokeMethod("onDismiss", null)
        }
    }
}
