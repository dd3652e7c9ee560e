/*
 * Lists the time ranges of uploaded and stored lessons in one RecyclerView, upload lessons first,
 * then lessons. A row at position p below the upload count shows upload p, and any later row shows
 * lesson p minus the upload count, so with 3 uploads position 5 is lesson 2. Each row's text is
 * built from the bean's start and end times, and a click hands the same bean to the matching
 * OnItemClickListener overload. setData only stores the lists, so the caller refreshes the adapter
 * afterwards. The listener must be set before rows are clicked.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.LessonsBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HistoryTimeAdapter extends RecyclerView.Adapter<HistoryTimeAdapter.HistoryTimeHolder> {
    private List<UploadLessonsBean> mUpLoadList;
    private List<LessonsBean> mLessonList;
    private Context context;

    public HistoryTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists must be non-null once rows bind: getItemCount treats null as empty, but
     * onBindViewHolder and the click handler call size() on each.
     */
    public void setData(List<UploadLessonsBean> mUpLoadList, List<LessonsBean> mLessonList) {
        this.mUpLoadList = mUpLoadList;
        this.mLessonList = mLessonList;
    }

    @Override
    public HistoryTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_history_time_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryTimeHolder holder, final int position) {
        // Three cases, chosen by which lists are non-empty; when both are empty no row exists,
        // since getItemCount returns 0.
        if (mUpLoadList.size() > 0 && mLessonList.size() > 0) {
            if (position < mUpLoadList.size()) {
                if (!TextUtils.isEmpty(mUpLoadList.get(position).getEndTime())) {
                    // Start time loses its last 3 characters and end time keeps only its part
                    // after the space, minus 3 characters. So "yyyy-MM-dd HH:mm:ss" becomes
                    // "yyyy/MM/dd HH:mm—HH:mm". Upload rows with an empty end time are left
                    // blank, also when the row showed another lesson before.
                    holder.tv_i_hr_t.setText(mUpLoadList.get(position).getStartTime().substring(0, mUpLoadList.get(position).getStartTime().length() - 3).replace("-","/") + "—" + mUpLoadList.get(position).getEndTime().split(" ")[1].substring(0, mUpLoadList.get(position).getEndTime().split(" ")[1].length() - 3).replace("-","/"));
                } else {
                    holder.tv_i_hr_t.setText("");
                }
            } else {
                // Lesson rows use the same trimming as upload rows but join start and end with "-"
                // instead of "—", and they have no empty end time branch.
                holder.tv_i_hr_t.setText(mLessonList.get(position - mUpLoadList.size()).getStartTime().substring(0, mLessonList.get(position - mUpLoadList.size()).getStartTime().length() - 3).replace("-","/") + "-" +mLessonList.get(position - mUpLoadList.size()).getEndTime().split(" ")[1].substring(0, mLessonList.get(position-mUpLoadList.size()).getEndTime().split(" ")[1].length() - 3).replace("-","/"));
            }
        } else if (mUpLoadList.size() > 0 && mLessonList.size() == 0) {
            if (!TextUtils.isEmpty(mUpLoadList.get(position).getEndTime())) {
                holder.tv_i_hr_t.setText(mUpLoadList.get(position).getStartTime().substring(0, mUpLoadList.get(position).getStartTime().length() - 3).replace("-","/") + "—" + mUpLoadList.get(position).getEndTime().split(" ")[1].substring(0, mUpLoadList.get(position).getEndTime().split(" ")[1].length() - 3).replace("-","/"));
            } else {
                holder.tv_i_hr_t.setText("");
            }
        } else if (mUpLoadList.size() == 0 && mLessonList.size() > 0) {
            holder.tv_i_hr_t.setText(mLessonList.get(position - mUpLoadList.size()).getStartTime().substring(0, mLessonList.get(position - mUpLoadList.size()).getStartTime().length() - 3).replace("-", "/") + "-" + mLessonList.get(position - mUpLoadList.size()).getEndTime().split(" ")[1].substring(0, mLessonList.get(position - mUpLoadList.size()).getEndTime().split(" ")[1].length() - 3).replace("-", "/"));
        }
        // The listener keeps the position given to this bind and repeats the same mapping, so an
        // upload row calls the UploadLessonsBean overload and a lesson row calls the LessonsBean
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUpLoadList.size() > 0 && mLessonList.size() > 0) {
                    if (position < mUpLoadList.size()) {
                        onItemClickListener.onItemClick(mUpLoadList.get(position));
                    } else {
                        onItemClickListener.onItemClick(mLessonList.get(position - mUpLoadList.size()));
                    }
                } else if (mUpLoadList.size() > 0 && mLessonList.size() == 0) {
                    onItemClickListener.onItemClick(mUpLoadList.get(position));
                } else if (mUpLoadList.size() == 0 && mLessonList.size() > 0) {
                    onItemClickListener.onItemClick(mLessonList.get(position - mUpLoadList.size()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Either list may be null here, and a null list counts as 0 rows.
        return (mUpLoadList == null ? 0 : mUpLoadList.size()) + (mLessonList == null ? 0 : mLessonList.size());
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow row order rather than the beans shown.
        return position;
    }


    /**
     * Holds the single text view of a row, looked up after AutoUtils.auto has run on the row.
     */
    class HistoryTimeHolder extends RecyclerView.ViewHolder {
        TextView tv_i_hr_t;

        public HistoryTimeHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv_i_hr_t = itemView.findViewById(R.id.tv_i_hr_t);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Two overloads, one per bean type; each call picks one by the static type of the bean passed.
     */
    public interface OnItemClickListener {
        void onItemClick(UploadLessonsBean uploadLessonsBean);

        void onItemClick(LessonsBean lessonsBean);
    }
}
