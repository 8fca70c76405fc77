/*
 * Adapts ActivatorTokenModel to this callback shape, turning a null token into an empty string,
 * and forwards onDestroy to it.
 */
package unnamed

import android.content.Context
import com.tuya.smart.android.mvp.model.BaseModel

class TokenModel(ctx: Context) : BaseModel(ctx) {

    private val helper = ActivatorTokenModel(ctx)

    fun requestToken(onSuccess: ((String) -> Unit)?, onError: ((String?) -> Unit)?) {
        helper.fetchActivatorToken({ onSuccess?.invoke(it.orEmpty()) }, onError)
    }

    override fun onDestroy() {
        helper.onDestroy()
    }
}
