/*
 * Memoises view lookups by id. The first lookup for an id searches the fragment's root view and
 * stores the result, and onDestroyView empties the map so a recreated view is searched afresh.
 */
package unnamed

import android.view.View

abstract class CachedViewFragment : BaseFragment() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun setupListeners() {
        super.setupListeners()
    }

    // Looks up views by id once and keeps them until the view is destroyed
    override fun findViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(id)
        if (view == null) {
            // Before the root view exists, null is returned and nothing is stored.
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
