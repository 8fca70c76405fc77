/*
 * Voice command screen: it shows a blurred backdrop, a reversed message list, a guide button tied
 * to a TipFragment and a press-to-talk mic view. The SpeechRecognizer is created only once
 * RECORD_AUDIO is granted, either directly in onCreate or later in onRequestPermissionsResult
 * through request code 11. The recognizer drives the screen through the IChatView callbacks. Each
 * result adds a CommandMsgBean to the adapter and usually resets the mic view. hideLoading wires
 * mic press start and end to startListening and stopListening. After the first press, the
 * listening flag changes the guide button from switching the fragment's content to showing or
 * hiding the whole fragment.
 */
package com.tuya.smart.speech.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.speech.BlurBehind;
import com.tuya.smart.speech.R;
import com.tuya.smart.speech.bean.CommandMsgBean;
import com.tuya.smart.speech.bean.MessageBean;
import com.tuya.smart.speech.view.IChatView;
import com.tuya.smart.speech.widget.MicOldView;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.ActivityNavigator;
import unnamed.AddRemoveItemAnimator;
import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.ConfigReporter;
import android.support.v4.content.ContextCompat;
import unnamed.MessageAdapter;
import unnamed.ServiceLocator;
import unnamed.SpeechRecognizer;
import unnamed.StatusBarUtil;

public class SpeechActivity extends BaseActivity implements TipFragment.OnShowTipIconListener, IChatView {
    private ImageView closeButton, guideButton;
    private TextView addDesktopButton, powerText;
    private RecyclerView messageList;
    private MicOldView micView;
    private String tipTag = "tip";
    private TipFragment tipFragment;
    /**
     * guideExpanded is true while the gray guide icon and dictionary are shown. listening is set
     * on the first mic press and is not cleared anywhere in this class.
     */
    private boolean guideExpanded = false, listening = false;
    private MessageAdapter adapter;
    private StatService statService;

    /**
     * Stays null until the audio permission is granted.
     */
    private SpeechRecognizer recognizer;

