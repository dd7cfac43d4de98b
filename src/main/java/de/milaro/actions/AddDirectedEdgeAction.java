/*
 * Reads two vertex numbers from the console, checks them, and adds a single edge from the first to
 * the second in the shared current graph. A number that is not a plain digit string, equal ends,
 * or zero aborts with a message. Ends beyond the graph size can be created on request. The edge is
 * then added unless hasEdge reports it already present.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

public class AddDirectedEdgeAction extends Action {

	@Override
	public void run() {
		System.out.println("What edge do you want to insert?");
		System.out.print("From: ");
		String from = InputReader.readLine().trim();
		if(!from.matches("\\d+")){
			System.out.println("ERROR: \""+from+"\" is no number. Action aborted.");
			return;
		}
		System.out.print("To: ");
		String to = InputReader.readLine().trim();
		if(!to.matches("\\d+")){
			System.out.println("ERROR: \""+to+"\" is no number. Action aborted.");
			return;
		}

		int v1 = Integer.parseInt(from);
		int v2 = Integer.parseInt(to);

		if(v1 == v2){
			System.out.println("ERROR: No reflexive edges. Action aborted.");
			return;
		}
		// Only zero can fail here, since the digit check already rejects a minus sign.
		if(v1 < 1 || v2 < 1){
			System.out.println("ERROR: No negative vertices. Action aborted.");
			return;
		}

		// Vertex ids start at 1, so valid ids run from 1 to size.
		int size = MMISFinder.getActGraph().getSize();
		if(v1 > size || v2 > size){
			int max = Math.max(v1,v2);
			System.out.println("There is no vertex nr. "+max+" in the graph.");
			System.out.println("Do you want to add the vertices "+(size+1)+" - "+max+" to the graph?");
			System.out.println("Type \"add\" if you want to add them, otherwise press <ENTER>.");

			// Any answer other than add, including an empty line, cancels without changing the
			// graph.
			String input = InputReader.readLine().toLowerCase().trim();
			if(!input.equalsIgnoreCase("add")){
				System.out.println("Action aborted.");
				return;
			}
			// Adds max-size vertices. For example, size 3 and max 5 add two vertices, so ids
			// 4 and 5 exist.
			for(int i=size;i<max;i++){
				MMISFinder.getActGraph().addVertex();
			}

			System.out.println("Added vertices.");

		}

		if(!MMISFinder.getActGraph().hasEdge(v1,v2)){
			MMISFinder.getActGraph().addEdge(v1,v2);
			System.out.println("Edge ("+v1+", "+v2+") was added.");
		}
		else
			System.out.println("There exists an edge ("+v1+", "+v2+")");
	}

}
