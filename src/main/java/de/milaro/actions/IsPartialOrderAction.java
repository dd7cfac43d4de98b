/*
 * Reports whether the current graph is a partial order. On failure it blames antisymmetry when
 * isDirected is false and transitivity otherwise.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class IsPartialOrderAction extends Action {

	@Override
	public void run() {
		if(MMISFinder.getActGraph().isPartialOrder())
			System.out.println("The graph is a partial order.");
		else{
			if(!MMISFinder.getActGraph().isDirected())
				System.out.println("The graph is not a partial order. It is not antisymmetric.");
			else
				System.out.println("The graph is not a partial order. It is not transitive.");
		}
	}

}
