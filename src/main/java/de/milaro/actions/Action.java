/*
 * Base type for commands that do all their work in run, so any caller can treat them as a
 * Runnable.
 */
package de.milaro.actions;

public abstract class Action implements Runnable {

	@Override
	public abstract void run();
	
}
