package de.milaro.actions;

import de.milaro.Graph;

/** Action to turn on or off the detailed chain partitioning information */
public class ChainPartitioningDetailAction extends Action {

	@Override
	public void run() {
		// Toggles the shared static flag, so every run switches it on or off.
		Graph.debugPartitioning = !Graph.debugPartitioning;
		System.out.println("Show details for chain partitioning?");
		System.out.println(Graph.debugPartitioning?"yes":"no");
	}

}
