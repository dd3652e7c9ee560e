/*
 * Entity for one row per student per lesson: an auto-incremented id, a tid linking it to its
 * lesson, the student's id and name, and a nested SportDataBean stored as a single TEXT column.
 * StudentsBeanXDao reads and writes these rows, using SportDataConverter to turn SportDataBean
 * into text and back.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A student's result in a synced lesson (LessonsBean.students, joined on tid = lessonId). The
 * server's figures are kept in the row as JSON.
 */
@Entity
public class StudentsBeanX {
    /**
     * With autoincrement, a null id on insert is filled by the database and written back into this
     * object; ids are not reused after deletion.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Long so it can be null; the lesson's to-many query selects rows by comparing this column
     * with the lesson's id.
     */
    private Long tid;
    private int studentId;
    private String name;
    /**
     * columnType String means the column holds the converter's text form, which is why the DAO
     * declares this property as String.
     */
    @Convert(converter = SportDataConverter.class, columnType = String.class)
    private SportDataBean sportData;

    /**
     * Argument order matches the column order the DAO reads from the cursor, from offset+0 to
     * offset+4.
     */
    public StudentsBeanX(Long id, Long tid, int studentId, String name, SportDataBean sportData) {
        this.id = id;
        this.tid = tid;
        this.studentId = studentId;
        this.name = name;
        this.sportData = sportData;
    }

    public StudentsBeanX() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTid() {
        return tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SportDataBean getSportData() {
        return sportData;
    }

    public void setSportData(SportDataBean sportData) {
        this.sportData = sportData;
    }

    /** A student's figures in a synced lesson; times are in seconds. */
    public static class SportDataBean {
        private String hrSample;
        private int avgHeartRate;
        private int maxHeartRate;
        private int minHeartRate;
        private int avgHrPercent;
        private int calorie;
        private double heartRateIndex;
        private int time1;
        private int time2;
        private int time3;
        private int time4;
        private int time5;
        private int totalTime;
        private String badgeTitle;

        public String getHrSample() {
            return hrSample;
        }

        public int getAvgHeartRate() {
            return avgHeartRate;
        }

        public int getMaxHeartRate() {
            return maxHeartRate;
        }

        public int getMinHeartRate() {
            return minHeartRate;
        }

        public int getAvgHrPercent() {
            return avgHrPercent;
        }

        public int getCalorie() {
            return calorie;
        }

        public double getHeartRateIndex() {
            return heartRateIndex;
        }

        public int getTime1() {
            return time1;
        }

        public int getTime2() {
            return time2;
        }

        public int getTime3() {
            return time3;
        }

        public int getTime4() {
            return time4;
        }

        public int getTime5() {
            return time5;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public String getBadgeTitle() {
            return badgeTitle;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps SportDataBean as a runtime type despite erasure, so
     * the Gson-based parent knows what to deserialize into. The public no-argument constructor
     * lets the DAO create it with new.
     */
    public static class SportDataConverter extends GsonConverter<SportDataBean> {
        public SportDataConverter() {
            super(new TypeToken<SportDataBean>() {
            });
        }
    }
}
