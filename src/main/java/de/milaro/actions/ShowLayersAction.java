/*
 * Prints how many layers the current graph reports and lists each layer by index from 0; a count
 * of -1 means the graph has no layers.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class ShowLayersAction extends Action{
	public ShowLayersAction() {

	}

	@Override
	public void run() {
		int layers = MMISFinder.getActGraph().getNumberOfLayers();

		if (layers == -1) {
			System.out.println("This graph has no layers.");
			return;
		}

		System.out.println("number of layers: " + layers);
		System.out.println("\nlayers:");
		for (int i = 0; i < layers; i++) {
			System.out.println("layer " + i + ": " + MMISFinder.getActGraph().getLayer(i));
		}
	}
}
