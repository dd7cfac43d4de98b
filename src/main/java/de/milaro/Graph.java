package de.milaro;

import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

/** Diese Klasse beschreibt einen Graphen,
 * er kann sich ändern und hat daher einige Funktionen um im Graphen Änderungen durchzuführen.
 */
public class Graph {

  /** die grösse des Graphen */
  protected int size=0;

  /** Array, das die Kanten des Graphen beschreibt. Wenn edges[x][y] = true, hat der Graph von x nach y eine gerichtete
   Kante. */
  protected boolean[][] edges=null;

  /** die Schichteneinteilung des Graphen */
  private Layering layering=null;

  /** die KettenParitionierung des Graphen */
  private ChainPartitioning chainPartitioning=null;


  // Debug Anzeigen

  public static boolean debugCutting=false;
  public static boolean debugMISFinding=false;
  public static boolean debugVS=false;
  public static boolean showProgress=false;

  /** schaut sich an, wie lange eine Funktion braucht*/
  public static boolean timing=false;
  public static boolean debugPartitioning=false;
  public static boolean debugLayering=false;
  

  /** Hilfsfunktionen für Integer Objekte.
   * Der Compiler ist so entgegenkommend, und castet Objekte automatisiert in Int, und umgekehrt.
   * Allerdings muss er dafür jedesmal ein Objekt erzeugen, was relativ viel Zeit kostet.
   */
  // hilfsfunktionen für Integer Objekte
  private static final LinkedList<Integer> objectForInt=new LinkedList<Integer>();
    static final Integer MINUS_ONE=new Integer(-1);
    static final Integer MINUS_TWO=new Integer(-2);

  /** gibt das zwischengespeicherte Integer-Objekt für die Ganzzahl n zurück */
  public static Integer num(int n)
  {
    // The same Integer is returned for the same value. 0..n are created once on first request and
    // kept. Example: num(5) on an empty cache creates 0 to 5.
    if (n==-2) return MINUS_TWO;
    if (n==-1) return MINUS_ONE;
    if (objectForInt.size()>n)
    {
      return objectForInt.get(n);
    }
    if (n<0) return null;
    for (int i=objectForInt.size();i<=n;i++)
    {
      Integer obj=new Integer(i);
      objectForInt.add(obj);
      if (n==i) return obj;
    }
    return null;
  }

  /** Konstruktor für Graphen der Grösse s 
   *  die Kanten werden anschliessend mit addEdge oder setRandomEdges eingefügt
   */
  public Graph(int s){
    size=s;
		// Vertices are numbered 1..size, and row and column 0 are never used by the edge queries.
		edges=new boolean[size+1][size+1];
		for (int i=0;i<=size;i++)
			for (int j=0;j<=size;j++)
				edges[i][j]=false;
		layering = new Layering();
    chainPartitioning = new ChainPartitioning();
  }

  /** Konstruktor für einen leeren Graphen */
  public Graph()
  {
    this(0);
  }

  /** kopiert den Graph g*/
  public Graph(Graph g){
    size = g.size;
		edges=new boolean[size+1][size+1];
		for (int i=0;i<=size;i++) {
			for (int j=0;j<=size;j++) {
				edges[i][j]=g.edges[i][j];
      }
    }
    if (g.layering.layers != -1) {
      // The copy is bound to the new graph because Layering is an inner class. The chain
      // partitioning is never copied and is rebuilt on demand.
      layering=new Layering(g.layering);
    } else {
		  layering = new Layering();
    }
    chainPartitioning = new ChainPartitioning();
  }

  /** setzt den Graph auf einen leeren Graph zurück */
  public void reset() {
    size=0;
    edges=new boolean[1][1];
    edges[0][0]=false;
    layering.reset();
    chainPartitioning.reset();
  }

  /** gibt die grösse des Graphen zurück */
  public int getSize() {
    return size;
  }

  /** gibt die Liste der Kanten des Graphen zurück 
   * Element in der Liste ist (x,y) falls die Kante x -> y
   * im Graphen existiert.
   */
  public LinkedList<Point> getEdgeList() {
    LinkedList<Point> result = new LinkedList<Point>();
    for (int i=1;i<=size;i++) {
      for (int j=1;j<=size;j++) {
        if (hasEdge(i,j)) {
          result.add(new Point(i,j));
        }
      }
    }
    return result;
  }

  /** Setzt die Grösse des Graphen auf ns.
   * Hinweis: Die Kanten werden gespeichert.
   * Die nicht vorhandenen Kanten werden auf false gesetzt.
   * Alle Kanten zu Knoten die nicht mehr existieren, sind also verschwunden.
   */
  public void setSize(int ns){
    size=ns;
		boolean [][] newEdges=new boolean[size+1][size+1];
  	for (int i=0;i<=size;i++)
    {
    	for (int j=0;j<=size;j++)
      {
      	// The old array is square, so one length test covers both indices. Edges to removed
      	// vertices are dropped, and new vertices start without edges.
      	newEdges[i][j]=edges.length>i&&edges.length>j?edges[i][j]:false;
      }
    }
    edges=newEdges;
    if (debugLayering) System.out.println("Graph size changed. reset layering");
    layering.reset();
    chainPartitioning.reset();
  }

