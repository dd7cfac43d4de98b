/*
 * Reports on the current graph, wording the answer after what isDirected says about undirected
 * edges.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class IsDirectedAction extends Action {

	@Override
	public void run() {
		if(MMISFinder.getActGraph().isDirected())
			System.out.println("The graph has no undirected edges.");
		else
			System.out.println("the graph has undirected edges.");
	}

}
