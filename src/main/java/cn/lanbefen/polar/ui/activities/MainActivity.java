/*
 * Runs a live training lesson: it splits the student roster into present and absent lists, starts
 * Bluetooth scanning and a chronometer, and on each tick hands heart-rate processing to a single
 * background thread before refreshing the detail pager on the UI thread. A lesson comes either
 * from an "uploadLesson" extra, which is stored and autosaved every five seconds into local lesson
 * and student tables, or from a "visitCourseId" extra, which is watch-only. Four tabbed fragments
 * show the user lists held by PolarApp, and the sort, add and remove actions reorder or edit those
 * lists in place. Stopping a recorded lesson saves it in an async transaction. When online, it
 * then chains uploads of every pending local lesson, a device and visit-lesson sync, and a paged
 * course and lesson sync.
 */
package cn.lanbefen.polar.ui.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.SharePrefrenceUtils;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.Utils.Utils;
import cn.lanbefen.polar.ble.LollipopScanner;
import cn.lanbefen.polar.ble.ScanCompat;
import cn.lanbefen.polar.net.APIModel;
import cn.lanbefen.polar.net.BaseCallback;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.UsersSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.LessonMarksBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanXDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanXX;
import cn.lanbefen.polar.net.bean.greendaobean.TeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.TeachersBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadSportDataBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBeanDao;
import cn.lanbefen.polar.net.bean.req.ClassRoomList;
import cn.lanbefen.polar.net.bean.req.CloseVisitorReq;
import cn.lanbefen.polar.net.bean.req.CurriculumList;
import cn.lanbefen.polar.net.bean.req.ReqClassRoom;
import cn.lanbefen.polar.net.bean.req.ReqCurriculum;
import cn.lanbefen.polar.net.bean.req.ReqVisitDevice;
import cn.lanbefen.polar.net.bean.req.UploadDataReq;
import cn.lanbefen.polar.net.bean.req.VisitLessonsList;
import cn.lanbefen.polar.net.bean.result.BaseResult;
import cn.lanbefen.polar.ui.fragments.AllInfoFragment;
import cn.lanbefen.polar.ui.fragments.StudentsCompareFragment;
import cn.lanbefen.polar.ui.fragments.TeamComparedFragment;
import cn.lanbefen.polar.ui.fragments.TrainingAreaFragment;
import cn.lanbefen.polar.ui.rvadapter.MainViewpagerAdapter;
import cn.lanbefen.polar.ui.rvadapter.PopMainAddSAdapter;
import cn.lanbefen.polar.ui.rvadapter.PopMainAddTAdapter;
import cn.lanbefen.polar.ui.rvadapter.UltraPagerAdapter;

import com.google.gson.Gson;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

import retrofit2.Response;

