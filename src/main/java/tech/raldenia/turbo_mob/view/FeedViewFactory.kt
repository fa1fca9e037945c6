/*
 * Builds one FeedPlatformView per Flutter view request, passing the shared messenger and the view
 * id that names its channel.
 */
package tech.raldenia.turbo_mob.view

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class FeedViewFactory(private val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // Unchecked cast; a null map makes FeedPlatformView throw.
        val params = args as Map<String, Any>?
        return FeedPlatformView(messenger, viewId, params)
    }

}
