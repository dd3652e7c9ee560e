/*
 * Fills AllInfoFragment's grid RecyclerView by looking up its id in the fragment's inflated view,
 * and throws if the view is missing. unbind sets the field back to null, and a second unbind
 * throws.
 */
package cn.lanbefen.polar.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

public class AllInfoFragment_ViewBinding implements Unbinder {
  private AllInfoFragment target;

  @UiThread
  public AllInfoFragment_ViewBinding(AllInfoFragment target, View source) {
    this.target = target;

    target.rvFA = Utils.findRequiredViewAsType(source, R.id.rv_f_a, "field 'rvFA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFA = null;
  }
}
