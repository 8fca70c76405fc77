/*
 * Hold-to-talk microphone button that inflates its own layout and drives a press, release and
 * waiting cycle from its own touch events. An ACTION_DOWN is accepted only when the listener
 * exists and allows it, the 800 ms debounce passes and the view is ready. It then shows the
 * progress frames, hides the logo and tip, and grows and dims the circle. The first UP or CANCEL
 * after that shrinks the circle with the waiting animation, marks the view ready again and reports
 * onPressEnd. The view re-arms itself on release, so the owner need not call anything before the
 * next press.
 */
package com.tuya.smart.speech.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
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

public class MicView extends RelativeLayout implements View.OnTouchListener {
    private ImageView progressView;
    private RelativeLayout circleLayout;
    private ImageView logoView;
    /**
     * Supplies the press gate and the start and end callbacks; while it is null, no press begins.
     */
    private onButtonTouchListener touchListener;
    private LinearLayout tipLayout;
    private TextView tipText;
    private AnimationDrawable progressDrawable;
    private ImageView arrow1;
    private ImageView arrow2;
    private final String TAG = "MicView";
    private AnimationSet pressAnim;
    private AnimationSet releaseAnim;
    private AnimationSet hideTipAnim;
    private AnimationSet showTipAnim;
    private AnimationSet waitingAnim;
    private Animation logoFadeIn;
    /**
     * True when a new press may start. It is claimed by getAndSet on ACTION_DOWN and given back on
     * the first release, so one session runs at a time.
     */
    private AtomicBoolean ready = new AtomicBoolean(true);
    /**
     * Limits onPressEnd to once per press; it is cleared when a press is accepted.
     */
    private AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Static, so all MicView instances share one 800 ms debounce, kept apart from the one in
     * MicOldView.
     */
    private static long lastClickTime;


    /**
     * Milliseconds used for the tip slide and the logo fade; the circle animations use 500 ms.
     */
    private final long animDuration = 300;

    public MicView(Context context) {
        this(context, null);
    }

    public MicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this layout, so the lookups and the touch
        // listener apply to this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.speech_view_touch_chat_button, this, true);
        logoView = view.findViewById(R.id.ivLogo);
        arrow1 = view.findViewById(R.id.ivArrow1);
        arrow2 = view.findViewById(R.id.ivArrow2);
        circleLayout = view.findViewById(R.id.rlCircle);
        progressView = view.findViewById(R.id.ivProgress);
        tipLayout = view.findViewById(R.id.layoutSpeechTip);
        tipText = view.findViewById(R.id.tvTipPress);
        view.setOnTouchListener(this);
        // These casts need AnimationDrawable backgrounds in the layout, or they throw
        // ClassCastException.
        AnimationDrawable arrow1Background = (AnimationDrawable) arrow1.getBackground();
        AnimationDrawable arrow2Background = (AnimationDrawable) arrow2.getBackground();
        arrow1Background.start();
        arrow2Background.start();
        progressDrawable = (AnimationDrawable) progressView.getBackground();
        // pressAnim grows the circle from 1.0 to 1.7 about its centre while fading it from full to
        // half alpha over the set's 500 ms. fillAfter holds that end state until showWaiting
        // clears it.
        ScaleAnimation scaleUpAnim = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnim.setDuration(500);

        AlphaAnimation alphaAnimationDown = new AlphaAnimation(1f, 0.5f);
        alphaAnimationDown.setRepeatMode(Animation.RESTART);
        alphaAnimationDown.setRepeatCount(Animation.INFINITE);


        pressAnim = new AnimationSet(true);
        pressAnim.addAnimation(scaleUpAnim);
        pressAnim.addAnimation(alphaAnimationDown);
        pressAnim.setDuration(500);
        pressAnim.setFillAfter(true);
        pressAnim.setInterpolator(new OvershootInterpolator());


        ScaleAnimation scaleDownAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimationUp = new AlphaAnimation(0.5f, 1.0f);

        releaseAnim = new AnimationSet(true);
        releaseAnim.addAnimation(scaleDownAnimation);
        releaseAnim.setDuration(500);
        releaseAnim.setRepeatCount(1);
        releaseAnim.setInterpolator(new OvershootInterpolator());
        releaseAnim.setFillAfter(true);

