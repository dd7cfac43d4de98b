/*
 * Prompts for a file name until a valid one is given, then writes the current graph as text into
 * that file inside a graphs directory under the working directory. A header line holds the vertex
 * count and the edge counts, followed by one line per edge. A pair of mutual edges is written
 * once, as undirected.
 */
package de.milaro.actions;

import de.milaro.Graph;
import de.milaro.MMISFinder;

import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SaveAction extends Action{
	public SaveAction() {

	}

	@Override
	public void run() {
		for(;;) {
			System.out.println("Give a filename to save the graph:");
			String fileName = InputReader.readLine();
			// The .mis extension is appended when missing, so "g1" becomes "g1.mis", while "my
			// graph" fails the next check and the loop asks again.
			if (!fileName.matches(".*\\.mis")) {
				fileName += ".mis";
			}

			if (fileName.matches("\\w*\\.mis")) {
				save(MMISFinder.getActGraph(), fileName);
				return;
			}

			inputError(fileName);
		}
	}

	private void inputError(String fileName) {
		System.out.println("\n ERROR: \"" + fileName + "\" is not a valid fileName.");
		System.out.println("Please use a name containing only a-z, A-Z, 0-9, _\n ");
	}

	private void save(Graph actGraph, String fileName) {
		File f = new File("graphs");
		if (!f.exists() || !f.isDirectory()) {
			f.mkdir();
		}
		File file = new File(f, fileName);

		// This counting loop must use the same conditions as the writing loop, so that the header
		// counts match the e and d lines; edges (1,2), (2,1), (3,1) give one undirected and one
		// directed edge.
		int undirSize = 0;
		int dirSize = 0;
		for (Point p : actGraph.getEdgeList()) {
			if (p.x < p.y && actGraph.hasEdge(p.y, p.x)) {
				undirSize ++;
				continue;
			}
			if (!actGraph.hasEdge(p.y, p.x)) {
				dirSize ++;
			}
		}

		try {
			RandomAccessFile ra = new RandomAccessFile(file, "rw");
			// discard the contents of a previously saved file
			ra.setLength(0);
			// The directed count is left out of the header when it is 0.
			ra.write(("p edge " + actGraph.getSize() + " " + undirSize + (dirSize == 0 ? "\n" : " " + dirSize + "\n")).getBytes());

			for (Point p : actGraph.getEdgeList()) {
				if (p.x < p.y && actGraph.hasEdge(p.y, p.x)) {
					ra.write(("e " +p.x+" "+p.y+ "\n").getBytes());
					continue;
				}
				if (!actGraph.hasEdge(p.y, p.x)) {
					ra.write(("d " +p.x+" "+p.y+ "\n").getBytes());
				}
			}

			ra.close();
			System.out.println("Graph saved in: " + file.getAbsolutePath());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
