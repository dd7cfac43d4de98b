/*
 * Each run flips the static Graph.debugVS flag and prints yes or no for its new value.
 */
package de.milaro.actions;

import de.milaro.Graph;

public class VertexSaturationDetailAction extends Action{

	public VertexSaturationDetailAction() {
	}
	
	@Override
	public void run() {
		Graph.debugVS = !Graph.debugVS;
		System.out.println("Show details for vertex saturation calculation?");
		System.out.println(Graph.debugVS ? "yes" : "no");
	}
}
