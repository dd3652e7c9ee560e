/*
 * Generated ButterKnife binding. The constructor looks up the fragment's four views by id in the
 * inflated layout and assigns them to its fields, failing if any is missing or of the wrong type.
 * unbind sets them back to null.
 */
package cn.lanbefen.polar.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.github.mikephil.charting.charts.LineChart;

public class StudentsCompareFragment_ViewBinding implements Unbinder {
  private StudentsCompareFragment target;

  @UiThread
  public StudentsCompareFragment_ViewBinding(StudentsCompareFragment target, View source) {
    this.target = target;

    target.rvFS = Utils.findRequiredViewAsType(source, R.id.rv_f_s, "field 'rvFS'", RecyclerView.class);
    target.tvFS = Utils.findRequiredViewAsType(source, R.id.tv_f_s, "field 'tvFS'", TextView.class);
    target.btnFS = Utils.findRequiredViewAsType(source, R.id.btn_f_s, "field 'btnFS'", Button.class);
    target.lcFS = Utils.findRequiredViewAsType(source, R.id.lc_f_s, "field 'lcFS'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsCompareFragment target = this.target;
    // target is cleared just after this check, so calling unbind a second time always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFS = null;
    target.tvFS = null;
    target.btnFS = null;
    target.lcFS = null;
  }
}
