/*
 * Dims a view group by adding a black drawable of the given opacity to its overlay, and clears
 * every overlay drawable.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

fun dimParent(parent: ViewGroup, alpha: Float) {
    val shadow = ColorDrawable(Color.BLACK)
    shadow.setBounds(0, 0, parent.width, parent.height)
    // Example: alpha 0.5 gives 127.
    shadow.alpha = (255 * (alpha)).toInt()
    parent.overlay.add(shadow)
}

fun clearDim(parent: ViewGroup) {
    parent.overlay.clear()
}
