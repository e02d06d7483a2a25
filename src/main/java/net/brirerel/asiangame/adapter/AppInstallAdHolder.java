/*
 * Wraps an inflated layout whose root must be a NativeAppInstallAdView, and registers its child
 * views with that ad view once per holder, so that MixedFeedAdapter.bindInstallAd can later fetch
 * them through the view's getters and fill them. The cast throws ClassCastException if the root is
 * any other view type.
 */
package net.brirerel.asiangame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import net.brirerel.asiangame.R;

/**
 * The {@link AppInstallAdHolder} displays an app install ad.
 */
public class AppInstallAdHolder extends RecyclerView.ViewHolder {

    AppInstallAdHolder(View adView) {
        super(adView);

        // Register the view used for each individual asset.
        NativeAppInstallAdView appinstallAdView = (NativeAppInstallAdView) adView;
        // The layout must contain all seven ids, since bindInstallAd calls methods on every
        // registered view without a null check.
        appinstallAdView.setHeadlineView(appinstallAdView.findViewById(R.id.appinstall_headline));

        appinstallAdView.setBodyView(appinstallAdView.findViewById(R.id.appinstall_body));
        appinstallAdView.setCallToActionView(appinstallAdView
                .findViewById(R.id.appinstall_call_to_action));
        appinstallAdView.setIconView(appinstallAdView.findViewById(R.id.appinstall_app_icon));
        appinstallAdView.setPriceView(appinstallAdView.findViewById(R.id.appinstall_price));
        appinstallAdView.setStarRatingView(appinstallAdView.findViewById(R.id.appinstall_stars));
        appinstallAdView.setStoreView(appinstallAdView.findViewById(R.id.appinstall_store));

    }
}
