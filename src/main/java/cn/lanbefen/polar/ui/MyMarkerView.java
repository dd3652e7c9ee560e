package cn.lanbefen.polar.ui;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The heart-rate charts' marker, built on R.layout.custom_marker_view.
 */
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