  /** fügt die Kante von x nach y in den Graphen ein */
  public void addEdge(int x, int y){
    // Out-of-range vertices are ignored, but the caches are reset anyway.
    if (x>0&&y>0&&x<=size&&y<=size) {
      edges[x][y]=true;
    }
    if (debugLayering) System.out.println("added edge. reset layering");
		layering.reset();
    chainPartitioning.reset();
	}

  /** erzeugt für GraphSize Knoten einen zufälligen Graphen */
  public void setRandomEdges () {
    Random rand=new Random();
    for (int i=1;i<=size;i++) {
      for (int j=1;j<=size;j++) {
        // No self-loops, but both directions can be drawn. The result is then usually not
        // antisymmetric.
        edges[i][j] = (i==j?false: rand.nextBoolean());
      }
    }
    if (debugLayering) System.out.println("random edges. reset layering");
    layering.reset();
    chainPartitioning.reset();
  }

  /** erzeugt einen zufälligen ungerichteten Graphen */
  public void setUndirectedRandomEdges () {
    Random rand=new Random();
    for (int i=1;i<=size;i++) {
      for (int j=i+1;j<=size;j++) {
        edges[i][j]=rand.nextBoolean();
        edges[j][i]=edges[i][j];
      }
    }
    if (debugLayering) System.out.println("random edges. reset layering");
    layering.reset();
    chainPartitioning.reset();
  }

  /** existiert von x nach y eine Kante? */
  public boolean hasEdge(int x, int y){
	    return edges[x][y];
	}

	/** Fügt einen Knoten in den Graph ein */
	public void addVertex(){
		size++;
		boolean [][] edges2=new boolean[size+1][size+1];
      for (int i=1;i<=size;i++) {
       for (int j=1;j<=size;j++) {
          // The new vertex, index size, gets no edges.
          edges2[i][j]=(i==size||j==size?false:edges[i][j]);
        }
      }
      edges=edges2;
      if (debugLayering) System.out.println("added vertex. reset layering");
      layering.reset();
      chainPartitioning.reset();
  }

  /** löscht einen Knoten aus dem Graph */
	public void removeVertex(int index){
		// illegale Parameter abfängt
		if (index<=0||index>size) return;
		// remove edges
		size--;
		boolean [][] edges2=new boolean[size+1][size+1];
		// New index i takes old index i, or i+1 once it reaches the removed one. Example: removing
		// 2 of 4 maps 1<-1, 2<-3, 3<-4.
		for (int i=1;i<=size;i++)
		  for (int j=1;j<=size;j++)
		    edges2[i][j]=edges[i<index?i:i+1][j<index?j:j+1];
    if (debugLayering) System.out.println("removed vertex "+index+". reset layering");
		edges=edges2;
    layering.reset();
    chainPartitioning.reset();
	}

  /** entfernt die Kante von v1 nach v2 aus dem Graph */
	public void removeEdge(int v1, int v2){
		edges[v1][v2]=false;
    if (debugLayering) System.out.println("removed edge. reset layering");
		layering.reset();
    chainPartitioning.reset();
	}

  /** untersucht, ob der Graph ungerichtet ist. */
  public boolean isUndirected() {
    LinkedList<Point> edgeList = getEdgeList();
    for (Point p : edgeList) {
      if (!hasEdge(p.y,p.x)) return false;
    }
    return true;
  }

  /** verwandelt den Graph in einen ungerichteten Graph */
  public void makeUndirected() {
    LinkedList<Point> edgeList = getEdgeList();
    for (Point p : edgeList) {
      addEdge(p.y,p.x);
    }
    if (debugLayering) System.out.println("made undirected. reset layering");
    layering.reset();
    chainPartitioning.reset();
  }

  /** verwandelt den Graph in einen gerichteten Graph */
  public void makeDirected() {
    LinkedList<Point> edgeList = getEdgeList();
    for (Point p : edgeList) {
      if (p.x>p.y && hasEdge(p.y,p.x)) {
        removeEdge(p.x,p.y);
      }
    }
    if (debugLayering) System.out.println("made directed. reset layering");
    layering.reset();
    chainPartitioning.reset();
  }

  /** untersucht, ob der Graph gerichtet ist. */
  public boolean isDirected() {
    LinkedList<Point> edgeList = getEdgeList();
    for (Point p : edgeList) {
      // A self-loop counts as a pair in both directions. An empty graph is both directed and
      // undirected.
      if (hasEdge(p.y,p.x)) return false;
    }
    return true;
  }

  /** untersucht, ob der Graph transitiv ist. */
  public boolean isTransitive() {
    LinkedList<Point> edgeList = getEdgeList();
    for (Point p : edgeList) {
      for (Point q : edgeList) {
        // This is an identity test, so only the same edge is skipped.
        if (p==q) continue;
        if (p.y==q.x) {
          if (!hasEdge(p.x,q.y)) return false;
        }
      }
    }
    return true;
  }

  /** untersucht, ob der Graph eine Halbordnung ist (gerichtet und transitiv). */
  public boolean isPartialOrder() {
    return isDirected() && isTransitive();
  }

