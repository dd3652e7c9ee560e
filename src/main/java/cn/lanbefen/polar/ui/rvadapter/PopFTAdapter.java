/*
 * Lists student names in a RecyclerView, one row per UsersBean given to setData, and reports taps
 * through a listener that the host sets.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.UsersBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The present students in the team tab's pick popup. A tap hands the student to the listener.
 */
public class PopFTAdapter extends RecyclerView.Adapter<PopFTAdapter.PopFTHolder> {
    private Context context;
    private List<UsersBean> data;

    public PopFTAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PopFTHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopFTHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_f_t, parent, false));
    }

    @Override
    public void onBindViewHolder(final PopFTHolder holder, int position) {
        final UsersBean usersBean = data.get(position);
        holder.tv_i_p_f_t_n.setText(usersBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because the bound position can be stale after
                // the list changes; the listener must be set before any row is tapped.
                onItemClickListener.onItemClick(usersBean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Empty until setData is called.
        return data == null ? 0 : data.size();
    }

    public void setData(List<UsersBean> data) {
        this.data = data;
        // Redraws every row; the adapter keeps the list it is given rather than a copy.
        notifyDataSetChanged();
    }

    class PopFTHolder extends RecyclerView.ViewHolder {
        TextView tv_i_p_f_t_n;

        public PopFTHolder(View view) {
            super(view);
            // AutoLayout scales the inflated row's sizes to the screen.
            AutoUtils.autoSize(view);
            tv_i_p_f_t_n = (TextView) view.findViewById(R.id.tv_i_p_f_t_n);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UsersBean usersBean, int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
