/*
 * Shows course rows and visit-lesson rows in one RecyclerView, with all courses first and all
 * visit lessons after them. Both kinds use the same item layout, and each bind shows or hides its
 * sections by row kind. setData stores both lists and refreshes the list. Until it is called, the
 * count is zero and nothing binds. Row buttons start other activities: a course id goes to the
 * training-area and history screens, and the JSON of a visit lesson goes to MainActivity.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.CoursesBean;
import cn.lanbefen.polar.net.bean.greendaobean.VisitLessonsBean;
import cn.lanbefen.polar.ui.activities.HistoryRecordActivity;
import cn.lanbefen.polar.ui.activities.MainActivity;
import cn.lanbefen.polar.ui.activities.SelectTrainingAreaActivity;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CouserListAdapter extends RecyclerView.Adapter<CouserListAdapter.CouserListHolder> {
    private Context context;
    private List<CoursesBean> coursesBeanList;
    /**
     * Adapter positions from 0 to coursesBeanList.size()-1 map to courses, and later positions map
     * to this list shifted by that size.
     */
    private List<VisitLessonsBean> visitLessonsBeanList;

    public CouserListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CouserListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_courselist, parent,
                false);
        return new CouserListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CouserListHolder holder, final int position) {

        // For example, with 3 courses and 2 visit lessons, positions 0 to 2 bind courses and
        // positions 3 and 4 bind visit lessons 0 and 1.
        if (coursesBeanList.size() > position) {
            CoursesBean coursesBean = coursesBeanList.get(position);
            holder.tv_item_courselist_coursename.setText(coursesBean.getName());
            holder.tv_item_courselist_coursedate.setText(coursesBean.getStartTime() + "至" + coursesBean.getEndTime());
            holder.tv_item_courselist_coursenum.setText("学生人数：" + coursesBean.getStudentNum() + "人");
            // Holders are recycled, so both branches set every toggled view. Otherwise a reused
            // holder would keep the last row's visibility.
            holder.all_item.setVisibility(View.VISIBLE);
            holder.all_i_c.setVisibility(View.GONE);
            holder.iv_t_c_e.setVisibility(View.GONE);
            holder.btn_item_courselist_look.setVisibility(View.GONE);
        } else {
            VisitLessonsBean visitLessonsBean = visitLessonsBeanList.get(position - coursesBeanList.size());
            holder.tv_item_courselist_coursename.setText(visitLessonsBean.getName());
            // Only the text before the first space of each time is kept, so a date-and-time value
            // shows just its date part.
            holder.tv_item_courselist_coursedate.setText(visitLessonsBean.getStartTime().split(" ")[0] + "至" + visitLessonsBean.getEndTime().split(" ")[0]);
            holder.tv_item_courselist_coursenum.setText("学生人数：" + visitLessonsBean.getStudentNum() + "  人");
            holder.all_item.setVisibility(View.GONE);
            holder.all_i_c.setVisibility(View.VISIBLE);
            holder.iv_t_c_e.setVisibility(View.VISIBLE);
            holder.btn_item_courselist_look.setVisibility(View.VISIBLE);
            // Visit lessons need at least one teacher, because the first one's name is read with
            // get(0).
            holder.tv_item_courselist_t.setText(visitLessonsBean.getTeachers().get(0).getName());
            holder.btn_item_courselist_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainActivity.class);
                    // The index is recomputed from the captured final position, and Gson
                    // serialises the whole bean into a JSON string under the key "visitCourseId".
                    intent.putExtra("visitCourseId", new Gson().toJson(visitLessonsBeanList.get(position - coursesBeanList.size())));
                    context.startActivity(intent);
                }
            });
        }

        // These two buttons send the course id of coursesBeanList at the raw adapter position.
        holder.btn_item_courselist_st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectTrainingAreaActivity.class);
                intent.putExtra("courseId", coursesBeanList.get(position).getCourseId());
                context.startActivity(intent);
            }
        });

        holder.btn_item_courselist_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HistoryRecordActivity.class);
                intent.putExtra("courseId", coursesBeanList.get(position).getCourseId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero, so the total can be read before setData has run.
        return (coursesBeanList == null ? 0 : coursesBeanList.size())
                + (visitLessonsBeanList == null ? 0 : visitLessonsBeanList.size());
    }

    class CouserListHolder extends RecyclerView.ViewHolder {
        TextView tv_item_courselist_coursename, tv_item_courselist_coursedate,
                tv_item_courselist_coursenum, tv_item_courselist_t;
        Button btn_item_courselist_st, btn_item_courselist_his, btn_item_courselist_look;
        AutoLinearLayout all_item, all_i_c;
        ImageView iv_t_c_e;

        public CouserListHolder(View itemView) {
            super(itemView);
            // Rescales the inflated item's sizes with the autolayout library before its child
            // views are looked up.
            AutoUtils.autoSize(itemView);
            tv_item_courselist_coursename = itemView.findViewById(R.id.tv_item_courselist_coursename);
            tv_item_courselist_coursedate = itemView.findViewById(R.id.tv_item_courselist_coursedate);
            tv_item_courselist_coursenum = itemView.findViewById(R.id.tv_item_courselist_coursenum);
            tv_item_courselist_t = itemView.findViewById(R.id.tv_item_courselist_t);
            all_item = itemView.findViewById(R.id.all_item);
            all_i_c = itemView.findViewById(R.id.all_i_c);
            btn_item_courselist_his = itemView.findViewById(R.id.btn_item_courselist_his);
            btn_item_courselist_st = itemView.findViewById(R.id.btn_item_courselist_st);
            btn_item_courselist_look = itemView.findViewById(R.id.btn_item_courselist_look);
            iv_t_c_e = itemView.findViewById(R.id.iv_t_c_e);
        }
    }

    /**
     * Keeps references to the caller's lists rather than copies, then redraws every row.
     */
    public void setData(List<CoursesBean> coursesBeanList, List<VisitLessonsBean> visitLessonsBeanList) {
        this.coursesBeanList = coursesBeanList;
        this.visitLessonsBeanList = visitLessonsBeanList;
        notifyDataSetChanged();
    }
}
