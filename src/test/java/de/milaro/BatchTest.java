/*
 * Runs the batch program as a child process in a temporary folder on small graph files, then
 * checks its console text and the .sol file it writes beside the input. Each test writes a graph
 * with the file helper, calls batch with arguments and reads back the result. A .mis input asks
 * for a maximum independent set and a .clq input for a maximum clique. The expected .sol holds a
 * "c mis k" or "c clq k" header, then one "v" line per chosen vertex in ascending order.
 */
package de.milaro;

import static de.milaro.Programs.batch;
import static de.milaro.Programs.read;
import static de.milaro.Programs.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 27 to 29: the batch program. */
public class BatchTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Undirected path 1-2-3-4-5, whose largest independent set takes every other vertex: {1, 3,
	 * 5}, size 3.
	 */
	private static final String PATH = "c a path\np edge 5 4\ne 1 2\ne 2 3\ne 3 4\ne 4 5\n";

	/**
	 * Writes text to name inside the temporary root, creating folders as needed, so batch can find
	 * the file by its relative name.
	 */
	private File file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		write(f, text);
		return f;
	}

	@Test
	public void misFileGivesAMaximumIndependentSet() throws Exception {
		file("g.mis", PATH);
		String out = batch(tmp.getRoot(), "g.mis");
		assertTrue(out, out.contains("Result saved to g.sol"));
		assertEquals("c mis 3\nv 1\nv 3\nv 5\n", read(new File(tmp.getRoot(), "g.sol")));
	}

	@Test
	public void secondRunReplacesTheWholeResult() throws Exception {
		file("g.mis", "p edge 6 0\n");
		batch(tmp.getRoot(), "g.mis");
		// Triangle 1-2-3, where any two vertices are adjacent, so only one vertex fits; the six
		// isolated vertices from the first run must leave nothing behind in g.sol.
		file("g.mis", "p edge 3 3\ne 1 2\ne 2 3\ne 1 3\n");
		batch(tmp.getRoot(), "g.mis");
		assertEquals("c mis 1\nv 1\n", read(new File(tmp.getRoot(), "g.sol")));
	}

	@Test
	public void emptyGraphGivesAnEmptySet() throws Exception {
		file("g.mis", "p edge 0 0\n");
		batch(tmp.getRoot(), "g.mis");
		assertEquals("c mis 0\n", read(new File(tmp.getRoot(), "g.sol")));
	}

	@Test
	public void clqFileGivesAMaximumClique() throws Exception {
		// Triangle 1-2-3 plus edge 3-4, so the largest clique is {1, 2, 3}.
		file("g.clq", "p edge 4 4\ne 1 2\ne 2 3\ne 1 3\ne 3 4\n");
		batch(tmp.getRoot(), "g.clq");
		assertEquals("c clq 3\nv 1\nv 2\nv 3\n", read(new File(tmp.getRoot(), "g.sol")));
	}

	@Test
	public void optionsNameTheResultAddTheTimeAndSwitchOnOutput() throws Exception {
		file("g.mis", PATH);
		String out = batch(tmp.getRoot(), "g.mis", "-out", "res", "-time", "-progress",
				"-dVS", "-dMIS", "-dCutting", "-dPart", "-dLayer");
		String sol = read(new File(tmp.getRoot(), "res.sol"));
		// -time puts a timing comment right after the header, so only the start and the end of the
		// file are fixed.
		assertTrue(sol, sol.startsWith("c mis 3\nc needed Time: ") && sol.endsWith("v 1\nv 3\nv 5\n"));
		assertTrue(out, out.contains("examining a new layer"));
		assertTrue(out, out.contains("calculate vs for layer"));
		assertTrue(out, out.contains("creating a directed graph"));
		assertTrue(out, out.contains("turn java.awt.Point"));
		assertTrue(out, out.contains("initial cell"));
		assertTrue(out, out.contains("==== start layering ===="));
	}

	@Test
	public void badArgumentsPrintTheUsage() throws Exception {
		file("g.mis", PATH);
		file("g.txt", PATH);
		// No arguments, a missing file, an unknown extension, an unknown option, and -out without
		// its value.
		String[][] calls = {{}, {"missing.mis"}, {"g.txt"}, {"g.mis", "-bogus"}, {"g.mis", "-out"}};
		for (String[] args : calls) {
			String out = batch(tmp.getRoot(), args);
			assertTrue(out, out.contains("wrong syntax, please use:\njava -jar mmisfinder.jar <inputfile>"));
		}
		// None of the calls may leave a result file.
		assertFalse(new File(tmp.getRoot(), "g.sol").exists());
	}

	@Test
	public void badLineIsAWrongFileFormat() throws Exception {
		// "x" is not a known line type.
		file("g.mis", "p edge 2 1\nx 1 2\n");
		String out = batch(tmp.getRoot(), "g.mis");
		assertTrue(out, out.contains("wrong file format"));
		assertFalse(new File(tmp.getRoot(), "g.sol").exists());
	}
}
