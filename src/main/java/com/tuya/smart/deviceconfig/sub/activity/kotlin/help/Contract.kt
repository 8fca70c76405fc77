package com.tuya.smart.deviceconfig.sub.activity.kotlin.help

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean

interface Contract {
    interface Presenter
    interface Model
    interface View {
        fun showHelpItems(list: List<CategoryLevelThirdBean>)
        fun showToast(message: String)
    }
}
