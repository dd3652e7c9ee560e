/*
 * Lists the lesson marks of one HUsersBean, one row per mark, with a title and the mark text.
 * setData swaps the bean and refreshes the rows.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.HUsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.LessonMarksBean;

import com.zhy.autolayout.utils.AutoUtils;

public class HistoryDetMarkAdapter extends RecyclerView.Adapter<HistoryDetMarkAdapter.HistoryDetMarkHolder> {
    private Context mContext;
    private HUsersBean hUsersBean;

    public HistoryDetMarkAdapter(Context context) {
        mContext = context;
    }

    public void setData(HUsersBean hUsersBean) {
        this.hUsersBean = hUsersBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryDetMarkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryDetMarkHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryDetMarkHolder holder, int position) {
        // Position indexes straight into the bean's mark list.
        LessonMarksBean lessonMarksBean = hUsersBean.getLessonMarksBeans().get(position);
        // The title is the member's name in "个人(...)" followed by the part of markTime after its
        // first space. markTime needs a space, or index 1 does not exist.
        holder.tv_i_mark_title.setText("个人(" + hUsersBean.getName() + ")" + "    " + lessonMarksBean.getMarkTime().split(" ")[1]);
        holder.tv_i_mark_content.setText(lessonMarksBean.getMark());
    }

    @Override
    public int getItemCount() {
        // A null mark list counts as zero rows, but the bean itself must be set through setData
        // before the count is read.
        return hUsersBean.getLessonMarksBeans() == null ? 0 : hUsersBean.getLessonMarksBeans().size();
    }

    class HistoryDetMarkHolder extends RecyclerView.ViewHolder {
        TextView tv_i_mark_title, tv_i_mark_content;

        public HistoryDetMarkHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv_i_mark_title = itemView.findViewById(R.id.tv_i_mark_title);
            tv_i_mark_content = itemView.findViewById(R.id.tv_i_mark_content);
        }
    }
}
