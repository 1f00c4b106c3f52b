/*
 * Hosts one indicator drawable: size changes become its bounds, each onDraw paints it, and window
 * attach and detach start and stop it.
 */
package com.evtevel.videochat.p004ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a WLT_BallPulseIndicator. It animates only while the view is attached to a window.
 */
public class WLT_w extends View {
    WLT_Indicator indicator = new WLT_BallPulseIndicator();

    public WLT_w(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With this view as its callback, the indicator's postInvalidate redraws this view.
        this.indicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // View only honours invalidateDrawable for drawables this returns true for, so without it
        // the indicator's redraw requests would be ignored and the pulse would not be redrawn.
        return drawable == this.indicator || super.verifyDrawable(drawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds span the whole view, so the indicator's width and height read 0 until the first
        // layout.
        this.indicator.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.indicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the animators from running after the screen is gone.
        this.indicator.stop();
        super.onDetachedFromWindow();
    }
}
