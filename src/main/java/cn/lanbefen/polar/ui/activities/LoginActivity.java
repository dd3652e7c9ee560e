/*
 * Signs a user in, online against the server or offline against accounts saved on the device, and
 * deletes saved accounts together with their local data. onCreate loads the saved LoginResult rows
 * into the list and preselects the first username. List clicks and the username field both write
 * into the shared loginReq, which onClick sends through APIModel when the network is up, or checks
 * against the stored password hash when it is not. A successful sign-in puts the result in
 * PolarApp and opens CourseListActivity. Deleting runs a greenDAO async transaction, and the list
 * changes only in that transaction's main-thread completion listener.
 */
package cn.lanbefen.polar.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.Utils;
import cn.lanbefen.polar.net.APIModel;
import cn.lanbefen.polar.net.BaseCallback;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.TeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.TeachersBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBeanDao;
import cn.lanbefen.polar.net.bean.req.LoginReq;
import cn.lanbefen.polar.net.bean.result.LoginResult;
import cn.lanbefen.polar.net.bean.result.LoginResultDao;
import cn.lanbefen.polar.ui.rvadapter.UserNameAdapter;

import com.zhy.autolayout.AutoLinearLayout;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_al_o)
    Button btnAlO;
    @BindView(R.id.tv_login_s)
    TextView tvLoginS;
    @BindView(R.id.rv_login)
    RecyclerView rvLogin;
    @BindView(R.id.et_login_u)
    EditText etLoginU;
    @BindView(R.id.et_login_p)
    EditText etLoginP;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.all_a_l)
    AutoLinearLayout allAL;
    @BindView(R.id.tv_vision)
    TextView tvVision;
    @BindView(R.id.all_a_login)
    ScrollView allALogin;
    private UserNameAdapter userNameAdapter;
    private LoginResultDao loginResultDao;
    /**
     * Rows loaded once in onCreate. showDeleteDialog and its transaction use adapter positions as
     * indexes into this list, so it has to stay in step with what the list shows.
     */
    private List<LoginResult> loginResultList;
    private AlertDialog.Builder builder;
    private ProgressDialog progressDialog;

    /**
     * Built up across callbacks: the username comes from the first saved account, a list click or
     * the text field, and the password is set only when Login is pressed.
     */
    LoginReq loginReq = new LoginReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Used only while an account is deleted; it cannot be cancelled, so it stays up until the
        // transaction listener dismisses it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在删除，请稍等... ...");
        progressDialog.setCancelable(false);
        tvVision.setText("V1.0.13");
        userNameAdapter = new UserNameAdapter(this);
        rvLogin.setLayoutManager(new LinearLayoutManager(this));
        rvLogin.setAdapter(userNameAdapter);
        loginResultDao = PolarApp.getPolarApp().getDaoSession().getLoginResultDao();
        loginResultList = loginResultDao.loadAll();
        userNameAdapter.setData(loginResultList);
        // Preselects the first saved account so Login works without a tap on the list; with no
        // saved rows the username stays unset until typed.
        if (loginResultList.size() > 0) {
            loginReq.username = loginResultList.get(0).getUsername();
        }
        userNameAdapter.setOnItemClickListener(new UserNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LoginResult loginResult, int position) {
                loginReq.username = loginResult.getUsername();
            }
        });
        userNameAdapter.setOnItemDeleteClickLitener(new UserNameAdapter.OnItemDeteleClickLitener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                showDeleteDialog(position);
            }
        });
    }

    /**
     * Both buttons arrive here, forwarded by LoginActivity_ViewBinding's click listeners.
     */
    @OnClick({R.id.btn_al_o, R.id.btn_login_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_al_o:
                // The button's own label serves as the mode flag: one label switches to the
                // typed-username field, and the other switches back to the saved-account list.
                if (btnAlO.getText().toString().equals("使用其他账号登录")) {
                    btnAlO.setText("选择使用过的账号");
                    allAL.setVisibility(View.GONE);
                    etLoginU.setVisibility(View.VISIBLE);
                    etLoginU.requestFocus();
                } else {
                    btnAlO.setText("使用其他账号登录");
                    allAL.setVisibility(View.VISIBLE);
                    etLoginU.setVisibility(View.GONE);

                }
                break;
            case R.id.btn_login_login:
                // The field is read only while it is visible; in list mode the username chosen on
                // the list is kept.
                if (etLoginU.getVisibility() == View.VISIBLE) {
                    // An empty username and an empty password show the same message.
                    if (TextUtils.isEmpty(etLoginU.getText())) {
                        ToastLong("用户名或密码错误");
                        return;
                    } else {
                        loginReq.username = etLoginU.getText().toString();
                    }
                }
                if (TextUtils.isEmpty(etLoginP.getText())) {
                    ToastLong("用户名或密码错误");
                    return;
                }
                loginReq.password = etLoginP.getText().toString();
                // With a connection the server decides; without one the saved row for this
                // username is checked locally.
                if (Utils.isNetworkConnected(this)) {
                    APIModel.getInstance().login(loginReq, new BaseCallback<LoginResult>() {
                        @Override
                        public void onSuc(Response<LoginResult> response) {
                            // errno 0 is success; any other value shows the server's errmsg and
                            // saves nothing.
                            if (response.body().errno == 0) {
                                LoginResult lr = response.body();
                                lr.setUsername(loginReq.username);
                                // Stores the hash, not the typed password; the offline branch
                                // recomputes it from the same username and password, so the two
                                // strings match.
                                lr.setPassword(passwordHash(loginReq.username, loginReq.password));
                                // insertOrReplace overwrites a row with the same key, so signing
                                // in again with a saved account updates it instead of failing.
                                PolarApp.getPolarApp().getDaoSession().getLoginResultDao().insertOrReplace(lr);
                                // body() returns the same object as lr, so the app-wide result
                                // also carries the username and hash set above.
                                PolarApp.getPolarApp().setLoginResult(response.body());
                                gotoActivity(CourseListActivity.class);
                                // Finishing removes the login screen, so Back from the course list
                                // does not return here.
                                finish();
                            } else {
                                ToastLong(response.body().errmsg);
                            }
                        }
                    });
                } else {
                    // unique() yields null when no row has this username, which is reported as a
                    // network problem because offline sign-in is impossible for that account.
                    LoginResult loginResult = PolarApp.getPolarApp().getDaoSession().getLoginResultDao().queryBuilder().where(LoginResultDao.Properties.Username.eq(loginReq.username)).unique();
                    if (loginResult != null) {
                        if (loginResult.errno == 0) {
                            // Recomputes the hash with the same salt and iteration count and
                            // compares the Base64 strings.
                            if (!passwordHash(loginReq.username, loginReq.password).equals(loginResult.getPassword())) {
                                ToastLong("密码错误");
                            }else {
                                LoginResult currentLoginResult = PolarApp.getPolarApp().getDaoSession().getLoginResultDao().queryBuilder().where(LoginResultDao.Properties.Username.eq(loginReq.username)).unique();
                                PolarApp.getPolarApp().setLoginResult(currentLoginResult);
                                gotoActivity(CourseListActivity.class);
                                finish();
                            }
                        } else {
                            ToastLong(loginResult.errmsg);
                        }
                    }else {
                        ToastLong("请检查网络");
                    }
                }
                break;
        }
    }

    public void showDeleteDialog(final int position) {
        builder = new AlertDialog.Builder(this);
        // position indexes loginResultList, and that row supplies the name shown in the question.
        builder.setMessage("是否确定删除账号（" + loginResultList.get(position).getName() + "）？");

        //监听
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is shown before the transaction starts.
                progressDialog.show();
                AsyncSession aSyncSession = PolarApp.getPolarApp().getDaoSession().startAsyncSession();
                // The listener is registered before runInTx, so the completion of this operation
                // is delivered to it on the main thread.
                aSyncSession.setListenerMainThread(new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation operation) {
                        // The row is removed only after the transaction ends, because run() keeps
                        // calling loginResultList.get(position). Example: deleting position 0 of
                        // two accounts. Removing it first would make get(0) the second account,
                        // whose data would then be deleted.
                        loginResultList.remove(position);
                        userNameAdapter.notifyDataSetChanged();
                        // Picks the new first account as the default username.
                        if (loginResultList.size() > 0) {
                            loginReq.username = loginResultList.get(0).getUsername();
                        }
                        progressDialog.dismiss();
                    }
                });
                // Every deletion below runs in one transaction on the async session's background
                // thread.
                aSyncSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        AllTeachersBeanDao allTeachersBeanDao = PolarApp.getPolarApp().getDaoSession().getAllTeachersBeanDao();
                        // Teacher and device rows are matched directly on the account's userId.
                        allTeachersBeanDao.deleteInTx(allTeachersBeanDao.queryBuilder().where(AllTeachersBeanDao.Properties.UserId.eq(loginResultList.get(position).getUserId())).list());

                        DevicesBeanDao devicesBeanDao = PolarApp.getPolarApp().getDaoSession().getDevicesBeanDao();
                        devicesBeanDao.deleteInTx(devicesBeanDao.queryBuilder().where(DevicesBeanDao.Properties.UserId.eq(loginResultList.get(position).getUserId())).list());

                        CoursesBeanDao coursesBeanDao = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao();
                        List<CoursesBean> coursesBeanList = coursesBeanDao.loadAll();
                        // A course belongs to the account when its first teacher's id matches. The
                        // students of each lesson are deleted, then the lessons, then the course
                        // itself.
                        for (CoursesBean coursesBean : coursesBeanList) {
                            TeachersBean teachersBean = coursesBean.getTeachers().get(0);
                            // longValue() makes this a numeric comparison rather than an object
                            // reference comparison.
                            if (teachersBean.getTeacherId() == loginResultList.get(position).getUserId().longValue()) {
                                List<LessonsBean> lessonsBeans = PolarApp.getPolarApp().getDaoSession().getLessonsBeanDao().queryBuilder().where(LessonsBeanDao.Properties.CourseId.eq(coursesBean.getCourseId())).list();
                                for (int i = 0; i < lessonsBeans.size(); i++) {
                                    List<StudentsBeanX> studentsBeanXList = lessonsBeans.get(i).getStudents();
                                    PolarApp.getPolarApp().getDaoSession().getStudentsBeanXDao().deleteInTx(studentsBeanXList);
                                }
                                PolarApp.getPolarApp().getDaoSession().getLessonsBeanDao().deleteInTx(lessonsBeans);
                                coursesBeanDao.delete(coursesBean);
                            }
                        }

                        VisitLessonsBeanDao visitLessonsBeanDao = PolarApp.getPolarApp().getDaoSession().getVisitLessonsBeanDao();
                        List<VisitLessonsBean> visitLessonsBeanList = visitLessonsBeanDao.loadAll();
                        for (VisitLessonsBean visitLessonBean : visitLessonsBeanList) {
                            // Visit lessons are matched on the last teacher in their list, not the
                            // first.
                            TeachersBeanX teachersBeanX = visitLessonBean.getTeachers().get(visitLessonBean.getTeachers().size() - 1);
                            if (teachersBeanX.getTeacherId() == loginResultList.get(position).getUserId().longValue()) {
                                visitLessonsBeanDao.delete(visitLessonBean);
                            }
                        }
                        UploadLessonsBeanDao uploadLessonDao = PolarApp.getPolarApp().getDaoSession().getUploadLessonsBeanDao();
                        // Upload lessons are matched on TeacherId. Each one's upload students are
                        // found through Tid equal to the lesson's id and deleted before the
                        // lesson.
                        List<UploadLessonsBean> uploadLessonsBeanList = uploadLessonDao.queryBuilder().where(UploadLessonsBeanDao.Properties.TeacherId.eq(loginResultList.get(position).getUserId())).list();
                        if (uploadLessonsBeanList != null && uploadLessonsBeanList.size() != 0) {
                            for (int i = 0; i < uploadLessonsBeanList.size(); i++) {
                                UploadStudentsBeanDao uploadStudentsBeanDao = PolarApp.getPolarApp().getDaoSession().getUploadStudentsBeanDao();
                                List<UploadStudentsBean> uploadStudentsBeanList = uploadStudentsBeanDao.queryBuilder().where(UploadStudentsBeanDao.Properties.Tid.eq(uploadLessonsBeanList.get(i).getId())).list();
                                uploadStudentsBeanDao.deleteInTx(uploadStudentsBeanList);
                                uploadLessonDao.delete(uploadLessonsBeanList.get(i));
                            }
                        }
                        // The account row goes last, after all data keyed on its userId.
                        loginResultDao.delete(loginResultList.get(position));
                        // Clears the session's cached entities, and detachAll clears this DAO's
                        // cache, so later loads read the database and do not return deleted rows
                        // from memory.
                        PolarApp.getPolarApp().getDaoSession().clear();
                        loginResultDao.detachAll();
                    }
                });
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * What is stored of an account's password for the offline sign-in: a PBKDF2 hash salted with
     * the username, never the password itself.
     */
    private static String passwordHash(String username, String password) {
        try {
            // 10000 iterations with a 256-bit output. The salt is the username's UTF-8 bytes, so
            // the same password gives different hashes under different usernames.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), username.getBytes(StandardCharsets.UTF_8), 10000, 256);
            // 256 bits is 32 bytes, which Base64 encodes as 44 characters. NO_WRAP leaves out line
            // breaks, so equals() compares only the encoded bytes.
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm is rethrown unchecked, which ends the sign-in instead of
            // returning a value.
            throw new IllegalStateException(e);
        }
    }
}
