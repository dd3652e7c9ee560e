/*
 * Application subclass that builds process-wide state in onCreate and hands it out through
 * getters: a static self reference returned by getPolarApp, a greenDAO session over the "polar.db"
 * database, the last LoginResult and three user lists. onCreate runs these steps in order:
 * APIModel initialisation, MultiDex installation, opening the database, installing the global
 * crash handler and Umeng setup. It then installs LeakCanary unless this is LeakCanary's analyzer
 * process. Getters return the fields themselves, so every caller shares and mutates the same
 * objects.
 */
package cn.lanbefen.polar;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.lanbefen.polar.Utils.CrashHandler;
import cn.lanbefen.polar.net.APIModel;
import cn.lanbefen.polar.net.MySQLiteOpenHelper;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.DaoMaster;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.result.LoginResult;

import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class PolarApp extends MultiDexApplication {

    /**
     * Assigned in onCreate; getPolarApp returns null until then.
     */
    private static PolarApp polarApp;
    private DaoSession daoSession;

    private LoginResult loginResult;

    public static boolean isStartScan;
    /**
     * The three lists are created once and never replaced, and their getters hand out these live
     * instances, so a change made by any caller is seen by all.
     */
    private List<UsersBean> userInfos = new ArrayList<>();
    private List<UsersBean> allUserInfos = new ArrayList<>();
    private List<UsersBean> preUserInfos = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();
        polarApp = this;
        APIModel.getInstance().init();


        //分包
        MultiDex.install(this);
        //数据库
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "polar.db", null);
        // getWritableDatabase opens or creates the file on the main thread before the session is
        // built.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();

        //捕获全局异常
        CrashHandler.getInstance(getApplicationContext()).setDefaultUnCachExceptionHandler();

        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        // Everything above still runs in the analyzer process; only the LeakCanary install is
        // skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public static PolarApp getPolarApp() {
        return polarApp;
    }



    public List<UsersBean> getUserInfos() {
        return userInfos;
    }

    public List<UsersBean> getAllUserInfos() {
        return allUserInfos;
    }

    public List<UsersBean> getPreUserInfos() {
        return preUserInfos;
    }
}
