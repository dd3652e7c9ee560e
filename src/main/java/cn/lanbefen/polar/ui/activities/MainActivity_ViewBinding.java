/*
 * Assigns 24 view fields of MainActivity from its layout and clears them again in unbind. Unlike
 * LoginActivity's binding, it registers no listeners. The one-argument constructor searches the
 * activity's decor view. The two-argument one looks up every id and fails at once if any is
 * missing. Sixteen fields are checked and cast to a named widget class, and the last eight are
 * taken as plain View with no type check.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Passes the decor view, the root of the activity's window, as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // so a layout that does not match the fields fails here.
    target.btnAMStop = Utils.findRequiredViewAsType(source, R.id.btn_a_m_stop, "field 'btnAMStop'", Button.class);
    target.ctAMT = Utils.findRequiredViewAsType(source, R.id.ct_a_m_t, "field 'ctAMT'", Chronometer.class);
    target.ivAMA = Utils.findRequiredViewAsType(source, R.id.iv_a_m_a, "field 'ivAMA'", ImageView.class);
    target.tvAMCn = Utils.findRequiredViewAsType(source, R.id.tv_a_m_cn, "field 'tvAMCn'", TextView.class);
    target.ivAMSign = Utils.findRequiredViewAsType(source, R.id.iv_a_m_sign, "field 'ivAMSign'", ImageView.class);
    target.ivAMSort = Utils.findRequiredViewAsType(source, R.id.iv_a_m_sort, "field 'ivAMSort'", ImageView.class);
    target.arlAM1 = Utils.findRequiredViewAsType(source, R.id.arl_a_m_1, "field 'arlAM1'", AutoRelativeLayout.class);
    target.arlAM2 = Utils.findRequiredViewAsType(source, R.id.arl_a_m_2, "field 'arlAM2'", AutoRelativeLayout.class);
    target.arlAM3 = Utils.findRequiredViewAsType(source, R.id.arl_a_m_3, "field 'arlAM3'", AutoRelativeLayout.class);
    target.arlAM4 = Utils.findRequiredViewAsType(source, R.id.arl_a_m_4, "field 'arlAM4'", AutoRelativeLayout.class);
    target.arlAM5 = Utils.findRequiredViewAsType(source, R.id.arl_a_m_5, "field 'arlAM5'", AutoRelativeLayout.class);
    target.tvAMAt = Utils.findRequiredViewAsType(source, R.id.tv_a_m_at, "field 'tvAMAt'", TextView.class);
    target.tbAM = Utils.findRequiredViewAsType(source, R.id.tb_a_m, "field 'tbAM'", TabLayout.class);
    target.vpAM = Utils.findRequiredViewAsType(source, R.id.vp_a_m, "field 'vpAM'", ViewPager.class);
    target.allAMD = Utils.findRequiredViewAsType(source, R.id.all_a_m_d, "field 'allAMD'", AutoFrameLayout.class);
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    // With no class argument the view is assigned without a cast check. Only its presence in the
    // layout is required.
    target.arlAM1z = Utils.findRequiredView(source, R.id.arl_a_m_1z, "field 'arlAM1z'");
    target.arlAM2z = Utils.findRequiredView(source, R.id.arl_a_m_2z, "field 'arlAM2z'");
    target.arlAM3z = Utils.findRequiredView(source, R.id.arl_a_m_3z, "field 'arlAM3z'");
    target.arlAM4z = Utils.findRequiredView(source, R.id.arl_a_m_4z, "field 'arlAM4z'");
    target.arlAM2y = Utils.findRequiredView(source, R.id.arl_a_m_2y, "field 'arlAM2y'");
    target.arlAM3y = Utils.findRequiredView(source, R.id.arl_a_m_3y, "field 'arlAM3y'");
    target.arlAM4y = Utils.findRequiredView(source, R.id.arl_a_m_4y, "field 'arlAM4y'");
    target.arlAM5y = Utils.findRequiredView(source, R.id.arl_a_m_5y, "field 'arlAM5y'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a repeated call fails on the null check instead
    // of clearing them twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.btnAMStop = null;
    target.ctAMT = null;
    target.ivAMA = null;
    target.tvAMCn = null;
    target.ivAMSign = null;
    target.ivAMSort = null;
    target.arlAM1 = null;
    target.arlAM2 = null;
    target.arlAM3 = null;
    target.arlAM4 = null;
    target.arlAM5 = null;
    target.tvAMAt = null;
    target.tbAM = null;
    target.vpAM = null;
    target.allAMD = null;
    target.ultraViewpager = null;
    target.arlAM1z = null;
    target.arlAM2z = null;
    target.arlAM3z = null;
    target.arlAM4z = null;
    target.arlAM2y = null;
    target.arlAM3y = null;
    target.arlAM4y = null;
    target.arlAM5y = null;
  }
}
