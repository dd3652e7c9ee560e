package cn.lanbefen.polar;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * Robolectric starts this in place of the manifest's PolarApp, whose onCreate runs whole. One JVM
 * runs many tests, each with a new application, while LeakCanary allows one install per process:
 * after each test its record of the install is cleared.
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
    }
}
