/*
 * Prints the current graph as a 0/1 adjacency matrix, with a header row of column numbers and one
 * labelled row per vertex.
 */
package de.milaro.actions;

import de.milaro.Graph;
import de.milaro.MMISFinder;

public class ShowAdjacencyAction extends Action{
	public ShowAdjacencyAction() {

	}

	@Override
	public void run() {
		Graph g = MMISFinder.getActGraph();

		int gap = 2;
		int space = 2;
		System.out.println("\nADJACENCY MATRIX\n");
		StringBuilder sb = new StringBuilder();
		for (int i =0; i < g.getSize(); i++) {
			// The extra 3 on the first header cell matches the 2-wide row label plus the extra 1
			// on the first row cell, so both place the first digit at column 5.
			sb.append(toNString(gap + (i > 0 ? 0 : 3), space, i + 1));
		}
		sb.append("\n\n");
		for (int line=1; line <= g.getSize(); line++) {
			sb.append(toNString(0, gap, line));
			for (int col=1; col <= g.getSize(); col++) {
				sb.append(toNString(gap + (col==1 ? 1 : 0), space, g.hasEdge(line, col) ? 1 : 0));
			}
			sb.append("\n");
		}

		System.out.println(sb);
	}

	/**
	 * Returns gap spaces followed by print, padded or cut to gap + length characters: toNString(2,
	 * 2, 1) gives "  1 " and toNString(2, 2, 123) gives "  12".
	 */
	private String toNString(int gap, int length, int print) {
		StringBuilder sb = new StringBuilder();
		sb.setLength(gap + length);
		for (int i = 0; i < sb.length(); i++) {
			sb.setCharAt(i, ' ');
		}
		sb.insert(gap, print);
		sb.setLength(gap + length);
		return sb.toString();
	}
}
