/*
 * Loads third-level categories for a capability code through a lazily created BusinessRequest and
 * caches them in a list. It reports the outcome through the base model's result calls, code 0 for
 * success and 1 for failure. The presenter reads the list with getCategories after the success
 * code arrives, so the load must finish before the read. onDestroy hands teardown to the request
 * object.
 */
package unnamed

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.Contract

class CategoryModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), Contract.Model {

    /**
     * Refilled in place on each success, and getCategories returns this same instance, so callers
     * holding it see later loads.
     */
    private val categories = ArrayList<CategoryLevelThirdBean>()

    override fun getCategories(): ArrayList<CategoryLevelThirdBean> {
        return categories
    }

    override fun loadCategories(capability: Int) {
        mBusiness.getThirdCategoriesByCapability(
            capability,
            object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
                override fun onFailure(response: BusinessResponse?, bean: ArrayList<CategoryLevelThirdBean>?, errMsg: String?) {
                    handleFailure(response, bean as ArrayList<CategoryLevelThirdBean>?, errMsg)
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    result: ArrayList<CategoryLevelThirdBean>?,
                    errMsg: String?
                ) {
                    // A null result becomes an empty list, so a successful but empty reply still
                    // clears the cache.
                    handleSuccess(response, result ?: ArrayList(), errMsg)
                }

                fun handleFailure(response: BusinessResponse?, it: ArrayList<CategoryLevelThirdBean>?, s: String?) {
                    // Sends code 1 with the response's error code and message, or nulls for both
                    // when there is no response.
                    resultError(1, response?.getErrorCode(), response?.getErrorMsg())
                }

                fun handleSuccess(response: BusinessResponse?, it: ArrayList<CategoryLevelThirdBean>, s: String?) {
                    // Clearing first keeps categories from an earlier load from mixing with this
                    // one.
                    categories.clear()
                    categories.addAll(it)
                    // Code 0 signals that the cached list is ready to read.
                    resultSuccess(0, null)
                }
            }
        )
    }

    override fun onDestroy() {
        mBusiness.onDestroy()
    }

    /**
     * Created on first use, which can be onDestroy itself if nothing was loaded.
     */
    private val mBusiness: BusinessRequest by lazy { BusinessRequest() }

    companion object
}
