/*
 * Draws a car background, a grid bitmap and a draggable pointer, all centered on the view, and
 * turns a finger release into a balance index along x and a fader index along y, normally 0 to 10.
 * The three bitmaps are decoded once at construction, and their pixel sizes fix where the grid
 * sits and how far apart its index lines are. The pointer's pixel position lives in balancePoint
 * and faderPoint. Touch handling and the public setters write these fields, and onDraw reads them
 * after invalidate. Defaults given before layout are held with isFlag and turned into pixels on
 * the next draw. On a committed release the indices go to the listener, which must be set first,
 * and the pointer snaps onto the chosen grid line.
 */
package com.misavex.rca.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.misavex.rca.R;
import com.misavex.rca.views.interfaces.TouchedPositionListner;

/**
 * Balance Fader custom view class
 */

public class BalanceFaderView extends View {


    /**
     * Last indices chosen on ACTION_UP, 0 until the first release. x counts from the grid's left
     * edge and y from its top edge, so y is 0 at the top.
     */
    private int circleXCordinate;
    private int circleYCordinate;

    /**
     * Rebuilt on every draw from the current view size, so a change in layout size needs no extra
     * handling.
     */
    Rect rectBackground;
    Rect rectBoundries;
    Rect rectPointer;

    int boundryWidth;
    int boundryHeight;
    int pointerWidth;
    int pointerHeight;
    int backgoundWidth;
    int backgoundHeight;

    Canvas canvas;
    /**
     * Pixel distance between neighbouring index lines, one tenth of the grid bitmap's size.
     */
    float slotWidth;
    float slotHeight;
    /**
     * Pointer center in view pixels. onDraw places the pointer from these two fields alone.
     */
    int balancePoint = 0;
    int faderPoint = 0;
    /**
     * Indices held from setDefaultBalance and setDefaultFader while the view has no size yet. The
     * fader default counts from the bottom.
     */
    int balanceDefaultPoint = 0;
    int faderDefaultPoint = 0;
    /**
     * Set when a default arrives before layout. The next onDraw converts both held defaults to
     * pixels and then clears it.
     */
    boolean isFlag = false;

    private Bitmap bitmapBackground = null;
    private Bitmap bitmapBoundries = null;
    private Bitmap bitmapPointer = null;
    private Paint paint;

    TouchedPositionListner touchedPositionListner;

    public BalanceFaderView(Context context) {
        super(context);
        init(context);
    }

