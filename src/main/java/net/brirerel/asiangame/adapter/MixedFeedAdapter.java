/*
 * Feeds a RecyclerView with a mixed list of Tally rows and objects of classes f and g, which are
 * shown in NativeAppInstallAdView and NativeContentAdView rows. getItemViewType tags each item by
 * its runtime class, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder recomputes that type to fill the row: f and g items go through bindInstallAd or
 * bindContentAd, and Tally rows are styled as a ranked list with the first row highlighted.
 * Positions count every item, including the f and g rows, so striping depends on where those rows
 * sit.
 */
package net.brirerel.asiangame.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

import net.brirerel.asiangame.R;
import net.brirerel.asiangame.model.Tally;

public class MixedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Object> items;
    Context context;

    public MixedFeedAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items of class f get type 1, class g gets type 2, and everything else gets 0. Type 0
        // items are cast to Tally when bound, so the list must hold only these three kinds.
        Object item = items.get(position);

        if (item instanceof com.google.android.gms.ads.formats.f) {
            return 1;
        } else if (item instanceof com.google.android.gms.ads.formats.g) {
            return 2;
        } else {
            return 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The numbers here must match getItemViewType. Each ad layout's root must be the view
        // class that its holder and the bind methods cast to.
        switch (viewType) {
            case 1:
                View rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_app_install_custom,
                                parent, false);
                return new AppInstallAdHolder(rowView);
            case 2:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_content_ok, parent, false);
                return new ContentAdHolder(rowView);
            default:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_top, parent, false);
                return new TopRowHolder(rowView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Ad rows are bound through holder.itemView, which is the ad view itself, since the ad
        // holders keep no fields.
        switch (getItemViewType(position)) {
            case 1:
                com.google.android.gms.ads.formats.f app = (com.google.android.gms.ads.formats.f) items
                        .get(position);
                bindInstallAd(app, (NativeAppInstallAdView) holder.itemView);
                break;
            case 2:
                bindContentAd((com.google.android.gms.ads.formats.g) items.get(position),
                        (NativeContentAdView) holder.itemView);
                break;
            default:
                TopRowHolder topRowHolder = (TopRowHolder) holder;
                Tally tally = (Tally) items.get(position);
                topRowHolder.nameText.setText(tally.getName());
                topRowHolder.goalText.setText(tally.getCount());
                // Both typefaces are reset to NORMAL first, because the holder may have been
                // recycled from the bold first row.
                topRowHolder.nameText.setTypeface(null, Typeface.NORMAL);
                topRowHolder.goalText.setTypeface(null, Typeface.NORMAL);
                // Position 0 gets the highlight; after it, odd positions are LightSkyBlue and even
                // ones Aquamarine. An ad at position 1 still uses up that slot, so a tally at
                // position 2 is Aquamarine.
                if (position == 0) {
                    topRowHolder.row.setBackgroundColor(context
                            .getResources().getColor(R.color.DarkTurquoise));
                    topRowHolder.nameText.setTypeface(null, Typeface.BOLD);
                    topRowHolder.goalText.setTypeface(null, Typeface.BOLD);
                } else if (position % 2 == 1) {
                    topRowHolder.row.setBackgroundColor(context
                            .getResources().getColor(R.color.LightSkyBlue));
                } else {
                    topRowHolder.row.setBackgroundColor(context
                            .getResources().getColor(R.color.Aquamarine));
                }
                break;
        }
    }

    /**
     * Populates an {@link com.google.android.gms.ads.formats.NativeAppInstallAdView} with data from a given
     * {@link com.google.android.gms.ads.formats.f}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView             the view to be populated
     */
    private void bindInstallAd(com.google.android.gms.ads.formats.f nativeAppInstallAd,
                               NativeAppInstallAdView adView) {

        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .e().a());
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.b());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.f());

        // These assets aren't guaranteed to be in every NativeAppInstallAd, so it's important to
        // check before trying to display them.
        if (nativeAppInstallAd.i() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the row's layout stays the
            // same whether or not this value is present.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back to VISIBLE explicitly, because the recycled view may have
            // been hidden while it showed an earlier ad.
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.i());
        }

        if (nativeAppInstallAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.h());
        }

        // The same hide-or-show rule applies to the rating bar, whose rating is set before it is
        // made visible.
        if (nativeAppInstallAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Populates a {@link com.google.android.gms.ads.formats.NativeContentAdView} with data from a given
     * {@link com.google.android.gms.ads.formats.g}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void bindContentAd(com.google.android.gms.ads.formats.g nativeContentAd,
                               NativeContentAdView adView) {

        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.f());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.g());

        // Only the first image in the list is shown; with an empty list the image view is not
        // touched on this call.
        List<com.google.android.gms.ads.formats.b.b_2> images = nativeContentAd.c();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).a());
        }

        // Some aren't guaranteed, however, and should be checked.
        com.google.android.gms.ads.formats.b.b_2 logoImage = nativeContentAd.e();
        // A missing logo is made INVISIBLE, as with the install ad's optional views, so its space
        // stays reserved.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the three views of list_item_top and is used only for Tally rows, type 0.
     */
    public static class TopRowHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView goalText;
        LinearLayout row;

        TopRowHolder(View row) {
            super(row);
            this.row = row.findViewById(R.id.llitemtop);
            this.nameText = row.findViewById(R.id.tvname);
            this.goalText = row.findViewById(R.id.tvgoal);
        }
    }
}
