/*
 * Finishes an image swap: after the fade-out, it loads the new image and fades it in from 25 px
 * below.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tuya.smart.deviceconfig.wifi.view.ProgressImage

class ImageSwapListener(private val image:ProgressImage, private val imageResId:Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        image.translationY = 25f
        // Clearing the shared animator's listener stops the rise's end from running this swap
        // again.
        image.animate().setListener(null)
        val animator = image.animate()
        image.setImageAndStart(imageResId)
        animator.setDuration(250)
        animator.translationY(0f)
        animator.alpha(1f)
        animator.start()
    }
}
