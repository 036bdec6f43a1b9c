/*
 * A menu entry holding its title text and whether it is enabled.
 */
package e.i.a.v.menu;

public class MenuItem {
	public String title = "";
	public boolean enabled = false;
	
	public MenuItem(String title, boolean enabled) {
		this.title = title;
		this.enabled = enabled;
	}
}
