/*
 * Builds one scrollable page per HUsersBean for a ViewPager, showing one member's training
 * summary. Each page holds text stats, a badge row, five heart-rate zone bars, and a line chart
 * comparing the member's heart rate with the team series. It also holds a toggleable list of marks
 * and buttons to share a screenshot or close. instantiateItem inflates and fills a new page each
 * time and adds it to the container, and destroyItem removes it. The page view is its own key
 * object. The close icon forwards to the listener from setOnItemClickListener.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.DayAxisValueFormatter;
import cn.lanbefen.polar.Utils.TimeUtils;
import cn.lanbefen.polar.Utils.Utils;
import cn.lanbefen.polar.net.bean.HUsersBean;
import cn.lanbefen.polar.ui.MyMarkerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HUltraPagerAdapter extends PagerAdapter {
    private Context context;
    private List<HUsersBean> usersBeanList;
    /**
     * Team heart-rate values as numeric strings, one per chart point. Its size bounds the chart's
     * x range.
     */
    private List<String> teamHr;

    public HUltraPagerAdapter(Context context, List<HUsersBean> usersBeanList, List<String> teamHr) {
        this.context = context;
        this.usersBeanList = usersBeanList;
        this.teamHr = teamHr;
    }

    @Override
    public int getCount() {
        return usersBeanList == null ? 0 : usersBeanList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a page matches only its own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without a parent and attached later by container.addView near the
        // end of this method.
        ScrollView inflate = (ScrollView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_hviewpager, null);
        AutoLinearLayout all = inflate.findViewById(R.id.biaoji_AutoLinearLayout);
        final AutoLinearLayout all_a_h_d_jp = inflate.findViewById(R.id.all_a_h_d_jp);
        final TextView tv_a_h_d_d_n = inflate.findViewById(R.id.tv_a_h_d_d_n);
        TextView tv_a_h_d_d_t = inflate.findViewById(R.id.tv_a_h_d_d_t);
        final TextView a_h_d_d_t1 = inflate.findViewById(R.id.a_h_d_d_t1);
        TextView a_h_d_d_t2 = inflate.findViewById(R.id.a_h_d_d_t2);
        TextView tv_a_h_d_d_b = inflate.findViewById(R.id.tv_a_h_d_d_b);
        TextView tv_a_h_d_d_mb = inflate.findViewById(R.id.tv_a_h_d_d_mb);
        TextView tv_a_h_d_d_pjxlzb = inflate.findViewById(R.id.tv_a_h_d_d_pjxlzb);
        TextView tv_a_h_d_d_pjxlzs = inflate.findViewById(R.id.tv_a_h_d_d_pjxlzs);
        TextView tv_a_h_d_d_k = inflate.findViewById(R.id.tv_a_h_d_d_k);
        TextView zuidixinlv = inflate.findViewById(R.id.zuidixinlv);
        TextView tvah = inflate.findViewById(R.id.tv_a_h_d_tt);
        final ProgressBar pb_f_h_s_1 = inflate.findViewById(R.id.pb_f_h_s_1);
        ProgressBar pb_f_h_s_2 = inflate.findViewById(R.id.pb_f_h_s_2);
        ProgressBar pb_f_h_s_3 = inflate.findViewById(R.id.pb_f_h_s_3);
        ProgressBar pb_f_h_s_4 = inflate.findViewById(R.id.pb_f_h_s_4);
        ProgressBar pb_f_h_s_5 = inflate.findViewById(R.id.pb_f_h_s_5);
        TextView tv_f_h_s_1 = inflate.findViewById(R.id.tv_f_h_s_11);
        TextView tv_f_h_s_2 = inflate.findViewById(R.id.tv_f_h_s_22);
        TextView tv_f_h_s_3 = inflate.findViewById(R.id.tv_f_h_s_33);
        TextView tv_f_h_s_4 = inflate.findViewById(R.id.tv_f_h_s_44);
        TextView tv_f_h_s_5 = inflate.findViewById(R.id.tv_f_h_s_55);
        TextView tv_a_h_d_tv1 = inflate.findViewById(R.id.tv_a_h_d_tv1);
        TextView tv_a_h_d_tv2 = inflate.findViewById(R.id.tv_a_h_d_tv2);
        TextView tv_a_h_d_tv3 = inflate.findViewById(R.id.tv_a_h_d_tv3);
        TextView tv_a_h_d_tv4 = inflate.findViewById(R.id.tv_a_h_d_tv4);
        TextView tv_a_h_d_tv5 = inflate.findViewById(R.id.tv_a_h_d_tv5);
        final LineChart lc_a_h_d_c = inflate.findViewById(R.id.lc_a_h_d_c);
        ImageView iv_a_h_d_x = inflate.findViewById(R.id.iv_a_h_d_x);
        ImageView iv_a_h_d_e = inflate.findViewById(R.id.iv_a_h_d_e);
        final RecyclerView rv_a_h_d = inflate.findViewById(R.id.rv_a_h_d);
        final Button btn_a_h_d_look = inflate.findViewById(R.id.btn_a_h_d_look);
        HUsersBean hUsersBean = usersBeanList.get(position);

        tv_a_h_d_d_n.setText(hUsersBean.getName());

        tv_a_h_d_d_t.setText(hUsersBean.getEndTime());

        a_h_d_d_t1.setText(TimeUtils.secToTime(hUsersBean.getMbqTotalTime()));

        // Appends ":00" to the training time to show it as the total beside the elapsed time
        // above.
        a_h_d_d_t2.setText("/" + hUsersBean.getTrainingTime() + ":00");

        tv_a_h_d_d_b.setText(hUsersBean.getAvgHeartRate() + "");

        tv_a_h_d_d_mb.setText(hUsersBean.getMaxHeartRate() + "");

        tv_a_h_d_d_pjxlzb.setText(hUsersBean.getXlzb() + "%");

        // Uses two decimals with the default locale, so 3.456 shows as "3.46".
        tv_a_h_d_d_pjxlzs.setText(String.format("%.2f", hUsersBean.getXlzs()));
        tv_a_h_d_d_k.setText(hUsersBean.getKcal() + "");

        zuidixinlv.setText(hUsersBean.getMinHeartRate() + "");

        // Zone times go in reverse, with time5 in the first field and time1 in the last, matching
        // the bar order below.
        tv_a_h_d_tv1.setText(TimeUtils.secToTime(hUsersBean.getTime5()));
        tv_a_h_d_tv2.setText(TimeUtils.secToTime(hUsersBean.getTime4()));
        tv_a_h_d_tv3.setText(TimeUtils.secToTime(hUsersBean.getTime3()));
        tv_a_h_d_tv4.setText(TimeUtils.secToTime(hUsersBean.getTime2()));
        tv_a_h_d_tv5.setText(TimeUtils.secToTime(hUsersBean.getTime1()));

        int yeslogo[] = {
                R.drawable.yes_logo1,
                R.drawable.yes_logo2,
                R.drawable.yes_logo3,
                R.drawable.yes_logo4,
                R.drawable.yes_logo5,
                R.drawable.yes_logo6
        };
        int nologo[] = {
                R.drawable.no_logo1,
                R.drawable.no_logo2,
                R.drawable.no_logo3,
                R.drawable.no_logo4,
                R.drawable.no_logo5,
                R.drawable.no_logo6
        };
        // The first getYesBadgNum badges get the yes image and the rest get the no image. For
        // example, 4 badges with 2 earned give yes1, yes2, no3, no4. Both arrays hold six images,
        // so getBadgNum is expected to be at most 6.
        for (int k = 0; k < hUsersBean.getBadgNum(); k++) {
            ImageView img = new ImageView(context);
            if ((hUsersBean.getYesBadgNum() > k)) {
                Picasso.with(context).load(yeslogo[k]).into(img);
            } else {
                Picasso.with(context).load(nologo[k]).into(img);
            }
            // MATCH_PARENT for both sizes. A weight of 1 makes the badges share the row equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // The top and bottom margins of 15 are raw pixels.
            lp.setMargins(0, 15, 0, 15);
            img.setLayoutParams(lp);
            all.addView(img);
        }

        // Each page gets its own horizontal marks adapter, fed the same bean. The marks list is
        // shown or hidden by the look button.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_a_h_d.setLayoutManager(linearLayoutManager);
        HistoryDetMarkAdapter historyDetMarkAdapter = new HistoryDetMarkAdapter(context);
        rv_a_h_d.setAdapter(historyDetMarkAdapter);
        historyDetMarkAdapter.setData(hUsersBean);

        int[] pros;
        // A zero total time would divide by zero, so every zone shows 0% instead.
        if (hUsersBean.getTotalTime() == 0) {
            pros = new int[]{0, 0, 0, 0, 0};
        } else {
            // Integer division truncates each share. For example, time1 = 50 and total = 300 gives
            // 5000 / 300 = 16, so the five values can add to less than 100.
            pros = new int[]{hUsersBean.getTime1() * 100 / hUsersBean.getTotalTime(), hUsersBean.getTime2() * 100 / hUsersBean.getTotalTime(), hUsersBean.getTime3() * 100 / hUsersBean.getTotalTime(), hUsersBean.getTime4() * 100 / hUsersBean.getTotalTime(), hUsersBean.getTime5() * 100 / hUsersBean.getTotalTime()};
        }
        // The bars are filled in reverse, so bar 1 shows pros[4] (time5) and bar 5 shows pros[0]
        // (time1).
        pb_f_h_s_1.setProgress(pros[4]);
        tv_f_h_s_1.setText(pros[4] + "%");
        pb_f_h_s_2.setProgress(pros[3]);
        tv_f_h_s_2.setText(pros[3] + "%");
        pb_f_h_s_3.setProgress(pros[2]);
        tv_f_h_s_3.setText(pros[2] + "%");
        pb_f_h_s_4.setProgress(pros[1]);
        tv_f_h_s_4.setText(pros[1] + "%");
        pb_f_h_s_5.setProgress(pros[0]);
        tv_f_h_s_5.setText(pros[0] + "%");
        Description description = new Description();
        // An empty description stops the chart from drawing its default description label.
        description.setText("");

        lc_a_h_d_c.setDescription(description);
        // The later setScaleXEnabled(true) turns horizontal scaling back on after this call,
        // leaving only x zoom enabled.
        lc_a_h_d_c.setScaleEnabled(false);
        lc_a_h_d_c.getAxisRight().setEnabled(false);
        lc_a_h_d_c.setScaleXEnabled(true);
        lc_a_h_d_c.setPinchZoom(true);
        lc_a_h_d_c.setHighlightPerDragEnabled(true);

        MyMarkerView myMarkerView = new MyMarkerView(context, R.layout.custom_marker_view);
        lc_a_h_d_c.setMarkerView(myMarkerView);

        XAxis xAxis = lc_a_h_d_c.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = lc_a_h_d_c.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(11f);
        yAxis.setTextColor(Color.RED);

        List<Entry> values = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        String[] memberHr = hUsersBean.getHr();
        // A point is added only where the member also has a value, so the chart gets min(team,
        // member) points. For example, 120 team values and 90 member values give 90 points. A
        // value that is not an integer makes Integer.parseInt throw.
        for (int j = 0; j < teamHr.size(); j++) {
            if (j < memberHr.length) {
                float i = j;
                values.add(new Entry(i, Integer.parseInt(memberHr[j])));
                values2.add(new Entry(i, Integer.parseInt(teamHr.get(j))));
                // The label for index j comes from CalendarUtil.plusSeconds applied to "00:00:00"
                // and j.
                times.add(CalendarUtil.plusSeconds("00:00:00", j));
            }
        }

        // Maps each x index to the matching label in times.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(times);
        lc_a_h_d_c.getXAxis().setValueFormatter(xAxisFormatter);

        LineDataSet dataSet = new LineDataSet(values, hUsersBean.getName());
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(3f);
        dataSet.setDrawCircles(false);

        // The team series is drawn red, and the member series keeps the chart's default colour.
        LineDataSet dataSet2 = new LineDataSet(values2, "团队");
        dataSet2.setDrawValues(false);
        dataSet2.setColor(Color.RED);
        dataSet2.setLineWidth(3f);
        dataSet2.setDrawCircles(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        dataSets.add(dataSet2);

        LineData data = new LineData(dataSets);

        lc_a_h_d_c.setData(data);

        // Redraws the chart with the new data.
        lc_a_h_d_c.invalidate();

        iv_a_h_d_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick();
            }
        });

        iv_a_h_d_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getViewBitmap(all_a_h_d_jp);
                // The folder sits under the external storage root, and the file name uses the
                // current millisecond time, so repeated shares write separate files.
                Utils.createDir(Environment.getExternalStorageDirectory() + File.separator + "BHTGOFIT");
                String namePath = Environment.getExternalStorageDirectory() + File.separator + "BHTGOFIT" + File.separator + System.currentTimeMillis() + ".jpg";
                Utils.shootView(all_a_h_d_jp, namePath);

                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared for the app for getUriForFile to return a URI.
                share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(namePath)));
                share_intent.setType("image/*");  //设置分享内容的类型
                context.startActivity(share_intent);
            }
        });

        btn_a_h_d_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text decides the state: "查看标记" shows the marks list and
                // "关闭标记" hides it.
                if (btn_a_h_d_look.getText().toString().equals("查看标记")) {
                    btn_a_h_d_look.setText("关闭标记");
                    rv_a_h_d.setVisibility(View.VISIBLE);
                } else {
                    btn_a_h_d_look.setText("查看标记");
                    rv_a_h_d.setVisibility(View.GONE);
                }
            }
        });

        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem added.
        container.removeView((ScrollView) object);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Stays null until setOnItemClickListener is called, and the close icon's click calls it
     * directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
