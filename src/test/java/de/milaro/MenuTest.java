/*
 * Checks moving between menus, the show menu's summary and matrix, the detail menu's debug
 * switches, and exit. Each test feeds input lines to the menu program and searches its output.
 * Every screen prints an "actual position" trail, which the navigation test uses to follow the
 * path.
 */
package de.milaro;

import static de.milaro.Programs.menu;
import static de.milaro.Programs.menuWithGraph;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 1 and 23 to 26: navigation, the show and detail menus, and exit. */
public class MenuTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void navigationReportsBadInputAndReturnsToTheMainMenu() throws Exception {
		// In the file menu, "9" and "x" are both wrong; then the test goes to edit, advanced edit
		// and back.
		String out = menu(tmp.getRoot(), "1", "9", "x", "6", "2", "1", "5", "6");
		assertEquals(out, 2, out.split("INPUT ERROR").length - 1);
		// Each wrong input shows the error position once.
		assertEquals(out, 2, out.split("actual position:  >> error >> file\n").length - 1);
		assertTrue(out, out.contains("actual position:  >> main >> edit >> advancedEdit\n"));
		// The "5" in advanced edit leads straight to the main menu.
		String last = out.substring(out.lastIndexOf("actual position:"));
		assertTrue(out, last.startsWith("actual position:  >> main\n"));
	}

	@Test
	public void summaryCountsVerticesEdgesAndDegrees() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 3 0 1\nd 1 2\n", "4", "1", "3", "6");
		assertTrue(out, out.contains("vertices: 3\nedges: 1"));
		assertTrue(out, out.contains("vertex 1: 1 outgoing edges and 0 incoming edges\n"
				+ "vertex 2: 0 outgoing edges and 1 incoming edges"));
		// Vertex 3 has no edges.
		assertTrue(out, out.contains("not connected vertices: 3"));
	}

	@Test
	public void adjacencyShowsTheMatrix() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 2 0 1\nd 1 2\n", "4", "2", "3", "6");
		assertTrue(out, out.contains("     1   2 \n\n1    0   1 \n2    0   0 "));
	}

	@Test
	public void detailSwitchesDebugOutputOnAndOff() throws Exception {
		String out = menuWithGraph(tmp.getRoot(), "p edge 2 0 1\nd 1 2\n",
				"5", "1", "2", "3", "4", "5", "3", "5", "7", "5", "2", "5", "6");
		assertTrue(out, out.contains("Show details for chain partitioning?\nyes"));
		assertTrue(out, out.contains("Show details for layering?\nyes"));
		assertTrue(out, out.contains("Show details for vertex saturation calculation?\nyes"));
		assertTrue(out, out.contains("Show details for MMIS finding?\nyes"));
		assertTrue(out, out.contains("==== start layering ===="));
		assertTrue(out, out.contains("Show details for layering?\nno"));
	}

	@Test
	public void exitSaysGoodbye() throws Exception {
		String out = menu(tmp.getRoot(), "6");
		assertTrue(out, out.endsWith("Goodbye!!!\n"));
	}
}
