/*
 * Binds a list of standings rows to a RecyclerView, one list_item_grup row per Fixture, filling
 * ten text views. Row 0 is shown as the column header, with a turquoise background and "No" in the
 * sequence column. Later rows show their position as the rank and alternate between two background
 * colours. The list is the one the caller passes, and its first element is expected to be the
 * header row.
 */
package net.brirerel.asiangame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.brirerel.asiangame.model.Fixture;

public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.StandingViewHolder> {
    /**
     * Kept by reference, so the caller's list and this one are the same object.
     */
    List<Fixture> standings;
    Context context;
    public StandingsAdapter(List<Fixture> standings, Context context){
        this.standings = standings;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return standings.size();
    }

    @Override
    public StandingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row, header included, uses the same layout.
        return createStandingHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(StandingViewHolder standingViewHolder, int i) {
        bindStanding(standingViewHolder, i);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only delegates to the superclass.
        super.onAttachedToRecyclerView(recyclerView);
    }


    public static class StandingViewHolder extends RecyclerView.ViewHolder {
        TextView points;
        TextView sequence;
        LinearLayout layout;
        TextView club;
        TextView played;
        TextView won;
        TextView drawn;
        TextView lost;
        TextView goalsFor;
        TextView goalsAgainst;

        StandingViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llitemgrup);
            club = itemView.findViewById(R.id.tvclub);
            played = itemView.findViewById(R.id.tvp);
            won = itemView.findViewById(R.id.tvw);
            drawn = itemView.findViewById(R.id.tvd);
            lost = itemView.findViewById(R.id.tvl);
            goalsFor = itemView.findViewById(R.id.tvf);
            goalsAgainst = itemView.findViewById(R.id.tva);
            points = itemView.findViewById(R.id.tvpts);
            sequence = itemView.findViewById(R.id.tvseq);
        }
    }
    public void bindStanding(StandingsAdapter.StandingViewHolder holder, int position) {

            Fixture standing = standings.get(position);
            holder.club.setText(standing.getTeamName());
            holder.played.setText(standing.getPlayed());
            holder.won.setText(standing.getWon());
            holder.drawn.setText(standing.getDrawn());
            holder.lost.setText(standing.getLost());
            holder.goalsFor.setText(standing.getGoalsFor());
            holder.goalsAgainst.setText(standing.getGoalsAgainst());
            holder.points.setText(standing.getPoints());
            // The position is the rank, and the header at 0 makes the first team 1; the team at
            // position 3 shows "3".
            holder.sequence.setText(position + "");
            // The first row is the column header
            if (position == 0) {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.DarkTurquoise));
                holder.sequence.setText("No");
            }
            else {
                // Odd positions (1, 3, 5) get LightSkyBlue and even ones (2, 4) Aquamarine, so
                // neighbouring rows differ.
                if (position % 2 == 1)
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.LightSkyBlue));
                else
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.Aquamarine));
            }
    }

    public StandingsAdapter.StandingViewHolder createStandingHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_grup,
                viewGroup, false);

        StandingsAdapter.StandingViewHolder standingViewHolder = new StandingsAdapter.StandingViewHolder(view);
        return standingViewHolder;
    }
}
