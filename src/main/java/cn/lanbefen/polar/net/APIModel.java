/*
 * A single shared client for the school server. init builds a Retrofit proxy of the Api interface
 * once. Each request method then takes a fresh Call from that proxy and enqueues it, so the
 * request runs off the calling thread and its outcome reaches the given BaseCallback. The proxy in
 * api is the only state, and every request method dereferences it, so calling one before init
 * throws a NullPointerException. Calling init again replaces the proxy for later requests only.
 */
package cn.lanbefen.polar.net;

import android.os.Handler;
import android.os.Looper;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.req.ClassRoomList;
import cn.lanbefen.polar.net.bean.req.CloseVisitorReq;
import cn.lanbefen.polar.net.bean.req.CurriculumList;
import cn.lanbefen.polar.net.bean.req.LoginReq;
import cn.lanbefen.polar.net.bean.req.ReqClassRoom;
import cn.lanbefen.polar.net.bean.req.ReqCurriculum;
import cn.lanbefen.polar.net.bean.req.ReqVisitDevice;
import cn.lanbefen.polar.net.bean.req.UploadDataReq;
import cn.lanbefen.polar.net.bean.req.VisitLessonsList;
import cn.lanbefen.polar.net.bean.req.VisitorReq;
import cn.lanbefen.polar.net.bean.result.BaseResult;
import cn.lanbefen.polar.net.bean.result.LoginResult;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The school server's API. Each call POSTs its request as JSON and hands the reply to the
 * callback on the main thread. init() runs first in PolarApp.onCreate, before the database
 * exists, and takes the server address from the string resource server_url.
 */
public class APIModel {

    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * api field.
     */
    private static final APIModel instance = new APIModel();

    private Api api;

    public static APIModel getInstance() {
        return instance;
    }

    public void init() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path does not end in a slash, and resolves the
        // relative paths in Api against it, so server_url must end in one.
        api = new Retrofit.Builder()
                .baseUrl(PolarApp.getPolarApp().getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit hands each onResponse and onFailure to this executor, and
                        // posting them to the main-looper Handler is what lets BaseCallback
                        // subclasses touch views.
                        handler.post(command);
                    }
                })
                .build()
                .create(Api.class);
    }

    /**
     * enqueue returns at once, and a Call can run only once, which is why every invocation asks
     * api for a new one.
     */
    public void login(LoginReq req, BaseCallback<LoginResult> callback) {
        api.login(req).enqueue(callback);
    }

    public void syncCourse(ReqCurriculum req, BaseCallback<CurriculumList> callback) {
        api.syncCourse(req).enqueue(callback);
    }

    public void syncLesson(ReqClassRoom req, BaseCallback<ClassRoomList> callback) {
        api.syncLesson(req).enqueue(callback);
    }

    public void syncDevice(ReqVisitDevice req, BaseCallback<VisitLessonsList> callback) {
        api.syncDevice(req).enqueue(callback);
    }

    public void upload(UploadDataReq req, BaseCallback<BaseResult> callback) {
        api.upload(req).enqueue(callback);
    }

    public void setVisitor(VisitorReq req, BaseCallback<BaseResult> callback) {
        api.setVisitor(req).enqueue(callback);
    }

    public void closeVisitor(CloseVisitorReq req, BaseCallback<BaseResult> callback) {
        api.closeVisitor(req).enqueue(callback);
    }

    interface Api {
        @POST("login")
        Call<LoginResult> login(@Body LoginReq req);

        @POST("course/sync")
        Call<CurriculumList> syncCourse(@Body ReqCurriculum req);

        @POST("lesson/sync")
        Call<ClassRoomList> syncLesson(@Body ReqClassRoom req);

        /** Devices, open visit lessons and the school's teachers. */
        @POST("device/sync")
        Call<VisitLessonsList> syncDevice(@Body ReqVisitDevice req);

        @POST("lesson/upload")
        Call<BaseResult> upload(@Body UploadDataReq req);

        /** actionType 1 invites a teacher to the running lesson, 2 withdraws the invitation. */
        @POST("visitor/set")
        Call<BaseResult> setVisitor(@Body VisitorReq req);

        @POST("visitor/close")
        Call<BaseResult> closeVisitor(@Body CloseVisitorReq req);
    }
}
