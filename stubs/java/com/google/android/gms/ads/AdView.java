package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's banner view (the SDK is not served here): a layout can hold it, and
 * as no ad is ever filled it shows nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: there is none, so the view stays empty. */
    public void a(c_2 request) {
    }
}
