package de.milaro;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class OldGraph {

	// size of the graphs, i.e. amount of its vertices
	protected int size = 0;
	// the adjacency matrix of the graph
	protected boolean[][] edges = null;
	// the Layering-object to calculate the layering of the graph
	private Layering layering = null;
	// the ChainPartitioning-object to calculate a chain partitioning of the
	// graph
	private ChainPartitioning chainPartitioning = null;

	// an linked list to collect the "objects" for the integers
	private static final LinkedList<Integer> objectForInt = new LinkedList<Integer>();

	// special objects for the integers -1 and -2
	static final Integer MINUS_ONE = new Integer(-1);
	static final Integer MINUS_TWO = new Integer(-2);

	/**
	 * Hands out one shared Integer per value. objectForInt.get(k) always holds k, and the list
	 * grows on demand. For example, num(5) on an empty cache creates 0 to 5 and returns the sixth.
	 */
	public static Integer num(int i) {
		// for the special integers....
		if (i == -2) {
			return MINUS_TWO;
		}
		if (i == -1) {
			return MINUS_ONE;
		}
		// if wanted Integer object is in list : get it
		if (objectForInt.size() > i) {
			return objectForInt.get(i);
		} else {
			if (i < 0) { // special integers are caught above, this case cannot occur
				return null;
			} else { // create all non-existing Integer until wanted i
				for (int num = objectForInt.size(); num <= i; num++) {
					Integer obj = new Integer(num);
					objectForInt.add(obj);
					if (i == num) {
						return obj;
					}
				}
			}
		}
		// The loop above always returns once num equals i, so this line is not reached.
		return null;
	}

	/**
	 * creates a new graph with a fixed amount of vertices
	 * 
	 * @param size
	 *            - the amount of vertices
	 */
	public OldGraph(int size) {
		this.size = size;
		this.edges = new boolean[size][size];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				this.edges[i][j] = false;
			}
		}
		this.layering = new Layering();
		this.chainPartitioning = new ChainPartitioning();
	}

	/**
	 * creates an empty graph with no vertices
	 */
	public OldGraph() {
		this(0);
	}

	/**
	 * creates a new graph with the same vertices and edges as the given one
	 * 
	 * @param graph
	 *            - the given graph
	 */
	public OldGraph(OldGraph graph) {
		// Edges are copied by value, and the copy gets its own empty layering and partitioning
		// caches.
		this.size = graph.size;
		this.edges = new boolean[this.size][this.size];
		for (int i = 0; i < this.size; i++) {
			for (int j = 0; j < this.size; j++) {
				this.edges[i][j] = graph.edges[i][j];
			}
		}
		this.layering = new Layering();
		this.chainPartitioning = new ChainPartitioning();
	}

	/**
	 * resets the graph: size is 0, no edges, no vertices, reset the helping
	 * stuff (layering, partitioning)
	 */
	public void reset() {
		this.size = 0;
		this.edges = new boolean[0][0];
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * getter for the size variable
	 * 
	 * @return the size
	 */
	public int getSize() {
		return this.size;
	}

	/**
	 * returns a list of all edges in this graph, edges are represented by
	 * java.awt.Points ("fake Points")
	 * 
	 * @return list of edges
	 */
	public LinkedList<Point> getEdgeList() {
		LinkedList<Point> result = new LinkedList<Point>();
		// Vertex numbers here are 1 to size, stored at index minus one. An edge 2->3 sits in
		// edges[1][2] and is listed as Point(2, 3).
		for (int i = 1; i <= this.size; i++) {
			for (int j = 1; j <= this.size; j++) {
				if (this.hasEdge(i, j)) {
					result.add(new Point(i, j));
				}
			}
		}
		return result;
	}

	/**
	 * change the graph size to a fixed one
	 * 
	 * @param size
	 *            - new size
	 */
	public void setSize(int size) {
		this.size = size;
		final boolean[][] newEdges = new boolean[size][size];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				// Existing edges among the first min(old, new) vertices survive. Growing from 3 to
				// 5 keeps the 3x3 block, and the new rows and columns start empty.
				newEdges[i][j] = (this.edges.length > i && this.edges.length > j) ? this.edges[i][j] : false;
			}
		}
		this.edges = newEdges;
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * adds an edge from vertex x to vertex y, nothing happens if x or y are out
	 * of the graph-vertex-range
	 * 
	 * @param x
	 *            - from-vertex
	 * @param y
	 *            - to-vertex
	 */
	public void addEdge(int x, int y) {
		// An out-of-range vertex is ignored, but the cached layering and partitioning are still
		// reset.
		if (x > 0 && y > 0 && x <= this.size && y <= this.size) {
			this.edges[x - 1][y - 1] = true;
		}
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * creates random edges for this graph with prob. 0.5 for each possible edge
	 * (no loops)
	 */
	public void setRandomEdges() {
		final Random rand = new Random();
		for (int i = 0; i < this.size; i++) {
			for (int j = 0; j < this.size; j++) {
				// The diagonal is forced false. Each ordered pair is drawn on its own, so both
				// i->j and j->i may appear.
				this.edges[i][j] = (i == j) ? false : rand.nextBoolean();
			}
		}
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * creates random undirected edges for this graph with prob. 0.5 for each
	 * possible edge (symmetric)
	 */
	public void setUndirectedRandomEdges() {
		final Random rand = new Random();
		for (int i = 0; i < this.size; i++) {
			// Starting at i + 1 leaves the diagonal as it was; one draw sets both directions of a
			// pair.
			for (int j = i + 1; j < this.size; j++) {
				this.edges[i][j] = rand.nextBoolean();
				this.edges[j][i] = this.edges[i][j];
			}
		}
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * checks if there is an edge from x to y
	 * 
	 * @param x
	 *            - from-vertex
	 * @param y
	 *            - to-vertex
	 * @return true iff there is an edge
	 */
	public boolean hasEdge(int x, int y) {
		// There is no range check: numbers run from 1 to size, and anything else throws
		// ArrayIndexOutOfBoundsException.
		return this.edges[x - 1][y - 1];
	}

	/**
	 * adds a vertex without any edges to the graph
	 */
	public void addVertex() {
		// The new vertex gets number size, with no edges; earlier vertices keep their numbers.
		this.size++;
		final boolean[][] edges2 = new boolean[this.size][this.size];
		for (int i = 0; i < this.size; i++) {
			for (int j = 0; j < this.size; j++) {
				edges2[i][j] = (i == this.size - 1 || j == this.size - 1) ? false : this.edges[i][j];
			}
		}
		this.edges = edges2;
		this.layering.reset();
		this.chainPartitioning.reset();

	}

	/**
	 * removes a vertex with a given number from the graph, nothing happens if
	 * it doesnt exist
	 * 
	 * @param vertex
	 *            - vertex number
	 */
	public void removeVertex(int vertex) {
		// Here vertex is a matrix index from 0 to size - 1. Later indices shift down by one:
		// removing 1 from size 4 maps old 0, 2, 3 to 0, 1, 2.
		if (vertex < 0 || vertex >= this.size) {
			return;
		}
		this.size--;
		final boolean[][] edges2 = new boolean[this.size][this.size];
		for (int i = 0; i < this.size; i++) {
			for (int j = 0; j < this.size; j++) {
				edges2[i][j] = this.edges[(i < vertex) ? i : i + 1][(j < vertex) ? j : j + 1]; // left out row/col
			}
		}
		this.edges = edges2;
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * removes the edge from the first to the second vertex
	 * 
	 * @param v1
	 *            - first vertex
	 * @param v2
	 *            - second vertex
	 */
	public void removeEdge(int v1, int v2) {
		this.edges[v1 - 1][v2 - 1] = false;
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * checks if the graph is undirected
	 * 
	 * @return true iff graph is undirected
	 */
	public boolean isUndirected() {
		final LinkedList<Point> edgeList = this.getEdgeList();
		for (final Point p : edgeList) {
			if (!this.hasEdge(p.y, p.x)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * makes this graph undirected by adding the backside edges for each edge
	 */
	public void makeUndirected() {
		// The edge list is a snapshot, so the added reverse edges are not iterated again.
		final LinkedList<Point> edgeList = this.getEdgeList();
		for (final Point p : edgeList) {
			this.addEdge(p.y, p.x);
		}
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * makes this graph directed by removing the backside of each arc
	 */
	public void makeDirected() {
		final LinkedList<Point> edgeList = this.getEdgeList();
		for (final Point p : edgeList) {
			// Of each opposite pair, the edge from the higher to the lower number is dropped.
			// Loops are left in place.
			if (p.x > p.y && this.hasEdge(p.y, p.x)) {
				this.removeEdge(p.x, p.y);
			}
		}
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * checks if this graph is directed (no edge has a backside edge)
	 * 
	 * @return true iff graph is directed
	 */
	public boolean isDirected() {
		final LinkedList<Point> edgeList = this.getEdgeList();
		for (final Point p : edgeList) {
			// A loop i->i is its own reverse, so any loop makes this false. An empty graph counts
			// as directed.
			if (this.hasEdge(p.y, p.x)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * checks if this graph is transitive (backside of two edges is an edge)
	 * 
	 * @return true iff graph is transitive
	 */
	public boolean isTransitive() {
		final LinkedList<Point> edgeList = this.getEdgeList();
		for (final Point p : edgeList) {
			for (final Point q : edgeList) {
				if (p != q) {
					// p != q compares the Point objects, not their coordinates. Any two edges
					// chained through p.y == q.x need the shortcut p.x->q.y.
					if (p.y == q.x && !this.hasEdge(p.x, q.y)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * checks if this graph is poset (antisymmetric + transitive)
	 * 
	 * @return true iff graph is poset
	 */
	public boolean isPartialOrder() {
		// Directed here excludes both opposite pairs and loops, so this describes a strict order.
		return this.isDirected() && this.isTransitive();
	}

	/**
	 * makes this graph transitive by adding edges for each pair of backside
	 * edges
	 */
	public void makeTransitive() {
		// Repeats until a full pass adds nothing, and never adds i->i, so a cycle ends up as
		// opposite edges rather than loops. For example, 1->2->3->1 gains 1->3 and 2->1. This is
		// why callers test the closure with isDirected to detect cycles.
		boolean changed = true;
		while (changed) {
			changed = false;
			for (int i = 1; i <= this.size; i++) {
				for (int j = 1; j <= this.size; j++) {
					if (i != j && this.hasEdge(i, j)) {
						for (int k = 1; k <= this.size; k++) {
							if (i != k && j != k && this.hasEdge(j, k) && !this.hasEdge(i, k)) {
								this.addEdge(i, k);
								changed = true;
							}
						}
					}
				}
			}
		}
		this.layering.reset();
		this.chainPartitioning.reset();
	}

	/**
	 * checks if a vertex lies in an act layer
	 * 
	 * @param vertex
	 *            - vertex number
	 * @param actlayer
	 *            - the actual layer
	 * @return true iff vertex is in top actlayer layers
	 */
	protected boolean isInActLayer(int vertex, int actlayer) {
		// Counts the given layer and all higher ones. A failed layering yields -1, which is below
		// every layer index from 0 up.
		if (this.layering.getLayerOfVertex(vertex) >= actlayer) {
			return true;
		}

		return false;

	}

	/**
	 * makes this graph vertex saturated (cutting method)
	 * 
	 * @throws Exception
	 *             - if this graph cannot be made vertex saturated
	 */
	public void makeVertexSaturated() throws Exception {
		// Antisymmetry is checked on this graph, and cycles on its transitive closure. Either
		// failure throws before any edge is changed.
		if (!this.isDirected()) {
			throw new Exception("To make a graph vertex-saturated, it must be antisymmetric.");
		}
		boolean changed = true;
		final OldGraph tcg = new OldGraph(this);
		tcg.makeTransitive();
		if (!tcg.isPartialOrder()) {
			throw new Exception("To make a graph vertex-saturated, it must be loopless.");
		}
		while (changed) {
			changed = false;
			// getLayers is re-evaluated on each pass because cutting resets the layering, so the
			// bound follows the current graph.
			for (int layer = 0; layer < this.layering.getLayers() - 1; layer++) { // vs must only be achieved for lower (not top-) layers
				if (Graph.debugVS) {
					System.out.println("calculate vs for layer: " + layer + " / " + (this.layering.getLayers() - 1));
				}
				boolean layerIsVertexSaturated = false;
				while (!layerIsVertexSaturated) {
					layerIsVertexSaturated = true;

					for (int vertex = 1; vertex <= this.size; vertex++) {
						if (this.isInActLayer(vertex, layer)) {
							if (Graph.debugVS) {
								System.out.println("calculate U(" + vertex + ")");
							}
							// The anti chain comes from the closure's partitioning, while isMIS
							// below tests this graph's own edges.
							final LinkedList<Integer> maxAntiChain = tcg.chainPartitioning.getMaximumAntiChain(vertex, layer); // U(vertex)
							if (Graph.debugVS) {
								System.out.println("U(" + vertex + ") = " + maxAntiChain);
							}
							// A null result means the vertex is in no anti chain here, so it
							// causes no cut. Otherwise a cut happens if U(v) is not
							// maximal-independent or its size differs from the size of this one
							// layer.
							if (maxAntiChain != null && (!this.isMIS(maxAntiChain, layer) || maxAntiChain.size() != this.layering.getLayer(layer).size())) { // U(vertex) is no MIS
								if (Graph.debugVS) {
									System.out.println("this anti chain is no MIS or too small");
								}
								layerIsVertexSaturated = false;
								// complete U(v) to a mis i(v)
								final LinkedList<Integer> mis = this.completeToMIS(maxAntiChain, layer);
								if (Graph.debugVS) {
									System.out.println("completed to a mis: " + mis);
								}
								// cutting
								this.cutting(mis);
								changed = true;
								tcg.copyEdges(this);
								// makeTransitive also resets tcg's cached layering and
								// partitioning, which copyEdges alone leaves untouched.
								tcg.makeTransitive();
								if (Graph.debugVS) {
									System.out.println("cutted");
								}
								// Cutting changed the edges and layers, so the scan of this layer
								// restarts from vertex 1.
								break;
							}

						}
					}
				}
			}
		}
	}

	/**
	 * copies all edges from a given graph into this graph
	 * 
	 * @param graph
	 *            - the given graph
	 */
	private void copyEdges(OldGraph graph) {
		// Only the overlapping square is copied; this graph's own caches are not reset.
		final int minsize = Math.min(this.size, graph.getSize());
		for (int i = 0; i < minsize; i++) {
			for (int j = 0; j < minsize; j++) {
				this.edges[i][j] = graph.edges[i][j];
			}
		}
	}

	/**
	 * cuts this graph by turning all edges a->in mis around
	 * 
	 * @param mis
	 *            - the mis to cut with
	 */
	private void cutting(LinkedList<Integer> mis) {
		// Every edge entering a vertex of the set is reversed; edges leaving it stay. The edge
		// list is a snapshot, so reversed edges are not visited again.
		final LinkedList<Point> edgeList = this.getEdgeList();
		for (final Point p : edgeList) {
			if (mis.contains(num(p.y))) {
				this.removeEdge(p.x, p.y);
				this.addEdge(p.y, p.x);
				if (Graph.debugCutting) {
					System.out.println("turn " + p);
				}
			}
		}
		this.chainPartitioning.reset();
		this.layering.reset();
	}

	/**
	 * completes a given anti chain to a maximum independent set within the
	 * layer
	 * 
	 * @param maxAntiChain
	 *            - the anti chain
	 * @param layer
	 *            - the layer
	 * @return a maximum independent set, which contains the anti chain
	 */
	private LinkedList<Integer> completeToMIS(LinkedList<Integer> maxAntiChain, int layer) {
		// Greedy in increasing vertex order over the current and higher layers. Anti chain members
		// in that range are always kept. Another vertex joins only if it has no edge, in either
		// direction, to an anti chain member or an already chosen vertex.
		final LinkedList<Integer> result = new LinkedList<Integer>();

		for (int vertex = 1; vertex <= this.size; vertex++) {
			if (this.isInActLayer(vertex, layer)) {
				if (!maxAntiChain.contains(num(vertex))) {
					boolean inMis = true;
					for (int adjVertex = 1; adjVertex <= this.size; adjVertex++) {
						if (this.hasEdge(vertex, adjVertex)) {
							if ((!maxAntiChain.contains(num(adjVertex))) && (!result.contains(num(adjVertex)))) {
								continue;
							} else {
								inMis = false;
								break;
							}
						}
						if (this.hasEdge(adjVertex, vertex)) {
							if ((!maxAntiChain.contains(num(adjVertex))) && (!result.contains(num(adjVertex)))) {
								continue;
							} else {
								inMis = false;
								break;
							}
						}
					}
					if (inMis) {
						result.add(num(vertex));
					}
				} else {
					result.add(num(vertex));
				}
			}
		}
		return result;
	}

	/**
	 * checks if an anti chain is an independent set within the layer
	 * 
	 * @param maxAntiChain
	 *            - the anti chain
	 * @param layer
	 *            - the layer
	 * @return true iff it is a MIS
	 */
	private boolean isMIS(LinkedList<Integer> maxAntiChain, int layer) {

		// j in C && j->k in C => BAD C ist schlecht!
		// j nicht in C && alle Nachbarn nicht in C ==> BAD
		for (final int vertex : maxAntiChain) {
			for (final int adjVertex : maxAntiChain) {
				if (vertex != adjVertex) {
					// Only one direction is tested, but the double loop visits each pair both
					// ways, so an edge in either direction is found.
					if (this.hasEdge(vertex, adjVertex)) {
						return false;
					}
				}
			}
		}
		// Maximality means every current-or-higher-layer vertex outside the set must touch a
		// member. With an empty set this fails as soon as such a vertex exists.
		for (int vertex = 1; vertex <= this.size; vertex++) {
			if (!maxAntiChain.contains(num(vertex)) && this.isInActLayer(vertex, layer)) {
				boolean adjacent = false;
				for (final int adjVertex : maxAntiChain) {
					if (this.hasEdge(vertex, adjVertex) || this.hasEdge(adjVertex, vertex)) {
						adjacent = true;
						break;
					}
				}
				if (!adjacent) {
					return false; // a non-chain node not adjacant = bad
				}
			}
		}
		return true;
	}

	/**
	 * returns the subgraph of the act Layer and all above it
	 * 
	 * @param layer
	 *            - the layer to start at
	 * @return the subgraph of all vertices in the top layers
	 */
	protected OldGraph getSubgraphByLayer(int layer) {
		final OldGraph g = new OldGraph(this);
		for (int vertex = this.size; vertex > 0; vertex--) { // backwards, removing shifts later vertices
			if (this.layering.getLayerOfVertex(vertex) < layer) {
				g.removeVertex(vertex - 1);
			}
		}
		return g;
	}

	/**
	 * private subclass to help calculating the layering of the graph, object
	 * only initialized once for all methods
	 */
	private class Layering {

		// the amount of layers
		private int layers = -1;
		// a list consisting of lists for all the top down layers of the graph
		// (saving "layer"-vertex connection)
		private LinkedList<LinkedList<Integer>> layerList = null;
		// hashmap to make following calculation like below easier by storing
		// layer for any vertex
		private HashMap<Integer, Integer> layerForVertex = null;

		/**
		 * hidden constructor for the outer graph class
		 */
		public Layering() {
			this.layers = -1;
			this.layerList = new LinkedList<LinkedList<Integer>>();
			this.layerForVertex = new HashMap<Integer, Integer>();
		}

		/**
		 * resets the layering class
		 */
		public void reset() {
			this.layers = -1;
			this.layerList.clear();
			this.layerForVertex.clear();
		}

		/**
		 * getter to calculate (if needed) and return the amount of layers
		 * 
		 * @return the amount of layers
		 */
		public int getLayers() {
			if (this.layers == -1) {
				this.calculateLayers();
			}
			return this.layers;
		}

		/**
		 * getter to calculate (if needed) and return all nodes in a certain
		 * layer
		 * 
		 * @param i
		 *            - number of layer
		 * @return a list of all vertices in the layer
		 */
		public LinkedList<Integer> getLayer(int i) {
			if (this.layers == -1) {
				this.calculateLayers();
			}
			return (this.layers == -1) ? null : this.layerList.get(i);
		}

		/**
		 * getter to calculate (if needed) and return the layer of a certain
		 * vertex
		 * 
		 * @param vertex
		 *            - number of vertex
		 * @return the layer number of the vertex
		 */
		public int getLayerOfVertex(int vertex) {
			if (this.layers == -1) {
				this.calculateLayers();
			}
			return (this.layers == -1) ? -1 : this.layerForVertex.get(num(vertex));
		}

		/**
		 * private help method to calculate all the layers with their nodes and
		 * the layerOfVertex connections
		 */
		private void calculateLayers() {

			// A graph with no vertices has 0 layers and one empty layer list, so getLayer(0) returns
			// an empty layer.
			if (OldGraph.this.size == 0) {
				System.out.println("OldGraph size is 0");
				this.layers = 0;
				this.layerList.clear();
				this.layerList.add(new LinkedList<Integer>());
				return;
			}
			this.layerList.clear();
			this.layerForVertex.clear();

			int layeredVertices = 0;

			// if there is an antisymmetric closing tcg, this function will
			// check that immediately:
			if (!OldGraph.this.isDirected()) {
				this.layers = -1;
				return;
			}

			// The closure check comes first because on a cycle some vertex always keeps an
			// unlayered predecessor, so the layering loop below would never finish.
			final OldGraph tcg = new OldGraph(OldGraph.this);
			tcg.makeTransitive();
			if (!tcg.isDirected()) {
				this.layers = -1;
				return;
			}

			if (Graph.debugLayering) {
				System.out.println("run until " + OldGraph.this.size + " vertices are layered");
			}

			// Layer L takes every unlayered vertex whose predecessors all lie in layers below L,
			// which makes a vertex's layer the length of the longest path ending at it. For
			// example, 1->2, 1->3, 2->3 gives layer 0 {1}, layer 1 {2}, layer 2 {3}.
			while (layeredVertices < OldGraph.this.size) {
				this.layers++;
				if (Graph.debugLayering) {
					System.out.println("act layer: " + this.layers);
				}
				this.layerList.add(new LinkedList<Integer>());
				for (int vertex = 1; vertex <= OldGraph.this.size; vertex++) {
					if (!this.layerForVertex.containsKey(num(vertex))) {
						// look if there exist any non-layered adjacent/ into
						// act_layer entering vertex
						boolean foundSmaller = false;
						for (int adjVertex = 1; adjVertex <= OldGraph.this.size; adjVertex++) {
							if ((!this.layerForVertex.containsKey(num(adjVertex)) || this.layerForVertex.get(num(adjVertex)) >= this.layers)
									&& OldGraph.this.hasEdge(adjVertex, vertex)) {
								if (Graph.debugLayering) {
									System.out.println(vertex + " is joined by " + adjVertex + " --> not in this layer");
								}
								foundSmaller = true;
								break;
							}
						}
						if (!foundSmaller) {
							if (Graph.debugLayering) {
								System.out.println(vertex + " is in layer " + this.layers);
							}
							this.layerList.get(this.layers).add(num(vertex));
							layeredVertices++;
							this.layerForVertex.put(num(vertex), num(this.layers));
						}

						if (Graph.debugLayering) {
							System.out.println("layered vertices: " + layeredVertices);
						}

					} else {
						if (Graph.debugLayering) {
							System.out.println(vertex + " already has a layer");
						}
					}
				}
			}
			// Here layers holds the last layer index; the increment turns it into a count (index 2
			// becomes 3 layers).
			this.layers++;
		}
	}

	/**
	 * private subclass to help calculating the maximum independent set of the
	 * graph, object only initialized once for all methods
	 */
	private class ChainPartitioning {

		// variables to save which kind of action was chosen in the cut matrix
		// for each vertex independently
		private HashMap<Integer, Integer> rowMarks = null;
		private HashMap<Integer, Integer> colMarks = null;
		private HashMap<Integer, Integer> cellMarks = null;

		// actual layer to reduce calculation effort by only calculating one
		// MIS/C2 for a single layer
		private int actLayer = -1;

		/**
		 * hidden constructor for the outer graph class
		 */
		public ChainPartitioning() {
			this.actLayer = -1;
			this.rowMarks = new HashMap<Integer, Integer>();
			this.colMarks = new HashMap<Integer, Integer>();
			this.cellMarks = new HashMap<Integer, Integer>();
		}

		/**
		 * resets the chainPartitioning class
		 */
		public void reset() {
			this.actLayer = -1;
			this.rowMarks.clear();
			this.colMarks.clear();
			this.cellMarks.clear();
		}

		/**
		 * public getter to get a maximum anti chain of the chain partitioning,
		 * needs the actual vertex we are looking at
		 * 
		 * @param vertex
		 *            - vertex iterating over all layer vertices
		 * @param layer
		 *            - the actual layer
		 * @return the anti chain
		 */
		public LinkedList<Integer> getMaximumAntiChain(int vertex, int layer) {
			// The matching depends only on the layer, so it is rebuilt only when the layer
			// changes; only the per-vertex search runs on each call.
			if (layer != this.actLayer) {
				this.reset();
				// start only if not already done
				if (this.actLayer == -1) {
					this.actLayer = layer;
					this.calculateChainPartitioning(layer);
				}
			}

			return this.getMaxAntiChain(vertex, layer);
		}

		/**
		 * private help method to calculate the chain partitioning
		 * 
		 * @param layer
		 *            - the layer we are calculating
		 */
		private void calculateChainPartitioning(int layer) {
			for (int row = 1; row <= OldGraph.this.size; row++) {
				if (OldGraph.this.isInActLayer(row, layer)) {
					for (int col = 1; col <= OldGraph.this.size; col++) {
						if (OldGraph.this.isInActLayer(col, layer)) {
							// Greedy start: each row takes its first column that has an edge and
							// is still free. Here colMarks only records taken columns, which is
							// why it is cleared below.
							if (OldGraph.this.hasEdge(row, col) && !this.colMarks.containsKey(num(col))) {
								this.cellMarks.put(num(row), num(col)); // initial marking
								this.colMarks.put(num(col), num(0));
								if (Graph.debugPartitioning) {
									System.out.println("initial cell " + row + "/" + col);
								}
								break;
							}
						}
					}
				}
			}
			final LinkedList<Integer> newRowMarks = new LinkedList<Integer>();
			final LinkedList<Integer> newColMarks = new LinkedList<Integer>();

			int row, col;
			int currentRowMark, currentColMark;

			this.colMarks.clear();

			boolean newMarks = true;
			while (newMarks) {
				newMarks = false;
				// mark rows with no symbol
				for (row = 1; row <= OldGraph.this.size; row++) {
					if (OldGraph.this.isInActLayer(row, layer)) {
						if (!this.cellMarks.containsKey(num(row))) {
							this.rowMarks.put(num(row), num(0)); // make it "*"
							newRowMarks.add(num(row));
							if (Graph.debugPartitioning) {
								System.out.println("row " + row + " mark *");
							}
						}
					}
				}
				while (newRowMarks.size() > 0) {
					newColMarks.clear();
					for (row = 1; row <= OldGraph.this.size; row++) {
						Integer cellMark;
						// mark cols not symbol aligned with marked row
						if (newRowMarks.contains(num(row))) {
							for (col = 1; col <= OldGraph.this.size; col++) {
								if (OldGraph.this.isInActLayer(col, layer)) {
									if (!this.colMarks.containsKey(num(col))) {
										cellMark = this.cellMarks.get(num(row));
										// cellMark is unboxed, so this compares values. A column
										// is reached only through a non-matching edge of a marked
										// row.
										if ((cellMark == null || cellMark != col) && OldGraph.this.hasEdge(row, col)) {
											this.colMarks.put(num(col), num(row));
											newColMarks.add(num(col));
											if (Graph.debugPartitioning) {
												System.out.println("col " + col + " mark " + row);
											}
										}
									}
								}
							}
						}
					}
					newRowMarks.clear();
					// mark rows to col with a symbol
					for (col = 1; col <= OldGraph.this.size; col++) {
						if (newColMarks.contains(num(col))) {
							// A matched column leads on to its row; an unmatched column ends an
							// augmenting path.
							if (this.cellMarks.values().contains(num(col))) {
								for (row = 1; row <= OldGraph.this.size; row++) {
									if (OldGraph.this.isInActLayer(row, layer)) {
										if (this.cellMarks.containsKey(num(row)) && this.cellMarks.get(num(row)) == col) {
											break;
										}
									}
								}
								// no row in the layer holds this col
								if (row > OldGraph.this.size) {
									continue;
								}
								if (!this.rowMarks.containsKey(num(row))) {
									newRowMarks.add(num(row));
								}
								this.rowMarks.put(num(row), num(col));
								if (Graph.debugPartitioning) {
									System.out.println("row " + row + " mark " + col);
								}
							} else {
								// found an augmenting path!!!!
								newMarks = true;
								currentRowMark = -1;
								// Walks the path back, re-matching each row to the column that
								// reached it, until it arrives at a free row (mark 0). The
								// matching then has one more cell, the marks are cleared, and the
								// outer loop searches again.
								while (currentRowMark != 0) {
									currentColMark = this.colMarks.get(num(col));
									this.cellMarks.put(num(currentColMark), num(col)); // cut-mark
									if (Graph.debugPartitioning) {
										System.out.println("change cell to: " + currentColMark + "/" + col);
									}
									currentRowMark = this.rowMarks.get(num(currentColMark));
									if (currentRowMark == 0) {
										this.rowMarks.clear(); // needed? XXX
										this.colMarks.clear(); // needed? XXX
										newRowMarks.clear();
										newColMarks.clear();
										if (Graph.debugPartitioning) {
											System.out.println("clear marks");
										}
									} else {
										this.cellMarks.put(this.colMarks.get(num(currentRowMark)), num(currentRowMark));
										col = currentRowMark;
									}
								}
							}
						}
					}
				}
			}
		}

		/**
		 * private help method to calculate the maximum anti chain of the chain
		 * partitioning iff one vertex is given as the parameter
		 * 
		 * @param vertex
		 *            - iterated vertex
		 * @param layer
		 *            - actual layer
		 * @return the anti chain
		 */
		private LinkedList<Integer> getMaxAntiChain(int vertex, int layer) {

			// Starts from the marks of the last, unsuccessful search and propagates from vertex as
			// an extra free row. The anti chain is the set of marked rows whose own column stayed
			// unmarked.
			final LinkedList<Integer> result = new LinkedList<Integer>();
			final HashMap<Integer, Integer> extraRowMarks = new HashMap<Integer, Integer>();
			final HashMap<Integer, Integer> extraColMarks = new HashMap<Integer, Integer>();
			int row, col;
			for (final int i : this.rowMarks.keySet()) {
				extraRowMarks.put(num(i), this.rowMarks.get(num(i)));
			}
			extraRowMarks.put(num(vertex), num(0)); // U-v!
			for (final int i : this.colMarks.keySet()) {
				extraColMarks.put(num(i), this.colMarks.get(num(i)));
			}

			final LinkedList<Integer> newRowMarks = new LinkedList<Integer>();
			final LinkedList<Integer> newColMarks = new LinkedList<Integer>();

			for (col = 1; col <= OldGraph.this.size; col++) {
				// mark col to v
				if (OldGraph.this.isInActLayer(col, layer)) {
					if (OldGraph.this.hasEdge(vertex, col)) {
						extraColMarks.put(num(col), num(vertex));
						newColMarks.add(num(col));
					}
				}
			}

			while (newColMarks.size() > 0) {
				newRowMarks.clear();
				// mark row to col with a symbol
				for (col = 1; col <= OldGraph.this.size; col++) {
					if (newColMarks.contains(num(col))) {
						if (this.cellMarks.values().contains(num(col))) {
							for (row = 1; row <= OldGraph.this.size; row++) {
								if (OldGraph.this.isInActLayer(row, layer)) {
									if (this.cellMarks.containsKey(num(row)) && this.cellMarks.get(num(row)) == col) {
										break;
									}
								}
							}
							// no row in the layer holds this col
							if (row > OldGraph.this.size) {
								continue;
							}
							if (!this.rowMarks.containsKey(num(row))) {
								newRowMarks.add(num(row));
							}
							extraRowMarks.put(num(row), num(col));
						}
					}
				}
				newColMarks.clear();
				// mark cols not symbol aligned with marked row
				for (row = 1; row <= OldGraph.this.size; row++) {
					Integer cellMark;
					if (newRowMarks.contains(num(row))) {
						for (col = 1; col <= OldGraph.this.size; col++) {
							if (OldGraph.this.isInActLayer(col, layer)) {
								if (!extraColMarks.containsKey(num(col))) {
									cellMark = this.cellMarks.get(num(row));
									if ((cellMark == null || cellMark != col) && OldGraph.this.hasEdge(row, col)) {
										extraColMarks.put(num(col), num(row));
										newColMarks.add(num(col));
									}
								}
							}
						}
					}
				}
			}
			for (final int i : extraRowMarks.keySet()) {
				if (!extraColMarks.keySet().contains(num(i))) {
					result.add(num(i));
				}
			}
			// A null result means the marks reached vertex's own column, so no anti chain built
			// this way contains it.
			return result.contains(num(vertex)) ? result : null; // check U(v) contains v
		}

	}

	// Layering: below

	/**
	 * public getter to get the amount of layers
	 * 
	 * @return the amount of layers
	 */
	public int getNumberOfLayers() {
		return this.layering.getLayers();
	}

	/**
	 * public getter to get the list of vertices in the layer
	 * 
	 * @param i
	 *            - layer number
	 * @return the vertices in the layer
	 */
	public LinkedList<Integer> getLayer(int i) {
		return this.layering.getLayer(i);
	}

	// Cutting: from here

	/**
	 * checks if this graph is vertex saturated
	 * 
	 * @return true iff this graph is vertex saturated
	 */
	public boolean isVertexSaturated() { // XXX optimize

		if (!this.isDirected()) {
			return false;
		}
		final OldGraph tcg = new OldGraph(this);
		tcg.makeTransitive();
		if (!tcg.isDirected()) {
			return false; // not loopless
		}
		// Unlike makeVertexSaturated, this loop also includes the top layer.
		for (int layer = 0; layer < this.layering.getLayers(); layer++) { // vs must only be achieved for layer<Layers()!!!

			for (int vertex = 1; vertex <= this.size; vertex++) {
				if (this.isInActLayer(vertex, layer)) {
					final LinkedList<Integer> maxAntiChain = tcg.chainPartitioning.getMaximumAntiChain(vertex, layer); // U(vertex)
					if (maxAntiChain != null && (!this.isMIS(maxAntiChain, layer) || maxAntiChain.size() != this.layering.getLayer(layer).size())) { // U(vertex) is no MIS
						return false; // this graph is not v-saturated
					}
				}
			}

		}
		return true;
	}

	// Main: here

	/**
	 * public method to find the maximum MIS for this graph (used from the
	 * outside)
	 * 
	 * @return the MIS
	 */
	public LinkedList<Integer> findMMIS() {

		// All work happens on a copy with the same vertex numbering, so this graph is left
		// unchanged and the returned numbers refer to its vertices.
		final OldGraph g = new OldGraph(this);

		if (!g.isUndirected()) {
			g.makeUndirected();
			if (Graph.debugMISFinding) {
				System.out.println("make undirected");
			}
		}

		// makeUndirected followed by makeDirected leaves each edge between distinct vertices
		// pointing from the lower to the higher number. For example, a lone 2->1 becomes 1->2. The
		// result has no cycles, so makeVertexSaturated's checks pass unless a loop is present.
		g.makeDirected();
		if (Graph.debugMISFinding) {
			System.out.println("make directed");
		}

		boolean changed = true;

		while (changed) {

			changed = false;

			try {
				g.makeVertexSaturated();
				if (Graph.debugMISFinding) {
					System.out.println("make vertex saturated");
				}
			} catch (final Exception e) {
				// A loop v->v survives makeDirected, so g cannot be saturated and there is no result.
				System.out.println("This exception should be impossible...");
				e.printStackTrace();
				return null;
			}

			final OldGraph tcg = new OldGraph(g);
			tcg.makeTransitive();

			// calculate ALL fictitious arcs of the actual graph
			final LinkedList<Point> fictitiousArcs = new LinkedList<Point>();
			// Fictitious arcs are closure edges missing from g, that is, pairs joined only by a
			// path of two or more edges.
			final LinkedList<Point> tcgEdges = tcg.getEdgeList();
			for (final Point edge : tcgEdges) {
				if (!g.hasEdge(edge.x, edge.y)) {
					fictitiousArcs.add(edge);
				}
			}
			if (Graph.debugMISFinding) {
				System.out.println("fictitious arcs: " + fictitiousArcs);

			}

			for (final Point fictArc : fictitiousArcs) {

				// calculate ground layer induced by i,j
				final LinkedList<Integer> groundLayer = g.getFirstLayerOfInducedGraphBy(fictArc);
				if (Graph.debugMISFinding) {
					System.out.println("groundlayer for arc " + fictArc + ": " + groundLayer);
				}

				// checking if ground layer contains a mis
				if (groundLayer.size() >= g.getLayer(0).size() - 1) {
					groundLayer.add(num(fictArc.x));
					groundLayer.add(num(fictArc.y));
					// make cutting
					g.cutting(groundLayer);
					if (Graph.debugMISFinding) {
						System.out.println("cutting");
					}
					changed = true;
					// The arc list was built from the graph before cutting, so the outer loop
					// starts over and saturates again.
					break;
				}

			}

		}
		return g.getLayer(0);
	}

	/**
	 * private method of the m-MIS algorithm to find out the first layer (by
	 * vs-drawing) of the subgraph without an arc and its adjacencies on the
	 * last actual top layer
	 * 
	 * @param fictArc
	 *            - the arc to be removed
	 * @return the 1st layer of the subgraph
	 */
	private LinkedList<Integer> getFirstLayerOfInducedGraphBy(Point fictArc) {
		// The list holds both endpoints plus every vertex joined to either endpoint in either
		// direction.
		final LinkedList<Integer> removeList = new LinkedList<Integer>();
		removeList.add(num(fictArc.x));
		removeList.add(num(fictArc.y));
		for (int vertex = 1; vertex <= this.size; vertex++) {
			if (removeList.contains(num(vertex))) {
				continue;
			}
			if (this.hasEdge(fictArc.x, vertex)) {
				removeList.add(num(vertex));
			} else if (this.hasEdge(fictArc.y, vertex)) {
				removeList.add(num(vertex));
			} else if (this.hasEdge(vertex, fictArc.x)) {
				removeList.add(num(vertex));
			} else if (this.hasEdge(vertex, fictArc.y)) {
				removeList.add(num(vertex));
			}
		}

		final HashMap<Integer, Integer> translation = new HashMap<Integer, Integer>();
		int newVertex = 1;
		for (int originalVertex = 1; originalVertex <= this.size; originalVertex++) {
			if (!removeList.contains(num(originalVertex))) {
				translation.put(num(newVertex), num(originalVertex));
				newVertex++;
			}
		}

		final OldGraph inducedGraph = new OldGraph(this);
		for (int vertex = this.size; vertex > 0; vertex--) {
			if (removeList.contains(num(vertex))) {
				inducedGraph.removeVertex(vertex - 1);
			}
		}

		// With no vertices left there is no layer 0, so an empty list is returned instead.
		if (inducedGraph.getSize() == 0) {
			return new LinkedList<Integer>();
		}

		try {
			inducedGraph.makeVertexSaturated();
		} catch (final Exception e) {
			System.out.println("An exception should be impossible here.");
			e.printStackTrace();
		}

		final LinkedList<Integer> groundLayer = inducedGraph.getLayer(0);

		final LinkedList<Integer> result = new LinkedList<Integer>();
		for (final Integer i : groundLayer) {
			result.add(translation.get(i));
		}
		return result;
	}

}
