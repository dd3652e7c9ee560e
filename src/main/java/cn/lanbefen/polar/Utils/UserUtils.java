/*
 * Helpers for a heart-rate training session: they keep the app-wide user lists and update each
 * user's live sport data. They also read course students from the greenDAO database and compute
 * figures from comma-separated heart-rate samples. The user lists come from the PolarApp singleton
 * and are changed in place. setData is called repeatedly during a lesson, and each call adds one
 * unit to each time counter and one value to the sample string. getAllTime and getAllAllTime later
 * re-count zone time from that sample string, using the maximum heart rate stored for the student
 * in the course.
 */
package cn.lanbefen.polar.Utils;

import android.text.TextUtils;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadStudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class UserUtils {

    /**
     * Scans the current user list in order and returns the first user whose device id equals the
     * argument, or null when none matches.
     */
    public static UsersBean containsDevicesId(String devicesId) {
        Iterator<UsersBean> iterator = PolarApp.getPolarApp().getUserInfos().iterator();
        while (iterator.hasNext()) {
            UsersBean userInfo = iterator.next();
            if (userInfo.getDeviceId().equals(devicesId)) {
                return userInfo;
            }
        }

        return null;
    }

    public static void addUser(UsersBean bean) {
        // The bean is added to both the current list and the full list, with no duplicate check,
        // so calling this twice for one user puts it in each list twice.
        PolarApp.getPolarApp().getUserInfos().add(bean);
        PolarApp.getPolarApp().getAllUserInfos().add(bean);
    }

    /**
     * 本次运动开始前已经配好的心率带
     *
     * @param bean
     * @return
     */
    public static boolean containsPreUser(UsersBean bean) {
        // Returns true as soon as any pre-paired user has the same student id as the argument, and
        // false for an empty list or no match.
        Iterator<UsersBean> iterator = PolarApp.getPolarApp().getPreUserInfos().iterator();
        while (iterator.hasNext()) {
            UsersBean userInfo = iterator.next();
            if (userInfo.getStudentId() == bean.getStudentId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 卡路里==》热量消耗换算
     *
     * @param hrCurrent
     * @param hrMax
     * @param hrRest
     * @param weight
     * @return
     */
    public static float getKcal(int hrCurrent, int hrMax, int hrRest, int weight) {
        // Worked example with current 140, max 200, rest 60 and weight 60: (80/140*9+1) = 6.143,
        // then *18/5 = 22.11, *60/12000 = 0.1106, which is returned as 0.111.
        float kcal;

        int maxHeart = hrMax;
        int restHeart = hrRest;
        // A max at or below the rest rate returns 0 before the division, so the divisor below is
        // always positive.
        if (maxHeart - restHeart <= 0) {
            return 0;
        }
        // The int difference is divided by a float, so the fraction is not truncated. A current
        // rate below the rest rate gives a negative result, which setData clamps to 0.
        kcal = ((hrCurrent - restHeart) / (float) (maxHeart - restHeart) * 9 + 1) * 18 / 5 * weight / 12000.0f;
        // Rounds to three decimals by formatting (with a point, whatever the locale) and parsing
        // back, so each call adds at most 0.001 of rounding to the running calorie total.
        return Float.parseFloat(new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(kcal));

    }


    /**
     * Updates every user's live figures for an upload lesson, one step per call. It reads the
     * lesson's target range, badge time and training time. Each bean's own max heart rate and the
     * lesson's badge time must be nonzero, or the integer divisions below throw
     * ArithmeticException.
     */
    public static void setData(List<UsersBean> users, UploadLessonsBean uploadLessonsBean) {
        for (int i = 0; i < users.size(); i++) {
            UsersBean bean = users.get(i);
            //10s超时，未接收到数据，bpm 置为 0
            if (System.currentTimeMillis() - bean.getSportData().getLastTime() > 10000) {
                bean.getSportData().setCurrHr(0);
            }

            if (bean.getSportData().getMaxHeartRate() < bean.getSportData().getCurrHr())
                bean.getSportData().setMaxHeartRate(bean.getSportData().getCurrHr());
            if (bean.getSportData().getCurrHr() != 0) {
                if (bean.getSportData().getMinHeartRate() > bean.getSportData().getCurrHr())
                    bean.getSportData().setMinHeartRate(bean.getSportData().getCurrHr());
            }
            // The running sum takes every value, zeros included. It is divided by totalTime at the
            // end for the average.
            bean.getSportData().setZongHe(bean.getSportData().getZongHe() + bean.getSportData().getCurrHr());
            //百分比计算==》当前多少百分比
            bean.getSportData().setPercentum(bean.getSportData().getCurrHr() * 100 / bean.getMaxHeartRate());
            //心率指数运算
            bean.getSportData().setHeartRateIndex(String.format(Locale.US, "%.2f", bean.getSportData().getCurrHr() / (double) bean.getRestHeartRate()));
            //热量消耗计算
            float currKcal = getKcal(bean.getSportData().getCurrHr(), bean.getMaxHeartRate(), bean.getRestHeartRate(), (int) bean.getWeight());
            //如果热量小于0，则置0
            if (currKcal < 0) currKcal = 0;
            currKcal += bean.getSportData().getCalorie();
            //设置当前追加后的热量
            bean.getSportData().setCalorie(currKcal);
            //心率样本，存心率值，用,号分割
            if (TextUtils.isEmpty(bean.getSportData().getHrSample())) {
                // Each call appends one value, so the sample string has as many entries as calls
                // were made. getAllTime and getAllAllTime split it again on commas.
                bean.getSportData().setHrSample(bean.getSportData().getCurrHr() + "");
            } else {
                bean.getSportData().setHrSample(bean.getSportData().getHrSample() + "," + bean.getSportData().getCurrHr());
            }
            String targetRanges = uploadLessonsBean.getTargetRange();
            // The target range is a comma-separated list of zone codes "1" to "5". The code takes
            // the first entry as the lowest zone and the last as the highest, so the list must be
            // in ascending order.
            String targetRange[] = targetRanges.split(",");
            //取出目标区间当中最大的区间，判断是否超出
            switch (targetRange[targetRange.length - 1]) {
                case "1"://50-59%
                    if (bean.getSportData().getPercentum() > 59) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
                case "2"://60-69%
                    if (bean.getSportData().getPercentum() > 69) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
                case "3"://70-79%
                    if (bean.getSportData().getPercentum() > 79) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
                case "4"://80-89%
                    if (bean.getSportData().getPercentum() > 89) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                case "5"://90-100%
                    if (bean.getSportData().getPercentum() > 101) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
            }

            //取出目标区间当中最小的区间，判断是否低于值
            switch (targetRange[0]) {
                case "1"://50-59%
                    if (bean.getSportData().getPercentum() < 49) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                case "2"://60-69%
                    if (bean.getSportData().getPercentum() < 60) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
                case "3"://70-79%
                    if (bean.getSportData().getPercentum() < 70) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
                case "4"://80-89%
                    if (bean.getSportData().getPercentum() < 80) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
                case "5"://90-100%
                    if (bean.getSportData().getPercentum() < 90) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
            }
            //目标区间时间的换算
            for (String s : targetRange) {
                switch (s) {
                    case "1"://50-59%
                        if (bean.getSportData().getPercentum() > 49 && bean.getSportData().getPercentum() < 60) {
                            bean.getSportData().setTime1(bean.getSportData().getTime1() + 1);
                            bean.getSportData().setIsBetweenArea(2);//区间逻辑,是否需要每次都调用
                        }
                        break;
                    case "2"://60-69%
                        if (bean.getSportData().getPercentum() > 59 && bean.getSportData().getPercentum() < 70) {
                            bean.getSportData().setTime2(bean.getSportData().getTime2() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                    case "3"://70-79%
                        if (bean.getSportData().getPercentum() > 69 && bean.getSportData().getPercentum() < 80) {
                            bean.getSportData().setTime3(bean.getSportData().getTime3() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                    case "4"://80-89%
                        if (bean.getSportData().getPercentum() > 79 && bean.getSportData().getPercentum() < 90) {
                            bean.getSportData().setTime4(bean.getSportData().getTime4() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                    case "5"://90-100%
                        if (bean.getSportData().getPercentum() > 89 && bean.getSportData().getPercentum() < 101) {
                            bean.getSportData().setTime5(bean.getSportData().getTime5() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                }

            }
            //全过程时间换算
            if (bean.getSportData().getPercentum() > 49 && bean.getSportData().getPercentum() < 60) {
                bean.getSportData().setAllTime1(bean.getSportData().getAllTime1() + 1);
            } else if (bean.getSportData().getPercentum() > 59 && bean.getSportData().getPercentum() < 70) {
                bean.getSportData().setAllTime2(bean.getSportData().getAllTime2() + 1);
            } else if (bean.getSportData().getPercentum() > 69 && bean.getSportData().getPercentum() < 80) {
                bean.getSportData().setAllTime3(bean.getSportData().getAllTime3() + 1);
            } else if (bean.getSportData().getPercentum() > 79 && bean.getSportData().getPercentum() < 90) {
                bean.getSportData().setAllTime4(bean.getSportData().getAllTime4() + 1);
            } else if (bean.getSportData().getPercentum() > 89 && bean.getSportData().getPercentum() < 101) {
                bean.getSportData().setAllTime5(bean.getSportData().getAllTime5() + 1);
            }
            // allTime counts only steps inside target zones, while allAllTime counts steps in any
            // zone from 50%.
            bean.getSportData().setAllTime(bean.getSportData().getTime1() + bean.getSportData().getTime2() + bean.getSportData().getTime3() + bean.getSportData().getTime4() + bean.getSportData().getTime5());
            bean.getSportData().setAllAllTime(bean.getSportData().getAllTime1() + bean.getSportData().getAllTime2() + bean.getSportData().getAllTime3() + bean.getSportData().getAllTime4() + bean.getSportData().getAllTime5());
            // badgeNum is the training time divided by the badge time, capped at 6. For example,
            // 40/5 = 8 becomes 6.
            bean.setBadgeNum(uploadLessonsBean.getTrainingTime() / uploadLessonsBean.getBadgeTime() > 6 ? 6 : uploadLessonsBean.getTrainingTime() / uploadLessonsBean.getBadgeTime());

            // Each counted step is treated as one second. For example, allTime 900 gives 900/60 =
            // 15 minutes, then 15/5 = 3 badges earned, which is kept unless it exceeds badgeNum.
            if (bean.getSportData().getAllTime() / 60 / uploadLessonsBean.getBadgeTime() <= bean.getBadgeNum()) {
                bean.getSportData().setYseBadgeNum(bean.getSportData().getAllTime() / 60 / uploadLessonsBean.getBadgeTime());
            } else {
                bean.getSportData().setYseBadgeNum(bean.getBadgeNum());
            }
            // totalTime is incremented before the division, so the divisor is at least 1 when it
            // starts at zero. Integer division truncates the average.
            bean.getSportData().setTotalTime(bean.getSportData().getTotalTime() + 1);
            //平均心率
            bean.getSportData().setAvgHr(bean.getSportData().getZongHe() / bean.getSportData().getTotalTime());
        }
    }

    /**
     * Does the same per-step update for a visit lesson. The heart-rate index here divides by the
     * quiet heart rate stored in sport data, and by the bean's rest rate only when that value is
     * 0. In the target-zone loop, zone 5 has no upper bound on the percentage.
     */
    public static void setData(List<UsersBean> users, VisitLessonsBean visitLessonsBean) {
        for (int i = 0; i < users.size(); i++) {
            UsersBean bean = users.get(i);
            //10s超时，未接收到数据，bpm 置为 0
            if (System.currentTimeMillis() - bean.getSportData().getLastTime() > 10000) {
                bean.getSportData().setCurrHr(0);
            }

            if (bean.getSportData().getMaxHeartRate() < bean.getSportData().getCurrHr())
                bean.getSportData().setMaxHeartRate(bean.getSportData().getCurrHr());
            if (bean.getSportData().getCurrHr() != 0) {
                if (bean.getSportData().getMinHeartRate() > bean.getSportData().getCurrHr())
                    bean.getSportData().setMinHeartRate(bean.getSportData().getCurrHr());
            }
            bean.getSportData().setZongHe(bean.getSportData().getZongHe() + bean.getSportData().getCurrHr());
            //百分比计算==》当前多少百分比
            bean.getSportData().setPercentum(bean.getSportData().getCurrHr() * 100 / bean.getMaxHeartRate());
            //心率指数运算
            bean.getSportData().setHeartRateIndex(String.format(Locale.US, "%.2f", bean.getSportData().getCurrHr() / (bean.getSportData().getQuietHeartRate() == 0 ? bean.getRestHeartRate() : (double) bean.getSportData().getQuietHeartRate())));
            //热量消耗计算
            float currKcal = getKcal(bean.getSportData().getCurrHr(), bean.getMaxHeartRate(), bean.getRestHeartRate(), (int) bean.getWeight());
            //如果热量小于0，则置0
            if (currKcal < 0) currKcal = 0;
            currKcal += bean.getSportData().getCalorie();
            //设置当前追加后的热量
            bean.getSportData().setCalorie(currKcal);
            //心率样本，存心率值，用,号分割
            if (TextUtils.isEmpty(bean.getSportData().getHrSample())) {
                bean.getSportData().setHrSample(bean.getSportData().getCurrHr() + "");
            } else {
                bean.getSportData().setHrSample(bean.getSportData().getHrSample() + "," + bean.getSportData().getCurrHr());
            }
            String targetRanges = visitLessonsBean.getTargetRange();
            // Same ordering rule as the upload version: the first code is read as the lowest
            // target zone and the last as the highest.
            String targetRange[] = targetRanges.split(",");
            //取出目标区间当中最大的区间，判断是否超出
            switch (targetRange[targetRange.length - 1]) {
                case "1"://50-59%
                    if (bean.getSportData().getPercentum() > 59) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
                case "2"://60-69%
                    if (bean.getSportData().getPercentum() > 69) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
                case "3"://70-79%
                    if (bean.getSportData().getPercentum() > 79) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
                case "4"://80-89%
                    if (bean.getSportData().getPercentum() > 89) {
                        bean.getSportData().setIsBetweenArea(1);
                    }
                    break;
            }

            //取出目标区间当中最小的区间，判断是否低于值
            switch (targetRange[0]) {
                case "1"://50-59%
                    if (bean.getSportData().getPercentum() < 49) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                case "2"://60-69%
                    if (bean.getSportData().getPercentum() < 60) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
                case "3"://70-79%
                    if (bean.getSportData().getPercentum() < 70) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
                case "4"://80-89%
                    if (bean.getSportData().getPercentum() < 80) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
                case "5"://90-100%
                    if (bean.getSportData().getPercentum() < 90) {
                        bean.getSportData().setIsBetweenArea(3);
                    }
                    break;
            }
            //目标区间时间的换算
            for (String s : targetRange) {
                switch (s) {
                    case "1"://50-59%
                        if (bean.getSportData().getPercentum() > 49 && bean.getSportData().getPercentum() < 60) {
                            bean.getSportData().setTime1(bean.getSportData().getTime1() + 1);
                            bean.getSportData().setIsBetweenArea(2);//区间逻辑,是否需要每次都调用
                        }
                        break;
                    case "2"://60-69%
                        if (bean.getSportData().getPercentum() > 59 && bean.getSportData().getPercentum() < 70) {
                            bean.getSportData().setTime2(bean.getSportData().getTime2() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                    case "3"://70-79%
                        if (bean.getSportData().getPercentum() > 69 && bean.getSportData().getPercentum() < 80) {
                            bean.getSportData().setTime3(bean.getSportData().getTime3() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                    case "4"://80-89%
                        if (bean.getSportData().getPercentum() > 79 && bean.getSportData().getPercentum() < 90) {
                            bean.getSportData().setTime4(bean.getSportData().getTime4() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                    case "5"://90-100%
                        // Unlike the all-zones count below, any percentage above 89 counts here,
                        // including values over 100.
                        if (bean.getSportData().getPercentum() > 89) {
                            bean.getSportData().setTime5(bean.getSportData().getTime5() + 1);
                            bean.getSportData().setIsBetweenArea(2);
                        }
                        break;
                }

            }
            //全过程时间换算
            if (bean.getSportData().getPercentum() > 49 && bean.getSportData().getPercentum() < 60) {
                bean.getSportData().setAllTime1(bean.getSportData().getAllTime1() + 1);
            } else if (bean.getSportData().getPercentum() > 59 && bean.getSportData().getPercentum() < 70) {
                bean.getSportData().setAllTime2(bean.getSportData().getAllTime2() + 1);
            } else if (bean.getSportData().getPercentum() > 69 && bean.getSportData().getPercentum() < 80) {
                bean.getSportData().setAllTime3(bean.getSportData().getAllTime3() + 1);
            } else if (bean.getSportData().getPercentum() > 79 && bean.getSportData().getPercentum() < 90) {
                bean.getSportData().setAllTime4(bean.getSportData().getAllTime4() + 1);
            } else if (bean.getSportData().getPercentum() > 89 && bean.getSportData().getPercentum() < 101) {
                bean.getSportData().setAllTime5(bean.getSportData().getAllTime5() + 1);
            }
            bean.getSportData().setAllTime(bean.getSportData().getTime1() + bean.getSportData().getTime2() + bean.getSportData().getTime3() + bean.getSportData().getTime4() + bean.getSportData().getTime5());
            bean.getSportData().setAllAllTime(bean.getSportData().getAllTime1() + bean.getSportData().getAllTime2() + bean.getSportData().getAllTime3() + bean.getSportData().getAllTime4() + bean.getSportData().getAllTime5());
            // Same badge cap of 6 as the upload version, using the visit lesson's training and
            // badge times.
            bean.setBadgeNum(visitLessonsBean.getTrainingTime() / visitLessonsBean.getBadgeTime() > 6 ? 6 : visitLessonsBean.getTrainingTime() / visitLessonsBean.getBadgeTime());

            if (bean.getSportData().getAllTime() / 60 / visitLessonsBean.getBadgeTime() <= bean.getBadgeNum()) {
                bean.getSportData().setYseBadgeNum(bean.getSportData().getAllTime() / 60 / visitLessonsBean.getBadgeTime());
            } else {
                bean.getSportData().setYseBadgeNum(bean.getBadgeNum());
            }
            bean.getSportData().setTotalTime(bean.getSportData().getTotalTime() + 1);
            //平均心率
            bean.getSportData().setAvgHr(bean.getSportData().getZongHe() / bean.getSportData().getTotalTime());
        }
    }

    public static String getName(int studentId, long courseId) {
        // Finds the course by id with unique(), then searches its students.
        CoursesBean bean = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao().queryBuilder().where(CoursesBeanDao.Properties.CourseId.eq(courseId)).unique();
        List<StudentsBean> studentsBeans = bean.getStudents();
        String name = "";
        // The loop does not stop at a match, so the last student with the id wins. It returns ""
        // when no student matches.
        for (StudentsBean student : studentsBeans) {
            if (student.getStudentId() == studentId) {
                name = student.getName();
            }
        }
        return name;
    }


    public static int getPh(String[] sports) {
        // Integer average of the parsed samples, truncated. An empty array divides by zero and
        // throws ArithmeticException, and a non-numeric entry throws NumberFormatException.
        return getSum(sports) / sports.length;
    }

    /**
     * Parses and adds every entry. The int total wraps on overflow.
     */
    static int getSum(String[] sports) {
        int sum = 0;
        for (String sport : sports) {
            sum += Integer.parseInt(sport);
        }
        return sum;
    }

    public static int getMax(String[] sports) {
        // Starting from 0 means an empty or all-negative array returns 0.
        int max = 0;
        for (String sport : sports) {
            if (max < Integer.parseInt(sport)) {
                max = Integer.parseInt(sport);
            }
        }
        return max;
    }

    /**
     * Smallest nonzero value in the list. 211 stands for "nothing found": a list with no nonzero
     * value below 211 returns 0.
     */
    public static int getMin(List<Integer> sports) {
        int min = 211;
        for (int sport : sports) {
            if (sport != 0) {
                if (min > sport) {
                    min = sport;
                }
            }

        }
        return min == 211 ? 0 : min;
    }


    public static int[] getMaxAndSum(String[] sports) {
        // The result holds the sum in slot 0, the max in slot 1 and the smallest positive value in
        // slot 2. Slot 2 stays 211 when there is no positive value, unlike getMin, which converts
        // that case to 0.
        int[] res = {0, 0, 211};
        for (String sport : sports) {
            if (res[1] < Integer.parseInt(sport)) {
                res[1] = Integer.parseInt(sport);
            }

            // Zeros are left out of the minimum but still go into the sum. {"0","80","120"} gives
            // [200, 120, 80].
            if (Integer.parseInt(sport) > 0) {
                if (res[2] > Integer.parseInt(sport)) {
                    res[2] = Integer.parseInt(sport);
                }
            }
            res[0] += Integer.parseInt(sport);
        }
        return res;
    }

    public static int getCourseRest(int studentId, long courseId) {
        // Course lookup by id, the same as getName and getMax(int, long).
        QueryBuilder<CoursesBean> builder = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao().queryBuilder();
        WhereCondition condition = CoursesBeanDao.Properties.CourseId.eq(courseId);
        CoursesBean coursesBean = builder.where(condition).unique();
        List<StudentsBean> list = coursesBean.getStudents();

        int rest = 0;

        // Takes the rest heart rate of the last student with the given id, or 0 when none matches.
        for (StudentsBean bean : list)
            if (bean.getStudentId() == studentId) {
                rest = bean.getRestHeartRate();
            }

        return rest;
    }

    public static int getSum(int[] arr) {
        // Plain int total, which wraps on overflow; an empty array gives 0.
        int sum = 0;
        for (int i : arr) {
            sum += i;
        }

        return sum;
    }

    /**
     * Rebuilds the per-zone target time from the stored sample string instead of from live
     * counters. Slots 0 to 4 count the samples that fall in target zones 1 to 5, and zones outside
     * the target range stay 0.
     */
    public static int[] getAllTime(UploadLessonsBean uploadLessonsBean, UploadStudentsBean bean, long courseId) {
        String targetRanges = uploadLessonsBean.getTargetRange();
        String targetRange[] = targetRanges.split(",");
        // An empty sample string splits into one empty entry, which parseInt rejects with
        // NumberFormatException.
        String[] hrSample = bean.getSportData().getHrSample().split(",");

        int[] res = new int[5];
        // A student missing from the course gives max 0, and the percentage division then throws
        // ArithmeticException.
        int max = UserUtils.getMax(bean.getStudentId(), courseId);
        for (String hr : hrSample) {
            for (String s : targetRange) {
                // Example: a sample of 150 with max 200 gives 75. It counts in res[2] only when
                // "3" is in the target range, and a code listed twice counts twice.
                int percentage = Integer.parseInt(hr) * 100 / max;
                switch (s) {
                    case "1"://50-59%
                        if (percentage >= 50 && percentage < 60) {
                            res[0]++;
                        }
                        break;
                    case "2"://60-69%
                        if (percentage > 59 && percentage < 70) {
                            res[1]++;
                        }
                        break;
                    case "3"://70-79%
                        if (percentage > 69 && percentage < 80) {
                            res[2]++;
                        }
                        break;
                    case "4"://80-89%
                        if (percentage > 79 && percentage < 90) {
                            res[3]++;
                        }
                        break;
                    case "5"://90-100%
                        if (percentage > 89 && percentage < 101) {
                            res[4]++;
                        }
                        break;
                }
            }
        }
        return res;
    }

    /**
     * Counts every sample by zone, whatever the target range, into slots 0 to 4 for zones 50-59%
     * through 90-100%. Samples under 50% or above 100% are not counted.
     */
    public static int[] getAllAllTime(UploadStudentsBean bean, long courseId) {
        String[] hrSample = bean.getSportData().getHrSample().split(",");

        int[] res = new int[5];

        // Uses the maximum stored for the student in the course, not the sport data's running
        // maximum. A 0 result makes the division below throw.
        int max = UserUtils.getMax(bean.getStudentId(), courseId);
        for (String hr : hrSample) {
            int percentage = Integer.parseInt(hr) * 100 / max;
            if (percentage >= 50 && percentage < 60) {
                res[0]++;
            } else if (percentage > 59 && percentage < 70) {
                res[1]++;
            } else if (percentage > 69 && percentage < 80) {
                res[2]++;
            } else if (percentage > 79 && percentage < 90) {
                res[3]++;
            } else if (percentage > 89 && percentage < 101) {
                res[4]++;
            }
        }
        return res;
    }

    /**
     * Takes the max heart rate of the last student in the course with the given id, or 0 when none
     * matches.
     */
    public static int getMax(int studentId, long courseId) {
        QueryBuilder<CoursesBean> builder = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao().queryBuilder();
        WhereCondition condition = CoursesBeanDao.Properties.CourseId.eq(courseId);
        CoursesBean coursesBean = builder.where(condition).unique();
        List<StudentsBean> list = coursesBean.getStudents();

        int max = 0;
        for (StudentsBean bean : list)
            if (bean.getStudentId() == studentId) {
                max = bean.getMaxHeartRate();
            }

        return max;
    }
}
