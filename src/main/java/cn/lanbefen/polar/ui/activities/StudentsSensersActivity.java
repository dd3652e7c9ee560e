/*
 * Lists every student from PolarApp next to the sensor devices stored for the logged-in user, and
 * passes the lesson JSON it was started with on to MainActivity. init builds the lists and the
 * adapter. setOnclickListener then attaches a handler that writes a student record picked in the
 * adapter back into the student lists. A Timer re-feeds both lists to the adapter every 2 seconds
 * while refreshEnabled is true, a flag that UserEvent posts over EventBus switch on and off. A
 * Bluetooth state receiver lives from onResume to onPause and restarts scanning when Bluetooth
 * turns on, and onDestroy cancels the timer and leaves EventBus.
 */
package cn.lanbefen.polar.ui.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.OnMultiClickListener;
import cn.lanbefen.polar.ble.LollipopScanner;
import cn.lanbefen.polar.ble.ScanCompat;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.evenbus.UserEvent;
import cn.lanbefen.polar.ui.rvadapter.StudentsSensersAdapter;

import com.google.gson.Gson;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentsSensersActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv_a_s_s_1)
    RecyclerView rvASS1;
    @BindView(R.id.tv_a_s_s_t_n)
    TextView tvASSTN;
    @BindView(R.id.ll_a_ss_next)
    Button ivASsNext;
    @BindView(R.id.iv_a_se_b)
    Button ivASeB;
    @BindView(R.id.AccessAll)
    Button AccessAll;

    StudentsSensersAdapter studentsSensersAdapter;


    /**
     * Devices whose UserId equals the logged-in user's id; handed to the adapter in init and again
     * on every refresh tick.
     */
    private List<DevicesBean> mSensorData;
    private long mCourseId;
    /**
     * Taken from PolarApp's getAllUserInfos in init; item clicks replace its entries, while row
     * toggles and the AccessAll button change them in place.
     */
    private List<UsersBean> userInfos; // 各个学生信息集合
    /**
     * Non-null only between onResume and onPause, which is what lets onResume register it again
     * after a pause.
     */
    private BroadcastReceiver mStatusReceive;

    private Timer timer;
    /**
     * Starts false and becomes true only at the end of init; afterwards UserEvent decides it.
     */
    private boolean refreshEnabled = false;

    UploadLessonsBean uploadLessonsBean;

    List<DevicesBean> devicesBeanList;//设备数据表查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_senser);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // init must run first because it creates studentsSensersAdapter, which setOnclickListener
        // uses.
        init();
        setOnclickListener();

        // The lesson is written back under the same "uploadLesson" key init read it from, so
        // MainActivity gets it in the same JSON form.
        ivASsNext.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(StudentsSensersActivity.this, MainActivity.class);
                intent.putExtra("uploadLesson", new Gson().toJson(uploadLessonsBean));
                startActivity(intent);
            }
        });


        ivASeB.setOnClickListener(this);
        AccessAll.setOnClickListener(this);
    }


    //为状态接收器注册了一个action
    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a repeated onResume from registering a second receiver.
        if (mStatusReceive == null) {
            mStatusReceive = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    switch (action) {
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            // A missing extra defaults to 0, which is not STATE_ON, so only a real
                            // switch to on restarts scanning.
                            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                            if (state == BluetoothAdapter.STATE_ON) {
                                ScanCompat.getScanner().startScan();
                            }
                            break;
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(mStatusReceive, filter);
        }
    }

    private void setOnclickListener() {
        DaoSession daoSession = PolarApp.getPolarApp().getDaoSession();
        DevicesBeanDao devicesBeanDao = daoSession.getDevicesBeanDao();

        // Every device row, for any user, loaded once here; item clicks look up MAC addresses in
        // this snapshot, so rows added later are not seen.
        devicesBeanList = devicesBeanDao.loadAll();

        // The picked record replaces the entry with the same student id, first in this screen's
        // list and then in the application-wide list, after its MAC is copied from the first
        // device whose id matches; with no matching device the MAC keeps its old value.
        studentsSensersAdapter.setOnItemClickListener(new StudentsSensersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean) {
                for (int i = 0; i < userInfos.size(); i++) {
                    if (userInfos.get(i).getStudentId() == usersBean.getStudentId()) {

                        for (DevicesBean devicesBean : devicesBeanList) {
                            if (devicesBean.getDeviceId().equals(usersBean.getDeviceId())) {
                                usersBean.setMac(devicesBean.getMac());
                                break;
                            }
                        }

                        userInfos.set(i, usersBean);
                    }
                }

                // The same replacement repeated on PolarApp's getAllUserInfos, which is fetched
                // anew on each check.
                for (int i = 0; i < PolarApp.getPolarApp().getAllUserInfos().size(); i++) {
                    if (PolarApp.getPolarApp().getAllUserInfos().get(i).getStudentId() == usersBean.getStudentId()) {

                        for (DevicesBean devicesBean : devicesBeanList) {
                            if (devicesBean.getDeviceId().equals(usersBean.getDeviceId())) {
                                usersBean.setMac(devicesBean.getMac());
                                break;
                            }
                        }

                        PolarApp.getPolarApp().getAllUserInfos().set(i, usersBean);
                    }
                }
            }
        });
    }


    private void init() {
        // Only warns: setup still runs, and the receiver registered in onResume starts scanning
        // once Bluetooth is turned on.
        if (!LollipopScanner.isBluetoothEnabled())
            Toast.makeText(mContext, "请打开蓝牙", Toast.LENGTH_SHORT).show();

        uploadLessonsBean = new Gson().fromJson(getIntent().getStringExtra("uploadLesson"), UploadLessonsBean.class);

        userInfos = PolarApp.getPolarApp().getAllUserInfos();

        // 所有已经注册的传感器
        DaoSession daoSession = PolarApp.getPolarApp().getDaoSession();
        // Clearing the session's identity cache makes the query below read rows from the database
        // rather than return cached entities.
        daoSession.clear();
        mSensorData = daoSession.getDevicesBeanDao().queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(PolarApp.getPolarApp().getLoginResult().getUserId())).list();

        rvASS1.setLayoutManager(new LinearLayoutManager(this));

        studentsSensersAdapter = new StudentsSensersAdapter(this);
        studentsSensersAdapter.setPosition(1);

        rvASS1.setAdapter(studentsSensersAdapter);


        studentsSensersAdapter.setData(userInfos);


        studentsSensersAdapter.setSensorData(mSensorData);

        studentsSensersAdapter.setOnItemChildClickLitener(new StudentsSensersAdapter.OnItemChildClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // flag and go change as a pair: only when both are true are both cleared, and any
                // other mix, such as flag true with go false, sets both true. The string goes to
                // RecyclerView as a payload, so the adapter can update the row in part instead of
                // rebinding it fully.
                if (userInfos.get(position).isFlag() && userInfos.get(position).isGo()) {
                    userInfos.get(position).setFlag(false);
                    userInfos.get(position).setGo(false);
                    studentsSensersAdapter.notifyItemChanged(position, "aaaaa");
                } else {
                    userInfos.get(position).setFlag(true);
                    userInfos.get(position).setGo(true);
                    studentsSensersAdapter.notifyItemChanged(position, "bbbbb");
                }
            }
        });
        // Enabled only now that the adapter and both lists exist, because the timer's first tick
        // runs with no delay.
        refreshEnabled = true;
        time();
    }

    /**
     * A UserEvent pauses or resumes the periodic refresh. It is delivered on the main thread, the
     * same thread the timer's runnable reads refreshEnabled on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        if (userEvent.isFlag()) {
            refreshEnabled = true;
        } else {
            refreshEnabled = false;
        }
    }


    private void time() {
        if (timer == null) {
            timer = new Timer("RefreshStocks");
            // TimerTask runs on the timer's own thread, so the adapter update is posted to the UI
            // thread; it runs at once, then every 2000 ms, and the null check keeps a second timer
            // from starting.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshEnabled) {
                                studentsSensersAdapter.setData(userInfos);
                                studentsSensersAdapter.setSensorData(mSensorData);
                            }
                        }
                    });
                }
            }, 0, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_a_se_b:
                finish();
                break;

            case R.id.AccessAll:
                // Takes each student's current heart rate at the moment of the click as their
                // quiet heart rate.
                for (int i = 0; i < userInfos.size(); i++) {
                    userInfos.get(i).getSportData().setQuietHeartRate(userInfos.get(i).getSportData().getCurrHr());
                }

                // A full refresh, since every row may have changed.
                studentsSensersAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A failure while unregistering is only logged, so it does not stop the pause.
        try {
            if (mStatusReceive != null) {
                unregisterReceiver(mStatusReceive);
                // allow onResume to register the receiver again
                mStatusReceive = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without cancelling, the timer thread keeps ticking and posting adapter updates after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
