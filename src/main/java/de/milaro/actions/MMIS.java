/*
 * This is the command-line entry point: it validates the arguments, parses a graph file into a
 * Graph, runs findMMIS on it and writes the vertex set to a .sol file. The input extension picks
 * the mode. For .mis, each listed edge is added in both directions. For .clq, the graph starts
 * with all edges and each listed edge is removed, so the result is reported as a clique. Option
 * parsing sets static flags on Graph before loading, and checkSyntax fixes the output file that
 * saveResult later writes, so it must run first.
 */
package de.milaro.actions;

import de.milaro.Graph;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

/** This class is for the main method. It takes input and output file names and possibly some option, loads the graph resulting from the input file and saves the result to the output file. */
public class MMIS {

	private static String inputFileName=null;
	private static File inputFile;
	private static String outputFileName;
	private static File outputFile;
	private static Graph actGraph = new Graph();
	/**
	 * True for .mis input and false for .clq; checkSyntax sets it, and loadFile and saveResult
	 * read it.
	 */
	private static boolean calcMIS = true;
	/**
	 * Edge count declared in the p line, compared with the edges actually read so a mismatch can
	 * be warned about.
	 */
	private static int edgeNum=0;
	
	public static void main(String[] args){
		
		if(!checkSyntax(args)){
			syntaxError();
			return;
		}
			
		try{
			loadFile();
		} catch(Exception e){
			System.err.println("could not read the file.");
			return;
		}
		
		LinkedList<Integer> mmis = actGraph.findMMIS();
		boolean saved = saveResult(mmis);
		System.out.println(mmis);
		if(saved)
			System.out.println("Result saved to "+outputFileName);
	}
	
