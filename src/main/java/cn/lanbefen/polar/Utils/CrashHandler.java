/*
 * Singleton uncaught-exception handler. Once setDefaultUnCachExceptionHandler is called, as
 * PolarApp.onCreate does, a crash on any thread is logged, a running Bluetooth scan is stopped,
 * registered activities are finished and the process is killed.
 */
package cn.lanbefen.polar.Utils;

import android.content.Context;
import android.util.Log;

import cn.lanbefen.polar.Utils.log.LogUtil;
import cn.lanbefen.polar.ble.LollipopScanner;
import cn.lanbefen.polar.ble.ScanCompat;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static CrashHandler instance;
  private  static Context appContext;

  private CrashHandler(){

  }
  /**
   * Double-checked creation; the context is stored only by the first call, and later arguments are
   * ignored.
   */
  public static CrashHandler getInstance(Context context){
    if (instance==null){
      synchronized (CrashHandler.class){
        if (instance==null){
          instance=new CrashHandler();
          appContext=context;
        }
      }
    }
    return instance;
  }


  public void setDefaultUnCachExceptionHandler(){
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    LogUtil.e("CauchExceptionHandler", Log.getStackTraceString(e));

    //停止蓝牙扫描
    if (LollipopScanner.isBluetoothEnabled()) {
      ScanCompat.getScanner().stopScan();
    }
    ActivityCollector.finshAALL();
    android.os.Process.killProcess(android.os.Process.myPid());//杀死该应用进程
    System.exit(0);

  }
}
