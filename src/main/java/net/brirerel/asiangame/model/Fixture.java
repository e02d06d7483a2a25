package net.brirerel.asiangame.model;

/**
 * Fixture fields all start as empty strings, so getters never return null unless a setter passes
 * null.
 */
public class Fixture {

    /**
     * Round, stage and notes can be stored or declared here but have no getter in this class.
     */
    private String date = "", time = "", round = "", venue = "", referee = "", stage = "", city = "", notes = "";
    private String homeTeam = "", awayTeam = "", homeScore = "", awayScore = "", status = "";

    public String getDate() {
        return date;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getVenue() {
        return venue;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }


    public String getReferee() {
        return referee;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getCity() {
        return city;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getStatus() {
        return status;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
