/*
 * Presenter for the Wi-Fi choice screen. It fetches a pairing token for the view and opens the
 * router help link from the common config as a web scheme.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.contract.BaseWorkWifiChooseContract

class WorkWifiChoosePresenter(
    val context: Context,
    val view: BaseWorkWifiChooseContract.View,
) : BasePresenter(), BaseWorkWifiChooseContract.Presenter {

    private val helper by lazy { ActivatorTokenProvider() }

    override fun openRouterHelp() {
        helper.fetchCommonConfig { url ->
            if (!TextUtils.isEmpty(url)) {
                val bundle = Bundle().apply {
                    putString("Uri", url)
                    putString("transition_type", "bottom_to_top")
                    putString("Title", ActivityHelper.getString(R.string.feedback_faq, context))
                    putInt("leftMenuId", R.string.complete_submit)
                    putBoolean("enableLeftArea", false)
                }
                SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "tuyaweb", bundle))
            }
        }
    }

    override fun getActivatorToken() {
        helper.fetchToken(
            success = { token -> view.onTokenGot(token) },
            failure = { error -> view.onTokenError(error) },
        )
    }

    companion object
}
