/*
 * Holds one day's matches with a display form of that day. The constructor parses the date as
 * yyyy-MM-dd and formats it with AppData.displayDateFormat; when parsing fails, the stack trace is
 * printed and displayDate stays an empty string.
 */
package net.brirerel.asiangame;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.brirerel.asiangame.model.Match;

public class FixtureGroup {
    private String date = "";
    private String displayDate = "";
    private ArrayList<Match> fixtures;

    public FixtureGroup(String date, ArrayList<Match> fixtures) {
        this.date = date;
        this.fixtures = fixtures;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date actualDate = null;
        try {
            actualDate = format.parse(date);
            displayDate = AppData.displayDateFormat.format(actualDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Match> getFixtures() {
        return fixtures;
    }

    public String getDisplayDate() {
        return displayDate;
    }
}
