package cn.lanbefen.polar.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.Utils.PolarUtils;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.UsersBean;

/**
 * Scans (API 21+) for the heart-rate straps' advertisements; no connection is made.
 * <p>
 * Advertisement format read here, one packet per reading:
 * <ul>
 * <li>the advertised local name ends in the strap's device id, as DevicesBean.deviceId holds it:
 * the last space-separated word of the name ("Polar H7 A1B2C3D4" gives "A1B2C3D4");</li>
 * <li>the manufacturer-specific data of company 0x006B holds at least three bytes: bytes 0 and 1
 * are the strap's status (not read), byte 2 is the heart rate in bpm, unsigned.</li>
 * </ul>
 * A reading sets currHr and lastTime (epoch ms) of the present student wearing that strap
 * (UserUtils.containsDevicesId); any other packet is ignored.
 */
public class LollipopScanner extends ScanCompat {

    private static final int COMPANY_ID = 0x006B;

    /** The scanner the running scan was started on; null when not scanning. */
    private BluetoothLeScanner mScanner;

    private final ScanCallback mCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            read(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                read(result);
            }
        }
    };

    LollipopScanner() {
        // Bluetooth going off ends the platform's scan: forget it, so the start at STATE_ON scans again.
        PolarApp.getPolarApp().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_OFF) {
                    synchronized (LollipopScanner.this) {
                        mScanner = null;
                    }
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * True when the device has a Bluetooth adapter and it is on.
     */
    public static boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public synchronized void startScan() {
        if (!isBluetoothEnabled()) return;
        // null while Bluetooth is still turning on
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null || scanner == mScanner) return;
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, mCallback);
        mScanner = scanner;
    }

    @Override
    public synchronized void stopScan() {
        BluetoothLeScanner scanner = mScanner;
        mScanner = null;
        if (scanner == null) return;
        try {
            scanner.stopScan(mCallback);
        } catch (RuntimeException e) {
            // Bluetooth is turning off, which ends the scan anyway.
        }
    }

    private static void read(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null || record.getDeviceName() == null) return;
        String data = PolarUtils.bytesToHexString(record.getManufacturerSpecificData(COMPANY_ID));
        if (data == null || data.length() < 6) return;
        String name = record.getDeviceName().trim();
        UsersBean user = UserUtils.containsDevicesId(name.substring(name.lastIndexOf(' ') + 1));
        if (user == null) return;
        user.getSportData().setCurrHr(PolarUtils.parse16to10(data.substring(4, 6)));
        user.getSportData().setLastTime(System.currentTimeMillis());
    }
}
