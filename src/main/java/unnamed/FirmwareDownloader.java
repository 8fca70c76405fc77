package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.component.download.Downloader;

/**
 * 固件包的下载
 */
public class FirmwareDownloader extends Downloader {

    public FirmwareDownloader(Context context) {
        super(context);
    }
}