  /** wandelt den Graph mit Hilfe der Schichteneinteilung in eine transitive Relation um */
  public void makeFastTransitive() {
    // Relies on the cached layering and never resets it. Each new edge v1->vertex skips over a
    // path v1->v2->vertex, so the longest-path layers stay the same. If the layering cannot be
    // computed, getLayers gives -1 and nothing is added.
    int layers=layering.getLayers();
    // Edges are handled in order of growing layer distance. A shortcut added here always spans
    // more layers than the edge that caused it, so it is visited in a later round. Edges into the
    // last layer are skipped because vertices there have no successors.
    for (int layerDiff=1;layerDiff<layers-1;layerDiff++) {
      for (int actLayerNum=0;actLayerNum<layers-1-layerDiff;actLayerNum++) {
        LinkedList<Integer> actLayer=layering.getLayer(actLayerNum);
        LinkedList<Integer> partnerLayer=layering.getLayer(actLayerNum+layerDiff);
        for (Integer v1 : actLayer) {
          for (Integer v2 : partnerLayer) {
            if (!hasEdge(v1,v2)) continue;
            // v1 zeige auf v2
            for (int vertex=1;vertex<=size;vertex++) {
              if (!hasEdge(v1,vertex)) {
                if (hasEdge(v2,vertex)) {
                  addLayerPreservingEdge(v1,vertex);
                }
              }
            }
          }
        }
      }
    }
    chainPartitioning.reset(); // wird Ketten-Partionierung von bestehender, verwendeter, Schichtenaufteilung zerstört
  }

    /** fügt eine Kante ein, ohne die Schichteneinteilung zurückzusetzen */
    private void addLayerPreservingEdge(int x, int y) {
        // adds edge x->y and keeps the layering
        if (x>0&&y>0&&x<=size&&y<=size) {
      edges[x][y]=true;
    }
    chainPartitioning.reset(); // wird Ketten-Partionierung von bestehender, verwendeter, Schichtenaufteilung zerstört
  }

  /** wandelt den Graph in eine transitive Relation um */
  public void makeTransitive() {
    boolean changed=true;
    while (changed) {
      changed=false;
      for (int i=1;i<=size;i++) {
        for (int j=1;j<=size;j++) {
          if (i==j) continue;
          if (hasEdge(i,j)) {
            // i zeige auf j
            for (int k=1;k<=size;k++) {
              if (i==k||j==k) continue;
              if (hasEdge(j,k)) {
                // j zeige auf k
                if (!hasEdge(i,k)) {
                  addEdge(i,k);
                  changed=true;
                }
              }
            }
          }
        }
			}
		}
    if (debugLayering) System.out.println("made transitive. reset layering");
		layering.reset();
    chainPartitioning.reset();
	}

  /** liegt der Knoten in der Schicht actlayer oder in einer höheren? */
  protected boolean isInActLayer(int vertex, int actlayer){
    if (layering.getLayerOfVertex(vertex)>=actlayer) return true;
    return false;
  }

  /** macht den Graph knotenverDichtet */
  public void makeVertexSaturated() throws Exception{
    if (!isDirected()) {
      throw (new Exception("To make a graph vertex-saturated, it must be antisymmetric."));
    }
    boolean changed=true;
    int runs=0;
    // Computes the layering first so that the copy below takes it over. The copy's
    // makeFastTransitive depends on a layering that has already been filled.
    getLayer(0);
    Graph tcg=new Graph(this);
    try {
      if (tcg.getNumberOfLayers()==-1) throw (new Exception());
      tcg.makeFastTransitive();
    } catch (Exception e) {
      throw (new Exception("To make a graph vertex-saturated, it must be loopless."));
    }
    while (changed) {
      runs++;
      changed=false;
      // The number of layers is read again on every pass because a cut can change it.
      for (int layer=0;layer<layering.getLayers()-1;layer++) {
        if (showProgress) {
          if (layer==0) {
            if (runs==1) {
              System.out.println("\n\".\" = examining a new layer");
              System.out.println("\"c\" = performing the cutting operation");
            }
            System.out.println("\nrun "+runs+" of vertex-saturation");
          }
          System.out.print(".");
        }
        if (debugVS) System.out.println("calculate vs for layer: "+layer+" / "+(layering.getLayers()-1));
        // calculate transitive vs of actuallayer
        boolean actuallayerIsVS=false;
        while (!actuallayerIsVS)
        {
          actuallayerIsVS=true;
          for (int vertex=1;vertex<=size;vertex++) {
            if (isInActLayer(vertex, layer)) {
              if (debugVS) System.out.println("calculate U("+vertex+")");
              LinkedList<Integer> antichain=tcg.chainPartitioning.getMaximumAntiChain(vertex,layer);
              if (debugVS) System.out.println("U("+vertex+") = "+antichain);
              if (antichain!=null) {
                // The vertex passes only if its maximum antichain, taken in the closure, is a
                // maximal independent set in this graph and is exactly as large as the layer.
                if (!isMIS(antichain,layer)||antichain.size()!=layering.getLayer(layer).size()) {
                  if (debugVS) System.out.println("this anti chain is no MIS or has the wrong size");
                  actuallayerIsVS=false;
                  LinkedList<Integer> mis=completeToMIS(antichain,layer);
                  if (debugVS) System.out.println("completed to a mis: "+mis);
                  cutting(mis,layer);
                  changed=true;
                  // update schichteneinteilung und neues tcg
                  getLayer(0);
                  // copyEdges refills the closure copy from the cut graph, and makeFastTransitive
                  // then adds the shortcuts again.
                  tcg.copyEdges(this);
                  tcg.makeFastTransitive();
                  if (debugVS) System.out.println("cutted");
                  // After a cut both the layering and the closure have changed, so the vertex scan
                  // starts over. actuallayerIsVS is false and keeps the while loop running.
                  break;
                }
              }
            }
          }
        }
      }
    }
  }

