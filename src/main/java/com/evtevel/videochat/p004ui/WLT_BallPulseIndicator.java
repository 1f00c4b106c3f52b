/*
 * Draws three filled circles in a centred row and pulses each one's scale with its own animator.
 * The animators write into scaleFloats and request a redraw, and draw reads those scales on the
 * next frame.
 */
package com.evtevel.videochat.p004ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class WLT_BallPulseIndicator extends WLT_Indicator {
    public static final float SCALE = 1.0f;
    private float[] scaleFloats = {SCALE, SCALE, SCALE, SCALE, SCALE};

    public void draw(Canvas canvas, Paint paint) {
        // The radius comes from the shorter side minus two 4-pixel gaps, and dividing by 12 makes
        // the three diameters span half that length. On 60x60 the radius is (60-8)/12 = 4.33.
        float min = (Math.min(getWidth(), getHeight()) - 8.0f) / 12.0f;
        // Sets the left centre so the middle ball sits at the view's centre: with width 60, 30 -
        // (8.67 + 4) = 17.33, giving centres 17.33, 30 and 42.67.
        float x = (getWidth() / 2) - ((2.0f * min) + 4.0f);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate((2.0f * min * i) + x + (4.0f * i), y);
            canvas.scale(this.scaleFloats[i], this.scaleFloats[i]);
            canvas.drawCircle(0.0f, 0.0f, min, paint);
            canvas.restore();
        }
    }

    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> arrayList = new ArrayList<>();
        int[] delays = {120, 240, 360, 480};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each ball shrinks to 30% and back over 3000 ms, repeating
            // forever.
            ValueAnimator animator = ValueAnimator.ofFloat(SCALE, 0.3f, SCALE);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Start delays of 120, 240 and 360 ms stagger the balls, so the pulse travels from the
            // left ball to the right.
            animator.setStartDelay(delays[i]);
            addUpdateListener(animator, new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // index is a final copy of the loop counter, so each listener updates only its
                    // own ball's scale.
                    WLT_BallPulseIndicator.this.scaleFloats[index] = (float) valueAnimator.getAnimatedValue();
                    WLT_BallPulseIndicator.this.postInvalidate();
                }
            });
            arrayList.add(animator);
        }
        return arrayList;
    }
}
