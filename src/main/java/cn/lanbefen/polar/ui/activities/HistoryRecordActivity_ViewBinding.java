/*
 * Binds forty view fields of HistoryRecordActivity to their layout ids and clears them in unbind.
 * The fields cover an empty-state layout, buttons, many text views, five progress-bar and label
 * pairs, two recycler views, an UltraViewPager, a frame layout and a data layout. Construction
 * stops at the first id that is missing or whose view is not of the requested type. unbind works
 * once.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
  private HistoryRecordActivity target;

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
    // Lookups start at the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
    // target is stored before any lookup; if one lookup throws, the constructor fails and no
    // binding object reaches the caller.
    this.target = target;

    // arl_a_h_r_no is cast to AutoRelativeLayout, and the third argument only names the field in
    // the error text.
    target.arlAHRNo = Utils.findRequiredViewAsType(source, R.id.arl_a_h_r_no, "field 'arlAHRNo'", AutoRelativeLayout.class);
    target.btnAHrB = Utils.findRequiredViewAsType(source, R.id.btn_a_hr_b, "field 'btnAHrB'", Button.class);
    target.tvAHrT = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_t, "field 'tvAHrT'", TextView.class);
    target.tvAHrN = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_n, "field 'tvAHrN'", TextView.class);
    target.ivAHrS = Utils.findRequiredViewAsType(source, R.id.iv_a_hr_s, "field 'ivAHrS'", ImageView.class);
    target.tvAHrB = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_b, "field 'tvAHrB'", TextView.class);
    target.tvAHrBb = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_bb, "field 'tvAHrBb'", TextView.class);
    target.tvAHrXlzb = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_xlzb, "field 'tvAHrXlzb'", TextView.class);
    target.tvAHrTime = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_time, "field 'tvAHrTime'", TextView.class);
    target.tvAHrK = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_k, "field 'tvAHrK'", TextView.class);
    target.tvAHrXlzs = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_xlzs, "field 'tvAHrXlzs'", TextView.class);
    // The five pb_f_h_t progress bars are each paired with the tv_f_h_t text view of the same
    // number, bound alternately for 1 to 5.
    target.pbFHT1 = Utils.findRequiredViewAsType(source, R.id.pb_f_h_t_1, "field 'pbFHT1'", ProgressBar.class);
    target.tvFHT1 = Utils.findRequiredViewAsType(source, R.id.tv_f_h_t_1, "field 'tvFHT1'", TextView.class);
    target.pbFHT2 = Utils.findRequiredViewAsType(source, R.id.pb_f_h_t_2, "field 'pbFHT2'", ProgressBar.class);
    target.tvFHT2 = Utils.findRequiredViewAsType(source, R.id.tv_f_h_t_2, "field 'tvFHT2'", TextView.class);
    target.pbFHT3 = Utils.findRequiredViewAsType(source, R.id.pb_f_h_t_3, "field 'pbFHT3'", ProgressBar.class);
    target.tvFHT3 = Utils.findRequiredViewAsType(source, R.id.tv_f_h_t_3, "field 'tvFHT3'", TextView.class);
    target.pbFHT4 = Utils.findRequiredViewAsType(source, R.id.pb_f_h_t_4, "field 'pbFHT4'", ProgressBar.class);
    target.tvFHT4 = Utils.findRequiredViewAsType(source, R.id.tv_f_h_t_4, "field 'tvFHT4'", TextView.class);
    target.pbFHT5 = Utils.findRequiredViewAsType(source, R.id.pb_f_h_t_5, "field 'pbFHT5'", ProgressBar.class);
    target.tvFHT5 = Utils.findRequiredViewAsType(source, R.id.tv_f_h_t_5, "field 'tvFHT5'", TextView.class);
    target.tvAHrTv1 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_tv1, "field 'tvAHrTv1'", TextView.class);
    target.tvAHrTv2 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_tv2, "field 'tvAHrTv2'", TextView.class);
    target.tvAHrTv3 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_tv3, "field 'tvAHrTv3'", TextView.class);
    target.tvAHrTv4 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_tv4, "field 'tvAHrTv4'", TextView.class);
    target.tvAHrTv5 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_tv5, "field 'tvAHrTv5'", TextView.class);
    // The h labels are bound in the order 1, 4, 2, 5, 3, 6, and unbind keeps that order; each
    // assignment stands alone, so the order has no effect.
    target.tvAHrH1 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_h1, "field 'tvAHrH1'", TextView.class);
    target.tvAHrH4 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_h4, "field 'tvAHrH4'", TextView.class);
    target.tvAHrH2 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_h2, "field 'tvAHrH2'", TextView.class);
    target.tvAHrH5 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_h5, "field 'tvAHrH5'", TextView.class);
    target.tvAHrH3 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_h3, "field 'tvAHrH3'", TextView.class);
    target.tvAHrH6 = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_h6, "field 'tvAHrH6'", TextView.class);
    target.rvAHrM = Utils.findRequiredViewAsType(source, R.id.rv_a_hr_m, "field 'rvAHrM'", RecyclerView.class);
    target.btnAHr = Utils.findRequiredViewAsType(source, R.id.btn_a_hr, "field 'btnAHr'", Button.class);
    target.rvAHrS = Utils.findRequiredViewAsType(source, R.id.rv_a_hr_s, "field 'rvAHrS'", RecyclerView.class);
    target.tvAHrMin = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_min, "field 'tvAHrMin'", TextView.class);
    target.tvAHrBxl = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_bxl, "field 'tvAHrBxl'", TextView.class);
    // The cast needs the UltraViewPager class from its library on the classpath, and the layout
    // view must be of that type.
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    target.aflD = Utils.findRequiredViewAsType(source, R.id.afl_d, "field 'aflD'", AutoFrameLayout.class);
    // This is the last lookup, so a failure anywhere above leaves this and the later fields unset.
    target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.data_linearLayout, "field 'dataLinearLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordActivity target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clears below after the binding drops its
    // own reference.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity keeps
    // no view references after unbind. A field added to one list must be added to the other.
    target.arlAHRNo = null;
    target.btnAHrB = null;
    target.tvAHrT = null;
    target.tvAHrN = null;
    target.ivAHrS = null;
    target.tvAHrB = null;
    target.tvAHrBb = null;
    target.tvAHrXlzb = null;
    target.tvAHrTime = null;
    target.tvAHrK = null;
    target.tvAHrXlzs = null;
    // The progress bars and their labels are cleared in pairs, in the same order as the lookups.
    target.pbFHT1 = null;
    target.tvFHT1 = null;
    target.pbFHT2 = null;
    target.tvFHT2 = null;
    target.pbFHT3 = null;
    target.tvFHT3 = null;
    target.pbFHT4 = null;
    target.tvFHT4 = null;
    target.pbFHT5 = null;
    target.tvFHT5 = null;
    target.tvAHrTv1 = null;
    target.tvAHrTv2 = null;
    target.tvAHrTv3 = null;
    target.tvAHrTv4 = null;
    target.tvAHrTv5 = null;
    target.tvAHrH1 = null;
    target.tvAHrH4 = null;
    target.tvAHrH2 = null;
    target.tvAHrH5 = null;
    target.tvAHrH3 = null;
    target.tvAHrH6 = null;
    target.rvAHrM = null;
    target.btnAHr = null;
    target.rvAHrS = null;
    target.tvAHrMin = null;
    target.tvAHrBxl = null;
    target.ultraViewpager = null;
    target.aflD = null;
    target.dataLinearLayout = null;
  }
}
