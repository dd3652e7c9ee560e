/*
 * Draws a vertical two-thumb range selector over five coloured bands under a grey header, and
 * reports the chosen bands as a comma-separated string. The first onDraw paints every band in full
 * colour through init. Later frames call top to grey the area above the top thumb and colour the
 * bands below it; onDraw then greys everything under the bottom thumb and draws both oval thumbs
 * and the white frame lines on top. onTouchEvent moves the thumb picked on ACTION_DOWN and keeps
 * the thumbs about a row apart. On release it snaps the thumb to a row boundary and updates start
 * and end, which getArea turns into band numbers; all pixel sizes come from the constructor
 * through dp2px and sp2px.
 */
package cn.lanbefen.polar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.lanbefen.polar.R;

/**
 * Keeps all drawing and selection state in mutable fields shared by onDraw, top, init and
 * onTouchEvent; the selection is read back only by calling getArea, since nothing here notifies a
 * listener.
 */
public class RangeSeekbar extends View {

    /**
     * One Paint is reused for every rectangle, line and label, so each step sets the colour, text
     * size and alignment it needs; a value a step leaves unset, such as stroke width, carries over
     * from earlier steps and frames.
     */
    private Paint mPaint;
    /**
     * Read by dp2px and sp2px, so it must be assigned before the size fields are computed in the
     * constructor.
     */
    Context context;
    /**
     * Hit areas for the two thumbs, rebuilt on every onDraw and tested on ACTION_DOWN to decide
     * which thumb a gesture drags.
     */
    RectF bottomThumbRect;
    RectF topThumbRect;
    /**
     * Thumb oval size in pixels; half of thumbHeight is the offset between the touch y and the
     * thumb centre.
     */
    float thumbWidth;
    float thumbHeight;
    /**
     * Vertical centre of the top thumb in view pixels; the grey unselected area runs from topH
     * down to this y.
     */
    float topThumbY;
    /**
     * Vertical centre of the bottom thumb; the grey unselected area runs from this y down to topH
     * + rowHeight * 5.
     */
    float bottomThumbY;
    /**
     * Set on ACTION_DOWN for the thumb hit and cleared on ACTION_UP or ACTION_CANCEL, so at most
     * one of the two is true during a gesture.
     */
    boolean draggingTop;
    boolean draggingBottom;
    /**
     * Header height and also the y where band 0 starts; the five bands fill topH to topH +
     * rowHeight * 5.
     */
    float topH;
    /**
     * trackLeft and trackWidth give the horizontal extent of the header and bands; the thumbs sit
     * left of trackLeft, from x 0 to thumbWidth.
     */
    float trackWidth;
    float trackLeft;
    /**
     * Height of one band; row k spans topH + k * rowHeight to topH + (k + 1) * rowHeight for k
     * from 0 to 4.
     */
    float rowHeight;
    float titleX;
    float titleTextSize;
    float itemTextSize;
    /**
     * Left labels are centred at trackLeft + leftLabelWidth / 2 and right labels at trackLeft +
     * rightLabelOffset + rightLabelWidth / 2, both with CENTER alignment.
     */
    float leftLabelWidth;
    float rightLabelOffset;
    float rightLabelWidth;
    /**
     * Separator k between bands is drawn at lineOffsetY + k * rowHeight, for k from 1 to 4.
     */
    float lineOffsetY;
    /**
     * Chooses between the full-colour first frame drawn by init and the thumb-driven drawing of
     * later frames.
     */
    boolean firstFrameDrawn;
    /**
     * start and end are the snapped top and bottom boundary indices plus one, written only on
     * release and read by getArea; 1 and 6 stand for the whole track.
     */
    int start = 1;
    int end = 6;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * Every size is computed once here, so a density change after construction is not picked up
     * until a new instance is made.
     */
    public RangeSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();


