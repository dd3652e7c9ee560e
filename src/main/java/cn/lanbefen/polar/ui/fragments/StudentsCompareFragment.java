/*
 * Shows the users in the shared list from PolarApp.getPreUserInfos() as a grid of cards and a
 * chart with one heart-rate line per user, and keeps both refreshed while the fragment is visible.
 * onActivityCreated builds the grid, chart and adapter callbacks. Becoming visible starts a single
 * Timer that posts to the UI thread every 2 seconds; when refreshOn is set, each tick re-reads the
 * list, resizes the grid through requestData and redraws the chart through bindData. refreshOn is
 * shared by the visibility hint, the adapter's state callback and upData, while detailOpened
 * records whether a card's detail view was the last one opened. requestData uses gridLayoutManager
 * and lcFS, so it works only after onActivityCreated has set them up.
 */
package cn.lanbefen.polar.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.DayAxisValueFormatter;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.ui.MyMarkerView;
import cn.lanbefen.polar.ui.activities.MainActivity;
import cn.lanbefen.polar.ui.rvadapter.MainScAdapter;
import cn.lanbefen.polar.view.SpaceItemDecoration;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StudentsCompareFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.rv_f_s)
    RecyclerView rvFS;
    @BindView(R.id.tv_f_s)
    TextView tvFS;
    @BindView(R.id.btn_f_s)
    Button btnFS;
    @BindView(R.id.lc_f_s)
    LineChart lcFS;

    public MainScAdapter mainScAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Cached size of the shared user list, shown in the "已选择N人" label. It is set by requestData
     * and by the remove callback.
     */
    private int studentCount;
    /**
     * True after a card's detail button is used, which keeps the state callback from turning
     * polling back on.
     */
    private boolean detailOpened;
    private boolean refreshOn;//设置数据轮询

    /**
     * Created lazily by time() and stopped only by stopTimer.
     */
    private Timer timer;

    /**
     * One color per user, picked by list position; past 60 selected users the colors repeat.
     */
    int[] lineColors = new int[]{
            Color.rgb(182, 110, 229),
            Color.rgb(213, 183, 17),
            Color.rgb(158, 77, 211),
            Color.rgb(232, 121, 37),
            Color.rgb(162, 101, 202),
            Color.rgb(86, 51, 153),
            Color.rgb(245, 75, 110),
            Color.rgb(223, 133, 65),
            Color.rgb(249, 89, 165),
            Color.rgb(204, 204, 102),
            Color.rgb(140, 35, 108),
            Color.rgb(229, 200, 41),
            Color.rgb(192, 51, 175),
            Color.rgb(219, 189, 21),
            Color.rgb(224, 90, 153),
            Color.rgb(207, 178, 19),
            Color.rgb(179, 81, 122),
            Color.rgb(199, 170, 6),
            Color.rgb(167, 66, 133),
            Color.rgb(220, 219, 108),
            Color.rgb(192, 48, 107),
            Color.rgb(212, 210, 29),
            Color.rgb(208, 63, 136),
            Color.rgb(207, 206, 81),
            Color.rgb(169, 67, 119),
            Color.rgb(235, 192, 116),
            Color.rgb(112, 72, 188),
            Color.rgb(251, 198, 104),
            Color.rgb(109, 46, 139),
            Color.rgb(245, 75, 110),
            Color.rgb(235, 104, 119),
            Color.rgb(71, 71, 187),
            Color.rgb(234, 89, 106),
            Color.rgb(90, 90, 200),
            Color.rgb(216, 119, 130),
            Color.rgb(77, 77, 199),
            Color.rgb(233, 116, 129),
            Color.rgb(73, 73, 189),
            Color.rgb(211, 87, 101),
            Color.rgb(64, 64, 189),
            Color.rgb(213, 109, 81),
            Color.rgb(53, 53, 177),
            Color.rgb(235, 110, 97),
            Color.rgb(45, 45, 178),
            Color.rgb(220, 131, 122),
            Color.rgb(114, 144, 214),
            Color.rgb(255, 97, 97),
            Color.rgb(73, 73, 209),
            Color.rgb(255, 136, 136),
            Color.rgb(50, 159, 186),
            Color.rgb(255, 153, 153),
            Color.rgb(59, 152, 175),
            Color.rgb(255, 153, 102),
            Color.rgb(58, 171, 171),
            Color.rgb(236, 180, 123),
            Color.rgb(113, 189, 113),
            Color.rgb(255, 204, 102),
            Color.rgb(94, 167, 94),
            Color.rgb(243, 123, 34),
            Color.rgb(80, 176, 176),

    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_studentscompare, null);
        // Fills the four @BindView fields through StudentsCompareFragment_ViewBinding;
        // onActivityCreated relies on them being set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with one column; requestData replaces the span count at once, based on the list
        // size.
        gridLayoutManager = new GridLayoutManager(getActivity(),1);
        // Runs before the adapter exists, which is fine because it touches only gridLayoutManager
        // and lcFS. It also sets studentCount for the label text further down.
        requestData();
        initLineChart();
        rvFS.setLayoutManager(gridLayoutManager);
        // Casts the host to MainActivity to read isV, so hosting this fragment in any other
        // activity throws ClassCastException here.
        mainScAdapter = new MainScAdapter(getActivity(),((MainActivity)getActivity()).isV);
        rvFS.addItemDecoration(new SpaceItemDecoration(1));
        rvFS.setAdapter(mainScAdapter);
        mainScAdapter.setData(PolarApp.getPolarApp().getPreUserInfos());
        mainScAdapter.setOnItemMarkClickListener(new MainScAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int position) {
                ((MainActivity) getActivity()).initSignDia(usersBean);

                // Opening the sign dialog clears detailOpened, so a later checked state can turn
                // polling on again.
                detailOpened = false;
            }
        });

        mainScAdapter.setOnItemDetClickListener(new MainScAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int position) {
                ((MainActivity) getActivity()).bindData(PolarApp.getPolarApp().getPreUserInfos(),position, 2);

                detailOpened = true;
            }
        });

        mainScAdapter.setOnItemRemClickListener(new MainScAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int position) {

               // Removes the user from the shared list, then recounts, recomputes the span and
               // chart visibility, refreshes the cards and updates the label. The chart lines
               // change on the next tick that has refreshOn set.
               PolarApp.getPolarApp().getPreUserInfos().remove(usersBean);
                studentCount = PolarApp.getPolarApp().getPreUserInfos().size();
                requestData();
                mainScAdapter.notifyDataSetChanged();
                tvFS.setText("已选择" + studentCount + "人");
                detailOpened = false;
            }
        });
        mainScAdapter.setonStateClickListener(new MainScAdapter.OnItemClickListener1() {
            @Override            //state接口
            public void onItemClick(Boolean isChecked) {
                // Checked with no detail open turns polling on, and checked with a detail open
                // turns it off. Unchecked turns polling off and also resets detailOpened, so the
                // next check turns it back on.
                if (isChecked){
                    if (detailOpened==false){
                        refreshOn = true;
                    }
                    else {
                        refreshOn = false;
                    }

                }
                else {
                    refreshOn = false;
                    detailOpened = false;
                }

            }
        });
        tvFS.setText("已选择" + studentCount + "人");

        btnFS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the shared list and redraws the cards. The label, grid span and chart
                // keep their old state until a timer tick with refreshOn set runs requestData and
                // bindData.
                PolarApp.getPolarApp().getPreUserInfos().clear();
                mainScAdapter.notifyDataSetChanged();

            }
        });

        activityReady = true;
    }

    boolean activityReady;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible turns polling on and makes sure the timer exists. Becoming hidden only
        // clears the flag: the timer keeps firing, and its ticks do nothing.
        if (isVisibleToUser)
        {
           refreshOn = true;
           time();
        }
        else
        {
            refreshOn = false;
        }
    }

    private void time()
    {
        // Only one timer is ever created; repeat visibility changes just toggle refreshOn.
        if (timer == null){
            timer = new Timer("StudentsFragment");
            // First run has no delay, then one every 2000 ms. Each run posts to the UI thread
            // because views can't be touched from the Timer thread; runs are skipped while the
            // fragment has no activity.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is read when the posted runnable executes, not when it was
                            // posted, so a change made in between is respected.
                            if(refreshOn)
                            {
                                requestData();
                                mainScAdapter.setData(PolarApp.getPolarApp().getPreUserInfos());
                                // tvFS is null once the view bindings have been cleared.
                                if (tvFS != null) {
                                    tvFS.setText("已选择" + studentCount + "人");
                                }
                                bindData();
                            }
                        }
                    });
                }
            }, 0, 2000);
        }
    }
    /**
     * Only sets the flag; it has effect only if time() has already created the timer.
     */
    public void upData(){
        refreshOn = true;
    }

    /**
     * Picks the column count from the user count: 1→1, 2–4→2, 5–9→3, 10–16→4, 17–25→5, 26–36→6,
     * 37–49→7, 50–56→8, 57–63→9. For example, 12 users give 4 columns. Zero users match the "< 5"
     * branch and get 2 columns, and 64 or more leave the previous span unchanged. A null list
     * changes nothing.
     */
    public void requestData() {
        List<UsersBean> userList = PolarApp.getPolarApp().getPreUserInfos();


        if (userList != null) {
            studentCount = userList.size();

            if (studentCount == 1) {
                gridLayoutManager.setSpanCount(1);
            } else if (studentCount < 5) {
                gridLayoutManager.setSpanCount(2);

            } else if (studentCount > 4 && studentCount < 10) {
                gridLayoutManager.setSpanCount(3);

            } else if (studentCount > 9 && studentCount < 17) {
                gridLayoutManager.setSpanCount(4);

            } else if (studentCount > 16 && studentCount < 26) {
                gridLayoutManager.setSpanCount(5);

            } else if (studentCount > 25 && studentCount < 37) {
                gridLayoutManager.setSpanCount(6);

            } else if (studentCount > 36 && studentCount < 50) {
                gridLayoutManager.setSpanCount(7);
            } else if (studentCount > 49 && studentCount < 57) {
                gridLayoutManager.setSpanCount(8);

            } else if (studentCount > 56 && studentCount < 64) {
                gridLayoutManager.setSpanCount(9);
            }
            if (studentCount == 0) {
                lcFS.setVisibility(View.GONE);
            } else {
                lcFS.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Scaling is turned off for both axes and then turned back on for X. The left axis is fixed to
     * 0–240 with 7 evenly forced labels, so they read 0, 40, 80 … 240.
     */
    private void initLineChart() {
        lcFS.setNoDataText("加载中... ...");
        lcFS.getLegend().setEnabled(true);
        Description description = new Description();
        description.setText("");
        lcFS.setDescription(description);
        lcFS.setScaleEnabled(false);
        lcFS.getAxisRight().setEnabled(false);
        lcFS.setScaleXEnabled(true);
        lcFS.setPinchZoom(true);
        lcFS.setHighlightPerDragEnabled(true);
        // The marker view is drawn at a highlighted point, and dragging moves the highlight.
        MyMarkerView mv = new MyMarkerView(getActivity(), (R.layout.custom_marker_view));
        lcFS.setMarkerView(mv);

        XAxis xAxis = lcFS.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = lcFS.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(11f);
        leftAxis.setAxisMaximum(240f);
        leftAxis.setLabelCount(7, true);
        leftAxis.setStartAtZero(false);
        leftAxis.setTextColor(Color.rgb(255,0,0));
    }
    /**
     * Builds one line per user from its comma-separated hrSample, using the sample index as x. The
     * first user alone supplies the x-axis labels, one per second counted from "00:00:00". For
     * example, "80,82,85" gives points (0,80), (1,82), (2,85) and three labels. If the first user
     * has no samples, xtime stays empty and every later user gets no points.
     */
    public void bindData() {

        List<UsersBean> list = PolarApp.getPolarApp().getPreUserInfos();
        List<Integer> minHREntries = new ArrayList<>();

        for (UsersBean mUserBean : list) {
            minHREntries.add(mUserBean.getSportData().getMinHeartRate());

        }
        // Puts the Y minimum back at 0 before each redraw.
        lcFS.getAxisLeft().setAxisMinimum(0f);
        if (list.size() == 0) {
            lcFS.setVisibility(View.GONE);
        } else {
            lcFS.setVisibility(View.VISIBLE);
        }
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<String> xtime = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String hrSample = list.get(i).getSportData().getHrSample();
            // A null or empty sample string gives an empty array, so that user still gets a data
            // set and legend entry, but with no points.
            String[] datas = TextUtils.isEmpty(hrSample) ? new String[0] : hrSample.split(",");
            List<Entry> hrDatas = new ArrayList<>();
            if(i==0) {
                if (datas.length != 0) {
                    for (int j = 0; j < datas.length; j++) {
                        // Each token must be a plain integer. Anything else, including a token
                        // with spaces, throws NumberFormatException here, which is outside the try
                        // below.
                        hrDatas.add(new Entry(j, Integer.parseInt(datas[j])));
                        xtime.add(CalendarUtil.plusSeconds("00:00:00", j));
                    }
                }
            }
            else {
                if (datas.length != 0) {
                    // Later series are cut to the first user's length; a shorter one (its sample
                    // for this second not yet taken) ends where its values do.
                    for (int j = 0; j < xtime.size() && j < datas.length; j++) {
                        hrDatas.add(new Entry(j,Integer.parseInt(datas[j])));
                    }
                }
            }

            LineDataSet lineDataSet = new LineDataSet(hrDatas, list.get(i).getName());
            //禁用坐标高度绘制
            lineDataSet.setDrawValues(false);
            lineDataSet.setLineWidth(3f);    //线宽
            lineDataSet.setColor(lineColors[i % lineColors.length]);//线的颜色
            lineDataSet.setDrawCircles(false);//不显示圆点
            sets.add(lineDataSet);
        }
        // Any exception while setting the formatter or data is swallowed, and the chart keeps
        // showing its previous content.
        try {
            // Turns each x index into the matching xtime label.
            DayAxisValueFormatter formatter = new DayAxisValueFormatter(xtime);
            XAxis xAxis = lcFS.getXAxis();
            xAxis.setValueFormatter(formatter);
            LineData data = new LineData(sets);
            lcFS.setData(data);
            lcFS.invalidate();
        } catch (Exception e) {


        }

    }
    /**
     * The timer field is not cleared, so after this call time() sees a non-null timer and never
     * schedules a new one for this instance.
     */
    public void stopTimer(){
        if (timer != null){
            timer.cancel();
        }
    }
}
