/*
 * Shows one knockout round's matches, grouped by kickoff day. onCreateView turns the 1-based
 * section_number argument into a round name and sets up a grid. setupGroups then scans
 * AppData.schedule once to collect the distinct days, and once more per day to gather that day's
 * matches into a FixtureGroup for ScoreAdapter.
 */
package net.brirerel.asiangame;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brirerel.asiangame.adapter.ScoreAdapter;
import net.brirerel.asiangame.model.Fixture;
import net.brirerel.asiangame.model.Match;

public class TabBabakFragment extends android.support.v4.app.Fragment {

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private String roundName = "";
    List<Fixture> flags=new ArrayList<Fixture>();
    ArrayList<FixtureGroup> groups = new ArrayList<FixtureGroup>();

    // Groups this round's matches by kickoff date, in date order.
    private void setupGroups(){
        groups.clear();
        Set<String> setDates = new HashSet<String>();
        for (Match m:AppData.schedule){
            // The round name is matched against the match's group field, case-insensitively.
            if (m.getGroup().equalsIgnoreCase(roundName)) {
                // The day is the text before the first space of the kickoff; the set drops repeats
                // when several matches share a day.
                setDates.add(m.getKickoff().split(" ")[0]);
            }
        }
        ArrayList<String> sortedDates = new ArrayList<>();
        sortedDates.addAll(setDates);
        // A plain string sort is chronological here because yyyy-MM-dd is zero-padded with the
        // largest unit first.
        Collections.sort(sortedDates);
        for (String date: sortedDates){
            ArrayList<Match> list = new ArrayList<Match>();
            for (Match m:AppData.schedule){
                // Within a day, matches keep their order from AppData.schedule.
                if (date.equals(m.getKickoff().split(" ")[0])
                        && m.getGroup().equalsIgnoreCase(roundName)){
                    list.add(m);
                }
            }
            groups.add(new FixtureGroup(date, list));
        }

        ScoreAdapter adapter = new ScoreAdapter(groups, getActivity());
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tab_babak, container, false);
        TextView titleView =rootView.findViewById(R.id.tv_title);
        // section_number starts at 1, so 1 selects "Round of 16" and 5 selects "Final".
        roundName = AppData.roundNames[getArguments().getInt("section_number")-1];

        recyclerView = rootView.findViewById(R.id.list);
        // The column count comes from the grid_span_1 integer resource.
        layoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.grid_span_1));
        recyclerView.setLayoutManager(layoutManager);
        // Needs layoutManager and recyclerView set first, since it hands the grid manager to the
        // adapter.
        setupGroups();
        return rootView;
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public TabBabakFragment newInstance(int sectionNumber) {
        // This is an instance method, so a fragment is needed to call it. The fragment it returns
        // carries section_number in its arguments, which onCreateView reads.
        TabBabakFragment fragment = new TabBabakFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
