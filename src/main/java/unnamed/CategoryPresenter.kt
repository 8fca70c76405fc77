/*
 * Shows a loading dialog, picks a capability code from the device's product, and asks the model to
 * load matching categories. The model shares this presenter's handler, so its results come back
 * through handleMessage. There, code 0 shows the cached categories and code 1 shows the error as a
 * toast, and both dismiss the dialog.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.Contract
import com.tuya.smart.home.sdk.TuyaHomeSdk

class CategoryPresenter(private val mContext: Context, private val mView: Contract.View) :
    BasePresenter(), Contract.Presenter {

    private val model = CategoryModel(mContext, mHandler)

    override fun queryDeviceCapability(id: String) {
        LoadingDialog2.show(mContext, R.string.loading)
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id)
        if (deviceBean != null) {
            // The category set to load depends on the product's capability
            deviceBean.productBean?.capability?.let {
                // Example: capability 4098 loads 4096, while any other value, such as 1, loads
                // 16384.
                when (it) {
                    4097, 4098, 4099 -> model.loadCategories(4096)
                    else -> model.loadCategories(16384)
                }
                // Returning here means the fallback below runs only when the device, its product
                // or its capability is missing.
                return
            }
        }

        // Fallback for an unknown device or a missing capability.
        model.loadCategories(4096)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> {
                LoadingDialog2.dismiss()
                mView.showHelpItems(model.getCategories())
            }
            1 -> {
                LoadingDialog2.dismiss()
                // Expects the failure message to carry a Result as its object.
                val result = msg.obj as Result<*>
                mView.showToast(result.error)
            }
        }
        // Reports every message as handled, including codes other than 0 and 1.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }
}