  /** kopiert die Kanten von Graph und layering in den aktuellen Graphen */
  private void copyEdges(Graph g){
    int minsize=Math.min(size,g.getSize());
    for (int i=1;i<=minsize;i++){
      for (int j=1;j<=minsize;j++){
        edges[i][j]=g.edges[i][j];
      }
    }
    layering.copy(g.layering);
  }

  /** cutting operiert nur auf eine Layer */
  private void cutting(LinkedList<Integer> minMIS, int layer) {
    if (showProgress) System.out.print("c");
    // A snapshot taken before any turn, so reversed edges are not visited a second time.
    LinkedList<Point> edgeList=getEdgeList();
    LinkedList<Integer> illegalHeads=new LinkedList<Integer>();
    for (int i=0;i<layer;i++) {
      illegalHeads.addAll(layering.getLayer(i));
    }
    Layering lOld=new Layering(layering);
    // edge contains (v1,v2) for v1 --> v2
    for (Point edge : edgeList) {
      // Every edge into the set is turned around unless it comes from a layer below layer. For
      // layer 0 with a maximal independent set, each member then has no predecessor. Every other
      // vertex gets an edge from a member, so the new layer 0 is exactly the set.
      if (minMIS.contains(num(edge.y))) {
        if (!illegalHeads.contains(num(edge.x))) {
          removeEdge(edge.x,edge.y);
          addEdge(edge.y,edge.x);
          if (debugCutting) System.out.println("turn "+edge);
        }
      }
    }
    if (debugLayering) System.out.println("cut. reset layering");
    chainPartitioning.reset();
    layering.reset();
    getLayer(0); // um die neue Schichteneinteilung zu bewirken
    // The result is thrown away. The call only fills the partition cache for layer 0 with the new
    // edges.
    chainPartitioning.getMaximumAntiChain(1,0);
    if (debugVS) {
      System.out.println("old Layers: "+lOld.layers+" new Layers: "+layering.layers);
      for (int l=0;l<Math.min(lOld.layers,layering.layers);l++) {
        System.out.println(l+"\told: "+lOld.layerList.get(l).size()+"\tnew: "+layering.layerList.get(l).size());
      }
      if (debugMISFinding) {
        System.out.println("\ngraph");
        for (Point e : getEdgeList()) {
          System.out.println("edge "+e.x+" --> "+e.y);
        }
      }
    }
  }

  /** completes a given maximum anti chain to a MIS */
  private LinkedList<Integer> completeToMIS(LinkedList<Integer> antichain, int layer){
    // Greedy in vertex order 1..size. A vertex in the layers considered joins unless it has an
    // edge in either direction to an antichain member or to a vertex already taken. Antichain
    // members are added as they come up.
    LinkedList<Integer> mis=new LinkedList<Integer>();
    for (int vertex=1;vertex<=size;vertex++) {
      if (isInActLayer(vertex, layer)) {
        if (!antichain.contains(num(vertex))) {
          // Pruefe, ob Knoten vertex knoten v1 in der antichain hat, oder in der mis
          boolean hasDependentVertex=false;
          for (int v1=1;v1<=size;v1++) {
            if (hasEdge(vertex,v1)) {
              if (antichain.contains(num(v1))) {
                hasDependentVertex=true;
                break;
              }
              if (mis.contains(num(v1))) {
                hasDependentVertex=true;
                break;
              }
            }
            if (hasEdge(v1,vertex)) {
              if (antichain.contains(num(v1))) {
                hasDependentVertex=true;
                break;
              }
              if (mis.contains(num(v1))) {
                hasDependentVertex=true;
                break;
              }
            }
          }
          if (!hasDependentVertex) {
            mis.add(num(vertex));
          }
        } else {
          mis.add(num(vertex));
        }
      }
    }
    return mis;
  }

  /** is an anti chain maximum */
  private boolean isMIS(LinkedList<Integer> antichain, int layer) {
    // Tests independence in this graph, not in its closure. It then tests maximality among
    // vertices in layer >= layer: any such vertex without an edge to the set could still be added.
    for (int v1 : antichain) {
      for (int v2 : antichain) {
        if (v1==v2) continue;
        if (hasEdge(v1,v2)) return false; // ist keine anti chain
      }
    }
    for (int v3=1;v3<=size;v3++) {
      if (!antichain.contains(num(v3))) {
        if (isInActLayer(v3, layer)) {
          // prüfe, ob v3 zu einem Knoten der anti chain benachbart ist
          boolean dependent=false;
          for (int v2 : antichain) {
            if (hasEdge(v3,v2) || hasEdge(v2,v3)) {
              dependent=true;
              break;
            }
          }
          if (!dependent) {
            // Knoten v3 könnte noch hinzugefügt werden -> keine MIS
            return false;
          }
        }
      }
    }
    return true;
  }

