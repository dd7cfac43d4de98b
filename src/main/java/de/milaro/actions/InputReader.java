package de.milaro.actions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** This class handles reading input from the console */
public class InputReader {
	
	/**
	 * One shared instance, created on the first readLine call.
	 */
	private static InputReader reader = null;
	/** reads a line from System.in and returns it */
	public static String readLine(){
		return getInstance().read();
	}
	
	/**
	 * A single buffered reader over System.in, so input it has already buffered is not lost
	 * between calls.
	 */
	private BufferedReader br = null;
	
	private InputReader(){
		br = new BufferedReader(new InputStreamReader(System.in));
	}
	
	private String read(){
		try {
			return br.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException has been printed.
		return null;
	}
	
	private static InputReader getInstance(){
		if(reader != null)
			return reader;
		reader = new InputReader();
		return reader;	
	}
}
