/*
 * Process-wide singleton that runs the Tuya BLE scan for the config flow, deduplicates
 * advertisements by beacon id and forwards new devices to a single OnScanListener. Each scanner
 * callback for a found device is moved onto the dedicated "bleConfigThread", so handleScanResult
 * and foundIds handle one result at a time, in arrival order. The scanning flag gates startScan
 * and stopScan, and the scanner's stop and cancel callbacks reset it. clearFoundIds must be called
 * before a new scan can report devices that were already seen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import com.tuya.sdk.ble.core.utils.TuyaBeaconParser;
import com.tuya.sdk.blescan.FilterTypeEnum;
import com.tuya.sdk.blescan.ITuyaBleScanner;
import com.tuya.sdk.blescan.LeScanResponse;
import com.tuya.sdk.blescan.ScanLeBean;
import com.tuya.sdk.blescan.ScanRequest;
import com.tuya.sdk.blescan.TuyaBleScanner;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.ble.api.OnScanListener;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleConfigScanner {
    private static volatile BleConfigScanner scanner;
    private ITuyaBleScanner iTuyaBleScanner;
    private List<String> foundIds;
    private OnScanListener scanListener;
    private BleConfigRouter converter;
    private Scheduler bleScheduler;
    private boolean scanning;
    /**
     * Duration given to each scan request; because the field is static, a change applies to every
     * later startScan.
     */
    protected static int scanDuration = 90000;

    private BleConfigScanner() {
        scanning = false;
        bleScheduler = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "bleConfigThread");
            }
        }));
        iTuyaBleScanner = TuyaBleScanner.newInstance(ServiceLocator.getAppContext());
        foundIds = new ArrayList<>();
        converter = new BleConfigRouter();
    }

    /**
     * Double-checked locking; the volatile field ensures other threads only see a fully
     * constructed instance.
     */
    public static BleConfigScanner getInstance() {
        if (scanner == null) {
            synchronized (BleConfigScanner.class) {
                if (scanner == null) {
                    scanner = new BleConfigScanner();
                }
            }
        }
        return scanner;
    }

    /**
     * Hex-encodes the bytes TuyaBeaconParser extracts for type 255, or the whole record when it
     * extracts none, so two devices with identical records share one id. Returns null only when
     * the record itself is null.
     */
    private static String parseBeaconId(byte[] rowData) {
        byte[] IDBytes = TuyaBeaconParser.parserBeanMerge(255, rowData);
        if (IDBytes == null) {
            IDBytes = rowData;
        }
        if (IDBytes != null) {
            return ByteUtils.toHexString(IDBytes);
        }
        return null;
    }

    public void setScanListener(OnScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * Runs on bleConfigThread, so onNewDevice is also called there. The id is stored before
     * conversion, so an advertisement that toDeviceBean rejects is not parsed again until
     * clearFoundIds runs.
     */
    private void handleScanResult(ScanLeBean scanBean) {
        String id = parseBeaconId(scanBean.scanRecord);
        if (id != null && !foundIds.contains(id)) {
            foundIds.add(id);
            ScanDeviceBean scanDeviceBean = converter.toDeviceBean(scanBean);
            if (scanDeviceBean == null) {
                return;
            }
            if (scanListener != null) {
                L.i("scan:ConfigScanner", "onDeviceFoundedDeal: address = " + scanBean.address + " ,id = " + id + "， name = " + scanBean.name);
                scanListener.onNewDevice(scanDeviceBean);
            }
        }
    }

    /**
     * Sets the flag and queues a request; the listener gets onScanStart only when the scanner
     * reports the start.
     */
    public void startScan() {
        L.d("scan:ConfigScanner", "start scan ... mIsScanning " + scanning);
        if (!scanning) {
            scanning = true;
            LeScanResponse response = new LeScanResponse() {
                @Override
                public void onDeviceFounded(ScanLeBean scanLeBean) {
                    // Moves each result onto bleScheduler, so results are handled off the
                    // scanner's callback thread and one after another.
                    Observable.just(scanLeBean).observeOn(bleScheduler).subscribe(new Consumer<ScanLeBean>() {
                        @Override
                        public void accept(ScanLeBean scanLeBean) throws Exception {
                            handleScanResult(scanLeBean);
                        }
                    });

                }

                @Override
                public void onScanStart() {
                    L.d("scan:ConfigScanner", "onSearchStarted() called");
                    scanning = true;
                    if (scanListener != null) {
                        scanListener.onScanStart();
                    }
                }

                // The scanner's stop callback maps to the listener's onScanOver and its cancel
                // callback to onScanStop; BleConfigModel reports "nothing found" only for
                // onScanOver.
                @Override
                public void onScanStop() {
                    L.d("scan:ConfigScanner", "scan .... onSearchStopped..");
                    scanning = false;
                    if (scanListener != null) {
                        scanListener.onScanOver();
                    }
                }

                @Override
                public void onScanCancel() {
                    L.d("scan:ConfigScanner", "scan .... onSearchCanceled..");
                    scanning = false;
                    if (scanListener != null) {
                        scanListener.onScanStop();
                    }
                }
            };
            ScanRequest request = new ScanRequest.Builder().setDuration(scanDuration).setType(FilterTypeEnum.ADD).setResponse(response).build();
            iTuyaBleScanner.addScanRequest(request);
        }
    }

    /**
     * Does nothing when no scan is flagged; the flag is cleared first, so a repeated call does not
     * stop the scanner twice.
     */
    public void stopScan() {
        L.d("scan:ConfigScanner", "stop scan ... mIsScanning " + scanning);
        if (scanning) {
            scanning = false;
            iTuyaBleScanner.stopScan();
        }
    }

    /**
     * After this, devices already seen are reported again by the next scan.
     */
    public void clearFoundIds() {
        foundIds.clear();
    }
}
