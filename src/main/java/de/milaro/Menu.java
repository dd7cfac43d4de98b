package de.milaro;

import de.milaro.actions.Action;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Menu object to facilitate to create a menu using object-oriented programming. Each menu has his actions, own descriptions and knows which subMenus.
 */
public class Menu {
	
	// Name des Menüs
	String name = null;
	// Beschreibung
	String description = null;
	// Liste der Menüs, einfügereihenfolge = ausgabereihenfolge
	LinkedList<String> menuNames = null;
	// Name-Menü-Map
	HashMap<String, Menu> subMenu = null;
	// Action, die bei Auswahl eines Menüpunktes läuft
	Action action = null;

	/**
	 * Creates a new Menu (positions) with a Name and a description.
	 * @param name Name of the Menu-Positions
	 * @param description Description of the Menu-Positions
	 */
	public Menu(String name, String description) {
		super();
		// A null name becomes "Menu", and a null description falls back to the name.
		this.name = (name==null)? "Menu": name;
		this.description = (description==null)? this.name : description;
		
		// menuNames keeps the display order and subMenu maps names to menus. Both must hold the
		// same names.
		menuNames = new LinkedList<>();
		subMenu = new HashMap<>();
		
	}
	
	/**
	 * Add a new sub menu position to the menu. 
	 * @param menu Menu-Position that shall be handled.
	 */
	public void addMenu(Menu menu){
		if (menu == null) {
            return;
        }
		// A duplicate name is ignored and the first menu added under it stays. The comparison is
		// case-sensitive.
		if (menuNames.contains(menu.name)) {
            return;
        }
		
		menuNames.add(menu.getName());
		subMenu.put(menu.getName(), menu);
	}
	
	/**
	 * Removes the Menu-Position from the menu.
	 * @param menu	Menu-Position that shall be removed.
	 */
	public void removeMenu(Menu menu){
		if (menu == null) {
            return;
        }
		if (!menuNames.contains(menu.name)) {
            return;
        }
		
		// Both collections are updated together so the printed numbering keeps matching the lookup
		// map.
		menuNames.remove(menu.getName());
		subMenu.remove(menu.getName());
	}

	/** Get the name of the menu-position.
	 * @return Name of the Menu-Position
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the description of the menu-position (for printing).
	 * @return Description of the Menu-Position
	 */
	public String getDescription() {
		return description;
	}
	
	/** Set an action to run if you choose (eg. call) this menu-position. Action.run() is called by {@link #run()}.
	 * @param action the action to run
	 */
	public void setAction(Action action){
		this.action = action;
	}
	
	/**
	 * Checks if an action is set using {@link #setAction(Action)}. Convenience method.
	 * @return Whether an action was handed to the menu position.
	 */
	public boolean hasAction(){
		return action != null;
	}

	/**
	 * Tries to run the action attached to this menu-position.
	 */
	public void run(){
		// Without an action this does nothing.
		if (action != null){
			action.run();
		}
	}	
}
