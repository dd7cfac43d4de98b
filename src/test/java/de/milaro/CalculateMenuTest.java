/*
 * Opens a graph through menuWithGraph and drives the calculate menu, reached with "3" from the
 * main menu, then checks the printed verdicts. After each choice, "7" returns to the main menu and
 * "6" exits. Some tests go through the edit menu ("2", left with "8") to change the graph and ask
 * again. Graph files start with "p edge n u d", followed by "e" lines for undirected edges and "d"
 * lines for directed ones.
 */
package de.milaro;

import static de.milaro.Programs.menu;
import static de.milaro.Programs.menuWithGraph;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 17 to 22: the calculate menu. */
public class CalculateMenuTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A directed cycle 1->2->3->1 with one more edge 3->4. */
	static final String CYCLE = "p edge 4 0 4\nd 1 2\nd 2 3\nd 3 1\nd 3 4\n";

	/**
	 * Directed path 1->2->3, which is antisymmetric but lacks 1->3, so it is not transitive.
	 */
	private static final String PATH = "p edge 3 0 2\nd 1 2\nd 2 3\n";

	@Test
	public void isUndirectedSeesAOneWayEdge() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 2 0 1\nd 1 2\n", "3", "1", "7", "6");
		assertTrue(out, out.contains("The graph is not undirected."));
	}

	@Test
	public void isDirectedTellsWhetherUndirectedEdgesAreLeft() throws Exception {
		// Removes the undirected edge 1-2 through the edit menu, leaving only the directed edge
		// 2->3, then asks again.
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 1 1\ne 1 2\nd 2 3\n",
				"3", "2", "7", "2", "7", "1", "2", "8", "3", "2", "7", "6");
		assertTrue(out, out.contains("the graph has undirected edges."));
		assertTrue(out, out.contains("The graph has no undirected edges."));
	}

	@Test
	public void isPartialOrderNamesTheFailingProperty() throws Exception {
		// Adding 2->1 breaks antisymmetry while the graph is still not transitive, and the
		// expected message names antisymmetry.
		String out = menuWithGraph(tmp.getRoot(), PATH, "3", "3", "7", "2", "4", "2", "1", "8", "3", "3", "7", "6");
		assertTrue(out, out.contains("The graph is not a partial order. It is not transitive."));
		assertTrue(out, out.contains("The graph is not a partial order. It is not antisymmetric."));
	}

	@Test
	public void isVertexSaturatedTellsBothCases() throws Exception {
		// Removes 2->3 and adds 3->2, so both arrows point into 2 before the second check.
		String out = menuWithGraph(tmp.getRoot(), PATH,
				"3", "4", "7", "2", "6", "2", "3", "4", "3", "2", "8", "3", "4", "7", "6");
		assertTrue(out, out.contains("The graph is NOT vertex-saturated."));
		assertTrue(out, out.contains("The graph is vertex-saturated."));
	}

	@Test
	public void layersListsEachLayer() throws Exception {
		// 1->2, 1->3, 2->3: vertex 3 is put a layer after 2 rather than beside it, even though
		// 1->3 exists.
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 0 3\nd 1 2\nd 1 3\nd 2 3\n", "3", "5", "7", "6");
		assertTrue(out, out.contains("number of layers: 3\n\nlayers:\nlayer 0: [1]\nlayer 1: [2]\nlayer 2: [3]"));
	}

	@Test
	public void aDirectedCycleHasNoLayers() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), CYCLE, "3", "5", "7", "6");
		assertTrue(out, out.contains("This graph has no layers."));
	}

	@Test
	public void mmisOfAnUndirectedPath() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 5 4\ne 1 2\ne 2 3\ne 3 4\ne 4 5\n", "3", "6", "7", "6");
		assertTrue(out, out.contains("The MMIS has the size 3 and is:\n[1, 3, 5]"));
	}

	@Test
	public void mmisOfTheEmptyGraph() throws Exception {
		String out = menu(tmp.getRoot(), "3", "6", "7", "6");
		assertTrue(out, out.contains("The MMIS has the size 0 and is:\n[]"));
	}

	@Test
	public void mmisTakesADirectedCycleAsUndirected() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), CYCLE, "3", "6", "7", "6");
		// Taken as undirected, CYCLE is triangle 1-2-3 with 4 hanging from 3, so one triangle
		// vertex plus 4 gives size 2.
		assertTrue(out, out.contains("The MMIS has the size 2 and is:"));
	}
}
