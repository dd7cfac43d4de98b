/*
 * Prints whether the current graph is vertex-saturated, using the graph's own isVertexSaturated
 * test.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class IsVertexSaturatedAction extends Action {

	@Override
	public void run() {
		if(MMISFinder.getActGraph().isVertexSaturated())
			System.out.println("The graph is vertex-saturated.");
		else
			System.out.println("The graph is NOT vertex-saturated.");
	}

}
