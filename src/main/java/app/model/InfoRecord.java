/*
 * Plain mutable record: name and description start empty, count at zero.
 */
package app.model;

public class InfoRecord {
    public String name = "";
    public String description = "";
    public int count = 0;
}
