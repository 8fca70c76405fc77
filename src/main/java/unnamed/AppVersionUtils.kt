/*
 * Both functions read this app's own package info from the package manager and never throw: a
 * failed lookup only prints the stack trace, leaving the name at "0" and the code at 0.
 */
@file:JvmName("AppVersionUtils")

package unnamed

import android.content.Context
import android.text.TextUtils

fun getVersionNameOrDefault(iContext: Context): String {
    var sVersionName = "0"
    try {
        val manager = iContext.packageManager
        val info = manager.getPackageInfo(iContext.packageName, 0)
        sVersionName = info.versionName
        // An empty version name is also reported as "0".
        if (TextUtils.isEmpty(sVersionName)) {
            sVersionName = "0"
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return sVersionName
}


fun getVersionCode(iContext: Context): Int {
    var sVersionCode = 0
    try {
        val manager = iContext.packageManager
        val info = manager.getPackageInfo(iContext.packageName, 0)
        sVersionCode = info.versionCode
    } catch (e: Exception) {
        // 方法调用异常仅统计，不做其他处理
        e.printStackTrace()
    }

    return sVersionCode
}
