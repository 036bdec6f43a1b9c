/*
 * Empty marker interface that narrows Marker and adds no members.
 */
package app.markers;

public interface OtherMarker extends Marker{

}
