package cn.lanbefen.polar.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the school's server, which the app reaches through net/APIModel and which cannot be
 * had here. A small HTTP server on 127.0.0.1 (the JDK's HttpServer, JSON through Gson) serving
 * the seven POST endpoints of APIModel on one school's data. Each start loads a fresh copy of
 * school-seed.json (beside this class): the school, its teachers (with their passwords), devices
 * and courses, and past lessons in the form of an upload, stored as if uploaded.
 * Start it on its own with `mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=cn.lanbefen.polar.stubs.SchoolServer` (port 18080, the app's server_url).
 */
public class SchoolServer {

    /** The port of the app's setting, res/values/strings.xml server_url. */
    public static final int PORT = 18080;

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final School school;
    private final List<Lesson> lessons = new ArrayList<>();
    private final List<VisitLesson> visitLessons = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("SchoolServer on http://127.0.0.1:" + port + "/");
    }

    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    private SchoolServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(SchoolServer.class.getResourceAsStream("school-seed.json"), StandardCharsets.UTF_8)) {
            school = GSON.fromJson(r, School.class);
        }
        for (UploadLesson l : school.pastLessons) store(l);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("login", this::login);
        route("course/sync", this::syncCourse);
        route("lesson/sync", this::syncLesson);
        route("device/sync", this::syncDevice);
        route("lesson/upload", this::upload);
        route("visitor/set", this::setVisitor);
        route("visitor/close", this::closeVisitor);
        http.start();
    }

    private interface Endpoint {
        Map<String, Object> answer(Req req);
    }

    /** The HttpServer's own thread runs the handlers one at a time, so the data needs no lock. */
    private void route(String path, Endpoint endpoint) {
        http.createContext("/" + path, (HttpExchange ex) -> {
            Map<String, Object> answer;
            try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                Req req = GSON.fromJson(r, Req.class);
                answer = endpoint.answer(req);
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, Object> result(int errno, String errmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("errmsg", errmsg);
        return m;
    }

    private Map<String, Object> login(Req q) {
        for (Teacher t : school.teachers) {
            if (t.username.equals(q.username)) {
                if (!t.password.equals(q.password)) return result(2, "密码错误");
                Map<String, Object> m = result(0, "");
                m.put("userId", t.teacherId);
                m.put("schoolId", school.schoolId);
                m.put("name", t.name);
                return m;
            }
        }
        return result(1, "账号不存在");
    }

    private static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private Map<String, Object> syncCourse(Req q) {
        List<Course> courses = new ArrayList<>();
        for (Course c : school.courses) if (c.schoolId == q.schoolId) courses.add(c);
        Map<String, Object> m = result(0, "");
        m.put("courses", page(courses, q.page, q.pageSize));
        return m;
    }

    /** The course's lessons with an id above lastLessonId, oldest first, a page at a time. */
    private Map<String, Object> syncLesson(Req q) {
        List<Lesson> list = new ArrayList<>();
        Course c = course(q.courseId);
        for (Lesson l : lessons) {
            if (c != null && c.schoolId == q.schoolId && l.courseId == q.courseId && l.lessonId > q.lastLessonId) list.add(l);
        }
        Map<String, Object> m = result(0, "");
        m.put("lessons", page(list, q.page, q.pageSize));
        return m;
    }

    private Map<String, Object> syncDevice(Req q) {
        boolean ours = q.schoolId == school.schoolId;
        List<Ref> teachers = new ArrayList<>();
        for (Teacher t : school.teachers) teachers.add(new Ref(t.teacherId, t.name));
        Map<String, Object> m = result(0, "");
        m.put("devices", ours ? school.devices : new ArrayList<Device>());
        m.put("visitLessons", ours ? visitLessons : new ArrayList<VisitLesson>());
        m.put("teachers", ours ? teachers : new ArrayList<Ref>());
        return m;
    }

    private Map<String, Object> upload(Req q) {
        for (UploadLesson l : q.lessons) {
            if (course(l.courseId) == null) return result(1, "课程不存在");
        }
        for (UploadLesson l : q.lessons) store(l);
        return result(0, "");
    }

    /** actionType 1 invites teacherIds to the course's running lesson, 2 withdraws the invitation. */
    private Map<String, Object> setVisitor(Req q) {
        Course c = course(q.courseId);
        if (c == null) return result(1, "课程不存在");
        VisitLesson v = visitLesson(q.courseId, q.startTime);
        if (q.actionType == 1) {
            if (v == null) {
                v = new VisitLesson();
                v.courseId = c.courseId;
                v.name = c.name;
                v.startTime = q.startTime;
                v.endTime = plusMinutes(q.startTime, q.trainingTime);
                v.studentNum = c.students.size();
                v.trainingTime = q.trainingTime;
                v.badgeTime = q.badgeTime;
                v.targetRange = q.targetRange;
                v.teachers.add(c.teachers.get(0));
                v.students = c.students;
                visitLessons.add(v);
            }
            v.visitors.add(q.teacherIds);
        } else if (q.actionType == 2 && v != null) {
            v.visitors.remove(q.teacherIds);
            if (v.visitors.isEmpty()) visitLessons.remove(v);
        }
        return result(0, "");
    }

    private Map<String, Object> closeVisitor(Req q) {
        visitLessons.remove(visitLesson(q.courseId, q.startTime));
        return result(0, "");
    }

    private Course course(long courseId) {
        for (Course c : school.courses) if (c.courseId == courseId) return c;
        return null;
    }

    private VisitLesson visitLesson(long courseId, String startTime) {
        for (VisitLesson v : visitLessons) if (v.courseId == courseId && v.startTime.equals(startTime)) return v;
        return null;
    }

    private static String plusMinutes(String time, int minutes) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        try {
            return f.format(new Date(f.parse(time).getTime() + minutes * 60000L));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Stores an uploaded lesson as the next lesson of its course, with each student's figures
     * computed from the samples against the student's course record. Students without samples
     * are left out; a lesson left with none is stored all the same (the app drops it at sync).
     */
    private void store(UploadLesson u) {
        Course c = course(u.courseId);
        Lesson l = new Lesson();
        l.lessonId = lessons.isEmpty() ? 1 : lessons.get(lessons.size() - 1).lessonId + 1;
        l.courseId = u.courseId;
        l.teacherId = u.teacherId;
        l.startTime = u.startTime;
        l.endTime = u.endTime;
        l.trainingTime = u.trainingTime;
        l.badgeTime = u.badgeTime;
        l.targetRange = u.targetRange;
        l.lessonMarks = u.lessonMarks != null ? u.lessonMarks : new ArrayList<Mark>();
        for (UploadStudent us : u.students) {
            if (us.sportData == null || us.sportData.hrSample == null || us.sportData.hrSample.isEmpty()) continue;
            for (Student s : c.students) {
                if (s.studentId == us.studentId) {
                    LessonStudent ls = new LessonStudent();
                    ls.studentId = s.studentId;
                    ls.name = s.name;
                    ls.sportData = sportData(us.sportData.hrSample, s, u);
                    l.students.add(ls);
                }
            }
        }
        lessons.add(l);
    }

    /** The figures the app's UserUtils and history screen work out, from one student's samples. */
    private static SportData sportData(String hrSample, Student s, UploadLesson u) {
        SportData d = new SportData();
        d.hrSample = hrSample;
        String[] samples = hrSample.split(",");
        int sum = 0, min = 211;
        float kcal = 0;
        int[] zones = new int[5];
        for (String sample : samples) {
            int hr = Integer.parseInt(sample.trim());
            sum += hr;
            d.maxHeartRate = Math.max(d.maxHeartRate, hr);
            if (hr > 0) min = Math.min(min, hr);
            int percent = hr * 100 / s.maxHeartRate;
            if (percent >= 50 && percent < 101) zones[Math.min(4, (percent - 50) / 10)]++;
            kcal += Math.max(0, kcal(hr, s.maxHeartRate, s.restHeartRate, (int) s.weight));
        }
        d.totalTime = samples.length;
        d.avgHeartRate = sum / samples.length;
        d.minHeartRate = min == 211 ? 0 : min;
        d.avgHrPercent = d.avgHeartRate * 100 / s.maxHeartRate;
        d.calorie = (int) kcal;
        d.heartRateIndex = Math.round(d.avgHeartRate * 100.0 / s.restHeartRate) / 100.0;
        d.time1 = zones[0];
        d.time2 = zones[1];
        d.time3 = zones[2];
        d.time4 = zones[3];
        d.time5 = zones[4];
        int inTarget = 0;
        for (String z : u.targetRange.split(",")) inTarget += zones[Integer.parseInt(z.trim()) - 1];
        int badges = Math.min(Math.min(6, u.trainingTime / u.badgeTime), inTarget / 60 / u.badgeTime);
        StringBuilder titles = new StringBuilder();
        for (int i = 1; i <= badges; i++) titles.append(i > 1 ? "," : "").append(i * u.badgeTime).append("分钟");
        d.badgeTitle = titles.toString();
        return d;
    }

    /** UserUtils.getKcal: the share of the heart-rate reserve, scaled by weight, to 3 decimals. */
    private static float kcal(int hr, int max, int rest, int weight) {
        if (max - rest <= 0) return 0;
        float h = ((hr - rest) / (float) (max - rest) * 9 + 1) * 18 / 5 * weight / 12000.0f;
        return Float.parseFloat(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(h));
    }

    // ---- the seed file's shape and the JSON the app exchanges (field names are the JSON keys)

    private static class School {
        int schoolId;
        String name;
        List<Teacher> teachers;
        List<Device> devices;
        List<Course> courses;
        List<UploadLesson> pastLessons;
    }

    private static class Teacher {
        long teacherId;
        String username, password, name;
    }

    private static class Ref {
        long teacherId;
        String name;

        Ref(long teacherId, String name) {
            this.teacherId = teacherId;
            this.name = name;
        }
    }

    private static class Device {
        String deviceId, mac;
        long deviceNo;
    }

    private static class Course {
        long courseId;
        int schoolId, studentNum, trainingTime;
        String name, startTime, endTime, targetRange;
        List<Ref> teachers;
        List<Student> students;
    }

    private static class Student {
        int studentId, classId, deviceNo, restHeartRate, maxHeartRate, maxAlarmHr, minAlarmHr, height;
        String name, deviceId;
        double weight;
    }

    private static class Mark {
        String markTime, mark;
        int type, studentId;
    }

    private static class Lesson {
        long lessonId, courseId, teacherId;
        String startTime, endTime, targetRange;
        int trainingTime, badgeTime;
        List<Mark> lessonMarks;
        List<LessonStudent> students = new ArrayList<>();
    }

    private static class LessonStudent {
        int studentId;
        String name;
        SportData sportData;
    }

    private static class SportData {
        String hrSample, badgeTitle;
        int avgHeartRate, maxHeartRate, minHeartRate, avgHrPercent, calorie, time1, time2, time3, time4, time5, totalTime;
        double heartRateIndex;
    }

    private static class VisitLesson {
        transient long courseId;
        transient Set<String> visitors = new HashSet<>();
        String name, startTime, endTime, targetRange;
        int studentNum, trainingTime, badgeTime;
        List<Ref> teachers = new ArrayList<>();
        List<Student> students;
    }

    /** Every request body: each endpoint reads its own fields, the rest stay 0 or null. */
    private static class Req {
        String username, password, teacherIds, startTime, targetRange;
        int schoolId, page, pageSize, lastLessonId, trainingTime, badgeTime, actionType;
        long courseId;
        List<UploadLesson> lessons;
    }

    private static class UploadLesson {
        long courseId, teacherId;
        String startTime, endTime, targetRange;
        int trainingTime, badgeTime;
        List<Mark> lessonMarks;
        List<UploadStudent> students;
    }

    private static class UploadStudent {
        int studentId;
        UploadSportData sportData;
    }

    private static class UploadSportData {
        String hrSample;
    }
}
