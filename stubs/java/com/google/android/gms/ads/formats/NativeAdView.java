package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's native ad view (the SDK is not served here): it holds the asset
 * views that the app registers and reads back. Impressions and clicks are not tracked.
 */
public class NativeAdView extends FrameLayout {

    private View headlineView, bodyView, callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    /** Binds the ad to this view; the stand-in has nothing to track. */
    public void setNativeAd(b ad) {
    }
}
