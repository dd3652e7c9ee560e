package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the chart's description text, held, not drawn.
 */
public class Description {

    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
