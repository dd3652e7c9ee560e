/*
 * Static registry of live activities, filled and emptied by the activities' own calls, so that
 * finshAALL can close every registered screen at once, as CrashHandler does before killing the
 * process.
 */
package cn.lanbefen.polar.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    public static List<Activity> activityList=new ArrayList<>();
    public static void addActivuty(Activity activity){
        activityList.add(activity);
    }
    public static void reomveActivuty(Activity activity){
        activityList.remove(activity);
    }

    /**
     * 退出所有Activity
     */
    public static void finshAALL(){
        for (Activity act:activityList) {
            if (!act.isFinishing()){
                act.finish();
            }
        }
    }
}
