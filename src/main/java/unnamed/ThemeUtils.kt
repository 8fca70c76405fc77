/*
 * Small helpers for the diagnosis screens: a drawable tint extension, a version-name lookup, and
 * three ways to hand a text report to the user, namely clipboard, an email chooser, or an explicit
 * share activity of a messaging app. Each sharing helper catches its expected failure and shows a
 * Toast instead of throwing.
 */
@file:JvmName("ThemeUtils")

package unnamed

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.annotation.ColorInt
import android.support.v4.graphics.drawable.DrawableCompat
import android.widget.Toast

import com.tuya.netdiagnosis.R

/**
 * Applies a single-color tint list and returns the receiver so calls can chain.
 */
fun Drawable.tint(@ColorInt color: Int): Drawable {
    DrawableCompat.setTintList(DrawableCompat.wrap(this), ColorStateList.valueOf(color))
    return this
}

/**
 * 获取app的版本号
 */
fun getVersionName(context: Context): String {
    // Unlike getVersionNameOrDefault, there is no catch here, so a failed package lookup
    // propagates to the caller.
    return context.applicationContext.packageManager
            .getPackageInfo(context.applicationContext.packageName, 0).versionName
}

fun copyToClipboard(context: Context, content: String) {
    val mClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager
    try {
        // The success toast shows only after the clip is set. Any Throwable shows its message
        // instead, or "error" when the message is null.
        mClipboard.primaryClip = ClipData.newPlainText("text", content)
        Toast.makeText(context, R.string.copy_2_clipboard, Toast.LENGTH_SHORT).show()
    } catch (e: Throwable) {
        Toast.makeText(context, e.message ?: "error", Toast.LENGTH_SHORT).show()
    }

}

fun sendEmail(context: Context, content: String, email: String?) {
    // SENDTO with a mailto: URI limits the handlers to email apps. A recipient is added only when
    // one is given.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    if (email != null) {
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    }
    intent.putExtra(Intent.EXTRA_CC, arrayOf(""))
    intent.putExtra(Intent.EXTRA_BCC, arrayOf(""))
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.network_diagnosis_log))
    intent.putExtra(Intent.EXTRA_TEXT, content)

    try {
        // The chooser lets the user pick a client. If no app handles the intent, a toast explains
        // why.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_email_client)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, context.getString(R.string.no_email_client),
                Toast.LENGTH_SHORT).show()
    }

}

/**
 * 分享到微信
 */
fun shareToWechat(context: Context, content: String) {
    val share = Intent()
    // The explicit component targets one app's share activity. If that app is missing,
    // startActivity throws ActivityNotFoundException, which is caught below.
    val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
    share.component = comp
    share.action = Intent.ACTION_SEND
    share.type = "image/*"
    share.putExtra(Intent.EXTRA_TEXT, content)
    try {
        context.startActivity(share)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, context.getString(R.string.no_wechat_client),
                Toast.LENGTH_SHORT).show()
    }

}
