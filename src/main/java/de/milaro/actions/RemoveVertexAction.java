/*
 * Prompts for one vertex number, removes that vertex from the current graph and reports the new
 * vertex count.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class RemoveVertexAction extends Action{
	public RemoveVertexAction() {

	}

	@Override
	public void run() {
		System.out.println("Which vertex should be removed?");
		String input = InputReader.readLine().trim();
		if (input.matches("\\d+")) {
			remove(Integer.parseInt(input));
		} else {
			System.out.println("ERROR: \"" + input + "\" is no number. Action aborted.");
		}

	}

	/**
	 * Vertices are numbered from 1 to the graph size, and 0 is the only value below 1 that reaches
	 * here, because run accepts only digits.
	 */
	private void remove(int vertex) {
		if (vertex < 1) {
			System.out.println("ERROR: negative vertex. Action aborted.");
		} else if (vertex > MMISFinder.getActGraph().getSize()) {
			System.out.println("ERROR: no such vertex in the graph. Action aborted.");
		} else {
			MMISFinder.getActGraph().removeVertex(vertex);
			System.out.println("Vertex " + vertex + " removed. Graph has " + MMISFinder.getActGraph().getSize() + " vertices now.");
		}
	}
}
