/*
 * Prints whether the current graph is undirected, as decided by its isUndirected check.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class IsUndirectedAction extends Action {

	@Override
	public void run() {
		if(MMISFinder.getActGraph().isUndirected())
			System.out.println("The graph is undirected.");
		else
			System.out.println("The graph is not undirected.");
	}

}
