/*
 * Binds a list of Standing objects to RecyclerView rows laid out as a medal table with rank, team
 * name, four counts and a flag. onCreateViewHolder and onBindViewHolder delegate to inflateRow and
 * bindRow. The list is held by reference, so the caller must notify the adapter after changing it.
 */
package net.brirerel.asiangame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.brirerel.asiangame.R;
import net.brirerel.asiangame.model.Standing;

public class MedalTableAdapter extends RecyclerView.Adapter {
    List<Standing> countries;
    Context context;

    public MedalTableAdapter(List<Standing> countries, Context context) {
        this.countries = countries;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((MedalViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * viewType is ignored, so every row uses the same layout. attachToRoot is false because
     * RecyclerView adds the view itself; parent is used only for layout parameters.
     */
    public MedalViewHolder inflateRow(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.list_item_country, parent,
                        false);
        MedalViewHolder viewHolder = new MedalViewHolder(
                rowView);
        return viewHolder;
    }

    public void bindRow(MedalViewHolder holder, int position) {
        Standing country = countries.get(position);
        // Rank comes from the list position, not from the data, so the list must already be in
        // table order: position 0 shows "1".
        holder.rankText.setText((position + 1) + "");
        holder.clubText.setText(country.getTeam());
        // The gold, silver, bronze and total columns are filled from getWon, getDrawn, getLost and
        // getPlayed, in that order.
        holder.goldText.setText(country.getWon());
        holder.silverText.setText(country.getDrawn());
        holder.bronzeText.setText(country.getLost());
        holder.totalText.setText(country.getPlayed());

        // Odd positions get LightSkyBlue and even ones Aquamarine, so position 2 (rank 3) is
        // Aquamarine. Both branches set a colour, so a recycled row never keeps an old one.
        if (position % 2 == 1) {
            holder.row.setBackgroundColor(context.getResources().getColor(
                    R.color.LightSkyBlue));
        } else {
            holder.row.setBackgroundColor(context.getResources().getColor(
                    R.color.Aquamarine));
        }

        // Overrides the stripe colour: any team whose name contains "Indonesia", matched
        // case-sensitively, gets a white row.
        if (country.getTeam().contains("Indonesia"))
            holder.row.setBackgroundColor(context.getResources().getColor(
                    R.color.White));

        // The flag drawable is looked up by the lowercased group string. getIdentifier returns 0
        // when no drawable has that name.
        int imageID = context.getResources().getIdentifier(
                country.getGroup().toLowerCase(), "drawable",
                context.getPackageName());
        holder.flagImage.setImageResource(imageID);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class MedalViewHolder extends RecyclerView.ViewHolder {
        TextView clubText;
        TextView goldText;
        TextView silverText;
        TextView bronzeText;
        TextView totalText;
        TextView rankText;
        ImageView flagImage;
        LinearLayout row;

        MedalViewHolder( View rowView) {
            super(rowView);
            row = rowView.findViewById(R.id.llitemgrup);
            clubText = rowView.findViewById(R.id.tvclub);
            goldText = rowView.findViewById(R.id.tvgold);
            silverText = rowView.findViewById(R.id.tvsilver);
            bronzeText = rowView.findViewById(R.id.tvbronce);
            totalText = rowView.findViewById(R.id.tvtotal);
            rankText = rowView.findViewById(R.id.tvrank);
            flagImage = rowView.findViewById(R.id.imgcluba);
        }
    }
}