  /** extracts a subgraph of this graph by layers */
  protected Graph getSubgraphByLayer(int layer) {
    Graph g=new Graph(this);
    // Descending order keeps the indices still to be checked equal to their numbers in this graph,
    // whose layering is queried.
    for (int node=size;node>0;node--) {
      if (layering.getLayerOfVertex(node)<layer) {
        g.removeVertex(node);
      }
    }
    return g;
  }


  /** in dieser Klasse werden alle Informationen bezüglich einer Parition der Knoten des Graphen in Schichten verwaltet.
   * Der Vorteil: Die Einteilung steht sofort zur Verfügung, sobald sie benötigt wird.
   *             Bei einer Umgewichtung eines Knotens muss nur reset() gerufen werden.
   */
  private class Layering{
  /**
   * -1 means not computed yet, or not computable for a graph that is not antisymmetric or has a
   * directed cycle.
   */
  private int layers=-1;
  private LinkedList<LinkedList<Integer>> layerList=null;
  private HashMap<Integer,Integer> layerForVertex=null;

  public Layering(){
    layers=-1;
    // a layerList contains all vertices of a layer
    layerList=new LinkedList<LinkedList<Integer>>();
    // search a vertex here to get the layer num
    layerForVertex=new HashMap<Integer,Integer>();
  }

  /**
   * Replaces the current contents with those of ls.
   */
  public void copy(Layering ls) {
    reset();
    this.layers=ls.layers;
    for (LinkedList<Integer> tl : ls.layerList) {
      LinkedList<Integer> l=new LinkedList<Integer>();
      l.addAll(tl);
      this.layerList.add(l);
    }
    for (Integer v : ls.layerForVertex.keySet()) {
      this.layerForVertex.put(v,ls.layerForVertex.get(v));
    }
  }

  public Layering(Layering ls) {
    this.layers=ls.layers;
    this.layerList=new LinkedList<LinkedList<Integer>>();
    this.layerForVertex=new HashMap<Integer,Integer>();
    // a layer list contains all vertices of the layer
    for (LinkedList<Integer> ltl : ls.layerList) {
      LinkedList<Integer> l=new LinkedList<Integer>();
      l.addAll(ltl);
      this.layerList.add(l);
    }
    for (Integer v : ls.layerForVertex.keySet()) {
      this.layerForVertex.put(v,ls.layerForVertex.get(v));
    }
  }

  public void reset(){
    layers=-1;
    layerList.clear();
    layerForVertex.clear();
  }

  public int getLayers() {
    if (layers==-1) calculateLayers();
    return layers;
  }

  public LinkedList<Integer> getLayer(int i){
    if (layers==-1) calculateLayers();
    return layers==-1?null:layerList.get(i);
  }

  public int getLayerOfVertex(int vertex){
    if (layers==-1) calculateLayers();
    return layers==-1?-1:layerForVertex.get(num(vertex));
  }

  /**
   * Longest-path layering. A vertex goes into layer L only when every predecessor already sits in
   * a layer below L. Example: with 1->2, 2->3, 1->3 the layers are {1}, {2}, {3}, and layers ends
   * as 3.
   */
  private void calculateLayers(){
    if (size==0) {
      System.out.println("Graph size is 0");
      layers=0;
      layerList.clear();
      layerList.add(new LinkedList<Integer>());
      return;
    }
    layerList.clear();
    layerForVertex.clear();
    int layeredVertices=0;
    // A pair of opposite edges or a self-loop makes isDirected false. layers then stays -1,
    // getLayer returns null and getLayerOfVertex returns -1.
    if (!isDirected()) {
      layers=-1;
      return;
    }
    if (debugLayering) {
      System.out.println("\n==== start layering ====");
      System.out.println("run until "+size+" vertices are layered");
    }
    while (layeredVertices<size) {
      layers++;
      if (debugLayering ) {
         System.out.println("act layer: "+layers);
      }
      layerList.add(new LinkedList<Integer>());
      for (int vertex=1;vertex<=size;vertex++) {
        if (!layerForVertex.containsKey(num(vertex))) {
          boolean found=false;
          for (int dest=1;dest<=size;dest++) {
            if (layerForVertex.containsKey(num(dest))) {
              // A predecessor placed in the current pass still blocks. This way two vertices
              // joined by an edge never share a layer.
              if (layerForVertex.get(num(dest))<layers) continue;
            }
            if (hasEdge(dest,vertex)) {
              if (debugLayering) System.out.println(vertex+" is joined by "+dest+" --> not in this layer");
              // there is a predecessor of this vertex which is not layered yet
              found=true;
              break;
            }
          }
          if (!found) {
            if (debugLayering) System.out.println(vertex+" is in layer "+layers);
            // no more unlayered predecessors --> vertex is in actual layer
            layerList.get(layers).add(num(vertex));
            layeredVertices++;
            layerForVertex.put(num(vertex),num(layers));
          }
          if (debugLayering) System.out.println("layered vertices: "+layeredVertices);
        } else {
          if (debugLayering) System.out.println(vertex+" already has a layer");
        }
      }
      // Kein Knoten in dieser Schicht: der Graph hat einen Kreis, keine Schichteneinteilung.
      if (layerList.get(layers).isEmpty()) {
        reset();
        return;
      }
    }
    if (debugLayering) System.out.println("==== finish layering ====\n");
    layers++; // from here on layers is the number of layers, not the last index
  }

}

