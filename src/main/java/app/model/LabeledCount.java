/*
 * Pairs a title with a count; both fields stay public and mutable.
 */
package app.model;

public class LabeledCount {
    public String title = "";
    public int count = 0;

    public LabeledCount(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
