/*
 * Shows fixtures grouped by match day in a sectioned RecyclerView. Each FixtureGroup is a section
 * whose header gives the day relative to today, and whose rows each show one Match. The library
 * sizes sections through getSectionCount and getItemCount and routes header and row binding to
 * bindDay and bindMatch, which share one ScoreViewHolder class. When the Context is a class named
 * ScoreActivity, each row also carries a bell that toggles the match's reminder, schedules an
 * alarm for a future kickoff and reports the change through ScoreActivity.updateFixtureStatus.
 */
package net.brirerel.asiangame.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.brirerel.asiangame.AppData;
import net.brirerel.asiangame.FixtureGroup;
import net.brirerel.asiangame.R;
import net.brirerel.asiangame.ScoreActivity;
import net.brirerel.asiangame.model.Match;
import net.brirerel.asiangame.reminder.AlarmScheduler;

public class ScoreAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter {
    ArrayList<FixtureGroup> matchDays;
    Context context;
    /**
     * Holds the simple class name of the constructor's Context. bindMatch compares it with
     * "ScoreActivity" to decide whether the reminder bell is shown.
     */
    String hostName = "";

    public ScoreAdapter(ArrayList<FixtureGroup> matchDays,
                        Context context) {
        this.matchDays = matchDays;
        this.context = context;
        hostName = this.context.getClass().getSimpleName();
    }

    @Override
    public int getItemCount(int groupPosition) {
        return matchDays.get(groupPosition).getFixtures().size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition) {
        bindDay((ScoreViewHolder) viewHolder, groupPosition);
    }

