/*
 * Widens the float width and height to Double once, at construction.
 */
package tech.raldenia.turbo_mob

/**
 * A view's size in dp, as AppContext.measureView gives it.
 */
class AdSize(width: Float, height: Float) {
    val width: Double = width.toDouble()
    val height: Double = height.toDouble()
}
