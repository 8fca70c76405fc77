// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_choosewifi_inputpassword (view.*).
package kotlinx.android.synthetic.main.config_choosewifi_inputpassword.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val View.tvSSID: TextView get() = findViewById(R.id.tvSSID)
val View.ivChange: ImageView get() = findViewById(R.id.ivChange)
val View.etPassword: EditText get() = findViewById(R.id.etPassword)
val View.ivSwitch: ImageView get() = findViewById(R.id.ivSwitch)
val View.viewError: View get() = findViewById(R.id.viewError)
val View.tvPwdError: TextView get() = findViewById(R.id.tvPwdError)