        // waitingAnim starts at scale 1.4 rather than the 1.7 held by pressAnim, shrinks to 0.5
        // while alpha rises from 0.5 to 1.0, and holds that end state.
        ScaleAnimation waitingAnimation = new ScaleAnimation(1.4f, 0.5f, 1.4f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        waitingAnim = new AnimationSet(true);
        waitingAnim.addAnimation(waitingAnimation);
        waitingAnim.addAnimation(alphaAnimationUp);
        waitingAnim.setDuration(500);
        waitingAnim.setRepeatCount(1);
        waitingAnim.setInterpolator(new DecelerateInterpolator());
        waitingAnim.setFillAfter(true);

        logoFadeIn = new AlphaAnimation(0f, 1.0f);
        logoFadeIn.setDuration(animDuration);
        logoFadeIn.setRepeatCount(0);


        AlphaAnimation hideAlphaStart = new AlphaAnimation(1.0f, 0.5f);
        hideAlphaStart.setDuration(500);
        hideAlphaStart.setRepeatMode(Animation.RESTART);
        hideAlphaStart.setRepeatCount(Animation.INFINITE);


        AlphaAnimation showAlphaStart = new AlphaAnimation(0.5f, 1.0f);
        showAlphaStart.setRepeatMode(Animation.RESTART);
        showAlphaStart.setRepeatCount(Animation.INFINITE);
        showAlphaStart.setDuration(500);


        // The tip slides up 150 px while fading in over 300 ms; hideTipAnim is its reverse.
        AlphaAnimation showAlphaEnd = new AlphaAnimation(0f, 1.0f);
        TranslateAnimation showAnimation = new TranslateAnimation(0f, 0f, 150f, 0f);
        showTipAnim = new AnimationSet(true);
        showTipAnim.addAnimation(showAlphaEnd);
        showTipAnim.addAnimation(showAnimation);
        showTipAnim.setDuration(animDuration);
        showTipAnim.setRepeatCount(0);
        showTipAnim.setInterpolator(new DecelerateInterpolator());


        AlphaAnimation hideAlphaEnd = new AlphaAnimation(1.0f, 0.0f);
        TranslateAnimation hideAnimation = new TranslateAnimation(0f, 0f, 0f, 150f);
        hideTipAnim = new AnimationSet(true);
        hideTipAnim.addAnimation(hideAlphaEnd);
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
                // Hides the text as well once the slide-out ends, so it stays invisible after the
                // animation's transform is dropped.
                tipText.setVisibility(INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Switches to the recording look: the progress frames start and replace the logo, the whole
     * tip layout is hidden at once, and the circle grows with pressAnim.
     */
    private void showPressedState() {

        L.d(TAG, "start");
        progressDrawable.start();
        logoView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        tipLayout.setVisibility(INVISIBLE);
        circleLayout.startAnimation(pressAnim);
    }


    /**
     * clearAnimation drops pressAnim and its held end state before waitingAnim starts, so only the
     * waiting transform applies.
     */
    public void showWaiting() {
        L.d(TAG, "waiting");
        circleLayout.clearAnimation();
        circleLayout.startAnimation(waitingAnim);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // isPressAllowed is asked before the debounce, so a refused press does not move
            // lastClickTime. With a null listener, the check short-circuits to false.
            if (touchListener != null && touchListener.isPressAllowed()) {
                // Example: after an accepted press at 20,000 ms, a press at 20,600 gives 600 and
                // is dropped with the stamp unchanged, while one at 20,900 gives 900 and passes.
                // The stamp moves even if the view is not ready.
                long currentTime = System.currentTimeMillis();
                // ignore presses that follow the previous one within 800 ms
                if (currentTime - lastClickTime > 800) {
                    lastClickTime = currentTime;
                    if (touchListener != null) {
                        // Claims ready in one step, so a press during a running session returns
                        // false. The pressed visuals are shown before onPressStart is called.
                        if (ready.getAndSet(false)) {
                            showPressedState();
                            released.set(false);
                            touchListener.onPressStart();
                            L.d(TAG, "MotionEvent.ACTION_DOWN");

                            return true;
                        }
                    }

                }

                return false;

            } else {
                return false;
            }


        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                // Only the first UP or CANCEL after released was cleared gets here; repeats return
                // false.
                if (!released.getAndSet(true)) {
                    L.d(TAG, "MotionEvent.ACTION_UP MotionEvent.ACTION_CANCEL");
                    showWaiting();
                    // ready is restored before onPressEnd, so the view is re-armed before the
                    // listener reacts. A new press still needs more than 800 ms since the last
                    // accepted one.
                    ready.set(true);
                    touchListener.onPressEnd();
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
     * isPressAllowed is asked on each ACTION_DOWN after only the null test. onPressStart follows
     * the pressed visuals, and onPressEnd follows the waiting animation and re-arming.
     */
    public interface onButtonTouchListener {
        void onPressStart();

        boolean isPressAllowed();

        void onPressEnd();
    }
}
