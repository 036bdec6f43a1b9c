/*
 * Holds a name, description and count; the constructor overwrites the empty and zero field
 * defaults.
 */
package app.model;

public class LabeledValue {
    public String name = "";
    public String description = "";
    public int count = 0;

    public LabeledValue(String name, String description, int count) {
        this.name = name;
        this.description = description;
        this.count = count;
    }
}
