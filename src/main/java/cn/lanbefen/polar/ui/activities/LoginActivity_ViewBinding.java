/*
 * Connects LoginActivity's annotated fields to the views of its layout, sends clicks on the two
 * buttons to LoginActivity.onClick, and undoes both in unbind. The one-argument constructor passes
 * the activity's decor view to the two-argument one, which does all the lookups. The two button
 * views are kept in fields so unbind can detach their listeners.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view7f080060;

  private View view7f080067;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not in the layout, so a missing
    // view fails at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_al_o, "field 'btnAlO' and method 'onClick'");
    target.btnAlO = Utils.castView(view, R.id.btn_al_o, "field 'btnAlO'", Button.class);
    view7f080060 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they are forwarded to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLoginS = Utils.findRequiredViewAsType(source, R.id.tv_login_s, "field 'tvLoginS'", TextView.class);
    target.rvLogin = Utils.findRequiredViewAsType(source, R.id.rv_login, "field 'rvLogin'", RecyclerView.class);
    target.etLoginU = Utils.findRequiredViewAsType(source, R.id.et_login_u, "field 'etLoginU'", EditText.class);
    target.etLoginP = Utils.findRequiredViewAsType(source, R.id.et_login_p, "field 'etLoginP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onClick'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.allAL = Utils.findRequiredViewAsType(source, R.id.all_a_l, "field 'allAL'", AutoLinearLayout.class);
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    target.allALogin = Utils.findRequiredViewAsType(source, R.id.all_a_login, "field 'allALogin'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAlO = null;
    target.tvLoginS = null;
    target.rvLogin = null;
    target.etLoginU = null;
    target.etLoginP = null;
    target.btnLoginLogin = null;
    target.allAL = null;
    target.tvVision = null;
    target.allALogin = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
  }
}
