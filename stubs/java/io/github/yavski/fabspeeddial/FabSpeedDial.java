package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for io.github.yavski:fab-speed-dial (not served here): a plain view that a layout can
 * hold; the app only hides it.
 */
public class FabSpeedDial extends FrameLayout {

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
