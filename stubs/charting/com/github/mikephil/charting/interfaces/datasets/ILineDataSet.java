package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: what the stand-in LineChart reads to draw one line.
 */
public interface ILineDataSet {

    List<Entry> getValues();

    int getColor();

    float getLineWidth();
}
