/*
 * Wi-Fi name and password form for scan-based configuration, backed by WifiChooseCustomPresenter.
 * onViewCreated reads is_support_5g_wifi, builds the views, then creates the presenter and asks it
 * for the current SSID. The presenter answers through setSsid, setPassword and showNoWifi. Confirm
 * calls loadWifiInfo, and the view exposes getSsid, getPassword and isSsidValid to the presenter.
 * The network receiver is registered in onResume and unregistered in onDestroyView, and the
 * presenter ignores no-Wi-Fi results only while the fragment is paused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class ScanConfigWifiChooseFragment extends ConfigFragment implements IWifiChooseView {
    private ImageView passwordIcon;
    private TextView wifiNameText;
    private EditText passwordEdit;
    private TextView wifiSwitchText;
    private TextView confirmText;
    private TextView cancelText;
    /**
     * Starts true, so the first toggle switches the field to the hidden password input type.
     */
    private boolean passwordVisible = true;
    protected boolean support5gWifi;
    private WifiChooseCustomPresenter presenter;

    private ImageView showHideIcon;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Defaults to false when there are no arguments or no such key; it must be read before
            // the presenter is built, because the constructor takes it.
            support5gWifi = bundle.getBoolean("is_support_5g_wifi", false);
        }
        initViews(view);
        // The click listeners set up in initViews read presenter when they run, so they use this
        // instance.
        presenter = new WifiChooseCustomPresenter(getContext(), this, this, support5gWifi);
        presenter.loadCurrentSsid();
    }

    private void initViews(View view) {
        passwordIcon = view.findViewById(R.id.iv_password);
        wifiNameText = view.findViewById(R.id.tv_wifi_name);
        passwordEdit = view.findViewById(R.id.et_wifi_pwd);

        view.findViewById(R.id.ll_only_support_2_4G_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCommonConfigPage();
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lock icon shows the selected state whenever the field has any text.
                if (passwordEdit.getText().toString().length() > 0) {
                    passwordIcon.setImageResource(R.drawable.config_ty_password_selected);
                } else {
                    passwordIcon.setImageResource(R.drawable.config_ty_password_normal);
                }
            }
        });

        wifiSwitchText = view.findViewById(R.id.tv_wifi_switch);
        wifiSwitchText.setOnClickListener(clickListener);

        confirmText = view.findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(clickListener);

        cancelText = view.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(clickListener);

        showHideIcon = view.findViewById(R.id.iv_show_hide);
        showHideIcon.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_confirm) {
                hideKeyboard();
                presenter.loadWifiInfo();
            } else if (v.getId() == R.id.tv_wifi_switch) {
                hideKeyboard();
                openWifiSettings();
            } else if (v.getId() == R.id.tv_cancel) {
                hideKeyboard();
                presenter.closePage();
            } else if (v.getId() == R.id.iv_show_hide) {
                togglePasswordVisibility();
            }
        }
    };

    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            showHideIcon.setImageResource(R.drawable.config_password_on);
            // The visible state uses the visible-password variation; the hidden state combines the
            // text class with the password variation.
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showHideIcon.setImageResource(R.drawable.config_password_off);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the existing text after the input type changes.
        if (passwordEdit.getText().length() > 0) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if(activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when an input method is active and some view in the activity
            // has focus.
            if (inputMethodManager.isActive()) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; the matching unregister happens in onDestroyView, not in
        // onPause.
        presenter.registerNetworkReceiver();
        presenter.setIgnoreNoWifi(false);
    }

    @Override
    public void onPause() {
        // While paused, the presenter is told to ignore no-Wi-Fi results; onResume turns this off
        // again.
        presenter.setIgnoreNoWifi(true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.unregisterNetworkReceiver();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_scan_config_wifi_choose, container, false);
    }

    @Override
    protected String getPageName() {
        return "ScanConfigWifiChooseFragment";
    }

    @Override
    public void setLoading(boolean isChecking) {

    }

    public void onWifiScanDone() {

    }

    @Override
    public void setSsid(String wifiName) {
        // The placeholders "<unknown ssid>" and "0x", in any letter case, and empty names leave
        // the current name and views unchanged.
        if(wifiName.toLowerCase().equals("<unknown ssid>") || wifiName.toLowerCase().equals("0x") || TextUtils.isEmpty(wifiName)){
            return;
        }
        wifiNameText.setText(wifiName);
        // Moves focus to the password and puts the cursor after any saved password.
        passwordEdit.requestFocus();
        if (!TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
        }
        wifiSwitchText.setVisibility(View.VISIBLE);
    }

    /**
     * Fixed answers: this form never hides the Wi-Fi field and never demands a password or
     * location permission.
     */
    public boolean isWifiFieldHidden() {
        return false;
    }

    @Override
    public void openWifiSettings() {
        NetworkUtil2.openWifiSettings(getActivity());
    }

    public boolean isPasswordRequired() {
        return false;
    }

    @Override
    public void setPassword(String savedPwd) {
        passwordEdit.setText(savedPwd);
    }

    @Override
    public String getSsid() {
        return wifiNameText.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public boolean isSsidValid() {
        // Only a non-empty displayed name counts as valid; showNoWifi clears the name, which makes
        // this false.
        return !TextUtils.isEmpty(getSsid());
    }

    @Override
    public boolean hasLocationPermission() {
        return false;
    }

    @Override
    public void showNoWifi() {
        // Clearing the name makes isSsidValid false, and the switch link stays hidden until
        // setSsid accepts a real name.
        wifiNameText.setText("");
        wifiSwitchText.setVisibility(View.GONE);
    }
}
