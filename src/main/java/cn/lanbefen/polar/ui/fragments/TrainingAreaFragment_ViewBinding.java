/*
 * Binds the fragment's rvFTa field to the RecyclerView with id rv_f_ta in the inflated layout, and
 * throws if that view is missing or of another type. unbind() sets the field back to null and
 * throws if called a second time.
 */
package cn.lanbefen.polar.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

public class TrainingAreaFragment_ViewBinding implements Unbinder {
  private TrainingAreaFragment target;

  @UiThread
  public TrainingAreaFragment_ViewBinding(TrainingAreaFragment target, View source) {
    this.target = target;

    target.rvFTa = Utils.findRequiredViewAsType(source, R.id.rv_f_ta, "field 'rvFTa'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFTa = null;
  }
}
