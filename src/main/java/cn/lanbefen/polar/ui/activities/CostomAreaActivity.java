/*
 * Lets the user choose a target range on a RangeSeekbar and passes the lesson on. The lesson
 * arrives as JSON in the "uploadLesson" extra. On Next, Gson parses it, sets the seekbar's area as
 * its target range, serialises it again and sends it under the same key to
 * StudentsSensersActivity. The back button only finishes.
 */
package cn.lanbefen.polar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.net.bean.greendaobean.UploadLessonsBean;
import cn.lanbefen.polar.ui.RangeSeekbar;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;

public class CostomAreaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_a_se_b)
    Button ivASeB;
    @BindView(R.id.arl_a_s_t)
    AutoRelativeLayout arlAST;
    @BindView(R.id.seekbar)
    RangeSeekbar seekbar;
    @BindView(R.id.iv_a_ca_next)
    Button ivACaNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customarea);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before the listener calls below, which use the bound buttons.
        ButterKnife.bind(this);
        ivASeB.setOnClickListener(this);
        ivACaNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_a_ca_next:
                Gson gson = new Gson();
                UploadLessonsBean uploadLessonsBean = gson.fromJson(getIntent().getStringExtra("uploadLesson"), UploadLessonsBean.class);
                uploadLessonsBean.setTargetRange(seekbar.getArea());
                Intent intent=new Intent(this,StudentsSensersActivity.class);
                // The key must match the one read above, so every screen in the chain reads and
                // writes the same "uploadLesson" extra.
                intent.putExtra("uploadLesson",gson.toJson(uploadLessonsBean));
                startActivity(intent);
                break;
            case R.id.iv_a_se_b:
                finish();
                break;
        }
    }
}
