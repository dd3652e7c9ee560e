/*
 * Chart axis formatter that maps each axis value to a label, using the value's whole part as an
 * index into the given list.
 */
package cn.lanbefen.polar.Utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mStrs;

    public DayAxisValueFormatter( List<String> mStrs) {
        this.mStrs=mStrs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The cast truncates, so 2.7 reads index 2; the list must hold an entry for every index
        // the axis asks for.
        return mStrs.get((int)value);
    }

}
