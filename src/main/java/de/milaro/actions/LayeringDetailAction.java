/*
 * Flips the shared static layering debug flag in Graph and prints its new state.
 */
package de.milaro.actions;

import de.milaro.Graph;

public class LayeringDetailAction extends Action {

	@Override
	public void run() {
		Graph.debugLayering = !Graph.debugLayering;
		System.out.println("Show details for layering?");
		System.out.println(Graph.debugLayering?"yes":"no");
	}

}
