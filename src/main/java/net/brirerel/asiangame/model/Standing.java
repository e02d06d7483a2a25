/*
 * Holds one team's standing row as strings, with the results counts and points defaulting to "0".
 * The games played value is not stored; it is derived from won, drawn and lost each time it is
 * read.
 */
package net.brirerel.asiangame.model;

public class Standing {

    private String rank = "", country = "", team = "", group = "";
    private String won = "0", drawn = "0", lost = "0", points = "0";


    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }



    public String getWon() {
        return won;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public String getDrawn() {
        return drawn;
    }

    public void setDrawn(String drawn) {
        this.drawn = drawn;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getPlayed() {
        // Won "2", drawn "1" and lost "0" give "3". Any count that is not an integer, including
        // null or "", makes parseInt throw, and the method returns "0".
        try {
            return (Integer.parseInt(this.won) + Integer.parseInt(this.drawn) + Integer.parseInt(this.lost)) + "";
        } catch (Exception e) {}
        return "0";
    }


    public void setPoints(String points) {
        this.points = points;
    }

}
