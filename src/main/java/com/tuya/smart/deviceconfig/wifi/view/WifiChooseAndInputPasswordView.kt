/*
 * A compound LinearLayout that shows the chosen Wi-Fi name and a password field, and exposes both
 * as plain string properties. Each constructor calls init, which inflates the layout into this
 * view and wires the visibility toggle, the change-network button and a text watcher. The
 * synthetic view references used elsewhere resolve only after that inflation. Editing the password
 * hides any shown error and then notifies the password listener.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.deviceconfig.R

import kotlinx.android.synthetic.main.config_choosewifi_inputpassword.view.*

class WifiChooseAndInputPasswordView : LinearLayout, View.OnClickListener {
    // Starts true to match the plain-text transformation set at the end of init. Each tap on the
    // toggle swaps the transformation and icon, then flips this flag.
    private var passwordVisible = true
    private var onChangeWifiListener: (() -> Unit)? = null
    private var onPasswordChangeListener: (() -> Unit)? = null
    var ssid: String
        get() = tvSSID.text.toString()
        set(value) {
            tvSSID.text = value
        }
    var password: String
        get() = etPassword.text.toString()
        set(value) {
            L.d("ALEXDOE", "NEW PASSWORD *** CURRENT ***}")
            // Writes only on a real change. Setting the same value fires no text watcher
            // callbacks, which would hide the error and notify the listener, and the cursor stays
            // where it is. A new value leaves the cursor at the end.
            if (password != value) {
                etPassword.setText(value)
                etPassword.setSelection(etPassword.text.length)
            }
        }

    fun setOnChangeWifiListener(action: () -> Unit) {
        onChangeWifiListener = action
    }

    fun setOnPasswordChangeListener(action: () -> Unit) {
        onPasswordChangeListener = action
    }

    fun disablePasswordInput() {
        etPassword.isEnabled = false
    }

    fun enablePasswordInput() {
        etPassword.isEnabled = true
    }

    fun showPasswordError() {
        viewError.visibility = View.VISIBLE
        tvPwdError.visibility = View.VISIBLE
        // Besides showing the error views, this asks the input method to show the keyboard for the
        // password field so the user can correct the entry.
        val m = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        m.showSoftInput(etPassword, 0)
    }

    fun hidePasswordError() {
        viewError.visibility = View.GONE
        tvPwdError.visibility = View.GONE
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Using this as the root attaches the layout's children here, and every synthetic view
        // lookup below depends on it.
        View.inflate(context, R.layout.config_choosewifi_inputpassword, this)
        ivSwitch.setOnClickListener {
            if (passwordVisible) {
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                ivSwitch.setImageResource(R.drawable.config_choose_wifi_input_password_hide)
            } else {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                ivSwitch.setImageResource(R.drawable.config_choose_wifi_input_password_see)
            }
            // Keeps the cursor at the end of the text after the transformation changes.
            etPassword.setSelection(etPassword.text.length)
            passwordVisible = !passwordVisible
        }
        ivChange.setOnClickListener(this)
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onPasswordChangeListener?.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit clears a shown error before afterTextChanged notifies the listener. This
            // includes edits made through the password property.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hidePasswordError()
            }

        })
        etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    override fun onClick(v: View?) {
        // Only ivChange registers this class as its click listener, so the identity check limits
        // the callback to that button.
        if (v === ivChange) {
            onChangeWifiListener?.invoke()
        }
    }
}
