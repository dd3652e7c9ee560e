/*
 * Shows the marks of one lesson as RecyclerView rows, each with a title and the mark text. The
 * lesson comes either as a LessonsBean or as an UploadLessonsBean. Each setData overload stores
 * one, asks for a refresh and clears the other field, so only the new source is read afterwards.
 * getItemCount sizes the list from that source's marks. onBindViewHolder reads the mark at the
 * row's position, builds its title and looks up the marked student's name: in the lesson's own
 * students for a LessonsBean, and in the courses stored through the app's greenDAO session for an
 * UploadLessonsBean.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBeanDao;
import cn.lanbefen.polar.net.bean.greendaobean.LessonMarksBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBean;
import cn.lanbefen.polar.net.bean.greendaobean.StudentsBeanX;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HistoryMarkAdapter extends RecyclerView.Adapter<HistoryMarkAdapter.HistoryMarkHolder> {

    private Context mContext;
    /**
     * The two mark sources; after either setData call at most one of them is non-null, and that
     * one decides the row count and the bound content.
     */
    private UploadLessonsBean uploadLessonsBean;
    private LessonsBean lessonsBean;

    public HistoryMarkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(UploadLessonsBean uploadLessonsBean) {
        this.uploadLessonsBean = uploadLessonsBean;
        notifyDataSetChanged();
        this.lessonsBean = null;
    }

    public void setData(LessonsBean lessonsBean) {
        this.lessonsBean = lessonsBean;
        notifyDataSetChanged();
        this.uploadLessonsBean = null;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the row view to the list itself.
     */
    @NonNull
    @Override
    public HistoryMarkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryMarkHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryMarkHolder holder, int position) {
        if (lessonsBean != null) {
            LessonMarksBean lessonMarksBean = lessonsBean.getLessonMarks().get(position);
            int type = lessonMarksBean.getType();
            List<StudentsBeanX> students = lessonsBean.getStudents();
            int studentId = lessonMarksBean.getStudentId();
            String name = "";
            // Student ids are compared as strings. When several students match, the last one wins;
            // with no match the name stays empty, so the title reads "个人()".
            for (StudentsBeanX studentsBeanX : students) {
                if (String.valueOf(studentId).equals(String.valueOf(studentsBeanX.getStudentId()))) {
                    name = studentsBeanX.getName();
                }
            }
            // Type 1 is a team mark, and every other type is shown as personal with the student's
            // name. The mark time must contain a space, and only the part after the first space is
            // shown, so "yyyy-MM-dd HH:mm:ss" gives "HH:mm:ss".
            if ("1".equals(String.valueOf(type))) {
                holder.tv_i_mark_title.setText("团队标记    " + lessonMarksBean.getMarkTime().split(" ")[1]);
                holder.tv_i_mark_content.setText(lessonMarksBean.getMark());
            } else {
                holder.tv_i_mark_title.setText("个人("+name+")    " + lessonMarksBean.getMarkTime().split(" ")[1]);
                holder.tv_i_mark_content.setText(lessonMarksBean.getMark());
            }
        }

        if (uploadLessonsBean != null) {
            LessonMarksBean lessonMarksBean = uploadLessonsBean.getLessonMarks().get(position);
            int type = lessonMarksBean.getType();
            int studentId = lessonMarksBean.getStudentId();
            // Runs a database query on every bind and loads all courses whose students are not
            // null; a student id found in several courses takes the name from the last match.
            List<CoursesBean> coursesBeanList = PolarApp.getPolarApp().getDaoSession().getCoursesBeanDao().queryBuilder().where(CoursesBeanDao.Properties.Students.isNotNull()).build().list();
            String nameStr = "";
            for (CoursesBean coursesBean : coursesBeanList) {
                List<StudentsBean> studentsBeanList = coursesBean.getStudents();
                for (StudentsBean studentsBean : studentsBeanList) {
                    if (String.valueOf(studentsBean.getStudentId()).equals(String.valueOf(studentId))) {
                        nameStr = studentsBean.getName();
                    }
                }
            }
            // Same titles and time trimming as the LessonsBean branch, with the name taken from
            // the stored courses instead.
            if ("1".equals(String.valueOf(type))) {
                holder.tv_i_mark_title.setText("团队标记    " + lessonMarksBean.getMarkTime().split(" ")[1]);
                holder.tv_i_mark_content.setText(lessonMarksBean.getMark());
            } else {
                holder.tv_i_mark_title.setText("个人("+nameStr+")    " + lessonMarksBean.getMarkTime().split(" ")[1]);
                holder.tv_i_mark_content.setText(lessonMarksBean.getMark());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The upload source is checked first, and a null mark list on it counts as 0 rows.
        if (uploadLessonsBean == null) {
            if (lessonsBean == null) {
                return 0;
            } else {
                return lessonsBean.getLessonMarks().size();
            }
        } else {
            if (uploadLessonsBean.getLessonMarks() == null) {
                return 0;
            }
            return uploadLessonsBean.getLessonMarks().size();
        }
    }

    /**
     * Holds the title and content views of one row; AutoUtils.auto runs on the row before its
     * views are looked up.
     */
    class HistoryMarkHolder extends RecyclerView.ViewHolder {
        TextView tv_i_mark_title;
        TextView tv_i_mark_content;

        public HistoryMarkHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv_i_mark_title = itemView.findViewById(R.id.tv_i_mark_title);
            tv_i_mark_content = itemView.findViewById(R.id.tv_i_mark_content);
        }
    }
}