        // Uses the same argument as topH, so the top thumb starts on the top edge of band 0.
        topThumbY = dp2px(115);
        bottomThumbY = dp2px(590);
        topH = dp2px(115);
        trackWidth = dp2px(1458);
        // Text sizes go through sp2px and use scaledDensity, while all other sizes go through
        // dp2px and use density.
        titleTextSize = sp2px(35);
        rowHeight = dp2px(95);
        thumbWidth = dp2px(66);
        thumbHeight = dp2px(60);
        titleX = dp2px(81);
        itemTextSize = sp2px(28);
        leftLabelWidth = dp2px(364);
        rightLabelOffset = dp2px(366);
        rightLabelWidth = dp2px(1100);
        trackLeft = dp2px(55);
        lineOffsetY = dp2px(116);
    }


    /**
     * Creates the shared Paint with anti-aliasing and FILL style, which drawRect and drawOval rely
     * on for solid shapes.
     */
    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Painting order matters because later shapes cover earlier ones: header, then bands and
     * labels, then the thumbs, then the frame lines last so they stay visible over every band.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        mPaint.setColor(getResources().getColor(R.color.greyee));
        // Header rectangle spans the track width from y 0 to topH.
        RectF headerRect = new RectF(trackLeft, 0, trackLeft + trackWidth, topH);
        canvas.drawRect(headerRect, mPaint);

        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(titleTextSize);
        // Baseline at topH / 2 + titleTextSize / 2 puts the title roughly in the vertical middle
        // of the header.
        canvas.drawText("自定义", titleX, topH / 2 + titleTextSize / 2, mPaint);

        // firstFrameDrawn stays false until the first frame is drawn. That frame shows all five
        // bands selected, matching the defaults start = 1 and end = 6. Later frames are driven by
        // the thumb positions.
        if (!firstFrameDrawn) {

            init(canvas);

            mPaint.setColor(Color.WHITE);
            // On this frame the top thumb's y range is rowHeight to rowHeight + thumbHeight, fixed
            // and not taken from topThumbY.
            topThumbRect = new RectF(0, rowHeight, thumbWidth, rowHeight + thumbHeight);
            canvas.drawOval(topThumbRect, mPaint);

            // The bottom thumb is centred on the bottom edge of band 4, at topH + rowHeight * 5.
            bottomThumbRect = new RectF(0, topH + rowHeight * 5 - thumbHeight / 2, thumbWidth, topH + rowHeight * 5 + thumbHeight / 2);
            canvas.drawOval(bottomThumbRect, mPaint);

            firstFrameDrawn = true;
        } else {

            // top must run before the bottom overlay below, so the grey drawn under the bottom
            // thumb covers the bands top just coloured.
            top(canvas);

            // Touch handling clamps bottomThumbY to at most topH + rowHeight * 5, so this branch
            // runs on every later frame after a drag; at exactly that value the grey strip has
            // zero height and the switch falls to default.
            if (bottomThumbY <= topH + rowHeight * 5) {

                mPaint.setColor(getResources().getColor(R.color.grey8c));
                // Greys from the bottom thumb to the bottom edge of band 4.
                canvas.drawRect(new RectF(trackLeft, bottomThumbY, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

                // Picks the band holding the bottom thumb; for example with topH 125, rowHeight
                // 103 and bottomThumbY 400, (400 - 125) / 103 is 2.67, which truncates to case 2.
                switch ((int) ((bottomThumbY - topH) / rowHeight)) {
                    case 1://黄
                        mPaint.setColor(getResources().getColor(R.color.yellowff));
                        // Repaints band 1 from its top edge down to the thumb, so only the part of
                        // the band above the thumb keeps its colour.
                        canvas.drawRect(new RectF(trackLeft, topH + rowHeight, trackLeft + trackWidth, bottomThumbY), mPaint);

                        mPaint.setColor(Color.BLACK);
                        mPaint.setTextSize(itemTextSize);
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        // Labels of bands 2 to 4 lie fully in the grey area, so they are drawn in
                        // black.
                        canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                        //横线
                        if ((bottomThumbY - topH) % rowHeight == 0) {
                            mPaint.setColor(Color.WHITE);
                            mPaint.setStrokeWidth(dp2px(2));
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                            mPaint.setColor(Color.BLACK);
                        } else {
                            // No stroke width is set on this path; the width left on mPaint by an
                            // earlier step is used.
                            mPaint.setColor(Color.WHITE);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                        }
                        // Drawn after the separator branch so it takes black or white depending on
                        // whether band 1 is fully grey.
                        canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                        break;
                    // With the thumb inside band 0, every label and all four separators are drawn
                    // over the grey, with no band colour restored.
                    case 0://红
                        mPaint.setColor(Color.BLACK);
                        mPaint.setTextSize(itemTextSize);
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                        //横线
                        mPaint.setColor(Color.WHITE);
                        mPaint.setStrokeWidth(dp2px(2));

                        canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                        canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                        canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                        canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                        break;
                    case 2:// 绿
                        mPaint.setColor(getResources().getColor(R.color.green6b));
                        // Restores green on band 2 from its top edge down to the thumb.
                        canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 2, trackLeft + trackWidth, bottomThumbY), mPaint);

                        mPaint.setColor(Color.BLACK);
                        mPaint.setTextSize(itemTextSize);
                        mPaint.setTextAlign(Paint.Align.CENTER);
                        // Bands 3 and 4 are fully grey here, so their labels are black.
                        canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                        //横线
                        if ((bottomThumbY - topH) % rowHeight == 0) {
                            mPaint.setColor(Color.WHITE);
                            mPaint.setStrokeWidth(dp2px(2));
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                            mPaint.setColor(Color.BLACK);
                        } else {

                            mPaint.setColor(Color.WHITE);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                        }
                        // Drawn after the branch, so band 2's label is black when the thumb is on
                        // its top edge and white when the band is partly coloured.
                        canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                        break;
                    case 3:// 蓝
                        mPaint.setColor(getResources().getColor(R.color.blue7d));
                        // Restores blue on band 3 from its top edge down to the thumb; only band
                        // 4's label is certain to be on grey.
                        canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 3, trackLeft + trackWidth, bottomThumbY), mPaint);

                        mPaint.setColor(Color.BLACK);
                        mPaint.setTextSize(itemTextSize);
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                        //横线
                        if ((bottomThumbY - topH) % rowHeight == 0) {
                            mPaint.setColor(Color.WHITE);
                            mPaint.setStrokeWidth(dp2px(2));
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                            mPaint.setColor(Color.BLACK);
                        } else {

                            mPaint.setColor(Color.WHITE);
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                        }

                        // The band 3 label is black when the thumb sits exactly on its top edge
                        // and white otherwise, because of the paint left by the branch above.
                        canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                        break;
                    case 4:// 灰
                        mPaint.setColor(getResources().getColor(R.color.greyc9));
                        // Restores the greyc9 colour on band 4 from its top edge down to the
                        // thumb.
                        canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 4, trackLeft + trackWidth, bottomThumbY), mPaint);

                        //横线
                        if ((bottomThumbY - topH) % rowHeight == 0) {
                            mPaint.setColor(Color.WHITE);
                            mPaint.setStrokeWidth(dp2px(2));
                            canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                            mPaint.setColor(Color.BLACK);
                        } else {

                            // The paint stays white here so the band 4 label below is drawn white
                            // over the partly coloured band.
                            mPaint.setColor(Color.WHITE);
                        }

                        // Text size and alignment are set here because this case does not set them
                        // before its only label.
                        mPaint.setTextSize(itemTextSize);
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                        canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                        break;
                    default:
                        break;
                }
            }
            // Thumbs are drawn after the bands so they sit on top, and each rectangle is stored
            // for hit-testing on the next ACTION_DOWN.
            mPaint.setColor(Color.WHITE);
            // Centres each oval vertically on its stored y; with thumbHeight 60 and topThumbY 125
            // the oval spans 95 to 155.
            topThumbRect = new RectF(0, topThumbY - thumbHeight / 2, thumbWidth, topThumbY + thumbHeight / 2);
            canvas.drawOval(topThumbRect, mPaint);

            bottomThumbRect = new RectF(0, bottomThumbY - thumbHeight / 2, thumbWidth, bottomThumbY + thumbHeight / 2);
            canvas.drawOval(bottomThumbRect, mPaint);
        }

        // Stroke width is set every frame here, which is the width the separator paths that skip
        // setStrokeWidth use on later frames.
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(dp2px(2));

        // Draws the left, bottom and right edges of the band area, then the divider between the
        // label columns from lineOffsetY down to the bottom edge.
        canvas.drawLine(trackLeft, 0, trackLeft, topH + rowHeight * 5, mPaint);
        canvas.drawLine(trackLeft, topH + rowHeight * 5, trackLeft + trackWidth, topH + rowHeight * 5, mPaint);
        canvas.drawLine(trackLeft + trackWidth, 0, trackLeft + trackWidth, topH + rowHeight * 5, mPaint);
        canvas.drawLine(trackLeft + dp2px(365), lineOffsetY, trackLeft + dp2px(365), topH + rowHeight * 5, mPaint);

    }

    /**
     * Paints everything at and below the top thumb for later frames: grey above the thumb, the
     * band holding it coloured from the thumb down, full colour for each lower band, black labels
     * on grey bands and white labels on coloured ones, and the separators above the thumb.
     */
    private void top(Canvas canvas) {
        // Only draws when the thumb is at or below the header; touch handling never moves
        // topThumbY above topH.
        if (topThumbY >= topH) {
            mPaint.setColor(getResources().getColor(R.color.grey8c));
            // Greys from the top of band 0 to the thumb, covering every band above it.
            canvas.drawRect(new RectF(trackLeft, topH, trackLeft + trackWidth, topThumbY), mPaint);
            // Band index of the top thumb; for example topThumbY equal to topH + rowHeight * 2
            // gives case 2.
            switch ((int) ((topThumbY - topH) / rowHeight)) {
                case 1://黄
                    mPaint.setColor(getResources().getColor(R.color.yellowff));
                    // Colours band 1 only from the thumb to its bottom edge, then fills bands 2 to
                    // 4 whole.
                    canvas.drawRect(new RectF(trackLeft, topThumbY, trackLeft + trackWidth, topH + rowHeight + rowHeight), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.green6b));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 2, trackLeft + trackWidth, topH + rowHeight + rowHeight * 2), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.blue7d));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 3, trackLeft + trackWidth, topH + rowHeight + rowHeight * 3), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.greyc9));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 4, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

                    mPaint.setColor(Color.BLACK);
                    mPaint.setTextSize(itemTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // Band 0 is fully grey in this case, so its labels are black while the lower
                    // ones switch to white.
                    canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);

                    mPaint.setColor(Color.WHITE);
                    canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                    //横线
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStrokeWidth(dp2px(2));
                    // Only the separator above band 1 is drawn; the others are drawn by the
                    // bottom-thumb pass in onDraw.
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                    break;
                case 0://红
                    mPaint.setColor(getResources().getColor(R.color.redeff));
                    // Thumb inside band 0: band 0 is coloured from the thumb down and every lower
                    // band in full, so all labels are white and no separators are drawn.
                    canvas.drawRect(new RectF(trackLeft, topThumbY, trackLeft + trackWidth, topH + rowHeight), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.yellowff));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight, trackLeft + trackWidth, topH + rowHeight + rowHeight), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.green6b));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 2, trackLeft + trackWidth, topH + rowHeight + rowHeight * 2), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.blue7d));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 3, trackLeft + trackWidth, topH + rowHeight + rowHeight * 3), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.greyc9));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 4, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(itemTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    break;
                case 2:// 绿
                    mPaint.setColor(getResources().getColor(R.color.green6b));
                    // Green runs from the thumb to the bottom of band 2, since topH + rowHeight +
                    // rowHeight * 2 is band 2's bottom edge.
                    canvas.drawRect(new RectF(trackLeft, topThumbY, trackLeft + trackWidth, topH + rowHeight + rowHeight * 2), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.blue7d));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 3, trackLeft + trackWidth, topH + rowHeight + rowHeight * 3), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.greyc9));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 4, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

                    mPaint.setColor(Color.BLACK);
                    mPaint.setTextSize(itemTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);

                    // Switches to white for the labels of bands 2 to 4; the separators drawn
                    // afterwards also use this white.
                    mPaint.setColor(Color.WHITE);

                    canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                    //横线
                    mPaint.setStrokeWidth(dp2px(2));
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                    break;
                case 3:// 蓝
                    mPaint.setColor(getResources().getColor(R.color.blue7d));
                    // Blue runs from the thumb to the bottom of band 3; bands 0 to 2 are grey and
                    // get black labels.
                    canvas.drawRect(new RectF(trackLeft, topThumbY, trackLeft + trackWidth, topH + rowHeight + rowHeight * 3), mPaint);
                    mPaint.setColor(getResources().getColor(R.color.greyc9));
                    canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 4, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

                    mPaint.setColor(Color.BLACK);
                    mPaint.setTextSize(itemTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);

                    mPaint.setColor(Color.WHITE);
                    canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                    //横线
                    mPaint.setStrokeWidth(dp2px(2));
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                    break;
                case 4:// 灰
                    mPaint.setColor(getResources().getColor(R.color.greyc9));
                    // Only band 4 stays coloured, from the thumb to the track bottom, so only its
                    // label is white.
                    canvas.drawRect(new RectF(trackLeft, topThumbY, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

                    mPaint.setColor(Color.BLACK);
                    mPaint.setTextSize(itemTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    mPaint.setColor(Color.WHITE);
                    canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                    //横线
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStrokeWidth(dp2px(2));
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                    break;
                // Thumb at or below the bottom edge of band 4: every band is grey, all labels are
                // black and all four separators are drawn.
                case 5:// 空
                    mPaint.setColor(Color.BLACK);
                    mPaint.setTextSize(itemTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
                    canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);

                    //横线
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStrokeWidth(dp2px(2));
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 1, trackLeft + trackWidth, lineOffsetY + rowHeight * 1, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 2, trackLeft + trackWidth, lineOffsetY + rowHeight * 2, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 3, trackLeft + trackWidth, lineOffsetY + rowHeight * 3, mPaint);
                    canvas.drawLine(trackLeft, lineOffsetY + rowHeight * 4, trackLeft + trackWidth, lineOffsetY + rowHeight * 4, mPaint);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Paints the full-colour state used for the first frame: all five bands filled edge to edge
     * and every label in white, with no separators.
     */
    private void init(Canvas canvas) {

        mPaint.setColor(getResources().getColor(R.color.redeff));
        canvas.drawRect(new RectF(trackLeft, topH, trackLeft + trackWidth, topH + rowHeight), mPaint);
        mPaint.setColor(getResources().getColor(R.color.yellowff));
        canvas.drawRect(new RectF(trackLeft, topH + rowHeight, trackLeft + trackWidth, topH + rowHeight + rowHeight), mPaint);
        mPaint.setColor(getResources().getColor(R.color.green6b));
        canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 2, trackLeft + trackWidth, topH + rowHeight + rowHeight * 2), mPaint);
        mPaint.setColor(getResources().getColor(R.color.blue7d));
        canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 3, trackLeft + trackWidth, topH + rowHeight + rowHeight * 3), mPaint);
        mPaint.setColor(getResources().getColor(R.color.greyc9));
        canvas.drawRect(new RectF(trackLeft, topH + rowHeight * 4, trackLeft + trackWidth, topH + rowHeight + rowHeight * 4), mPaint);

        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(itemTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Each label baseline is topH + rowHeight * (2k + 1) / 2 + itemTextSize / 2 for band k,
        // which puts the text near the middle of its band.
        canvas.drawText("90%-100%", trackLeft + leftLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("最高强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("80%-89%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("强", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 3 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("70%-79%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("中等", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 5 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("60%-69%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("弱", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 7 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("50-59%", trackLeft + leftLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
        canvas.drawText("最低强度", trackLeft + rightLabelOffset + rightLabelWidth / 2, topH + (rowHeight * 9 / 2 + itemTextSize / 2), mPaint);
    }


    /**
     * Drives both thumbs from one pointer: DOWN picks a thumb, MOVE follows the finger with
     * clamping and redraws, UP or CANCEL clamps again, snaps to a row boundary and stores the
     * result in start or end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The top thumb is tested first, so it wins when both rectangles hold the touch
                // point.
                if (topThumbRect.contains(event.getX(), event.getY())) {
                    draggingTop = true;
                } else if (bottomThumbRect.contains(event.getX(), event.getY())) {
                    draggingBottom = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingTop) {
                    // Puts the thumb centre half a thumb below the finger; for example a touch at
                    // y 200 with thumbHeight 60 sets topThumbY to 230.
                    topThumbY = event.getY() + thumbHeight / 2;
                    if (topThumbY < topH) {
                        topThumbY = topH;
                    } else if (bottomThumbY - topThumbY < dp2px(96)) {
                        topThumbY = bottomThumbY - rowHeight;
                    }
                } else if (draggingBottom) {

                    // Same offset as the top thumb, clamped to the bottom edge of band 4 and kept
                    // one row below the top thumb.
                    bottomThumbY = event.getY() + thumbHeight / 2;
                    if (bottomThumbY > topH + rowHeight * 5) {
                        bottomThumbY = topH + rowHeight * 5;
                    } else if (bottomThumbY - topThumbY < dp2px(96)) {
                        bottomThumbY = topThumbY + rowHeight;
                    }
                }

                // Each move triggers a redraw that uses the unsnapped position, so bands are drawn
                // partly coloured while dragging.
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (draggingTop) {
                    // The release point goes through the same clamps as a move, so the final
                    // position does not depend on the last MOVE event.
                    topThumbY = event.getY() + thumbHeight / 2;
                    if (topThumbY < topH) {
                        topThumbY = topH;
                    } else if (bottomThumbY - topThumbY < dp2px(96)) {
                        topThumbY = bottomThumbY - rowHeight;
                    } else if ((topThumbY - topH) % rowHeight >= rowHeight / 2) {
                        topThumbY = topH + (((int) ((topThumbY - topH) / rowHeight) + 1) * rowHeight);
                    } else {
                        // Truncates to the boundary above when less than half a row past it.
                        topThumbY = topH + (int) ((topThumbY - topH) / rowHeight) * rowHeight;
                    }

                    // Divides the absolute y, not the offset from topH. With the constructor sizes
                    // topH / rowHeight is about 1.2, so a thumb on boundary k gives k + 1; in the
                    // example above 331 / 103 is 3.2, so start is 3.
                    start = (int) (topThumbY / rowHeight);

                } else if (draggingBottom) {
                    bottomThumbY = event.getY() + thumbHeight / 2;
                    if (bottomThumbY > topH + rowHeight * 5) {
                        bottomThumbY = topH + rowHeight * 5;
                    } else if (bottomThumbY - topThumbY < dp2px(96)) {
                        // The clamp branches skip snapping, so the bottom thumb lands on a
                        // boundary here only when the top thumb already sits on one.
                        bottomThumbY = topThumbY + rowHeight;
                    } else if ((bottomThumbY - topH) % rowHeight >= rowHeight / 2) {
                        bottomThumbY = topH + (((int) ((bottomThumbY - topH) / rowHeight) + 1) * rowHeight);
                    } else {
                        bottomThumbY = topH + (int) ((bottomThumbY - topH) / rowHeight) * rowHeight;
                    }
                    // Same mapping as start; the bottom edge of band 4, boundary 5, gives end 6.
                    end = (int) (bottomThumbY / rowHeight);
                }
                invalidate();
                // Flags are cleared only after the final position is stored, so a new gesture must
                // hit a thumb again on ACTION_DOWN.
                draggingTop = false;
                draggingBottom = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Measures to the content size unless the parent gives an exact size: height covers the
     * header, five bands and half a thumb below the last edge, and width covers the track plus a
     * small margin for the frame stroke.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (hMode) {
            case MeasureSpec.EXACTLY:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.AT_MOST:
                // For AT_MOST the parent's limit is swapped for the content height, and the base
                // View measure then takes that size.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (topH + rowHeight * 5 + thumbHeight / 2), MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no constraint the content height is requested as an exact size.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (topH + rowHeight * 5 + thumbHeight / 2), MeasureSpec.EXACTLY);
                break;

            default:
                break;
        }
        switch (wMode) {
            case MeasureSpec.EXACTLY:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.AT_MOST:
                // Width is trackLeft + trackWidth plus dp2px(2), enough for the right frame line
                // drawn at trackLeft + trackWidth.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (trackLeft + trackWidth + dp2px(2)), MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (trackLeft + trackWidth + dp2px(2)), MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Converts a size to whole pixels by subtracting 0.5, dividing by 2.75, scaling by the display
     * density and truncating after adding 0.5; for example 115 at density 3.0 gives (114.5 / 2.75)
     * * 3 + 0.5 = 125.4, so 125.
     */
    private int dp2px(float dp) {
        double density = context.getResources().getDisplayMetrics().density;// 获取屏幕密度
        return (int) ((dp - 0.5) / 2.75 * density + 0.5);
    }

    /**
     * Same rounding as dp2px but divides by 3.85 and scales by scaledDensity; for example 35 at
     * scaledDensity 3.0 gives (34.5 / 3.85) * 3 + 0.5 = 27.4, so 27.
     */
    private int sp2px(float sp) {

        double density = context.getResources().getDisplayMetrics().scaledDensity;// 获取屏幕密度
        return (int) ((sp - 0.5) / 3.85 * density + 0.5);
    }

    /**
     * Returns the selected bands numbered from the bottom, where band 4 is 1 and band 0 is 5,
     * listed in ascending order. end - start is the count of selected bands, and 7 - end is the
     * lowest selected number. For example start 2 and end 4 select bands 1 and 2 and give "3,4". A
     * difference of 5, or any value outside 1 to 5, returns all five numbers.
     */
    public String getArea() {
        String area = "1,2,3,4,5";
        switch (end - start) {
            case 5:
                break;
            case 1:
                area = (7 - end) + "";
                break;
            case 2:
                area = (7 - end) + "," + (7 - end + 1);
                break;
            case 3:
                area = (7 - end) + "," + (7 - end + 1) + "," + (7 - end + 2);
                break;
            case 4:
                area = (7 - end) + "," + (7 - end + 1) + "," + (7 - end + 2) + "," + (7 - end + 3);
                break;
            default:
                break;
        }
        return area;
    }
}