	/**
	 * Writes a header line with the set size, then the time when -time is on, then one "v" line
	 * per vertex. Returns false when the file could not be written.
	 */
	private static boolean saveResult(LinkedList<Integer> mmis){
		try {
			RandomAccessFile raOutput = new RandomAccessFile(outputFile, "rw");
			// discard the contents of a previously written result
			raOutput.setLength(0);
			// For example, a three-vertex result from a .clq input starts with the line c clq 3.
			raOutput.write((calcMIS?"c mis "+mmis.size()+"\n":"c clq "+mmis.size()+"\n").getBytes());
			if(Graph.timing){
				// Graph.time is divided by 1000.0 and printed as seconds, so a value of 2500 is
				// written as 2.5 seconds.
				double time = Graph.time/1000.0;
				raOutput.write(("c needed Time: "+time+" seconds\n").getBytes());
			}
			
			for(Integer i:mmis){
				raOutput.write(("v "+i+"\n").getBytes());
			}
			
			raOutput.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private static void syntaxError(){
		System.err.println("___________________");
		System.err.println("wrong syntax, please use:");
		System.err.println("java -jar mmisfinder.jar <inputfile> [-out <outputFile>] [-progress] [-time] [-dVS] [-dMIS] [-dCutting] [-dPart] [-dLayer]");
		System.err.println("___________________");
	}
	
	private static void loadFile() throws Exception{
		System.out.println("loading "+inputFileName);
		
		RandomAccessFile raInput = new RandomAccessFile(inputFile, "r");
		boolean init=true;
		int countedEdges =0;
		
		// Lines starting with c are skipped anywhere. The first remaining line must be the p
		// header, and every later one must be an e line, or the whole load fails.
		while(raInput.getFilePointer() < raInput.length()){
			String line = raInput.readLine().trim();
			
			if(line.length()==0)
				continue;
			
			//line is a comment
			if(line.startsWith("c"))
				continue;
			
			if(init){
				// Accepts a line such as p edge 5 7, meaning five vertices and seven declared
				// edges, with any run of whitespace between fields.
				if(line.matches("p[\\s\\t]+edge[\\s\\t]+\\d+[\\s\\t]+\\d+")){
					String[] splitted = line.split("[\\s\\t]+");
					// The size is set before any edge line so legalEdge can bound vertex numbers.
					// In .clq mode the graph is then filled with all edges so that listed edges
					// can be removed.
					actGraph.setSize(Integer.parseInt(splitted[2]));
					if(!calcMIS)
						actGraph.setAllEdges();
					
					edgeNum = Integer.parseInt(splitted[3]);
					
				} else {
					System.err.println("wrong file format");
					raInput.close();
					throw new Exception();
				}
				
				init=false;
			} else {
				
				if(line.matches("e[\\s\\t]+\\d+[\\s\\t]+\\d+")){
					String[] splitted = line.split("[\\s\\t]+");
					int v1 = Integer.parseInt(splitted[1]);
					int v2 = Integer.parseInt(splitted[2]);
					
					// A self-loop or a vertex number outside 1 to size makes the whole file fail.
					if(legalEdge(v1,v2)){
						
						if(calcMIS){
							actGraph.addEdge(v1, v2);
							actGraph.addEdge(v2, v1);	
							countedEdges++;
						}else{
							actGraph.removeEdge(v1, v2);
							actGraph.removeEdge(v2, v1);
							countedEdges++;
						}
						
					} else {
						System.err.println("wrong file format");
						raInput.close();
						throw new Exception();
					}
					
				} else {
					System.err.println("wrong file format");
					raInput.close();
					throw new Exception();
				}
			}
			
		}
		
		raInput.close();
		// A mismatch only warns, and the loaded graph is still used. Repeated e lines each count,
		// so they can push the counted total above the declared one.
		if(countedEdges != edgeNum){
			System.err.println("WARNING: declared edges: "+edgeNum+" but counted edges: "+countedEdges);
		}
		System.out.println("Graph loaded");
	}
	
	/**
	 * Rejects self-loops and numbers outside 1 to getSize(). It depends on the p line having set
	 * the size first.
	 */
	private static boolean legalEdge(int v1,int v2){
		if(v1 == v2)
			return false;
		if(v1 < 1)
			return false;
		if(v2 < 1)
			return false;
		if(v1 > actGraph.getSize())
			return false;
		if(v2 > actGraph.getSize())
			return false;
		
		return true;
	}
	
	/**
	 * Requires the first argument to be a readable, non-directory input named *.mis or *.clq. It
	 * sets calcMIS from the extension, then hands the remaining arguments to
	 * checkOptionalArguments.
	 */
	private static boolean checkSyntax(String[] args){
		if(args.length == 0)
			return false;
		
		inputFileName = args[0];
		inputFile = new File(inputFileName);
		
		
		if(!inputFile.canRead()){
			System.err.println("Error: cannot read "+inputFileName);
			return false;
		}
		
		if(inputFile.isDirectory()){
			System.err.println("Error: "+inputFileName+" is a directory");
			return false;
		}
		
		//check input fileName
		if(!(inputFileName.matches(".*\\.mis")||inputFileName.matches(".*\\.clq"))){
			System.err.println("Error: inputFile must be a *.mis or *.clq file");
			return false;
		}
		
		if(inputFileName.matches(".*\\.mis"))
			calcMIS = true;
		else
			calcMIS = false;
			
		return checkOptionalArguments(args);
	}
	
	private static boolean checkOptionalArguments(String[] args){
		/*hier wird der rest der Argumente durch iteriert,
		 * dabei wird bei den Argumenten die zu anderen führen einfach iteriert 
		 * z.B. bei -out
		 */
		for(int i=1;i<args.length;i++){
			//check whether arg[i] is empty
			if(args[i].length() == 0 || args[i].equalsIgnoreCase(" "))
				continue;
			
			// Option names match case-insensitively, and any unknown one fails the check. -out
			// consumes the next argument as the file name and appends .sol when it is missing; a
			// trailing -out with no name fails.
			if(args[i].equalsIgnoreCase("-out")){
				i++;
				if(args.length > i){
					outputFileName = args[i];
					if(!outputFileName.matches(".*\\.sol"))
						outputFileName+=".sol";
					outputFile = new File(outputFileName);
				} else
					return false;
			} else if(args[i].equalsIgnoreCase("-time")) {
				Graph.timing = true;
			} else if(args[i].equalsIgnoreCase("-dLayer")) {
				Graph.debugLayering = true;
			} else if(args[i].equalsIgnoreCase("-dCutting")) {
				Graph.debugCutting = true;
			} else if(args[i].equalsIgnoreCase("-dMIS")) {
				Graph.debugMISFinding = true;
			} else if(args[i].equalsIgnoreCase("-progress")) {
				Graph.showProgress = true;
			} else if(args[i].equalsIgnoreCase("-dPart")) {
				Graph.debugPartitioning = true;
			} else if(args[i].equalsIgnoreCase("-dVS")) {
				Graph.debugVS = true;
			} else
				return false;
		}
		
		if(outputFile==null){
			// The default output drops the four-character extension and adds .sol, so graph.mis
			// becomes graph.sol beside the input.
			outputFileName = inputFileName.substring(0, inputFileName.length()-4);
			if(!outputFileName.matches(".*\\.sol"))
				outputFileName+=".sol";
			outputFile = new File(outputFileName);
		}
		
		return true;
	}
}
