/*
 * Looks up each view field of SelectTrainingAreaActivity by its resource id and assigns it, then
 * clears those fields again on unbind. The constructor does every lookup at once, so all
 * twenty-three fields are set together. unbind may be called once and nulls the same fields.
 */
package cn.lanbefen.polar.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.polar.R;

import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectTrainingAreaActivity_ViewBinding implements Unbinder {
    private SelectTrainingAreaActivity target;

    @UiThread
    public SelectTrainingAreaActivity_ViewBinding(SelectTrainingAreaActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTrainingAreaActivity_ViewBinding(SelectTrainingAreaActivity target, View source) {
        // Kept so unbind knows which activity's fields to clear.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view isn't of the
        // given class; the quoted text names the field in that message.
        target.ivASeB = Utils.findRequiredViewAsType(source, R.id.iv_a_se_b, "field 'ivASeB'", Button.class);
        target.arlAS1 = Utils.findRequiredViewAsType(source, R.id.arl_a_s_1, "field 'arlAS1'", AutoRelativeLayout.class);
        target.arlAS2b = Utils.findRequiredViewAsType(source, R.id.arl_a_s_2b, "field 'arlAS2b'", AutoRelativeLayout.class);
        target.arlAS2 = Utils.findRequiredViewAsType(source, R.id.arl_a_s_2, "field 'arlAS2'", AutoRelativeLayout.class);
        target.arlAS3b = Utils.findRequiredViewAsType(source, R.id.arl_a_s_3b, "field 'arlAS3b'", AutoRelativeLayout.class);
        target.arlAS3 = Utils.findRequiredViewAsType(source, R.id.arl_a_s_3, "field 'arlAS3'", AutoRelativeLayout.class);
        target.arlAS4b = Utils.findRequiredViewAsType(source, R.id.arl_a_s_4b, "field 'arlAS4b'", AutoRelativeLayout.class);
        target.arlAS4 = Utils.findRequiredViewAsType(source, R.id.arl_a_s_4, "field 'arlAS4'", AutoRelativeLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_a_se, "field 'mSeekBar'", SeekBar.class);
        target.tvASM = Utils.findRequiredViewAsType(source, R.id.tv_a_s_m, "field 'tvASM'", TextView.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
        target.allSB = Utils.findRequiredViewAsType(source, R.id.all_s_b, "field 'allSB'", AutoLinearLayout.class);
        target.arlAS1b = Utils.findRequiredViewAsType(source, R.id.arl_a_s_1b, "field 'arlAS1b'", AutoRelativeLayout.class);
        target.arlAST = Utils.findRequiredViewAsType(source, R.id.arl_a_s_t, "field 'arlAST'", AutoRelativeLayout.class);
        target.ivAStaYl1 = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_yl1, "field 'ivAStaYl1'", ImageView.class);
        target.ivAStaYl2 = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_yl2, "field 'ivAStaYl2'", ImageView.class);
        target.ivAStaYl3 = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_yl3, "field 'ivAStaYl3'", ImageView.class);
        target.ivAStaYl4 = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_yl4, "field 'ivAStaYl4'", ImageView.class);
        target.ivAStaYl5 = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_yl5, "field 'ivAStaYl5'", ImageView.class);
        target.ivAStaYl6 = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_yl6, "field 'ivAStaYl6'", ImageView.class);
        target.mTvTrain = Utils.findRequiredViewAsType(source, R.id.train_time, "field 'mTvTrain'", TextView.class);
        // mBadgeRoot is bound as a layout, and showBadgeView walks its children.
        target.mBadgeRoot = Utils.findRequiredViewAsType(source, R.id.badge_root, "field 'mBadgeRoot'", AutoRelativeLayout.class);
        target.ivAStaNext = Utils.findRequiredViewAsType(source, R.id.iv_a_sta_next, "field 'ivAStaNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTrainingAreaActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views.
        target.ivASeB = null;
        target.arlAS1 = null;
        target.arlAS2b = null;
        target.arlAS2 = null;
        target.arlAS3b = null;
        target.arlAS3 = null;
        target.arlAS4b = null;
        target.arlAS4 = null;
        target.mSeekBar = null;
        target.tvASM = null;
        target.mSwitchButton = null;
        target.allSB = null;
        target.arlAS1b = null;
        target.arlAST = null;
        target.ivAStaYl1 = null;
        target.ivAStaYl2 = null;
        target.ivAStaYl3 = null;
        target.ivAStaYl4 = null;
        target.ivAStaYl5 = null;
        target.ivAStaYl6 = null;
        target.mTvTrain = null;
        target.mBadgeRoot = null;
        target.ivAStaNext = null;
    }
}
