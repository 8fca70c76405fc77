/*
 * Hold-to-talk microphone button built as a RelativeLayout that inflates its own layout and
 * handles its own touches. A press that passes the 800 ms debounce and finds the view idle calls
 * onPressStart and switches to the pressed look: the progress frames run, the logo hides, the tip
 * slides away and the circle grows. A release or cancel calls onPressEnd once and shrinks the
 * circle. The view stays non-idle after release, so it ignores new presses until the owner calls
 * reset(), which restores the logo, the tip and the circle size. stopRecording, showWaiting and
 * reset share the pressed flag, so the shrink starts at most once per press.
 */
package com.tuya.smart.speech.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.speech.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class MicOldView extends RelativeLayout implements View.OnTouchListener {
    private ImageView progressView;
    private RelativeLayout circleLayout;
    private ImageView logoView;
    /**
     * Receives press start and end. While it is null, onTouch consumes nothing and no press can
     * begin, though lastClickTime is still stamped.
     */
    private onButtonTouchListener touchListener;
    private LinearLayout tipLayout;
    private TextView tipText;
    private AnimationDrawable progressDrawable;
    private ImageView arrow1;
    private ImageView arrow2;
    private final String TAG = "MicView";
    private ScaleAnimation scaleUpAnim;
    private ScaleAnimation scaleDownAnim;
    private AnimationSet hideTipAnim;
    private AnimationSet showTipAnim;
    private ScaleAnimation resetAnim;
    private Animation logoFadeIn;
    /**
     * True between reset() and the next accepted press. getAndSet in onTouch lets exactly one
     * ACTION_DOWN claim a session, and only reset() sets it back to true.
     */
    private AtomicBoolean idle = new AtomicBoolean(true);
    /**
     * Set by the first ACTION_UP or ACTION_CANCEL after a press so that onPressEnd fires once. It
     * is cleared at press start and in reset().
     */
    private AtomicBoolean released = new AtomicBoolean(false);
    /**
     * True from showPressedState until the first of stopRecording, showWaiting or reset starts the
     * scale-down, which keeps that shrink from starting twice.
     */
    private boolean pressed = false;
    /**
     * Static, so the 800 ms debounce is shared by every MicOldView instance in the process. It
     * starts at 0, so the first press always passes the gap check.
     */
    private static long lastClickTime;


    /**
     * Milliseconds used for the tip slide and the logo fade; the circle scale animations use 500
     * ms instead.
     */
    private final long animDuration = 300;

    public MicOldView(Context context) {
        this(context, null);
    }

    public MicOldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicOldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        // With attachToRoot true, inflate returns this layout itself, so the lookups and the touch
        // listener below apply to this view.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.speech_view_touch_chat_button_old, this, true);
        logoView = view.findViewById(R.id.ivLogo);
        circleLayout = view.findViewById(R.id.rlCircle);
        progressView = view.findViewById(R.id.ivProgress);
        tipLayout = view.findViewById(R.id.layoutSpeechTip);
        tipText = view.findViewById(R.id.tvTipPress);
        arrow1 = view.findViewById(R.id.ivArrow1);
        arrow2 = view.findViewById(R.id.ivArrow2);
        // The arrow backgrounds must be AnimationDrawables in the layout, or these casts throw
        // ClassCastException. Their frame loops are started here and are not stopped anywhere in
        // this class.
        AnimationDrawable arrow1Background = (AnimationDrawable) arrow1.getBackground();
        AnimationDrawable arrow2Background = (AnimationDrawable) arrow2.getBackground();
        arrow1Background.start();
        arrow2Background.start();

        view.setOnTouchListener(this);
        // The progress background has the same cast rule. Its frames start on press and are
        // stopped only in reset().
        progressDrawable = (AnimationDrawable) progressView.getBackground();
        // Circle sizes chain across the press cycle: scaleUpAnim goes from 1.0 to 1.3 and holds
        // (fillAfter), scaleDownAnim goes from 1.3 to 0.5 and holds, and resetAnim goes from 0.5
        // back to 1.0, all pivoting on the centre. Starting one out of order makes the circle jump
        // to that animation's start scale.
        scaleUpAnim = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnim.setRepeatCount(0);
        scaleUpAnim.setDuration(500);
        scaleUpAnim.setFillAfter(true);
        scaleUpAnim.setInterpolator(new OvershootInterpolator());

        scaleDownAnim = new ScaleAnimation(1.3f, 0.5f, 1.3f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnim.setRepeatCount(0);
        scaleDownAnim.setDuration(500);
        scaleDownAnim.setFillAfter(true);

        // No fillAfter is needed here because the animation ends at scale 1.0, the view's own
        // size, so the circle stays at normal size once it finishes.
        resetAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        resetAnim.setRepeatCount(0);
        resetAnim.setDuration(500);
        resetAnim.setInterpolator(new OvershootInterpolator());
        logoFadeIn = new AlphaAnimation(0f, 1.0f);
        logoFadeIn.setDuration(animDuration);
        logoFadeIn.setRepeatCount(0);


        AlphaAnimation showAlphaStart = new AlphaAnimation(0f, 1.0f);
        // The tip slides up 150 px from below while fading in over 300 ms; hideTipAnim below is
        // the exact reverse.
        TranslateAnimation showAnimation = new TranslateAnimation(0f, 0f, 150f, 0f);
        showTipAnim = new AnimationSet(true);
        showTipAnim.addAnimation(showAlphaStart);
        showTipAnim.addAnimation(showAnimation);
        showTipAnim.setDuration(animDuration);
        showTipAnim.setRepeatCount(0);
        showTipAnim.setInterpolator(new DecelerateInterpolator());


        AlphaAnimation hideAlphaStart = new AlphaAnimation(1.0f, 0.0f);
        TranslateAnimation hideAnimation = new TranslateAnimation(0f, 0f, 0f, 150f);
        hideTipAnim = new AnimationSet(true);
        hideTipAnim.addAnimation(hideAlphaStart);
        hideTipAnim.addAnimation(hideAnimation);
        hideTipAnim.setDuration(animDuration);
        hideTipAnim.setRepeatCount(0);
        hideTipAnim.setInterpolator(new DecelerateInterpolator());
        hideTipAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Switches to the recording look. The tip layout is made INVISIBLE before hideTipAnim starts
     * so that it stays hidden once the slide-out finishes.
     */
    private void showPressedState() {

        L.d(TAG, "start");
        progressDrawable.start();
        circleLayout.startAnimation(scaleUpAnim);
        logoView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        tipLayout.setVisibility(INVISIBLE);
        tipLayout.startAnimation(hideTipAnim);
        pressed = true;
    }

    /**
     * Shrinks the circle after release, but only while a session is active and the grow has not
     * already been undone by showWaiting or reset.
     */
    private void stopRecording() {
        L.d(TAG, "stop");
        if (idle.get() == false) {
            if (pressed) {
                pressed = false;
                circleLayout.startAnimation(scaleDownAnim);
            }

        }

    }

    /**
     * Shrinks the circle to half size if the press grow is still in place. A second call, or a
     * call after stopRecording, does nothing.
     */
    public void showWaiting() {
        L.d(TAG, "waiting");
        if (pressed) {
            pressed = false;
            circleLayout.startAnimation(scaleDownAnim);
        }

    }

    /**
     * Returns the view to idle and re-arms touch input. When still pressed, the scale-down starts,
     * but resetAnim then replaces it at once on the same circle, so the circle grows from 0.5 to
     * 1.0. Calling reset while already idle changes nothing.
     */
    public void reset() {
        L.d(TAG, "reset");
        if (pressed) {
            pressed = false;
            circleLayout.startAnimation(scaleDownAnim);
        }
        if (idle.get() == false) {
            idle.set(true);
            released.set(false);
            progressDrawable.stop();
            progressView.setVisibility(GONE);
            logoView.setVisibility(VISIBLE);
            logoView.startAnimation(logoFadeIn);
            tipLayout.setVisibility(VISIBLE);
            tipLayout.startAnimation(showTipAnim);
            circleLayout.startAnimation(resetAnim);
        }
    }

    /**
     * Cancels the grow, both tip animations and the logo fade, then nulls each field, so a repeat
     * call skips fields that are already null. scaleDownAnim and resetAnim are left in place.
     */
    public void cancelAnimations() {
        if (scaleUpAnim != null) {
            scaleUpAnim.cancel();
            scaleUpAnim = null;
        }
        if (hideTipAnim != null) {
            hideTipAnim.cancel();
            hideTipAnim = null;
        }

        if (showTipAnim != null) {
            showTipAnim.cancel();
            showTipAnim = null;
        }

        if (logoFadeIn != null) {
            logoFadeIn.cancel();
            logoFadeIn = null;

        }
    }

    /**
     * Changes only the tip text: the hold-and-reply string when true and the hold-and-talk string
     * otherwise.
     */
    public void setReplyMode(boolean isReply) {
        if (isReply) {
            tipText.setText(getContext().getString(R.string.speech_hold_and_reply));
        } else {
            tipText.setText(getContext().getString(R.string.speech_hold_and_talk));
        }
    }

    /**
     * Returns true only for an accepted press and its first release. Every other event returns
     * false and is left to the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: after an accepted press at 10,000 ms, a press at 10,500 gives 500 and is
            // dropped without moving lastClickTime, so a press at 10,801 gives 801 and passes. The
            // stamp moves even when no listener is set or the view is not idle.
            long currentTime = System.currentTimeMillis();
            // ignore presses that follow the previous one within 800 ms
            if (currentTime - lastClickTime > 800) {
                lastClickTime = currentTime;
                if (touchListener != null) {
                    // getAndSet checks and claims idle in one step. After this the view stays
                    // non-idle until reset(), so later presses fall through and return false.
                    if (idle.getAndSet(false)) {
                        // released is cleared before onPressStart so that the coming release is
                        // counted for this press.
                        released.set(false);
                        touchListener.onPressStart();
                        showPressedState();
                        return true;
                    }
                }
            }
            return false;


        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                // Only the first UP or CANCEL after released was cleared reports onPressEnd;
                // repeats return false.
                if (!released.getAndSet(true)) {
                    touchListener.onPressEnd();
                    stopRecording();
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public void setTouchListener(onButtonTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Press callbacks called from onTouch. onPressStart runs before the pressed visuals are shown,
     * and onPressEnd runs before the shrink.
     */
    public interface onButtonTouchListener {
        void onPressStart();

        void onPressEnd();
    }
}
