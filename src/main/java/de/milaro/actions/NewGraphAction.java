/*
 * Clears the shared current graph through reset and confirms it.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class NewGraphAction extends Action {

	@Override
	public void run() {
		MMISFinder.getActGraph().reset();
		System.out.println("new Graph created");
	}
	
}
