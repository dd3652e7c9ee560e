/*
 * Builds one DAO per entity for a single session. Each DaoConfig from the master is cloned before
 * its identity scope is set up, so sessions made from one DaoMaster keep separate caches while
 * sharing the database and the column metadata. The DAOs are built only after their configs, then
 * registered by entity class so AbstractDaoSession's generic methods can find them. The getters
 * return the same DAO instances for the whole life of the session.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.net.bean.result.LoginResultDao;

/**
 * Holds one DAO per entity, in greenDAO 3.2.2 generator form. clear() empties the identity
 * scopes, so the next queries read fresh rows.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so that clear can reach each identity scope after construction.
     */
    private final DaoConfig allTeachersBeanDaoConfig;
    private final DaoConfig coursesBeanDaoConfig;
    private final DaoConfig devicesBeanDaoConfig;
    private final DaoConfig lessonsBeanDaoConfig;
    private final DaoConfig studentsBeanXDaoConfig;
    private final DaoConfig uploadLessonsBeanDaoConfig;
    private final DaoConfig uploadStudentsBeanDaoConfig;
    private final DaoConfig visitLessonsBeanDaoConfig;
    private final DaoConfig loginResultDaoConfig;

    private final AllTeachersBeanDao allTeachersBeanDao;
    private final CoursesBeanDao coursesBeanDao;
    private final DevicesBeanDao devicesBeanDao;
    private final LessonsBeanDao lessonsBeanDao;
    private final StudentsBeanXDao studentsBeanXDao;
    private final UploadLessonsBeanDao uploadLessonsBeanDao;
    private final UploadStudentsBeanDao uploadStudentsBeanDao;
    private final VisitLessonsBeanDao visitLessonsBeanDao;
    private final LoginResultDao loginResultDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning comes first because initIdentityScope stores the cache in the config; without
        // the clone, every session from this master would share one config and overwrite each
        // other's scope.
        allTeachersBeanDaoConfig = daoConfigMap.get(AllTeachersBeanDao.class).clone();
        allTeachersBeanDaoConfig.initIdentityScope(type);

        // Each config follows the same clone-then-scope step; the type passed in applies to every
        // entity alike.
        coursesBeanDaoConfig = daoConfigMap.get(CoursesBeanDao.class).clone();
        coursesBeanDaoConfig.initIdentityScope(type);

        devicesBeanDaoConfig = daoConfigMap.get(DevicesBeanDao.class).clone();
        devicesBeanDaoConfig.initIdentityScope(type);

        lessonsBeanDaoConfig = daoConfigMap.get(LessonsBeanDao.class).clone();
        lessonsBeanDaoConfig.initIdentityScope(type);

        studentsBeanXDaoConfig = daoConfigMap.get(StudentsBeanXDao.class).clone();
        studentsBeanXDaoConfig.initIdentityScope(type);

        uploadLessonsBeanDaoConfig = daoConfigMap.get(UploadLessonsBeanDao.class).clone();
        uploadLessonsBeanDaoConfig.initIdentityScope(type);

        uploadStudentsBeanDaoConfig = daoConfigMap.get(UploadStudentsBeanDao.class).clone();
        uploadStudentsBeanDaoConfig.initIdentityScope(type);

        visitLessonsBeanDaoConfig = daoConfigMap.get(VisitLessonsBeanDao.class).clone();
        visitLessonsBeanDaoConfig.initIdentityScope(type);

        loginResultDaoConfig = daoConfigMap.get(LoginResultDao.class).clone();
        loginResultDaoConfig.initIdentityScope(type);

        // Each DAO receives its cloned config, and so its own cache, along with this session.
        allTeachersBeanDao = new AllTeachersBeanDao(allTeachersBeanDaoConfig, this);
        coursesBeanDao = new CoursesBeanDao(coursesBeanDaoConfig, this);
        devicesBeanDao = new DevicesBeanDao(devicesBeanDaoConfig, this);
        lessonsBeanDao = new LessonsBeanDao(lessonsBeanDaoConfig, this);
        studentsBeanXDao = new StudentsBeanXDao(studentsBeanXDaoConfig, this);
        uploadLessonsBeanDao = new UploadLessonsBeanDao(uploadLessonsBeanDaoConfig, this);
        uploadStudentsBeanDao = new UploadStudentsBeanDao(uploadStudentsBeanDaoConfig, this);
        visitLessonsBeanDao = new VisitLessonsBeanDao(visitLessonsBeanDaoConfig, this);
        loginResultDao = new LoginResultDao(loginResultDaoConfig, this);

        // Maps each entity class to its DAO so AbstractDaoSession's generic calls, such as
        // insert(entity), can find it; an entity class not registered here gets no such routing.
        registerDao(AllTeachersBean.class, allTeachersBeanDao);
        registerDao(CoursesBean.class, coursesBeanDao);
        registerDao(DevicesBean.class, devicesBeanDao);
        registerDao(LessonsBean.class, lessonsBeanDao);
        registerDao(StudentsBeanX.class, studentsBeanXDao);
        registerDao(UploadLessonsBean.class, uploadLessonsBeanDao);
        registerDao(UploadStudentsBean.class, uploadStudentsBeanDao);
        registerDao(VisitLessonsBean.class, visitLessonsBeanDao);
        registerDao(LoginResult.class, loginResultDao);
    }

    /**
     * Only the caches are emptied; database rows are untouched. Objects handed out earlier keep
     * their current values but are no longer the ones later loads return.
     */
    public void clear() {
        allTeachersBeanDaoConfig.clearIdentityScope();
        coursesBeanDaoConfig.clearIdentityScope();
        devicesBeanDaoConfig.clearIdentityScope();
        lessonsBeanDaoConfig.clearIdentityScope();
        studentsBeanXDaoConfig.clearIdentityScope();
        uploadLessonsBeanDaoConfig.clearIdentityScope();
        uploadStudentsBeanDaoConfig.clearIdentityScope();
        visitLessonsBeanDaoConfig.clearIdentityScope();
        loginResultDaoConfig.clearIdentityScope();
    }

    /**
     * All getters return the instances built in the constructor, never new ones.
     */
    public AllTeachersBeanDao getAllTeachersBeanDao() {
        return allTeachersBeanDao;
    }

    public CoursesBeanDao getCoursesBeanDao() {
        return coursesBeanDao;
    }

    public DevicesBeanDao getDevicesBeanDao() {
        return devicesBeanDao;
    }

    public LessonsBeanDao getLessonsBeanDao() {
        return lessonsBeanDao;
    }

    public StudentsBeanXDao getStudentsBeanXDao() {
        return studentsBeanXDao;
    }

    public UploadLessonsBeanDao getUploadLessonsBeanDao() {
        return uploadLessonsBeanDao;
    }

    public UploadStudentsBeanDao getUploadStudentsBeanDao() {
        return uploadStudentsBeanDao;
    }

    public VisitLessonsBeanDao getVisitLessonsBeanDao() {
        return visitLessonsBeanDao;
    }

    public LoginResultDao getLoginResultDao() {
        return loginResultDao;
    }

}
