/*
 * Checks that PermissionUtils.checkNeedSelfPermission asks again for a permission the user has
 * already turned down once.
 */
package cn.lanbefen.polar.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plain Application replaces the manifest's one, so PolarApp's startup does not run for this
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilsTest {

    @Test
    public void aPermissionDeniedOnceIsAskedForAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The rationale flag on the first permission marks it as denied before; the second is left
        // as never asked, and the request must still carry both, in order.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        PermissionUtils.checkNeedSelfPermission(activity, permissions);
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
