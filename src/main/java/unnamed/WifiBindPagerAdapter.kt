/*
 * Two-page pager: page 0 shows configuration progress and any other position shows the
 * bind-success fragment, both built from the same bundle.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class WifiBindPagerAdapter(fragmentManager: FragmentManager, private val bundle: Bundle?) :
    BasePagerAdapter2(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ConfigProgressFragment.create(bundle)
        } else {
            BindDeviceSuccessFragment2.newInstance(bundle)
        }
    }

    override fun getCount(): Int = 2
}
