/*
 * Calls makeDirected only on an undirected current graph. Otherwise the graph is left untouched
 * and the action is reported as aborted.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class MakeDirectedAction extends Action {

	@Override
	public void run() {
		if(MMISFinder.getActGraph().isUndirected()){
			MMISFinder.getActGraph().makeDirected();
			System.out.println("The graph is now directed and free of circles.");
		}else{
			System.out.println("The actual graph is not undirected. Action aborted.");
		}
	}

}
