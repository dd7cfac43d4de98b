/*
 * Reads a vertex count and rebuilds the current graph with setUndirectedRandomEdges. Input that
 * parseInt rejects aborts with a message and leaves the graph as it was.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class RandomUndirectedGraphAction extends Action{
	
	@Override
	public void run() {
		System.out.println("Give the number of vertices for the random graph:");
		String s = InputReader.readLine();
		int num = 0;
		try{
			num = Integer.parseInt(s);
		} catch (Exception e){
			System.out.println("ERROR: you need to type a number");
			return;
		}
		MMISFinder.getActGraph().setSize(num);
		MMISFinder.getActGraph().setUndirectedRandomEdges();
		System.out.println("created random graph");
	}
	
}
