/*
 * Checks the ball-pulse indicator two ways: on the live connect screen, to see that its animators
 * run while shown and stop on destroy, and on its own, to see the geometry and timing it draws
 * with. A recording canvas captures the moves, scales and radius each draw passes to it.
 */
package com.evtevel.videochat.p004ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WLT_BallPulseIndicatorTest {
    // Records where each ball is moved to, its scale and its radius.
    static class Recorder extends Canvas {
        /**
         * One entry per translate call, so one x offset per ball in draw order.
         */
        List<Float> x = new ArrayList<>();
        List<Float> scale = new ArrayList<>();
        /**
         * Only the last value is kept, which suffices while every ball shares one height.
         */
        float y;
        float radius;

        @Override
        public void translate(float dx, float dy) {
            this.x.add(dx);
            this.y = dy;
        }

        @Override
        public void scale(float sx, float sy) {
            this.scale.add(sx);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            this.radius = radius;
        }
    }

    private static Recorder draw(WLT_Indicator indicator) {
        Recorder canvas = new Recorder();
        indicator.draw(canvas);
        return canvas;
    }

    @Test
    public void connectScreenPulsesTheBallsWhileShown() {
        // Otherwise each frame moves the clock on and the animators run to their end at once.
        ShadowChoreographer.setPaused(true);
        ActivityController<WLT_ConnectActivity> screen = Robolectric.buildActivity(WLT_ConnectActivity.class).setup();
        // The content frame's first child is the layout's root, whose first child is taken to be
        // the pulsing view.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        WLT_Indicator indicator = ((WLT_w) root.getChildAt(0)).indicator;
        // idleFor moves the clock first and then runs what is due, so a second passes frame by frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(indicator.isRunning());
        List<Float> scale = draw(indicator).scale;
        // Each ball has its own delay, so each is at another point of its pulse.
        assertTrue(scale.get(0) < 1 && scale.get(1) < 1 && scale.get(2) < 1);
        assertNotEquals(scale.get(0), scale.get(1));
        assertNotEquals(scale.get(1), scale.get(2));
        // Destroying detaches the view, which stops the indicator.
        screen.pause().stop().destroy();
        assertFalse(indicator.isRunning());
    }

    @Test
    public void threeBallsAroundTheCentrePulseInTurn() {
        WLT_BallPulseIndicator indicator = new WLT_BallPulseIndicator();
        indicator.setBounds(0, 0, 100, 100);
        Recorder canvas = draw(indicator);
        // With 100 px bounds the radius is 92 / 12 ≈ 7.667, so balls sit 2r + 4 ≈ 19.333 apart, at
        // about 30.667, 50 and 69.333.
        float radius = (100 - 8) / 12f;
        assertEquals(radius, canvas.radius, 1e-4);
        assertEquals(50, canvas.y, 0);
        assertEquals(3, canvas.x.size());
        ArrayList<ValueAnimator> animators = indicator.onCreateAnimators();
        assertEquals(3, animators.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(50 + (i - 1) * (2 * radius + 4), canvas.x.get(i), 1e-4);
            assertEquals(3000, animators.get(i).getDuration());
            assertEquals(ValueAnimator.INFINITE, shadowOf(animators.get(i)).getActualRepeatCount());
            // Delays of 120, 240 and 360 ms stagger the balls so they pulse one after another.
            assertEquals(120 * (i + 1), animators.get(i).getStartDelay());
        }
    }
}
