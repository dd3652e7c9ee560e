/*
 * Lists teachers with a checkbox each, where a checked box means the teacher is added as a visitor
 * to the lesson held in uploadLessonsBean. Toggling a box builds a VisitorReq from the lesson's
 * school, course, start time, target range, training time and badge time, plus that teacher's id.
 * It sends the request with action 1 for checked and 2 for unchecked. The teacher's isV flag is
 * updated only in the request's onSuc callback. When there is no network, a toast is shown and
 * both the checkbox and the flag are set back to the state before the tap.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.Utils;
import cn.lanbefen.polar.net.APIModel;
import cn.lanbefen.polar.net.BaseCallback;
import cn.lanbefen.polar.net.bean.greendaobean.AllTeachersBean;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.net.bean.req.VisitorReq;
import cn.lanbefen.polar.net.bean.result.BaseResult;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import retrofit2.Response;

public class PopMainAddTAdapter extends RecyclerView.Adapter<PopMainAddTAdapter.PopMainAddTHolder> {
    private Context context;
    private List<AllTeachersBean> data;
    /**
     * Lesson whose fields are copied into every visitor request; it must be non-null before any
     * checkbox is toggled.
     */
    private UploadLessonsBean uploadLessonsBean;

    public PopMainAddTAdapter(Context mContext, UploadLessonsBean uploadLessonsBean) {
        this.context = mContext;
        this.uploadLessonsBean = uploadLessonsBean;
    }

    @Override
    public PopMainAddTHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PopMainAddTHolder(LayoutInflater.from(context).inflate(R.layout.item_p_m_a_t, parent, false));
    }

    @Override
    public void onBindViewHolder(final PopMainAddTHolder holder, final int position) {
        holder.tv_item_p_m_a_t_n.setText(data.get(position).getName());
        // 复用的holder上旧的监听不应因设置选中状态而触发
        holder.accb_item_p_m_a_t.setOnCheckedChangeListener(null);
        // The box starts from the stored isV flag, so a recycled row shows this teacher's state
        // and not the previous one's.
        holder.accb_item_p_m_a_t.setChecked(data.get(position).isV());
        holder.accb_item_p_m_a_t.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                VisitorReq req = new VisitorReq();
                req.schoolId = uploadLessonsBean.getSchoolId();
                req.courseId = uploadLessonsBean.getCourseId();
                // Only this row's teacher id is sent, converted to text by concatenation.
                req.teacherIds = data.get(position).getTeacherId() + "";
                req.startTime = uploadLessonsBean.getStartTime();
                req.targetRange = uploadLessonsBean.getTargetRange();
                req.trainingTime = uploadLessonsBean.getTrainingTime();
                req.badgeTime = uploadLessonsBean.getBadgeTime();
                // Action 1 asks to add the visitor and action 2 asks to remove it, following the
                // new checkbox state.
                if (isChecked) {
                    req.actionType = 1;
                } else {
                    req.actionType = 2;
                }
                if (Utils.isNetworkConnected(context)) {
                    APIModel.getInstance().setVisitor(req, new BaseCallback<BaseResult>() {
                        @Override
                        public void onSuc(Response<BaseResult> response) {
                            // position is the one captured at bind time, so the flag is written to
                            // the row that was toggled, provided the list has not been reordered
                            // in the meantime.
                            if (isChecked) {
                                data.get(position).setV(true);
                            } else {
                                data.get(position).setV(false);
                            }

                        }
                    });
                } else {
                    // The toast text asks the user to check the network connection.
                    Toast.makeText(context, "请检查网络连接",
                            Toast.LENGTH_SHORT).show();
                    if (isChecked) {
                        // CompoundButton does not notify listeners again while it is already
                        // dispatching a change, so this revert sends no second request.
                        holder.accb_item_p_m_a_t.setChecked(false);
                        data.get(position).setV(false);
                    } else {
                        holder.accb_item_p_m_a_t.setChecked(true);
                        data.get(position).setV(true);
                    }
                }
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
        return data == null ? 0 : data.size();
    }

    /**
     * 设置数据源
     */
    public void setData(List data) {
        // Replaces the list and rebinds every row, which also reloads each checkbox from isV.
        this.data = data;
        notifyDataSetChanged();
    }

    class PopMainAddTHolder extends RecyclerView.ViewHolder {
        TextView tv_item_p_m_a_t_n;
        AppCompatCheckBox accb_item_p_m_a_t;

        public PopMainAddTHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            tv_item_p_m_a_t_n = (TextView) view.findViewById(R.id.tv_item_p_m_a_t_n);
            accb_item_p_m_a_t = (AppCompatCheckBox) view.findViewById(R.id.accb_item_p_m_a_t);
        }
    }
}
