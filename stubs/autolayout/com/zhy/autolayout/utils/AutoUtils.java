package com.zhy.autolayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AutoLayout's AutoUtils: rescales one view's pixel layout values from the 1920x1080
 * design the layouts are written for to the screen, by min(screen width / 1920, screen height /
 * 1080). Only that view is changed, not its children; match_parent and wrap_content stay.
 */
public class AutoUtils {

    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;

    /** Width, height, margins and paddings. */
    public static void auto(View view) {
        float s = scale(view);
        autoSize(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(px(mlp.leftMargin, s), px(mlp.topMargin, s), px(mlp.rightMargin, s), px(mlp.bottomMargin, s));
        }
        view.setPadding(px(view.getPaddingLeft(), s), px(view.getPaddingTop(), s),
                px(view.getPaddingRight(), s), px(view.getPaddingBottom(), s));
    }

    /** Width and height, where they are positive pixel values. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        float s = scale(view);
        if (lp.width > 0) lp.width = px(lp.width, s);
        if (lp.height > 0) lp.height = px(lp.height, s);
        view.setLayoutParams(lp);
    }

    private static float scale(View view) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels / DESIGN_WIDTH, dm.heightPixels / DESIGN_HEIGHT);
    }

    private static int px(int designPx, float scale) {
        return Math.round(designPx * scale);
    }
}
