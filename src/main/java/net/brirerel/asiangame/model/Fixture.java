/*
 * Holds one team's group-table row as strings: group, name, code, games played, won, drawn, lost,
 * goals for and against, and points. Plain getters and setters are the whole interface, with no
 * parsing or checks. Every field starts as an empty string, so a value that was never set reads as
 * "" rather than null.
 */
package net.brirerel.asiangame.model;

public class Fixture {

    /**
     * The id, stage and notes can be stored or declared here but have no getter in this class.
     */
    private String group = "", teamName = "", id = "", goalsFor = "", goalsAgainst = "", stage = "", points = "", notes = "";
    /**
     * These counts default to "" rather than "0", so callers that do arithmetic on them must
     * handle an empty string. A setter given null stores it, and its getter then returns null.
     */
    private String code = "", played = "", won = "", drawn = "", lost = "";

    public String getGroup() {
        return group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCode() {
        return code;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPlayed() {
        return played;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWon() {
        return won;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public String getDrawn() {
        return drawn;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public String getGoalsFor() {
        return goalsFor;
    }

    public void setDrawn(String drawn) {
        this.drawn = drawn;
    }


    public String getGoalsAgainst() {
        return goalsAgainst;
    }

    public void setGoalsFor(String goalsFor) {
        this.goalsFor = goalsFor;
    }

    public String getPoints() {
        return points;
    }

    public void setGoalsAgainst(String goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public String getLost() {
        return lost;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

}
