/*
 * Installs a package record with known certificate bytes and source dir, then attaches
 * PkgInfoPlugin to a fresh messenger. It calls three methods on the pkg_info channel through one
 * Result, which records each success value, error code or notImplemented marker in call order.
 */
package shmy.tech.pkg_info

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PkgInfoPluginTest {
    @Test
    fun answersSigningHashAndSourceDirOrNotImplemented() {
        val app = RuntimeEnvironment.getApplication()
        val certificate = byteArrayOf(0x30, 0x0a, -1, 0x7f)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName; sourceDir = "/data/app/base.apk" }
            signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(certificate))) }
        })
        val messenger = BinaryMessenger()
        PkgInfoPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, messenger, PlatformViewRegistry()))

        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(code: String?, message: String?, details: Any?) { answers.add(code) }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        // Answers line up with this order only if each reply arrives before invokeMethod returns:
        // index 0 is getPkgInfo, 1 is getSourceDir and 2 is getVersion.
        for (method in listOf("getPkgInfo", "getSourceDir", "getVersion")) messenger.invokeMethod("pkg_info", method, null, result)

        // Formatter treats a negative Byte as unsigned for %x, so each of SHA-1's 20 bytes prints
        // as two digits, -1 as ff, giving 40 characters.
        val sha1 = MessageDigest.getInstance("SHA-1").digest(certificate).joinToString("") { "%02x".format(it) }
        assertEquals(mapOf("size" to 0, "sum" to "", "swi" to sha1, "app_id" to ""), answers[0])
        assertEquals(listOf("/data/app/base.apk", "notImplemented"), answers.drop(1))
    }
}
