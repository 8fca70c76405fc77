/*
 * Makes a blurred copy of an activity's current screen and later installs it as a window
 * background. blur snapshots the decor view's drawing cache on the UI thread, blurs it on a
 * background thread through BitmapBlur, and stores the result in a static one-entry cache. When
 * the task finishes, it releases the drawing cache, calls the listener and returns to the idle
 * state. apply then reads the cached bitmap, sets its alpha and optional tint, puts it on the
 * window and removes it from the cache. The cache and the single instance are shared process-wide,
 * so apply only has an effect after a blur has completed and before another apply consumes the
 * result.
 */
package com.tuya.smart.speech;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import unnamed.BitmapBlur;
import android.util.LruCache;

public class BlurBehind {
    private static BlurTask blurTask;
    // states of the blur task: idle or running
    private final int idleState = 1;
    private final int busyState = 2;
    /**
     * Capacity 1 with the default per-entry size, so each put replaces any earlier blurred image
     * under the single key.
     */
    private static final LruCache<String, Bitmap> blurCache = new LruCache<>(1);
    private static BlurBehind instance;
    private int alpha = 100;
    private int tintColor = -1;
    /**
     * Starts idle (1); only blur moves it to busy and only finishBlur moves it back.
     */
    private int state = 1;

    public static BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    public void blur(Activity activity, OnBlurCompleteListener listener) {
        // A call made while a task is still running is dropped; its listener is never called.
        if (state == idleState) {
            state = busyState;
            blurTask = new BlurTask(activity, listener);
            blurTask.execute();
        }
    }

    public BlurBehind setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public BlurBehind setTintColor(int color) {
        this.tintColor = color;
        return this;
    }

    public void apply(Activity activity) {
        // With nothing cached, the window background is left unchanged.
        if (blurCache.size() == 0) return;
        final BitmapDrawable blurredBackgroundDrawable = new BitmapDrawable(activity.getResources(),
                blurCache.get("KEY_CACHE_BLURRED_BACKGROUND_IMAGE"));
        blurredBackgroundDrawable.setAlpha(alpha);
        // -1 means no tint. Because -1 is also the int for opaque white, white cannot be chosen as
        // a tint.
        if (tintColor != -1) {
            blurredBackgroundDrawable.setColorFilter(tintColor, PorterDuff.Mode.DST_ATOP);
        }
        activity.getWindow().setBackgroundDrawable(blurredBackgroundDrawable);
        // Removing the entry means a second apply without a new blur returns early.
        blurCache.remove("KEY_CACHE_BLURRED_BACKGROUND_IMAGE");
        blurTask = null;
    }

    public interface OnBlurCompleteListener {
        void onBlurComplete();
    }

    class BlurTask extends AsyncTask<Void, Void, Void> {
        private Activity activity;
        private OnBlurCompleteListener listener;

        private Bitmap blurredBitmap;
        private View decorView;

        public BlurTask(Activity activity, OnBlurCompleteListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return blurInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishBlur(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread because the view's drawing cache must be built there; the
            // bitmap it returns is then blurred off the main thread.
            decorView = activity.getWindow().getDecorView();
            decorView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            blurredBitmap = decorView.getDrawingCache();
        }

        protected Void blurInBackground(Void... params) {
            Bitmap temp = BitmapBlur.blurBitmap(activity, blurredBitmap, 12);
            // A null blur result leaves the cache as it was, so a later apply finds nothing new.
            if(temp != null){
                blurCache.put("KEY_CACHE_BLURRED_BACKGROUND_IMAGE", temp);
            }
            return null;
        }

        protected void finishBlur(Void result) {
            super.onPostExecute(result);
            // Releases the drawing cache only after the background step has finished reading the
            // bitmap.
            decorView.destroyDrawingCache();
            decorView.setDrawingCacheEnabled(false);
            // Drops the activity reference so the task no longer holds it after completion.
            activity = null;
            listener.onBlurComplete();
            // Only this step returns the state to idle, so blur stays blocked until the previous
            // task has posted its result.
            state = idleState;
        }
    }


}
