package unnamed

import android.content.Context

// dp 转 px
fun Context.dpToPx(dp: Float): Int = DensityUtils2.dpToPx(this, dp)

fun Context.dpToPx(dp: Int): Int = DensityUtils2.dpToPx(this, dp.toFloat())
