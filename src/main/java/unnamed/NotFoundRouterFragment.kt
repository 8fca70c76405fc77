/*
 * Shows the failure page for a device that could not find the router, with close, help and retry
 * actions. Help fetches the common service config from the Tuya home SDK behind a full-page
 * loading dialog, then opens its network_failure URL in the in-app browser. Retry depends on the
 * cached room-check flag: it either posts ActivityCloseEvent and opens the full configuration
 * screen, or reopens Wi-Fi selection. Either way the host activity then finishes. The fragment
 * keeps its own view-lookup cache with the same rules as its parent's.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.TuyaSdk
import com.tuyasmart.stencil.base.activity.BrowserActivity

class NotFoundRouterFragment : CachedViewFragment() {
    override fun getLayoutId(): Int {
        return R.layout.config_fragment_bluetooth_failure_with_not_found_router
    }

    override fun setupListeners() {
        (findViewById(R.id.tvClose) as TextView).setOnClickListener {
            activity?.finish()
        }
        (findViewById(R.id.tvRouterSetting) as TextView).setOnClickListener {
            loadHelpUrl()
        }
        (findViewById(R.id.tvRetry) as TextView).setOnClickListener {
            if (DeviceConfigCache.isRoomCheckPending()) {
                activity?.let {
                    // Posted before the new screen starts, so subscribed screens such as
                    // BaseDiscoverListActivity finish themselves.
                    TuyaSdk.getEventBus().post(ActivityCloseEvent())
                    when (it) {
                        is Activity -> {
                            it.startActivity(Intent(it, ConfigAllDMSActivity::class.java))
                        }
                        else -> {
                            it.startActivity(Intent(it, ConfigAllDMSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                }
            } else {
                WorkWifiChooseActivity.start(context)
            }
            // Runs after both branches. If the fragment has already detached, activity is null and
            // nothing is finished.
            activity?.finish()
        }
    }

    private fun loadHelpUrl() {
        // Both callbacks dismiss the dialog, so it is cleared whether getCommonServices succeeds
        // or fails.
        LoadingDialogHelper.showFullPageLoading(activity)
        TuyaHomeSdk.getUserInstance().getCommonServices(object : ICommonConfigCallback {
            override fun onSuccess(configBean: CommonConfigBean) {
                LoadingDialogHelper.dismissFullPageLoading()
                openBrowser(configBean.network_failure)
            }

            override fun onError(code: String, error: String) {
                LoadingDialogHelper.dismissFullPageLoading()
                ToastUtil2.showShortToast(activity, error)
            }

        })
    }

    private fun openBrowser(helpUrl: String) {
        // If the fragment has detached by the time the config arrives, no browser is opened.
        activity?.let {
            Intent(it, BrowserActivity::class.java).apply {
                // The browser page is set up through string-keyed extras: no login, refresh and
                // toolbar on, the help title, and the URL under Uri.
                putExtra("Login", false)
                putExtra("Refresh", true)
                putExtra("Toolbar", true)
                putExtra("Title", getString(R.string.ty_ez_help))
                putExtra("Uri", helpUrl)
                it.startActivity(this)
            }
        }
    }

    companion object Factory {
        /**
         * The error code is stored under Router_help, the same key
         * OtherFailureFragment.bindErrorInfo reads from its arguments.
         */
        fun createFragment(errorCode: WifiErrorCode): CachedViewFragment {
            val fragment = NotFoundRouterFragment()
            val args = Bundle()
            args.putSerializable("Router_help", errorCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every lookup made by this fragment goes through this map, and onDestroyView empties it.
     */
    private var cachedViews: HashMap<Int, View?>? = null

    override fun findViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var view: View? = cachedViews?.get(id)
        if (view == null) {
            // Before the view is created, lookups return null without caching.
            view = getView() ?: return null
            view = view.findViewById(id)
            cachedViews?.put(id, view)
        }
        return view
    }

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    /**
     * Clearing the map after the view is torn down stops a recreated layout from getting views
     * left over from the old one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
