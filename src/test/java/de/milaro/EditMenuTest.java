/*
 * Opens or starts a graph and drives the edit menu ("2" from main, left with "8") and its advanced
 * menu ("2" then "1", left with "5" straight to the main menu). The result is then checked through
 * the show menu's summary ("4", "1"), its adjacency matrix ("4", "2"), or a calculate-menu query.
 * Summary edge counts count directions, so one undirected edge counts as two. Each matrix row
 * gives a vertex followed by one 0 or 1 per column.
 */
package de.milaro;

import static de.milaro.Programs.menu;
import static de.milaro.Programs.menuWithGraph;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 7 to 16: the edit menu and its advanced menu; vertices are numbered 1..size. */
public class EditMenuTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String PATH = "p edge 3 0 2\nd 1 2\nd 2 3\n";

	@Test
	public void addVertexPrintsTheNewNumber() throws Exception {
		// Three "2" choices add three vertices to the empty graph, numbered from 1.
		String out = menu(tmp.getRoot(), "2", "2", "2", "2", "8", "4", "1", "3", "6");
		assertTrue(out, out.contains("Added vertex 1\n") && out.contains("Added vertex 2\n") && out.contains("Added vertex 3\n"));
		assertTrue(out, out.contains("vertices: 3"));
	}

	@Test
	public void removeVertexRefusesZeroAndShiftsHigherNumbersDown() throws Exception {
		// Vertex 0 is refused, since numbering starts at 1; removing vertex 1 from 1->2->3 leaves
		// 2->3, which is renumbered as 1->2.
		String out = menuWithGraph(tmp.getRoot(), PATH, "2", "3", "0", "3", "1", "8", "4", "2", "3", "6");
		assertTrue(out, out.contains("ERROR: negative vertex. Action aborted."));
		assertTrue(out, out.contains("Vertex 1 removed. Graph has 2 vertices now."));
		assertTrue(out, out.contains("1    0   1 \n2    0   0 "));
	}

	@Test
	public void addDirectedEdgeOffersTheMissingVertices() throws Exception {
		// On an empty graph, adding 1->2 first asks whether to add the vertices, and "add"
		// accepts.
		String out = menu(tmp.getRoot(), "2", "4", "1", "2", "add", "8", "4", "1", "3", "6");
		assertTrue(out, out.contains("Do you want to add the vertices 1 - 2 to the graph?"));
		assertTrue(out, out.contains("Edge (1, 2) was added."));
		assertTrue(out, out.contains("vertices: 2\nedges: 1"));
		assertTrue(out, out.contains("vertex 1: 1 outgoing edges and 0 incoming edges"));
	}

	@Test
	public void addUndirectedEdgeAddsBothDirections() throws Exception {
		// Adding edge 1-3 adds every vertex from 1 to 3, including vertex 2, along with two
		// directed edges.
		String out = menu(tmp.getRoot(), "2", "5", "1", "3", "add", "8", "4", "1", "3", "6");
		assertTrue(out, out.contains("Do you want to add the vertices 1 - 3 to the graph?"));
		assertTrue(out, out.contains("Edge (1, 3) was added.") && out.contains("Edge (3, 1) was added."));
		assertTrue(out, out.contains("vertices: 3\nedges: 2"));
	}

	@Test
	public void removeDirectedEdgeRemovesOneDirection() throws Exception {
		// Removing 2->3 from the undirected edge leaves 3->2, so vertex 3 keeps one outgoing edge.
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 1\ne 2 3\n", "2", "6", "2", "3", "8", "4", "1", "3", "6");
		assertTrue(out, out.contains("Edge (2, 3) was removed."));
		assertTrue(out, out.contains("vertex 3: 1 outgoing edges and 0 incoming edges"));
	}

	@Test
	public void removeUndirectedEdgeRemovesBothDirections() throws Exception {
		// The ends can be given in either order, and both directions are removed.
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 1\ne 2 3\n", "2", "7", "3", "2", "8", "4", "1", "3", "6");
		assertTrue(out, out.contains("Undirected edge (3, 2) was removed."));
		assertTrue(out, out.contains("vertices: 3\nedges: 0"));
	}

	@Test
	public void makeUndirectedAddsReverseEdges() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 2 0 1\nd 1 2\n", "2", "1", "1", "5", "3", "1", "7", "6");
		assertTrue(out, out.contains("The graph is now undirected."));
		assertTrue(out, out.contains("The graph is undirected."));
	}

	@Test
	public void makeDirectedKeepsSmallerToLarger() throws Exception {
		// From the undirected path 1-2-3, only 1->2 and 2->3 remain.
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 2\ne 1 2\ne 2 3\n", "2", "1", "2", "5", "4", "2", "3", "6");
		assertTrue(out, out.contains("The graph is now directed and free of circles."));
		assertTrue(out, out.contains("1    0   1   0 \n2    0   0   1 \n3    0   0   0 "));
	}

	@Test
	public void makeTransitiveAddsTheClosure() throws Exception {
		// The closure adds 1->3, which makes the path a partial order.
		String out = menuWithGraph(tmp.getRoot(), PATH, "2", "1", "3", "5", "3", "3", "7", "6");
		assertTrue(out, out.contains("The graph is now transitive."));
		assertTrue(out, out.contains("The graph is a partial order."));
	}

	@Test
	public void makeVertexSaturatedTurnsEdges() throws Exception {
		// On 1->2->3, 2->3 is turned into 3->2, so vertex 2 becomes the common end.
		String out = menuWithGraph(tmp.getRoot(), PATH, "2", "1", "4", "5", "4", "2", "3", "6");
		assertTrue(out, out.contains("The Graph is vertex-saturated now."));
		assertTrue(out, out.contains("1    0   1   0 \n2    0   0   0 \n3    0   1   0 "));
	}

	@Test
	public void makeVertexSaturatedRebuildsTheClosureAfterEachCut() throws Exception {
		// Eight directed edges on six vertices. The expected matrix fixes the whole outcome: 1->3
		// becomes 3->1, 5->3 becomes 3->5 and 5->2 becomes 2->5, while 1->4, 5->4 and the edges
		// leaving 6 stay.
		String out = menuWithGraph(tmp.getRoot(), "p edge 6 0 8\nd 1 3\nd 1 4\nd 5 2\nd 5 3\nd 5 4\nd 6 1\nd 6 4\nd 6 5\n",
				"2", "1", "4", "5", "4", "2", "3", "6");
		assertTrue(out, out.contains("1    0   0   0   1   0   0 \n2    0   0   0   0   1   0 \n3    1   0   0   0   1   0 \n"
				+ "4    0   0   0   0   0   0 \n5    0   0   0   1   0   0 \n6    1   0   0   1   1   0 "));
	}

	@Test
	public void makeVertexSaturatedRefusesADirectedCycle() throws Exception {
		// CYCLE contains the cycle 1->2->3->1.
		String out = menuWithGraph(tmp.getRoot(), CalculateMenuTest.CYCLE, "2", "1", "4", "5", "6");
		assertTrue(out, out.contains("It is impossible to make this graph vertex-saturated."));
	}
}
