/*
 * Reads two vertex numbers from the console and deletes the edge between them in both directions
 * from the current graph of MMISFinder. The checks are the same as for a directed edge: digits
 * only, two different vertices, both from 1 to the graph size. Any failure prints a message and
 * aborts.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class RemoveUndirectedEdgeAction extends Action{
	public RemoveUndirectedEdgeAction() {

	}

	@Override
	public void run() {
		System.out.println("What edge do you want to remove?");

		System.out.print("From: ");
		String fromStr = InputReader.readLine().trim();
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

		if (from < 1 || to < 1) {
			System.out.println("ERROR: No negative vertices. Action aborted.");
			return;
		}
		
		int size = MMISFinder.getActGraph().getSize();
		if (from > size || to > size) {
			System.out.println("There is no such edge in the graph.");
			return;
		}
		
		// Either direction is enough to count as an edge, and then both directions are removed, so
		// a one-way edge (2, 5) is also deleted by entering 5 and then 2.
		if (MMISFinder.getActGraph().hasEdge(from, to) || MMISFinder.getActGraph().hasEdge(to,from) ) {
			MMISFinder.getActGraph().removeEdge(from, to);
			MMISFinder.getActGraph().removeEdge(to, from);
			System.out.println("Undirected edge (" + from + ", " + to + ") was removed.");
		} else {
			System.out.println("There is no such edge in the graph.");
		}

	}
}
