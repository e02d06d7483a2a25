package net.brirerel.asiangame.model;

/**
 * Team is set once through the constructor; it has no setters, so its values change only by
 * building a new instance.
 */
public class Team {

    private int position = 0, icon = 0;
    private String name = "", description = "", packageName = "";

    /**
     * Argument order is name, packageName, description, which differs from the order of the
     * assignments below.
     */
    public Team(int position, String name, String packageName, String description, int icon) {
        this.position = position;
        this.name = name;
        this.description = description;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }


    public String getPackageName() {
        return packageName;
    }

    public int getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
