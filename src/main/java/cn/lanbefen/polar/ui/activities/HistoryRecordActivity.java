/*
 * Shows the stored training history of one course for the logged-in teacher. It loads two kinds of
 * lesson records from the local database, lets the user pick one from a drop-down, and fills
 * summary views, a five-zone breakdown, a badge histogram, a per-student list and a mark strip
 * from the chosen record. Both record kinds go through an overloaded setData that builds one
 * HUsersBean per student and adds team totals into shared fields, which the pick listeners must
 * zero before each call. Uploaded records recompute figures from heart-rate samples, while the
 * other kind reads figures already stored per student. A sort popup reorders the student list in
 * place and remembers the chosen order in a numeric code that the popup reads back the next time
 * it opens.
 */
package cn.lanbefen.polar.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.TimeUtils;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.HUsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.LessonMarksBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.ui.rvadapter.HUltraPagerAdapter;
import cn.lanbefen.polar.ui.rvadapter.HistoryMarkAdapter;
import cn.lanbefen.polar.ui.rvadapter.HistoryRecordPdAdapter;
import cn.lanbefen.polar.ui.rvadapter.HistoryTimeAdapter;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * All clickable views, including the four rows of the sort popup, are routed through the single
 * onClick below by view id.
 */
public class HistoryRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_a_hr_t)
    TextView tvAHrT;
    @BindView(R.id.tv_a_hr_n)
    TextView tvAHrN;
    @BindView(R.id.tv_a_hr_bb)
    TextView tvAHrBb;
    @BindView(R.id.tv_a_hr_b)
    TextView tvAHrB;
    @BindView(R.id.tv_a_hr_xlzb)
    TextView tvAHrXlzb;
    @BindView(R.id.tv_a_hr_time)
    TextView tvAHrTime;
    @BindView(R.id.tv_a_hr_bxl)
    TextView tvAHrBxl;
    @BindView(R.id.tv_a_hr_min)
    TextView tvAHrMin;
    @BindView(R.id.tv_a_hr_k)
    TextView tvAHrK;
    @BindView(R.id.tv_a_hr_xlzs)
    TextView tvAHrXlzs;
    @BindView(R.id.tv_a_hr_tv1)
    TextView tvAHrTv1;
    @BindView(R.id.tv_a_hr_tv2)
    TextView tvAHrTv2;
    @BindView(R.id.tv_a_hr_tv3)
    TextView tvAHrTv3;
    @BindView(R.id.tv_a_hr_tv4)
    TextView tvAHrTv4;
    @BindView(R.id.tv_a_hr_tv5)
    TextView tvAHrTv5;
    @BindView(R.id.tv_a_hr_h1)
    TextView tvAHrH1;
    @BindView(R.id.tv_a_hr_h2)
    TextView tvAHrH2;
    @BindView(R.id.tv_a_hr_h3)
    TextView tvAHrH3;
    @BindView(R.id.tv_a_hr_h4)
    TextView tvAHrH4;
    @BindView(R.id.tv_a_hr_h5)
    TextView tvAHrH5;
    @BindView(R.id.tv_a_hr_h6)
    TextView tvAHrH6;
    @BindView(R.id.iv_a_hr_s)
    ImageView ivAHrS;
    @BindView(R.id.btn_a_hr)
    Button btnAHr;
    @BindView(R.id.btn_a_hr_b)
    Button btnAHrB;
    @BindView(R.id.pb_f_h_t_1)
    ProgressBar pbFHT1;
    @BindView(R.id.pb_f_h_t_2)
    ProgressBar pbFHT2;
    @BindView(R.id.pb_f_h_t_3)
    ProgressBar pbFHT3;
    @BindView(R.id.pb_f_h_t_4)
    ProgressBar pbFHT4;
    @BindView(R.id.pb_f_h_t_5)
    ProgressBar pbFHT5;
    @BindView(R.id.tv_f_h_t_1)
    TextView tvFHT1;
    @BindView(R.id.tv_f_h_t_2)
    TextView tvFHT2;
    @BindView(R.id.tv_f_h_t_3)
    TextView tvFHT3;
    @BindView(R.id.tv_f_h_t_4)
    TextView tvFHT4;
    @BindView(R.id.tv_f_h_t_5)
    TextView tvFHT5;
    @BindView(R.id.rv_a_hr_s)
    RecyclerView rvAHrS;
    @BindView(R.id.rv_a_hr_m)
    RecyclerView rvAHrM;
    @BindView(R.id.afl_d)
    AutoFrameLayout aflD;
    @BindView(R.id.arl_a_h_r_no)
    AutoRelativeLayout arlAHRNo;
    @BindView(R.id.data_linearLayout)
    AutoLinearLayout dataLinearLayout;
    /**
     * Adapter of the record drop-down; a new one is built each time the time title is tapped.
     */
    HistoryTimeAdapter historyTimeAdapter;
    private PopupWindow popupWindowTime;
    private HistoryRecordPdAdapter historyRecordPdAdapter;
    private List<UploadLessonsBean> mUpLoadList;
    private List<LessonsBean> mLessonList;
    private List<HUsersBean> hUsersBeanList;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    private HistoryMarkAdapter mHistoryMarkAdapter;
    /**
     * Sort popup; a new one is created on every tap of the sort icon, and choosing a sort row
     * dismisses it.
     */
    private PopupWindow mSortPopupWindow;
    /**
     * Direction radios of the sort popup: rb_h_m_s selects the ascending comparators and rb_h_m_j
     * the descending ones. They stay null until initSortPop runs.
     */
    RadioButton rb_h_m_s;
    RadioButton rb_h_m_j;
    /**
     * Orders student names by the collation rules of the Chinese locale in both name sorts.
     */
    final Collator ca= Collator.getInstance(Locale.CHINA);
    /**
     * True while the mark strip rvAHrM is visible; flipped by the mark button together with its
     * label.
     */
    private boolean mIsShow=false;
    /**
     * Course whose records are listed; 0 when the intent carries no courseId extra.
     */
    private long courseId=0;
    private long teacherId;
    HUltraPagerAdapter adapter;
    /**
     * Record currently on screen; at most one of these two is non-null at a time.
     */
    UploadLessonsBean selectedUploadLesson;
    LessonsBean selectedLesson;
    /**
     * Student lists of the displayed record; their sizes are the divisors of every team average.
     */
    List<StudentsBeanX> lessonStudents;
    List<UploadStudentsBean> uploadStudents;
    /**
     * Team accumulators that setData adds into and then divides by the student count. They are
     * fields rather than locals, so the popup listeners zero them before each setData call;
     * otherwise a second record would add onto the first.
     */
    int tuansun=0;
    /**
     * Team heart-rate curve as decimal strings, summed sample by sample and then divided by the
     * student count; it is passed to the pager adapter together with the student rows.
     */
    List<String> tuanHr=new ArrayList<>();
    int tuanMax=0;
    int tuanMin=0;
    int tuanxlzb=0;
    int kacl=0;
    /**
     * Sum of per-student heart rate indexes; a double, so the team value keeps its fraction and is
     * shown with two decimals.
     */
    double xlzs=0;
    /**
     * Summed zone times of all students, zone 1 to zone 5, later averaged and formatted with
     * TimeUtils.secToTime.
     */
    int tv1=0;
    int tv2=0;
    int tv3=0;
    int tv4=0;
    int tv5=0;
    /**
     * Summed per-student integer percentages of time spent in zones 1 to 5; each student adds a
     * share between 0 and 100 per zone.
     */
    int bar1=0;
    int bar2=0;
    int bar3=0;
    int bar4=0;
    int bar5=0;
    /**
     * Summed target-zone time of all students, averaged for the team target-time view.
     */
    int tuanQjTime=0;
    /**
     * Cumulative badge histogram: slot k counts the students who earned more than k badges.
     */
    int []huiarrry=new int[6];
    /**
     * Count of students whose target-zone time is strictly greater than the training time
     * multiplied by 60.
     */
    int bxl;
    /**
     * Current sort code: 11 to 14 sort ascending and 21 to 24 descending, by name, target-zone
     * time, average heart rate and maximum heart rate in that order. 0 means no sort, as set when
     * a new record is picked.
     */
    int sort;
    /**
     * Loads both record lists, chooses between the no-data layout and the data layout, wires the
     * student list, mark strip and pager overlay, then shows the first record. The adapters must
     * exist before initData runs, because setData pushes rows and marks into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ButterKnife.bind(this);

        //初始化
        courseId = getIntent().getLongExtra("courseId", 0L);
        teacherId = PolarApp.getPolarApp().getLoginResult().getUserId();
        // Both queries filter on the same course and teacher id, so the drop-down only offers this
        // teacher's records for this course.
        mUpLoadList = PolarApp.getPolarApp().getDaoSession().getUploadLessonsBeanDao().queryBuilder().where(UploadLessonsBeanDao.Properties.CourseId.eq(courseId), UploadLessonsBeanDao.Properties.TeacherId.eq(teacherId)).list();
        mLessonList = PolarApp.getPolarApp().getDaoSession().getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(courseId), LessonsBeanDao.Properties.TeacherId.eq(teacherId)).list();
        // The no-data layout appears only when both queries are empty; one record of either kind
        // is enough for the data layout.
        if (mUpLoadList.size()==0&&mLessonList.size()==0){
            arlAHRNo.setVisibility(View.VISIBLE);
            dataLinearLayout.setVisibility(View.GONE);
        }else{
            arlAHRNo.setVisibility(View.GONE);
            dataLinearLayout.setVisibility(View.VISIBLE);
        }
        // Reversal puts the rows the queries returned last at index 0, which is what initData
        // shows and what the drop-down lists first.
        Collections.reverse(mUpLoadList);
        Collections.reverse(mLessonList);
        // unique() is expected to return the one course with this id; its name fills the title
        // view.
        tvAHrN.setText(PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao().queryBuilder().where(CoursesBeanDao.Properties.CourseId.eq(courseId)).build().unique().getName());
        hUsersBeanList = new ArrayList<>();
        //学生列表
        rvAHrS.setLayoutManager(new LinearLayoutManager(this));
        historyRecordPdAdapter = new HistoryRecordPdAdapter(this);
        rvAHrS.setAdapter(historyRecordPdAdapter);
        // Tapping a student opens the overlay aflD with a pager built from the current rows and
        // team curve, moved to the tapped index i; tapping a page hides the overlay again.
        historyRecordPdAdapter.setOnItemClickListener(new HistoryRecordPdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                try{
                    aflD.setVisibility(View.VISIBLE);
                    adapter=new HUltraPagerAdapter(HistoryRecordActivity.this,hUsersBeanList,tuanHr);
                    ultraViewpager.setAdapter(adapter);

                    ultraViewpager.refresh();

                    ultraViewpager.setCurrentItem(i);
                    adapter.setOnItemClickListener(new HUltraPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick() {
                            aflD.setVisibility(View.GONE);
                        }
                    });
                }catch (Exception e){
                    ultraViewpager.refresh();
                }

                // These steps run after the try block whether or not it threw, so the pager is
                // bound again, moved to index i and given the same hide-on-tap listener.
                ultraViewpager.setAdapter(adapter);

                ultraViewpager.setCurrentItem(i);
                ultraViewpager.refresh();
                adapter.setOnItemClickListener(new HUltraPagerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        aflD.setVisibility(View.GONE);
                    }
                });

            }
        });
        // The mark strip scrolls horizontally; its visibility is driven by the mark button through
        // mIsShow.
        LinearLayoutManager ml=new LinearLayoutManager(this);
        ml.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAHrM.setLayoutManager(ml);
        mHistoryMarkAdapter = new HistoryMarkAdapter(this);
        rvAHrM.setAdapter(mHistoryMarkAdapter);
        initClicks();
        initData();
        // Each pager page takes 0.8 of the pager's width, and page height is not measured from the
        // page content.
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        ultraViewpager.setMultiScreen(0.8f);
        ultraViewpager.setAutoMeasureHeight(false);
    }
    //历史记录弹出窗
    private void initTimePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_h_t, null, false);
        // Wrap-content size; the last argument makes the popup focusable.
        popupWindowTime=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        RecyclerView rv=view.findViewById(R.id.rv_p_h_t);
        rv.setLayoutManager(new LinearLayoutManager(this));
        historyTimeAdapter=new HistoryTimeAdapter(this);
        historyTimeAdapter.setOnItemClickListener(new HistoryTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UploadLessonsBean lessonsBean) {

                // The other record kind and its student list are nulled so that only the picked
                // record counts as selected.
                selectedUploadLesson=lessonsBean;
                selectedLesson=null;
                lessonStudents=null;
                hUsersBeanList.clear();
                tuansun=0;
                tuanMax=0;
                tuanxlzb=0;
                tuanHr.clear();
                kacl=0;
                xlzs=0;
                // The rebuilt rows arrive in database order, so sort goes back to 0 and the next
                // sort popup shows no field marker or direction.
                sort=0;
                tv1=0;
                tv2=0;
                tuanQjTime=0;
                tv3=0;
                tv4=0;
                tv5=0;
                bar1=0;
                bar2=0;
                bar3=0;
                bar4=0;
                bar5=0;
                bxl=0;
                tuanMin=0;
                // A fresh array instead of a partial reset, so all six slots start at zero before
                // setData adds each student.
                huiarrry=new int[]{0,0,0,0,0,0};
                setData(lessonsBean);
                // Needed for records without students: setData then never reaches its own adapter
                // call, and the cleared list must still reach the adapter.
                historyRecordPdAdapter.setData(hUsersBeanList);
                popupWindowTime.dismiss();
            }

            @Override
            public void onItemClick(LessonsBean lessonsBean) {
                // Same reset as the uploaded case, but for a stored lesson record.
                selectedUploadLesson=null;
                selectedLesson=lessonsBean;
                hUsersBeanList.clear();
                sort=0;
                uploadStudents=null;
                tuanHr.clear();
                tuansun=0;
                tuanMax=0;
                tuanMin=0;
                tuanxlzb=0;
                kacl=0;
                xlzs=0;
                tv1=0;
                tv2=0;
                tv3=0;
                tv4=0;
                tv5=0;
                bar1=0;
                tuanQjTime=0;
                bar2=0;
                bar3=0;
                bar4=0;
                bar5=0;
                bxl=0;
                huiarrry=new int[]{0,0,0,0,0,0};
                setData(lessonsBean);
                historyRecordPdAdapter.setData(hUsersBeanList);
                popupWindowTime.dismiss();
            }
        });
        rv.setAdapter(historyTimeAdapter);
        // Both lists are handed over in the reversed order set in onCreate.
        historyTimeAdapter.setData(mUpLoadList,mLessonList);
                popupWindowTime.showAsDropDown(tvAHrT,0,0);

    }
//设置初始化数据
    private void initData() {
        if (mUpLoadList.size()>0){
            setData(mUpLoadList.get(0));
            selectedUploadLesson=mUpLoadList.get(0);
        }else if (mLessonList.size()>0){
            setData(mLessonList.get(0));
            selectedLesson=mLessonList.get(0);
            historyRecordPdAdapter.setData(hUsersBeanList);
        }

    }
    /**
     * Rebuilds the rows of an uploaded record by recomputing each student's figures from the
     * comma-separated heart-rate samples and the zone times from UserUtils, adds them into the
     * team fields, and then writes the team averages, badge histogram, zone bars and marks.
     * Callers must zero the accumulators beforehand.
     */
    private void setData(UploadLessonsBean lessonsBean){

        // greenDAO caches to-many relations; resetting makes getStudents load this record's
        // students again instead of an earlier cached list.
        lessonsBean.resetStudents();
        uploadStudents=lessonsBean.getStudents();
        // The title is rewritten only when an end time exists: the start drops its last three
        // characters and dashes become slashes, then the part of the end after its space, also cut
        // by three, is appended. A start shaped like yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd HH:mm.
        if (lessonsBean.getEndTime()!=null&&!lessonsBean.getEndTime().equals("")) {
            tvAHrT.setText(lessonsBean.getStartTime().substring(0, lessonsBean.getStartTime().length() - 3).replace("-", "/") + "—" + lessonsBean.getEndTime().split(" ")[1].substring(0, lessonsBean.getEndTime().split(" ")[1].length() - 3).replace("-", "/"));
        }
        if (uploadStudents!=null&&uploadStudents.size()>0) {

            for (UploadStudentsBean studentsBeanX:uploadStudents){
                HUsersBean hUsersBean=new HUsersBean();
                hUsersBean.setName(UserUtils.getName(studentsBeanX.getStudentId(),courseId));

                String hrSample=studentsBeanX.getSportData().getHrSample();
                // Students with no samples are skipped entirely. They still count in the
                // uploadStudents.size() divisors below, so team averages are spread over all students.
                if (!TextUtils.isEmpty(hrSample)) {
                    String[] strHr=hrSample.split(",");
                    hUsersBean.setHr(strHr);
                    // The first student with samples fixes the curve length; later students add
                    // element by element only up to that length, so longer samples are cut and a
                    // shorter student leaves the tail unchanged. Samples 80,90 then 100 give a
                    // curve of 180,90.
                    if (tuanHr.size() == 0) {
                        for (int k = 0; k < strHr.length; k++) {
                            tuanHr.add(strHr[k]);
                        }
                    } else {
                        for (int k = 0; k < tuanHr.size(); k++) {
                            if (k < strHr.length) {
                                tuanHr.set(k, "" + (Integer.parseInt(tuanHr.get(k)) + Integer.parseInt(strHr[k])));
                            }
                        }
                    }
                //平均
                int []avgMaxMin=UserUtils.getMaxAndSum(strHr);
                // Index 0 serves as the sample sum and index 1 as the maximum; integer division
                // truncates, so samples 80,91 give an average of 85.
                int avgsum=avgMaxMin[0]/strHr.length;
                hUsersBean.setAvgHeartRate(avgsum);
                tuansun+=avgsum;
                hUsersBean.setMaxHeartRate(avgMaxMin[1]);
                tuanMax+=avgMaxMin[1];
                // A minimum of exactly 211 (no sample above 0) is shown as 0, and counts as 0 in
                // the team sum.
                avgMaxMin[2]=avgMaxMin[2]==211?0:avgMaxMin[2];
                tuanMin+=avgMaxMin[2];
                hUsersBean.setMinHeartRate(avgMaxMin[2]);//最低心率
                //平均心率占比
                int xlzb=avgsum*100/UserUtils.getMax(studentsBeanX.getStudentId(),courseId);
                hUsersBean.setXlzb(xlzb);
                tuanxlzb+=xlzb;
                int targetTime=0;
                int totalTime=0;

                //训练时间
                int times[]=UserUtils.getAllTime(lessonsBean,studentsBeanX,courseId);
                int stimes[]=UserUtils.getAllAllTime(studentsBeanX,courseId);
                targetTime=UserUtils.getSum(times);
                totalTime=UserUtils.getSum(stimes);

                // Training time is multiplied by 60 to match the unit of targetTime; a student
                // exactly at the limit is not counted.
                if (targetTime>(lessonsBean.getTrainingTime()*60)){bxl++;}
                //该学生的标记
                List<LessonMarksBean> lessonMarksBeanList=new ArrayList<>();
                // Only marks whose student id matches are kept; with a null mark list the bean's
                // marks are left unset.
                if (lessonsBean.getLessonMarks()!=null) {
                    for (LessonMarksBean lessonMarksBean : lessonsBean.getLessonMarks()) {
                        //对标记进行添加
                        if (lessonMarksBean.getStudentId() == studentsBeanX.getStudentId()) {
                            lessonMarksBeanList.add(lessonMarksBean);
                        }
                    }
                    hUsersBean.setLessonMarksBeans(lessonMarksBeanList);
                }

                tuanQjTime+=targetTime;
                hUsersBean.setMbqTotalTime(targetTime);
                hUsersBean.setTotalTime(totalTime);
                int sportK=studentsBeanX.getSportData().getCalorie();
                kacl+=sportK;
                hUsersBean.setKcal(sportK);
                //心率指数
                double xlzs1=(double) avgsum/UserUtils.getCourseRest(studentsBeanX.getStudentId(),courseId);
                xlzs+=xlzs1;
                hUsersBean.setXlzs(xlzs1);
                tv1+=stimes[0];
                tv2+=stimes[1];
                tv3+=stimes[2];
                tv4+=stimes[3];
                tv5+=stimes[4];
                hUsersBean.setTime1(stimes[0]);
                hUsersBean.setTime2(stimes[1]);
                hUsersBean.setTime3(stimes[2]);
                hUsersBean.setTime4(stimes[3]);
                hUsersBean.setTime5(stimes[4]);
                // A zero total time adds nothing to the bars and skips the division; otherwise
                // each zone adds its truncated share, so 300 of 1200 seconds adds 25.
                if (studentsBeanX.getSportData().getTotalTime()==0){
                    bar1+=0;
                    bar2+=0;
                    bar3+=0;
                    bar4+=0;
                    bar5+=0;
                }else {
                    bar1 += stimes[0]*100 / studentsBeanX.getSportData().getTotalTime();
                    bar2 += stimes[1]*100 / studentsBeanX.getSportData().getTotalTime();
                    bar3 += stimes[2]*100 / studentsBeanX.getSportData().getTotalTime();
                    bar4 += stimes[3]*100 / studentsBeanX.getSportData().getTotalTime();
                    bar5 += stimes[4]*100 / studentsBeanX.getSportData().getTotalTime();
                }
                //徽章显示
                int yesNum;
                // Earned badges are the whole badge periods within the target time, capped at 6:
                // 1500 seconds with a badge time of 5 minutes gives 1500/300 = 5.
                if (targetTime/(lessonsBean.getBadgeTime()*60)>6){
                    yesNum=6;
                }else {
                    yesNum=targetTime/(lessonsBean.getBadgeTime()*60);
                }
                // Possible badges are training time over badge time, capped at 6: 20 and 5 give 4,
                // while 40 and 5 give 6.
                hUsersBean.setBadgNum(lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime()>6?6:lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime());
                hUsersBean.setEndTime(lessonsBean.getEndTime());
                hUsersBean.setTrainingTime(lessonsBean.getTrainingTime());
                hUsersBean.setYesBadgNum(yesNum>6?6:yesNum);
                // Adds one to each of the first yesNum histogram slots, making it cumulative. A
                // student with 3 badges raises slots 0, 1 and 2.
                for (int i=0;i<yesNum;i++){
                    huiarrry[i]+=1;
                }

                hUsersBeanList.add(hUsersBean);
                }
            }
            // The divisor is every student of the record, including those skipped for having no
            // samples; 180,90 over two students becomes 90,45.
            for (int k=0;k<tuanHr.size();k++){
                tuanHr.set(k,Integer.parseInt(tuanHr.get(k))/uploadStudents.size()+"");
            }




                    //设置团队平均值
                    tvAHrB.setText("" + (tuansun / uploadStudents.size()));
                    // Each team value uses integer division by the student count, which this
                    // branch guarantees is above zero, so fractions are dropped.
                    tvAHrBb.setText((tuanMax / uploadStudents.size()) + "");
                    tvAHrXlzb.setText((tuanxlzb / uploadStudents.size()) + "%");
                    tvAHrTime.setText(TimeUtils.secToTime(tuanQjTime / uploadStudents.size()));
                    tvAHrK.setText("" + (kacl / uploadStudents.size()));
                    tvAHrXlzs.setText(String.format("%.2f", (xlzs / uploadStudents.size())));
                    //达标人员
                    tvAHrBxl.setText(bxl + "");
                    tvAHrMin.setText(tuanMin / uploadStudents.size() + "");
                    // The five zone views run in reverse: the first shows the zone 5 average and
                    // the last zone 1, matching the reversed bar order in setData(int[]).
                    tvAHrTv1.setText(TimeUtils.secToTime(tv5 / uploadStudents.size()));
                    tvAHrTv2.setText(TimeUtils.secToTime(tv4 / uploadStudents.size()));
                    tvAHrTv3.setText(TimeUtils.secToTime(tv3 / uploadStudents.size()));
                    tvAHrTv4.setText(TimeUtils.secToTime(tv2 / uploadStudents.size()));
                    tvAHrTv5.setText(TimeUtils.secToTime(tv1 / uploadStudents.size()));
                    // Same slot count as the per-student badge slots. All six are shown first, so
                    // slots hidden for an earlier record come back; for 0 or 6 none is hidden.
                    int badgeSlots=lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime()>6?6:lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime();
                    for (TextView tvAHrH:new TextView[]{tvAHrH1,tvAHrH2,tvAHrH3,tvAHrH4,tvAHrH5,tvAHrH6}){
                        tvAHrH.setVisibility(View.VISIBLE);
                    }
                    switch (badgeSlots){
                        case 1:
                            tvAHrH2.setVisibility(View.GONE);
                            tvAHrH3.setVisibility(View.GONE);
                            tvAHrH4.setVisibility(View.GONE);
                            tvAHrH5.setVisibility(View.GONE);
                            tvAHrH6.setVisibility(View.GONE);
                            break;
                        case 2:
                            tvAHrH3.setVisibility(View.GONE);
                            tvAHrH4.setVisibility(View.GONE);
                            tvAHrH5.setVisibility(View.GONE);
                            tvAHrH6.setVisibility(View.GONE);
                            break;
                        case 3:
                            tvAHrH4.setVisibility(View.GONE);
                            tvAHrH5.setVisibility(View.GONE);
                            tvAHrH6.setVisibility(View.GONE);
                            break;
                        case 4:
                            tvAHrH5.setVisibility(View.GONE);
                            tvAHrH6.setVisibility(View.GONE);
                            break;
                        case 5:
                            tvAHrH6.setVisibility(View.GONE);
                    }
                    // Counts go into all six views, including any that were just hidden.
                    tvAHrH1.setText(huiarrry[0]+"");
                    tvAHrH2.setText(huiarrry[1]+"");
                    tvAHrH3.setText(huiarrry[2]+"");
                    tvAHrH4.setText(huiarrry[3]+"");
                    tvAHrH5.setText(huiarrry[4]+"");
                    tvAHrH6.setText(huiarrry[5]+"");
                    //五带区间
                    setData(new int[]{(bar1 / uploadStudents.size()), (bar2 / uploadStudents.size()), (bar3 / uploadStudents.size()), (bar4 / uploadStudents.size()), (bar5 / uploadStudents.size())});
                    //设置数据
                    historyRecordPdAdapter.setData(hUsersBeanList);
                    // The mark strip receives the whole record, not only the per-student marks
                    // gathered above.
                    mHistoryMarkAdapter.setData(lessonsBean);
        }
    }
    //历史详情
    private void setData(LessonsBean lessonsBean){
        // Unlike the uploaded overload, averages, maximum, minimum, percentage, calories, index
        // and zone times are taken as stored on each student's sport data; only the target time,
        // curve and badge count are derived here. Callers must zero the accumulators beforehand.
        lessonStudents=lessonsBean.getStudents();
        // Same title format as the uploaded overload, rewritten only when an end time exists.
        if (lessonsBean.getEndTime()!=null&&!lessonsBean.getEndTime().equals("")) {
            tvAHrT.setText(lessonsBean.getStartTime().substring(0, lessonsBean.getStartTime().length() - 3).replace("-", "/") + "—" + lessonsBean.getEndTime().split(" ")[1].substring(0, lessonsBean.getEndTime().split(" ")[1].length() - 3).replace("-", "/"));
        }
        if (lessonStudents!=null&&lessonStudents.size()>0) {

                for (StudentsBeanX studentsBeanX:lessonStudents){
                    HUsersBean hUsersBean=new HUsersBean();
                    hUsersBean.setName(studentsBeanX.getName());

                    // Uses the stored per-student figures instead of recomputing them from
                    // samples. The samples only feed the team curve; a student without samples
                    // adds none.
                    String hrSample=studentsBeanX.getSportData().getHrSample();
                    String[] strHr=TextUtils.isEmpty(hrSample)?new String[0]:hrSample.split(",");

                                hUsersBean.setHr(strHr);
                                // Same curve summing as the uploaded overload. An empty first
                                // student leaves the curve empty, so the next student with samples
                                // seeds it.
                                if (tuanHr.size() == 0) {
                                    for (int k = 0; k < strHr.length; k++) {
                                        tuanHr.add(strHr[k]);
                                    }
                                } else {
                                    for (int k = 0; k < tuanHr.size(); k++) {
                                        if (k < strHr.length) {
                                            tuanHr.set(k, "" + (Integer.parseInt(tuanHr.get(k)) + Integer.parseInt(strHr[k])));
                                        }
                                    }
                                }


                    //平均
                    hUsersBean.setAvgHeartRate(studentsBeanX.getSportData().getAvgHeartRate());
                    tuansun+=studentsBeanX.getSportData().getAvgHeartRate();
                    hUsersBean.setMaxHeartRate(studentsBeanX.getSportData().getMaxHeartRate());
                    tuanMax+=studentsBeanX.getSportData().getMaxHeartRate();
                    hUsersBean.setMinHeartRate(studentsBeanX.getSportData().getMinHeartRate());
                    tuanMin+=studentsBeanX.getSportData().getMinHeartRate();
                    hUsersBean.setXlzb(studentsBeanX.getSportData().getAvgHrPercent());
                    tuanxlzb+=studentsBeanX.getSportData().getAvgHrPercent();
                    List<LessonMarksBean> lessonMarksBeanList=new ArrayList<>();
                    // Collects this student's marks by matching student id; the bean always gets a
                    // list, possibly empty.
                    for (LessonMarksBean lessonMarksBean:lessonsBean.getLessonMarks()){
                        if (lessonMarksBean.getStudentId()==studentsBeanX.getStudentId()){
                            lessonMarksBeanList.add(lessonMarksBean);
                        }
                    }
                    hUsersBean.setLessonMarksBeans(lessonMarksBeanList);
                    int sportK=studentsBeanX.getSportData().getCalorie();
                    kacl+=sportK;
                    hUsersBean.setKcal(sportK);
                    xlzs+=studentsBeanX.getSportData().getHeartRateIndex();
                    tv1+=studentsBeanX.getSportData().getTime1();
                    tv2+=studentsBeanX.getSportData().getTime2();
                    tv3+=studentsBeanX.getSportData().getTime3();
                    tv4+=studentsBeanX.getSportData().getTime4();
                    tv5+=studentsBeanX.getSportData().getTime5();
                    hUsersBean.setXlzs(studentsBeanX.getSportData().getHeartRateIndex());
                    hUsersBean.setTime1(studentsBeanX.getSportData().getTime1());
                    hUsersBean.setTime2(studentsBeanX.getSportData().getTime2());
                    hUsersBean.setTime3(studentsBeanX.getSportData().getTime3());
                    hUsersBean.setTime4(studentsBeanX.getSportData().getTime4());
                    hUsersBean.setTime5(studentsBeanX.getSportData().getTime5());
                    int targetTime=0;
                    // The target range is a comma-separated list of zone numbers; each of 1 to 5
                    // adds that zone's time and any other token adds nothing, so 3,4 sums time3
                    // and time4.
                    for (String s : lessonsBean.getTargetRange().split(",")){
                        switch (s){
                            case "1":
                                targetTime+=studentsBeanX.getSportData().getTime1();break;
                            case "2":
                                targetTime+=studentsBeanX.getSportData().getTime2();break;
                            case "3":
                                targetTime+=studentsBeanX.getSportData().getTime3();break;
                            case "4":
                                targetTime+=studentsBeanX.getSportData().getTime4();break;
                            case "5":
                                targetTime+=studentsBeanX.getSportData().getTime5();break;
                        }
                    }
                    tuanQjTime+=targetTime;
                    hUsersBean.setTotalTime(studentsBeanX.getSportData().getTotalTime());
                    hUsersBean.setMbqTotalTime(targetTime);
                    //达标人数
                    if (targetTime>(lessonsBean.getTrainingTime()*60)){bxl++;}
                    // Same truncated per-zone shares as the uploaded overload, skipped when the
                    // total time is zero.
                    if (studentsBeanX.getSportData().getTotalTime()==0){
                        bar1+=0;
                        bar2+=0;
                        bar3+=0;
                        bar4+=0;
                        bar5+=0;
                    }else {
                        bar1 += studentsBeanX.getSportData().getTime1()*100 / studentsBeanX.getSportData().getTotalTime();
                        bar2 += studentsBeanX.getSportData().getTime2()*100 / studentsBeanX.getSportData().getTotalTime();
                        bar3 += studentsBeanX.getSportData().getTime3()*100 / studentsBeanX.getSportData().getTotalTime();
                        bar4 += studentsBeanX.getSportData().getTime4()*100 / studentsBeanX.getSportData().getTotalTime();
                        bar5 += studentsBeanX.getSportData().getTime5()*100 / studentsBeanX.getSportData().getTotalTime();
                    }
                    hUsersBean.setBadgNum(lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime()>6?6:lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime());
                    // Earned badges are the number of comma-separated badge titles, capped at 6;
                    // an empty title means none.
                    int yesNum=0;
                    if (!TextUtils.isEmpty(studentsBeanX.getSportData().getBadgeTitle())){
                        yesNum=studentsBeanX.getSportData().getBadgeTitle().split(",").length;
                        if (yesNum>6){
                            yesNum=6;
                        }
                    }
                    hUsersBean.setEndTime(lessonsBean.getEndTime());
                    hUsersBean.setTrainingTime(lessonsBean.getTrainingTime());
                    hUsersBean.setYesBadgNum(yesNum);
                    for (int i=0;i<yesNum;i++){
                        huiarrry[i]+=1;
                    }

                    hUsersBeanList.add(hUsersBean);

                }
                // As above, the divisor counts every student, including those without samples.
                for (int k=0;k<tuanHr.size();k++){
                    tuanHr.set(k,Integer.parseInt(tuanHr.get(k))/lessonStudents.size()+"");
                }


                    //设置团队平均值
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAHrB.setText("" + (tuansun / lessonStudents.size()));
                        tvAHrBb.setText("" + (tuanMax / lessonStudents.size()));
                        tvAHrXlzb.setText((tuanxlzb / lessonStudents.size()) + "%");
                        tvAHrTime.setText(TimeUtils.secToTime(tuanQjTime / lessonStudents.size()));
                        //达标人员
                        tvAHrBxl.setText(bxl + "");
                        tvAHrMin.setText(tuanMin / lessonStudents.size() + "");
                        tvAHrK.setText((kacl / lessonStudents.size()) + "");
                        tvAHrXlzs.setText((String.format("%.2f", (xlzs / lessonStudents.size()))));
                        tvAHrTv1.setText(TimeUtils.secToTime(tv5 / lessonStudents.size()));
                        tvAHrTv2.setText(TimeUtils.secToTime(tv4 / lessonStudents.size()));
                        tvAHrTv3.setText(TimeUtils.secToTime(tv3 / lessonStudents.size()));
                        tvAHrTv4.setText(TimeUtils.secToTime(tv2 / lessonStudents.size()));
                        tvAHrTv5.setText(TimeUtils.secToTime(tv1 / lessonStudents.size()));
                        // Every case sets both states, so switching records restores slots that
                        // were hidden earlier. A count of 0 leaves visibility unchanged.
                        int badgeSlots=lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime()>6?6:lessonsBean.getTrainingTime()/lessonsBean.getBadgeTime();
                        switch (badgeSlots){
                            case 1:
                                tvAHrH1.setVisibility(View.VISIBLE);
                                tvAHrH2.setVisibility(View.GONE);
                                tvAHrH3.setVisibility(View.GONE);
                                tvAHrH4.setVisibility(View.GONE);
                                tvAHrH5.setVisibility(View.GONE);
                                tvAHrH6.setVisibility(View.GONE);
                                break;
                            case 2:
                                tvAHrH1.setVisibility(View.VISIBLE);
                                tvAHrH2.setVisibility(View.VISIBLE);
                                tvAHrH3.setVisibility(View.GONE);
                                tvAHrH4.setVisibility(View.GONE);
                                tvAHrH5.setVisibility(View.GONE);
                                tvAHrH6.setVisibility(View.GONE);
                                break;
                            case 3:
                                tvAHrH1.setVisibility(View.VISIBLE);
                                tvAHrH2.setVisibility(View.VISIBLE);
                                tvAHrH3.setVisibility(View.VISIBLE);
                                tvAHrH4.setVisibility(View.GONE);
                                tvAHrH5.setVisibility(View.GONE);
                                tvAHrH6.setVisibility(View.GONE);
                                break;
                            case 4:
                                tvAHrH1.setVisibility(View.VISIBLE);
                                tvAHrH2.setVisibility(View.VISIBLE);
                                tvAHrH3.setVisibility(View.VISIBLE);
                                tvAHrH4.setVisibility(View.VISIBLE);
                                tvAHrH5.setVisibility(View.GONE);
                                tvAHrH6.setVisibility(View.GONE);
                                break;
                            case 5:
                                tvAHrH1.setVisibility(View.VISIBLE);
                                tvAHrH2.setVisibility(View.VISIBLE);
                                tvAHrH3.setVisibility(View.VISIBLE);
                                tvAHrH4.setVisibility(View.VISIBLE);
                                tvAHrH5.setVisibility(View.VISIBLE);
                                tvAHrH6.setVisibility(View.GONE);
                                break;
                            case 6:
                                tvAHrH1.setVisibility(View.VISIBLE);
                                tvAHrH2.setVisibility(View.VISIBLE);
                                tvAHrH3.setVisibility(View.VISIBLE);
                                tvAHrH4.setVisibility(View.VISIBLE);
                                tvAHrH5.setVisibility(View.VISIBLE);
                                tvAHrH6.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Counts go into all six views, including any that are hidden.
                        tvAHrH1.setText(huiarrry[0]+"");
                        tvAHrH2.setText(huiarrry[1]+"");
                        tvAHrH3.setText(huiarrry[2]+"");
                        tvAHrH4.setText(huiarrry[3]+"");
                        tvAHrH5.setText(huiarrry[4]+"");
                        tvAHrH6.setText(huiarrry[5]+"");
                        //五带区间
                        setData(new int[]{(bar1 / lessonStudents.size()), (bar2 / lessonStudents.size()), (bar3 / lessonStudents.size()), (bar4 / lessonStudents.size()), (bar5 / lessonStudents.size())});

                        //设置数据
                        historyRecordPdAdapter.setData(hUsersBeanList);
                        // The mark strip receives the whole record.
                        mHistoryMarkAdapter.setData(lessonsBean);
                    }
                });
            }
    }
