/*
 * Lists sensors as tappable rows that each show a device number; the student adapter uses it as a
 * popup picker. setData keeps the caller's list itself, so the caller and this adapter see the
 * same entries, and later edits to them show after a refresh. A row click reports that row's
 * bind-time position to the one listener registered through setOnItemClickListener, which must be
 * set before any row is tapped.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SensersAdapter extends RecyclerView.Adapter<SensersAdapter.SensersHolder> {

    private Context context;
    private List<DevicesBean> data;

    public SensersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SensersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SensersHolder(LayoutInflater.from(context).inflate(R.layout.item_senser, parent, false));
    }

    @Override
    public void onBindViewHolder(SensersHolder holder, final int position) {
        // Appending an empty string turns the numeric device number into text, so a number of 0
        // shows as "0" here.
        holder.tv_item_senser_n.setText(data.get(position).getDeviceNo() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, and it goes to the
                // listener unchanged.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size());

    }

    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();

    }

    class SensersHolder extends RecyclerView.ViewHolder{
        TextView tv_item_senser_n;
        public SensersHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_item_senser_n = itemView.findViewById(R.id.tv_item_senser_n);

        }
    }



    /******************************item的点击事件***********************/
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * item点击事件
         *
         */
        void onItemClick(int position);
    }


}
