package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Starts the app in Robolectric the way Android does: the Application from the manifest, then the activity of the
 * MAIN/LAUNCHER filter, then each activity it starts in turn. Prints the texts of the screen it lands on and writes
 * a PNG of it (target/screen.png). Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        newProcess();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity activity = startAll(launch.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        writePng(root, new File("target/screen.png"));
        System.out.println("PNG: target/screen.png");
    }

    /**
     * A new app process: the statics a process would start without. HouseSceneFragment keeps its tab page in a
     * static instance, and the home tab's data manager its device service, which would otherwise still belong to
     * the app of an earlier test in this JVM; the pairing results kept for the result page likewise. The main thread
     * is named "main", and the Wi-Fi scan list is empty before a scan (Robolectric gives none), as Android has them.
     */
    static void newProcess() throws Exception {
        Thread.currentThread().setName("main");
        Shadows.shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(new ArrayList<ScanResult>());
        ConfigDeviceCache.getInstance().clearAll();
        java.lang.reflect.Field instance = HouseSceneFragment.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field homeData = com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.class.getDeclaredField("instance");
        homeData.setAccessible(true);
        homeData.set(null, null);
        // no camera panel has made a P2P session yet
        P2PCameraHolder.p2pCamera = null;
    }

    /** Starts the activity of the intent and then every activity started after it; returns the last one shown. */
    static Activity startAll(Intent intent) throws ClassNotFoundException {
        Activity shown = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            if (!activity.isFinishing() || shown == null) {
                shown = activity;
            }
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        return shown;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (value != null && value.length() > 0) {
                System.out.println("  " + value);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void writePng(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
