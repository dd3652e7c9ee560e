/*
 * Builds one ViewPager page per student with the name and time, sport totals, a team average heart
 * rate, five heart-rate zone bars with times, and a line chart of the student's sampled heart
 * rate. instantiateItem inflates each page fresh and destroyItem removes it, and the page view
 * itself is the key the pager compares. The context must be the MainActivity, whose isV flag and
 * current pager index are read; the index lets a data refresh rebuild only the visible page. The
 * remove and mark icons hand the page's student to two listeners, which must be set before those
 * icons are tapped.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.DayAxisValueFormatter;
import cn.lanbefen.polar.Utils.TimeUtils;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.ui.MyMarkerView;
import cn.lanbefen.polar.ui.activities.MainActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    private Context context;
    private List<UsersBean> usersBeanList;

    public UltraPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list and asks the pager to refresh; getItemPosition then decides which
     * pages are rebuilt.
     */
    public void setData(List usersBeanList) {
        this.usersBeanList = usersBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return usersBeanList == null ? 0 : usersBeanList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {

        // The page is inflated without a parent and is added to the pager at the end of this
        // method, once all its views are filled.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_viewpager, null);
        // The page's index is stored as its tag so that it can be compared with the pager index.
        linearLayout.setTag(position);
        TextView userName = linearLayout.findViewById(R.id.tv_a_m_d_n);
        TextView tv_a_m_d_t = linearLayout.findViewById(R.id.tv_a_m_d_t);


        TextView a_m_d_t1 = linearLayout.findViewById(R.id.a_m_d_t1);
        TextView a_m_d_t2 = linearLayout.findViewById(R.id.a_m_d_t2);
        TextView tv_a_m_d_b = linearLayout.findViewById(R.id.tv_a_m_d_b);
        TextView tv_a_m_d_mb = linearLayout.findViewById(R.id.tv_a_m_d_mb);
        TextView tv_a_m_d_dqxlzb = linearLayout.findViewById(R.id.tv_a_m_d_dqxlzb);
        TextView tv_a_m_d_pjxlzb = linearLayout.findViewById(R.id.tv_a_m_d_pjxlzb);
        TextView tv_a_m_d_k = linearLayout.findViewById(R.id.tv_a_m_d_k);
        TextView tv_a_m_d_zdxl = linearLayout.findViewById(R.id.tv_a_m_d_zdxl);
        TextView tv_a_m_d_xlzs = linearLayout.findViewById(R.id.tv_a_m_d_xlzs);
        TextView tv_a_m_tt = linearLayout.findViewById(R.id.tv_a_m_tt);

        ProgressBar p1 = linearLayout.findViewById(R.id.pb_a_m_1);
        ProgressBar p2 = linearLayout.findViewById(R.id.pb_a_m_2);
        ProgressBar p3 = linearLayout.findViewById(R.id.pb_a_m_3);
        ProgressBar p4 = linearLayout.findViewById(R.id.pb_a_m_4);
        ProgressBar p5 = linearLayout.findViewById(R.id.pb_a_m_5);

        TextView tv1 = linearLayout.findViewById(R.id.tv_a_m_tv1);
        TextView tv2 = linearLayout.findViewById(R.id.tv_a_m_tv2);
        TextView tv3 = linearLayout.findViewById(R.id.tv_a_m_tv3);
        TextView tv4 = linearLayout.findViewById(R.id.tv_a_m_tv4);
        TextView tv5 = linearLayout.findViewById(R.id.tv_a_m_tv5);

        TextView tv_a_m_1= linearLayout.findViewById(R.id.tv_a_m_1);
        TextView tv_a_m_2= linearLayout.findViewById(R.id.tv_a_m_2);
        TextView tv_a_m_3= linearLayout.findViewById(R.id.tv_a_m_3);
        TextView tv_a_m_4= linearLayout.findViewById(R.id.tv_a_m_4);
        TextView tv_a_m_5= linearLayout.findViewById(R.id.tv_a_m_5);

        LineChart lc_a_m_c = linearLayout.findViewById(R.id.lc_a_m_c);
        ImageView iv_a_m_x = linearLayout.findViewById(R.id.iv_a_m_x);
        ImageView iv_a_m_m = linearLayout.findViewById(R.id.iv_a_m_m);
        // A visit has no lesson to hold marks: as in the card popups, the mark icon is hidden.
        if (((MainActivity) context).isV) {
            iv_a_m_m.setVisibility(View.GONE);
        }

        final UsersBean usersBean = usersBeanList.get(position);

        userName.setText(usersBean.getName());
        // Shows the time at which the page was built, in the pattern yyyy年MM月dd日 HH:mm; the text
        // is not updated while the page stays.
        tv_a_m_d_t.setText(TimeUtils.getCurrentTime(new SimpleDateFormat("yyyy年MM月dd日 HH:mm"), System.currentTimeMillis()));

        a_m_d_t1.setText(TimeUtils.secToTime(usersBean.getSportData().getAllTime()));
        // The training time is followed by ":00", so 40 gives "/40:00".
        a_m_d_t2.setText("/" + usersBean.getTrainingTime() + ":00");
        tv_a_m_d_b.setText(usersBean.getSportData().getCurrHr() + "");
        // Before the first second is counted there are no samples: 0, as the chart has no line.
        tv_a_m_d_mb.setText((TextUtils.isEmpty(usersBean.getSportData().getHrSample()) ? 0 : UserUtils.getPh(usersBean.getSportData().getHrSample().split(","))) + "");
        tv_a_m_d_dqxlzb.setText(usersBean.getSportData().getPercentum() + "%");
        // A minimum heart rate of exactly 211 is shown as 0; any other value is shown as it is.
        tv_a_m_d_pjxlzb.setText(((usersBean.getSportData().getMinHeartRate() == 211) ? 0 : usersBean.getSportData().getMinHeartRate()) + "");
        // The cast drops the fraction, so 12.9 calories show as 12.
        tv_a_m_d_k.setText((int) usersBean.getSportData().getCalorie() + "");
        tv_a_m_d_zdxl.setText(usersBean.getSportData().getMaxHeartRate() + "");
        tv_a_m_d_xlzs.setText(usersBean.getSportData().getHeartRateIndex());

        int ph = 0;
        // The team average uses integer division over all students, e.g. 70, 80 and 81 sum to 231
        // and show 77; students with no samples yet add nothing. This is never called with an
        // empty list, because getCount returns 0 then.
        for (int i = 0; i < usersBeanList.size(); i++) {
            if (!TextUtils.isEmpty(usersBeanList.get(i).getSportData().getHrSample())) {
                ph += UserUtils.getPh(usersBeanList.get(i).getSportData().getHrSample().split(","));
            }
        }
        tv_a_m_tt.setText("团队平均心率：" + ph / usersBeanList.size());
        int[] zoneShares;
        // Zone shares are whole percents of getTotalTime, truncated: 30 seconds in a zone out of
        // 120 gives 25, and 50 out of 120 gives 41, so the five need not add up to 100. When
        // getAllAllTime is 0, every share is 0.
        if (usersBean.getSportData().getAllAllTime() == 0) {
            zoneShares = new int[]{0, 0, 0, 0, 0};
        } else {
            zoneShares = new int[]{usersBean.getSportData().getAllTime1() * 100 / usersBean.getSportData().getTotalTime(),

                    usersBean.getSportData().getAllTime2() * 100 / usersBean.getSportData().getTotalTime(),
                    usersBean.getSportData().getAllTime3() * 100 / usersBean.getSportData().getTotalTime(),
                    usersBean.getSportData().getAllTime4() * 100 / usersBean.getSportData().getTotalTime(),
                    usersBean.getSportData().getAllTime5() * 100 / usersBean.getSportData().getTotalTime()};
        }
        // Bars run in reverse: p1 shows zone 5 (zoneShares[4]) down to p5 showing zone 1, matching tv1 to
        // tv5 below.
        p1.setProgress(zoneShares[4]);
        tv_a_m_1.setText(zoneShares[4] + "%");
        p2.setProgress(zoneShares[3]);
        tv_a_m_2.setText(zoneShares[3] + "%");
        p3.setProgress(zoneShares[2]);
        tv_a_m_3.setText(zoneShares[2] + "%");
        p4.setProgress(zoneShares[1]);
        tv_a_m_4.setText(zoneShares[1] + "%");
        p5.setProgress(zoneShares[0]);
        tv_a_m_5.setText(zoneShares[0] + "%");

        //折线图
        {

            // The legend and description are blanked, and only the left axis is drawn.
            lc_a_m_c.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lc_a_m_c.setDescription(description);
            // Turning all scaling off and then turning X scaling back on leaves horizontal zoom
            // only.
            lc_a_m_c.setScaleEnabled(false);
            lc_a_m_c.getAxisRight().setEnabled(false);
            lc_a_m_c.setScaleXEnabled(true);
            lc_a_m_c.setPinchZoom(true);
            lc_a_m_c.setHighlightPerDragEnabled(true);
            // The marker view appears for highlighted values, and dragging across the chart also
            // sets the highlight.
            MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);

            lc_a_m_c.setMarkerView(mv);

            XAxis xAxis = lc_a_m_c.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(11f);
            xAxis.setDrawGridLines(false);

            YAxis leftAxis = lc_a_m_c.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            // The left axis is fixed from 0 to 240 with exactly 7 labels, so a label falls every
            // 40: 0, 40, 80 and so on up to 240.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(7, true);
            leftAxis.setAxisMaximum(240f);

            leftAxis.setTextSize(11f);
            leftAxis.setTextColor(Color.RED);
            List<Entry> entryList = new ArrayList<>();
            ArrayList<String> xLabels = new ArrayList<>();
            // Each sample becomes one entry at x = its index, and the matching label from
            // plusSeconds goes into xLabels at the same index.
            String hrSample = usersBean.getSportData().getHrSample();
            // A null or empty sample string gives no entries, so the chart gets a data set with
            // nothing to draw.
            String[] split = TextUtils.isEmpty(hrSample) ? new String[0] : hrSample.split(",");
            if (split.length != 0) {
                for (int i = 0; i < split.length; i++) {
                    // Each sample must parse as an integer; Integer.parseInt throws on any other
                    // text, including an empty piece between two commas.
                    entryList.add(new Entry(i, Integer.parseInt(split[i])));
                    xLabels.add(CalendarUtil.plusSeconds("00:00:00",i));

                }
            }

            // The formatter maps each x index to the label in xLabels at that index.
            DayAxisValueFormatter formatter = new DayAxisValueFormatter(xLabels);
            lc_a_m_c.getXAxis().setValueFormatter(formatter);

            // A null label is fine because the legend is off; values and circles are hidden, so
            // only a line of width 3 is drawn.
            LineDataSet lineDataSet = new LineDataSet(entryList, null);
            lineDataSet.setDrawValues(false);
            lineDataSet.setLineWidth(3f);
            lineDataSet.setDrawCircles(false);
            List<ILineDataSet> iLineDataSets = new ArrayList<>();
            iLineDataSets.add(lineDataSet);

            LineData lineData = new LineData(iLineDataSets);
            lc_a_m_c.setData(lineData);
            lc_a_m_c.invalidate();
        }
        iv_a_m_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean captured for this page, so the listener gets the student this
                // page was built for even if the list changes later.
                onItemRemClickListener.onItemClick(usersBean);

            }
        });
        iv_a_m_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemMarkClickListener.onItemClick(usersBean);

            }
        });

        // Times follow the reversed bar order: tv1 shows the zone 5 time and tv5 the zone 1 time,
        // each formatted by secToTime1.
        tv1.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime5()));
        tv2.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime4()));
        tv3.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime3()));
        tv4.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime2()));
        tv5.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime1()));

        viewGroup.addView(linearLayout);
        return linearLayout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView done there.
        container.removeView((View) object);
    }

    //判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 原来的那个key
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity is enough because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    /**
     * Listener for the mark icon, which is hidden while isV is set.
     */
    OnItemClickListener onItemMarkClickListener;

    public void setOnItemMarkClickListener(OnItemClickListener onItemClickListener) {
        this.onItemMarkClickListener = onItemClickListener;
    }

    /**
     * Listener for the remove icon; the two icon listeners share the OnItemClickListener type.
     */
    OnItemClickListener onItemRemClickListener;

    public void setOnItemRemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemRemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(UsersBean usersBean);
    }

    @Override
    public int getItemPosition(Object object) {
        // The page at the current pager index is recreated, the others stay
        RelativeLayout wrapper = (RelativeLayout) object;
        // Example: with pager index 2, the page whose first child is tagged 2 returns
        // POSITION_NONE and is destroyed and rebuilt on notifyDataSetChanged, while pages tagged 1
        // or 3 keep their views. The tag must be an Integer for the cast.
        int currentPagerIdx = ((MainActivity) context).getCurrentPagerIdx();
        if (currentPagerIdx == (int) wrapper.getChildAt(0).getTag()) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }


    }
}
