/*
 * Click listener that forwards a click to onMultiClick only when at least two seconds have passed
 * since the last accepted click.
 */
package cn.lanbefen.polar.Utils;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    //最小点击间隔时间
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Static, so the window is shared by all instances: after a click accepted at 10,000 ms,
     * another view's click at 11,500 is dropped and one at 12,000 passes.
     */
    private static long lastClickTime= 0;

    /**
     * click
     * @param v
     */
    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }


}
