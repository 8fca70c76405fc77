/*
 * Base screen for entering the Wi-Fi name and password before device configuration; subclasses
 * supply the presenter through createPresenter. onViewCreated reads config_type, initializes the
 * Wifi helper and binds the views. It then creates the presenter and asks it for the current SSID
 * and the location permission state, and the presenter reports back through setSsid and
 * showNoWifi. setIgnoreNoWifi follows whether the page is in front, and the presenter's network
 * receiver is registered in onResume and removed in onDestroyView. Confirm hides the keyboard and
 * calls loadWifiInfo 100 ms later.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.deviceconfig.wifi.utils.Wifi;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class WifiChooseFragment extends ConfigFragment implements IWifiChooseView {

    protected EditText wifiNameEdit, passwordEdit;
    protected WifiChooseFragmentPresenter presenter;
    protected int configType;
    protected LoadingButton confirmButton;
    protected ImageView passwordIcon;
    private View wifiTitleContent, tipLayout;
    private TextView wifiSwitchView, permissionTipText, wifiNameText;
    private ScrollView scrollView;
    /**
     * Cleared when setSsid gets an unreadable SSID and the user must type one; exposed through
     * isSsidValid.
     */
    private boolean ssidValid = true;
    private ImageView wifiNameIcon, showHideIcon;
    /**
     * Starts true, so the first toggle switches the field to hidden input. This class does not set
     * the field's starting input type.
     */
    private boolean passwordVisible = true;
    private Handler handler = new Handler();
    /**
     * Set true only from the permission link after location is confirmed enabled. Nothing in this
     * class sets it back to false.
     */
    private boolean hasLocationPermission = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The presenter is created only in onViewCreated, so hints that arrive before the fragment
        // is attached are dropped rather than used.
        if (!isAdded()) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The ignore flag is false while the page is shown and true while it is hidden; onResume
        // and onPause apply the same rule.
        if (isVisibleToUser) {
            presenter.setIgnoreNoWifi(false);
        } else {
            presenter.setIgnoreNoWifi(true);
        }
    }

    private void createPresenterInstance() {
        presenter = createPresenter();
    }

    @SuppressLint("JavaChineseString")
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, configType keeps its default of 0.
        if (getArguments() != null) {
            configType = getArguments().getInt("config_type");
        }
        Wifi.instance.init(TuyaSdk.getApplication());
        // initViews must run before the presenter calls, because callbacks such as setSsid and
        // showNoWifi use the views it binds.
        initViews(view);
        createPresenterInstance();
        presenter.loadCurrentSsid();
        presenter.checkLocationPermission();

        final Activity activity = getActivity();
        if (activity != null) {
            // Uses the window's visible frame to decide whether the title block shows. For
            // example, bottom 1920, r.bottom 1800 and a 120-pixel navigation bar give 0, so the
            // block is shown. When the visible frame shrinks, for instance with an on-screen
            // keyboard, the difference turns positive and the block is hidden. A first layout,
            // where oldBottom is 0, also hides it.
            activity.getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect r = new Rect();
                    if (activity != null) {
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        if (oldBottom != 0 && bottom != 0 && (bottom - r.bottom - getNavigationBarHeight() <= 0)) {
                            wifiTitleContent.setVisibility(View.VISIBLE);
                        } else {
                            wifiTitleContent.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        Activity activity = getActivity();
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver registered here is removed in onDestroyView, not onPause, so only the
        // ignore flag changes across a pause.
        presenter.registerNetworkReceiver();
        presenter.setIgnoreNoWifi(false);
    }

    @Override
    public void onPause() {
        presenter.setIgnoreNoWifi(true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.unregisterNetworkReceiver();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @SuppressLint({"ClickableViewAccessibility", "JavaChineseString"})
    protected void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.sv_scroll);
        wifiTitleContent = view.findViewById(R.id.ll_wifi_title_content);
        wifiNameIcon = (ImageView) view.findViewById(R.id.iv_name);
        passwordIcon = (ImageView) view.findViewById(R.id.iv_password);
        permissionTipText = (TextView) view.findViewById(R.id.tv_wifi_permission_tip);
        wifiNameText = (TextView) view.findViewById(R.id.tv_wifi_name);
        wifiNameEdit = (EditText) view.findViewById(R.id.et_wifi_name);
        passwordEdit = (EditText) view.findViewById(R.id.et_wifi_pwd);
        // Touching the name field makes the password field unfocusable in touch mode and gives
        // focus to the name field. 100 ms later it scrolls the ScrollView to the bottom. Returning
        // false lets the EditText still handle the touch itself.
        wifiNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                passwordEdit.clearFocus();
                passwordEdit.setFocusableInTouchMode(false);
                wifiNameEdit.setFocusable(true);
                wifiNameEdit.requestFocus();
                wifiNameEdit.setFocusableInTouchMode(true);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollView != null) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    }, 100);
                }
                return false;
            }
        });
        // Mirrors the name-field listener with the two fields swapped.
        passwordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                wifiNameEdit.clearFocus();
                wifiNameEdit.setFocusableInTouchMode(false);
                passwordEdit.setFocusable(true);
                passwordEdit.requestFocus();
                passwordEdit.setFocusableInTouchMode(true);
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollView != null) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    }, 100);
                }
                return false;
            }
        });
        wifiNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon switches to its selected image as soon as any text is present.
                if (wifiNameEdit.getText().toString().length() > 0) {
                    wifiNameIcon.setImageResource(R.drawable.config_ty_wifi_selected);
                } else {
                    wifiNameIcon.setImageResource(R.drawable.config_ty_wifi_normal);
                }
            }
        });
        initPasswordFilter();
        wifiSwitchView = (TextView) view.findViewById(R.id.tv_wifi_switch);
        wifiSwitchView.setOnClickListener(clickListener);
        confirmButton = (LoadingButton) view.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(clickListener);
        showHideIcon = (ImageView) view.findViewById(R.id.iv_show_hide);
        showHideIcon.setOnClickListener(clickListener);

        tipLayout = view.findViewById(R.id.ll_tip);
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openCommonConfigPage();
                    ConfigTracker configTracker = ConfigTracker.getGuideInstance();
                    if (configTracker.isEnabled()) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("has_check_wifi_help", true);
                        configTracker.addParams(params);
                    }
                }
            }
        });
    }

    protected void initPasswordFilter() {
        // The filter allows 59 characters, one more than the 58 the warning names, so typing can
        // reach the length that triggers the dialog below.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(59)});
        // A one-element array lets the anonymous watcher change the flag. The warning therefore
        // shows only once for each initPasswordFilter call.
        final boolean[] isAlertDialogShow = {true};
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = passwordEdit.getText().toString();
                if (password.length() > 0) {
                    passwordIcon.setImageResource(R.drawable.config_ty_password_selected);
                } else {
                    passwordIcon.setImageResource(R.drawable.config_ty_password_normal);
                }
                // Fires when the text reaches 59 characters; maxLength 58 is only the number
                // formatted into the message.
                if (password.length() > 58 && isAlertDialogShow[0]) {
                    int maxLength = 58;
                    String arrowMsg = String.format(getResources().getString(R.string.ty_config_dev_pwd_length_over_access), maxLength);
                    showPasswordLengthDialog(arrowMsg);
                    isAlertDialogShow[0] = false;
                }
            }
        });
    }

    public void showPasswordLengthDialog(String msg) {
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(R.string.ty_simple_confirm_title), msg, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    public void togglePasswordVisibility() {
        // The visible state uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD on its own, and the hidden
        // state uses TYPE_CLASS_TEXT with the password variation. Only switching to visible logs
        // an event. When there is text, the cursor is then put after the last character.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            showHideIcon.setImageResource(R.drawable.config_password_on);
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ConfigTracker.getEventInstance().logEvent("fed5a4333d870a2f47474b10b369ae16");
        } else {
            showHideIcon.setImageResource(R.drawable.config_password_off);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (passwordEdit.getText().length() > 0) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The title block is shown again together with hiding the keyboard. loadWifiInfo and
            // the click tracking run 100 ms later through a new Handler on the calling thread's
            // looper.
            if (v.getId() == R.id.tv_confirm) {
                hideKeyboard();
                wifiTitleContent.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // presenter 的方法延时
                        presenter.loadWifiInfo();
                        ConfigTracker.getInstance().sendClick(null);
                    }
                }, 100);


            } else if (v.getId() == R.id.tv_wifi_switch) {
                hideKeyboard();
                wifiTitleContent.setVisibility(View.VISIBLE);
                openWifiSettings();
            } else if (v.getId() == R.id.iv_show_hide) {
                togglePasswordVisibility();
            }
        }
    };

    /**
     * The clickable tail of the permission tip, drawn in the primary blue without an underline. A
     * click does nothing unless presenter.ensureLocationEnabled returns true. In that case it sets
     * hasLocationPermission and asks the presenter for the fine-location settings dialog with
     * request code 222.
     */
    public class PermissionSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.personal_color_primary_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (!presenter.ensureLocationEnabled()) {
                return;
            }
            hasLocationPermission = true;
            presenter.showPermissionSettingsDialog(Manifest.permission.ACCESS_FINE_LOCATION, 222);
        }

    }

    private void hideKeyboard() {
        // The keyboard is hidden only when the input method is active and a view in the activity
        // has focus. getContext and getActivity are used without null checks, so the fragment must
        // be attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called once from onViewCreated. The result must not be null, because lifecycle methods such
     * as onResume and onDestroyView call the presenter unguarded.
     */
    protected abstract WifiChooseFragmentPresenter createPresenter();

    @Override
    public void setLoading(boolean loading) {
        confirmButton.setLoading(loading);
    }

    @Override
    public boolean isSsidValid() {
        return ssidValid;
    }

    @Override
    public boolean hasLocationPermission() {
        return hasLocationPermission;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_wifi_choose, container, false);
    }

    @Override
    public void setSsid(final String s) {
        // The values treated as unreadable are the platform's "<unknown ssid>" placeholder, "0x"
        // and the empty string, compared in lower case. For these the name field becomes editable
        // and is cleared, a tip with a tappable permission link appears, the switch link hides,
        // and ssidValid becomes false.
        if (s.toLowerCase().equals("<unknown ssid>") || s.toLowerCase().equals("0x")
                || TextUtils.isEmpty(s)) {
            wifiNameEdit.setEnabled(true);
            wifiNameEdit.requestFocus();
            wifiNameEdit.setText("");
            permissionTipText.setVisibility(View.VISIBLE);
            permissionTipText.setText(R.string.wifi_permission_tips);
            String needTip = permissionTipText.getText().toString();
            String toOpenTip = getString(R.string.wifi_to_open_permission);
            String tips = needTip + toOpenTip;
            // The span covers the appended link text, starting after the plain tip and ending
            // before the added trailing space. For example, a 20-character tip and a 6-character
            // link give 27 characters in all and a span from 20 to 26.
            SpannableString spannableString = new SpannableString(tips.trim() + " ");
            int start = permissionTipText.getText().toString().length();
            int end = spannableString.length() - 1;
            spannableString.setSpan(new PermissionSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            permissionTipText.setMovementMethod(LinkMovementMethod.getInstance());
            permissionTipText.setHighlightColor(Color.TRANSPARENT);
            permissionTipText.setText(spannableString);
            wifiSwitchView.setVisibility(View.GONE);
            ssidValid = false;

        } else {
            // A readable SSID is shown as a plain label and the edit field is hidden. getSsid then
            // reads the label whenever the hidden field is empty.
            wifiNameEdit.setVisibility(View.GONE);
            wifiNameText.setVisibility(View.VISIBLE);
            wifiNameText.setText(s);
            wifiNameIcon.setImageResource(R.drawable.config_ty_wifi_selected);
            if (!TextUtils.isEmpty(passwordEdit.getText())) {
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            }
            permissionTipText.setVisibility(View.GONE);
            wifiSwitchView.setVisibility(View.VISIBLE);
            ssidValid = true;
        }
    }

    @Override
    public void openWifiSettings() {
        NetworkUtil2.openWifiSettings(getActivity());
    }

    @Override
    public void showNoWifi() {
        // Unlike the unreadable branch of setSsid, this neither enables the field, adds a link,
        // nor changes ssidValid.
        wifiNameEdit.requestFocus();
        wifiNameEdit.setText("");
        permissionTipText.setVisibility(View.VISIBLE);
        permissionTipText.setText(R.string.ty_ez_current_no_wifi);
        wifiSwitchView.setVisibility(View.GONE);
    }

    @Override
    public String getSsid() {
        // Typed text takes priority, and the label is used only when the field is empty.
        return TextUtils.isEmpty(wifiNameEdit.getText().toString()) ? wifiNameText.getText().toString() : wifiNameEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        passwordEdit.setText(password);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1315, location is checked again and, if it is enabled, the same
        // fine-location dialog as the link opens with code 222. hasLocationPermission is left
        // unchanged here.
        if (requestCode == 1315) {
            if (presenter.ensureLocationEnabled()) {
                presenter.showPermissionSettingsDialog(Manifest.permission.ACCESS_FINE_LOCATION, 222);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was created. Clearing
        // scrollView makes any still-pending delayed scroll runnables skip their scroll.
        if (presenter != null) {
            presenter.onDestroy();
        }
        scrollView = null;
    }

    @Override
    protected String getPageName() {
        return "WifiChooseFragment";
    }
}
