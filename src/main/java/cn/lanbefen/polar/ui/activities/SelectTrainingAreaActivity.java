/*
 * Lets a teacher adjust a stored course's training time, badge interval and target range before a
 * session, then passes those choices on. onCreate binds the views first. getData then loads the
 * course by the intent's courseId, derives the time and badge count, and may start a Bluetooth
 * scan. init draws the defaults from that state, and only then are listeners attached. The seek
 * bar, the switch and the four range rows update mTrainTime, mIntervalTime and mTargetRange, and
 * each change feeds showBadgeView. The next button rebuilds the app-wide user lists from the
 * course's students and opens one of two screens with the lesson serialized as JSON.
 */
package cn.lanbefen.polar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.ble.LollipopScanner;
import cn.lanbefen.polar.ble.ScanCompat;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;

import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Acts as its own listener for clicks, the switch and the seek bar, so every handler below reads
 * and writes the same instance fields.
 */
public class SelectTrainingAreaActivity extends BaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_a_se_b)
    Button ivASeB;
    @BindView(R.id.arl_a_s_1)
    AutoRelativeLayout arlAS1;
    @BindView(R.id.arl_a_s_2b)
    AutoRelativeLayout arlAS2b;
    @BindView(R.id.arl_a_s_2)
    AutoRelativeLayout arlAS2;
    @BindView(R.id.arl_a_s_3b)
    AutoRelativeLayout arlAS3b;
    @BindView(R.id.arl_a_s_3)
    AutoRelativeLayout arlAS3;
    @BindView(R.id.arl_a_s_4b)
    AutoRelativeLayout arlAS4b;
    @BindView(R.id.arl_a_s_4)
    AutoRelativeLayout arlAS4;
    @BindView(R.id.sb_a_se)
    SeekBar mSeekBar;
    @BindView(R.id.tv_a_s_m)
    TextView tvASM;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.all_s_b)
    AutoLinearLayout allSB;
    @BindView(R.id.arl_a_s_1b)
    AutoRelativeLayout arlAS1b;
    @BindView(R.id.arl_a_s_t)
    AutoRelativeLayout arlAST;
    @BindView(R.id.iv_a_sta_yl1)
    ImageView ivAStaYl1;
    @BindView(R.id.iv_a_sta_yl2)
    ImageView ivAStaYl2;
    @BindView(R.id.iv_a_sta_yl3)
    ImageView ivAStaYl3;
    @BindView(R.id.iv_a_sta_yl4)
    ImageView ivAStaYl4;
    @BindView(R.id.iv_a_sta_yl5)
    ImageView ivAStaYl5;
    @BindView(R.id.iv_a_sta_yl6)
    ImageView ivAStaYl6;
    @BindView(R.id.train_time)
    TextView mTvTrain;
    @BindView(R.id.badge_root)
    AutoRelativeLayout mBadgeRoot;
    @BindView(R.id.iv_a_sta_next)
    Button ivAStaNext;
    /**
     * Training time shown in mTvTrain and copied to each user and to the lesson; always a multiple
     * of 10, either the course value times 10 or the seek bar's 10 to 60.
     */
    private int mTrainTime;
    /**
     * Badge interval: 10 with the switch off, 5 with it on; it divides mTrainTime to give the
     * badge count and is sent as the lesson's badge time.
     */
    private int mIntervalTime = 10;
    /**
     * Number of badge children made visible, capped at 6.
     */
    private int mShowBadgeNum;
    /**
     * Selected range string; an empty or null value selects the fourth option and routes the next
     * step to CostomAreaActivity.
     */
    private String mTargetRange;
    /**
     * Read from the intent; 0 if the extra is missing.
     */
    private long mCourseId;
    CoursesBean coursesBean;
    List<StudentsBean> studentsBeanList;
    /**
     * Devices bound to the logged-in user, searched by deviceId for each student's MAC.
     */
    List<DevicesBean> devicesBeanList;
    private UploadLessonsBean uploadLessonsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttrainingarea);
        // Binding must come first: getData touches the seek bar and badge views, and init reads
        // the mTargetRange and mTrainTime that getData fills in.
        ButterKnife.bind(this);
        ivASeB.setOnClickListener(this);
        //数据库读取相应地课程的信息
        getData();
        //初始化一些UI布局
        init();
        // Listeners are attached last, so the setProgress and setChecked calls made during setup
        // don't reach onProgressChanged or onCheckedChanged.
        initListeners();
    }


    /**
     * 注册事件
     */
    private void initListeners() {
        ivASeB.setOnClickListener(this);
        arlAS1.setOnClickListener(this);
        arlAS2.setOnClickListener(this);
        arlAS3.setOnClickListener(this);
        arlAS4.setOnClickListener(this);
        mSwitchButton.setOnCheckedChangeListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }


    /**
     * 初始化UI布局
     *
     */
    private void init() {
        // Shows the value getData computed, e.g. 30 for a stored training time of 3.
        mTvTrain.setText(String.valueOf(mTrainTime));
        mSwitchButton.setChecked(false);
        //这里有一段逻辑，根据老师给课程设置的范围显示默认的哪个
        if ("3,4".equals(mTargetRange)) {
            // Only the marker of the matching option is visible; any other value, including empty
            // or null, selects the fourth option, the same mapping onClick uses in reverse.
            arlAS1b.setVisibility(View.VISIBLE);
            arlAS2b.setVisibility(View.INVISIBLE);
            arlAS3b.setVisibility(View.INVISIBLE);
            arlAS4b.setVisibility(View.INVISIBLE);
        } else if ("2,3".equals(mTargetRange)) {
            arlAS2b.setVisibility(View.VISIBLE);
            arlAS1b.setVisibility(View.INVISIBLE);
            arlAS3b.setVisibility(View.INVISIBLE);
            arlAS4b.setVisibility(View.INVISIBLE);
        } else if ("3,4,5".equals(mTargetRange)) {
            arlAS3b.setVisibility(View.VISIBLE);
            arlAS2b.setVisibility(View.INVISIBLE);
            arlAS1b.setVisibility(View.INVISIBLE);
            arlAS4b.setVisibility(View.INVISIBLE);
        } else {
            arlAS4b.setVisibility(View.VISIBLE);
            arlAS2b.setVisibility(View.INVISIBLE);
            arlAS3b.setVisibility(View.INVISIBLE);
            arlAS1b.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取数据相关
     *
     */
    private void getData() {
        // Defaults to 0L when no courseId extra was passed.
        mCourseId = getIntent().getLongExtra("courseId", 0L);
        // unique() expects at most one course with this id; the lines below use the result
        // directly, so the course must exist.
        coursesBean = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao().queryBuilder().where(CoursesBeanDao.Properties.CourseId.eq(mCourseId)).unique();
        mTargetRange = coursesBean.getTargetRange();
        // A stored training time t becomes t*10 here and seek progress t-1, matching
        // onProgressChanged's p*10+10: t=3 gives 30 and progress 2.
        mTrainTime = coursesBean.getTrainingTime() * 10;
        // Max 5 gives progress 0 to 5, i.e. training times 10 to 60.
        mSeekBar.setMax(5);
        mSeekBar.setProgress(coursesBean.getTrainingTime() - 1);
        // With the default interval of 10: a time of 30 gives 3 badges, and 60 gives 6.
        mShowBadgeNum = mTrainTime / mIntervalTime;
        if (mShowBadgeNum > 6)
            mShowBadgeNum = 6;
        if (mShowBadgeNum < 0)
            mShowBadgeNum = 1;
        //显示出来
        showBadgeView(mShowBadgeNum);
        //获取这个课程的所有学生信息放在一个列表中
        studentsBeanList = coursesBean.getStudents();
        //获取手机与心率绑定所需要的心率设备的信息
        devicesBeanList =PolarApp.getPolarApp().getDaoSession().getDevicesBeanDao().queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(PolarApp.getPolarApp().getLoginResult().getUserId())).list();

        // A course with no students leaves the shared user lists empty instead of holding a
        // previous course's users.
        if (studentsBeanList.size() == 0){
            PolarApp.getPolarApp().getUserInfos().clear();
            PolarApp.getPolarApp().getAllUserInfos().clear();
        }
        // Scanning starts only if the app-wide flag says it is not running and
        // LollipopScanner.isBluetoothEnabled() returns true.
        if (!PolarApp.isStartScan)
            if (LollipopScanner.isBluetoothEnabled()) {
                ScanCompat.getScanner().startScan();
                // The flag keeps a return visit from starting a second scan; the back button
                // clears it.
                PolarApp.isStartScan = true;
            }
        // The next button's listener is set here rather than in initListeners.
        ivAStaNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each of the four range rows shows only its own marker and stores its range string.
            case R.id.arl_a_s_1:
                arlAS1b.setVisibility(View.VISIBLE);
                arlAS2b.setVisibility(View.INVISIBLE);
                arlAS3b.setVisibility(View.INVISIBLE);
                arlAS4b.setVisibility(View.INVISIBLE);
                mTargetRange = "3,4";
                break;
            case R.id.arl_a_s_2:
                arlAS2b.setVisibility(View.VISIBLE);
                arlAS1b.setVisibility(View.INVISIBLE);
                arlAS3b.setVisibility(View.INVISIBLE);
                arlAS4b.setVisibility(View.INVISIBLE);
                mTargetRange = "2,3";
                break;
            case R.id.arl_a_s_3:
                arlAS3b.setVisibility(View.VISIBLE);
                arlAS2b.setVisibility(View.INVISIBLE);
                arlAS1b.setVisibility(View.INVISIBLE);
                arlAS4b.setVisibility(View.INVISIBLE);
                mTargetRange = "3,4,5";
                break;
            case R.id.arl_a_s_4:
                arlAS4b.setVisibility(View.VISIBLE);
                arlAS2b.setVisibility(View.INVISIBLE);
                arlAS3b.setVisibility(View.INVISIBLE);
                arlAS1b.setVisibility(View.INVISIBLE);
                // An empty range later sends the user to CostomAreaActivity instead of
                // StudentsSensersActivity.
                mTargetRange = "";
                break;
            case R.id.iv_a_se_b:
                // Stops the scan only when Bluetooth is on; the activity finishes in either case.
                if (LollipopScanner.isBluetoothEnabled()) {
                    ScanCompat.getScanner().stopScan();
                    PolarApp.isStartScan = false;
                }
                finish();
                break;
            case R.id.iv_a_sta_next:
                // Both app-wide lists are emptied before each rebuild, so a second press starts
                // from empty lists, not from the previous press's result.
                PolarApp.getPolarApp().getUserInfos().clear();
                PolarApp.getPolarApp().getAllUserInfos().clear();
                for (StudentsBean studentsBean :studentsBeanList){
                    UsersBean usersBean = new UsersBean();
                    usersBean.setStudentId(studentsBean.getStudentId());
                    usersBean.setClassId(studentsBean.getClassId());
                    usersBean.setDeviceId(studentsBean.getDeviceId());
                    usersBean.setDeviceNo(studentsBean.getDeviceNo());
                    usersBean.setName(studentsBean.getName());
                    usersBean.setRestHeartRate(studentsBean.getRestHeartRate());
                    usersBean.setMaxHeartRate(studentsBean.getMaxHeartRate());
                    usersBean.setMaxAlarmHr(studentsBean.getMaxAlarmHr());
                    usersBean.setMinAlarmHr(studentsBean.getMinAlarmHr());
                    usersBean.setHeight(studentsBean.getHeight());
                    usersBean.setWeight(studentsBean.getWeight());
                    // Every user carries the training time chosen on this screen, not the course's
                    // stored value.
                    usersBean.setTrainingTime(mTrainTime);
                    // The first of the user's devices whose id equals the student's deviceId
                    // supplies the MAC; with no match the MAC is left unset.
                    for ( DevicesBean devicesBean :devicesBeanList){
                        if (devicesBean.getDeviceId().equals(studentsBean.getDeviceId())){
                            usersBean.setMac(devicesBean.getMac());
                            break;
                        }
                    }
                    UserUtils.addUser(usersBean);
                }
                //判断是哪个区间
                uploadLessonsBean = new UploadLessonsBean();
                uploadLessonsBean.setTrainingTime(mTrainTime);
                uploadLessonsBean.setBadgeTime(mIntervalTime);
                uploadLessonsBean.setName(coursesBean.getName());
                uploadLessonsBean.setSchoolId(coursesBean.getSchoolId());
                // Takes the first teacher of the course, so the course needs at least one.
                uploadLessonsBean.setTeacherId(coursesBean.getTeachers().get(0).getTeacherId());
                uploadLessonsBean.setCourseId(coursesBean.getCourseId());
                Intent intent  ;
                // An empty or null range goes to CostomAreaActivity without a target range;
                // otherwise the range is stored on the lesson and StudentsSensersActivity opens.
                if (TextUtils.isEmpty(mTargetRange)){
                    intent = new Intent(this, CostomAreaActivity.class);
                }else {
                    uploadLessonsBean.setTargetRange(mTargetRange);
                    intent = new Intent(this, StudentsSensersActivity.class);
                }
                // The lesson travels as a JSON string under the key uploadLesson; this activity is
                // not finished and stays on the back stack.
                intent.putExtra("uploadLesson", new Gson().toJson(uploadLessonsBean));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        Log.e("TAG", "是否被选中" + isChecked);
        // Switching on halves the interval, which doubles the badges up to the cap: a time of 30
        // gives 3 badges at 10 and 6 at 5.
        if (isChecked) {
            mIntervalTime = 5;
        } else {
            mIntervalTime = 10;
        }
        mShowBadgeNum = mTrainTime / mIntervalTime;
        if (mShowBadgeNum > 6)
            mShowBadgeNum = 6;
        if (mShowBadgeNum < 0)
            mShowBadgeNum = 1;
        showBadgeView(mShowBadgeNum);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Log.e("TAG", "滑动的间隔是" + progress);
        // Progress p maps to p*10+10, so 0 gives 10, 2 gives 30 and 5 gives 60; the 0 branch
        // yields the same 10.
        if (progress == 0) {
            mTrainTime = 10;
        } else {
            mTrainTime = progress * 10 + 10;
        }
        // Recomputed with the current interval: 60 at interval 5 is 12, capped to 6.
        mShowBadgeNum = mTrainTime / mIntervalTime;
        if (mShowBadgeNum > 6)
            mShowBadgeNum = 6;
        if (mShowBadgeNum < 0)
            mShowBadgeNum = 1;
        mTvTrain.setText(String.valueOf(mTrainTime));
        showBadgeView(mShowBadgeNum);
    }

    /**
     * 显示彩条
     *
     * @param mShowBadgeNum
     */
    private void showBadgeView(int mShowBadgeNum) {
        // Hides every child first and then shows the first mShowBadgeNum in child order, so the
        // result doesn't depend on what was visible before.
        for (int i = 0; i < this.mBadgeRoot.getChildCount(); i++) {
            this.mBadgeRoot.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        // getChildAt(i) must return a view for each i below the count, so mBadgeRoot needs at
        // least as many children as the cap of 6.
        for (int i = 0; i < mShowBadgeNum; i++) {
            this.mBadgeRoot.getChildAt(i).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Touch start and stop need no handling; onProgressChanged performs every update.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
