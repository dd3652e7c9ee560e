/*
 * Checks a set of runtime permissions and asks the system, in one request, only for those not yet
 * granted. The outcome arrives in the activity's onRequestPermissionsResult under
 * PERMISSIONS_REQUEST_CODE.
 */
package cn.lanbefen.polar.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 *用于6.0 或以上的的权限申请的类
 */

public class PermissionUtils {


        /**
         * Request code passed to requestPermissions; the activity matches it when the results come
         * back.
         */
        public static final int PERMISSIONS_REQUEST_CODE = 100;

        public static void checkNeedSelfPermission(Activity activity, String[] permissions) {
            int num = permissions.length;
            int []grantResults = new int[num];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = 1;
                grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            }
            List<String> deniedPermissions = new ArrayList<>();
            //判断APP所有的权限是否都已允许：没有放进列表
            for (int i = 0; i < grantResults.length; i++) {
                //过滤掉的，是已经允许过的权限
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Every non-granted permission is requested again, also one denied before (a
                    // rationale is due); one denied with "don't ask again" is refused without a dialog.
                    deniedPermissions.add(permissions[i]);
                }
            }

            //如果权限数组列表有权限未被允许时,将未被允许的权限加入到list中，去申请该权限
            if (deniedPermissions.size() > 0) {
                // Copies the list into the array that requestPermissions needs; when every
                // permission is already granted, no request is made at all.
                String[] request = new String[deniedPermissions.size()];
                for (int i = 0; i < request.length; i ++){
                    request[i] = deniedPermissions.get(i);
                }
                ActivityCompat.requestPermissions(activity, request, PERMISSIONS_REQUEST_CODE);
            }


        }


}
