/*
 * Shows one group as a tab: the one-based section number from the arguments picks the group name
 * in AppData.groupNames, and data already loaded into AppData fills two lists. One is the
 * standings table with a header row on top, the other is the group's matches split into sections
 * by day. onCreateView sets up both layout managers before loadStandings and setupFixtures,
 * because setupFixtures passes fixturesLayoutManager on to the ScoreAdapter.
 */
package net.brirerel.asiangame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class GroupFragment extends Fragment {
    private RecyclerView fixturesRecycler;
    private GridLayoutManager fixturesLayoutManager;
    private RecyclerView standingsRecycler;
    private RecyclerView.LayoutManager standingsLayoutManager;
    private StandingsAdapter standingsAdapter;
    private String groupName="";
    /**
     * Reused on each load: it is cleared and refilled, and the StandingsAdapter receives this same
     * list.
     */
    List<Fixture> standingsList = new ArrayList<Fixture>();
    ArrayList<FixtureGroup> groupFixtures = new ArrayList<FixtureGroup>();

    private void setupStandings() {
        standingsAdapter = new StandingsAdapter(standingsList, getActivity());
        standingsRecycler.setAdapter(standingsAdapter);
    }

    /**
     * Builds a row whose fields hold column labels; it goes at position 0, which StandingsAdapter
     * styles as the header.
     */
    static Fixture createHeaderRow(){
        Fixture headerRow = new Fixture();
        headerRow.setTeamName("Name");
        headerRow.setPlayed("P");
        headerRow.setDrawn("D");
        headerRow.setWon("W");
        headerRow.setLost("L");
        headerRow.setGoalsFor("F");
        headerRow.setGoalsAgainst("A");
        headerRow.setPoints("PT");
        return headerRow;
    }
    // Groups this group's matches by the day of their kickoff
    private void setupFixtures(){
        // Cleared first so that building the view again does not duplicate the day sections.
        groupFixtures.clear();
        Set<String> dateSet = new HashSet<String>();
        for (Match m: AppData.schedule){
            // The group is set from GRUP in DatabaseHelper.getFixtures.
            if (m.getGroup().equals(groupName)) {
                // The text before the first space of the kickoff is taken as its day, and the set
                // keeps each day once.
                dateSet.add(m.getKickoff().split(" ")[0]);
            }
        }
        ArrayList<String> dates = new ArrayList<String>();
        dates.addAll(dateSet);
        // Sorting strings puts days in date order because they are in yyyy-MM-dd form, the same
        // form FixtureGroup parses.
        Collections.sort(dates);
        for (String s:dates){
            ArrayList<Match>fixtures = new ArrayList<Match>();
            // For each day the whole schedule is scanned again, so matches within a day keep their
            // schedule order.
            for(Match m:AppData.schedule){
                if (s.equals(m.getKickoff().split(" ")[0]) && m.getGroup().equals(groupName)){
                    fixtures.add(m);
                }
            }
            groupFixtures.add(new FixtureGroup(s, fixtures));
        }
        ScoreAdapter adapter = new ScoreAdapter(groupFixtures, getActivity());
        // The ScoreAdapter receives the same GridLayoutManager the recycler uses.
        adapter.setLayoutManager(fixturesLayoutManager);
        fixturesRecycler.setAdapter(adapter);
    }
    private void loadStandings(int position){
        standingsList.clear();
        standingsList.add(createHeaderRow());
        Log.d("TAG", "listsizeod:" + AppData.standings.size());
        for(Fixture f: AppData.standings){
            // getGroup holds the GRUP column for standings rows.
            if (AppData.groupNames[position-1].equals(f.getGroup())) {
                standingsList.add(f);
            }
        }
        setupStandings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_group, container, false);
        TextView tv = rootView.findViewById(R.id.tv_title);

        // The arguments must hold section_number, as newInstance sets it; a value of 0 would read
        // index -1 and throw.
        groupName = AppData.groupNames[getArguments().getInt("section_number")-1];
        tv.setText("Group " + groupName);
        fixturesRecycler = rootView.findViewById(R.id.list);
        // The grid's span count comes from the integer resource grid_span_1.
        fixturesLayoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.grid_span_1));
        fixturesRecycler.setLayoutManager(fixturesLayoutManager);
        standingsRecycler = rootView.findViewById(R.id.grup_recycler_view);
        standingsRecycler.setHasFixedSize(true);
        standingsLayoutManager = new LinearLayoutManager(getActivity());
        standingsRecycler.setLayoutManager(standingsLayoutManager);
        loadStandings(getArguments().getInt("section_number"));
        setupFixtures();
        return rootView;
    }

    /**
     * Builds a fresh fragment with the section number in its arguments; the instance it is called
     * on is not used.
     */
    public GroupFragment newInstance(int sectionNumber) {
        Bundle args = new Bundle();
        GroupFragment fragment = new GroupFragment();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
