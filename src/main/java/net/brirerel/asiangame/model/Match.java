/*
 * Holds one match as strings and turns raw values into display values. setKickoff parses the
 * kickoff timestamp, converts it through AppData into the user's time zone, and keeps both the
 * converted full timestamp and a short display time. The goal getters turn the "-1" marker into
 * "?", and getTime and getSummary read that to choose between the kickoff time and "FT". Flags
 * come from AppData keyed by team name.
 */
package net.brirerel.asiangame.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.brirerel.asiangame.AppData;

public class Match {

    private String code ="", kickoff ="", time ="", home ="", away ="", league ="", group ="", venue ="";
    /**
     * "-1" marks a match with no result yet. Both goal getters test only homeGoals, so an
     * awayGoals of "-1" shows as is once homeGoals is set.
     */
    private String homeGoals ="-1", awayGoals ="-1";
    private String stage = "", matchday = "";

    // reminder
    private String reminder = "0";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKickoff() {
        return kickoff;
    }

    public void setKickoff(String kickoff) {
        this.kickoff = kickoff;
        // The input must match "yyyy-MM-dd HH:mm:ss". If the first parse fails, kickoff keeps the
        // raw string and time keeps its previous value; the exception is only printed.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The conversion is asked for the same pattern, which is why its result can be parsed
            // again below to build the short display time.
            this.time = AppData.convertTime(format.parse(kickoff), AppData.getTimeZoneLabel(), "yyyy-MM-dd HH:mm:ss");
            this.kickoff = time;

            Date date = format.parse(this.time);
            // time ends in AppData.timeFormat's pattern, while kickoff now holds the converted
            // full timestamp.
            time = (AppData.timeFormat.format(date)) ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A match not played yet ("?" from getHomeGoals) shows its kickoff time, a played one "FT".
     */
    public String getTime() {
        if(getHomeGoals().equals("?")){
            return time;
        } else{
            return "FT";
        }
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getHome() {
        return home;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getAway() {
        return away;
    }



    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    public void setHomeGoals(String homeGoals) {
        this.homeGoals = homeGoals;
    }

    /**
     * Shows the kickoff time, e.g. "18:00 | A vs B", while homeGoals is "-1", and "FT | A vs B"
     * otherwise.
     */
    public String getSummary() { return getTime() + " | " + home + " vs " + away; }

    public void setAwayGoals(String awayGoals) {
        this.awayGoals = awayGoals;
    }

    public String getHomeGoals() {
        if(this.homeGoals.equals("-1")){
            return "?";
        } else {
            return homeGoals;
        }
    }


    // reminder
    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getAwayGoals() {
        if(this.homeGoals.equals("-1")){
            return "?";
        } else {
            return awayGoals;
        }
    }



    public String getHomeFlag() {
        return AppData.getFlag(home);
    }

    public String getAwayFlag() {
        return AppData.getFlag(away);
    }

    /**
     * A null reminder, set through setReminder, is replaced by "0" on first read.
     */
    public String getReminder() {
        if(reminder == null) reminder = "0";
        return reminder;
    }


}
