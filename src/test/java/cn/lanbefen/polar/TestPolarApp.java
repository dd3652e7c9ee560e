package cn.lanbefen.polar;

import cn.lanbefen.polar.Utils.OnMultiClickListener;
import cn.lanbefen.polar.ble.ScanCompat;

import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.squareup.picasso.Picasso;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * Robolectric starts this in place of the manifest's PolarApp, whose onCreate runs whole. One JVM
 * runs many tests, each with a new application, while some state lives as long as the process:
 * after each test it is put back as a new process has it. LeakCanary allows one install; Picasso's
 * shared instance would keep the ended app's loader; the setup screens' 2 s double-tap guard counts
 * real time; the BLE scan and its flag would run on.
 */
public class TestPolarApp extends PolarApp implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        LeakCanaryInternals.installedRefWatcher = null;
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        ScanCompat.getScanner().stopScan();
        isStartScan = false;
    }
}
