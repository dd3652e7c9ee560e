package cn.lanbefen.polar.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the class's heart-rate chest straps (the sensors), under Robolectric: each strap has
 * a device id and a heart rate, and advertise() sends one advertisement per strap to the running
 * scan, in the format LollipopScanner reads (local name "Polar H7 &lt;deviceId&gt;", manufacturer
 * data of company 0x006B: two status bytes, then the heart rate).
 * <pre>
 * HeartRateStraps straps = HeartRateStraps.on();   // Bluetooth adapter on
 * straps.strap("A1B2C3D4", 120).strap("B2C3D4E5", 95);
 * straps.advertise();                             // one round, to every registered scan callback
 * straps.setRate("A1B2C3D4", 150); straps.silence("B2C3D4E5"); straps.advertise();
 * </pre>
 */
public class HeartRateStraps {

    private final Map<String, Integer> rates = new LinkedHashMap<>();

    /** Switches the Bluetooth adapter on; no strap yet. */
    public static HeartRateStraps on() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return new HeartRateStraps();
    }

    /** Adds a strap that advertises hr, or sets an existing one's. */
    public HeartRateStraps strap(String deviceId, int hr) {
        rates.put(deviceId, hr);
        return this;
    }

    public void setRate(String deviceId, int hr) {
        strap(deviceId, hr);
    }

    /** The strap stops advertising. */
    public void silence(String deviceId) {
        rates.remove(deviceId);
    }

    /** One advertisement from each strap to every callback of the running scan. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (Map.Entry<String, Integer> strap : rates.entrySet()) {
            String id = strap.getKey();
            int h = id.hashCode();
            String mac = String.format("00:22:D0:%02X:%02X:%02X", (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
            ScanResult result = new ScanResult(adapter.getRemoteDevice(mac),
                    ScanRecord.parseFromBytes(record(id, strap.getValue())), -60, SystemClock.elapsedRealtimeNanos());
            for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private static byte[] record(String deviceId, int hr) {
        byte[] name = ("Polar H7 " + deviceId).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);                      // flags
        out.write(name.length + 1);
        out.write(0x09);                                                 // complete local name
        out.write(name, 0, name.length);
        out.write(new byte[]{6, (byte) 0xFF, 0x6B, 0x00, 0, 0, (byte) hr}, 0, 7); // manufacturer data
        return out.toByteArray();
    }
}
