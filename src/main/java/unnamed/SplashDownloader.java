/*
 * Downloads one file per URL into a directory over OkHttp, naming it by SplashFileUtils.md5Name of
 * the URL so the same URL always maps to the same file name. download skips the request when no
 * network is available or that file already exists. Otherwise the body streams asynchronously into
 * a .temp file that is renamed when complete. Progress, finish and error are reported to the
 * listener given through setListener.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.splash.util.IDownLoaderListener;
import com.tuyasmart.stencil.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashDownloader {

    private OkHttpClient client;
    /**
     * Shared by every download from this instance; callbacks for concurrent downloads all arrive
     * at this one listener.
     */
    private IDownLoaderListener listener;

    public SplashDownloader() {
        initClient();
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10000L, TimeUnit.MINUTES);
        builder.connectTimeout(10000L, TimeUnit.MINUTES);
        builder.writeTimeout(10000L, TimeUnit.MINUTES);
        client = builder.build();
    }

    public void download(String url, String path) {
        if (!checkNetwork()) return;
        String md5Name = SplashFileUtils.md5Name(url);
        // Only the final name counts; a leftover .temp file does not stop a new download.
        boolean exist = fileExists(new File(path), md5Name);
        if (!exist) {
            L.i("Splash-Downloader","startDownLoad:  url: "+url+"   path:  "+path+" not exist ，start download");
            enqueueDownload(url, path);
        } else {
            L.i("Splash-Downloader","startDownLoad:  url: "+url+"   path:  "+path+" exist, do not download");
        }
    }


    public void setListener(IDownLoaderListener listener) {
        this.listener = listener;
    }

    private void enqueueDownload(final String url, final String path) {
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.i("Splash-Downloader",e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String dir = SplashFileUtils.createDir(path);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so the catch below reports it
                    // as error 100.
                    if (!response.isSuccessful()) throw new IOException("Unexpected response code " + response.code());
                    long total = response.body().contentLength();
                    String name = SplashFileUtils.md5Name(url);
                    String tempName = SplashFileUtils.md5Name(url) + ".temp";
                    File file = new File(dir, name);
                    File tempFile = new File(dir, tempName);

                    // Bytes go to the temp file first, and the rename happens only after the whole
                    // body is read, so the final name never holds a partial write.
                    fos = new FileOutputStream(tempFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of contentLength; for example, 2048 of 8192 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        L.i("Splash-Downloader","file name: "+tempName + "  progress:" + progress);
                        listener.onDownloadProgress(progress);
                    }
                    fos.flush();
                    renameFile(tempFile, file);
                    listener.onDownloadFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onDownloadError(100, e.getMessage());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    private void renameFile(File from, File to) {
        from.renameTo(to);
    }


    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(ServiceLocator.getApplication())) {
            if (listener != null) {
                // Reports error code -3 with the localized network error text. Nothing is reported
                // without a listener, and either way download returns before any request.
                listener.onDownloadError(-3, ServiceLocator.getApplication().getString(R.string.ty_network_error));
            }
            return false;
        }
        return true;
    }


    /**
     * Static so callers can test a directory for a name without a downloader instance.
     */
    public static boolean fileExists(File dir,String name) {
        File file = new File(dir, name);
        return file.exists();
    }
}
