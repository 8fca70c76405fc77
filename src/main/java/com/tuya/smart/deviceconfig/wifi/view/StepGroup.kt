/*
 * Draws a horizontal row of steps joined by progress bars and moves through them on its own.
 * Positions count both steps and the bars between them, so n steps give 2n-1 positions. Each
 * setCurrentStep call removes and rebuilds all children from the current position. A bar at the
 * current position fills in one second and then calls setCurrentStep for the next position.
 * Progress therefore chains forward until it reaches a step view.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.tuya.sdk.tuyamesh.utils.L
import com.tuya.smart.deviceconfig.R
import kotlinx.android.synthetic.main.config_step_group_progress.view.*
import kotlinx.android.synthetic.main.config_step_group_step.view.*
import unnamed.ActivityHelper

class StepGroup : ViewGroup {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Places children left to right, each one overlapping the previous by mStepWidth. Step views
     * take the full height, while bars start mStepWidth / 2 from the top.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        var x = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is StepView) {
                child.layout(x, 0, x + child.measuredWidth, measuredHeight)
                // For example, at 3 px per dp mStepWidth is 60, so a child 100 px wide moves x on
                // by 40.
                x += child.measuredWidth - mStepWidth
            } else {
                child.layout(
                    x,
                    mStepWidth / 2,
                    x + child.measuredWidth,
                    mStepWidth / 2 + child.measuredHeight
                )
                x += child.measuredWidth - mStepWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured with the group's own specs. ProgressView2 ignores these specs and
        // uses its fixed item size.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    private class StepView(
        context: Context,
        data: StepData,
        status: Int
    ) : LinearLayout(context) {
        init {
            orientation = VERTICAL
            View.inflate(context, R.layout.config_step_group_step, this)
            tvStep.setText(data.descResId)
            // Status 1 is a step not reached yet (grey label), 2 is the current step (animated
            // loading icon), and 3 is a finished step (done icon, label colour left as inflated).
            when (status) {
                UN_STEP -> {
                    mStepIv.setImageResource(data.originImageResId)
                    tvStep.setTextColor(Color.parseColor("#C1C1C1"))
                }
                STEP_ING -> {
                    // Builds a local-resource URI from the drawable id so that Fresco can load it
                    // and play its animation.
                    val uri = Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(R.drawable.config_progress_loading.toString())
                        .build()
                    mStepIv.controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build()
                    tvStep.setTextColor(Color.parseColor("#495054"))
                }
                STEP_DONE -> {
                    mStepIv.setImageResource(R.drawable.config_progress_done)
                }
            }
        }

        companion object {
            private const val UN_STEP = 1
            private const val STEP_ING = 2
            private const val STEP_DONE = 3
        }
    }

    /**
     * A bar between two steps, sized exactly itemWidth by itemHeight. The current bar animates its
     * progress from 0 to 100 and calls listener when it ends. A bar already passed is shown full.
     * Other bars keep the layout's initial progress.
     */
    private class ProgressView2(
        context: Context,
        private val itemWidth: Int,
        private val itemHeight: Int,
        private val isCurrent: Boolean,
        private val isDone: Boolean,
        listener: () -> Unit
    ) : ViewGroup(context) {
        private var animator: Animator? = null

        init {
            View.inflate(context, R.layout.config_step_group_progress, this)

            if (isCurrent) {
                animator = ObjectAnimator.ofInt(mProgress, "progress", 0, 100).apply {
                    duration = 1000
                    addListener(AnimatorEndListener(listener))
                    start()
                }

            }
            if (isDone) {
                mProgress.progress = 100
            }
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            if (childCount == 0) return
            val child = getChildAt(0)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(itemWidth, itemHeight)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Removing the listeners stops a bar that rebuildSteps has detached from advancing the
            // step when its animation ends.
            animator?.removeAllListeners()
        }

        private class AnimatorEndListener(val onEnd: () -> Unit) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                onEnd()
            }
        }
    }

    private val mStepWidth: Int get() = ActivityHelper.dpToPx(20, context)

    private val mStepCount: Int get() = steps?.size ?: 0


    /**
     * Splits the width left after n step widths plus two more across the n-1 gaps. For example,
     * 1000 px wide with a 60 px step and 4 steps gives (1000 - 240 - 120) / 3 = 213. With a single
     * step the divisor is zero and the division throws. It reads measuredWidth, so it is only
     * meaningful after a measure pass.
     */
    private val mDashLineWidth: Int
        get() = (measuredWidth - mStepWidth * mStepCount - mStepWidth * 2) / (mStepCount - 1)

    private val mDashLineHeight: Int get() = ActivityHelper.dpToPx(5, context)


    data class StepData(@DrawableRes val originImageResId: Int, @StringRes val descResId: Int)

    private var steps: List<StepData>? = null
    private val inactiveColor = Color.parseColor("#C6C6C6")
    private val activeColor = Color.parseColor("#FF5A28")
    /**
     * This is the position in the combined list of steps and bars, not a step number. It can be
     * read from outside but is set only through setCurrentStep.
     */
    var step = 0
        private set


    fun setStepData(stepDatas: List<StepData>) {
        // Only the first list is kept. Later calls keep the old steps but still reset to position
        // 0.
        if (steps == null) {
            this.steps = stepDatas
        }
        // Defers the first build to a later turn of the UI thread instead of building during this
        // call.
        post {
            this.setCurrentStep(0)
        }
    }

    /**
     * Called with no argument, it advances one position, which is how each finished bar moves on
     * to the next step.
     */
    fun setCurrentStep(current: Int = step + 1) {
        if (steps == null) {
            throw IllegalStateException("must call setStepData before")
        }
        // For n steps the valid range is 0 to 2n-1. For example, 3 steps allow 0..5, where 5 lies
        // past the last position and marks every step and bar as done.
        if (current < 0 || current > steps!!.size * 2 - 1) {
            throw IllegalArgumentException("step not in 0 ~ ${steps!!.size * 2 - 1}")
        }
        step = current
        L.d("StepGroup", "current step $current");
        rebuildSteps()
    }

    // Even positions hold the step views, odd positions the progress lines between them.
    private fun rebuildSteps() {
        removeAllViews()
        // Works on a copy, so removeAt(0) can use up the steps in order without changing the
        // stored list.
        val steps = ArrayList(steps!!)
        val allCount = mStepCount * 2 - 1
        for (index in 0 until allCount) {
            if (index % 2 == 0) {
                addView(
                    StepView(
                        context,
                        steps.removeAt(0),
                        when {
                            // 2 is the current item, 3 an item already passed, and 1 an item
                            // ahead, matching StepView's constants. For example, with 3 steps and
                            // step 3, step views 0 and 2 are done, step view 4 is not reached, bar
                            // 1 is full and bar 3 animates.
                            index == step -> {
                                2
                            }
                            index < step -> {
                                3
                            }
                            else -> {
                                1
                            }
                        }
                    ))
            } else {
                addView(
                    ProgressView2(
                        context,
                        mDashLineWidth,
                        mDashLineHeight,
                        index == step,
                        index < step,
                        {
                            // Runs when this bar's animation ends and moves to the next position,
                            // which is a step view.
                            setCurrentStep()
                        })
                )
            }
        }
        requestLayout()
    }

}
