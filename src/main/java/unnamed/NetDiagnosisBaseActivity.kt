/*
 * A base screen that builds a vertical LinearLayout with a styled toolbar at its top, installs it
 * as the content view, and then styles the status bar according to the API level. onCreate runs
 * these steps in a fixed order. installToolbar fills the container before setContentView, and
 * initSystemBarColor runs last because it reads the content view's first child. Appearance values
 * come from NetDiagnosisConfig getters, several of which return resource ids. Subclasses can use
 * the protected container and toolbar to add their own views below the toolbar.
 */
package unnamed

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.tuya.netdiagnosis.NetDiagnosisConfig
import com.tuya.netdiagnosis.R

open class NetDiagnosisBaseActivity : BaseActivity2() {

    /**
     * Lazy, so the layout is built on first use, which is inside onCreate rather than at
     * construction.
     */
    protected val container: LinearLayout by lazy {
        LinearLayout(this)
    }

    /**
     * The ContextThemeWrapper makes the toolbar resolve its attributes from NetDiagnosisTheme
     * instead of the activity's own theme.
     */
    protected val toolbar: Toolbar by lazy {
        Toolbar(
                ContextThemeWrapper(this, R.style.NetDiagnosisTheme))
    }


    /**
     * API 23 and up gets a white status bar via the window's statusBarColor. API 19 to 22 gets the
     * translucent flag plus a tint color from the config. Below API 19 nothing changes.
     */
    private fun initSystemBarColor() {
        // 沉浸性状栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSystemBarColorAboveL(this, Color.WHITE, true)
            WindowUtils.setTranslucentStatus(this.window, true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(this, true)
            val tintManager = SystemBarTintManager(this)
            tintManager.isStatusBarTintEnabled = true

            // Set a custom tint color for status bar.
            tintManager.setStatusBarTintColor(
                    NetDiagnosisConfig.getSystemBarColor())
            // Child 0 of the content frame is the container set in onCreate. fitsSystemWindows
            // pads it so the toolbar is not drawn under the translucent bar.
            val decorViewGroup = findViewById<View>(android.R.id.content) as ViewGroup
            val sys_content = decorViewGroup.getChildAt(0)
            sys_content.fitsSystemWindows = true
        }
    }


    private fun installToolbar() {
        // The toolbar becomes the action bar first; everything below only styles it and attaches
        // it to the container.
        setSupportActionBar(toolbar)
        toolbar.id = R.id.net_diagnosis_toolbar_id

        // A configured background drawable wins; otherwise the config value is treated as a color
        // resource id.
        if (NetDiagnosisConfig.getToolbarThemeBackground() != null) {
            toolbar.background = NetDiagnosisConfig.getToolbarThemeBackground()
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this,
                    NetDiagnosisConfig.getToolbarThemeBackgroundColor()))
        }

        toolbar.popupTheme = R.style.NetDiagnosisTheme_Popup

        toolbar.setTitleTextAppearance(this, R.style.NetDiagnosisTheme_Title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation exists only from Lollipop, so older versions get no 1dp shadow.
            toolbar.elevation = resources.getDimensionPixelSize(R.dimen.dp_1).toFloat()
        }

        // A negative icon resource means none was configured. In that case the default back arrow
        // is used, tinted to the title text color; a configured icon is used untinted.
        if (NetDiagnosisConfig.getNavigationIconRes() < 0) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.net_diagnosis_ic_back)
            toolbar.navigationIcon = if (drawable != null) drawable.tint(
                    ContextCompat.getColor(this,
                            NetDiagnosisConfig.getToolbarThemeTextColor())) else null
        } else {
            toolbar.navigationIcon = ContextCompat.getDrawable(this,
                    NetDiagnosisConfig.getNavigationIconRes())
        }
        // The navigation icon acts like the system back action.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The title is a custom TextView rather than the toolbar's built-in title, so its gravity
        // can be controlled.
        val tv_title = TextView(this)

        tv_title.setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent))
        tv_title.setTextColor(
                ContextCompat.getColor(this, NetDiagnosisConfig.getToolbarThemeTextColor()))
        // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.dp_18).toFloat())
        tv_title.typeface = Typeface.DEFAULT_BOLD
        tv_title.gravity = Gravity.CENTER
        tv_title.setText(R.string.network_diagnosis)

        val tParams = Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // CENTER centers the title across the toolbar; CENTER_VERTICAL keeps it at the start,
        // after the navigation icon.
        tParams.gravity = if (NetDiagnosisConfig.getTitleCenter()) Gravity.CENTER else Gravity.CENTER_VERTICAL
        toolbar.addView(tv_title, tParams)

        // The config value is a dimen resource id, and a negative value means unset. For example,
        // -1 gives WRAP_CONTENT.
        val toolbarHeight = if (NetDiagnosisConfig.getToolbarHeight() >= 0) resources.getDimensionPixelSize(
                NetDiagnosisConfig.getToolbarHeight()) else ViewGroup.LayoutParams.WRAP_CONTENT
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight)
        val contentParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The container fills the window, and the toolbar is its first child, so views added later
        // stack beneath it.
        container.layoutParams = contentParams
        container.orientation = LinearLayout.VERTICAL
        container.addView(toolbar, params)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setSystemBarColorAboveL(activity: Activity, color: Int, fitsSystemWindows: Boolean) {
        val window = activity.window
        // statusBarColor only takes effect with the translucent flag cleared and the
        // draws-system-bar-backgrounds flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val mContentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val mChildView = mContentView.getChildAt(0)
        // The content frame may have no child yet; here it does, since this runs after
        // setContentView.
        if (mChildView != null) {
            // These flags let content extend under the status bar, and fitsSystemWindows then pads
            // it back down.
            mChildView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            mChildView.fitsSystemWindows = fitsSystemWindows
        }
    }

    /**
     * 半透明配置的SDK版本
     * <br></br>
     * Translucent configuration SDK version
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setTranslucentStatus(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        // Only the translucent bit is toggled; all other window flags are kept. Reassigning
        // attributes applies the change.
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * installToolbar must precede setContentView so the container already holds the toolbar when
     * shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installToolbar()
        setContentView(container)
        initSystemBarColor()
    }
}
