/*
 * Splits the help screen into three roles: a presenter queried by an id, a model that loads and
 * holds category beans, and a view that shows items or a toast.
 */
package com.tuya.smart.deviceconfig.sub.activity.kotlin.help

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean

interface Contract {
    interface Presenter {
        fun queryDeviceCapability(id: String)
    }
    interface Model {
        fun getCategories(): ArrayList<CategoryLevelThirdBean>
        fun loadCategories(capability: Int)
        fun onDestroy()
    }
    interface View {
        fun showHelpItems(list: List<CategoryLevelThirdBean>)
        fun showToast(message: String)
    }
}
