/*
 * Connects CostomAreaActivity's annotated fields to the views in its layout and clears them again.
 * The constructor looks each id up under the source view and casts it to the field's type. unbind
 * nulls the same fields so the views can be released, and it may run only once.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.ui.RangeSeekbar;

import com.zhy.autolayout.AutoRelativeLayout;

public class CostomAreaActivity_ViewBinding implements Unbinder {
  private CostomAreaActivity target;

  @UiThread
  public CostomAreaActivity_ViewBinding(CostomAreaActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostomAreaActivity_ViewBinding(CostomAreaActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent from the source view, and the quoted field name
    // appears in the error message.
    target.ivASeB = Utils.findRequiredViewAsType(source, R.id.iv_a_se_b, "field 'ivASeB'", Button.class);
    target.arlAST = Utils.findRequiredViewAsType(source, R.id.arl_a_s_t, "field 'arlAST'", AutoRelativeLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", RangeSeekbar.class);
    target.ivACaNext = Utils.findRequiredViewAsType(source, R.id.iv_a_ca_next, "field 'ivACaNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostomAreaActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivASeB = null;
    target.arlAST = null;
    target.seekbar = null;
    target.ivACaNext = null;
  }
}
