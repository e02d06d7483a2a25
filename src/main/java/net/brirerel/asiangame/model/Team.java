package net.brirerel.asiangame.model;

/**
 * Team is set once through the constructor; it has no setters, so its values change only by
 * building a new instance.
 */
public class Team {

    private int position = 0, points = 0;
    private String name = "", flag = "", code = "";

    /**
     * Argument order is name, code, flag, which differs from the order of the assignments below.
     */
    public Team(int position, String name, String code, String flag, int points) {
        this.position = position;
        this.name = name;
        this.flag = flag;
        this.code = code;
        this.points = points;
    }

    public String getName() {
        return name;
    }


    public String getCode() {
        return code;
    }

    public int getPoints() {
        return points;
    }

    public String getFlag() {
        return flag;
    }
}
