/*
 * Shows the splash layout for three seconds, then opens LoginActivity and finishes itself.
 */
package cn.lanbefen.polar.ui.activities;

import android.os.Bundle;
import android.os.Handler;

import cn.lanbefen.polar.R;

public class SplashActivity extends BaseActivity{
    private Handler handler;
    private Runnable gotoLoginRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new Handler();
        gotoLoginRunnable = new Runnable() {
            @Override
            public void run() {
                gotoActivity(LoginActivity.class);
                finish();
            }
        };
        // The Handler was created in onCreate, so the runnable runs on that same thread after 3000
        // ms.
        handler.postDelayed(gotoLoginRunnable,3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps LoginActivity from opening after the splash has been
        // destroyed.
        handler.removeCallbacks(gotoLoginRunnable);
    }
}
