/*
 * Tries makeVertexSaturated on the current graph. Any exception it throws is printed and reported
 * as the graph being impossible to saturate.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class MakeVertexSaturatedAction extends Action {

	@Override
	public void run() {
		try {
			MMISFinder.getActGraph().makeVertexSaturated();
			System.out.println("The Graph is vertex-saturated now.");

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("It is impossible to make this graph vertex-saturated.");
		}
	}

}
