package de.milaro.actions;

import de.milaro.MMISFinder;

import java.util.LinkedList;

public class FindMMISAction extends Action {

	@Override
	public void run() {
		// The size of the returned list is printed as the MMIS size.
		LinkedList<Integer> mmis = MMISFinder.getActGraph().findMMIS();
		// null: the graph has a loop and cannot be made vertex-saturated
		if (mmis == null) {
			System.out.println("It is impossible to find an MMIS of this graph.");
			return;
		}
		System.out.println("The MMIS has the size "+mmis.size()+" and is:");
		System.out.println(mmis);
	}

}
