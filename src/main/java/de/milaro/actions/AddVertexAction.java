package de.milaro.actions;

import de.milaro.MMISFinder;

public class AddVertexAction extends Action {

	@Override
	public void run() {
		MMISFinder.getActGraph().addVertex();
		// The new vertex gets the highest id, which is the new size.
		System.out.println("Added vertex "+MMISFinder.getActGraph().getSize());
	}

}
