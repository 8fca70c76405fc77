/*
 * Builds a ViewPager adapter with one reset-step fragment per LinkModeStepBean, all created
 * eagerly in init. Each fragment gets its step, its first and last flags, the video URL and the
 * link mode as arguments. Pages are served from a SparseArray keyed by position, and getFragments
 * exposes the same instances in order.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.util.SparseArray

import com.tuya.smart.deviceconfig.base.bean.LinkModeStepBean

const val EXTRA_VIDEO_URL = "video_url"
const val EXTRA_LINK_MODE = "link_mode"

class FragmentAdapter(fm: FragmentManager, private val models: List<LinkModeStepBean>, private val videoUrl: String, private val linkMode: Int) : BasePagerAdapter2(fm) {
    private val fragments = mutableListOf<ResetDeviceStepFragment>()
    private val fragmentMap: SparseArray<ResetDeviceStepFragment>

    init {
        val map = SparseArray<ResetDeviceStepFragment>()
        for (i in 0 until models.size) {
            val resetDeviceStepFragment = ResetDeviceStepFragment()
            val bundle = Bundle()
            bundle.putSerializable("model", models[i])
            // With three models, position 0 is first and 2 is last; with one model, both flags are
            // true.
            bundle.putBoolean("isFirst", i == 0)
            bundle.putBoolean("isLast", i == models.size - 1)
            bundle.putString(EXTRA_VIDEO_URL, videoUrl)
            bundle.putInt(EXTRA_LINK_MODE, linkMode)
            resetDeviceStepFragment.arguments = bundle
            map.put(i, resetDeviceStepFragment)
            fragments.add(resetDeviceStepFragment)
        }
        fragmentMap = map
    }

    override fun getItem(position: Int): Fragment {
        // Returns the prebuilt fragment rather than a new one, so position must lie in 0 until
        // models.size.
        return fragmentMap[position]
    }

    override fun getCount(): Int {
        return models.size
    }

    fun getFragments(): List<ResetDeviceStepFragment> {
        return fragments
    }
}
