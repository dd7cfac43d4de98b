/*
 * Asks on the console for two vertex numbers and deletes the directed edge between them from the
 * current graph of MMISFinder. The inputs are checked in turn: digits only, two different
 * vertices, at least 1, and at most the graph size. The first check that fails prints a message
 * and ends the action without changing the graph.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class RemoveDirectedEdgeAction extends Action{
	public RemoveDirectedEdgeAction() {

	}

	@Override
	public void run() {
		System.out.println("What edge do you want to remove?");

		System.out.print("From: ");
		String fromStr = InputReader.readLine().trim();
		// Only unsigned digit strings pass, so a minus sign is rejected here.
		if (!fromStr.matches("\\d+")) {
			System.out.println("ERROR: \"" + fromStr + "\" is no number. Action aborted.");
			return;
		}

		System.out.print("To: ");
		String toStr = InputReader.readLine().trim();
		if (!toStr.matches("\\d+")) {
			System.out.println("ERROR: \"" + toStr + "\" is no number. Action aborted.");
			return;
		}

		int from = Integer.parseInt(fromStr);
		int to = Integer.parseInt(toStr);

		if (from == to) {
			System.out.println("There are no reflexive edges.");
			return;
		}

		// Only 0 can fail this test, because the regex already excludes a sign.
		if (from < 1 || to < 1) {
			System.out.println("ERROR: No negative vertices. Action aborted.");
			return;
		}

		// Both endpoints must be at most the graph size before the edge is looked up.
		int size = MMISFinder.getActGraph().getSize();
		if (from > size || to > size) {
			System.out.println("There is no such edge in the graph.");
			return;
		}

		if (MMISFinder.getActGraph().hasEdge(from, to)) {
			MMISFinder.getActGraph().removeEdge(from, to);
			System.out.println("Edge (" + from + ", " + to + ") was removed.");
		} else {
			System.out.println("There is no such edge in the graph.");
		}

	}
}
