/*
 * Asks the media scanner to index one file. scanFile builds a client that starts the scan once the
 * connection is up and disconnects when the scan completes. It then connects on a single-thread
 * executor, which is shut down as soon as the task is queued.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaScanner {

    private Context context;
    private MediaScannerConnection.MediaScannerConnectionClient scannerClient;
    private MediaScannerConnection scannerConnection;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String filePath, String mimeType) {
        // A null or empty path returns before any connection is created.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // A one-element array lets the anonymous client reach the connection, because the
        // connection can only be constructed after the client it needs.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        scannerClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                if (connection[0] != null) {
                    connection[0].scanFile(filePath, mimeType);
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (connection[0] != null) {
                    connection[0].disconnect();
                }
            }
        };
        scannerConnection = connection[0] = new MediaScannerConnection(context, scannerClient);
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(1024),
                new ThreadPoolExecutor.AbortPolicy());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connection[0].connect();
            }
        });
        // shutdown still lets the queued connect run; it only stops the executor from taking new
        // tasks.
        executor.shutdown();
    }
}
