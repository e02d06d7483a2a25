/*
 * A label, name and count triple with the count kept as a string defaulting to "0". The
 * no-argument constructor leaves label and name empty for the setters to fill.
 */
package net.brirerel.asiangame.model;

public class Tally {

    private String label = "", name = "", count = "0";

    public Tally(){}
    /**
     * Stores the arguments as given, nulls included.
     */
    public Tally(String label, String name, String count){
        this.label = label;
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
