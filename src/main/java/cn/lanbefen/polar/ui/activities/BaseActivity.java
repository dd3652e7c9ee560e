/*
 * Registers every instance with ActivityCollector while it exists and reports resume and pause to
 * the analytics agent. Subclasses get mContext and package-level helpers to start another activity
 * or show a long toast.
 */
package cn.lanbefen.polar.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.lanbefen.polar.Utils.ActivityCollector;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = BaseActivity.this;
        // Paired with the removal in onDestroy, so the collector holds the activity only between
        // creation and destruction.
        ActivityCollector.addActivuty(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    void gotoActivity(Class<?> cls) {
        Intent i = new Intent(BaseActivity.this, cls);
        startActivity(i);
    }
    void ToastLong(String msg) {
        Toast toast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.reomveActivuty(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause reports come in pairs, one per visible period, because each lifecycle
        // override forwards exactly once.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
