/*
 * Prints the vertex and edge counts of the current graph, then the outgoing and incoming edge
 * counts of each vertex, and finally the vertices that have no edges at all.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

import java.awt.Point;
import java.util.Arrays;
import java.util.LinkedList;

public class ShowSummaryAction extends Action{
	public ShowSummaryAction() {

	}

	@Override
	public void run() {
		int size = MMISFinder.getActGraph().getSize();
		LinkedList<Point> edges = MMISFinder.getActGraph().getEdgeList();

		System.out.println("SUMMARY OF THE ACTUAL GRAPH");
		System.out.println("\nvertices: "+MMISFinder.getActGraph().getSize());
		System.out.println("edges: "+edges.size() + "\n");

		int incoming[] = new int[size];
		int outgoing[] = new int[size];
		Arrays.fill(incoming, 0);
		Arrays.fill(outgoing, 0);

		// Vertex v is counted at index v - 1, so every edge endpoint must lie between 1 and size.
		for (Point p : edges) {
			incoming[p.y -1]++;
			outgoing[p.x -1]++;
		}
		boolean notconnected = false;
		// Vertices without edges are skipped here and listed together below.
		for (int i = 0; i < size; i++) {
			if ( incoming[i] <= 0 && outgoing[i] <= 0) {
				notconnected = true;
				continue;
			}
			System.out.println("vertex " + (i+1) + ": " + outgoing[i] + " outgoing edges and " + incoming[i] + " incoming edges");

		}

		System.out.println();
		if (notconnected) {
			System.out.print("not connected vertices: ");
			boolean first = true;
			for (int i = 0; i < size; i++) {
				if (incoming[i] !=0 || outgoing[i] != 0) 
					continue;
				// The first vertex without edges is printed on its own and each later one with a
				// leading comma, giving for example "2, 5".
				System.out.print( first ?  String.valueOf(i+1) : ", " + (i+1));
				first = false;
			}
			System.out.println();
		} else {
			System.out.println("all vertices have at least one edge");
		}
	}
}
