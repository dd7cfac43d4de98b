/*
 * Makes the current graph transitive through makeTransitive and confirms it unconditionally.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class MakeTransitiveAction extends Action {

	@Override
	public void run() {
		
		MMISFinder.getActGraph().makeTransitive();
		System.out.println("The graph is now transitive.");
	}

}
