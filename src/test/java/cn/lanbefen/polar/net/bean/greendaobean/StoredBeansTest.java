/*
 * Stores and reloads greenDAO entities the way the screens do, and checks that list columns such
 * as students, teachers and marks survive the round trip. Each test gets a fresh session on an
 * in-memory database, opened before and closed after it. Calls to session.clear() drop the
 * session's cached objects, so each later read builds new objects from the rows instead of
 * returning the ones just saved.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.polar.net.MySQLiteOpenHelper;
import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.net.bean.result.LoginResultDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rows the screens store and read back, on an in-memory polar database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoredBeansTest {
    private final Gson gson = new Gson();
    private DaoSession session;

    @Before
    public void openDb() {
        // A null database name makes SQLiteOpenHelper open an in-memory database, so nothing is
        // left on disk and each test starts empty.
        session = new DaoMaster(new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), null, null)
                .getWritableDatabase()).newSession();
    }

    @After
    public void closeDb() {
        session.getDatabase().close();
    }

    /**
     * JSON is written with single quotes to keep the test strings readable and turned into double
     * quotes here, so no test value may hold an apostrophe.
     */
    private <T> List<T> list(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json.replace('\'', '"'), type.getType());
    }

    @Test
    public void syncedLessonKeepsStudentsByTidAndMarks() {
        // As MainActivity.circulationClassRoom stores a page of server lessons.
        List<LessonsBean> page = list("[{'lessonId':7,'courseId':3,'teacherId':9,'targetRange':'3,4',"
                + "'lessonMarks':[{'markTime':'2024-05-06 08:10:00','mark':'ok','type':2,'studentId':11}],"
                + "'students':[{'studentId':11,'name':'A','sportData':{'hrSample':'80,92','calorie':41,"
                + "'heartRateIndex':1.25,'time3':300,'totalTime':1200,'badgeTitle':'a,b'}},"
                + "{'studentId':12,'name':'B'}]},{'lessonId':8,'courseId':3,'teacherId':9,'students':[{'studentId':11}]}]",
                new TypeToken<List<LessonsBean>>() {});
        // Lessons go in first; their students live in a separate table tied back by tid.
        session.getLessonsBeanDao().insertOrReplaceInTx(page);
        for (LessonsBean lesson : page) {
            List<StudentsBeanX> students = lesson.getStudents();
            for (StudentsBeanX s : students) {
                // The parsed students carry no tid, so it is set to the lesson's id by hand;
                // getStudents below finds them through it.
                s.setTid(lesson.getLessonId());
            }
            session.getStudentsBeanXDao().insertOrReplaceInTx(students);
        }
        session.clear();

        // As HistoryRecordActivity reads them back.
        List<LessonsBean> stored = session.getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(3L),
                LessonsBeanDao.Properties.TeacherId.eq(9L)).list();
        // Both lessons match course 3 and teacher 9; the first one read back has two students, the
        // second one.
        assertEquals(2, stored.size());
        List<StudentsBeanX> students = stored.get(0).getStudents();
        assertEquals(2, students.size());
        // The nested sportData comes back with its sample string, calorie, index, zone and total
        // times and badge list as stored.
        StudentsBeanX.SportDataBean data = students.get(0).getSportData();
        assertEquals("A 80,92 41 1.25 300 1200 a,b", students.get(0).getName() + " " + data.getHrSample() + " "
                + data.getCalorie() + " " + data.getHeartRateIndex() + " " + data.getTime3() + " "
                + data.getTotalTime() + " " + data.getBadgeTitle());
        // Marks come back with their student and their time text unchanged.
        assertEquals(11, stored.get(0).getLessonMarks().get(0).getStudentId());
        assertEquals("2024-05-06 08:10:00", stored.get(0).getLessonMarks().get(0).getMarkTime());
        assertEquals(1, stored.get(1).getStudents().size());
        // Lesson 8 had no lessonMarks in its JSON, yet reads back as an empty list rather than
        // null.
        assertTrue(stored.get(1).getLessonMarks().isEmpty());

        // As LoginActivity deletes a teacher's lessons.
        session.getStudentsBeanXDao().deleteInTx(students);
        session.getLessonsBeanDao().delete(stored.get(0));
        session.clear();
        // After the first lesson's two students and the lesson itself are deleted, only lesson 8
        // and its single student remain.
        assertEquals(1, session.getStudentsBeanXDao().loadAll().size());
        assertEquals(1, session.getLessonsBeanDao().loadAll().size());
    }

    @Test
    public void localLessonSavesReloadsAndGoesOutAsJson() {
        // As SelectTrainingAreaActivity hands the lesson to MainActivity, which inserts it.
        UploadLessonsBean lesson = gson.fromJson("{\"name\":\"PE\",\"schoolId\":2,\"courseId\":3,\"teacherId\":9,"
                + "\"trainingTime\":30,\"badgeTime\":10,\"targetRange\":\"2,3\"}", UploadLessonsBean.class);
        // insert fills in the lesson's generated id, which each student then takes as tid.
        session.getUploadLessonsBeanDao().insert(lesson);
        for (int id = 11; id <= 12; id++) {
            UploadStudentsBean student = new UploadStudentsBean();
            student.setTid(lesson.getId());
            student.setStudentId(id);
            // deviceNo is id + 100, so 111 and 112; the second is checked in the JSON below.
            student.setDeviceNo(id + 100);
            UploadSportDataBean data = new UploadSportDataBean();
            data.setCalorie(id);
            data.setHrSample("120,150");
            student.setSportData(data);
            session.getUploadStudentsBeanDao().insert(student);
        }
        List<LessonMarksBean> marks = new ArrayList<>();
        LessonMarksBean mark = new LessonMarksBean();
        mark.setType(1);
        mark.setMark("go");
        marks.add(mark);
        lesson.setLessonMarks(marks);
        // The marks are set after the first insert, so the row is written again with
        // insertOrReplaceInTx to store them.
        session.getUploadLessonsBeanDao().insertOrReplaceInTx(lesson);
        session.clear();

        // As MainActivity.uploadData sends every stored lesson.
        UploadLessonsBean stored = session.getUploadLessonsBeanDao().loadAll().get(0);
        // An empty mark appended after the reload must not displace the stored one at index 0.
        stored.getLessonMarks().add(new LessonMarksBean());
        // resetStudents drops any cached student list so getStudents reloads it by tid;
        // setStudents then puts that list on the bean for Gson to write.
        stored.resetStudents();
        stored.setStudents(stored.getStudents());
        JsonObject json = gson.toJsonTree(stored).getAsJsonObject();
        // The link to the session must stay out of what is sent.
        assertFalse(json.has("daoSession"));
        assertEquals(lesson.getId().longValue(), json.get("id").getAsLong());
        assertEquals("2,3", json.get("targetRange").getAsString());
        assertEquals("go", json.getAsJsonArray("lessonMarks").get(0).getAsJsonObject().get("mark").getAsString());
        JsonArray students = json.getAsJsonArray("students");
        assertEquals(2, students.size());
        JsonObject second = students.get(1).getAsJsonObject();
        assertEquals(lesson.getId().longValue(), second.get("tid").getAsLong());
        assertEquals(112, second.get("deviceNo").getAsInt());
        // Only calorie, totalTime and hrSample are written; the calorie of 12 is the student id
        // set above.
        assertEquals("{\"calorie\":12,\"totalTime\":0,\"hrSample\":\"120,150\"}", second.get("sportData").toString());
    }

    @Test
    public void courseAndVisitListsComeBackFromTheirColumns() {
        // The second course has no students key, so its students column stays empty.
        List<CoursesBean> courses = list("[{'courseId':3,'schoolId':2,'name':'PE','targetRange':'3,4','trainingTime':3,"
                + "'teachers':[{'teacherId':9}],'students':[{'studentId':11,'name':'A','deviceId':'D1','deviceNo':5,"
                + "'restHeartRate':70,'maxHeartRate':190,'weight':60.5}]},{'courseId':4,'teachers':[{'teacherId':8}]}]",
                new TypeToken<List<CoursesBean>>() {});
        session.getCoursesBeanDao().insertOrReplaceInTx(courses);
        List<VisitLessonsBean> visits = list("[{'name':'V','endTime':'2099-01-01 09:00:00','teachers':[{'teacherId':8}],"
                + "'students':[{'studentId':21,'quietHeartRate':65,'weight':50}]}]", new TypeToken<List<VisitLessonsBean>>() {});
        session.getVisitLessonsBeanDao().insertOrReplaceInTx(visits);
        session.clear();

        // HistoryMarkAdapter reads only courses whose students column is set.
        List<CoursesBean> withStudents = session.getCoursesBeanDao().queryBuilder()
                .where(CoursesBeanDao.Properties.Students.isNotNull()).build().list();
        // isNotNull on the students column keeps only course 3.
        assertEquals(1, withStudents.size());
        CoursesBean course = session.getCoursesBeanDao().queryBuilder().where(CoursesBeanDao.Properties.CourseId.eq(3L)).unique();
        assertEquals(9, course.getTeachers().get(0).getTeacherId());
        StudentsBean student = course.getStudents().get(0);
        // Every student field comes back from the course's students column, including the
        // fractional weight 60.5.
        assertEquals("A D1 5 70 190 60.5", student.getName() + " " + student.getDeviceId() + " " + student.getDeviceNo() + " "
                + student.getRestHeartRate() + " " + student.getMaxHeartRate() + " " + student.getWeight());

        // MainActivity's device sync appends the signed-in teacher to a stored visit lesson's list.
        VisitLessonsBean visit = session.getVisitLessonsBeanDao().loadAll().get(0);
        TeachersBeanX me = new TeachersBeanX();
        me.setTeacherId(9);
        // The teacher appended to the reloaded list goes after teacher 8, so after another clear
        // and reload it sits at index 1.
        visit.getTeachers().add(me);
        session.getVisitLessonsBeanDao().insertOrReplaceInTx(visit);
        session.clear();
        visit = session.getVisitLessonsBeanDao().loadAll().get(0);
        assertEquals(9, visit.getTeachers().get(1).getTeacherId());
        // Visit students keep the quietHeartRate field of their JSON.
        assertEquals(65, visit.getStudents().get(0).getQuietHeartRate());
    }

    @Test
    public void signInAgainReplacesTheTeachersRowFoundOffline() {
        LoginResultDao dao = session.getLoginResultDao();
        // Two sign-ins with the same userId 9: insertOrReplace overwrites the first row, so
        // unique() finds a single row, and it holds the second password.
        for (String password : new String[]{"old", "new"}) {
            LoginResult lr = gson.fromJson("{\"errno\":0,\"userId\":9,\"schoolId\":2,\"name\":\"T\"}", LoginResult.class);
            lr.setUsername("t9");
            lr.setPassword(password);
            dao.insertOrReplace(lr);
        }
        session.clear();
        LoginResult stored = dao.queryBuilder().where(LoginResultDao.Properties.Username.eq("t9")).unique();
        // errno, the user id and the school come back from the replaced row as well.
        assertEquals(0, stored.errno);
        assertEquals("new", stored.getPassword());
        assertEquals(9L, stored.getUserId().longValue());
        assertEquals(2, stored.getSchoolId());
    }
}
