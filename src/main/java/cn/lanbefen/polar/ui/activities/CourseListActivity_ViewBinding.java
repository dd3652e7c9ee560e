/*
 * Fills seven view fields of CourseListActivity from its layout and clears them in unbind: a
 * course list, text labels, an image, a progress bar and two linear layouts. Every lookup is
 * required, so an id absent from the source view makes construction fail with the quoted field
 * name in the message.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.zhy.autolayout.AutoLinearLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // The single-argument constructor starts its lookups from the activity's decor view, which
    // contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // The class argument decides the cast, and the quoted text only names the field in error
    // messages.
    target.rvACourselist = Utils.findRequiredViewAsType(source, R.id.rv_a_courselist, "field 'rvACourselist'", RecyclerView.class);
    target.tvACN = Utils.findRequiredViewAsType(source, R.id.tv_a_c_n, "field 'tvACN'", TextView.class);
    target.allACS = Utils.findRequiredViewAsType(source, R.id.all_a_c_s, "field 'allACS'", AutoLinearLayout.class);
    target.tvACS = Utils.findRequiredViewAsType(source, R.id.tv_a_c_s, "field 'tvACS'", TextView.class);
    target.ivACS = Utils.findRequiredViewAsType(source, R.id.iv_a_c_s, "field 'ivACS'", ImageView.class);
    target.pbAC = Utils.findRequiredViewAsType(source, R.id.pb_a_c, "field 'pbAC'", ProgressBar.class);
    target.allACSync = Utils.findRequiredViewAsType(source, R.id.all_a_c_sync, "field 'allACSync'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of nulling the fields
    // twice.
    this.target = null;

    target.rvACourselist = null;
    target.tvACN = null;
    target.allACS = null;
    target.tvACS = null;
    target.ivACS = null;
    target.pbAC = null;
    target.allACSync = null;
  }
}
