/*
 * Shows the signed-in user's stored courses and visit lessons from the local greenDAO database,
 * and refreshes that database from the server. The sync is a chain of asynchronous calls in which
 * each success callback starts the next request. uploadIndex, couresPage, ownCourseIndex and
 * lastLessonId are cursors that startSync resets and only those callbacks advance. The visible
 * sync row doubles as the running flag, and each branch of the chain finishes in endSync, which
 * hides it and redraws the list. The list is always rebuilt from the database, never directly from
 * server replies.
 */
package cn.lanbefen.polar.ui.activities;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.PermissionUtils;
import cn.lanbefen.polar.Utils.SharePrefrenceUtils;
import cn.lanbefen.polar.Utils.Utils;
import cn.lanbefen.polar.net.APIModel;
import cn.lanbefen.polar.net.BaseCallback;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.DaoSession;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.TeachersBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;
import cn.lanbefen.polar.net.bean.req.ClassRoomList;
import cn.lanbefen.polar.net.bean.req.CurriculumList;
import cn.lanbefen.polar.net.bean.req.ReqClassRoom;
import cn.lanbefen.polar.net.bean.req.ReqCurriculum;
import cn.lanbefen.polar.net.bean.req.ReqVisitDevice;
import cn.lanbefen.polar.net.bean.req.UploadDataReq;
import cn.lanbefen.polar.net.bean.req.VisitLessonsList;
import cn.lanbefen.polar.net.bean.result.BaseResult;
import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.ui.rvadapter.CouserListAdapter;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The signed-in teacher's courses, then the colleagues' lessons the teacher may watch. A tap on
 * the sync bar, or the first opening of a day while online, runs the same chain as the end of a
 * lesson: upload the pending lessons, then devices, visit lessons and the school's teachers, then
 * the course pages, then the lessons of each own course.
 */
