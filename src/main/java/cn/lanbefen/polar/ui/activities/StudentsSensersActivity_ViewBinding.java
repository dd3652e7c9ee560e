/*
 * Fills StudentsSensersActivity's five view fields by looking up their ids in a source view, and
 * sets them back to null on unbind. Each lookup throws if the view is missing or has the wrong
 * type, naming the field in the message.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

public class StudentsSensersActivity_ViewBinding implements Unbinder {
  private StudentsSensersActivity target;

  @UiThread
  public StudentsSensersActivity_ViewBinding(StudentsSensersActivity target) {
    // With no explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentsSensersActivity_ViewBinding(StudentsSensersActivity target, View source) {
    this.target = target;

    target.rvASS1 = Utils.findRequiredViewAsType(source, R.id.rv_a_s_s_1, "field 'rvASS1'", RecyclerView.class);
    target.tvASSTN = Utils.findRequiredViewAsType(source, R.id.tv_a_s_s_t_n, "field 'tvASSTN'", TextView.class);
    target.ivASsNext = Utils.findRequiredViewAsType(source, R.id.ll_a_ss_next, "field 'ivASsNext'", Button.class);
    target.ivASeB = Utils.findRequiredViewAsType(source, R.id.iv_a_se_b, "field 'ivASeB'", Button.class);
    target.AccessAll = Utils.findRequiredViewAsType(source, R.id.AccessAll, "field 'AccessAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsSensersActivity target = this.target;
    // Unbinding a second time fails because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvASS1 = null;
    target.tvASSTN = null;
    target.ivASsNext = null;
    target.ivASeB = null;
    target.AccessAll = null;
  }
}
