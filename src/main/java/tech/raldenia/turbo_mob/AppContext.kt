/*
 * Holds the current Activity in a companion object and derives the application context and screen
 * metrics from it, which measureView uses to turn a view's measured size into density-independent
 * units.
 */
package tech.raldenia.turbo_mob

import android.app.Activity
import android.content.Context
import android.view.View

class AppContext {
    companion object {
        /**
         * Set by MobPlugin when an activity attaches; reading context or any metric before that
         * throws.
         */
        lateinit var activity: Activity

        val helper: Companion get() = this

        val context: Context
            get() = activity.applicationContext


        private val density: Float
            get() = context.resources.displayMetrics.density

        private val screenHeight: Int
            get() = context.resources.displayMetrics.heightPixels

        private val screenWidth: Int
            get() = context.resources.displayMetrics.widthPixels


        fun measureView(view: View): AdSize {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED lets the view take its natural size, with the screen size passed only as
            // a hint. Pixels divided by density give dp, so 540 px at density 2.0 is 270.
            view.measure(widthMeasureSpec, heightMeasureSpec)
            val density = density
            // Size in dp
            return AdSize(view.measuredWidth / density, view.measuredHeight / density)
        }
    }
}
