/*
 * Answers two calls on the "pkg_info" channel: "getPkgInfo" returns a map whose only computed
 * entry is a hex digest of the app's first signing certificate, and "getSourceDir" returns the
 * path of the installed APK. Both helpers query the context captured in onAttachedToEngine, so
 * calls work only after the engine has attached.
 */
package shmy.tech.pkg_info

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import androidx.annotation.RequiresApi
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * PkgInfoPlugin
 */
class PkgInfoPlugin : FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel: MethodChannel
  private lateinit var context: Context

  /**
   * "size", "sum" and "app_id" are fixed at 0 and empty strings; only "swi" is computed, and it is
   * empty whenever getSignatureHash finds no signer or catches one of its two exceptions.
   */
  private fun buildInfoMap(): Map<String, Any> {
    return mapOf(
      "size" to 0,
      "sum" to "",
      "swi" to getSignatureHash(),
      "app_id" to ""
    )
  }

  private fun getSignatureHash(): String {
    try {
      val pm = context.packageManager
      val packageName = context.packageName
      // From API 28 (P) the signers come from signingInfo, requested with
      // GET_SIGNING_CERTIFICATES; older releases read the signatures array, so the flag and the
      // field read must match in each branch.
      val packageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
          pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        }
      val signs : Array<Signature>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          packageInfo.signingInfo.apkContentsSigners
        } else {
          packageInfo.signatures
        }
      val md = MessageDigest.getInstance("SHA")
      if (signs!!.isNotEmpty()) {
        // Only the first signer is hashed; each digest byte becomes two lowercase hex digits, so
        // byte 10 gives "0a" and byte -1 gives "ff", and a 20-byte SHA-1 digest yields 40
        // characters.
        return md.digest(signs[0].toByteArray()).joinToString("") {
          "%02x".format(it)
        }
      }
    } catch (e: NoSuchAlgorithmException) {
      // do nothing
    } catch (e: PackageManager.NameNotFoundException) {
      // do nothing
    }
    // Reached on a missing algorithm, an unknown package name or an empty signer array.
    return ""
  }

  @RequiresApi(Build.VERSION_CODES.P)
  private fun getApkPath(): String {
    val pm = context.packageManager
    val packageInfo =
      pm.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
    // sourceDir is the file path of the base APK installed for this package.
    return packageInfo.applicationInfo.sourceDir
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pkg_info")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext
  }

  @RequiresApi(Build.VERSION_CODES.P)
  override fun onMethodCall(call: MethodCall, result: Result) {
    if ("getPkgInfo" == call.method) {
      result.success(buildInfoMap())
    } else if ("getSourceDir" == call.method) {
      result.success(getApkPath())
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