/**
 * Acts as the click listener for its own buttons and for the buttons inside the sort and end
 * popups, all of which are routed through onClick by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_a_m_stop)
    Button btnAMStop;
    @BindView(R.id.tv_a_m_at)
    TextView tvAMAt;
    @BindView(R.id.arl_a_m_1)
    AutoRelativeLayout arlAM1;
    @BindView(R.id.arl_a_m_2)
    AutoRelativeLayout arlAM2;
    @BindView(R.id.arl_a_m_3)
    AutoRelativeLayout arlAM3;
    @BindView(R.id.arl_a_m_4)
    AutoRelativeLayout arlAM4;
    @BindView(R.id.arl_a_m_5)
    AutoRelativeLayout arlAM5;
    @BindView(R.id.tv_a_m_cn)
    TextView tvAMCn;
    @BindView(R.id.iv_a_m_sort)
    ImageView ivAMSort;
    @BindView(R.id.iv_a_m_sign)
    ImageView ivAMSign;
    @BindView(R.id.iv_a_m_a)
    ImageView ivAMA;
    @BindView(R.id.all_a_m_d)
    AutoFrameLayout allAMD;
    @BindView(R.id.ct_a_m_t)
    Chronometer ctAMT;
    @BindView(R.id.tb_a_m)
    TabLayout tbAM;
    @BindView(R.id.vp_a_m)
    ViewPager vpAM;
    /**
     * Holds the students whose isFlag is true when the activity is created. They are taken out of
     * the shown list and listed as absent in the add popup, and they move between the two lists as
     * the teacher taps them there.
     */
    private List<UsersBean> queXiList;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;

    /**
     * Used as the tag of the wake lock created in acquireWakeLock.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.arl_a_m_1z)
    View arlAM1z;
    @BindView(R.id.arl_a_m_2y)
    View arlAM2y;
    @BindView(R.id.arl_a_m_2z)
    View arlAM2z;
    @BindView(R.id.arl_a_m_3y)
    View arlAM3y;
    @BindView(R.id.arl_a_m_3z)
    View arlAM3z;
    @BindView(R.id.arl_a_m_4y)
    View arlAM4y;
    @BindView(R.id.arl_a_m_4z)
    View arlAM4z;
    @BindView(R.id.arl_a_m_5y)
    View arlAM5y;
    /**
     * A new popup is built on every tap of the sort icon, and onClick dismisses it after a sort
     * item is chosen.
     */
    PopupWindow sortPopupWindow;
    /**
     * These are assigned only in initSortPop. onClick reads rb_p_m_s to pick the sort direction,
     * so the sort items can only be handled once that popup has been built.
     */
    RadioButton rb_p_m_s, rb_p_m_j;
    /**
     * Collator for the Chinese locale, passed to both name sorts so that names compare by its
     * rules rather than by raw character codes.
     */
    final Collator ca = Collator.getInstance(Locale.CHINA);

    PopupWindow endPopupWindow;
    PopupWindow addPopupWindow;
    /**
     * Assigned only in the upload branch of initData, so it stays null for a watch-only lesson.
     */
    private UploadLessonsBeanDao uploadLessonsBeanDao;
    private UploadStudentsBeanDao uploadStudentsBeanDao = PolarApp.getPolarApp().getDaoSession().getUploadStudentsBeanDao();
    /**
     * A non-null value means a recorded lesson. The tick job, the background task and the stop
     * button all branch on whether it is null.
     */
    private UploadLessonsBean uploadLessonsBean;
    private VisitLessonsBean visitLessonsBean;
    /**
     * Snapshot of all pending local lessons that is taken in stopCourse. uploadData walks through
     * it by uploadIndex.
     */
    private List<UploadLessonsBean> localUploadLessonAll;
    private boolean stopTime = true;
    /**
     * Teachers stored for the logged-in user, loaded only in upload mode. initAddPop removes the
     * lesson's own teacher from this field, so the removal carries over to later openings of the
     * popup.
     */
    List<AllTeachersBean> allTeachersBeanList;
    /**
     * Set to true only in the visit branch of initData. It is public, so other classes can read
     * it.
     */
    public boolean isV;
    private CoursesBeanDao coursesBeanDao = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao();
    private LessonsBeanDao lessonsBeanDao = PolarApp.getPolarApp().getDaoSession().getLessonsBeanDao();
    private StudentsBeanXDao studentsBeanXDao = PolarApp.getPolarApp().getDaoSession().getStudentsBeanXDao();
    /**
     * Index into alllistCoursesBean of the course whose lessons are being synced.
     * circulationClassRoom advances it, and nothing in this class resets it.
     */
    private int courseIndex = 0;
    /**
     * Position in localUploadLessonAll of the lesson being uploaded. uploadData advances it, and
     * nothing in this class resets it.
     */
    private int uploadIndex = 0;
    // The newest lesson id of the course's last lesson-sync reply; lessons without students are
    // deleted, so the database alone can fall behind it.
    private int lastLessonId = 0;
    /**
     * All four fragments are created in initViewPager. Sorting, the add popup, bindData and
     * onDestroy call them directly, so initViewPager must run before any of those.
     */
    AllInfoFragment allInfoFragment;
    StudentsCompareFragment studentsCompareFragment;
    TeamComparedFragment teamComparedFragment;
    TrainingAreaFragment trainingAreaFragment;
    /**
     * Created on first use in acquireWakeLock, acquired once and released in onDestroy if it is
     * still held.
     */
    PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound first, the roster is split before initData and the
        // fragments read the lists, the executor exists before the tick listener that uses it, and
        // initData has already started the chronometer.
        super.onCreate(savedInstanceState);
        // Removes the window background, so only the layout's own views are drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        queXiList = new ArrayList<>();
        Log.e("onCreate", "onCreate");
        List<UsersBean> alluserInfos = PolarApp.getPolarApp().getAllUserInfos();
        // Copies every user with isFlag true into the absent list. getAllUserInfos keeps everyone,
        // so tick processing still covers absent students.
        for (int i = 0; i < alluserInfos.size(); i++) {
            if (alluserInfos.get(i).isFlag()) {
                Log.e("aaaa", alluserInfos.get(i).isFlag() + "");
                queXiList.add(alluserInfos.get(i));
            }
        }
        // After this, getUserInfos holds only the present students, and the fragments, sorts and
        // saveData work from that list.
        PolarApp.getPolarApp().getUserInfos().removeAll(queXiList);
        initData();
        initViewPager();
        btnAMStop.setOnClickListener(this);
        ivAMSort.setOnClickListener(this);
        ivAMSign.setOnClickListener(this);
        ivAMA.setOnClickListener(this);
        // A single worker thread runs the queued per-tick jobs one after another, in the order the
        // ticks arrive, so two jobs never process the same users at once.
        fixedThreadPool = Executors.newSingleThreadExecutor();
        unDateData();
    }

    /**
     * Attaches the chronometer tick listener that drives scanning restarts, the 24-hour cutoff and
     * the per-tick data processing, and then keeps the screen awake.
     */
    private void unDateData() {
        ctAMT.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The elapsed whole seconds come from the chronometer's text through Utils, so the
                // value follows what the chronometer shows.
                elapsedSeconds = Long.parseLong(Utils.getChronometerSeconds(chronometer));
                // Every 600 seconds the scan is stopped and started again, but only while
                // Bluetooth is on. For example it restarts at 600, 1200 and 1800; the check for
                // more than 0 skips the restart at 0.
                if (elapsedSeconds > 0 && elapsedSeconds % 600 == 0) {
                    if (LollipopScanner.isBluetoothEnabled()) {
                        ScanCompat.getScanner().stopScan();
                        ScanCompat.getScanner().startScan();
                    }
                }
                // 86400 seconds is 24 hours. At that point the lesson is stopped and saved the
                // same way the save button does it, the course list is opened and this activity is
                // finished.
                if (elapsedSeconds >= 86400) {
                    stopCourse();
                    gotoActivity(CourseListActivity.class);
                    finish();
                } else {
                    // Runs the per-tick processing off the main thread. Whichever lesson bean is
                    // non-null is passed to UserUtils.setData together with every user, present or
                    // absent.
                    fixedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadLessonsBean != null) {
                                UserUtils.setData(PolarApp.getPolarApp().getAllUserInfos(), uploadLessonsBean);
                            } else {
                                UserUtils.setData(PolarApp.getPolarApp().getAllUserInfos(), visitLessonsBean);
                            }
                            // View changes have to happen on the main thread, so the result is
                            // posted back with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Hides the detail panel when no students are present.
                                    // Otherwise the detail pager is refreshed only while the panel
                                    // is visible and neither pager is being scrolled, so that a
                                    // refresh does not happen in the middle of a swipe.
                                    if (PolarApp.getPolarApp().getUserInfos().size() == 0) {
                                        allAMD.setVisibility(View.GONE);
                                    } else {
                                        if (allAMD.getVisibility() == View.VISIBLE)
                                            if (!isDetScrooll) {
                                                ultraViewpager.refresh();
                                            }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        // Acquired once here with no timeout, so the lock stays held until onDestroy releases it.
        acquireWakeLock();
    }

    /**
     * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness during the lesson.
     * ON_AFTER_RELEASE leaves it lit for a short while after the lock is released.
     */
    private void acquireWakeLock() {
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        }
        mWakeLock.acquire();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // The null check makes sure the receiver is registered only once, however often the
        // activity resumes. It is unregistered in onDestroy.
        if (mStatusReceive == null) {
            mStatusReceive = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action) {
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            // The default of 0 matches no Bluetooth state, so a missing extra does
                            // nothing. Only the change to STATE_ON starts a new scan, which
                            // resumes scanning when Bluetooth is switched back on during a lesson.
                            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                            if (blueState == BluetoothAdapter.STATE_ON) {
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


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
        if (getIntent().getStringExtra("uploadLesson") != null) {
            // The autosave is set up only while both fields are null. After stopCourse or a
            // delete, autoSaveTask is null but the pool field stays set, so a later onStart does
            // not schedule it again.
            if (newScheduledThreadPool == null && autoSaveTask == null) {
                newScheduledThreadPool = Executors.newScheduledThreadPool(1);
                autoSaveTask = new myTimerTask();
                // With an initial delay of 0, the first save runs at once and later saves follow
                // every 5000 ms on the pool's single thread, while the main thread keeps changing
                // the user lists.
                newScheduledThreadPool.scheduleAtFixedRate(autoSaveTask, 0, 5 * 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Mirrors the present students into the stored student rows of the current lesson and then
     * stamps the lesson's end time. Rows are keyed by student id, so if two rows share an id only
     * the last one is kept in the map.
     */
    private void saveData() {
        List<UploadStudentsBean> uploadStudentsBeans = uploadStudentsBeanDao.queryBuilder().where(UploadStudentsBeanDao.Properties.Tid.eq(uploadLessonsBean.getId())).list();
        HashMap<Integer, UploadStudentsBean> map = new HashMap<>();
        for (UploadStudentsBean details : uploadStudentsBeans) {
            map.put(details.getStudentId(), details);
        }
        // The update branch refreshes calorie, total time and heart-rate samples for students who
        // are present and not marked go, and deletes every other row. For example, with rows for
        // students 7 and 9 and only student 7 present, row 7 is updated and row 9 is deleted. A
        // present student without a row gets none here.
        if (map.size() != 0) {
            for (Integer stuId : map.keySet()) {
                // records without a matching student that is still present are removed
                boolean found = false;
                // Loops over a snapshot, so the main thread can add or remove students in the
                // shared list during the loop without changing what is iterated.
                for (UsersBean usersBean : new ArrayList<>(PolarApp.getPolarApp().getUserInfos())) {
                    if (stuId == usersBean.getStudentId() && !usersBean.isGo()) {
                        UploadStudentsBean bean = map.get(usersBean.getStudentId());
                        UploadSportDataBean sportDataBean = bean.getSportData();
                        sportDataBean.setCalorie((int) usersBean.getSportData().getCalorie());
                        sportDataBean.setTotalTime(usersBean.getSportData().getTotalTime());
                        sportDataBean.setHrSample(usersBean.getSportData().getHrSample());
                        uploadStudentsBeanDao.insertOrReplaceInTx(bean);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    uploadStudentsBeanDao.delete(map.get(stuId));
                }
            }
        } else {
            // This branch runs only when the lesson has no rows yet. It creates one row per
            // present student, with the lesson id as Tid and the lesson start time as the sport
            // time.
            for (UsersBean usersBean : new ArrayList<>(PolarApp.getPolarApp().getUserInfos())) {
                UsersSportDataBean sportData = usersBean.getSportData();
                UploadStudentsBean studentsBean = new UploadStudentsBean();
                studentsBean.setTid(uploadLessonsBean.getId());
                studentsBean.setClassId(usersBean.getClassId());
                studentsBean.setDeviceId(usersBean.getDeviceId());
                studentsBean.setDeviceNo((int) usersBean.getDeviceNo());
                studentsBean.setStudentId(usersBean.getStudentId());
                studentsBean.setQuietHr(usersBean.getSportData().getQuietHeartRate());
                UploadSportDataBean sportDataBean = new UploadSportDataBean();
                sportDataBean.setCalorie((int) sportData.getCalorie());
                sportDataBean.setTotalTime(sportData.getTotalTime());
                sportDataBean.setHrSample(sportData.getHrSample());
                sportDataBean.setSportTime(uploadLessonsBean.getStartTime());
                studentsBean.setSportData(sportDataBean);
                uploadStudentsBeanDao.insert(studentsBean);
            }
        }
        // The end time moves forward on every save, so the stored lesson always ends at the last
        // autosave or at the final save.
        uploadLessonsBean.setEndTime(CalendarUtil.getCurrTime());
        uploadLessonsBeanDao.insertOrReplaceInTx(uploadLessonsBean);
    }

    /**
     * Sets up the lesson from the intent, shows only the training zones the lesson targets, starts
     * scanning if it is not already running, and starts the chronometer.
     */
    public void initData() {
        if (!LollipopScanner.isBluetoothEnabled()) {
            Toast.makeText(mContext, "请打开蓝牙", Toast.LENGTH_SHORT).show();
        }
        String targetRange = "";
        if (getIntent().getStringExtra("uploadLesson") != null) {
            // The start time in the passed JSON is overwritten with the current time, so the
            // lesson starts when this screen opens.
            uploadLessonsBean = new Gson().fromJson(getIntent().getStringExtra("uploadLesson"), UploadLessonsBean.class);
            uploadLessonsBean.setStartTime(CalendarUtil.getCurrTime());
            tvAMCn.setText(uploadLessonsBean.getName());
            tvAMAt.setText(uploadLessonsBean.getTrainingTime() + "分钟");
            targetRange = uploadLessonsBean.getTargetRange();
            for (UsersBean usersBean : PolarApp.getPolarApp().getAllUserInfos()) {
                usersBean.getSportData().setSportTime(CalendarUtil.getCurrTime());
            }
            // setV(false) changes only the loaded teacher objects, and nothing here writes them
            // back.
            allTeachersBeanList = PolarApp.getPolarApp().getDaoSession().getAllTeachersBeanDao().queryBuilder().where(AllTeachersBeanDao.Properties.UserId.eq(PolarApp.getPolarApp().getLoginResult().getUserId())).list();
            for (AllTeachersBean allTeachersBean : allTeachersBeanList) {
                allTeachersBean.setV(false);
            }
            uploadLessonsBeanDao = PolarApp.getPolarApp().getDaoSession().getUploadLessonsBeanDao();
            // The insert comes before the first autosave because saveData and deteleData find
            // student rows by this lesson's id.
            uploadLessonsBeanDao.insert(uploadLessonsBean);
        } else {
            // In watch-only mode, one UsersBean is built for each student of the lesson. The MAC
            // address comes from the first stored device whose id matches, and it stays unset when
            // no device matches.
            visitLessonsBean = new Gson().fromJson(getIntent().getStringExtra("visitCourseId"), VisitLessonsBean.class);
            targetRange = visitLessonsBean.getTargetRange();
            isV = true;
            tvAMCn.setText(visitLessonsBean.getName());
            tvAMAt.setText(visitLessonsBean.getTrainingTime() + "分钟");
            // Marks, adding students and saving belong to recorded lessons, so those icons are
            // hidden and the stop button just exits.
            ivAMA.setVisibility(View.INVISIBLE);
            ivAMSign.setVisibility(View.INVISIBLE);
            btnAMStop.setText("退出观看");
            List<DevicesBean> list = PolarApp.getPolarApp().getDaoSession().getDevicesBeanDao().loadAll();
            for (StudentsBeanXX studentsBeanXX : visitLessonsBean.getStudents()) {
                UsersBean bean = new UsersBean();
                bean.setStudentId(studentsBeanXX.getStudentId());
                bean.setName(studentsBeanXX.getName());
                bean.setClassId(studentsBeanXX.getClassId());
                bean.setDeviceId(studentsBeanXX.getDeviceId());
                bean.setDeviceNo(studentsBeanXX.getDeviceNo());
                bean.setRestHeartRate(studentsBeanXX.getRestHeartRate());
                bean.setMaxHeartRate(studentsBeanXX.getMaxHeartRate());
                bean.getSportData().setQuietHeartRate(studentsBeanXX.getQuietHeartRate());
                bean.setMaxAlarmHr(studentsBeanXX.getMaxAlarmHr());
                bean.setMinAlarmHr(studentsBeanXX.getMinAlarmHr());
                bean.setWeight(studentsBeanXX.getWeight());
                bean.setTrainingTime(visitLessonsBean.getTrainingTime());
                bean.setHeight(studentsBeanXX.getHeight());
                bean.getSportData().setSportTime(CalendarUtil.getCurrTime());
                for (DevicesBean devicesBean : list) {
                    if (devicesBean.getDeviceId().equals(studentsBeanXX.getDeviceId())) {
                        bean.setMac(devicesBean.getMac());
                        break;
                    }
                }
                UserUtils.addUser(bean);
            }
        }
        // targetRange is a comma list of zone numbers "1" to "5". Each listed zone is shown and
        // the spacer between neighbours is hidden. For "2,3": zone 2 shows and arlAM1z hides; zone
        // 3 shows, arlAM2z hides, and arlAM3y hides because zone 2 is already visible. Unknown
        // entries and an empty range match no case.
        String[] arr = targetRange.split(",");
        for (int i = 0; i < arr.length; i++) {
            switch (arr[i]) {
                case "1":
                    arlAM1.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    arlAM2.setVisibility(View.VISIBLE);
                    arlAM1z.setVisibility(View.GONE);
                    if (arlAM1.getVisibility() == View.VISIBLE) {
                        arlAM2y.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    arlAM3.setVisibility(View.VISIBLE);
                    arlAM2z.setVisibility(View.GONE);
                    if (arlAM2.getVisibility() == View.VISIBLE) {
                        arlAM3y.setVisibility(View.GONE);
                    }
                    break;
                case "4":
                    arlAM4.setVisibility(View.VISIBLE);
                    arlAM3z.setVisibility(View.GONE);
                    if (arlAM3.getVisibility() == View.VISIBLE) {
                        arlAM4y.setVisibility(View.GONE);
                    }
                    break;
                case "5":
                    arlAM5.setVisibility(View.VISIBLE);
                    arlAM4z.setVisibility(View.GONE);
                    if (arlAM4.getVisibility() == View.VISIBLE) {
                        arlAM5y.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // The global flag stops a second scan from starting. It is set only when Bluetooth is on;
        // if Bluetooth is off, the receiver registered in onResume starts the scan once Bluetooth
        // comes on.
        if (!PolarApp.isStartScan) {
            if (LollipopScanner.isBluetoothEnabled()) {
                ScanCompat.getScanner().startScan();
                PolarApp.isStartScan = true;
            }
        }
        ctAMT.start();
    }

    /**
     * The current sort: 11 to 14 are ascending by name, time, heart rate and device number, and 21
     * to 24 are the same keys descending. It stays 0 until the first sort.
     */
    int sortMode;

    private void initSortPop() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_main_sort, null);
        // The popup size and the -185 offset below are in pixels. Passing true makes the popup
        // focusable, so a touch outside dismisses it.
        sortPopupWindow = new PopupWindow(rootView, 493, 600, true);
        AutoRelativeLayout tv_m_p_n = (AutoRelativeLayout) rootView.findViewById(R.id.tv_m_p_n);
        AutoRelativeLayout tv_m_p_m = (AutoRelativeLayout) rootView.findViewById(R.id.tv_m_p_m);
        AutoRelativeLayout tv_m_p_h = (AutoRelativeLayout) rootView.findViewById(R.id.tv_m_p_h);
        AutoRelativeLayout tv_m_p_j = (AutoRelativeLayout) rootView.findViewById(R.id.tv_m_p_j);

        ImageView iv_p_m_s_n = (ImageView) rootView.findViewById(R.id.iv_p_m_s_n);
        ImageView iv_p_m_s_m = (ImageView) rootView.findViewById(R.id.iv_p_m_s_m);
        ImageView iv_p_m_s_h = (ImageView) rootView.findViewById(R.id.iv_p_m_s_h);
        ImageView iv_p_m_s_j = (ImageView) rootView.findViewById(R.id.iv_p_m_s_j);
        RadioGroup rg_m_p = (RadioGroup) rootView.findViewById(R.id.rg_m_p);
        rb_p_m_s = (RadioButton) rootView.findViewById(R.id.rb_p_m_s);
        rb_p_m_j = (RadioButton) rootView.findViewById(R.id.rb_p_m_j);
        rg_m_p.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the direction re-sorts by the current key in the new direction; for
                // example, mode 22 becomes 12 when rb_p_m_s is checked. Modes that already match
                // the chosen direction fall through both switches, so setting the radio to match
                // the mode below does not re-sort.
                if (checkedId == rb_p_m_s.getId()) {
                    switch (sortMode) {
                        case 21:
                            sortNameS(ca);
                            refreshVisibleLists();
                            break;
                        case 22:
                            sortMS();
                            refreshVisibleLists();
                            break;
                        case 23:
                            sortHS();
                            refreshVisibleLists();
                            break;
                        case 24:
                            sortSnS();
                            refreshVisibleLists();
                            break;
                    }
                } else {
                    switch (sortMode) {
                        case 11:
                            sortNameJ(ca);
                            refreshVisibleLists();
                            break;
                        case 12:
                            sortMJ();
                            refreshVisibleLists();
                            break;
                        case 13:
                            sortHJ();
                            refreshVisibleLists();
                            break;
                        case 14:
                            sortSnJ();
                            refreshVisibleLists();
                            break;
                    }
                }
            }
        });
        // Shows the indicator next to the key of the current sort. With mode 0 no indicator is
        // shown.
        switch (sortMode) {
            case 11:
                iv_p_m_s_n.setVisibility(View.VISIBLE);
                break;
            case 21:
                iv_p_m_s_n.setVisibility(View.VISIBLE);
                break;
            case 12:
                iv_p_m_s_m.setVisibility(View.VISIBLE);
                break;
            case 22:
                iv_p_m_s_m.setVisibility(View.VISIBLE);
                break;
            case 13:
                iv_p_m_s_h.setVisibility(View.VISIBLE);
                break;
            case 23:
                iv_p_m_s_h.setVisibility(View.VISIBLE);
                break;
            case 14:
                iv_p_m_s_j.setVisibility(View.VISIBLE);
                break;
            case 24:
                iv_p_m_s_j.setVisibility(View.VISIBLE);
                break;
        }
        // The radio button is set from the current mode. With mode 0 neither is checked, so
        // onClick finds rb_p_m_s unchecked and sorts descending.
        switch (sortMode) {
            case 11:
            case 12:
            case 13:
            case 14:
                rb_p_m_s.setChecked(true);
                break;
            case 21:
            case 22:
            case 23:
            case 24:
                rb_p_m_j.setChecked(true);
                break;
        }
        tv_m_p_n.setOnClickListener(this);
        tv_m_p_m.setOnClickListener(this);
        tv_m_p_h.setOnClickListener(this);
        tv_m_p_j.setOnClickListener(this);
        sortPopupWindow.showAsDropDown(ivAMSort, -185, 0);
    }

    /**
     * Builds the end-of-lesson popup. Its three buttons go to onClick: one just closes the popup,
     * one asks to confirm saving, and one asks to confirm deleting.
     */
    private void initEndPop() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_main_end, null);
        endPopupWindow = new PopupWindow(rootView, 493, 573, true);
        Button btn_p_m_e_r = (Button) rootView.findViewById(R.id.btn_p_m_e_r);
        Button btn_p_m_e_s = (Button) rootView.findViewById(R.id.btn_p_m_e_s);
        Button btn_p_m_e_d = (Button) rootView.findViewById(R.id.btn_p_m_e_d);
        btn_p_m_e_r.setOnClickListener(this);
        btn_p_m_e_s.setOnClickListener(this);
        btn_p_m_e_d.setOnClickListener(this);
        endPopupWindow.showAsDropDown(btnAMStop);
    }

    /**
     * Used only for recorded lessons, since the icon is hidden in watch-only mode. It depends on
     * uploadLessonsBean and allTeachersBeanList, which only upload mode sets.
     */
    private void initAddPop() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_main_add, null);
        addPopupWindow = new PopupWindow(rootView, 550, 973, true);
        RadioButton rb_p_m_a = (RadioButton) rootView.findViewById(R.id.rb_p_m_a);
        RadioGroup rg_m_a = (RadioGroup) rootView.findViewById(R.id.rg_m_a);
        AutoLinearLayout all_p_m_s = (AutoLinearLayout) rootView.findViewById(R.id.all_p_m_s);
        AutoLinearLayout all_p_m_t = (AutoLinearLayout) rootView.findViewById(R.id.all_p_m_t);
        EditText edt_p_m = (EditText) rootView.findViewById(R.id.edt_p_m);
        ImageView iv_p_m_s = (ImageView) rootView.findViewById(R.id.iv_p_m_s);

        TextView absentTitle = (TextView) rootView.findViewById(R.id.p_m_a_q);
        RecyclerView rv_p_m_off = (RecyclerView) rootView.findViewById(R.id.rv_p_m_off);
        rv_p_m_off.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        RecyclerView rv_p_m_t = (RecyclerView) rootView.findViewById(R.id.rv_p_m_t);
        rv_p_m_t.setLayoutManager(new LinearLayoutManager(MainActivity.this));

        TextView presentTitle = (TextView) rootView.findViewById(R.id.p_m_a_c);
        RecyclerView rv_p_m_o = (RecyclerView) rootView.findViewById(R.id.rv_p_m_o);
        rv_p_m_o.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        final PopMainAddSAdapter presentPopMainAddAdapter = new PopMainAddSAdapter(MainActivity.this, true);
        rv_p_m_o.setAdapter(presentPopMainAddAdapter);
        final PopMainAddSAdapter absentPopMainAddAdapter = new PopMainAddSAdapter(MainActivity.this, false);
        rv_p_m_off.setAdapter(absentPopMainAddAdapter);
        // The present adapter is given the shared present list itself, so its contents change
        // whenever that list changes.
        presentPopMainAddAdapter.setData(PolarApp.getPolarApp().getUserInfos());
        absentPopMainAddAdapter.setData(queXiList);
        presentTitle.setText("出席学生（" + PolarApp.getPolarApp().getUserInfos().size() + "）");
        absentTitle.setText("缺席学生（" + queXiList.size() + "）");
        absentPopMainAddAdapter.setOnItemClickListener(new PopMainAddSAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean bean) {
                // Moves a student from absent to present. setGo(true) marks the student as added
                // during the lesson, and the update branch of saveData does not count such a
                // student as found.
                queXiList.remove(bean);
                PolarApp.getPolarApp().getUserInfos().add(bean);
                bean.setGo(true);
                // re-apply the current sort order
                switch (sortMode) {
                    case 11:
                        sortNameS(ca);
                        break;
                    case 12:
                        sortMS();
                        break;
                    case 13:
                        sortHS();
                        break;
                    case 14:
                        sortSnS();
                        break;
                    case 21:
                        sortNameJ(ca);
                        break;
                    case 22:
                        sortMJ();
                        break;
                    case 23:
                        sortHJ();
                        break;
                    case 24:
                        sortSnJ();
                        break;
                }
                absentPopMainAddAdapter.setData(queXiList);
                presentPopMainAddAdapter.setData(PolarApp.getPolarApp().getUserInfos());
                if (allInfoFragment.isVisible()) {
                    setSpan();
                    allInfoFragment.mainAllInfoAdapter.notifyDataSetChanged();
                }
                if (teamComparedFragment.isVisible()) {

                }
                if (trainingAreaFragment.isVisible()) {
                    setTaSpan();
                    trainingAreaFragment.mainTaAdapter.notifyDataSetChanged();
                }
                presentTitle.setText("出席学生（" + PolarApp.getPolarApp().getUserInfos().size() + "）");
                absentTitle.setText("缺席学生（" + queXiList.size() + "）");
            }
        });
        presentPopMainAddAdapter.setOnItemClickListener(new PopMainAddSAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean bean) {
                // The contains check keeps the absent list free of duplicates before the student
                // leaves the present list.
                if (!queXiList.contains(bean)) {
                    queXiList.add(bean);
                }
                PolarApp.getPolarApp().getUserInfos().remove(bean);
                absentPopMainAddAdapter.setData(queXiList);
                presentPopMainAddAdapter.setData(PolarApp.getPolarApp().getUserInfos());
                if (allInfoFragment.isVisible()) {
                    setSpan();
                    allInfoFragment.mainAllInfoAdapter.notifyDataSetChanged();
                }
                if (studentsCompareFragment.isVisible()) {
                    // The student is also dropped from the comparison list, if there, so the
                    // comparison view does not keep showing someone who is no longer present.
                    if (UserUtils.containsPreUser(bean)) {
                        PolarApp.getPolarApp().getPreUserInfos().remove(bean);
                        setScSpan();
                        studentsCompareFragment.mainScAdapter.notifyDataSetChanged();
                    }
                }
                if (teamComparedFragment.isVisible()) {
                    teamComparedFragment.requestData1();
                }

                if (trainingAreaFragment.isVisible()) {
                    setTaSpan();
                    trainingAreaFragment.mainTaAdapter.notifyDataSetChanged();
                }
                presentTitle.setText("出席学生（" + PolarApp.getPolarApp().getUserInfos().size() + "）");
                absentTitle.setText("缺席学生（" + queXiList.size() + "）");
            }
        });
        rg_m_a.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_p_m_a.getId()) {
                    all_p_m_t.setVisibility(View.GONE);
                    all_p_m_s.setVisibility(View.VISIBLE);
                } else {
                    all_p_m_t.setVisibility(View.VISIBLE);
                    all_p_m_s.setVisibility(View.GONE);
                }
            }
        });
        final PopMainAddTAdapter popMainAddTAdapter = new PopMainAddTAdapter(MainActivity.this, uploadLessonsBean);
        rv_p_m_t.setAdapter(popMainAddTAdapter);
        // Removes the lesson's own teacher from the list so it is not offered as an extra teacher.
        // The loop stops at the first match.
        for (int i = 0; i < allTeachersBeanList.size(); i++) {
            if (allTeachersBeanList.get(i).getTeacherId().longValue() == uploadLessonsBean.getTeacherId()) {
                allTeachersBeanList.remove(allTeachersBeanList.get(i));
                break;
            }
        }
        popMainAddTAdapter.setData(allTeachersBeanList);
        iv_p_m_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filters the teachers by a name substring. With empty text the click does
                // nothing, and the list last shown stays in place.
                if (!TextUtils.isEmpty(edt_p_m.getText().toString())) {
                    List<AllTeachersBean> list = new ArrayList<>();
                    for (AllTeachersBean teacher : allTeachersBeanList) {
                        if (teacher.getName().contains(edt_p_m.getText().toString())) {
                            list.add(teacher);
                        }
                    }
                    popMainAddTAdapter.setData(list);
                }
            }
        });
        addPopupWindow.showAsDropDown(ivAMA, -185, 0);
    }

    /**
     * Picks the grid column count from the number of present students: 1 gives 1 column, 2 to 4
     * give 2, 5 to 9 give 3, 10 to 16 give 4, and so on up to 57 to 63, which give 9. Zero
     * students take the under-5 branch and get 2 columns. At 64 or more the count stays as it was.
     * For example, 12 students give 4 columns.
     */
    private void setSpan() {
        int count = PolarApp.getPolarApp().getUserInfos().size();
        if (count == 1) {
            allInfoFragment.gridLayoutManager.setSpanCount(1);
        } else if (count < 5) {
            allInfoFragment.gridLayoutManager.setSpanCount(2);
        } else if (count > 4 && count < 10) {
            allInfoFragment.gridLayoutManager.setSpanCount(3);
        } else if (count > 9 && count < 17) {
            allInfoFragment.gridLayoutManager.setSpanCount(4);
        } else if (count > 16 && count < 26) {
            allInfoFragment.gridLayoutManager.setSpanCount(5);
        } else if (count > 25 && count < 37) {
            allInfoFragment.gridLayoutManager.setSpanCount(6);
        } else if (count > 36 && count < 50) {
            allInfoFragment.gridLayoutManager.setSpanCount(7);
        } else if (count > 49 && count < 57) {
            allInfoFragment.gridLayoutManager.setSpanCount(8);
        } else if (count > 56 && count < 64) {
            allInfoFragment.gridLayoutManager.setSpanCount(9);
        }
    }

    /**
     * Same column table as setSpan, applied to the students-compare grid.
     */
    private void setScSpan() {
        int count = PolarApp.getPolarApp().getUserInfos().size();
        if (count == 1) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(1);
        } else if (count < 5) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(2);
        } else if (count > 4 && count < 10) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(3);
        } else if (count > 9 && count < 17) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(4);
        } else if (count > 16 && count < 26) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(5);
        } else if (count > 25 && count < 37) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(6);
        } else if (count > 36 && count < 50) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(7);
        } else if (count > 49 && count < 57) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(8);
        } else if (count > 56 && count < 64) {
            studentsCompareFragment.gridLayoutManager.setSpanCount(9);
        }
    }

    /**
     * Same column table as setSpan, applied to the training-area grid.
     */
    private void setTaSpan() {
        int count = PolarApp.getPolarApp().getUserInfos().size();
        if (count == 1) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(1);
        } else if (count < 5) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(2);
        } else if (count > 4 && count < 10) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(3);
        } else if (count > 9 && count < 17) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(4);
        } else if (count > 16 && count < 26) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(5);
        } else if (count > 25 && count < 37) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(6);
        } else if (count > 36 && count < 50) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(7);
        } else if (count > 49 && count < 57) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(8);
        } else if (count > 56 && count < 64) {
            trainingAreaFragment.gridLayoutManager.setSpanCount(9);
        }
    }

    EditText edt_dia_main;

    /**
     * A null student means a team mark of type 1. A student means a personal mark of type 2 that
     * carries that student's id.
     */
    public void initSignDia(final UsersBean usersBean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_main, null);
        TextView tv_dia_main_n = (TextView) view.findViewById(R.id.tv_dia_main_n);
        if (usersBean != null) {
            tv_dia_main_n.setText("添加个人标记（" + usersBean.getName() + "）");
        } else {
            tv_dia_main_n.setText("添加团队标记");
        }
        final TextView tv_dia_main_t = (TextView) view.findViewById(R.id.tv_dia_main_t);
        // The elapsed time is captured when the dialog opens, so a mark is timed from when the
        // dialog was opened, not from when it is confirmed.
        tv_dia_main_t.setText(ctAMT.getText().toString());
        ImageView iv_dia_main_con = (ImageView) view.findViewById(R.id.iv_dia_main_con);
        ImageView iv_dia_main_ca = (ImageView) view.findViewById(R.id.iv_dia_main_ca);
        edt_dia_main = (EditText) view.findViewById(R.id.edt_dia_main);
        iv_dia_main_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonMarksBean lessonMarksBean = new LessonMarksBean();
                lessonMarksBean.setMarkTime(CalendarUtil.getCurrTimeAdd(tv_dia_main_t.getText().toString()));
                lessonMarksBean.setMark(edt_dia_main.getText().toString());
                if (usersBean != null) {
                    lessonMarksBean.setType(2);
                    lessonMarksBean.setStudentId(usersBean.getStudentId());
                } else {
                    lessonMarksBean.setType(1);
                }
                // The list of marks is created on first use and appended to the in-memory lesson.
                if (uploadLessonsBean.getLessonMarks() != null) {
                    uploadLessonsBean.getLessonMarks().add(lessonMarksBean);
                } else {
                    List<LessonMarksBean> list = new ArrayList<>();
                    list.add(lessonMarksBean);
                    uploadLessonsBean.setLessonMarks(list);
                }
                dialog.dismiss();
            }
        });
        iv_dia_main_ca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * The tab labels are set by index, so the order of the fragment list decides which label each
     * page gets.
     */
    private void initViewPager() {
        ArrayList<Fragment> list = new ArrayList<>();
        allInfoFragment = new AllInfoFragment();
        studentsCompareFragment = new StudentsCompareFragment();
        teamComparedFragment = new TeamComparedFragment();
        trainingAreaFragment = new TrainingAreaFragment();
        list.add(allInfoFragment);
        list.add(studentsCompareFragment);
        list.add(teamComparedFragment);
        list.add(trainingAreaFragment);
        MainViewpagerAdapter adapter = new MainViewpagerAdapter(getSupportFragmentManager());
        adapter.setData(list);
        vpAM.setAdapter(adapter);
        tbAM.setupWithViewPager(vpAM);
        tbAM.getTabAt(0).setText("整体信息");
        tbAM.getTabAt(1).setText("学员对比");
        tbAM.getTabAt(2).setText("整体对比");
        tbAM.getTabAt(3).setText("训练区间");
        // The tab strip's first child is the LinearLayout holding the tabs; a divider drawable is
        // drawn between tabs.
        LinearLayout linearLayout = (LinearLayout) tbAM.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.s_t_b));
        vpAM.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While dragging, the tick handler skips refreshing the detail pager.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDetScrooll = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isDetScrooll = false;
                }
            }
        });

    }

    /**
     * Opens the detail pager on the given list and position. flag names the fragment that opened
     * it (1 all info, 2 students compare, 3 training area), and closing the pager calls upData on
     * that fragment.
     */
    public void bindData(List<UsersBean> list, int position, final int flag) {
        this.position = position;
        allAMD.setVisibility(View.VISIBLE);
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The old adapter is dropped and the pager refreshed before the new adapter is attached.
        adapter = null;
        ultraViewpager.refresh();
        adapter = new UltraPagerAdapter(this);
        adapter.setData(list);
        ultraViewpager.setAdapter(adapter);
        // 0.8 leaves part of the neighbouring pages visible beside the current one.
        ultraViewpager.setMultiScreen(0.8f);
        ultraViewpager.setCurrentItem(position);
        ultraViewpager.setAutoMeasureHeight(false);
        ultraViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in step with the pager so that getCurrentPagerIdx reports the page shown.
                MainActivity.this.position = ultraViewpager.getCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Here the state checked is settling, not dragging. Only settling and idle change
                // the flag from this pager.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    isDetScrooll = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isDetScrooll = false;
                }
            }
        });
        adapter.setOnItemMarkClickListener(new UltraPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean bean) {
                initSignDia(bean);
            }
        });
        adapter.setOnItemRemClickListener(new UltraPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean bean) {
                allAMD.setVisibility(View.GONE);
                if (flag == 1) {
                    allInfoFragment.upData();
                } else if (flag == 2) {
                    studentsCompareFragment.upData();
                } else if (flag == 3) {
                    trainingAreaFragment.upData();

                }
            }
        });
    }

    /**
     * Returns the detail page index set in bindData and updated on page changes. It is 0 before
     * the first bindData.
     */
    public int getCurrentPagerIdx() {
        return position;
    }

    UsersBean allusersBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each sort item reads the direction radio, sorts both user lists, refreshes the
            // visible fragments and closes the popup.
            case R.id.tv_m_p_n:
                if (rb_p_m_s.isChecked()) {
                    sortNameS(ca);
                } else {
                    sortNameJ(ca);
                }
                refreshVisibleLists();
                sortPopupWindow.dismiss();
                break;
            case R.id.tv_m_p_m:
                if (rb_p_m_s.isChecked()) {
                    sortMS();
                } else {
                    sortMJ();
                }
                refreshVisibleLists();
                sortPopupWindow.dismiss();
                break;
            case R.id.tv_m_p_h:
                if (rb_p_m_s.isChecked()) {
                    sortHS();
                } else {
                    sortHJ();
                }
                refreshVisibleLists();
                sortPopupWindow.dismiss();
                break;
            case R.id.tv_m_p_j:
                if (rb_p_m_s.isChecked()) {
                    sortSnS();
                } else {
                    sortSnJ();
                }
                refreshVisibleLists();
                sortPopupWindow.dismiss();
                break;
            case R.id.iv_a_m_sort:
                initSortPop();
                break;
            case R.id.iv_a_m_sign:
                initSignDia(null);

                break;
            case R.id.iv_a_m_m:
                initSignDia(allusersBean);
                break;

            case R.id.iv_a_m_a:
                initAddPop();
                break;
            case R.id.iv_a_m_x:
                allAMD.setVisibility(View.GONE);
                break;
            case R.id.btn_p_m_e_r:
                endPopupWindow.dismiss();
                break;
            case R.id.btn_p_m_e_s:
                endPopupWindow.dismiss();
                AlertDialog.Builder saveBuilder = new AlertDialog.Builder(this);
                saveBuilder.setTitle("提示").setMessage("是否确认保存？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        stopCourse();
                        dialogInterface.dismiss();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                saveBuilder.show();

                break;
            case R.id.btn_p_m_e_d:
                endPopupWindow.dismiss();
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                deleteBuilder.setTitle("提示").setMessage("是否确认删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int i) {
                        // Deleting stops scanning, the chronometer and autosave, and clears all
                        // three user lists before the local rows are removed.
                        if (LollipopScanner.isBluetoothEnabled()) {
                            ScanCompat.getScanner().stopScan();
                            PolarApp.isStartScan = false;
                        }
                        ctAMT.stop();
                        stopTime = false;
                        if (autoSaveTask != null) {
                            autoSaveTask.cancel();
                            autoSaveTask = null;
                        }
                        if (newScheduledThreadPool != null) {
                            newScheduledThreadPool.shutdown();
                        }
                        PolarApp.getPolarApp().getUserInfos().clear();
                        PolarApp.getPolarApp().getAllUserInfos().clear();
                        PolarApp.getPolarApp().getPreUserInfos().clear();
                        gotoActivity(CourseListActivity.class);
                        // The local rows are deleted at once. When online, the server is also told
                        // that the lesson is closed.
                        deteleData();
                        if (Utils.isNetworkConnected(MainActivity.this)) {
                            // The server is told which lesson to close by school, course and start
                            // time. The dialog is dismissed only when the reply's errno is 0.
                            CloseVisitorReq req = new CloseVisitorReq();
                            req.schoolId = uploadLessonsBean.getSchoolId();
                            req.courseId = uploadLessonsBean.getCourseId();
                            req.startTime = uploadLessonsBean.getStartTime();
                            APIModel.getInstance().closeVisitor(req, new BaseCallback<BaseResult>() {
                                @Override
                                public void onSuc(Response<BaseResult> resBody) {
                                    if (resBody.body().errno == 0) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                deleteBuilder.show();

                break;
            case R.id.btn_a_m_stop:
                // A watch-only lesson has nothing to save. It stops scanning, clears the lists and
                // finishes directly. A recorded lesson opens the end popup instead.
                if (uploadLessonsBean == null) {
                    if (LollipopScanner.isBluetoothEnabled()) {
                        ScanCompat.getScanner().stopScan();
                        PolarApp.isStartScan = false;
                    }
                    PolarApp.getPolarApp().getUserInfos().clear();
                    PolarApp.getPolarApp().getAllUserInfos().clear();
                    PolarApp.getPolarApp().getPreUserInfos().clear();
                    ctAMT.stop();
                    finish();
                } else {
                    initEndPop();
                }
                break;
        }
    }

    /**
     * Deletes the lesson's student rows by Tid and then the lesson row. It needs
     * uploadLessonsBeanDao, which only upload mode sets.
     */
    private void deteleData() {
        List<UploadStudentsBean> uploadStudentsBeans = uploadStudentsBeanDao.queryBuilder().where(UploadStudentsBeanDao.Properties.Tid.eq(uploadLessonsBean.getId())).list();
        uploadStudentsBeanDao.deleteInTx(uploadStudentsBeans);
        uploadLessonsBeanDao.delete(uploadLessonsBean);
    }

    /**
     * Stops the lesson: scanning, the chronometer and autosave stop first, then a final save runs
     * in an async greenDAO transaction whose listener continues on the main thread.
     */
    private void stopCourse() {
        if (LollipopScanner.isBluetoothEnabled()) {
            ScanCompat.getScanner().stopScan();
            PolarApp.isStartScan = false;
        }
        ctAMT.stop();
        stopTime = false;
        if (autoSaveTask != null) {
            autoSaveTask.cancel();
            autoSaveTask = null;
        }
        if (newScheduledThreadPool != null) {
            newScheduledThreadPool.shutdown();
        }
        AsyncSession asyncSession = PolarApp.getPolarApp().getDaoSession().startAsyncSession();
        // Clearing the user lists has to wait for this callback. saveData runs inside the async
        // transaction and reads getUserInfos(). If that list were cleared first, every stored
        // student row for the lesson would take the not-found branch and be deleted. The listener
        // is attached before the transaction is queued: it is read when the transaction ends.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {

            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                PolarApp.getPolarApp().getUserInfos().clear();
                PolarApp.getPolarApp().getAllUserInfos().clear();
                PolarApp.getPolarApp().getPreUserInfos().clear();
                // When offline the stored lesson is kept locally, and nothing is uploaded until a
                // later stop while online.
                if (Utils.isNetworkConnected(MainActivity.this)) {
                    localUploadLessonAll = PolarApp.getPolarApp().getDaoSession().getUploadLessonsBeanDao().loadAll();
                    if (localUploadLessonAll != null)
                        if (localUploadLessonAll.size() != 0) {
                            // Uploading starts at index uploadIndex (0 on first use) and walks
                            // through every pending local lesson, not only the one just finished.
                            // Lessons left over from earlier offline sessions are sent too.
                            uploadData(localUploadLessonAll.get(uploadIndex));
                        }
                }
                // The course list opens right after the save, without waiting for uploads. The
                // upload and sync chain keeps running from this activity's callbacks.
                gotoActivity(CourseListActivity.class);
            }
        });
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                saveData();
            }
        });
    }

    /**
     * Sends one lesson per request. The callback calls this method again for the next index, so
     * the lessons go one after another, never in parallel.
     */
    private void uploadData(final UploadLessonsBean uploadLessonsBean) {
        List<UploadLessonsBean> lessons = new ArrayList<>();
        // Resetting before getStudents makes the bean fetch its students again instead of reusing
        // a cached list, so the request carries the rows the last save wrote.
        uploadLessonsBean.resetStudents();
        uploadLessonsBean.setStudents(uploadLessonsBean.getStudents());
        lessons.add(uploadLessonsBean);
        UploadDataReq req = new UploadDataReq();
        req.setLessons(lessons);
        APIModel.getInstance().upload(req, new BaseCallback<BaseResult>() {
            @Override
            public void onSuc(Response<BaseResult> resBody) {
                // The local lesson and its student rows are deleted only when errno is 0; a lesson
                // the server refused stays for a later upload. Either way the chain moves on to the
                // next lesson. After the last lesson, device, visit and course sync begins.
                if (resBody.body().errno == 0) {
                    // For example, with three pending lessons where the second is refused: lesson
                    // 0 is deleted, lesson 1 is kept, lesson 2 is deleted, and then LoadData runs.
                    if (uploadIndex != localUploadLessonAll.size() - 1) {
                        deleterData(uploadLessonsBean);
                        uploadIndex++;
                        uploadData(localUploadLessonAll.get(uploadIndex));
                    } else {
                        deleterData(uploadLessonsBean);
                        LoadData();
                    }
                } else {
                    if (uploadIndex != localUploadLessonAll.size() - 1) {
                        uploadIndex++;
                        uploadData(localUploadLessonAll.get(uploadIndex));
                    } else {
                        LoadData();
                    }
                }
            }
        });
    }

    /**
     * The lesson row is deleted first. The id read from the bean afterwards still finds its
     * student rows.
     */
    private void deleterData(UploadLessonsBean bean) {
        PolarApp.getPolarApp().getDaoSession().getUploadLessonsBeanDao().delete(bean);
        List<UploadStudentsBean> uploadStudentsBeans = PolarApp.getPolarApp().getDaoSession().getUploadStudentsBeanDao().queryBuilder().where(UploadStudentsBeanDao.Properties.Tid.eq(bean.getId())).list();
        PolarApp.getPolarApp().getDaoSession().getUploadStudentsBeanDao().deleteInTx(uploadStudentsBeans);
    }

    /**
     * Device sync replaces the user's local devices only when the server list is empty or the last
     * device number differs between the local and server lists. When there are no local devices,
     * the server list is stored as is.
     */
    private void LoadData() {
        ReqVisitDevice req = new ReqVisitDevice();
        req.schoolId = PolarApp.getPolarApp().getLoginResult().getSchoolId();
        APIModel.getInstance().syncDevice(req, new BaseCallback<VisitLessonsList>() {
            @Override
            public void onSuc(Response<VisitLessonsList> resBody) {
                if (resBody.body().errno == 0) {
                    DevicesBeanDao devicesBeanDao = PolarApp.getPolarApp().getDaoSession().getDevicesBeanDao();
                    // Only devices stored for the logged-in user are compared and replaced.
                    List<DevicesBean> deviceList = devicesBeanDao.queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(PolarApp.getPolarApp().getLoginResult().getUserId())).list();
                    if (deviceList.size() != 0 && deviceList != null) {
                        List<DevicesBean> list = resBody.body().getDevices();
                        // Only the last entries of the two lists are compared. For example, local
                        // last 20 and server last 20 keep the local list, while a server last of
                        // 22 replaces it.
                        if (list.size() == 0 || deviceList.get(deviceList.size() - 1).getDeviceNo() != list.get(list.size() - 1).getDeviceNo()) {
                            devicesBeanDao.deleteInTx(deviceList);
                            if (list.size() != 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Devices from the server are stamped with the user id, so the
                                    // query above finds them next time.
                                    list.get(i).setUserId(PolarApp.getPolarApp().getLoginResult().getUserId().intValue());
                                }
                                devicesBeanDao.insertOrReplaceInTx(list);
                            }
                        }
                    } else {
                        List<DevicesBean> list = resBody.body().getDevices();
                        if (list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setUserId(PolarApp.getPolarApp().getLoginResult().getUserId().intValue());
                            }
                            devicesBeanDao.insertOrReplaceInTx(list);
                        }
                    }
                    VisitLessonsBeanDao visitLessonsBeanDao = PolarApp.getPolarApp().getDaoSession().getVisitLessonsBeanDao();
                    // Deletes earlier stored visit lessons that belong to this user before the
                    // fresh ones are stored.
                    List<VisitLessonsBean> storedVisitLessons = visitLessonsBeanDao.loadAll();
                    if (storedVisitLessons != null) {
                        for (int i = 0; i < storedVisitLessons.size(); i++) {
                            List<TeachersBeanX> list = storedVisitLessons.get(i).getTeachers();
                            // The current user is added to the end of each visit lesson's teacher
                            // list further down, which is how older stored copies for this user are
                            // recognised and deleted.
                            if (list.get(list.size() - 1).getTeacherId() == PolarApp.getPolarApp().getLoginResult().getUserId().longValue()) {
                                visitLessonsBeanDao.delete(storedVisitLessons.get(i));
                            }
                        }
                    }
                    List<VisitLessonsBean> list = resBody.body().getVisitLessons();
                    List<VisitLessonsBean> unexpiredLessons = new ArrayList<>();
                    for (VisitLessonsBean visitLessonsBean : list) {
                        // Lessons for which CalendarUtil.isGuoQi returns true for their end time
                        // are not stored.
                        if (!CalendarUtil.isGuoQi(visitLessonsBean.getEndTime())) {
                            unexpiredLessons.add(visitLessonsBean);
                        }
                    }
                    // One teacher object for the current user is appended to every kept lesson.
                    // The deletion check above relies on this last entry on the next sync.
                    TeachersBeanX teachersBeanX = new TeachersBeanX();
                    teachersBeanX.setTeacherId(PolarApp.getPolarApp().getLoginResult().getUserId().intValue());
                    teachersBeanX.setName(PolarApp.getPolarApp().getLoginResult().getName());
                    for (int i = 0; i < unexpiredLessons.size(); i++) {
                        unexpiredLessons.get(i).getTeachers().add(teachersBeanX);
                    }
                    PolarApp.getPolarApp().getDaoSession().getVisitLessonsBeanDao().insertOrReplaceInTx(unexpiredLessons);
                    // Records the date of the last sync under "lastSyncDate" and goes on to the
                    // course sync. When errno is not 0 the chain ends without either step.
                    SharePrefrenceUtils.putString(MainActivity.this, "lastSyncDate", CalendarUtil.getCurrDate());
                    circulationCourse();
                }
            }
        });
    }

    /**
     * The next course page to request. It goes up with each non-empty page and is not reset here,
     * so a later sync starts after the last page fetched.
     */
    private int couresPage = 1;

    /**
     * Pages through courses three at a time, storing each non-empty page and asking for the next
     * one. For 7 courses, pages 1 to 3 bring 3, 3 and 1, and page 4 comes back empty and ends the
     * paging.
     */
    private void circulationCourse() {
        int schoolId = PolarApp.getPolarApp().getLoginResult().getSchoolId();
        final ReqCurriculum reqCurriculum = new ReqCurriculum();
        reqCurriculum.schoolId = schoolId;
        reqCurriculum.page = couresPage;
        reqCurriculum.pageSize = 3;
        APIModel.getInstance().syncCourse(reqCurriculum, new BaseCallback<CurriculumList>() {
            @Override
            public void onSuc(Response<CurriculumList> resBody) {
                if (resBody.body().errno == 0) {
                    List<CoursesBean> list = resBody.body().getCourses();
                    if (list != null && list.size() > 0) {
                        coursesBeanDao.insertOrReplaceInTx(list);
                        couresPage++;
                        circulationCourse();
                    } else {
                        // Keeps the stored courses whose first teacher is the logged-in user, and
                        // starts the lesson sync with them.
                        final List<CoursesBean> allCourses = coursesBeanDao.loadAll();
                        MainActivity.this.alllistCoursesBean = new ArrayList<>();
                        for (int i = 0; i < allCourses.size(); i++) {
                            List<TeachersBean> beanList = allCourses.get(i).getTeachers();
                            if (beanList.get(0).getTeacherId() == PolarApp.getPolarApp().getLoginResult().getUserId().longValue()) {
                                MainActivity.this.alllistCoursesBean.add(allCourses.get(i));
                            }
                        }
                        if (MainActivity.this.alllistCoursesBean != null && MainActivity.this.alllistCoursesBean.size() > 0) {
                            // Lesson sync starts at index courseIndex. courseIndex also advances
                            // per course, so a second run continues from where the last one stopped.
                            circulationClassRoom(MainActivity.this.alllistCoursesBean.get(courseIndex));
                        }
                    }
                }
            }
        });
    }

    private List<CoursesBean> alllistCoursesBean;

    /**
     * Syncs one course's lessons. Every request asks for page 1 with pageSize 3, so each repeat
     * moves forward only because lastLessonId rises after every non-empty reply.
     */
    private void circulationClassRoom(final CoursesBean bean) {
        final ReqClassRoom reqClassRoom = new ReqClassRoom();
        reqClassRoom.schoolId = bean.getSchoolId();
        reqClassRoom.courseId = bean.getCourseId().intValue();
        List<LessonsBean> lessonsBeanList = lessonsBeanDao.queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(bean.getCourseId())).list();
        if (lessonsBeanList != null && lessonsBeanList.size() != 0) {
            reqClassRoom.lastLessonId = lessonsBeanList.get(lessonsBeanList.size() - 1).getLessonId().intValue();
        }
        // Takes whichever is larger, the id found in the database or the id from the last reply.
        // For example, 35 stored and 40 from the reply sends 40.
        reqClassRoom.lastLessonId = Math.max(reqClassRoom.lastLessonId, lastLessonId);
        reqClassRoom.page = 1;
        reqClassRoom.pageSize = 3;
        APIModel.getInstance().syncLesson(reqClassRoom, new BaseCallback<ClassRoomList>() {
            @Override
            public void onSuc(Response<ClassRoomList> resBody) {
                if (resBody.body().errno == 0) {
                    List<LessonsBean> list = resBody.body().getLessons();
                    if (list != null && list.size() > 0) {
                        lessonsBeanDao.insertOrReplaceInTx(list);
                        lastLessonId = list.get(list.size() - 1).getLessonId().intValue();
                        for (int i = 0; i < list.size(); i++) {
                            List<StudentsBeanX> studentsList = list.get(i).getStudents();
                            // A lesson without students is deleted right after its insert. The id
                            // from the reply is still kept in lastLessonId.
                            if (studentsList.size() == 0) {
                                lessonsBeanDao.delete(list.get(i));
                            }
                            for (int j = 0; j < studentsList.size(); j++) {
                                // Each student row is tagged with its lesson id as Tid before it
                                // is stored.
                                studentsList.get(j).setTid(list.get(i).getLessonId());
                            }
                            studentsBeanXDao.insertOrReplaceInTx(studentsList);
                        }
                        circulationClassRoom(bean);
                    } else {
                        // An empty reply moves on to the next course with lastLessonId reset to 0.
                        // After the last course the chain stops.
                        if (courseIndex != alllistCoursesBean.size() - 1) {
                            courseIndex++;
                            lastLessonId = 0;
                            circulationClassRoom(alllistCoursesBean.get(courseIndex));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sorts both the present list and the comparison list by current heart rate, highest first.
     * Negating h1 minus h2 puts 120 ahead of 95, since it returns -25.
     */
    private void sortHJ() {
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                int h1 = o1.getSportData().getCurrHr();
                int h2 = o2.getSportData().getCurrHr();
                int diff = h1 - h2;
                return -diff;
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                int h1 = o1.getSportData().getCurrHr();
                int h2 = o2.getSportData().getCurrHr();
                int diff = h1 - h2;
                return -diff;
            }
        });
        sortMode = 23;
    }

    /**
     * 按心率排序
     */
    private void sortHS() {
        // Lowest current heart rate first, in both lists.
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (o1.getSportData().getCurrHr() - o2.getSportData().getCurrHr());
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (o1.getSportData().getCurrHr() - o2.getSportData().getCurrHr());
            }
        });
        sortMode = 13;
    }

    /**
     * Largest getAllTime value first, in both lists.
     */
    private void sortMJ() {
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                int h1 = o1.getSportData().getAllTime();
                int h2 = o2.getSportData().getAllTime();
                int diff = h1 - h2;
                return -diff;
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                int h1 = o1.getSportData().getAllTime();
                int h2 = o2.getSportData().getAllTime();
                int diff = h1 - h2;
                return -diff;
            }
        });
        sortMode = 22;
    }

    /**
     * Smallest getAllTime value first, in both lists.
     */
    private void sortMS() {
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (o1.getSportData().getAllTime() - o2.getSportData().getAllTime());
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (o1.getSportData().getAllTime() - o2.getSportData().getAllTime());
            }
        });
        sortMode = 12;
    }

    /**
     * Ascending by device number: devices 3 and 11 give -8, so device 3 comes first. The
     * difference is cast to int after subtracting.
     */
    private void sortSnS() {
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (int) (o1.getDeviceNo() - o2.getDeviceNo());
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (int) (o1.getDeviceNo() - o2.getDeviceNo());
            }
        });
        sortMode = 14;
    }

    /**
     * Descending by device number, the negated form of sortSnS.
     */
    private void sortSnJ() {
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (int) -(o1.getDeviceNo() - o2.getDeviceNo());
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return (int) -(o1.getDeviceNo() - o2.getDeviceNo());
            }
        });
        sortMode = 24;
    }

    /**
     * Names in ascending Collator order, the reverse of sortNameJ. A Chinese-locale Collator
     * orders Chinese names.
     */
    private void sortNameS(final Collator ca) {
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return ca.compare(o1.getName(), o2.getName());
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return ca.compare(o1.getName(), o2.getName());
            }
        });
        sortMode = 11;
    }

    /**
     * 按姓名降序排
     */
    private void sortNameJ(final Collator ca) {
        // The arguments to the collator are swapped, which reverses the ascending order of
        // sortNameS.
        Collections.sort(PolarApp.getPolarApp().getUserInfos(), new Comparator<UsersBean>() {
            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return ca.compare(o2.getName(), o1.getName());
            }
        });
        Collections.sort(PolarApp.getPolarApp().getPreUserInfos(), new Comparator<UsersBean>() {

            @Override
            public int compare(UsersBean o1, UsersBean o2) {
                return ca.compare(o2.getName(), o1.getName());
            }
        });
        sortMode = 21;
    }

    /**
     * Notifies only the fragments that are visible and whose adapter exists. The students-compare
     * fragment is also rebound, and the team fragment is not refreshed.
     */
    private void refreshVisibleLists() {
        if (allInfoFragment.isVisible()) {
            if (allInfoFragment.mainAllInfoAdapter != null) {
                allInfoFragment.mainAllInfoAdapter.notifyDataSetChanged();
            }
        }
        if (studentsCompareFragment.isVisible()) {
            if (studentsCompareFragment.mainScAdapter != null) {
                studentsCompareFragment.mainScAdapter.notifyDataSetChanged();
                studentsCompareFragment.bindData();
            }
        }
        if (trainingAreaFragment.isVisible()) {
            if (trainingAreaFragment.mainTaAdapter != null) {
                trainingAreaFragment.mainTaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed, so the screen can be left only through the stop button,
        // the end popup or the 24-hour cutoff.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//重写后退键
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    UltraPagerAdapter adapter;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Stops the background job that onStop scheduled, because the chronometer's ticks take
        // over once the screen is shown again.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The try keeps a failed unregister from interrupting the rest of the cleanup.
        try {
            if (mStatusReceive != null) {
                unregisterReceiver(mStatusReceive);
            }
        } catch (Exception re) {
            re.printStackTrace();
        }
        allInfoFragment.stopTimer();
        studentsCompareFragment.stopTimer();
        trainingAreaFragment.stopTimer();
        Log.e("onDestroy", "onDestroy");
        if (endPopupWindow != null) {
            endPopupWindow.dismiss();
        }
        if (autoSaveTask != null) {
            autoSaveTask.cancel();
            autoSaveTask = null;
        }
        if (backgroundUpdateTask != null) {
            backgroundUpdateTask.cancel();
            backgroundUpdateTask = null;
        }
        if (fixedThreadPool != null) {
            // shutdownNow also interrupts a tick job that is running and drops the queued ones.
            fixedThreadPool.shutdownNow();
        }
        if (newScheduledThreadPool != null) {
            newScheduledThreadPool.shutdown();
        }
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        // Released only if it is still held, since releasing a lock that is not held throws.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * One-thread scheduler for the autosave, created in onStart and shut down by stopCourse, the
     * delete action and onDestroy.
     */
    private ScheduledExecutorService newScheduledThreadPool;
    private Timer timer;
    private Timer timer1;
    /**
     * Written on the main thread by each tick and used for the 10-minute scan restart and the
     * 24-hour cutoff.
     */
    long elapsedSeconds;
    private myTimerTask autoSaveTask;

    /**
     * Autosave job run by the scheduled executor. Each run calls saveData on that executor's
     * thread.
     */
    private class myTimerTask extends TimerTask {
        @Override
        public void run() {
            Log.e("wwwwwww", "ssss");
            saveData();
        }
    }

    /**
     * Single-thread executor for the per-tick jobs. It is created in onCreate and stopped with
     * shutdownNow in onDestroy.
     */
    private ExecutorService fixedThreadPool;
    private BroadcastReceiver mStatusReceive;

    private ScheduledExecutorService scheduledExecutorService;
    private myTimerTask1 backgroundUpdateTask;
    private int position;

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
        // The chronometer only ticks while its view is shown, so while the screen is stopped this
        // job repeats the per-tick processing every second. Each onStop creates a new executor,
        // and onRestart shuts the latest one down.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        backgroundUpdateTask = new myTimerTask1();
        scheduledExecutorService.scheduleAtFixedRate(backgroundUpdateTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * The same UserUtils.setData call as the tick job, without the view refresh that is pointless
     * while the screen is not shown.
     */
    private class myTimerTask1 extends TimerTask {
        @Override
        public void run() {
            Log.e("myTimerTask1", "myTimerTask1");
            if (uploadLessonsBean != null) {
                UserUtils.setData(PolarApp.getPolarApp().getAllUserInfos(), uploadLessonsBean);
            } else {
                UserUtils.setData(PolarApp.getPolarApp().getAllUserInfos(), visitLessonsBean);
            }
        }
    }

    /**
     * isDetScrooll is written on the main thread by both pagers' scroll listeners and read in the
     * tick's UI runnable to skip refreshes during a swipe.
     */
    boolean isScrooll, isDetScrooll;

}
