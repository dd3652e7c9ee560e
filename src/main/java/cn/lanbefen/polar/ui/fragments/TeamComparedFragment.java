/*
 * Shows a side-by-side comparison of one selected member's heart-rate session against averages
 * taken over the app-wide user list held by PolarApp. While the tab is visible, a Timer fires
 * every 2000 ms and posts requestData to the UI thread. requestData sums the figures of members
 * that have samples, divides each sum by the list size and fills the team panel, then calls
 * setStudentData, which fills the member panel, badge images and zone bars and ends in bindData to
 * draw both heart-rate lines. The field usersBean holds the selection; it starts as the first user
 * and is replaced from a popup list. teamHrSeries is shared state that requestData rebuilds and
 * bindData reads, so bindData is only meaningful after requestData has averaged it in the same
 * pass.
 */
package cn.lanbefen.polar.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.CalendarUtil;
import cn.lanbefen.polar.Utils.DayAxisValueFormatter;
import cn.lanbefen.polar.Utils.TimeUtils;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.ui.MyMarkerView;
import cn.lanbefen.polar.ui.rvadapter.PopFTAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TeamComparedFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_f_t_n)
    TextView tvFTN;
    /**
     * Member badge image slots, filled by setStudentData with earned or unearned images up to the
     * member's badge total.
     */
    @BindView(R.id.iv_f_t_s_h1)
    ImageView ivFTSH1;
    @BindView(R.id.iv_f_t_s_h2)
    ImageView ivFTSH2;
    @BindView(R.id.iv_f_t_s_h3)
    ImageView ivFTSH3;
    @BindView(R.id.iv_f_t_s_h4)
    ImageView ivFTSH4;
    @BindView(R.id.iv_f_t_s_h5)
    ImageView ivFTSH5;
    @BindView(R.id.iv_f_t_s_h6)
    ImageView ivFTSH6;
    @BindView(R.id.btn_f_t_cs)
    Button btnFTCs;
    @BindView(R.id.tv_f_t_t_1)
    TextView tvFTT1;
    @BindView(R.id.tv_f_t_t_2)
    TextView tvFTT2;
    @BindView(R.id.tv_f_t_t_3)
    TextView tvFTT3;
    @BindView(R.id.tv_f_t_t_4)
    TextView tvFTT4;
    @BindView(R.id.tv_f_t_t_5)
    TextView tvFTT5;
    /**
     * Member zone time labels, written in reverse zone order: slot 1 shows zone 5 and slot 5 shows
     * zone 1.
     */
    @BindView(R.id.tv_f_t_s_1)
    TextView tvFTS1;
    @BindView(R.id.tv_f_t_s_2)
    TextView tvFTS2;
    @BindView(R.id.tv_f_t_s_3)
    TextView tvFTS3;
    @BindView(R.id.tv_f_t_s_4)
    TextView tvFTS4;
    @BindView(R.id.tv_f_t_s_5)
    TextView tvFTS5;
    /**
     * Member zone percentage labels that sit beside the member bars; setDataS writes them in the
     * same reversed order.
     */
    @BindView(R.id.tv_f_t_s_11)
    TextView tvFTS11;
    @BindView(R.id.tv_f_t_s_22)
    TextView tvFTS22;
    @BindView(R.id.tv_f_t_s_33)
    TextView tvFTS33;
    @BindView(R.id.tv_f_t_s_44)
    TextView tvFTS44;
    @BindView(R.id.tv_f_t_s_55)
    TextView tvFTS55;
    @BindView(R.id.tv_i_h_s_n)
    TextView tvFTSN;
    @BindView(R.id.tv_i_h_s_b)
    TextView tvFTSB;
    @BindView(R.id.tv_i_h_s_bb)
    TextView tvFTSBb;
    @BindView(R.id.tv_i_h_s_min1)
    TextView tvFTSMin;
    @BindView(R.id.tv_i_h_s_xlzs)
    TextView tvFTSXlzs;
    @BindView(R.id.tv_i_h_s_time)
    TextView tvFTSTime;
    @BindView(R.id.tv_i_h_s_k)
    TextView tvFTSK;
    @BindView(R.id.tv_i_h_s_xlzb)
    TextView tvFTSXlzb;
    Unbinder unbinder;
    /**
     * Configured once by initLineChart, refilled by bindData on every refresh and cleared by
     * requestData1.
     */
    @BindView(R.id.lc_f_t)
    LineChart lcFT;
    /**
     * Team panel labels, which requestData fills with averages and requestData1 sets to zero.
     */
    @BindView(R.id.tv_a_hr_b)
    TextView tvAFTB;
    @BindView(R.id.tv_a_hr_bb)
    TextView tvAFTBb;
    @BindView(R.id.tv_a_hr_min)
    TextView tvAFTMin;
    @BindView(R.id.tv_a_hr_xlzs)
    TextView tvAFTXlzs;
    @BindView(R.id.tv_a_hr_xlzb)
    TextView tvAFTXlzb;
    @BindView(R.id.tv_a_hr_time)
    TextView tvAFTTime;
    @BindView(R.id.tv_a_hr_k)
    TextView tvAFTK;
    @BindView(R.id.tv_a_hr_bxl)
    TextView tvAFTBxl;
    /**
     * Team badge slots. requestData writes a count into all six and hides those past the shown
     * member's badge total.
     */
    @BindView(R.id.tv_a_f_t_h1)
    TextView tvAFTH1;
    @BindView(R.id.tv_a_f_t_h2)
    TextView tvAFTH2;
    @BindView(R.id.tv_a_f_t_h3)
    TextView tvAFTH3;
    @BindView(R.id.tv_a_f_t_h4)
    TextView tvAFTH4;
    @BindView(R.id.tv_a_f_t_h5)
    TextView tvAFTH5;
    @BindView(R.id.tv_a_f_t_h6)
    TextView tvAFTH6;
    /**
     * Team zone time labels, reversed like the member ones, so row 1 shows the zone 5 average.
     */
    @BindView(R.id.tv_a_f_t_tv1)
    TextView tvAFTTv1;
    @BindView(R.id.tv_a_f_t_tv2)
    TextView tvAFTTv2;
    @BindView(R.id.tv_a_f_t_tv3)
    TextView tvAFTTv3;
    @BindView(R.id.tv_a_f_t_tv4)
    TextView tvAFTTv4;
    @BindView(R.id.tv_a_f_t_tv5)
    TextView tvAFTTv5;
    /**
     * Latest snapshot of the app-wide user list, re-read on each requestData call; every team
     * average is divided by its size.
     */
    private List<UsersBean> list;
    /**
     * A new window is built on every tap of the compare button; the item listener dismisses
     * whichever one is current.
     */
    PopupWindow popupWindow;
    /**
     * Feeds the popup list. onClick's search replaces its data with a filtered subset.
     */
    PopFTAdapter popFTAdapter;
    /**
     * Search box inside the popup. It is null until initPop has run, and the search icon that
     * reads it only exists after that.
     */
    EditText edt_p_f_t;
    /**
     * Polling timer. A new one is created each time the tab is shown, and it is cancelled on hide
     * and in onDestroyView.
     */
    private Timer timer;
    /**
     * Selected member. It stays null only when the list was empty at onActivityCreated, and then
     * the first user of the current list is shown instead.
     */
    UsersBean usersBean;
    /**
     * Team samples averaged per index, rebuilt from empty by each requestData call.
     */
    List<Integer> teamHrSeries;
    boolean isV;

    /**
     * Inflating with a null parent means the layout root's own layout parameters are ignored; the
     * fragment framework attaches the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamcompare, null);
        // Binds every @BindView field to children of this view. This must happen before
        // initLineChart or requestData touch them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs once the host activity exists: it configures the chart, picks a default member and
     * fills both panels once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The chart is configured before the first data arrives, so bindData draws into axes
        // already fixed at 0–240.
        initLineChart();
        List<UsersBean> userInfos = PolarApp.getPolarApp().getUserInfos();
        // The null and empty checks leave usersBean null when there are no users; requestData then
        // falls back to the first user once users appear.
        if (userInfos != null && userInfos.size() > 0) {
            usersBean = userInfos.get(0);
        }
        // Fills the panels at once instead of waiting for the timer, which only starts when the
        // tab becomes visible.
        requestData();
    }

    /**
     * The framework calls this when the fragment's visibility to the user changes. Being shown
     * starts polling and being hidden stops it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            //开始定时轮询
            timer = new Timer("TeamComparedFragment");
            // The first run is immediate (delay 0), then one every 2000 ms, all on the Timer's own
            // background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    // A detached fragment has no activity, so that tick is skipped instead of
                    // touching views.
                    if (activity == null) return;

                    // Views may only be changed on the main thread, so the refresh is posted there
                    // from the timer thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestData();
                        }
                    });
                }
            }, 0, 2000);
        } else {
            if (timer != null) {
                // A cancelled Timer cannot be scheduled again; the next show creates a fresh one.
                timer.cancel();
            }
        }
    }

    /**
     * Recomputes the team panel and redraws the member panel and chart. With an empty list it does
     * nothing, so the previous values stay on screen. Example: members with index sums 150 and 130
     * average to 140, but adding a third member without samples gives (150+130)/3 = 93, because
     * that member still counts in the list size.
     */
    public void requestData() {
        list = PolarApp.getPolarApp().getUserInfos();
        // Rebuilt from empty on each call so sums from earlier ticks do not accumulate.
        teamHrSeries = new ArrayList<>();
        // Slot k counts members who have earned more than k badges. Earned counts 2 and 4 give [2,
        // 2, 1, 1, 0, 0].
        int mABadgeNum[] = new int[6];
        // This guard keeps every division by list.size() below from dividing by zero.
        if (list.size() > 0) {
            int mABPHeartRateBMP = 0;
            int mAMaxHeartRateBMP = 0;
            int mAMinHeartRateBMP = 0;
            int mAMaxHrPercent = 0;
            int mAAllTime = 0;
            int mACalorie = 0;
            int mAMaxCount = 0;
            double mAHeartRate = 0;
            int mA1Time = 0;
            int mA2Time = 0;
            int mA3Time = 0;
            int mA4Time = 0;
            int mA5Time = 0;
            int mA1HrPercent = 0;
            int mA2HrPercent = 0;
            int mA3HrPercent = 0;
            int mA4HrPercent = 0;
            int mA5HrPercent = 0;
            for (int i = 0; i < list.size(); i++) {
                UsersBean usersBean = list.get(i);
                // Members with no samples add nothing to any sum, including the zone shares and
                // the badge slots, yet they still count in list.size().
                if (!TextUtils.isEmpty(usersBean.getSportData().getHrSample())) {
                    // Each comma-separated piece must parse as an int. An empty piece, as in
                    // "80,,90", makes Integer.parseInt throw NumberFormatException and ends the
                    // refresh.
                    String[] heartrates = usersBean.getSportData().getHrSample().split(",");
                    if (heartrates.length > 0) {
                        // The UserUtils.getPh result for each member is summed here and divided by
                        // list.size() when displayed.
                        mABPHeartRateBMP += UserUtils.getPh(heartrates);
                    }
                    // teamHrSeries becomes the element-wise sum of all users' sample series. A longer
                    // series extends it, so its length is that of the longest series.
                    for (int j = 0; j < heartrates.length; j++) {
                        // If the first member has no samples, the next member takes the j >= size
                        // branch, so the series is still seeded.
                        if (i == 0) {
                            teamHrSeries.add(Integer.parseInt(heartrates[j]));
                        } else {
                            if (j >= teamHrSeries.size()) {
                                teamHrSeries.add(Integer.parseInt(heartrates[j]));
                            } else {
                                teamHrSeries.set(j, Integer.parseInt(heartrates[j]) + teamHrSeries.get(j));
                            }
                        }
                    }
                    // The arithmetic is integer, so each member's share is truncated before
                    // summing: getPh 150 with a maximum of 190 gives 15000 / 190 = 78. A maximum
                    // of 0 would throw ArithmeticException.
                    mAMaxHrPercent += UserUtils.getPh(heartrates) * 100 / usersBean.getMaxHeartRate();
                    mAMaxHeartRateBMP += usersBean.getSportData().getMaxHeartRate();
                    // A minimum of exactly 220 is summed as 0. setStudentData applies the same
                    // rule to the member panel.
                    mAMinHeartRateBMP += usersBean.getSportData().getMinHeartRate() == 220 ? 0 : usersBean.getSportData().getMinHeartRate();
                    mAAllTime += usersBean.getSportData().getAllTime();
                    mACalorie += usersBean.getSportData().getCalorie();
                    // The index arrives as a String and must parse as a double, or
                    // NumberFormatException ends the refresh.
                    mAHeartRate += Double.parseDouble(usersBean.getSportData().getHeartRateIndex());
                    mA1Time += usersBean.getSportData().getAllTime1();
                    mA2Time += usersBean.getSportData().getAllTime2();
                    mA3Time += usersBean.getSportData().getAllTime3();
                    mA4Time += usersBean.getSportData().getAllTime4();
                    mA5Time += usersBean.getSportData().getAllTime5();
                    // Counts members whose getAllTime is strictly greater than 60 times
                    // getTrainingTime. With a training time of 30 the threshold is 1800, and
                    // exactly 1800 does not count.
                    if (usersBean.getSportData().getAllTime() > usersBean.getTrainingTime() * 60)
                        mAMaxCount++;
                    // A member whose getAllAllTime is 0 adds 0 to every zone share. Otherwise each
                    // share is that zone's time times 100 over getTotalTime, truncated: 300 of
                    // 1200 gives 25.
                    if (usersBean.getSportData().getAllAllTime() == 0) {
                        mA1HrPercent += 0;
                        mA2HrPercent += 0;
                        mA3HrPercent += 0;
                        mA4HrPercent += 0;
                        mA5HrPercent += 0;
                    } else {
                        mA1HrPercent += usersBean.getSportData().getAllTime1() * 100 / usersBean.getSportData().getTotalTime();
                        mA2HrPercent += usersBean.getSportData().getAllTime2() * 100 / usersBean.getSportData().getTotalTime();
                        mA3HrPercent += usersBean.getSportData().getAllTime3() * 100 / usersBean.getSportData().getTotalTime();
                        mA4HrPercent += usersBean.getSportData().getAllTime4() * 100 / usersBean.getSportData().getTotalTime();
                        mA5HrPercent += usersBean.getSportData().getAllTime5() * 100 / usersBean.getSportData().getTotalTime();
                    }

                    // Raises slots 0 through earned−1, so an earned count above 6 would index past
                    // the six-slot array and throw.
                    for (int j = 0; j < usersBean.getSportData().getYseBadgeNum(); j++) {
                        mABadgeNum[j]++;
                    }
                }
            }
            // Each average is integer division by the full list size and truncates: a sum of 281
            // over 2 members shows 140.
            tvAFTB.setText(mABPHeartRateBMP / list.size() + "");
            tvAFTBb.setText(mAMaxHeartRateBMP / list.size() + "");
            tvAFTMin.setText(mAMinHeartRateBMP / list.size() + "");
            tvAFTXlzb.setText((mAMaxHrPercent / list.size()) + "%");
            tvAFTTime.setText(TimeUtils.secToTime(mAAllTime / list.size()));
            tvAFTK.setText(mACalorie / list.size() + "");
            tvAFTBxl.setText(mAMaxCount + "");
            // The index is the only average kept fractional. It is shown with two decimals using
            // the default locale's number format.
            tvAFTXlzs.setText(String.format("%.2f", mAHeartRate / list.size()));
            // The five zone rows are filled in reverse, with row 1 showing the zone 5 average and
            // row 5 the zone 1 average, matching setData's bar order.
            tvAFTTv1.setText(TimeUtils.secToTime1(mA5Time / list.size()));
            tvAFTTv2.setText(TimeUtils.secToTime1(mA4Time / list.size()));
            tvAFTTv3.setText(TimeUtils.secToTime1(mA3Time / list.size()));
            tvAFTTv4.setText(TimeUtils.secToTime1(mA2Time / list.size()));
            tvAFTTv5.setText(TimeUtils.secToTime1(mA1Time / list.size()));
            // Each position is divided by the whole list size, not by how many members reached
            // that position. Sums [300, 150] from members with 2 and 1 samples, over 2 members,
            // give [150, 75].
            for (int i = 0; i < teamHrSeries.size(); i++) {
                teamHrSeries.set(i, teamHrSeries.get(i) / list.size());
            }
            // The badge count comes from the member shown below: the selected one, or the first
            // user while none in the list is selected (the list was empty when this tab was
            // built, or the selected one left). Slots are only ever hidden in this class, so a
            // slot hidden by one refresh stays hidden on later ones.
            switch ((list.contains(usersBean) ? usersBean : list.get(0)).getBadgeNum()) {
                case 1:
                    tvAFTH2.setVisibility(View.GONE);
                    tvAFTH3.setVisibility(View.GONE);
                    tvAFTH4.setVisibility(View.GONE);
                    tvAFTH5.setVisibility(View.GONE);
                    tvAFTH6.setVisibility(View.GONE);
                    break;
                case 2:
                    tvAFTH3.setVisibility(View.GONE);
                    tvAFTH4.setVisibility(View.GONE);
                    tvAFTH5.setVisibility(View.GONE);
                    tvAFTH6.setVisibility(View.GONE);
                    break;
                case 3:
                    tvAFTH4.setVisibility(View.GONE);
                    tvAFTH5.setVisibility(View.GONE);
                    tvAFTH6.setVisibility(View.GONE);
                    break;
                case 4:
                    tvAFTH5.setVisibility(View.GONE);
                    tvAFTH6.setVisibility(View.GONE);
                    break;
                case 5:
                    tvAFTH6.setVisibility(View.GONE);
                    break;
                case 6:
                    break;
            }
            // Counts are written to all six slots, including any hidden by the switch above.
            tvAFTH1.setText("" + mABadgeNum[0]);
            tvAFTH2.setText("" + mABadgeNum[1]);
            tvAFTH3.setText("" + mABadgeNum[2]);
            tvAFTH4.setText("" + mABadgeNum[3]);
            tvAFTH5.setText("" + mABadgeNum[4]);
            tvAFTH6.setText("" + mABadgeNum[5]);
            if (list.size() == 0) {
                setData(new int[]{0, 0, 0, 0, 0});
            } else {
                // The arguments run from zone 1 to zone 5; setData places them on the bars in
                // reverse row order.
                setData(new int[]{mA1HrPercent / list.size(), mA2HrPercent / list.size(), mA3HrPercent / list.size(), mA4HrPercent / list.size(),
                        mA5HrPercent / list.size()});
                // Falls back to the first user when the selection is null or no longer in the
                // list. The usersBean field itself is left unchanged, so the selection comes back
                // if that member reappears.
                if (list.contains(usersBean)) {
                    setStudentData(usersBean);
                } else {
                    setStudentData(list.get(0));
                }
            }
            // The compare button gets its listener only once the list has users, so before that a
            // tap does nothing. Each tick registers the same listener again.
            btnFTCs.setOnClickListener(this);
        }
    }

    public void setTT() {
        this.tt = 0;
    }

    /**
     * Fills the member panel for one user and finishes by drawing the member bars and the chart.
     * Callers pass a member of the current list, after requestData has averaged teamHrSeries.
     */
    private void setStudentData(UsersBean usersBean) {
        tvFTN.setText(usersBean.getName());
        tvFTSN.setText(usersBean.getName());
        // With no samples this label keeps whatever it showed before, while every other label here
        // is always rewritten.
        if (!TextUtils.isEmpty(usersBean.getSportData().getHrSample())) {
            tvFTSB.setText(UserUtils.getPh(usersBean.getSportData().getHrSample().split(",")) + "");
        }
        tvFTSBb.setText(usersBean.getSportData().getMaxHeartRate() + "");
        tvFTSMin.setText((usersBean.getSportData().getMinHeartRate() == 220 ? 0 : usersBean.getSportData().getMinHeartRate()) + "");
        tvFTSXlzb.setText(usersBean.getSportData().getPercentum() + "%");
        tvFTSTime.setText(TimeUtils.secToTime(usersBean.getSportData().getAllTime()));
        // The calorie value is cast to int, dropping the fraction, so 123.9 shows as 123.
        tvFTSK.setText(((int) usersBean.getSportData().getCalorie()) + "");
        tvFTSXlzs.setText(usersBean.getSportData().getHeartRateIndex());
        tvFTS1.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime5()));
        tvFTS2.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime4()));
        tvFTS3.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime3()));
        tvFTS4.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime2()));
        tvFTS5.setText(TimeUtils.secToTime1(usersBean.getSportData().getAllTime1()));
        int[] datas;
        // Uses the same zone-share rule as the team sums in requestData, so the member's bars and
        // the team's bars are computed alike.
        if (usersBean.getSportData().getAllAllTime() == 0) {
            datas = new int[]{0, 0, 0, 0, 0};
        } else {
            datas = new int[]{usersBean.getSportData().getAllTime1() * 100 / usersBean.getSportData().getTotalTime(), usersBean.getSportData().getAllTime2() * 100 / usersBean.getSportData().getTotalTime(),
                    usersBean.getSportData().getAllTime3() * 100 / usersBean.getSportData().getTotalTime(), usersBean.getSportData().getAllTime4() * 100 / usersBean.getSportData().getTotalTime(),
                    usersBean.getSportData().getAllTime5() * 100 / usersBean.getSportData().getTotalTime()};
        }
        // The outer switch is the number of badges earned and the inner one the member's total:
        // earned slots get yes_logo images and the remaining slots up to the total get no_logo
        // ones. Earned 2 of 4 gives yes1, yes2, no3, no4. Slots past the total are not loaded and
        // keep their previous image, and values outside 0–6 load nothing.
        switch (usersBean.getSportData().getYseBadgeNum()) {
            // With nothing earned, every slot up to the total gets a no_logo image, and a total of
            // 0 loads none.
            case 0:
                switch (usersBean.getBadgeNum()) {
                    case 1:
                        Picasso.with(getActivity()).load(R.drawable.no_logo1).into(ivFTSH1);
                        break;
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.no_logo1).into(ivFTSH1);
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.no_logo1).into(ivFTSH1);
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.no_logo1).into(ivFTSH1);
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.no_logo1).into(ivFTSH1);
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.no_logo1).into(ivFTSH1);
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.no_logo6).into(ivFTSH6);
                        break;
                }
                break;
            case 1:
                // Slot 1 is filled before the inner switch, so an inner total of 1 needs no case
                // of its own.
                Picasso.with(getActivity()).load(R.drawable.yes_logo1).into(ivFTSH1);
                switch (usersBean.getBadgeNum()) {
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.no_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.no_logo6).into(ivFTSH6);
                        break;
                }
                break;
            case 2:
                // When more badges are earned than the total, only yes images up to the total are
                // loaded: earned 5 of 3 gives yes1 to yes3.
                Picasso.with(getActivity()).load(R.drawable.yes_logo1).into(ivFTSH1);
                switch (usersBean.getBadgeNum()) {
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.no_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.no_logo6).into(ivFTSH6);
                        break;
                }
                break;
            case 3:
                Picasso.with(getActivity()).load(R.drawable.yes_logo1).into(ivFTSH1);
                switch (usersBean.getBadgeNum()) {
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.no_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.no_logo6).into(ivFTSH6);
                        break;
                }
                break;
            case 4:
                Picasso.with(getActivity()).load(R.drawable.yes_logo1).into(ivFTSH1);
                switch (usersBean.getBadgeNum()) {
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.no_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.no_logo6).into(ivFTSH6);
                        break;
                }
                break;
            case 5:
                Picasso.with(getActivity()).load(R.drawable.yes_logo1).into(ivFTSH1);
                switch (usersBean.getBadgeNum()) {
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.no_logo6).into(ivFTSH6);
                        break;
                }
                break;
            case 6:
                Picasso.with(getActivity()).load(R.drawable.yes_logo1).into(ivFTSH1);
                switch (usersBean.getBadgeNum()) {
                    case 2:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        break;
                    case 3:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        break;
                    case 4:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        break;
                    case 5:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo5).into(ivFTSH5);
                        break;
                    case 6:
                        Picasso.with(getActivity()).load(R.drawable.yes_logo2).into(ivFTSH2);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo3).into(ivFTSH3);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo4).into(ivFTSH4);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo5).into(ivFTSH5);
                        Picasso.with(getActivity()).load(R.drawable.yes_logo6).into(ivFTSH6);
                        break;
                }
                break;
        }
        // The member's zone shares go to the second set of bars, reversed the same way as the
        // team's.
        setDataS(datas);
        // bindData plots against teamHrSeries, which requestData has just rebuilt and divided by
        // the list size.
        bindData(usersBean);
    }

    private int tt = 0;
    /**
     * Plots the member's samples against teamHrSeries, which must already hold the per-position team
     * averages. x is the sample index.
     */
    public void bindData(UsersBean usersBean) {
        if (UserUtils.getMin(teamHrSeries) > usersBean.getSportData().getMinHeartRate()) {
            lcFT.getAxisLeft().setAxisMinimum(0);
        } else {
            lcFT.getAxisLeft().setAxisMinimum(0);
        }
        // yVals holds the member's points, yVals1 the team's points and xData the axis labels; all
        // three grow together, one entry per index.
        List<Entry> yVals = new ArrayList<>();
        List<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xData = new ArrayList<>();
        String heartrate = usersBean.getSportData().getHrSample();
        // A member without samples leaves the chart showing the previous plot.
        if (heartrate == null || heartrate.equals("")) {
            return;
        }
        String[] hrs = heartrate.split(",");
        if (teamHrSeries.size() != 0) {
            for (int i = 0; i < teamHrSeries.size(); i++) {
                // Points are added only while the member's series is no longer than the team's,
                // and then just the first hrs.length indices are drawn for both lines. A member
                // with 3 samples against a team series of 5 draws x 0 to 2 and leaves team indices
                // 3 and 4 out. Because the team series is as long as the longest listed member's,
                // a member from the list always passes.
                if(hrs.length <= teamHrSeries.size()) {
                    if(i < hrs.length) {
                        yVals.add(new Entry(i, Integer.parseInt(hrs[i])));
                        yVals1.add(new Entry(i, teamHrSeries.get(i)));
                        // The label for index i comes from CalendarUtil.plusSeconds with the base
                        // "00:00:00" and i; the formatter below maps each x value to it.
                        xData.add(CalendarUtil.plusSeconds("00:00:00", i));
                    }
                }
            }
        }

        // Nothing collected means nothing to draw, so the old data stays on the chart.
        if(yVals.size() == 0 && yVals1.size() == 0 && xData.size() == 0) return;


        // The formatter receives labels in the same order as the x values, so label k belongs to x
        // = k.
        DayAxisValueFormatter formatter = new DayAxisValueFormatter(xData);
        lcFT.getXAxis().setValueFormatter(formatter);


        // The member line keeps the library's default colour at width 3, while the team line is
        // red at width 2. Both hide dots and value labels to keep dense samples readable.
        LineDataSet set1 = new LineDataSet(yVals, usersBean.getName());
        set1.setDrawValues(false);
        set1.setLineWidth(3);
        set1.setDrawCircles(false);
        // "团队" is the team line's legend label.
        LineDataSet set2 = new LineDataSet(yVals1, "团队");
        set2.setDrawValues(false);
        set2.setColor(Color.RED);
        set2.setLineWidth(2);
        set2.setDrawCircles(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        LineData lineData = new LineData(dataSets);
        // setData replaces any earlier LineData, and invalidate redraws with the new lines.
        lcFT.setData(lineData);
        lcFT.invalidate();
    }

    /**
     * Team zone bars: mDatas[0] is zone 1 and lands in the fifth row, mDatas[4] in the first.
     * Exactly five entries are read, so a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private void setData(int[] mDatas) {
        pbFTT1.setProgress(mDatas[4]);
        tvFTT1.setText(mDatas[4] + "%");
        pbFTT2.setProgress(mDatas[3]);
        tvFTT2.setText(mDatas[3] + "%");
        pbFTT3.setProgress(mDatas[2]);
        tvFTT3.setText(mDatas[2] + "%");
        pbFTT4.setProgress(mDatas[1]);
        tvFTT4.setText(mDatas[1] + "%");
        pbFTT5.setProgress(mDatas[0]);
        tvFTT5.setText(mDatas[0] + "%");
    }

    /**
     * Team bars. They are declared after their first use but are bound with the other fields in
     * onCreateView.
     */
    @BindView(R.id.pb_f_t_t_1)
    ProgressBar pbFTT1;
    @BindView(R.id.pb_f_t_t_2)
    ProgressBar pbFTT2;
    @BindView(R.id.pb_f_t_t_3)
    ProgressBar pbFTT3;
    @BindView(R.id.pb_f_t_t_4)
    ProgressBar pbFTT4;
    @BindView(R.id.pb_f_t_t_5)
    ProgressBar pbFTT5;
    /**
     * Member bars, written by setDataS.
     */
    @BindView(R.id.pb_f_t_s_1)
    ProgressBar pbFTS1;
    @BindView(R.id.pb_f_t_s_2)
    ProgressBar pbFTS2;
    @BindView(R.id.pb_f_t_s_3)
    ProgressBar pbFTS3;
    @BindView(R.id.pb_f_t_s_4)
    ProgressBar pbFTS4;
    @BindView(R.id.pb_f_t_s_5)
    ProgressBar pbFTS5;

    /**
     * Same reversed mapping as setData, applied to the member's bars and percentage labels.
     */
    private void setDataS(int[] mDatas) {
        pbFTS1.setProgress(mDatas[4]);
        tvFTS11.setText(mDatas[4] + "%");
        pbFTS2.setProgress(mDatas[3]);
        tvFTS22.setText(mDatas[3] + "%");
        pbFTS3.setProgress(mDatas[2]);
        tvFTS33.setText(mDatas[2] + "%");
        pbFTS4.setProgress(mDatas[1]);
        tvFTS44.setText(mDatas[1] + "%");
        pbFTS5.setProgress(mDatas[0]);
        tvFTS55.setText(mDatas[0] + "%");
    }

    @Override
    public void onDestroyView() {
        // Destroyed while shown (the activity finishing), no hide cancels the refresh; a view
        // built again gets a new timer when it is shown.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Builds a new popup on each tap with a fixed 492×553 pixel size, focusable so that its search
     * field can take keyboard input.
     */
    private void initPop() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_f_t, null);
        popupWindow = new PopupWindow(popView, 492, 553, true);
        // Kept in a field because onClick's search handler reads it later.
        edt_p_f_t = popView.findViewById(R.id.edt_p_f_t);
        ImageView iv_p_f_t = popView.findViewById(R.id.iv_p_f_t);
        // The search icon routes to this fragment's onClick under the iv_p_f_t id.
        iv_p_f_t.setOnClickListener(this);
        RecyclerView rv_f_t = popView.findViewById(R.id.rv_f_t);
        rv_f_t.setLayoutManager(new LinearLayoutManager(getContext()));
        popFTAdapter = new PopFTAdapter(getContext());
        rv_f_t.setAdapter(popFTAdapter);
        // The list starts full; the search narrows it.
        popFTAdapter.setData(PolarApp.getPolarApp().getUserInfos());
        popFTAdapter.setOnItemClickListener(new PopFTAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int position) {
                // Only the field changes here. The panels update on the next requestData tick, at
                // most 2000 ms later while the timer runs.
                TeamComparedFragment.this.usersBean = usersBean;
                popupWindow.dismiss();
            }
        });
        // Anchored under the compare button and shifted up by 140 pixels.
        popupWindow.showAsDropDown(btnFTCs, 0, -140);
    }

    /**
     * Handles two ids: the compare button opens the popup, and the popup's search icon filters its
     * list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_f_t_cs:
                initPop();
                break;
            case R.id.iv_p_f_t:
                // Empty search text leaves the adapter's current list as it is, so an earlier
                // filter stays in place.
                if (!TextUtils.isEmpty(edt_p_f_t.getText().toString())) {
                    List<UsersBean> usersBeans = new ArrayList<>();
                    List<UsersBean> list = PolarApp.getPolarApp().getUserInfos();
                    // A case-sensitive substring match on names against the full app-wide list,
                    // not against the subset currently shown: "an" matches "Dan" but not "Ann".
                    for (UsersBean usersBean : list) {
                        if (usersBean.getName().contains(edt_p_f_t.getText().toString())) {
                            usersBeans.add(usersBean);
                        }
                    }
                    popFTAdapter.setData(usersBeans);
                }
                break;
        }
    }

    /**
     * 初始化心率变化图
     */
    private void initLineChart() {

        // The legend shows the member's name and the team label for the two lines drawn by
        // bindData.
        Legend l = lcFT.getLegend();
        l.setEnabled(true);

        // An empty description text suppresses the library's default description label.
        Description description = new Description();
        description.setText("");
        lcFT.setDescription(description);
        // Turning all scaling off and then turning X scaling back on leaves horizontal zoom only;
        // the order matters because setScaleEnabled sets both axes.
        lcFT.setScaleEnabled(false);
        //不显示右边的刻度值
        lcFT.getAxisRight().setEnabled(false);
        //设置缩放
        lcFT.setScaleXEnabled(true);
        //设置两个轴的缩放
        lcFT.setPinchZoom(true);
        //设置是否可以触摸
        lcFT.setHighlightPerDragEnabled(true);

        // Touching a point shows a marker built from the custom_marker_view layout.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        lcFT.setMarkerView(mv);

        XAxis xAxis = lcFT.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部显示
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = lcFT.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // A fixed 0–240 range with 7 forced labels puts a label every 40: 0, 40, …, 240. bindData
        // only ever sets the minimum back to 0, so this range holds.
        leftAxis.setAxisMaximum(240);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(7, true);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(Color.RED);
    }

    /**
     * Resets both panels and the chart to zero when the app-wide list is empty; with any users it
     * does nothing. requestData, by contrast, leaves old values in place when the list is empty.
     */
    public void requestData1() {
        if (PolarApp.getPolarApp().getUserInfos().size() == 0) {
            tvAFTB.setText("0");
            tvAFTBb.setText("0");
            tvAFTMin.setText("0");
            tvAFTXlzb.setText("0");
            tvAFTTime.setText("0");
            tvAFTK.setText("0");
            tvAFTBxl.setText("0");
            tvAFTXlzs.setText("0");
            tvAFTTv1.setText("0");
            tvAFTTv2.setText("0");
            tvAFTTv3.setText("0");
            tvAFTTv4.setText("0");
            tvAFTTv5.setText("0");
            // Only slot 1 stays visible, the same result as a total of 1 in requestData's switch.
            tvAFTH2.setVisibility(View.GONE);
            tvAFTH3.setVisibility(View.GONE);
            tvAFTH4.setVisibility(View.GONE);
            tvAFTH5.setVisibility(View.GONE);
            tvAFTH6.setVisibility(View.GONE);
            tvAFTH1.setText("0");
            tvAFTH2.setText("0");
            tvAFTH3.setText("0");
            tvAFTH4.setText("0");
            tvAFTH5.setText("0");
            tvAFTH6.setText("0");
            tvFTN.setText("");
            tvFTSN.setText("");
            tvFTSB.setText("0");
            tvFTSBb.setText("0");
            tvFTSMin.setText("0");
            tvFTSXlzb.setText("0");
            tvFTSTime.setText("0");
            tvFTSK.setText("0");
            tvFTSXlzs.setText("0");
            tvFTS1.setText("0");
            tvFTS2.setText("0");
            tvFTS3.setText("0");
            tvFTS4.setText("0");
            tvFTS5.setText("0");
            // Null data empties the chart, and invalidate redraws it blank.
            lcFT.setData(null);
            lcFT.invalidate();
        }
    }
}
