/*
 * Displays a list of HUsersBean records in a RecyclerView, one row per record, each showing text
 * figures, up to six badge images and five percentage bars. A caller hands over the records with
 * setData, which stores the list and triggers a full rebind; until then getItemCount reports zero
 * and no row is bound. onCreateViewHolder inflates the row layout and the holder looks up its
 * views once, while onBindViewHolder fills those cached views for each position. The context
 * passed to the constructor serves both inflation and Picasso image loading, and a tap on a row is
 * forwarded to the listener set through setOnItemClickListener.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.TimeUtils;
import cn.lanbefen.polar.net.bean.HUsersBean;

import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * RecyclerView adapter typed by the inner holder; only one view type exists, since
 * onCreateViewHolder ignores viewType and always inflates item_history_s.
 */
public class HistoryRecordPdAdapter extends RecyclerView.Adapter<HistoryRecordPdAdapter.HistoryRecordPdHolder> {

    /**
     * Used to inflate rows and as the Picasso context; it is kept for the adapter's whole
     * lifetime, so whatever context is passed in stays referenced as long as the adapter does.
     */
    private Context context;
    /**
     * Backing records, replaced wholesale by setData; null until then, which getItemCount maps to
     * zero rows so onBindViewHolder is never asked to index it.
     */
    private List<HUsersBean> list;
    /**
     * Read when a row is tapped, not when it is bound, so setting it after rows are already on
     * screen still takes effect for later taps.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Only stores the context; rows appear after setData supplies a list.
     */
    public HistoryRecordPdAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates one row with the parent passed for layout parameters but attachToRoot false,
     * because RecyclerView attaches the returned view itself; the holder constructor then caches
     * every child view, so this work happens once per created view rather than once per record.
     */
    @Override
    public HistoryRecordPdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryRecordPdHolder(LayoutInflater.from(context).inflate(R.layout.item_history_s, parent, false));
    }

    /**
     * Fills a holder, possibly one reused from another record, with the record at position.
     * RequiresApi only informs lint and adds no runtime check. Because a reused holder still shows
     * its previous record, each text and bar is overwritten here, and the listed badge branches
     * set the visibility of all six slots rather than relying on layout defaults.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull HistoryRecordPdHolder holder, int position) {
        // position lies in 0 to getItemCount() minus one, the range RecyclerView binds.
        HUsersBean historyBean = list.get(position);
        // TextView shows a null CharSequence as empty text, so a record without a name gives a
        // blank label rather than an exception.
        holder.tv_i_h_s_n.setText(historyBean.getName());

        // Concatenation converts the value to a String so setText takes the CharSequence overload;
        // passing an int directly would select setText(int), which looks up a string resource with
        // that id. The same conversion is used for the maximum, kcal and minimum values below.
        holder.tv_i_h_s_b.setText("" + historyBean.getAvgHeartRate());
        holder.tv_i_h_s_bb.setText("" + historyBean.getMaxHeartRate());
        // Appends a percent sign to the raw value, so 35 is shown as 35%; no rounding or scaling
        // happens here, unlike the bar percentages computed further down.
        holder.tv_i_h_s_xlzb.setText(historyBean.getXlzb() + "%");
        // Uses the same TimeUtils.secToTime conversion as the five zone labels below, so the total
        // and the per-zone figures share one display format.
        holder.tv_i_h_s_time.setText(TimeUtils.secToTime(historyBean.getMbqTotalTime()));
        holder.tv_i_h_s_k.setText("" + historyBean.getKcal());
        holder.tv_i_h_s_min.setText("" + historyBean.getMinHeartRate());
        // Double.valueOf turns the value into a Double so the %.2f conversion receives a floating
        // type; the number is rounded half-up to two decimals, for example 3.14159 becomes 3.14
        // and 2.5 becomes 2.50. String.format without a Locale uses the device's default locale,
        // so the decimal separator follows that locale.
        holder.tv_i_h_s_xlzs.setText(String.format("%.2f", Double.valueOf(historyBean.getXlzs())));
        // Zone labels run in reverse: label 1 shows time5 and label 5 shows time1, the same
        // reversed pairing the bars use below, so each time label matches the bar with the same
        // number.
        holder.tv_i_h_s_1.setText(TimeUtils.secToTime(historyBean.getTime5()));
        holder.tv_i_h_s_2.setText(TimeUtils.secToTime(historyBean.getTime4()));
        holder.tv_i_h_s_3.setText(TimeUtils.secToTime(historyBean.getTime3()));
        holder.tv_i_h_s_4.setText(TimeUtils.secToTime(historyBean.getTime2()));
        holder.tv_i_h_s_5.setText(TimeUtils.secToTime(historyBean.getTime1()));

        // Chooses up to six badge images from two counts: getBadgNum gives how many slots are
        // shown and getYesBadgNum how many of the leading slots use a yes_logo drawable instead of
        // a no_logo one. Slot i, for i from 1 to getBadgNum, gets yes_logo i when i is at most
        // getYesBadgNum and no_logo i otherwise; slots past getBadgNum are GONE. For example,
        // counts of 3 and 5 show yes_logo1, yes_logo2, yes_logo3, no_logo4, no_logo5 and hide slot
        // 6.
        switch (historyBean.getYesBadgNum()) {
            // An earned count of 0 means every shown slot uses a no_logo drawable, including slot
            // 1.
            case 0:
                // Inner cases 1 to 6 each set the visibility of all six slots.
                switch (historyBean.getBadgNum()) {
                    case 1:
                        // Picasso.with returns the shared Picasso instance for this context, and
                        // load with a drawable resource id followed by into places that drawable
                        // in the target ImageView, replacing whatever the holder showed before.
                        Picasso.with(context)
                                .load(R.drawable.no_logo1)
                                .into(holder.iv_i_h_s_h1);
                        holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                        // GONE rather than INVISIBLE drops the unused slots from layout so they
                        // take no space; each one is set because a holder reused from a row with
                        // more badges would otherwise keep those slots visible.
                        holder.iv_i_h_s_h2.setVisibility(View.GONE);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);

                        break;
                    // Counts 0 and 2: slots 1 and 2 get no_logo1 and no_logo2. The later cases
                    // extend the same pattern one slot at a time up to six.
                    case 2:
                        holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo1)
                                .into(holder.iv_i_h_s_h1);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo1)
                                .into(holder.iv_i_h_s_h1);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 0 and 4: no_logo1 to no_logo4 are shown, slots 5 and 6 hidden.
                    case 4:
                        holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo1)
                                .into(holder.iv_i_h_s_h1);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 0 and 5: only slot 6 is hidden.
                    case 5:
                        holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo1)
                                .into(holder.iv_i_h_s_h1);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // All six slots shown and none earned, so nothing is hidden; every slot is
                    // made VISIBLE and gets its no_logo drawable.
                    case 6:
                        holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo1)
                                .into(holder.iv_i_h_s_h1);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        Picasso.with(context)
                                .load(R.drawable.no_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
            // Exactly one earned: only slot 1 carries a yes_logo drawable, and slots 2 up to the
            // total use no_logo drawables.
            case 1:
                // For every earned count from 1 to 6, slot 1 is made VISIBLE and given yes_logo1
                // before the inner switch, so the inner cases only decide slots 2 to 6.
                holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.yes_logo1)
                        .into(holder.iv_i_h_s_h1);
                switch (historyBean.getBadgNum()) {
                    // A total of 1 with one earned badge leaves only slot 1, so slots 2 to 6 are
                    // all hidden.
                    case 1:
                        holder.iv_i_h_s_h2.setVisibility(View.GONE);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // With one earned and two shown, slot 2 is unearned and gets no_logo2; counts
                    // 1 and 2 show yes_logo1 then no_logo2.
                    case 2:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 1 and 3: yes_logo1, no_logo2, no_logo3, with slots 4 to 6 hidden.
                    case 3:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 1 and 4: slots 2 to 4 unearned, slots 5 and 6 hidden.
                    case 4:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 1 and 5: no_logo2 through no_logo5 follow the earned first slot, and
                    // slot 6 is hidden.
                    case 5:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 1 and 6: slot 1 earned, slots 2 to 6 show no_logo2 through no_logo6.
                    case 6:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.no_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        Picasso.with(context)
                                .load(R.drawable.no_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
            // Two earned: slots 1 and 2 both use yes_logo drawables whenever at least two slots
            // are shown.
            case 2:
                holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.yes_logo1)
                        .into(holder.iv_i_h_s_h1);
                // Totals 2 to 6 are handled here, each one showing slot 2 as yes_logo2.
                switch (historyBean.getBadgNum()) {
                    // Counts 2 and 2: both shown slots earned, so slots 3 to 6 are hidden and no
                    // no_logo drawable appears.
                    case 2:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 2 and 3: yes_logo1, yes_logo2, then no_logo3 for the one unearned
                    // slot.
                    case 3:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 2 and 4: two earned slots followed by no_logo3 and no_logo4.
                    case 4:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 2 and 6: slots 3 to 6 show no_logo3 to no_logo6.
                    case 6:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.no_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        Picasso.with(context)
                                .load(R.drawable.no_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
            // Three earned: the first three shown slots use yes_logo drawables, capped by the
            // total.
            case 3:
                holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.yes_logo1)
                        .into(holder.iv_i_h_s_h1);
                switch (historyBean.getBadgNum()) {
                    case 2:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 3 and 3: every shown slot is earned, giving yes_logo1 to yes_logo3
                    // with slots 4 to 6 hidden.
                    case 3:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 3 and 4: yes_logo1 to yes_logo3, then no_logo4, with slots 5 and 6
                    // hidden.
                    case 4:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        // From slot 4 onward the drawables switch to no_logo because only three
                        // were earned.
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 3 and 6: three earned slots followed by three unearned ones.
                    case 6:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.no_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        Picasso.with(context)
                                .load(R.drawable.no_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
            // Four earned: slots 1 to 4 use yes_logo drawables where shown.
            case 4:
                holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.yes_logo1)
                        .into(holder.iv_i_h_s_h1);
                switch (historyBean.getBadgNum()) {
                    // An earned count higher than the total is capped by the total: counts 4 and 2
                    // show only yes_logo1 and yes_logo2. Here the visibility calls come before the
                    // image load, which gives the same result as the reverse order used in other
                    // cases since neither call depends on the other.
                    case 2:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        break;
                    case 3:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 4 and 4: all four shown slots earned, giving yes_logo1 to yes_logo4.
                    case 4:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        // Counts 4 and 5: slot 5 is the first unearned slot and gets no_logo5.
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 6:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.no_logo5)
                                .into(holder.iv_i_h_s_h5);
                        Picasso.with(context)
                                .load(R.drawable.no_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
            // Five earned: slots 1 to 5 use yes_logo drawables where shown; only slot 6 can still
            // show a no_logo drawable.
            case 5:
                holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.yes_logo1)
                        .into(holder.iv_i_h_s_h1);
                switch (historyBean.getBadgNum()) {
                    // Counts 5 and 2: the total caps the earned images at two.
                    case 2:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        break;
                    case 3:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    // Counts 5 and 5: every shown slot earned; only slot 6 is hidden.
                    case 5:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo5)
                                .into(holder.iv_i_h_s_h5);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        break;
                    case 6:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo5)
                                .into(holder.iv_i_h_s_h5);
                        // Counts 5 and 6: the sixth slot is the only unearned one, so it alone
                        // uses no_logo6.
                        Picasso.with(context)
                                .load(R.drawable.no_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
            // Six earned: every shown slot uses its yes_logo drawable, so the inner cases differ
            // only in how many slots are visible.
            case 6:
                holder.iv_i_h_s_h1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.yes_logo1)
                        .into(holder.iv_i_h_s_h1);
                switch (historyBean.getBadgNum()) {
                    // Counts 6 and 2: capped by the total to yes_logo1 and yes_logo2.
                    case 2:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.GONE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        break;
                    case 3:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.GONE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        break;
                    // Counts 6 and 4: yes_logo1 to yes_logo4 with slots 5 and 6 hidden.
                    case 4:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.GONE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        break;
                    case 5:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.GONE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo5)
                                .into(holder.iv_i_h_s_h5);
                        break;
                    // Counts 6 and 6 are the only pairing that shows yes_logo6.
                    case 6:
                        holder.iv_i_h_s_h2.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h3.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h4.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h5.setVisibility(View.VISIBLE);
                        holder.iv_i_h_s_h6.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo2)
                                .into(holder.iv_i_h_s_h2);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo3)
                                .into(holder.iv_i_h_s_h3);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo4)
                                .into(holder.iv_i_h_s_h4);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo5)
                                .into(holder.iv_i_h_s_h5);
                        Picasso.with(context)
                                .load(R.drawable.yes_logo6)
                                .into(holder.iv_i_h_s_h6);
                        break;
                }
                break;
        }

        // Five zone shares of the total time in whole percent; index 0 holds the time1 share
        // through index 4 holding the time5 share.
        int[] percents;
        // A total of zero would make the integer divisions below throw ArithmeticException, so
        // every share is shown as 0% instead.
        if (historyBean.getTotalTime() == 0) {
            // Five zeros give empty bars and 0% labels.
            percents = new int[]{0, 0, 0, 0, 0};

        } else {
            // Multiplying by 100 before dividing keeps integer precision; dividing first would
            // give 0 for every zone shorter than the total. Java integer division truncates: time1
            // 90 and total 600 give 9000 / 600 = 15, while 100 of 301 gives 10000 / 301 = 33
            // rather than 33.2, so the five shares can add up to less than 100. The products stay
            // exact while each zone time is at most 21,474,836, the largest value whose product
            // with 100 fits in an int.
            percents = new int[]{
                    (100 * historyBean.getTime1() / historyBean.getTotalTime()),
                    (100 * historyBean.getTime2() / historyBean.getTotalTime()),
                    (100 * historyBean.getTime3() / historyBean.getTotalTime()),
                    (100 * historyBean.getTime4() / historyBean.getTotalTime()),
                    (100 * historyBean.getTime5() / historyBean.getTotalTime())
            };
        }

        // Bars and percentage labels pair in reverse like the time labels above: bar 1 and label
        // 11 show percents[4], the time5 share, and bar 5 and label 55 show percents[0], the time1
        // share. The shares lie in 0 to 100 whenever each zone time is between zero and the total.
        holder.pb_i_h_s_1.setProgress(percents[4]);
        holder.tv_i_h_s_11.setText(percents[4] + "%");
        holder.pb_i_h_s_2.setProgress(percents[3]);
        holder.tv_i_h_s_22.setText(percents[3] + "%");
        holder.pb_i_h_s_3.setProgress(percents[2]);
        holder.tv_i_h_s_33.setText(percents[2] + "%");
        holder.pb_i_h_s_4.setProgress(percents[1]);
        holder.tv_i_h_s_44.setText(percents[1] + "%");
        holder.pb_i_h_s_5.setProgress(percents[0]);
        holder.tv_i_h_s_55.setText(percents[0] + "%");


        // A new listener replaces the one set at the row view's previous bind, so each view holds
        // exactly one listener tied to its latest record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value from this bind, captured by the anonymous class;
                // onItemClickListener is read only when the tap happens, so whatever listener is
                // current at that moment receives it.
                onItemClickListener.onItemClick(position);
            }
        });

    }


    /**
     * Number of rows RecyclerView will lay out; a null list, the state before the first setData,
     * counts as zero.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Stores the single receiver of row taps; a later call replaces it, and every bound row picks
     * up the new one on its next tap because rows read this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the views of one item_history_s row so binding does not search the view tree each
     * time; it is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class HistoryRecordPdHolder extends RecyclerView.ViewHolder {
        /**
         * Single-value text fields: tv_i_h_s_n takes the name, tv_i_h_s_b and tv_i_h_s_bb the
         * average and maximum heart rate, tv_i_h_s_min the minimum, tv_i_h_s_k the kcal value,
         * tv_i_h_s_time the getMbqTotalTime text, and tv_i_h_s_xlzb and tv_i_h_s_xlzs the getXlzb
         * and getXlzs figures.
         */
        TextView tv_i_h_s_n;
        TextView tv_i_h_s_b;
        TextView tv_i_h_s_bb;
        TextView tv_i_h_s_xlzb;
        TextView tv_i_h_s_time;
        TextView tv_i_h_s_min;
        TextView tv_i_h_s_k;
        TextView tv_i_h_s_xlzs;

        /**
         * Five bars with their percent labels: pb_i_h_s_n pairs with the label whose suffix
         * repeats n twice, for example pb_i_h_s_3 with tv_i_h_s_33.
         */
        ProgressBar pb_i_h_s_2;
        ProgressBar pb_i_h_s_1;
        ProgressBar pb_i_h_s_3;
        ProgressBar pb_i_h_s_4;
        ProgressBar pb_i_h_s_5;
        TextView tv_i_h_s_11;
        TextView tv_i_h_s_22;
        TextView tv_i_h_s_33;
        TextView tv_i_h_s_44;
        TextView tv_i_h_s_55;
        /**
         * Per-zone time labels; tv_i_h_s_1 shows time5 and tv_i_h_s_5 shows time1.
         */
        TextView tv_i_h_s_1;
        TextView tv_i_h_s_2;
        TextView tv_i_h_s_3;
        TextView tv_i_h_s_4;
        TextView tv_i_h_s_5;
        /**
         * The six badge slots, numbered in the order onBindViewHolder fills them; how many are
         * visible depends on the badge total.
         */
        ImageView iv_i_h_s_h1;
        ImageView iv_i_h_s_h2;
        ImageView iv_i_h_s_h3;
        ImageView iv_i_h_s_h4;
        ImageView iv_i_h_s_h5;
        ImageView iv_i_h_s_h6;

        /**
         * Runs once per inflated row, from onCreateViewHolder. Each id must exist in
         * item_history_s; findViewById returns null for an absent id, and the first bind would
         * then throw when it touches that field.
         */
        public HistoryRecordPdHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize is applied to the row once at creation, before the child lookups,
            // so it is not repeated on each bind.
            AutoUtils.autoSize(itemView);
            tv_i_h_s_n = itemView.findViewById(R.id.tv_i_h_s_n);
            tv_i_h_s_b = itemView.findViewById(R.id.tv_i_h_s_b);
            tv_i_h_s_bb = itemView.findViewById(R.id.tv_i_h_s_bb);
            tv_i_h_s_xlzb = itemView.findViewById(R.id.tv_i_h_s_xlzb);
            tv_i_h_s_time = itemView.findViewById(R.id.tv_i_h_s_time);
            tv_i_h_s_min = itemView.findViewById(R.id.tv_i_h_s_min);
            tv_i_h_s_k = itemView.findViewById(R.id.tv_i_h_s_k);
            tv_i_h_s_xlzs = itemView.findViewById(R.id.tv_i_h_s_xlzs);
            pb_i_h_s_2 = itemView.findViewById(R.id.pb_i_h_s_2);
            pb_i_h_s_1 = itemView.findViewById(R.id.pb_i_h_s_1);
            pb_i_h_s_3 = itemView.findViewById(R.id.pb_i_h_s_3);
            pb_i_h_s_4 = itemView.findViewById(R.id.pb_i_h_s_4);
            pb_i_h_s_5 = itemView.findViewById(R.id.pb_i_h_s_5);
            tv_i_h_s_11 = itemView.findViewById(R.id.tv_i_h_s_11);
            tv_i_h_s_22 = itemView.findViewById(R.id.tv_i_h_s_22);
            tv_i_h_s_33 = itemView.findViewById(R.id.tv_i_h_s_33);
            tv_i_h_s_44 = itemView.findViewById(R.id.tv_i_h_s_44);
            tv_i_h_s_55 = itemView.findViewById(R.id.tv_i_h_s_55);
            tv_i_h_s_1 = itemView.findViewById(R.id.tv_i_h_s_1);
            tv_i_h_s_2 = itemView.findViewById(R.id.tv_i_h_s_2);
            tv_i_h_s_3 = itemView.findViewById(R.id.tv_i_h_s_3);
            tv_i_h_s_4 = itemView.findViewById(R.id.tv_i_h_s_4);
            tv_i_h_s_5 = itemView.findViewById(R.id.tv_i_h_s_5);
            iv_i_h_s_h1 = itemView.findViewById(R.id.iv_i_h_s_h1);
            iv_i_h_s_h2 = itemView.findViewById(R.id.iv_i_h_s_h2);
            iv_i_h_s_h3 = itemView.findViewById(R.id.iv_i_h_s_h3);
            iv_i_h_s_h4 = itemView.findViewById(R.id.iv_i_h_s_h4);
            iv_i_h_s_h5 = itemView.findViewById(R.id.iv_i_h_s_h5);
            iv_i_h_s_h6 = itemView.findViewById(R.id.iv_i_h_s_h6);
        }
    }

    /**
     * Replaces the backing list by reference and asks RecyclerView to rebind. Callers must pass
     * HUsersBean elements: the raw parameter goes unchecked into the typed field, and another
     * element type would throw ClassCastException when its row binds. Passing null returns the
     * adapter to zero rows.
     */
    public void setData(List list) {
        this.list = list;
        // notifyDataSetChanged carries no per-item change details, so RecyclerView treats every
        // row as changed and rebinds those on screen.
        notifyDataSetChanged();
    }

    /**
     * Callback for row taps, receiving the adapter position the tapped row was last bound with.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
