package de.milaro.actions;

import de.milaro.Graph;

/** Action to turn on or off the detailed MMIS finding information */
public class MMISDetailAction extends Action {
	
	@Override
	public void run() {
		// Flips the shared static flag each time it runs.
		Graph.debugMISFinding = !Graph.debugMISFinding;
		System.out.println("Show details for MMIS finding?");
		System.out.println(Graph.debugMISFinding?"yes":"no");
	}

}
