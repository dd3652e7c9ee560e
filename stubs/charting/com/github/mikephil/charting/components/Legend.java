package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: whether the chart's legend is on, held, not drawn.
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
