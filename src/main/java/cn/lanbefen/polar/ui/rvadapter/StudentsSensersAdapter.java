/*
 * Binds one row per student with the student's sensor number and id, heart-rate readings and a
 * status icon, and lets the user reassign a sensor from a popup list. Two lists must be supplied
 * before rows bind: students through setData and free sensors through setSensorData, and both are
 * kept by reference. The row's edit control opens a SensersAdapter over that same sensor list.
 * Picking an entry swaps the sensor fields between the student and the entry, then reports the
 * student to the OnItemClickListener, and UserEvent posts mark when the popup opens and closes.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.net.bean.greendaobean.DevicesBean;
import cn.lanbefen.polar.net.evenbus.UserEvent;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudentsSensersAdapter extends RecyclerView.Adapter<StudentsSensersAdapter.StudentsSensersHolder> {

    private Context context;
    private List<UsersBean> mStudentData;
    private List<DevicesBean> mSensorData;
    private boolean up = false;
    private boolean queXiFlag = false;
    /**
     * Offset added to each row's position to give the number in its first column; it is set
     * through setPosition and is 0 until then.
     */
    private int index;

    public StudentsSensersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StudentsSensersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentsSensersHolder(LayoutInflater.from(context).inflate(R.layout.item_student_senser, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final StudentsSensersHolder holder, final int position) {
        Log.e("adapter",mStudentData.hashCode()+"");
        final UsersBean studentsBean = mStudentData.get(position);

        // With index 10, the row at position 2 shows 12.
        holder.tv_i_s_s_n.setText((index + position) + "");
        holder.studentName.setText(studentsBean.getName());
        // A device number of 0 means the student has no sensor number, so only a dash is shown.
        if (studentsBean.getDeviceNo() == 0) {
            holder.tv_chuanGanQiBianHao.setText("—");
        } else {
            holder.tv_chuanGanQiBianHao.setText(studentsBean.getDeviceNo() + "");
        }
        // Any current heart rate above 0 counts as a live sensor and shows the check icon; 0 or
        // below shows the off icon.
        if (studentsBean.getSportData().getCurrHr() > 0) {
            holder.tv_chuanGanQiZhuangTai.setImageResource(R.drawable.duigou);
        } else {
            holder.tv_chuanGanQiZhuangTai.setImageResource(R.drawable.cgq_zt_false);
        }
        if (studentsBean.isFlag()) {
            holder.tv_item_queXi.setImageResource(R.drawable.btn_on1);
        } else {
            holder.tv_item_queXi.setImageResource(R.drawable.btn_off);
        }
        holder.tv_dangQianXinLv.setText(studentsBean.getSportData().getCurrHr() + "");
        holder.tv_item_anJingXinLv.setText(studentsBean.getSportData().getQuietHeartRate() + "");
        holder.tv_huoQuDangQianXinLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, so the rate copied comes from
                // whichever student is in this row then; it is shown as the quiet rate and stored
                // on the bean captured at bind.
                holder.tv_item_anJingXinLv.setText(mStudentData.get(holder.getLayoutPosition()).getSportData().getCurrHr() + "");
                studentsBean.getSportData().setQuietHeartRate(mStudentData.get(holder.getLayoutPosition()).getSportData().getCurrHr());
            }
        });
        holder.tv_item_queXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the student's flag itself; the registered child
                // listener gets the row view and its current layout position and decides what
                // happens.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemChildClickLitener.onItemClick(holder.itemView, layoutPosition);

            }
        });
        if (TextUtils.isEmpty(studentsBean.getDeviceId())) {
            holder.tv_item_s_s_id.setText("—");
        } else {
            holder.tv_item_s_s_id.setText(studentsBean.getDeviceId() + "");
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        // Sensors already assigned to a student are dropped from the selectable list; a student
        // without one (no device id) drops nothing
        for (int i = 0; i < mStudentData.size(); i++) {

            String did = mStudentData.get(i).getDeviceId();
            for (int j = 0; j < mSensorData.size(); j++) {
                if (did != null && did.equals(mSensorData.get(j).getDeviceId())) {
                    mSensorData.remove(j);
                }
            }

        }
        holder.arl_bianJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers get false when the picker opens, and the dismiss listener below
                // sends true when it closes.
                EventBus.getDefault().post(new UserEvent(false));
                View view = LayoutInflater.from(context).inflate(R.layout.pop_select_senser, null);
                // Measuring with 0, 0 (unspecified) sizes the layout to its content, and the popup
                // takes that width and height; the final true makes it focusable.
                view.measure(0, 0);
                final PopupWindow popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view
                        .getMeasuredHeight(), true);
                RecyclerView rv = view.findViewById(R.id.rv_pop_s_s);
                rv.setLayoutManager(new LinearLayoutManager(context));
                final SensersAdapter adapter = new SensersAdapter(context);
                // The picker gets the same list object as this adapter, so the swap below is seen
                // both by the picker and by later binds of any row.
                adapter.setData(mSensorData);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new SensersAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(int index) {
                        if (mSensorData.get(index).getDeviceNo() == 0) {
                            holder.tv_chuanGanQiBianHao.setText("—");
                        } else {
                            holder.tv_chuanGanQiBianHao.setText(mSensorData.get(index).getDeviceNo() + "");
                        }
                        if (TextUtils.isEmpty(mSensorData.get(index).getDeviceId())) {
                            holder.tv_item_s_s_id.setText("—");
                        } else {
                            holder.tv_item_s_s_id.setText(mSensorData.get(index).getDeviceId() + "");
                        }
                        // The row's views are set directly rather than rebound: the new sensor is
                        // marked not live and its current rate shows as a dash.
                        holder.tv_chuanGanQiZhuangTai.setImageResource(R.drawable.cgq_zt_false);
                        holder.tv_dangQianXinLv.setText("-");
                        // Swap the sensor between the student and the selectable list
                        DevicesBean pickedSensor = mSensorData.get(index);
                        // Example: a student holding id "a" with number 3 who picks the entry
                        // "b"/5 ends up with "b"/5 and a current rate of 0, while that list entry
                        // becomes "a"/3, so the old sensor takes the picked one's place in the
                        // list. A student with no sensor leaves the entry with a null id and
                        // number 0.
                        String oldDeviceId = studentsBean.getDeviceId();
                        long oldDeviceNo = studentsBean.getDeviceNo();
                        studentsBean.setDeviceId(pickedSensor.getDeviceId());
                        studentsBean.setDeviceNo(pickedSensor.getDeviceNo());
                        studentsBean.getSportData().setCurrHr(0);
                        pickedSensor.setDeviceId(oldDeviceId);
                        pickedSensor.setDeviceNo(oldDeviceNo);
                        // The listener gets the student after the swap, with the new device fields
                        // already set.
                        onItemClickListener.onItemClick(studentsBean);
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                });
                // A background drawable together with outside touchability lets a tap outside the
                // popup close it, and that close also fires the dismiss listener.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new UserEvent(true));
                    }
                });
                popupWindow.showAsDropDown(holder.arl_bianJi);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 while no students are set, so binding never reads a null student list.
        return (mStudentData == null ? 0 : mStudentData.size());
    }

    /**
     * Stores the given list itself and refreshes all rows; the raw List must hold UsersBean
     * objects, because binding reads them as such.
     */
    public void setData(List mStudentData) {
        this.mStudentData = mStudentData;
        notifyDataSetChanged();
    }

    /**
     * Stores the sensor list itself, which binding and the picker both change in place.
     */
    public void setSensorData(List mSensorData) {
        this.mSensorData = mSensorData;
        notifyDataSetChanged();
    }

    /**
     * Only stores the offset; rows show the new numbering on their next bind, because no refresh
     * is requested here.
     */
    public void setPosition(int index) {
        this.index = index;
    }

    class StudentsSensersHolder extends RecyclerView.ViewHolder {
        TextView tv_i_s_s_n,  studentName;
        TextView tv_chuanGanQiBianHao, tv_item_s_s_id;
        ImageView tv_chuanGanQiZhuangTai;
        TextView tv_dangQianXinLv;
        ImageView tv_item_queXi;
        TextView tv_item_anJingXinLv;
        Button tv_huoQuDangQianXinLv;
        TextView arl_bianJi;

        public StudentsSensersHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_i_s_s_n = itemView.findViewById(R.id.tv_i_s_s_n);
            studentName = itemView.findViewById(R.id.tv_item_s_s_name);
            tv_chuanGanQiBianHao = itemView.findViewById(R.id.tv_chuanGanQiBianHao);
            arl_bianJi = itemView.findViewById(R.id.arl_bianJi);
            tv_item_s_s_id = itemView.findViewById(R.id.tv_chuanGanQiId);
            tv_chuanGanQiZhuangTai = itemView.findViewById(R.id.tv_chuanGanQiZhuangTai);
            tv_dangQianXinLv = itemView.findViewById(R.id.tv_dangQianXinLv);
            tv_item_queXi = itemView.findViewById(R.id.tv_item_queXi);
            tv_item_anJingXinLv = itemView.findViewById(R.id.tv_item_anJingXinLv);
            tv_huoQuDangQianXinLv = itemView.findViewById(R.id.tv_huoQuDangQianXinLv);
        }
    }


    private OnItemChildClickLitener mOnItemChildClickLitener;

    public void setOnItemChildClickLitener(OnItemChildClickLitener onItemChildClickLitener) {
        mOnItemChildClickLitener = onItemChildClickLitener;
    }

    /**
     * Receives taps on the flag icon with the row view and its layout position.
     */
    public interface OnItemChildClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemChild1ClickLitener mOnItemChild1ClickLitener;

    public void setOnItemChild1ClickLitener(OnItemChild1ClickLitener onItemChild1ClickLitener) {
        mOnItemChild1ClickLitener = onItemChild1ClickLitener;
    }

    public interface OnItemChild1ClickLitener {
        void onItemClick(View view, int position);
    }

    /******************************item的点击事件***********************/
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the student whose sensor was just swapped in the picker.
     */
    public interface OnItemClickListener {
        /**
         * item点击事件
         *
         * @param usersBean
         */
        void onItemClick(UsersBean usersBean);
    }
}
