/*
 * Obtains a pairing token for the current home and the router help link from the common config
 * service, and hands each result to optional callbacks. Both calls are asynchronous, and some
 * outcomes invoke neither callback.
 */
package unnamed

import com.tuya.sdk.config.presenter.TuyaActivator
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken

class ActivatorTokenProvider {

    // current home id, looked up once from the family service
    private val familyId: Long by lazy {
        val service = ServiceLocator2.getInstance().getService<AbsFamilyService>(AbsFamilyService::class.java.name)
        (service as AbsFamilyService).getCurrentHomeId()
    }

    fun fetchToken(
        success: ((String) -> Unit)?,
        failure: ((String?) -> Unit)?,
    ) {
        TuyaActivator.getInstance().getActivatorToken(
            familyId,
            object : ITuyaActivatorGetToken {
                override fun onSuccess(token: String?) {
                    // A null or empty token calls neither success nor failure.
                    if (!token.isNullOrEmpty()) success?.invoke(token)
                }

                override fun onFailure(code: String?, error: String?) {
                    // Only the message is forwarded; the code is dropped.
                    failure?.invoke(error)
                }
            },
        )
    }

    fun fetchCommonConfig(callback: ((String) -> Unit)?) {
        TuyaHomeSdk.getUserInstance().getCommonServices(object : ICommonConfigCallback {
            override fun onSuccess(result: CommonConfigBean?) {
                if (result == null) return
                callback?.invoke(result.router_help)
            }

            // An error, like a null result, leaves the callback uncalled.
            override fun onError(code: String, error: String) {}
        })
    }
}
