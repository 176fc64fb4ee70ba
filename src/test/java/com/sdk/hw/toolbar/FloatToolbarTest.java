/*
 * Drives the floating icon's touch handling under Robolectric with a manager that only records the
 * side index. A tap near the left edge must give 1 and a tap near the right edge 2, and the
 * manager must have a content view as soon as it is constructed.
 */
package com.sdk.hw.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatToolbarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A down and an up at the same point and time, with no move between them, so the view sees a
     * tap rather than a drag.
     */
    private static void tap(FloatView view, float x) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void tapOnTheFloatIconOpensTheContentOnItsSide() {
        final List<Integer> sides = new ArrayList<>();
        // Records each index passed to showContent instead of showing any window.
        FloatWindowManager manager = new FloatWindowManager(context) {
            @Override
            public void showContent(int index) {
                sides.add(index);
            }
        };
        FloatView view = new FloatView(context, manager);
        view.setTouchEnable(true);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        tap(view, 10);
        tap(view, width - 10);
        // A tap 10 px from the left edge must give 1, and one 10 px from the right edge must give
        // 2.
        assertEquals("[1, 2]", sides.toString());
    }

    @Test
    public void contentViewIsBuiltBeforeTheFloatIsPlaced() {
        assertNotNull(new FloatWindowManager(context).getContentView());
    }
}
