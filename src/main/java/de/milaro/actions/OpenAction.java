/*
 * Asks for a file name, appends .mis when it is missing, and loads the file of that name from the
 * graphs directory. The name may contain only word characters and hyphens, otherwise the prompt
 * repeats. Size and edges are collected first, and the current graph is replaced only once the
 * whole file passes, so a bad file leaves the existing graph unchanged. Lines starting with # are
 * comments; e lines add both directions and d lines add one.
 */
package de.milaro.actions;

import de.milaro.MMISFinder;

import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

public class OpenAction extends Action {

	@Override
	public void run() {
		//Read FileName
		
		while(true){
			System.out.println("Give a filename to load a graph:");
			String fileName = InputReader.readLine();
			if(!fileName.matches(".*\\.mis"))
				fileName += ".mis";
			// For example, my-graph becomes my-graph.mis and passes, while dir/g.mis fails because
			// of the slash.
			if(fileName.matches("[\\w-]*\\.mis")){
				open(fileName);
				break;
			}else
				inputError(fileName);
		}
	}
	
	private void inputError(String fileName){
		System.out.println("\n ERROR: \""+fileName+"\" is not a valid fileName.");
		System.out.println("Please use a name containing only a-z, A-Z, 0-9, _\n ");
	}
	
	private void open(String fileName){
		File f = new File("graphs");
		if(f.exists() && f.isDirectory()){
			File file = new File(f, fileName);
			if(!file.exists()){
				System.out.println("\n ERROR: there is no graph saved under the name \""+file.getName()+"\".");
			} else {
				//read the file
				
				try {
					RandomAccessFile ra = new RandomAccessFile(file, "r");
					boolean fileOK = true;
					boolean vertexNum = false;
					int size = 0;
					LinkedList<Point> edges = new LinkedList<Point>();
					// Parsing stops at the first bad line; fileOK then stays false and nothing is
					// applied to the graph.
					while(fileOK && ra.getFilePointer() < ra.length()){
						String s = ra.readLine().trim();
						System.out.println("line: "+s);
						
						//ignore empty lines and comment lines
						if(s.length()==0)
							continue;
						if(s.charAt(0)=='#')
							continue;
						
						
						if(!vertexNum){
							// Expects single spaces, as in p edge 5 7, where the third field is
							// the vertex count and the rest is ignored. A header with one extra
							// number is also accepted.
							if(s.matches("p edge \\d* \\d*")){
								//current line is vertex number
								try{
									String[] splitted = s.split(" ");
									size = Integer.parseInt(splitted[2]);
									vertexNum = true;
								} catch(Exception e){
									//sth went wrong
									fileOK = false;
									break;
								}
							} else if(s.matches("p edge \\d* \\d* \\d*")){
								//another possibility for a vertex line.
								String[] splitted = s.split(" ");
								size = Integer.parseInt(splitted[2]);
								vertexNum = true;								
							} else {
								//the first line isn't a vertex number
								fileOK = false;
								break;
							}
						} else {
							//read the edges
							if(s.matches("e \\d* \\d*")){
								//current line is an edge
								try{
									String[] token = s.split(" ");
									int num1 = Integer.parseInt(token[1]);
									int num2 = Integer.parseInt(token[2]);
									// Each end must lie between 1 and the declared size, or the
									// whole file is rejected.
									if(num1<=0 || num2<=0 || num1>size || num2>size){
										fileOK = false;
										break;
									}
									edges.add(new Point(num1,num2));
									edges.add(new Point(num2,num1));
								}catch(Exception e){
									//sth went wrong
									fileOK = false;
									break;
								}
							} else if(s.matches("d \\d* \\d*")){
								//current line is an directed edge
								try{
									String[] token = s.split(" ");
									int num1 = Integer.parseInt(token[1]);
									int num2 = Integer.parseInt(token[2]);
									if(num1<=0 || num2<=0 || num1>size || num2>size){
										fileOK = false;
										break;
									}
									edges.add(new Point(num1,num2));
								}catch(Exception e){
									//sth went wrong
									fileOK = false;
									break;
								}
							} else {
								//sth is wrong with this line
								fileOK = false;
								break;
							}
						}
						
					}
					ra.close();
					if(fileOK){
						// This is reached only for a fully valid file. The reset comes first so
						// edges from the previous graph do not survive, and setSize comes before
						// addEdge so the vertex numbers exist.
						MMISFinder.getActGraph().reset();
						MMISFinder.getActGraph().setSize(size);
						System.out.println("set size to: "+size);
						for(Point p:edges){
							MMISFinder.getActGraph().addEdge(p.x, p.y);
							System.out.println("add edge: "+p.x+" / "+p.y);
						}
						
						System.out.println("Graph loaded");
					} else {
						System.out.println("the file format isn't valid");
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				

			}		
		}else{
			System.out.println("\n ERROR: there is no graph saved.");
		}
	}
}