    @Override
    public int getItemViewType(int viewType, int groupPosition, int rowPosition) {
        // A first argument of 1 is reported as view type 0; every other value goes to the
        // library's default handling.
        if (viewType == 1) {
            return 0;
        }
        return super.getItemViewType(viewType, groupPosition, rowPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getSectionCount() {
        return matchDays.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition, int rowPosition, int viewType) {
        bindMatch((ScoreViewHolder) viewHolder, groupPosition, rowPosition, viewType);
    }

    public void bindDay(ScoreViewHolder holder, int position) {
        try {
            Date now = new Date();
            // Formatting now and parsing it back passes today through the same displayDateFormat
            // as the match date, so the two dates are compared at the same precision.
            String today = AppData.displayDateFormat.format(now);
            Date matchDate, todayDate;

            matchDate = AppData.displayDateFormat.parse(matchDays.get(position)
                    .getDisplayDate());
            todayDate = AppData.displayDateFormat.parse(today);
            // Rounded to whole days, so a gap of 23 or 25 hours across a DST shift still gives 1.
            long days = Math.round((matchDate.getTime() - todayDate.getTime())
                    / (1000d * 60L * 60L * 24L));
            // A match two days ahead gives days = 2 and falls to the last branch, "<date> (2
            // <daystogo>)". Three days back gives -3 and "<date> (3 <daysago>)".
            if (days == 0L)
                holder.title.setText(context.getString(R.string.today) + " "
                        + matchDays.get(position).getDisplayDate());
            else if (days == 1L)
                holder.title.setText(context.getString(R.string.tomorrow)
                        + " " + matchDays.get(position).getDisplayDate());
            else if (days == -1L)
                holder.title.setText(matchDays.get(position).getDisplayDate() + " ("
                        + context.getString(R.string.yesteday) + ")");
            else if (days < -1L)
                holder.title.setText(matchDays.get(position).getDisplayDate() + " ("
                        + (days * -1L) + " "
                        + context.getString(R.string.daysago) + ")");
            else
                holder.title.setText(matchDays.get(position).getDisplayDate() + " ("
                        + days + " " + context.getString(R.string.daystogo) + ")");

        } catch (Exception e) {
            // On a parse failure the stack trace is printed and the title is not set on this call.
            e.printStackTrace();
        }

    }

    public void bindMatch(final ScoreViewHolder holder, final int groupPosition,
                          int rowPosition, int viewType) {
        // groupPosition picks the match day and rowPosition the match within that day's fixtures.
        final Match match = matchDays.get(groupPosition).getFixtures().get(rowPosition);
        holder.clubA.setText(match.getHome());
        holder.clubB.setText(match.getAway());
        holder.scoreA.setText(match.getHomeGoals());
        holder.scoreB.setText(match.getAwayGoals());
        holder.timeText.setText(match.getTime());

        // All four views are reset to NORMAL before the comparison, because a recycled holder may
        // still be bold from another match.
        holder.scoreA.setTypeface(null, Typeface.NORMAL);
        holder.clubA.setTypeface(null, Typeface.NORMAL);
        holder.scoreB.setTypeface(null, Typeface.NORMAL);
        holder.clubB.setTypeface(null, Typeface.NORMAL);
        // Goals are compared as numbers: the longer string first, so "10" ranks above "9". The
        // leading side is made bold and a draw leaves both sides normal.
        int lead = match.getHomeGoals().length() - match.getAwayGoals().length();
        if (lead == 0)
            lead = match.getHomeGoals().compareToIgnoreCase(match.getAwayGoals());
        // "2" against "2" gives 0 in both steps, so neither side is bold. "1" against "3" gives a
        // negative result, so the away side is bold.
        if (lead > 0) {
            holder.scoreA.setTypeface(null, Typeface.BOLD);
            holder.clubA.setTypeface(null, Typeface.BOLD);
        } else if (lead < 0) {
            holder.scoreB.setTypeface(null, Typeface.BOLD);
            holder.clubB.setTypeface(null, Typeface.BOLD);
        }
        Resources r = context.getResources();
        // Flag drawables are found by the lowercased flag names; a name with no drawable gives id
        // 0.
        int imageID = r.getIdentifier(match.getHomeFlag()
                .toLowerCase(), "drawable", context
                .getPackageName());
        holder.flagA.setImageResource(imageID);
        imageID = r.getIdentifier(match.getAwayFlag().toLowerCase(), "drawable",
                context.getPackageName());
        holder.flagB.setImageResource(imageID);

        // Stripes restart in every section because rowPosition indexes within the day, so each
        // day's first match is Turquoise.
        if (rowPosition % 2 == 0)
            holder.scoreRow.setBackgroundColor(context.getResources()
                    .getColor(R.color.Turquoise));
        else
            holder.scoreRow.setBackgroundColor(context.getResources()
                    .getColor(R.color.White));

        // The bell is shown only under ScoreActivity. Elsewhere it is GONE, so the row does not
        // reserve its space.
        if (hostName.equals("ScoreActivity")) {

            String bellName = "bell_off";
            // A reminder of "1" means it is set and the bell shows as on.
            if (match.getReminder().equals("1"))
                bellName = "bell_on";

            imageID = context.getResources().getIdentifier(bellName, "drawable",
                    context.getPackageName());
            holder.reminderToggle.setBackgroundResource(imageID);

            // A new listener is set on every bind and captures this row's Match, so a recycled row
            // toggles only the match it currently shows.
            holder.reminderToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bellName = "bell_off";
                    // Only "0" switches the reminder on; any other value, including "1", switches
                    // it off.
                    if (match.getReminder().equals("0")) {
                        match.setReminder("1");
                        bellName = "bell_on";
                        // kickoffDate starts as a Date made just before now. If the kickoff fails
                        // to parse, now is not earlier than it, so no alarm is scheduled.
                        Date kickoffDate = new Date();
                        Date now = new Date();
                        Calendar cal = Calendar.getInstance();
                        try {
                            String kickoff = match.getKickoff();
                            kickoffDate = AppData.dateTimeFormat.parse(kickoff);
                            cal.setTime(kickoffDate);
                        } catch (ParseException e) {
                            Log.e("EverydayReminder", e.getMessage(), e);
                        }
                        String title = context.getResources().getString(R.string.app_name);
                        String msg = match.getSummary();
                        // An alarm is set only for a kickoff still in the future, keyed by the
                        // match code parsed as an int. A non-numeric code throws
                        // NumberFormatException here.
                        if (now.getTime() < kickoffDate.getTime())
                            new AlarmScheduler(context).schedule(Integer.parseInt(match.getCode()), cal, title, msg);
                    } else {
                        // Switching off changes only the flag; this branch makes no AlarmScheduler
                        // call.
                        match.setReminder("0");
                    }
                    int imageID = context.getResources().getIdentifier(bellName,
                            "drawable", context.getPackageName());
                    v.setBackgroundResource(imageID);
                    // This runs after every toggle, on or off, once the bell image has been
                    // updated.
                    ScoreActivity.updateFixtureStatus(match);
                }
            });
        } else
            holder.reminderToggle.setVisibility(View.GONE);
    }

    public ScoreViewHolder createHolder(ViewGroup parent,
                                        int viewType) {
        // Headers use list_item_header and every other view type uses list_item_score.
        int resId = R.layout.list_item_score;

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                resId = R.layout.list_item_header;
                break;

            default:
                break;
        }
        View rowView = LayoutInflater.from(parent.getContext()).inflate(
                resId, parent, false);
        ScoreViewHolder viewHolder = new ScoreViewHolder(rowView);
        return viewHolder;
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        TextView clubA;
        TextView clubB;
        TextView scoreA;
        TextView scoreB;
        TextView timeText;
        TextView title;
        ImageView flagA;
        ImageView flagB;
        LinearLayout scoreRow;
        ImageView reminderToggle;

        public ScoreViewHolder(View rowView) {
            super(rowView);

            // One holder class serves both layouts. findViewById returns null for ids missing from
            // the inflated layout, so a header holder has null match fields and a match holder has
            // a null title. bindDay and bindMatch each use only the fields of their own layout.
            try {
                title = rowView.findViewById(R.id.title);
            } catch (Exception e) {
            }
            try {
                scoreRow = rowView.findViewById(R.id.llscore);

                clubA = rowView.findViewById(R.id.cluba);
                clubB = rowView.findViewById(R.id.clubb);
                scoreA = rowView.findViewById(R.id.scorea);
                scoreB = rowView.findViewById(R.id.scoreb);
                timeText = rowView.findViewById(R.id.tvtime);
                flagA = rowView.findViewById(R.id.imgcluba);
                flagB = rowView.findViewById(R.id.imgclubb);

                reminderToggle = rowView.findViewById(R.id.tbReminder);
            } catch (Exception e) {
            }
        }
    }
}
