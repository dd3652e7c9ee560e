package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: a vertical axis (the chart's left or right one).
 */
public class YAxis extends AxisBase {

    /** true pins the minimum at 0; false drops a set minimum, so the data's is used again. */
    public void setStartAtZero(boolean startAtZero) {
        axisMinimum = startAtZero ? Float.valueOf(0f) : null;
    }
}
