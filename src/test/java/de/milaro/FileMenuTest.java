/*
 * Drives the file menu ("1" from main, left with "6") for new, open, save and random graphs, and
 * checks the effect through the show menu or the saved file. Graphs are stored as name.mis under
 * graphs in the working folder. Because menuWithGraph first opens graphs/g.mis, each test starts
 * from a known graph.
 */
package de.milaro;

import static de.milaro.Programs.menu;
import static de.milaro.Programs.menuWithGraph;
import static de.milaro.Programs.read;
import static de.milaro.Programs.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 2 to 6: the file menu. */
public class FileMenuTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void newEmptiesTheGraph() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 2 1\ne 1 2\n", "1", "1", "6", "4", "1", "3", "6");
		assertTrue(out, out.contains("new Graph created"));
		assertTrue(out, out.contains("vertices: 0\nedges: 0"));
	}

	@Test
	public void openReadsCommentsUndirectedAndDirectedEdgesAndAMissingNameKeepsTheGraph() throws Exception {
		// "#" lines are skipped; "e 1 2" fills both directions and "d 3 2" fills only one; the
		// failed open of nosuch must keep this graph.
		String out = menuWithGraph(tmp.getRoot(), "# a comment\np edge 3 1 1\ne 1 2\nd 3 2\n",
				"1", "2", "nosuch", "6", "4", "2", "3", "6");
		assertTrue(out, out.contains("there is no graph saved under the name \"nosuch.mis\""));
		assertTrue(out, out.contains("1    0   1   0 \n2    1   0   0 \n3    0   1   0 "));
	}

	@Test
	public void openRefusesABadNameAndABadFileAndKeepsTheGraph() throws Exception {
		// Edge 1-3 names a vertex beyond the declared size of 2.
		write(new File(tmp.getRoot(), "graphs/bad.mis"), "p edge 2 1\ne 1 3\n");
		String out = menuWithGraph(tmp.getRoot(), "p edge 2 1\ne 1 2\n",
				"1", "2", "a/b", "bad", "6", "4", "1", "3", "6");
		assertTrue(out, out.contains("\"a/b.mis\" is not a valid fileName"));
		assertTrue(out, out.contains("the file format isn't valid"));
		// Still the loaded undirected edge 1-2, counted once per direction.
		assertTrue(out, out.contains("vertices: 2\nedges: 2"));
	}

	@Test
	public void saveThenOpenGivesBackTheSameGraph() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 1 1\ne 2 3\nd 1 2\n", "4", "2", "3",
				"1", "3", "dg", "1", "2", "dg", "6", "4", "2", "3", "6");
		String saved = read(new File(tmp.getRoot(), "graphs/dg.mis"));
		assertTrue(saved, saved.startsWith("p edge 3 1 1\n"));
		assertTrue(saved, saved.contains("d 1 2\n") && saved.contains("e 2 3\n"));
		String[] matrices = out.split("ADJACENCY MATRIX");
		// Compares the two matrices, each cut off at the next "####".
		assertEquals(matrices[1].split("####")[0], matrices[2].split("####")[0]);
	}

	@Test
	public void randomMakesAGraphOfTheGivenSizeAndRefusesANonNumber() throws Exception {
		// Makes a random graph with 5 vertices, then tries a second random graph with "x"; the
		// refused input keeps the 5-vertex graph.
		String out = menu(tmp.getRoot(), "1", "4", "5", "4", "x", "6", "4", "1", "3", "6");
		assertTrue(out, out.contains("Created random graph"));
		assertTrue(out, out.contains("ERROR: you need to type a number"));
		assertTrue(out, out.contains("vertices: 5"));
	}

	@Test
	public void randomUndirectedMakesAnUndirectedGraph() throws Exception {
		String out = menu(tmp.getRoot(), "1", "5", "6", "6", "3", "1", "7", "4", "1", "3", "6");
		assertTrue(out, out.contains("created random graph"));
		assertTrue(out, out.contains("The graph is undirected."));
		assertTrue(out, out.contains("vertices: 6"));
	}
}
