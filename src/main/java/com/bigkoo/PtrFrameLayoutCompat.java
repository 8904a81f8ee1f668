package com.bigkoo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrFrameLayoutCompat extends PtrFrameLayout {

    private float mDownX;
    private float mDownY;

    public PtrFrameLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored so that each MOVE is measured from the press
                // point.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                float absX = Math.abs(moveX - mDownX);
                float absY = Math.abs(moveY - mDownY);
                // k is the drag's angle from the horizontal, in radians. With no horizontal
                // movement the ratio is infinite or NaN, atan gives a right angle or NaN, the
                // comparison is false and the event goes to super.
                double k = Math.atan(absY / absX);
                double angle45 = Math.toRadians(45);
                boolean isA = k < angle45;
                if (isA) {
                    return dispatchTouchEventSupper(event);
                }
            // When the check fails, MOVE falls through to here and reaches
            // super.dispatchTouchEvent.
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