    private void initViews() {
        // The stat service may be absent, so every use checks it for null.
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        powerText = (TextView) findViewById(R.id.tvPower);
        closeButton = (ImageView) findViewById(R.id.ivClose);
        guideButton = (ImageView) findViewById(R.id.ivGuide);
        addDesktopButton = (TextView) findViewById(R.id.tvAddDeskTop);
        messageList = (RecyclerView) findViewById(R.id.recycler);
        micView = (MicOldView) findViewById(R.id.viewMic);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishActivityWithTransition(SpeechActivity.this, 2);
                finish();
            }
        });
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any listening, a click swaps the fragment between the tip list and the
                // dictionary. Once listening has started, a click instead hides or shows the
                // fragment and toggles the message list's visibility.
                if (tipFragment != null) {
                    if (listening) {
                        if (guideExpanded) {
                            hideTip();
                        } else {
                            showTip();
                        }
                    } else {
                        if (guideExpanded) {
                            guideExpanded = false;
                            guideButton.setImageResource(R.drawable.speech_ty_guide);
                            tipFragment.showTipList();
                        } else {
                            guideExpanded = true;
                            guideButton.setImageResource(R.drawable.speech_ty_guide_gray);
                            tipFragment.showDictionary();
                        }
                    }
                }
            }
        });
        addDesktopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statService != null) {
                    // Reports a statistics event when the service exists, then asks the recognizer
                    // to add a desktop shortcut.
                    statService.event("1dfcbe8e61a15a45da513c5e944d0183", null);
                }
                recognizer.addDesktopShortcut(SpeechActivity.this);
            }
        });
        adapter = new MessageAdapter(this);
        // reverseLayout=true places adapter position 0 at the bottom edge, so the list fills
        // upward.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setAdapter(adapter);
        AddRemoveItemAnimator animator = new AddRemoveItemAnimator();
        // Add and remove animations each last 500 ms.
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        messageList.setItemAnimator(animator);
        initTipFragment();
    }

    private void hideTip() {
        guideExpanded = false;
        guideButton.setImageResource(R.drawable.speech_ty_guide);
        messageList.setVisibility(View.VISIBLE);
        // Runs the transaction only while the fragment is currently shown.
        if (tipFragment != null && !tipFragment.isHidden()) {
            getSupportFragmentManager().a().b(tipFragment).c();
        }
    }

    private void showTip() {
        guideExpanded = true;
        guideButton.setImageResource(R.drawable.speech_ty_guide_gray);
        messageList.setVisibility(View.GONE);
        // Creates and registers the fragment under tipTag on first use; otherwise switches it to
        // the dictionary before the transaction.
        if (tipFragment == null) {
            tipFragment = new TipFragment();
            tipFragment.setTipListener(this);
            getSupportFragmentManager().a().a(R.id.fl_Content, tipFragment, tipTag).c(tipFragment).c();
        } else {
            tipFragment.showDictionary();
            getSupportFragmentManager().a().c(tipFragment).c();
        }
    }

    private void initTipFragment() {
        // A fragment restored by tag in onCreate is reused rather than added twice, and the guide
        // button is made visible straight away.
        if (tipFragment == null) {
            tipFragment = new TipFragment();
            tipFragment.setTipListener(this);
            getSupportFragmentManager().a().a(R.id.fl_Content, tipFragment, tipTag).c(tipFragment).c();
        } else {
            guideButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speech_activity_index);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, 0, false);
        }
        // After recreation, the fragment manager already holds the fragment, so it is looked up by
        // tag instead of being created again.
        if (savedInstanceState != null) {
            tipFragment = (TipFragment) getSupportFragmentManager().a(tipTag);
        }
        // Applies any blur prepared beforehand with alpha 30 out of 255 and a black tint; it does
        // nothing if no blurred image is cached.
        BlurBehind.getInstance().setAlpha(30).setTintColor(Color.parseColor("#000000")).apply(SpeechActivity.this);
        initViews();
        ConfigReporter.register(this);
        // true means the permission is already held or not needed. Otherwise the recognizer is
        // created later, in the result callback for code 11.
        if (requestPermission(Manifest.permission.RECORD_AUDIO, 11)) {
            recognizer = new SpeechRecognizer(this, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // An empty result array, such as from an interrupted request, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recognizer = new SpeechRecognizer(this, this);
                } else {
                    // On denial, confirm opens this app's system settings page and closes the
                    // screen, while cancel only closes it; either choice ends the activity.
                    FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.ty_simple_confirm_title),
                            getString(R.string.voice_nopermissions_contentaz),
                            getString(R.string.ty_confirm),
                            getString(R.string.ty_cancel), false, new BooleanConfirmAndCancelListener() {
                                @Override
                                public boolean onConfirm(Object o) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Builds a "package:<name>" URI, which the application-details
                                    // settings action uses to pick the app.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    ActivityNavigator.finishActivityWithTransition(SpeechActivity.this, 2);
                                    finish();
                                    return true;
                                }

                                @Override
                                public boolean onCancel(Object o) {
                                    ActivityNavigator.finishActivityWithTransition(SpeechActivity.this, 2);
                                    finish();
                                    return true;
                                }
                            });
                }
                break;
        }
    }

    public boolean requestPermission(String Permission, int requestCode) {
        // Below API 23 permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // When the permission is missing, the request is sent and false is returned; the answer
        // arrives in onRequestPermissionsResult with the same code.
        if (ContextCompat.checkSelfPermission(this, Permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showLoading() {
        micView.showWaiting();
    }

    @Override
    public void addMessage(MessageBean bean) {
        AppLog.i("ChatHuohuo", bean.getText());
        // The recognized text is shown as a type-3 item and the mic view is returned to its idle
        // look.
        adapter.add(new CommandMsgBean(bean.getText(), 3));
        micView.reset();
    }

    @Override
    public void updateMessage(MessageBean bean) {
        AppLog.i("ChatHuohuo", bean.getText());
        adapter.add(new CommandMsgBean(bean.getText(), 3));
        micView.reset();
        // Same as addMessage, then shows a one-button notice whose two callbacks only close the
        // dialog.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.speech_desktop_nonetwork),
                getString(R.string.ty_confirm), "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                });
    }

    @Override
    public void removeMessage(MessageBean bean) {
        AppLog.i("ChatHuohuo", bean.getText());
        // Handled like addMessage: the text is appended as a type-3 item and the mic view is
        // reset.
        adapter.add(new CommandMsgBean(bean.getText(), 3));
        micView.reset();
    }

    @Override
    public void showMessageError(MessageBean bean) {
        // Wraps the text in quotes, adds it as a type-2 item and leaves the mic view as it is.
        String text = "\"" + bean.getText() + "\"";
        AppLog.i("ChatHuohuo", text);
        adapter.add(new CommandMsgBean(text, 2));
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.finishActivity(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unregisters, releases the recognizer if it was ever created, and stops mic animations.
        // The null checks cover a permission that was never granted.
        ConfigReporter.unregister(this);
        if (recognizer != null) {
            recognizer.onDestroy();
        }
        if (micView != null) {
            micView.cancelAnimations();
        }
        super.onDestroy();
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Shows powerText while input is enabled and removes it from the layout otherwise.
        if (enabled) {
            powerText.setVisibility(View.VISIBLE);
        } else {
            powerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // The mic becomes usable only here. A press blocks the guide button, hides the tips, adds
        // a type-1 "listening" item and starts recognition; release re-enables the button and
        // stops recognition.
        micView.setVisibility(View.VISIBLE);
        micView.setTouchListener(new MicOldView.onButtonTouchListener() {
            @Override
            public void onPressStart() {
                listening = true;
                guideButton.setClickable(false);
                hideTip();
                adapter.add(new CommandMsgBean(getString(R.string.speech_in_listening), 1));
                recognizer.startListening();
            }

            @Override
            public void onPressEnd() {
                guideButton.setClickable(true);
                recognizer.stopListening();
            }
        });
    }

    @Override
    public void scrollToBottom() {
        // Shows a no-network notice and finishes the activity on either button.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.voice_nonetwork), getString(R.string.ty_confirm), "", false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                finish();
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                finish();
                return true;
            }
        });
    }

    @Override
    public void setRecording(boolean b) {
        micView.setReplyMode(b);
    }

    @Override
    public void showTipIcon() {
        // Called by TipFragment once dictionary data has arrived, so the guide button appears only
        // when there is something to show.
        guideButton.setVisibility(View.VISIBLE);
    }
}
