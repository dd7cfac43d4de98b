/*
 * Calls makeUndirected only when the current graph is not already undirected, and reports the
 * resulting state.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class MakeUndirectedAction extends Action {

	@Override
	public void run() {
		if(MMISFinder.getActGraph().isUndirected())
			System.out.println("The graph is undirected.");
		else{
			MMISFinder.getActGraph().makeUndirected();
			System.out.println("The graph is now undirected.");
		}
	}

}