  private class ChainPartitioning{
  /**
   * -1 means no partition is cached.
   */
  private int actLayer=-1;
  private HashMap<Integer,Integer> rowMarks=null;
  private HashMap<Integer,Integer> colMarks=null;
  private HashMap<Integer,Integer> cellMarks=null;

  public ChainPartitioning() {
    actLayer=-1;
    rowMarks=new HashMap<Integer,Integer>();
    colMarks=new HashMap<Integer,Integer>();
    cellMarks=new HashMap<Integer,Integer>();
  }

  public void reset() {
    actLayer=-1;
    rowMarks.clear();
    colMarks.clear();
    cellMarks.clear();
  }

  /**
   * Results are cached per layer. Asking for another layer discards all marks, and reset() sets
   * actLayer back to -1, so the inner test always passes and the partition is rebuilt. Any edge
   * change in the owning graph also calls reset(), so a cached layer never outlives an edit.
   */
  public LinkedList<Integer> getMaximumAntiChain(int vertex, int layer) {
    if (layer!=actLayer) {
      reset();
      if (actLayer==-1) {
        actLayer=layer;
        calculateChainPartitioning(layer);
      }
    }
    return getMaxAntiChain(vertex, layer);
  }

  /**
   * Builds an assignment between row and column vertices, both limited to layers >= layer.
   * cellMarks maps a row to the one column it is paired with over an edge row->col, and no column
   * is paired twice. This first phase pairs greedily, taking for each row the first free column it
   * points to.
   */
  private void calculateChainPartitioning(int layer) {
    // Phase 1: Initialisiere einige Reihen und Spalten
    for (int row=1;row<=size;row++) {
      if (!isInActLayer(row,layer)) continue;
      for (int col=1;col<=size;col++) {
        // row row markieren und col spalte
        if (!isInActLayer(col,layer)) continue;
        if (!hasEdge(row,col)) continue;
        if (!colMarks.containsKey(num(col))) {
          cellMarks.put(num(row),num(col));
          colMarks.put(num(col),num(0));
          if (debugPartitioning) System.out.println("initial cell "+row+"/"+col);
          break;
        }
      }
    }
    // Phase 2: Fortsetzen der Markierung
    LinkedList<Integer> rowNewMark=new LinkedList<Integer>();
    LinkedList<Integer> colNewMark=new LinkedList<Integer>();
    // In the first phase colMarks only flagged columns already taken. It is emptied here because
    // from now on it records which row marked a column.
    colMarks.clear();
    boolean newMark=true;
    while (newMark) {
      newMark=false;
      for (int row=1;row<=size;row++) {
        if (!isInActLayer(row,layer)) continue;
        // Unpaired rows start a search with mark 0. 0 can serve as "no predecessor" because
        // vertices are numbered from 1.
        if (!cellMarks.containsKey(num(row))) {
          // row Zeile ist nicht z(zeilen)dokumentiert
          rowMarks.put(num(row),num(0));
          rowNewMark.add(num(row));
          if (debugPartitioning) System.out.println("row "+row+" mark *");
        }
      }
      while (rowNewMark.size()>0) {
        colNewMark.clear();
        for (int row=1;row<=size;row++) {
          if (!rowNewMark.contains(num(row))) continue;
          for (int col=1;col<=size;col++) {
            if (!isInActLayer(col,layer)) continue;
            if (!colMarks.containsKey(num(col))) {
              // col ist in noch keiner Reihe dokumentiert
              if (cellMarks.get(num(row))==null ||cellMarks.get(num(row))!=col) {
                // eingelesener Graph hat eine Kante von row nach col
                if (hasEdge(row,col)) {
                  // do that colMark for row
                  colMarks.put(num(col),num(row));
                  colNewMark.add(num(col));
                  if (debugPartitioning) System.out.println("col "+col+" mark "+row);
                }
              }
            }
          }
        }
        rowNewMark.clear();
        for (int col=1;col<=size;col++) {
          if (!colNewMark.contains(num(col))) continue;
          // col has to be marked
          if (cellMarks.values().contains(num(col))) {
            // in col is a cell in mk
            // search the row of col
            int row=1;
            for (;row<=size;row++) {
              if (!isInActLayer(row,layer)) continue;
              if (!cellMarks.containsKey(num(row))) continue;
              if (cellMarks.get(num(row))==col) {
                break;
              }
            }
            if (row>size) continue;
            // do that row as marked
            if (!rowMarks.containsKey(num(row))) {
              rowNewMark.add(num(row));
            }
            rowMarks.put(num(row),num(col));
            if (debugPartitioning) System.out.println("row "+row+" mark "+col);
          } else {
            // A marked column that is still unpaired ends an alternating path. The walk below
            // flips every pairing along it back to the start row (mark 0), so one more row gets
            // paired. All marks are then cleared and the whole marking phase runs again.
            newMark=true;
            int r=-1;
            while (r!=0)
            {
              // col was marked because there is a unassignet cell...change current cell to col!
              r=colMarks.get(num(col));
              cellMarks.put(num(r),num(col));
              if (debugPartitioning) System.out.println("change cell to: "+r+"/"+col);
              r=rowMarks.get(num(r));
              if (r==0) // dies ist der Anfang der Suchrichtung
              {
                rowMarks.clear();
                colMarks.clear();
                rowNewMark.clear();
                colNewMark.clear();
                if (debugPartitioning) System.out.println("clear marks");
              }
              else
              {
                cellMarks.put(num(colMarks.get(num(r))),num(r));
                // This reassigns the for-loop counter. It does no harm because the path ends with
                // colNewMark cleared, so every later column of this pass is skipped.
                col=r;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Reruns the marking on copies of the final marks, with vertex as an extra start row. The marked
   * rows whose own index is not a marked column form the antichain. The stored marks stay
   * untouched, so calls for several vertices of the same layer can share one partition.
   */
  private LinkedList<Integer> getMaxAntiChain(int vertex, int layer) {
    LinkedList<Integer> result= new LinkedList<Integer>();
    HashMap<Integer,Integer> extraRowMarks=new HashMap<Integer,Integer>();
    HashMap<Integer,Integer> extraColMarks=new HashMap<Integer,Integer>();
    for (int r : rowMarks.keySet()) {
      extraRowMarks.put(num(r),rowMarks.get(num(r)));
    }
    extraRowMarks.put(num(vertex),num(0));
    for (int r : colMarks.keySet()) {
      extraColMarks.put(num(r),colMarks.get(num(r)));
    }
    LinkedList<Integer> rowToMark=new LinkedList<Integer>();
    LinkedList<Integer> colToMark=new LinkedList<Integer>();
    for (int col=1;col<=size;col++) {
      if (!isInActLayer(col,layer)) continue;
      if (!hasEdge(vertex,col)) continue;
      extraColMarks.put(num(col),num(vertex));
      colToMark.add(num(col));
    }
    while (colToMark.size()>0) {
      rowToMark.clear();
      for (int col=1;col<=size;col++) {
        if (!colToMark.contains(num(col))) continue;
        if (cellMarks.values().contains(num(col))) {
          int row=1;
          for (;row<=size;row++) {
            if (!isInActLayer(row, layer)) continue;
            if (!cellMarks.containsKey(num(row))) continue;
            if (cellMarks.get(num(row))==col) {
              break;
            }
          }
          if (row>size) continue;
          // add row to rowtoMark
          // mark row if dies not already exists in extraRowMarks
          if (!extraRowMarks.containsKey(num(row))) {
            rowToMark.add(num(row));
          }
          extraRowMarks.put(num(row),num(col));
        }
      }
      // unmark the columns
      colToMark.clear();
      for (int row=1;row<=size;row++) {
        if (!rowToMark.contains(num(row))) continue;
        for (int col=1;col<=size;col++) {
          if (!isInActLayer(col,layer)) continue;
          if(!extraColMarks.containsKey(num(col))) {
            if (cellMarks.get(num(row))==null || cellMarks.get(num(row))!=col) {
              if (hasEdge(row,col)) {
                // do that colMark for row
                extraColMarks.put(num(col),num(row));
                colToMark.add(num(col));
              }
            }
          }
        }
      }
    }
    // all marked rows whose column is not marked form the anti chain
    for (int r :extraRowMarks.keySet()) {
      // The set is built from HashMap keys, so its order is not vertex order. It is returned only
      // if vertex belongs to it; otherwise the result is null, and callers then skip the vertex.
      if (!extraColMarks.keySet().contains(num(r))) {
        result.add(num(r));
      }
    }
    // check if vertex is contained in MIMIS
    return result.contains(num(vertex))?result:null;
  }

}

public int getNumberOfLayers() {
  return layering.getLayers();
}

public LinkedList<Integer> getLayer(int layer) {
  return layering.getLayer(layer);
}

public boolean isVertexSaturated() {
  if (!isDirected()) return false;
  // The closure of a directed cycle contains both directions of some pair. This check therefore
  // rejects cyclic graphs. makeTransitive never adds loops.
  Graph tcg = new Graph(this);
  tcg.makeTransitive();
  if (!tcg.isDirected()) return false;
  for (int layer=0;layer<layering.getLayers();layer++) {
    for (int vertex=1;vertex<=size;vertex++) {
      if (isInActLayer(vertex,layer)) {
        LinkedList<Integer> antichain=tcg.chainPartitioning.getMaximumAntiChain(vertex,layer);
        if (antichain!=null) {
          if (!isMIS(antichain,layer)||antichain.size()!=layering.getLayer(layer).size()) {
            // Rückgabe, dass der Graph nicht VS ist.
            return false;
          }
        }
      }
    }
  }
  return true;
}

public LinkedList<Integer> findMMIS() {
  // time is static and shared by all graphs. It holds the start time while the method runs and the
  // elapsed milliseconds afterwards.
  time=System.currentTimeMillis();

  Graph graph=new Graph(this);
  if (debugMISFinding) System.out.println("creating a directed graph");
  // After makeUndirected, of each pair of opposite edges the one from the smaller to the larger
  // index is kept, so the copy has no cycles.
  graph.makeUndirected();
  graph.makeDirected(); // muss gerichtet sein
  if (debugMISFinding) System.out.println("made directed");
  // graph muss vs sein
  if (debugMISFinding) System.out.println("creating a vs-graph");
  boolean changed=true;
  // verwandle den graph so lange, bis er vs ist
  while (changed) {
    changed=false;
    try {
      graph.makeVertexSaturated();
      if (debugMISFinding) System.out.println("made vertex saturated");
      if (debugMISFinding) System.out.println("create tcg");
    } catch (Exception e) {
      System.out.println("This exception should be impossible...");
      e.printStackTrace();
      // eine Schleife (Kante v -> v) bleibt in der Kopie, dann gibt es kein Ergebnis
      return null;
    }
    graph.getLayer(0);
    Graph tcg=new Graph(graph);
    tcg.makeFastTransitive();
    if (debugMISFinding) System.out.println("made transitive");
    if (debugMISFinding) System.out.println("find fictitious arcs");
    // Fictitious arcs are the closure edges missing from the graph itself.
    LinkedList<Point> fictitiousArcs=new LinkedList<Point>();
    LinkedList<Point> tcgEdges=tcg.getEdgeList();
    for (Point edge : tcgEdges) {
      if (!graph.hasEdge(edge.x,edge.y)) fictitiousArcs.add(edge);
    }
    if (debugMISFinding || showProgress) System.out.println("fictitious arcs: "+fictitiousArcs.size());
    for (Point fictArc : fictitiousArcs) {
      if (showProgress || debugMISFinding) System.out.println("\nAnalyze fict arc: "+fictArc);
      LinkedList<Integer> groundLayer=graph.getFirstLayerOfInducedGraphBy(fictArc);
      if (debugMISFinding) System.out.println("groundlayer for arc "+fictArc+": "+groundLayer);
      // Example: with 4 vertices in layer 0, an induced ground layer of 3 plus the two arc
      // endpoints gives a set of 5, larger than the current layer 0.
      if (groundLayer.size()>=graph.getLayer(0).size()-1) {
        //useful
        groundLayer.add(num(fictArc.x));
        groundLayer.add(num(fictArc.y));
        graph.cutting(groundLayer,0);
        if (debugMISFinding) System.out.println("cutting");
        changed=true;
        // The remaining arcs come from the old closure, so after a cut the graph is saturated
        // again and the arcs are collected anew.
        break;
      }
    }
  }
  time=System.currentTimeMillis()-time;
  return graph.getLayer(0);
}

public static long time=0;

/**
 * Removes both arc endpoints and every vertex with an edge to or from either of them. It then
 * saturates what is left and maps its layer 0 back to the original numbers.
 */
private LinkedList<Integer> getFirstLayerOfInducedGraphBy(Point fictArc) {
  LinkedList<Integer> toRemoveForInducing=new LinkedList<Integer>();
  toRemoveForInducing.add(num(fictArc.x));
  toRemoveForInducing.add(num(fictArc.y));
  for (int vertex=1;vertex<=size;vertex++) {
    if (!toRemoveForInducing.contains(num(vertex))) {
      if (hasEdge(fictArc.x,vertex)) {
        toRemoveForInducing.add(num(vertex));
      }
      else if (hasEdge(fictArc.y,vertex)) {
        toRemoveForInducing.add(num(vertex));
      }
      else if (hasEdge(vertex,fictArc.x)) {
        toRemoveForInducing.add(num(vertex));
      }
      else if (hasEdge(vertex,fictArc.y)) {
        toRemoveForInducing.add(num(vertex));
      }
    }
  }
  // Maps the new index to the old one. Example: removing {2,4} from 5 vertices gives {1->1, 2->3,
  // 3->5}.
  HashMap<Integer,Integer> translation = new HashMap<Integer,Integer>();
  int newVertex=1;
  for (int vertex=1;vertex<=size;vertex++) {
    if (!toRemoveForInducing.contains(num(vertex))) {
      translation.put(num(newVertex),num(vertex));
      newVertex++;
    }
  }
  Graph inducedGraph=new Graph(this);
  // Removal runs from the highest index down, because removeVertex shifts every higher index down
  // by one. Lower indices that are still to be removed therefore stay valid.
  for (int node=size;node>0;node--) {
    if (toRemoveForInducing.contains(num(node))) {
      inducedGraph.removeVertex(node);
    }
  }
  if (debugMISFinding) {
    System.out.println("\ngraph");
    for (Point e : inducedGraph.getEdgeList()) {
      System.out.println("edge "+e.x+" --> "+e.y);
    }
  }
  // With nothing left, the ground layer is empty. Example: an arc whose endpoints touch every
  // other vertex.
  if (inducedGraph.getSize()==0) return (new LinkedList<Integer>());
  try {
    inducedGraph.makeVertexSaturated();
  } catch (Exception e) {
    System.out.println("An exception should be impossible here.");
    e.printStackTrace();
  }
  LinkedList<Integer> groundLayer=inducedGraph.getLayer(0);
  LinkedList<Integer> result=new LinkedList<Integer>();
  for (int node : groundLayer) {
    result.add(translation.get(num(node)));
  }
  return result;
}

// sets every edge except the loops
public void setAllEdges(){
  // Only loops are skipped. Index 0 is included too.
  for (int i=0;i<edges.length;i++) {
    for (int j=0;j<edges.length;j++) {
      if (i!=j) {
        edges[i][j]=true;
      }
    }
  }
  layering.reset();
  chainPartitioning.reset();
}

}
