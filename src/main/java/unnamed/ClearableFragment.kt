/*
 * Fragment that ends configuration by calling finishActivity.
 */
package unnamed

class ClearableFragment : BaseFragment3() {

    override fun finishConfig() {
        finishActivity()
    }
}
