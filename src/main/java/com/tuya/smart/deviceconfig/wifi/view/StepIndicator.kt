/*
 * Shows a centred row of small numbered labels and highlights one of them. setCount replaces the
 * children with count labels numbered from 1 and selects the first. setSelected takes a zero-based
 * index, gives the previously selected label the unselected colours again and applies the selected
 * colours to the new one.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tuya.smart.deviceconfig.R
import unnamed.ActivityHelper

class StepIndicator : LinearLayout {
    constructor(context: Context?) : super(context) {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        gravity = Gravity.CENTER_HORIZONTAL
    }


    fun setCount(count: Int) {
        removeAllViews()
        // A count of 0 or less adds no labels. setSelected(0) then finds no child to highlight and
        // only records the index.
        for (index in 1..count) {
            val view = AppCompatTextView(context)
            ActivityHelper.setTextColorRes(view, unselectedTextColor)
            view.setBackgroundResource(unselectedBackground)
            view.setTextSize(11f)
            view.gravity = Gravity.CENTER
            view.text = "$index"
            view.setFirstBaselineToTopHeight(0)
            view.includeFontPadding = false
            val layoutParams = LayoutParams(
                ActivityHelper.dpToPx(14, context),
                ActivityHelper.dpToPx(14, context)
            )
            // Each label after the first gets a 10 dp gap on its left, so the row is spaced
            // evenly.
            if (index != 1) {
                layoutParams.leftMargin = ActivityHelper.dpToPx(10, context)
            }
            addView(view, layoutParams)
        }
        setSelected(0)
    }

    /**
     * -1 means nothing is selected yet, so setSelected skips restoring a previous label.
     */
    private var selectedIndex = -1

    fun setSelected(index: Int) {
        if (selectedIndex != -1) {
            val last = getChildAt(selectedIndex)
            if (last is TextView) {
                ActivityHelper.setTextColorRes(last, unselectedTextColor)
                last.setBackgroundResource(unselectedBackground)
            }
        }
        // An index outside the children gives null here, so nothing is highlighted, but the index
        // is still stored.
        val current = getChildAt(index)
        if (current is TextView) {
            ActivityHelper.setTextColorRes(current, selectedTextColor)
            current.setBackgroundResource(selectedBackground)

        }
        selectedIndex = index
    }

    companion object {
        private val selectedTextColor = R.color.white
        private val unselectedTextColor = R.color.config_495054
        private val selectedBackground: Int = R.drawable.config_shape_number_selected
        private val unselectedBackground = R.drawable.config_shape_number

    }


}
