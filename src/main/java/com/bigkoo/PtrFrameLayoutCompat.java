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
                // With no horizontal movement absX is zero, so the ratio is infinite or NaN and
                // tan gives NaN. The comparison is then false and the event goes to super.
                double k = Math.tan(absY / absX);
                double angle45 = Math.tan(45);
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