    public BalanceFaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BalanceFaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        bitmapBackground = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.balance_and_fader_car);
        backgoundWidth = bitmapBackground.getWidth();
        backgoundHeight = bitmapBackground.getHeight();

        bitmapBoundries = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.balance_fader);
        boundryWidth = bitmapBoundries.getWidth();
        boundryHeight = bitmapBoundries.getHeight();
        Log.d("BalanceFaderView", " mBitmap.getWidth()  " + boundryWidth);
        Log.d("BalanceFaderView", "mBitmap.getHeight() " + boundryHeight);
        boundryWidth = bitmapBoundries.getWidth();
        boundryHeight = bitmapBoundries.getHeight();
        // The division is done on ints before the cast, so any remainder is dropped. A 305-pixel
        // grid gives 30.0, and index 10 then sits 300 pixels from the grid's left edge.
        slotWidth = (float) (boundryWidth / 10);
        slotHeight = (float) (boundryHeight / 10);
        bitmapPointer = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.balance_fader_pointer);
        pointerWidth = bitmapPointer.getWidth();
        pointerHeight = bitmapPointer.getHeight();
        Log.d("BalanceFaderView", "mBitmapPointer.getWidth()  " + pointerWidth);
        Log.d("BalanceFaderView", "mBitmapPointer.getHeight() " + pointerHeight);
        pointerWidth = bitmapPointer.getWidth();
        pointerHeight = bitmapPointer.getHeight();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(20);
    }


    /**
     * Returns the snapped x index from the last release, not the pixel position written by
     * setCordiBalance.
     */
    public int getCordiBalance() {
        return circleXCordinate;
    }

    /**
     * Returns the top-based y index, with 0 at the top. setCordiFader and setDefaultFader instead
     * take an index counted from the bottom.
     */
    public int getCordiFader() {
        return circleYCordinate;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas1) {

        super.onDraw(canvas1);
        canvas = canvas1;
        Point centerPoint = new Point(getWidth() / 2, getHeight() / 2);

        // Each bitmap is drawn at its own pixel size, centered in the view. That is why the grid's
        // left edge is taken as (getWidth() - boundryWidth) / 2 elsewhere in this class.
        rectBackground = new Rect(centerPoint.x - backgoundWidth / 2, centerPoint.y - backgoundHeight / 2, centerPoint.x
                + backgoundWidth / 2, centerPoint.y + backgoundHeight / 2);
        canvas1.drawBitmap(bitmapBackground, null, rectBackground, paint);

        rectBoundries = new Rect(centerPoint.x - boundryWidth / 2, centerPoint.y - boundryHeight / 2, centerPoint.x
                + boundryWidth / 2, centerPoint.y + boundryHeight / 2);
        canvas1.drawBitmap(bitmapBoundries, null, rectBoundries, paint);

        if(isFlag) {
            // Same formulas as setCordiBalance and setCordiFader. Example: height 600, grid 300,
            // slotHeight 30 and fader default 7 give (10 - 7) * 30 + 150 = 240.
            balancePoint = (int) ((float) (balanceDefaultPoint) * slotWidth + ((getWidth() - boundryWidth) / 2));
            faderPoint = (int) ((float) (10-faderDefaultPoint) * slotHeight + ((getHeight() - boundryHeight) / 2));
            isFlag = false;
        }

        // The pointer bitmap is centered on (balancePoint, faderPoint).
        rectPointer = new Rect(balancePoint - pointerWidth / 2, faderPoint - pointerHeight / 2, balancePoint
                + pointerWidth / 2, faderPoint + pointerHeight / 2);
        canvas1.drawBitmap(bitmapPointer, null, rectPointer, paint);
    }

    /**
     * True once a move inside the accepted area has moved the pointer. A later release outside
     * that area then still commits the drag.
     */
    boolean isActionMove = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean execute = false;

        // get pointer index from the event object
        final int pointerIndex = event.getActionIndex();

        Log.d("BalanceFaderView", " onTouchEvent event.getX()  " + getWidth());
        Log.d("BalanceFaderView", "onTouchEvent event.getY() " + event.getY());
        Log.d("BalanceFaderView", "onTouchEvent event.getActionMasked() "
                + event.getActionMasked());

        // The accepted area is the grid rectangle widened by 15 pixels on the left and top only.
        // Example: width 1000 and grid 300 accept x from 335 to 650.
        if (event.getX() < (getWidth() - boundryWidth) / 2 - 15
                || event.getX() > (getWidth() + boundryWidth) / 2
                || event.getY() < (getHeight() - boundryHeight) / 2 - 15
                || event.getY() > (getHeight() + boundryHeight) / 2) {
            Log.w("BalanceFaderView", "ACTION_flag_move " + isActionMove);

            // A release after an accepted drag is handled even outside the area, so the last
            // dragged position becomes the committed value.
            if (isActionMove && event.getActionMasked() == MotionEvent.ACTION_UP) {
                isActionMove = false;
                execute = true;
            } else {
                execute = false;
                // Leaves the pointer where it is and clamps y.
                getFaderValueByDensity();
                invalidate();
            }

            Log.w("BalanceFaderView", "ACTION_flag_execute" + execute);
        } else {
            Log.w("BalanceFaderView", "ACTION_flag_execute - true");
            execute = true;
        }

        if (execute) {
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    Log.w("BalanceFaderView", "ACTION_DOWN");
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.w("BalanceFaderView", "Pointer down");
                    break;

                case MotionEvent.ACTION_MOVE:
                    Log.w("BalanceFaderView", "ACTION_MOVE");

                    // For ACTION_MOVE and a single-finger ACTION_UP the action index is 0, so the
                    // first finger's coordinates are read.
                    balancePoint = (int) event.getX(pointerIndex);
                    faderPoint = (int) event.getY(pointerIndex);

                    // Only the right edge is clamped here, because touches left of the slack area
                    // never reach this switch. The pointer may stop half its width past the edge.
                    if (balancePoint > (getWidth() + boundryWidth) / 2) {
                        balancePoint = (getWidth() + boundryWidth) / 2 + pointerWidth / 2;
                    }

                    getFaderValueByDensity();
                    invalidate();
                    // Marks the drag as started, so the outside-release branch above will commit
                    // it.
                    isActionMove = true;

                    break;

                case MotionEvent.ACTION_UP:
                    Log.w("BalanceFaderView", "ACTION_UP");

                    int xTouch = (int) event.getX(pointerIndex);
                    int yTouch = (int) event.getY(pointerIndex);

                    balancePoint = (int) event.getX(pointerIndex);
                    faderPoint = (int) event.getY(pointerIndex);

                    //------ Balance Pointer safe Max Balance Point - Start
                    if (balancePoint > (getWidth() + boundryWidth) / 2) {
                        balancePoint = (getWidth() + boundryWidth) / 2 + pointerWidth / 2;
                    }
                    getFaderValueByDensity();
                    //------ Balance Pointer safe Max Balance Point - End

                    Log.d("BalanceFaderView", " ACTION_UP xTouch " + xTouch);
                    Log.d("BalanceFaderView", "ACTION_UP yTouch " + yTouch);
                    // Offsets from the grid's top-left corner. Example: width 1000 and grid 300
                    // put the left edge at 350. A release at x 450 gives cordX1 100, which with
                    // slotWidth 30 lies in [75, 105) and snaps to 3.
                    int cordX1 = balancePoint - (getWidth() - boundryWidth) / 2;
                    int cordY1 = faderPoint - (getHeight() - boundryHeight) / 2;

                    Log.d("BalanceFaderView", " ACTION_UP cordX1 " + cordX1);
                    Log.d("BalanceFaderView", "ACTION_UP cordY1 " + cordY1);

                    Log.d("BalanceFaderView", "ACTION_UP widthPoint " + slotWidth);

                    // Plain division is only a fallback; the range checks below overwrite it for
                    // every listed range. An offset under 15 gives 0 and the rest go to the
                    // nearest grid line.
                    circleXCordinate = (int) (cordX1 / slotWidth);
                    circleYCordinate = (int) (cordY1 / slotHeight);
                    Log.d("BalanceFaderView", " ACTION_UP circleXCordinate " + circleXCordinate);
                    Log.d("BalanceFaderView", "ACTION_UP circleYCordinate " + circleYCordinate);

                    //------------------------ Balance Point Start

                    if (15 > cordX1) {
                        circleXCordinate = 0;
                    }
                    // Band n runs from n - 0.5 to n + 0.5 slots, so the value snaps to the nearest
                    // line. The exceptions are band 1, which starts at 15 pixels, and band 10,
                    // which stops at exactly 10 slots.
                    if (15 <= cordX1 && cordX1 < slotWidth * 1.5f) {
                        circleXCordinate = 1;
                    }
                    if (slotWidth * 1.5f <= cordX1 && cordX1 < slotWidth * 2.5f) {
                        circleXCordinate = 2;
                    }
                    if (slotWidth * 2.5f <= cordX1 && cordX1 < slotWidth * 3.5f) {
                        circleXCordinate = 3;
                    }
                    if (slotWidth * 3.5f <= cordX1 && cordX1 < slotWidth * 4.5f) {
                        circleXCordinate = 4;
                    }
                    if (slotWidth * 4.5f <= cordX1 && cordX1 < slotWidth * 5.5f) {
                        circleXCordinate = 5;
                    }
                    if (slotWidth * 5.5f <= cordX1 && cordX1 < slotWidth * 6.5f) {
                        circleXCordinate = 6;
                    }
                    if (slotWidth * 6.5f <= cordX1 && cordX1 < slotWidth * 7.5f) {
                        circleXCordinate = 7;
                    }
                    if (slotWidth * 7.5f <= cordX1 && cordX1 < slotWidth * 8.5f) {
                        circleXCordinate = 8;
                    }
                    if (slotWidth * 8.5f <= cordX1 && cordX1 < slotWidth * 9.5f) {
                        circleXCordinate = 9;
                    }
                    // Offsets at or beyond 10 slots match no band and keep the truncated division.
                    // For example, 325 / 30 gives 10.
                    if (slotWidth * 9.5f <= cordX1 && cordX1 < slotWidth * 10) {
                        circleXCordinate = 10;
                    }
                    //------------------------ Balance Point End

                    //------------------------ Fader Point Start
                    if (15 > cordY1) {
                        circleYCordinate = 0;
                    }
                    if (15 <= cordY1 && cordY1 < slotHeight * 1.5f) {
                        circleYCordinate = 1;
                    }
                    if (slotHeight * 1.5f <= cordY1 && cordY1 < slotHeight * 2.5f) {
                        circleYCordinate = 2;
                    }
                    if (slotHeight * 2.5f <= cordY1 && cordY1 < slotHeight * 3.5f) {
                        circleYCordinate = 3;
                    }
                    if (slotHeight * 3.5f <= cordY1 && cordY1 < slotHeight * 4.5f) {
                        circleYCordinate = 4;
                    }
                    if (slotHeight * 4.5f <= cordY1 && cordY1 < slotHeight * 5.5f) {
                        circleYCordinate = 5;
                    }
                    if (slotHeight * 5.5f <= cordY1 && cordY1 < slotHeight * 6.5f) {
                        circleYCordinate = 6;
                    }
                    if (slotHeight * 6.5f <= cordY1 && cordY1 < slotHeight * 7.5f) {
                        circleYCordinate = 7;
                    }
                    if (slotHeight * 7.5f <= cordY1 && cordY1 < slotHeight * 8.5f) {
                        circleYCordinate = 8;
                    }
                    if (slotHeight * 8.5f <= cordY1 && cordY1 < slotHeight * 9.5f) {
                        circleYCordinate = 9;
                    }
                    if (slotHeight * 9.5f <= cordY1 && cordY1 < slotHeight * 10) {
                        circleYCordinate = 10;
                    }
                    // The fader has one extra band: offsets from 10 to 11 slots below the top edge
                    // also give 10. With slotHeight 30 that is 300 to 329.
                    if (slotHeight * 10 <= cordY1 && cordY1 < slotHeight * 11) {
                        circleYCordinate = 10;
                    }

                    //------------------------ Fader Point End

                    Log.d("BalanceFaderView",
                            "ACTION_UP with correction circleXCordinate "
                                    + circleXCordinate);
                    Log.d("BalanceFaderView",
                            "ACTION_UP with correction circleYCordinate "
                                    + circleYCordinate);

                    // Called on every committed release, even when the index did not change. The
                    // field is used without a null check, so setWasTouchedListener must run before
                    // the first release.
                    touchedPositionListner.onTouchPosition(circleXCordinate,
                            circleYCordinate);

                    // Snaps the pointer onto the chosen lines. setCordiFader expects a
                    // bottom-based index, so 10 minus the top-based y is passed. For example, y 3
                    // becomes 7, which is placed (10 - 7) * slotHeight below the top edge, on the
                    // third line.
                    setCordiBalance(circleXCordinate);
                    setCordiFader((10-circleYCordinate));

                    invalidate();
                    isActionMove = false;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    Log.w("BalanceFaderView", "ACTION_POINTER_UP");

                    break;

                default:
                    break;
            }
        }
        // The return value comes from View's default handling, which decides whether later events
        // of the gesture reach this view. The code above only updates state and redraws.
        return super.onTouchEvent(event);
    }

    /**
     * Clamps faderPoint when it passes the grid's bottom edge. The listed densities clamp a full pointer
     * height further, all others half. Callers ignore the return value.
     */
    private int getFaderValueByDensity() {

        // Bottom edge of the centered grid. Example: height 600 and grid 300 give 450. A pointer
        // 40 pixels high dragged to 500 stops at 490 on the listed densities and at 470 on all
        // others.
        int gridBottom = (getHeight() + boundryHeight) / 2;
        switch (getResources().getDisplayMetrics().densityDpi) {
            case 400:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight;
                }
                break;
            case 420:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight;
                }
                break;
            case 440:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight;
                }
                break;
            case 480:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight;
                }
                break;
            case 560:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight;
                }
                break;
            case 640:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight;
                }
                break;
            default:
                if (faderPoint > gridBottom) {
                    faderPoint = gridBottom + pointerHeight / 2;
                }
                break;
        }

        return faderPoint;
    }

    public void setCordiBalance(int cordinate) {
        // Converts an index counted from the left edge into pixels without redrawing, so callers
        // must invalidate. Before layout getWidth() is 0, and the left-edge offset comes out as
        // minus half the grid width, which is why setDefaultBalance defers.
        balancePoint = (int) ((float) (cordinate) * slotWidth + ((getWidth() - boundryWidth) / 2));
    }

    public void setCordiFader(int cordinate) {
        // Index 10 maps to the grid's top edge and index 0 to ten slots below it. With slotHeight
        // 30 and the top edge at 150, index 4 gives 6 * 30 + 150 = 330.
        faderPoint = (int) ((float) (10-cordinate) * slotHeight + ((getHeight() - boundryHeight) / 2));
    }

    public void setDefaultBalance(int cordinate) {

        Log.d("BalanceFaderView", "x" + cordinate);
        Log.d("BalanceFaderView", "widthPoint" + slotWidth);
        Log.d("BalanceFaderView", "getWidth" + getWidth());
        Log.d("BalanceFaderView", "rectW" + boundryWidth);

        // A width of 0 means the view has not been laid out yet. The index is held, and onDraw
        // converts it once the size is known.
        if(getWidth()==0){
            isFlag = true;
            balanceDefaultPoint = cordinate;
        }else{
            balancePoint = (int) ((float) (cordinate) * slotWidth + ((getWidth() - boundryWidth) / 2));
            invalidate();
        }
    }

    public void setDefaultFader(int cordinate) {

        // Same deferral as setDefaultBalance, keyed on the height. Either deferral makes onDraw
        // recompute both positions from both held defaults.
        if(getHeight()==0){
            isFlag = true;
            faderDefaultPoint = cordinate;
        }else{
            faderPoint = (int) ((float) (10-cordinate) * slotHeight + ((getHeight() - boundryHeight) / 2));
            invalidate();
        }
    }

    public void setWasTouchedListener(
            TouchedPositionListner touchedPositionListner) {
        // Replaces any earlier listener, since only one is held.
        this.touchedPositionListner = touchedPositionListner;
    }
}