public class CourseListActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views; they are null before that.
     */
    @BindView(R.id.rv_a_courselist)
    RecyclerView rvACourselist;
    @BindView(R.id.tv_a_c_n)
    TextView tvACN;
    @BindView(R.id.all_a_c_s)
    AutoLinearLayout allACS;
    @BindView(R.id.tv_a_c_s)
    TextView tvACS;
    @BindView(R.id.iv_a_c_s)
    ImageView ivACS;
    @BindView(R.id.pb_a_c)
    ProgressBar pbAC;
    /**
     * The sync progress row; while it is visible a sync is running and startSync returns at once.
     */
    @BindView(R.id.all_a_c_sync)
    AutoLinearLayout allACSync;

    private CouserListAdapter couserListAdapter;
    private LoginResult loginResult;
    private DaoSession daoSession;
    /**
     * Snapshot of pending uploads taken by startSync; uploadIndex walks it, one lesson per
     * request.
     */
    private List<UploadLessonsBean> localUploadLessonAll;
    /**
     * Courses whose first teacher is the user, collected after the last course page;
     * ownCourseIndex walks it.
     */
    private List<CoursesBean> ownCourses;
    private int uploadIndex;
    /**
     * Next course page to request, counting from 1.
     */
    private int couresPage;
    private int ownCourseIndex;
    // The newest lesson id of the course's last lesson-sync reply; lessons without students are
    // deleted, so the database alone can fall behind it.
    private int lastLessonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courselist);
        ButterKnife.bind(this);
        // Must already hold the signed-in user: its name, id and school id are read below without
        // null checks.
        loginResult = PolarApp.getPolarApp().getLoginResult();
        daoSession = PolarApp.getPolarApp().getDaoSession();
        tvACN.setText(loginResult.getName());
        couserListAdapter = new CouserListAdapter(this);
        rvACourselist.setLayoutManager(new LinearLayoutManager(this));
        rvACourselist.setAdapter(couserListAdapter);
        allACS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual sync needs a connection; offline, only a toast appears.
                if (Utils.isNetworkConnected(mContext)) {
                    startSync();
                } else {
                    ToastLong("请检查网络");
                }
            }
        });
        // BLE scans need location, and sharing a report writes to external storage.
        PermissionUtils.checkNeedSelfPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Syncs automatically once a day: lastSyncDate is written only after the device step
        // succeeds, so a failure before it retries on the next opening that day and a failure
        // after it does not.
        if (Utils.isNetworkConnected(this)
                && !CalendarUtil.getCurrDate().equals(SharePrefrenceUtils.getString(this, "lastSyncDate"))) {
            startSync();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so data saved on other screens shows when the user comes back
        // here.
        loadList();
    }

    /**
     * Own courses (teachers[0] is the user), then the visit lessons stored for the user (the
     * last of their teachers, added at sync) that have not ended.
     */
    private void loadList() {
        // Unboxing needs a stored user id.
        long userId = loginResult.getUserId().longValue();
        List<CoursesBean> courses = new ArrayList<>();
        for (CoursesBean coursesBean : daoSession.getCoursesBeanDao().loadAll()) {
            // Every stored course needs at least one teacher, and the first one is taken as the
            // owner.
            if (coursesBean.getTeachers().get(0).getTeacherId() == userId) {
                courses.add(coursesBean);
            }
        }
        List<VisitLessonsBean> visits = new ArrayList<>();
        for (VisitLessonsBean visitLessonsBean : daoSession.getVisitLessonsBeanDao().loadAll()) {
            // The user entry appended at sync marks which user a visit lesson was stored for;
            // ended lessons are hidden here until the next sync drops them.
            if (visitLessonsBean.getTeachers().get(visitLessonsBean.getTeachers().size() - 1).getTeacherId() == userId
                    && !CalendarUtil.isGuoQi(visitLessonsBean.getEndTime())) {
                visits.add(visitLessonsBean);
            }
        }
        couserListAdapter.setData(courses, visits);
        String lastSyncDate = SharePrefrenceUtils.getString(this, "lastSyncDate");
        // Shows the prompt text when no sync date is stored, and otherwise the stored date after a
        // prefix.
        tvACS.setText(TextUtils.isEmpty(lastSyncDate) ? "点击同步" : "上次同步：" + lastSyncDate);
    }

    private void startSync() {
        // Stops a second chain: a tap or auto-start during a sync does nothing.
        if (allACSync.getVisibility() == View.VISIBLE) {
            return;
        }
        allACSync.setVisibility(View.VISIBLE);
        // Every cursor restarts, so a new chain does not continue where an earlier one stopped.
        uploadIndex = 0;
        couresPage = 1;
        ownCourseIndex = 0;
        lastLessonId = 0;
        localUploadLessonAll = daoSession.getUploadLessonsBeanDao().loadAll();
        // Pending lessons are uploaded first, one per request, before anything is downloaded.
        if (localUploadLessonAll.size() != 0) {
            uploadData(localUploadLessonAll.get(uploadIndex));
        } else {
            loadData();
        }
    }

    private void endSync() {
        // Hiding the row clears the running flag, and the list is redrawn with whatever the chain
        // has stored so far.
        allACSync.setVisibility(View.GONE);
        loadList();
    }

    /**
     * A step of the chain: a failed call or an error status ends the sync.
     */
    private abstract class SyncCallback<T> extends BaseCallback<T> {
        @Override
        public void onFail() {
            endSync();
        }
    }

    private void uploadData(final UploadLessonsBean uploadLessonsBean) {
        // resetStudents drops the cached student list, so getStudents reloads it from the
        // database, and setting it back keeps that list on the bean being sent.
        uploadLessonsBean.resetStudents();
        uploadLessonsBean.setStudents(uploadLessonsBean.getStudents());
        UploadDataReq req = new UploadDataReq();
        // One lesson per request, so a refused lesson does not hold back the others.
        req.setLessons(Collections.singletonList(uploadLessonsBean));
        APIModel.getInstance().upload(req, new SyncCallback<BaseResult>() {
            @Override
            public void onSuc(Response<BaseResult> resBody) {
                // As at the end of a lesson, the lesson leaves the device once the server has it
                // (errno 0); a refused one stays for a later upload.
                if (resBody.body().errno == 0) {
                    daoSession.getUploadLessonsBeanDao().delete(uploadLessonsBean);
                    // The lesson's students are found by a Tid equal to the lesson id and deleted
                    // in one transaction.
                    UploadStudentsBeanDao uploadStudentsBeanDao = daoSession.getUploadStudentsBeanDao();
                    uploadStudentsBeanDao.deleteInTx(uploadStudentsBeanDao.queryBuilder()
                            .where(UploadStudentsBeanDao.Properties.Tid.eq(uploadLessonsBean.getId())).list());
                }
                // The chain moves on whatever the errno: with three pending lessons, indexes 0, 1
                // and 2 are sent, and the reply for index 2 starts loadData.
                if (uploadIndex != localUploadLessonAll.size() - 1) {
                    uploadIndex++;
                    uploadData(localUploadLessonAll.get(uploadIndex));
                } else {
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        ReqVisitDevice req = new ReqVisitDevice();
        req.schoolId = loginResult.getSchoolId();
        APIModel.getInstance().syncDevice(req, new SyncCallback<VisitLessonsList>() {
            @Override
            public void onSuc(Response<VisitLessonsList> resBody) {
                // An error reply ends the chain before anything local changes.
                if (resBody.body().errno != 0) {
                    endSync();
                    return;
                }
                Long userId = loginResult.getUserId();
                DevicesBeanDao devicesBeanDao = daoSession.getDevicesBeanDao();
                // Devices are stored per user, tagged with the user id below.
                List<DevicesBean> deviceList = devicesBeanDao.queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(userId)).list();
                List<DevicesBean> list = resBody.body().getDevices();
                // Stored devices are replaced when either list is empty or the last entries'
                // device numbers fail this comparison; otherwise the stored rows are kept.
                if (deviceList.size() == 0 || list.size() == 0
                        || deviceList.get(deviceList.size() - 1).getDeviceNo() != list.get(list.size() - 1).getDeviceNo()) {
                    devicesBeanDao.deleteInTx(deviceList);
                    for (DevicesBean devicesBean : list) {
                        // Tags each received device so the query above finds it on the next sync.
                        devicesBean.setUserId(userId.intValue());
                    }
                    devicesBeanDao.insertOrReplaceInTx(list);
                }

                // All visit lessons stored for this user are removed before the new set is
                // written, so lessons the server no longer sends disappear.
                for (VisitLessonsBean visitLessonsBean : daoSession.getVisitLessonsBeanDao().loadAll()) {
                    if (visitLessonsBean.getTeachers().get(visitLessonsBean.getTeachers().size() - 1).getTeacherId() == userId.longValue()) {
                        daoSession.getVisitLessonsBeanDao().delete(visitLessonsBean);
                    }
                }
                // This entry, added last to each lesson's teachers, marks the lesson as stored for
                // this user; loadList and the next sync both read it.
                TeachersBeanX teachersBeanX = new TeachersBeanX();
                teachersBeanX.setTeacherId(userId.intValue());
                teachersBeanX.setName(loginResult.getName());
                List<VisitLessonsBean> visits = new ArrayList<>();
                for (VisitLessonsBean visitLessonsBean : resBody.body().getVisitLessons()) {
                    // Lessons that have already ended are not stored.
                    if (!CalendarUtil.isGuoQi(visitLessonsBean.getEndTime())) {
                        visitLessonsBean.getTeachers().add(teachersBeanX);
                        visits.add(visitLessonsBean);
                    }
                }
                daoSession.getVisitLessonsBeanDao().insertOrReplaceInTx(visits);

                // The school's teachers, for inviting observers during a lesson.
                AllTeachersBeanDao allTeachersBeanDao = daoSession.getAllTeachersBeanDao();
                // The teacher list is replaced the same way: this user's rows are deleted, the new
                // ones tagged and then inserted.
                allTeachersBeanDao.deleteInTx(allTeachersBeanDao.queryBuilder().where(AllTeachersBeanDao.Properties.UserId.eq(userId)).list());
                for (AllTeachersBean allTeachersBean : resBody.body().getTeachers()) {
                    allTeachersBean.setUserId(userId);
                }
                allTeachersBeanDao.insertInTx(resBody.body().getTeachers());

                // Written here, before the course steps, so a later failure does not start another
                // automatic sync today.
                SharePrefrenceUtils.putString(CourseListActivity.this, "lastSyncDate", CalendarUtil.getCurrDate());
                circulationCourse();
            }
        });
    }

    private void circulationCourse() {
        ReqCurriculum reqCurriculum = new ReqCurriculum();
        reqCurriculum.schoolId = loginResult.getSchoolId();
        reqCurriculum.page = couresPage;
        // Three courses per page: seven courses come back as pages 1 to 3 with 3, 3 and 1 courses,
        // and the empty page 4 ends the paging.
        reqCurriculum.pageSize = 3;
        APIModel.getInstance().syncCourse(reqCurriculum, new SyncCallback<CurriculumList>() {
            @Override
            public void onSuc(Response<CurriculumList> resBody) {
                if (resBody.body().errno != 0) {
                    endSync();
                    return;
                }
                List<CoursesBean> list = resBody.body().getCourses();
                // Each non-empty page is saved and the next page requested; this step only adds or
                // replaces courses and never removes any.
                if (list != null && list.size() > 0) {
                    daoSession.getCoursesBeanDao().insertOrReplaceInTx(list);
                    couresPage++;
                    circulationCourse();
                    return;
                }
                // Built from the whole table, not only this sync's pages, with the same
                // first-teacher rule as loadList.
                ownCourses = new ArrayList<>();
                for (CoursesBean coursesBean : daoSession.getCoursesBeanDao().loadAll()) {
                    if (coursesBean.getTeachers().get(0).getTeacherId() == loginResult.getUserId().longValue()) {
                        ownCourses.add(coursesBean);
                    }
                }
                if (ownCourses.size() > 0) {
                    circulationClassRoom(ownCourses.get(ownCourseIndex));
                } else {
                    // With no own courses there are no lessons to fetch.
                    endSync();
                }
            }
        });
    }

    private void circulationClassRoom(final CoursesBean bean) {
        ReqClassRoom reqClassRoom = new ReqClassRoom();
        reqClassRoom.schoolId = bean.getSchoolId();
        reqClassRoom.courseId = bean.getCourseId().intValue();
        final LessonsBeanDao lessonsBeanDao = daoSession.getLessonsBeanDao();
        // The query sets no order, so the last row it returns is taken as the newest stored
        // lesson.
        List<LessonsBean> lessonsBeanList = lessonsBeanDao.queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(bean.getCourseId())).list();
        if (lessonsBeanList.size() != 0) {
            reqClassRoom.lastLessonId = lessonsBeanList.get(lessonsBeanList.size() - 1).getLessonId().intValue();
        }
        // For example, a stored last id of 40 and an earlier reply ending at 43 give a request for
        // the lessons after 43.
        reqClassRoom.lastLessonId = Math.max(reqClassRoom.lastLessonId, lastLessonId);
        // Always page 1: lastLessonId moves forward after each reply, so repeating the request
        // walks through the lessons until a reply is empty.
        reqClassRoom.page = 1;
        reqClassRoom.pageSize = 3;
        APIModel.getInstance().syncLesson(reqClassRoom, new SyncCallback<ClassRoomList>() {
            @Override
            public void onSuc(Response<ClassRoomList> resBody) {
                if (resBody.body().errno != 0) {
                    endSync();
                    return;
                }
                List<LessonsBean> list = resBody.body().getLessons();
                if (list != null && list.size() > 0) {
                    // The whole page is saved, and lessons without students are deleted again
                    // below.
                    lessonsBeanDao.insertOrReplaceInTx(list);
                    // Taken from the reply's last element and used by the next request for this
                    // course.
                    lastLessonId = list.get(list.size() - 1).getLessonId().intValue();
                    for (LessonsBean lessonsBean : list) {
                        List<StudentsBeanX> studentsList = lessonsBean.getStudents();
                        if (studentsList.size() == 0) {
                            lessonsBeanDao.delete(lessonsBean);
                        }
                        for (StudentsBeanX studentsBeanX : studentsList) {
                            // Links each student row to its lesson by lesson id.
                            studentsBeanX.setTid(lessonsBean.getLessonId());
                        }
                        daoSession.getStudentsBeanXDao().insertOrReplaceInTx(studentsList);
                    }
                    circulationClassRoom(bean);
                } else if (ownCourseIndex != ownCourses.size() - 1) {
                    ownCourseIndex++;
                    // Reset before the next course, or course A's last id of 43 would make course
                    // B skip its lessons up to 43.
                    lastLessonId = 0;
                    circulationClassRoom(ownCourses.get(ownCourseIndex));
                } else {
                    // The last own course is done, so the chain ends.
                    endSync();
                }
            }
        });
    }
}