//设置五个心率区间占比
    private void setData(int[] args) {
        // Takes the five averaged zone percentages in zone order 1 to 5 and fills the bars in
        // reverse, so the first bar and label show zone 5 and the last show zone 1.
        pbFHT1.setProgress(args[4]);
        tvFHT1.setText(args[4] + "%");
        pbFHT2.setProgress(args[3]);
        tvFHT2.setText(args[3] + "%");
        pbFHT3.setProgress(args[2]);
        tvFHT3.setText(args[2] + "%");
        pbFHT4.setProgress(args[1]);
        tvFHT4.setText(args[1] + "%");
        pbFHT5.setProgress(args[0]);
        tvFHT5.setText(args[0] + "%");
    }
//监听
    private void initClicks() {
        // Rows of the sort popup are registered separately each time that popup is built.
        btnAHrB.setOnClickListener(this);
        ivAHrS.setOnClickListener(this);
        btnAHr.setOnClickListener(this);
        tvAHrT.setOnClickListener(this);

    }
//初始化排序
    private void initSortPop() {
        // Builds a fixed 493 by 773 popup under the sort icon, shifted 185 pixels left. Its four
        // rows pick the sort field and the radio group the direction; a marker image shows the
        // field that sort currently uses.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_historyrecord_sort1, null, false);
        mSortPopupWindow=new PopupWindow(view, 493, 773,true);
        AutoRelativeLayout tvHPN=view.findViewById(R.id.tv_h_p_n);
        AutoRelativeLayout tvMHM=view.findViewById(R.id.tv_m_h_m);
        AutoRelativeLayout tvHPAh=view.findViewById(R.id.tv_h_p_ah);
        AutoRelativeLayout tvHPMh=view.findViewById(R.id.tv_h_p_mh);
        ImageView iv1=view.findViewById(R.id.iv_p_h_s_n);
        ImageView iv2=view.findViewById(R.id.iv_p_h_s_m);
        ImageView iv3=view.findViewById(R.id.iv_p_h_s_ah);
        ImageView iv4=view.findViewById(R.id.iv_p_h_s_mh);
        RadioGroup rg=view.findViewById(R.id.rg_h_p);
        rb_h_m_s=view.findViewById(R.id.rb_h_m_s);
        rb_h_m_j=view.findViewById(R.id.rb_h_m_j);
        // Changing direction re-sorts by the current field only when the stored code has the
        // opposite direction: ascending maps 21 to 24 onto the ascending sorts and descending maps
        // 11 to 14 onto the descending ones. With sort at 0 nothing happens.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==rb_h_m_s.getId()){
                    switch (sort){
                        case 21:
                            sortNameS(ca);
                            break;
                        case 22:
                            sortMS();
                            break;
                        case 23:
                            sortAhS();
                            break;
                        case 24:
                            sortMhS();
                            break;
                    }

                }else {
                    switch (sort){
                        case 11:
                            sortNameJ(ca);
                            break;
                        case 12:
                            sortMJ();
                            break;
                        case 13:
                            sortAhJ();
                            break;
                        case 14:
                            sortMhJ();
                            break;
                    }
                }
            }
        });
               // Both codes of one field light the same marker, so 12 and 22 both show iv2.
               switch(sort){
                   case 11:
                       iv1.setVisibility(View.VISIBLE);
                       break;
                   case 12:
                       iv2.setVisibility(View.VISIBLE);
                       break;
                   case 13:
                       iv3.setVisibility(View.VISIBLE);
                       break;
                   case 14:
                       iv4.setVisibility(View.VISIBLE);
                       break;
                   case 21:
                       iv1.setVisibility(View.VISIBLE);
                       break;
                   case 22:
                       iv2.setVisibility(View.VISIBLE);
                       break;
                   case 23:
                       iv3.setVisibility(View.VISIBLE);
                       break;
                   case 24:
                       iv4.setVisibility(View.VISIBLE);
                       break;
               }
               // Checks the radio that matches the stored direction. The listener is already
               // attached, but it only reacts to codes of the other direction, so this does not
               // re-sort. With sort at 0 neither radio is set here.
               switch (sort){
                   case 11:
                   case 12:
                   case 13:
                   case 14:
                       rb_h_m_s.setChecked(true);
                       break;
                   case 21:
                   case 22:
                   case 23:
                   case 24:
                       rb_h_m_j.setChecked(true);
                       break;
               }
        tvHPN.setOnClickListener(this);
        tvMHM.setOnClickListener(this);
        tvHPAh.setOnClickListener(this);
        tvHPMh.setOnClickListener(this);
        mSortPopupWindow.showAsDropDown(ivAHrS,-185,0);

    }
