/*
 * Wires the fields of a TeamComparedFragment to views inside an inflated layout and later clears
 * them again. The constructor looks up each view by resource id in source, casts it to the field's
 * declared type and writes it straight into the fragment's fields, which must therefore be
 * reachable from this package. unbind() reverses that by nulling the same set of fields, so the
 * fragment no longer holds the views. The constructor must run once with the inflated root before
 * the fragment reads any of these fields, and unbind() may run only once per binding.
 */
package cn.lanbefen.polar.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.github.mikephil.charting.charts.LineChart;

public class TeamComparedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind(). A null value marks this binding as
   * already released.
   */
  private TeamComparedFragment target;

  /**
   * Each lookup goes through findRequiredViewAsType, which throws IllegalStateException when an id
   * is absent from source or the view is not of the requested class. The quoted field string only
   * names the field in that error message. Every id below must exist in the layout passed as
   * source, and a failure partway leaves the earlier fields already assigned.
   */
  @UiThread
  public TeamComparedFragment_ViewBinding(TeamComparedFragment target, View source) {
    this.target = target;

    target.tvFTN = Utils.findRequiredViewAsType(source, R.id.tv_f_t_n, "field 'tvFTN'", TextView.class);
    // Several fields take ids whose stems differ from their names. tvAFTB through tvAFTXlzs read
    // tv_a_hr_* ids, and tvFTSN through tvFTSXlzs further down read tv_i_h_s_* ids, so searching
    // the layout by field name will not find these ids.
    target.tvAFTB = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_b, "field 'tvAFTB'", TextView.class);
    target.tvAFTBb = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_bb, "field 'tvAFTBb'", TextView.class);
    target.tvAFTXlzb = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_xlzb, "field 'tvAFTXlzb'", TextView.class);
    target.tvAFTTime = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_time, "field 'tvAFTTime'", TextView.class);
    target.tvAFTK = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_k, "field 'tvAFTK'", TextView.class);
    target.tvAFTXlzs = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_xlzs, "field 'tvAFTXlzs'", TextView.class);
    target.tvAFTTv1 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_tv1, "field 'tvAFTTv1'", TextView.class);
    target.tvAFTTv2 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_tv2, "field 'tvAFTTv2'", TextView.class);
    target.tvAFTTv3 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_tv3, "field 'tvAFTTv3'", TextView.class);
    target.tvAFTTv4 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_tv4, "field 'tvAFTTv4'", TextView.class);
    target.tvAFTTv5 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_tv5, "field 'tvAFTTv5'", TextView.class);
    // The H-suffixed views are looked up in the order 1, 4, 2, 5, 3, 6. The order affects nothing
    // except which missing id gets reported first.
    target.tvAFTH1 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_h1, "field 'tvAFTH1'", TextView.class);
    target.tvAFTH4 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_h4, "field 'tvAFTH4'", TextView.class);
    target.tvAFTH2 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_h2, "field 'tvAFTH2'", TextView.class);
    target.tvAFTH5 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_h5, "field 'tvAFTH5'", TextView.class);
    target.tvAFTH3 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_h3, "field 'tvAFTH3'", TextView.class);
    target.tvAFTH6 = Utils.findRequiredViewAsType(source, R.id.tv_a_f_t_h6, "field 'tvAFTH6'", TextView.class);
    target.tvFTSN = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_n, "field 'tvFTSN'", TextView.class);
    target.tvFTSB = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_b, "field 'tvFTSB'", TextView.class);
    target.tvFTSBb = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_bb, "field 'tvFTSBb'", TextView.class);
    target.tvFTSXlzb = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_xlzb, "field 'tvFTSXlzb'", TextView.class);
    target.tvFTSTime = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_time, "field 'tvFTSTime'", TextView.class);
    target.tvFTSK = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_k, "field 'tvFTSK'", TextView.class);
    target.tvFTSXlzs = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_xlzs, "field 'tvFTSXlzs'", TextView.class);
    target.tvFTS1 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_1, "field 'tvFTS1'", TextView.class);
    target.tvFTS2 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_2, "field 'tvFTS2'", TextView.class);
    target.tvFTS3 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_3, "field 'tvFTS3'", TextView.class);
    target.tvFTS4 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_4, "field 'tvFTS4'", TextView.class);
    target.tvFTS5 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_5, "field 'tvFTS5'", TextView.class);
    // These six are ImageViews, unlike the TextViews with matching numbers above, so the layout's
    // views for iv_f_t_s_h1 to h6 must be ImageView or a subclass of it.
    target.ivFTSH1 = Utils.findRequiredViewAsType(source, R.id.iv_f_t_s_h1, "field 'ivFTSH1'", ImageView.class);
    target.ivFTSH4 = Utils.findRequiredViewAsType(source, R.id.iv_f_t_s_h4, "field 'ivFTSH4'", ImageView.class);
    target.ivFTSH2 = Utils.findRequiredViewAsType(source, R.id.iv_f_t_s_h2, "field 'ivFTSH2'", ImageView.class);
    target.ivFTSH5 = Utils.findRequiredViewAsType(source, R.id.iv_f_t_s_h5, "field 'ivFTSH5'", ImageView.class);
    target.ivFTSH3 = Utils.findRequiredViewAsType(source, R.id.iv_f_t_s_h3, "field 'ivFTSH3'", ImageView.class);
    target.ivFTSH6 = Utils.findRequiredViewAsType(source, R.id.iv_f_t_s_h6, "field 'ivFTSH6'", ImageView.class);
    // lcFT is the only chart and btnFTCs the only button here. Both are cast to their concrete
    // LineChart and Button types, so the layout must declare views of those classes.
    target.lcFT = Utils.findRequiredViewAsType(source, R.id.lc_f_t, "field 'lcFT'", LineChart.class);
    target.btnFTCs = Utils.findRequiredViewAsType(source, R.id.btn_f_t_cs, "field 'btnFTCs'", Button.class);
    // Progress bars and text views alternate from here: pbFTT1..5 with tvFTT1..5, then pbFTS1..5
    // with tvFTS11..55. The tvFTS11..55 ids repeat the digit (tv_f_t_s_22 follows pb_f_t_s_2), and
    // these fields are separate from tvFTS1..5 bound above.
    target.pbFTT1 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_t_1, "field 'pbFTT1'", ProgressBar.class);
    target.tvFTT1 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_t_1, "field 'tvFTT1'", TextView.class);
    target.pbFTT2 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_t_2, "field 'pbFTT2'", ProgressBar.class);
    target.tvFTT2 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_t_2, "field 'tvFTT2'", TextView.class);
    target.pbFTT3 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_t_3, "field 'pbFTT3'", ProgressBar.class);
    target.tvFTT3 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_t_3, "field 'tvFTT3'", TextView.class);
    target.pbFTT4 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_t_4, "field 'pbFTT4'", ProgressBar.class);
    target.tvFTT4 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_t_4, "field 'tvFTT4'", TextView.class);
    target.pbFTT5 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_t_5, "field 'pbFTT5'", ProgressBar.class);
    target.tvFTT5 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_t_5, "field 'tvFTT5'", TextView.class);
    target.pbFTS1 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_s_1, "field 'pbFTS1'", ProgressBar.class);
    target.tvFTS11 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_11, "field 'tvFTS11'", TextView.class);
    target.pbFTS2 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_s_2, "field 'pbFTS2'", ProgressBar.class);
    target.tvFTS22 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_22, "field 'tvFTS22'", TextView.class);
    target.pbFTS3 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_s_3, "field 'pbFTS3'", ProgressBar.class);
    target.tvFTS33 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_33, "field 'tvFTS33'", TextView.class);
    target.pbFTS4 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_s_4, "field 'pbFTS4'", ProgressBar.class);
    target.tvFTS44 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_44, "field 'tvFTS44'", TextView.class);
    target.pbFTS5 = Utils.findRequiredViewAsType(source, R.id.pb_f_t_s_5, "field 'pbFTS5'", ProgressBar.class);
    target.tvFTS55 = Utils.findRequiredViewAsType(source, R.id.tv_f_t_s_55, "field 'tvFTS55'", TextView.class);
    target.tvAFTMin = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_min, "field 'tvAFTMin'", TextView.class);
    target.tvAFTBxl = Utils.findRequiredViewAsType(source, R.id.tv_a_hr_bxl, "field 'tvAFTBxl'", TextView.class);
    // tvFTSMin reads the id tv_i_h_s_min1, which has a trailing 1 that the field name lacks.
    target.tvFTSMin = Utils.findRequiredViewAsType(source, R.id.tv_i_h_s_min1, "field 'tvFTSMin'", TextView.class);
  }

  /**
   * Clears the binding. A second call throws, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamComparedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views, so this binding drops its fragment reference at once.
    // The local copy is still used to reach the fields.
    this.target = null;

    // Every field the constructor set is nulled here. A field added to the constructor needs a
    // matching line here, or the fragment keeps that view after unbind().
    target.tvFTN = null;
    target.tvAFTB = null;
    target.tvAFTBb = null;
    target.tvAFTXlzb = null;
    target.tvAFTTime = null;
    target.tvAFTK = null;
    target.tvAFTXlzs = null;
    target.tvAFTTv1 = null;
    target.tvAFTTv2 = null;
    target.tvAFTTv3 = null;
    target.tvAFTTv4 = null;
    target.tvAFTTv5 = null;
    target.tvAFTH1 = null;
    target.tvAFTH4 = null;
    target.tvAFTH2 = null;
    target.tvAFTH5 = null;
    target.tvAFTH3 = null;
    target.tvAFTH6 = null;
    target.tvFTSN = null;
    target.tvFTSB = null;
    target.tvFTSBb = null;
    target.tvFTSXlzb = null;
    target.tvFTSTime = null;
    target.tvFTSK = null;
    target.tvFTSXlzs = null;
    target.tvFTS1 = null;
    target.tvFTS2 = null;
    target.tvFTS3 = null;
    target.tvFTS4 = null;
    target.tvFTS5 = null;
    target.ivFTSH1 = null;
    target.ivFTSH4 = null;
    target.ivFTSH2 = null;
    target.ivFTSH5 = null;
    target.ivFTSH3 = null;
    target.ivFTSH6 = null;
    target.lcFT = null;
    target.btnFTCs = null;
    target.pbFTT1 = null;
    target.tvFTT1 = null;
    target.pbFTT2 = null;
    target.tvFTT2 = null;
    target.pbFTT3 = null;
    target.tvFTT3 = null;
    target.pbFTT4 = null;
    target.tvFTT4 = null;
    target.pbFTT5 = null;
    target.tvFTT5 = null;
    target.pbFTS1 = null;
    target.tvFTS11 = null;
    target.pbFTS2 = null;
    target.tvFTS22 = null;
    target.pbFTS3 = null;
    target.tvFTS33 = null;
    target.pbFTS4 = null;
    target.tvFTS44 = null;
    target.pbFTS5 = null;
    target.tvFTS55 = null;
    target.tvAFTMin = null;
    target.tvAFTBxl = null;
    target.tvFTSMin = null;
  }
}
