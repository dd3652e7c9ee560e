/*
 * Shows stored logins as RecyclerView rows with display name and username. Two host listeners
 * receive taps: one gets the row's LoginResult and position, the other only the tapped view and
 * position, so the host works by index in the list it passed to setData.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.result.LoginResult;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The saved accounts on the login screen. It keeps the list it is given, so the host can remove
 * from it and notify. A tap on a row chooses that account; its delete control asks the host.
 */
public class UserNameAdapter extends RecyclerView.Adapter<UserNameAdapter.UserNameHolder> {
    private Context context;
    private List<LoginResult> data;

    public UserNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public UserNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserNameHolder(LayoutInflater.from(context).inflate(R.layout.item_username, parent, false));
    }

    @Override
    public void onBindViewHolder(final UserNameHolder holder, int position) {
        // Each row keeps the entity it had at bind time, while the positions below are read at tap
        // time.
        final LoginResult loginResult = data.get(position);
        holder.tv_i_u_name.setText(loginResult.getName());
        holder.tv_i_u_username.setText(loginResult.getUsername());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current index; it is NO_POSITION (-1) while
                // the row is being removed.
                onItemClickListener.onItemClick(loginResult, holder.getAdapterPosition());
            }
        });
        holder.iv_i_u_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view and the index reach the host, which finds the account in its own
                // list by that index.
                onItemDeteleClickLitener.onItemDeleteClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // No rows until setData runs.
        return data == null ? 0 : data.size();
    }

    public void setData(List<LoginResult> data) {
        this.data = data;
        // Redraws all rows for the newly given list.
        notifyDataSetChanged();
    }

    class UserNameHolder extends RecyclerView.ViewHolder {
        TextView tv_i_u_name;
        TextView tv_i_u_username;
        ImageView iv_i_u_del;

        public UserNameHolder(View view) {
            super(view);
            // AutoLayout scales the inflated row to the screen before its views are looked up.
            AutoUtils.autoSize(view);
            tv_i_u_name = view.findViewById(R.id.tv_i_u_name);
            tv_i_u_username = view.findViewById(R.id.tv_i_u_username);
            iv_i_u_del = view.findViewById(R.id.iv_i_u_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LoginResult loginResult, int position);
    }

    public interface OnItemDeteleClickLitener {
        void onItemDeleteClick(View view, int position);
    }

    /**
     * Both listeners must be set before any row is tapped, because they are called with no null
     * check.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemDeteleClickLitener onItemDeteleClickLitener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickLitener(OnItemDeteleClickLitener onItemDeteleClickLitener) {
        this.onItemDeteleClickLitener = onItemDeteleClickLitener;
    }
}
