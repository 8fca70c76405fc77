/*
 * Turns crashes into metric maps for the statistics service. reportUncaughtException flattens a
 * throwable's printed stack trace into one newline-joined string. uploadCrashReport adds the
 * package name, app id, version name and code, and a region from manifest metadata, then passes
 * the map to StatService.reportCrash. If ServiceLocator has no StatService, nothing is sent.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.statapi.StatService;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CrashReporter {

    public static void reportUncaughtException(Throwable throwable) {
        L.i("BuglyManager", "uncaughtException");

        String lines[] = getStackTraceLines(throwable);
        String errorMessage = "";
        // Each line gets a trailing newline, so the text ends with one; a null throwable gives an
        // empty string.
        for (int i = 0; i < lines.length; i++) {
            errorMessage += lines[i] + "\n";
        }
        L.e("BuglyManager", "error message：" + errorMessage);

        uploadCrashReport(errorMessage);
    }


    private static void uploadCrashReport(String message) {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if(statService == null){
            return;
        }

        Map<String, String> metric = new HashMap<>();
        metric.put("crash", message);

        String packageName = ServiceLocator.getApplication().getPackageName();
        metric.put("packageName", packageName);

        // These defaults are reported when the package info cannot be read.
        String versionName = "1.0.0";
        int versionCode = 0;

        try {
            PackageManager pm = ServiceLocator.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ServiceLocator.getApplication().getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (Exception e) {
            L.e("BuglyManager", "getVersionName exception, msg: " + e.getMessage());
        }
        metric.put("appId", TuyaSmartNetWork.mAppId);
        metric.put("versionName", versionName);
        metric.put("versionCode", "" + versionCode);

        // The region is read from a manifest meta-data entry named region; if the package is not
        // found, the trace is printed and the crash is still reported without a region.
        try {
            PackageManager packageManager = ServiceLocator.getApplication().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String region = applicationInfo.metaData.getString("region");
            metric.put("region", region);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        statService.reportCrash(metric);
    }


    /***
     * 上报崩溃异常
     *
     * @param type     类型
     * @param errorMsg 错误信息
     */
    public static void reportCrash(String type, String errorMsg) {
        //调用上报SDK上报崩溃信息
        uploadCrashReport(errorMsg);
    }

    /**
     * Prints the throwable into an in-memory writer and splits the text at line breaks. A null
     * throwable gives an empty array, and a read failure is appended as a last line.
     */
    public static String[] getStackTraceLines(Throwable error) {
        if (error == null) {
            return new String[0];
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        String stacktrace = "";
        error.printStackTrace(printWriter);
        // Flushes the writer so the whole trace is in the buffer before it is read.
        printWriter.flush();
        stacktrace = stringWriter.toString();
        LineNumberReader reader = new LineNumberReader(new StringReader(stacktrace));
        ArrayList<String> lines = new ArrayList<String>();
        String line;
        try {
            line = reader.readLine();
            while (line != null) {
                lines.add(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            lines.add(e.toString());
        }
        String[] out = new String[lines.size()];
        lines.toArray(out);
        return out;
    }
}
