/*
 * Asks the Tuya activator for a device-activation token for the home id held in DeviceConfigCache
 * and passes the result to the optional callbacks. A null or empty token is dropped, so neither
 * callback fires in that case.
 */
package unnamed

import android.content.Context
import com.tuya.sdk.config.presenter.TuyaActivator
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken

class ActivatorTokenModel(ctx: Context) : BaseModel(ctx) {
    public fun fetchActivatorToken(
        successCallback: ((String?) -> Unit)?,
        failureCallback: ((String?) -> Unit)?
    ) {
        TuyaActivator.getInstance().getActivatorToken(DeviceConfigCache.getHomeId(), object : ITuyaActivatorGetToken {
            override fun onSuccess(token: String?) {
                if (!token.isNullOrEmpty()) {
                    successCallback?.invoke(token)
                }
            }

            // Only the message is passed on; the failure code is discarded.
            override fun onFailure(code: String?, msg: String?) {
                failureCallback?.invoke(msg)
            }
        })
    }

    override fun onDestroy() {
    }
}
