package app.serverlist;

public class FilterItem {
    public String name;
    public boolean selected;

    public FilterItem(String str, boolean z) {
        this.name = "";
        this.selected = false;
        this.name = str;
        this.selected = z;
    }

}
