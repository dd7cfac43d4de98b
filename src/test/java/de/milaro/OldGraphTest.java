/*
 * Calls the older graph class directly, without a child process. It runs findMMIS on an undirected
 * five-cycle and on a graph with a self-loop, and getSubgraphByLayer on a directed path.
 */
package de.milaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

/** The older graph class, which no program calls: its vertices are numbered 1..size too. */
public class OldGraphTest {

	/**
	 * Adds each listed pair as two directed edges, one for each direction.
	 */
	private static OldGraph undirected(int size, int... ends) {
		OldGraph g = new OldGraph(size);
		for (int i = 0; i < ends.length; i += 2) {
			g.addEdge(ends[i], ends[i + 1]);
			g.addEdge(ends[i + 1], ends[i]);
		}
		return g;
	}

	@Test(timeout = 10000)
	public void findMMISOfAFiveCycle() {
		// 1-2-4-5-3-1 is a five-cycle; 1 and 4 are not adjacent, and no three vertices are
		// independent.
		assertEquals(Arrays.asList(1, 4), undirected(5, 1, 2, 1, 3, 2, 4, 3, 5, 4, 5).findMMIS());
	}

	@Test
	public void findMMISStopsAtALoop() {
		OldGraph g = undirected(3, 1, 2, 2, 3);
		g.addEdge(3, 3);
		assertNull(g.findMMIS());
	}

	@Test
	public void subgraphByLayerDropsTheLowerLayers() {
		OldGraph g = new OldGraph(3);
		g.addEdge(1, 2);
		g.addEdge(2, 3);
		assertEquals(Arrays.asList(new Point(1, 2)), g.getSubgraphByLayer(1).getEdgeList());
	}
}
