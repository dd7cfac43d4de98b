/*
 * Prints a farewell and ends the JVM with status zero.
 */
package de.milaro.actions;

/** exits the program */
public class ExitAction extends Action {

	@Override
	public void run() {
		System.out.println("Goodbye!!!");
		System.exit(0);
		
	}

}
