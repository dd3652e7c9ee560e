package cn.lanbefen.polar.ble;

/**
 * The app's BLE scanner: getScanner() hands out the one shared scanner, so a scan started on one
 * screen is stopped on another.
 */
public abstract class ScanCompat {

    private static ScanCompat scanner;

    public static synchronized ScanCompat getScanner() {
        if (scanner == null) {
            scanner = new LollipopScanner();
        }
        return scanner;
    }

    /** Does nothing while this scanner is already scanning, or while Bluetooth is off. */
    public abstract void startScan();

    /** Never throws. */
    public abstract void stopScan();
}
