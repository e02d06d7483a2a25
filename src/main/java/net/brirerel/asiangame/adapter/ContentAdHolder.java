/*
 * Does the same job for the content layout: wraps a view whose root must be a NativeContentAdView
 * and registers its six child views once, so MixedFeedAdapter.bindContentAd can reach them through
 * the getters.
 */
package net.brirerel.asiangame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAdView;

import net.brirerel.asiangame.R;

/**
 * The {@link ContentAdHolder} displays a content ad.
 */
public class ContentAdHolder extends RecyclerView.ViewHolder {

    ContentAdHolder(View adView) {
        super(adView);

        // Register the view used for each individual asset.
        NativeContentAdView contentAdView = (NativeContentAdView) adView;
        // Every id here must exist in the layout, because bindContentAd calls methods on each
        // registered view without checking for null.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));
    }
}
