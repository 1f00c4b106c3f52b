/*
 * Base for self-animating drawables: the host sets bounds and calls draw, which passes one shared
 * paint to the subclass, and start builds the subclass's animators once, attaches listeners
 * registered earlier, and runs them. stop ends the animators but keeps them, so a later start
 * reuses the same objects.
 */
package com.evtevel.videochat.p004ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A drawable that animates itself. Subclasses draw with the paint handed to them and make their
 * animators in onCreateAnimators.
 */
public abstract class WLT_Indicator extends Drawable implements Animatable {
    /**
     * Null until the first start; isRunning and stop treat null as nothing to do.
     */
    private ArrayList<ValueAnimator> mAnimators;
    /**
     * A listener is attached only if its key is the very animator object onCreateAnimators
     * returns, and only on the first start; registrations made after that are never attached.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();
    /**
     * Shared by every draw call, so setAlpha and setColorFilter change everything the subclass
     * paints.
     */
    private Paint mPaint = new Paint();

    public WLT_Indicator() {
        // 0xFF1565C0 is a solid blue that shows on the light theme.
        this.mPaint.setColor(0xFF1565C0);
        this.mPaint.setAntiAlias(true);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, this.mPaint);
    }

    public int getWidth() {
        // Bounds are empty until the host sets them, so this is 0 before the first size change.
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    // Asks the view that holds this drawable to redraw it
    public void postInvalidate() {
        invalidateSelf();
    }

    // Kept until start, because the listener can only be added once the animators exist
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        this.mUpdateListeners.put(animator, listener);
    }

    @Override
    public void start() {
        // The animators are made on the first start only, so a restart does not add the listeners
        // twice.
        if (this.mAnimators == null) {
            this.mAnimators = onCreateAnimators();
            for (ValueAnimator animator : this.mAnimators) {
                ValueAnimator.AnimatorUpdateListener listener = this.mUpdateListeners.get(animator);
                if (listener != null) {
                    animator.addUpdateListener(listener);
                }
            }
        }
        // A start while any animator is already started leaves them alone, so the pulses are not
        // reset mid-cycle.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : this.mAnimators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (this.mAnimators != null) {
            for (ValueAnimator animator : this.mAnimators) {
                // end jumps each animator to its final value, after which isStarted is false and
                // isRunning reports false.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // isStarted, not isRunning, so an animator still in its start delay counts as running.
        if (this.mAnimators == null) {
            return false;
        }
        for (ValueAnimator animator : this.mAnimators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