//最大升序
    private void sortMhS() {
        // Sorts the rows in place by maximum heart rate ascending, stores code 14 and redraws the
        // list.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {
            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                return o1.getMaxHeartRate() - o2.getMaxHeartRate();
            }
        });
        sort=14;
        historyRecordPdAdapter.notifyDataSetChanged();

    }
//最大降序
    private void sortMhJ() {
        // Operands swapped, so the highest maximum comes first; stores code 24.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {
            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                int i=o1.getMaxHeartRate();
                return o2.getMaxHeartRate()-i;
            }
        });
        sort=24;
        historyRecordPdAdapter.notifyDataSetChanged();
    }

    /**
     * The sort rows read rb_h_m_s, which initSortPop assigns, so those cases are only reached from
     * a popup it built.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_a_hr_s:
                //弹出排序选择框
                initSortPop();
                break;
            case R.id.btn_a_hr:
                // Flips the mark strip and the button label together, keeping mIsShow in step with
                // what is shown.
                if (!mIsShow){
                    btnAHr.setText("关闭标记");
                    rvAHrM.setVisibility(View.VISIBLE);
                    mIsShow=true;
                }else {
                    btnAHr.setText("查看标记");
                    rvAHrM.setVisibility(View.GONE);
                    mIsShow=false;
                }
                break;
            case R.id.btn_a_hr_b:
                finish();
                break;
            case R.id.tv_a_hr_t:
                //弹出选择时间窗口
                initTimePop();
                break;
            case R.id.tv_h_p_n:
                // Ascending when rb_h_m_s is checked; otherwise descending, which also covers the
                // case where neither radio is checked.
                if (rb_h_m_s.isChecked()) {
                    sortNameS(ca);
                }else {
                    sortNameJ(ca);
                }
                mSortPopupWindow.dismiss();
                break;
            case R.id.tv_h_p_ah:
                if (rb_h_m_s.isChecked()) {
                    sortAhS();
                }else {
                    sortAhJ();
                }
                mSortPopupWindow.dismiss();
                break;
            case R.id.tv_h_p_mh:
                if (rb_h_m_s.isChecked()) {
                    sortMhS();
                }else {
                    sortMhJ();
                }
                mSortPopupWindow.dismiss();
                break;
            case R.id.tv_m_h_m:
                if (rb_h_m_s.isChecked()) {
                    sortMS();
                }else {
                    sortMJ();
                }
                mSortPopupWindow.dismiss();
                break;
        }
    }
//平均降序
    private void sortAhJ() {
        // Highest average heart rate first; stores code 23.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {
            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                int i=o1.getAvgHeartRate();
                return o2.getAvgHeartRate()-i;
            }
        });
        sort=23;
        historyRecordPdAdapter.notifyDataSetChanged();
    }
//平均升序
    private void sortAhS() {
        // Lowest average heart rate first; stores code 13.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {
            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                return o1.getAvgHeartRate()-o2.getAvgHeartRate();
            }
        });
        sort=13;
        historyRecordPdAdapter.notifyDataSetChanged();
    }
//目标区间时长降序
    private void sortMJ() {
        // Longest target-zone time first; stores code 22.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {
            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                int i=o1.getMbqTotalTime();
                return o2.getMbqTotalTime()-i;
            }
        });
        sort=22;
        historyRecordPdAdapter.notifyDataSetChanged();
    }
//目标区间时长升序
    private void sortMS() {
        // Shortest target-zone time first; stores code 12.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {
            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                return o1.getMbqTotalTime()-o2.getMbqTotalTime();
            }
        });
        sort=12;
        historyRecordPdAdapter.notifyDataSetChanged();
    }
//名字升序
    private void sortNameS(Collator ca) {
        // Names in collator order; stores code 11.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {

            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                return ca.compare(o1.getName(),o2.getName());
            }
        });
        sort=11;
        historyRecordPdAdapter.notifyDataSetChanged();
    }
//名字降序
    private void sortNameJ(Collator ca) {
        // Operands swapped for reverse collator order; stores code 21.
        Collections.sort(hUsersBeanList, new Comparator<HUsersBean>() {

            @Override
            public int compare(HUsersBean o1, HUsersBean o2) {
                return ca.compare(o2.getName(),o1.getName());
            }
        });
        sort=21;
        historyRecordPdAdapter.notifyDataSetChanged();
    }
}
