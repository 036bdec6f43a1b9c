/*
 * A named filter option with a selection flag; the constructor's defaults are overwritten at once
 * by its arguments.
 */
package app.serverlist;

public class FilterItem {
    public String name;
    public boolean selected;

    public FilterItem(String name, boolean selected) {
        this.name = "";
        this.selected = false;
        this.name = name;
        this.selected = selected;
    }

}
