/*
 * Lists users with their name and device number, each with one button that reads delete or add
 * depending on the flag given at construction. setData swaps in the list and refreshes every row.
 * A button tap hands that row's user to the registered listener, and the listener decides what
 * deleting or adding means.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.UsersBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public  class PopMainAddSAdapter extends RecyclerView.Adapter<PopMainAddSAdapter.PopMainAddSHolder>{
    private Context context;
    private List<UsersBean> data;
    /**
     * Fixed for the adapter's lifetime; it only changes the button label, not what the click does.
     */
    private boolean isDelete;//item中的按钮是否是删除的状态


    public PopMainAddSAdapter(Context mContext,boolean isDelete) {
        this.context = mContext;
        this.isDelete=isDelete;
    }

    @Override
    public PopMainAddSHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopMainAddSHolder(LayoutInflater.from(context).inflate(R.layout.item_p_m_a_s, parent, false));
    }

    @Override
    public void onBindViewHolder(final PopMainAddSHolder holder, int position) {
        final UsersBean usersBean=data.get(position);

        holder.tv_item_p_m_a_s_n.setText(usersBean.getName());
        // String concatenation turns the device number into text, so setText takes a CharSequence
        // rather than treating a number as a resource id.
        holder.tv_item_p_m_a_s_no.setText(""+usersBean.getDeviceNo());
        if (isDelete){
            holder.btn_item_p_m_a_s.setText("删除");
        }else {
            holder.btn_item_p_m_a_s.setText("添加");
        }

        holder.btn_item_p_m_a_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the user is passed, not the position, and the listener is called without a
                // null check, so it must be set before any button is tapped.
                onItemClickListener.onItemClick(usersBean);
            }
        });

    }

    /**
     * 返回Item的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Returns zero until setData has supplied a list.
        return data==null?0:data.size();
    }

    /**
     * 设置数据源
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class PopMainAddSHolder extends RecyclerView.ViewHolder{
        TextView tv_item_p_m_a_s_n;
        TextView tv_item_p_m_a_s_no;
        Button btn_item_p_m_a_s;
        public PopMainAddSHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_item_p_m_a_s_n=(TextView)view.findViewById(R.id.tv_item_p_m_a_s_n);
            tv_item_p_m_a_s_no=(TextView)view.findViewById(R.id.tv_item_p_m_a_s_no);
            btn_item_p_m_a_s=(Button)view.findViewById(R.id.btn_item_p_m_a_s);
        }
    }

    public  interface OnItemClickListener{
        void onItemClick(UsersBean usersBean);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener= onItemClickListener;
    }
}
