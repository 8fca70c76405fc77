/*
 * Runs the view side of a presenter-driven device search screen. It inflates the search layout,
 * sends every tappable control to one onClick dispatcher, and passes clicks, permission results,
 * activity results, visibility changes and destruction on to a SearchConfigPresenter built in
 * onViewCreated. The presenter calls back through the Contract.View methods to update the Wi-Fi,
 * location and Bluetooth toggles, show dialogs and a timeout popup, and place found devices inside
 * a FrameLayout. The first search swaps the prepare panel for the content panel and starts a
 * ripple animation. Scanning itself starts only while the page is visible to the user.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.view.RippleView
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.deviceconfig.searchv2.view.SmartButton
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The fragment is its own View.OnClickListener, so one handler serves every control and must tell
 * them apart by comparing view identity.
 */
class SearchConfigFragment : ConfigFragment(), View.OnClickListener, Contract.View {

    /**
     * Stays null until onViewCreated, so each forwarding call uses ?. and does nothing before the
     * view exists.
     */
    private var presenter: Contract.Presenter? = null

    override fun getFragmentName(): String {
        // Uses the runtime class, so a subclass reports its own simple name, not this one.
        return javaClass.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.config_fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created after super so the view exists. The presenter gets this fragment as its
        // Contract.View, and those callbacks use requireView(), which throws once the view is
        // gone.
        presenter = SearchConfigPresenter(view.context, this)
        // Every control registers this same listener, so a new clickable control must also be
        // registered here and given a branch in onClick.
        requireView().findViewById<SmartButton>(R.id.mSbWifi).setOnClickListener(this)
        requireView().findViewById<SmartButton>(R.id.mSbLocation).setOnClickListener(this)
        requireView().findViewById<SmartButton>(R.id.mSbBlueTooth).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvChooseGateway).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvOpenBlueTooth).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvStartSearch).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvStatusCheck).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivStatusCheck).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvConfigWifi).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivCloseTip).setOnClickListener(this)
        requireView().findViewById<LoadingButton>(R.id.btnNext).setOnClickListener(this)
    }

    override fun showLocationState(isOpen: Boolean) {
        requireView().findViewById<SmartButton>(R.id.mSbLocation).updateState(isOpen)
    }

    override fun showWifiState(isOpen: Boolean) {
        requireView().findViewById<SmartButton>(R.id.mSbWifi).updateState(isOpen)
    }

    override fun showBluetoothState(isOpen: Boolean) {
        requireView().findViewById<SmartButton>(R.id.mSbBlueTooth).updateState(isOpen)
        // When Bluetooth is on, the open-Bluetooth prompt is hidden. When it is off, the prompt is
        // shown only if an mBtNext button is found and is INVISIBLE; otherwise its visibility
        // stays unchanged.
        if (isOpen) {
            requireView().findViewById<TextView>(R.id.tvOpenBlueTooth).setVisibility(View.GONE)
        } else {
            if (requireView().findViewById<LoadingButton>(R.id.mBtNext) != null) {
                val btNext = requireView().findViewById<LoadingButton>(R.id.mBtNext)
                if (btNext.getVisibility() == View.INVISIBLE){
                    requireView().findViewById<TextView>(R.id.tvOpenBlueTooth).setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Both the background and clickability change. When disabled, taps on tvStartSearch never
     * reach onClick, so startSearch cannot run from that button.
     */
    override fun setSearchButtonEnabled(isOpen: Boolean) {
        if (isOpen) {
            requireView().findViewById<TextView>(R.id.tvStartSearch).setBackgroundResource(R.drawable.scan_config_button_shape1)
            requireView().findViewById<TextView>(R.id.tvStartSearch).setClickable(true)
        } else {
            requireView().findViewById<TextView>(R.id.tvStartSearch).setBackgroundResource(R.drawable.scan_config_button_shape4)
            requireView().findViewById<TextView>(R.id.tvStartSearch).setClickable(false)
        }
    }

    override fun showLocationSetupDialog() {
        // getActivity() is null while the fragment is detached, and then no dialog is shown.
        val activity = getActivity()
        if (activity != null) {
        // Only confirm is overridden. Cancel falls through to SimpleConfirmListener's empty
        // handler, so it just closes.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, ActivityHelper.getString(R.string.ty_simple_confirm_title, activity), ActivityHelper.getString(R.string.ty_notify_location_setup, activity),
                ActivityHelper.getString(R.string.setup, activity), ActivityHelper.getString(R.string.ty_cancel, activity), object : SimpleConfirmListener() {
            override fun onConfirmClick() {
                presenter?.openLocationSettings()
            }
        })
        }

    }

    override fun showLocationPermissionDialog() {
        val activity = getActivity()
        if (activity != null) {
        // The dialog appears only when the platform says no rationale should be shown. When a
        // rationale is expected, this method shows nothing.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, ActivityHelper.getString(R.string.ty_simple_confirm_title, activity),
                    ActivityHelper.getString(R.string.wifi_to_reopen_permission_location, activity), ActivityHelper.getString(R.string.setup, activity),
                    ActivityHelper.getString(R.string.ty_cancel, activity), object : SimpleConfirmListener() {
                override fun onConfirmClick() {
                    presenter?.openAppPermissionSettings()
                }
            })

        }
        }

    }

    override fun showConfigFailureDialog(errorCode: Int) {
        val activity = getActivity()
        if (activity != null) {
        // Title and message are empty strings, and the inflated failure-icon layout is the whole
        // body. Both callbacks return true, and only onCancel triggers an action.
        FamilyDialogUtils.showCustomViewDialog(activity, "", "",
                View.inflate(activity, R.layout.config_failure_icon_layout, null),
                ActivityHelper.getString(R.string.ty_ez_help, activity), ActivityHelper.getString(R.string.ty_ez_status_failed_know, activity),
                object : BooleanConfirmAndCancelListener {
            override fun onCancel(o: Any?): Boolean {
                // Error codes 2, 4 and 6 use the mesh help entry
                when (errorCode) {
                    // For example, errorCode 4 opens "mesh4", while errorCode 5 or 0 falls to the
                    // else branch and opens "network".
                    2, 4, 6 -> presenter?.openHelp("mesh4")
                    else -> presenter?.openHelp("network")
                }
                return true
            }

            override fun onConfirm(o: Any?): Boolean {
                return true
            }
        })
        }
    }

    override fun showScanTimeoutPopup() {
        val activity = getActivity()
        if (activity != null) {
        val view = View.inflate(context, R.layout.config_search_scan_timeout_layout, null)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The width is then replaced by the screen
        // width minus the pixel size of 10dp, which leaves a small gap at the sides.
        val popupWindow = PopupWindow(-1, -2)
        popupWindow.width = ActivityHelper.getScreenWidth(activity) - ActivityHelper.dpToPx(10, activity)
        popupWindow.contentView = view
        popupWindow.isTouchable = true
        // A focusable popup takes key and touch focus from the window. The transparent background
        // drawable keeps the popup's own layout as the only visible surface.
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.style_pop_animation
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Anchored to the decor view, so it sits 10 pixels above the bottom edge and is centred
        // horizontally, whatever view is focused.
        popupWindow.showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 10)
        // Each button's handler receives the popup, the activity, the content view and this
        // fragment.
        view.findViewById<TextView>(R.id.tvHandConfig).setOnClickListener(HostCloseClickListener(popupWindow, activity, view, this))
        view.findViewById<TextView>(R.id.tvRetry).setOnClickListener(PresenterStopClickListener(popupWindow, activity, view, this))
        view.findViewById<TextView>(R.id.tvHelp).setOnClickListener(PresenterRetryClickListener(activity, view, this))
        popupWindow.setOnDismissListener(PopupDismissListener(activity, view, this))
        // Dim the window behind the popup
        getActivity()?.let { ViewDimUtils.applyDim(it.window.decorView as ViewGroup, 0.5f) }
        }
    }

    /**
     * The tip shows the tips string followed by the devices string. Only the devices part gets the
     * clickable WifiTipSpan.
     */
    override fun showConfigWifiTip() {
        requireView().findViewById<RelativeLayout>(R.id.rlConfigWifiTip).setVisibility(View.VISIBLE)
        val ssb = SpannableString(
                (getString(R.string.ty_activator_ezSearch_tips) + getString(R.string.ty_activator_ezSearch_devices)).trim().toString()
                        + "")
        // The span starts at the length of the first string. For example, if the tips text is 20
        // characters long, styling and clicks begin at index 20.
        val start = getString(R.string.ty_activator_ezSearch_tips).length
        ssb.setSpan(WifiTipSpan(), start, ssb.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is required for the ClickableSpan to receive taps. A transparent
        // highlight stops the tapped text from showing a colored press box.
        requireView().findViewById<TextView>(R.id.tvConfigWifiTip).setMovementMethod(LinkMovementMethod.getInstance())
        requireView().findViewById<TextView>(R.id.tvConfigWifiTip).setHighlightColor(Color.TRANSPARENT)
        requireView().findViewById<TextView>(R.id.tvConfigWifiTip).setText(ssb)
    }

    override fun updateDeviceName(deviceConfigId: String, newName: String) {
        // Walks every child of flDevices and compares the tag set in addDeviceView. Every child
        // with a matching id is renamed, and an unknown id changes nothing.
        for (index in 0 until requireView().findViewById<FrameLayout>(R.id.flDevices).childCount) {
            if (requireView().findViewById<FrameLayout>(R.id.flDevices).getChildAt(index).getTag(R.id.deviceConfigId) == deviceConfigId) {
                val searchResultItem = requireView().findViewById<FrameLayout>(R.id.flDevices).getChildAt(index)
                val tvName = searchResultItem.findViewById<TextView>(R.id.tvName)
                tvName.setText(newName)
            }
        }
    }

    override fun addDeviceView(rect: Rect, bean: DeviceScanConfigBean) {
        // Devices with no config id are skipped, because that id is the tag updateDeviceName uses
        // to find the item later.
        if (TextUtils.isEmpty(bean.getDeviceConfigId())) {
            return
        }
        // Returns quietly when the fragment is no longer attached to a context.
        val context = context ?: return
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val searchResultItem = View.inflate(context, R.layout.config_item_search_config, null)
        searchResultItem.setTag(R.id.deviceConfigId, bean.getDeviceConfigId())
        if (!TextUtils.isEmpty(bean.getDeviceConfigIcon())) {
            val uri = Uri.parse(bean.getDeviceConfigIcon())
            searchResultItem.findViewById<SimpleDraweeView>(R.id.swIcon).setImageURI(uri)
        } else {
            // Icon fallback when no URL is given: device types 2, 4, 5, 6 and 7 get the Bluetooth
            // icon, type 3 gets config_bitmap, and any other type keeps the layout's default.
            if (listOf(4, 5, 7, 2, 6).contains(bean.getDeviceType())) {
                searchResultItem.findViewById<SimpleDraweeView>(R.id.swIcon)
                        .setBackgroundResource(R.drawable.bluetooth_device_icon)
            } else if (bean.getDeviceType() == 3) {
                searchResultItem.findViewById<SimpleDraweeView>(R.id.swIcon)
                        .setBackgroundResource(R.drawable.config_bitmap)
            }
        }
        if (!TextUtils.isEmpty(bean.getDeviceConfigName())) {
            searchResultItem.findViewById<TextView>(R.id.tvName).text = bean.getDeviceConfigName()
        } else {
            // Name fallback when the bean has no name: type 3 is labelled as a smart gateway, and
            // every other type as a new device.
            if (bean.getDeviceType() == 3) {
                searchResultItem.findViewById<TextView>(R.id.tvName).setText(R.string.smart_gateway)
            } else {
                searchResultItem.findViewById<TextView>(R.id.tvName).setText(R.string.config_new_device)
            }
        }
        // Only rect.left and rect.top are used. For example, rect left 100 and top 200 give
        // margins of 110, 200, 10 and 0 inside the FrameLayout.
        lp.setMargins(rect.left + 10, rect.top, 10, 0)
        val flDevices = requireView().findViewById<FrameLayout>(R.id.flDevices)
        // resetViews runs only when the first device is added, swapping the setup prompts for the
        // next button. Later devices are just appended.
        if (flDevices.getChildCount() == 0) {
            resetViews()
        }
        flDevices.addView(searchResultItem, lp)
    }

    override fun startSearch() {
        // The panel swap and ripple start happen only while clPrepare is still visible, so later
        // calls skip them and only rescan.
        if (requireView().findViewById<ConstraintLayout>(R.id.clPrepare).getVisibility() == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.clPrepare).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.clContent).setVisibility(View.VISIBLE)
            requireView().findViewById<RippleView>(R.id.rippleView).startRippleAnimation()
        }
        // Called while the page is hidden, this only switches panels. The scan starts once
        // setUserVisibleHint later reports the page as visible.
        if (userVisibleHint) {
            presenter?.startScan()
        }
    }

    override fun showLoading() {
        LoadingDialog2.show(context, R.string.loading)
    }

    override fun hideLoading() {
        LoadingDialog2.dismiss()
    }

    override fun hideGatewayChoice() {
        requireView().findViewById<ImageView>(R.id.ivChooseGateway).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tvChooseGateway).setVisibility(View.GONE)
    }

    override fun showSelectedGateway(name: String) {
        val context = context ?: return
        // The selected gateway name is placed into the ty_activator_selected format string, and
        // the check icon is shown next to it.
        requireView().findViewById<TextView>(R.id.tvChooseGateway).setText(String.format(ActivityHelper.getString(R.string.ty_activator_selected, context), name))
        requireView().findViewById<ImageView>(R.id.ivChooseGateway).setVisibility(View.VISIBLE)
    }

    override fun updateConfigWifiText(isUsed: Boolean) {
        // isUsed picks the "modify Wi-Fi" label; otherwise the plain Wi-Fi label is shown.
        if (isUsed) {
            requireView().findViewById<TextView>(R.id.tvConfigWifi).setText(R.string.ty_activator_ezSearch_modifyWifi)
        } else {
            requireView().findViewById<TextView>(R.id.tvConfigWifi).setText(R.string.ty_activator_ezSearch_wifi)
        }
    }

    override fun onClick(view: View) {
        // When the presenter is null, every click is ignored, including tvStartSearch and
        // ivCloseTip, which do not use it.
        presenter?.let {
            // Each branch looks up its view again and compares it with the clicked one. The first
            // match wins, and an unlisted view does nothing.
            when (view) {
                requireView().findViewById<SmartButton>(R.id.mSbWifi) -> it.onWifiClick()
                requireView().findViewById<SmartButton>(R.id.mSbLocation) -> it.onLocationClick()
                // The Bluetooth toggle and the open-Bluetooth prompt lead to the same presenter
                // action.
                requireView().findViewById<SmartButton>(R.id.mSbBlueTooth), requireView().findViewById<TextView>(R.id.tvOpenBlueTooth) -> it.onBluetoothClick()
                requireView().findViewById<TextView>(R.id.tvStatusCheck), requireView().findViewById<ImageView>(R.id.ivStatusCheck) -> it.openPage(160)
                requireView().findViewById<TextView>(R.id.tvConfigWifi) -> it.onConfigWifiClick()
                requireView().findViewById<LoadingButton>(R.id.btnNext) -> it.onNextClick()
                requireView().findViewById<TextView>(R.id.tvChooseGateway) -> it.chooseGateway()
                // This calls startSearch directly, so it also swaps panels the first time and
                // scans only when the page is visible.
                requireView().findViewById<TextView>(R.id.tvStartSearch) -> startSearch()
                requireView().findViewById<ImageView>(R.id.ivCloseTip) -> requireView().findViewById<RelativeLayout>(R.id.rlConfigWifiTip).setVisibility(View.GONE)
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results are passed on unchanged, so the presenter decides by requestCode which request
        // they belong to.
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A pager can call this before onViewCreated. The presenter is still null then, and the hint
     * is only stored by super.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenter?.let {
            if (isVisibleToUser) {
                // If the content panel is already showing, the search restarts through
                // startSearch; otherwise the presenter gets onPageVisible.
                if (view?.findViewById<ConstraintLayout>(R.id.clContent)?.getVisibility() == View.VISIBLE) {
                    startSearch()
                } else {
                    presenter?.onPageVisible()
                }
            } else {
                // Leaving the page tells the presenter so it can react while the page is hidden.
                presenter?.onPageHidden()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after the fragment's own teardown. The field is not cleared, so any later
        // forwarded call still reaches this presenter.
        presenter?.onDestroy()
    }

    /**
     * Called only from addDeviceView when the first device appears. It hides the Wi-Fi config
     * link, Bluetooth prompt and tip, and shows the next button.
     */
    private fun resetViews(){
        requireView().findViewById<TextView>(R.id.tvConfigWifi).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tvOpenBlueTooth).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlConfigWifiTip).setVisibility(View.GONE)
        requireView().findViewById<LoadingButton>(R.id.btnNext).setVisibility(View.VISIBLE)
    }

    /**
     * Entry point for the host. Before onViewCreated the presenter is null and this does nothing.
     */
    fun reload(){
        presenter?.reload()
    }

    /**
     * An inner class, so it can reach the fragment's resources and presenter. It draws the devices
     * part in primary blue without an underline.
     */
    inner class WifiTipSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.personal_color_primary_blue)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // Tapping the highlighted part of the Wi-Fi tip opens page 161 through the presenter.
            presenter?.openPage(161)
        }
    }

    /**
     * A no-op adapter: anonymous subclasses override only onConfirmClick, and cancel does nothing.
     */
    open class SimpleConfirmListener : FamilyDialogUtils.ConfirmAndCancelListener {
        override fun onConfirmClick() {

        }

        override fun onCancelClick() {
        }

    }

}
