/*
 * Marker subtype of FsJournal for automatic journals; it adds no members of its own.
 */
package my.utm.fs.core.jrl.model;

public interface FsAutoJournal extends FsJournal {
	
}
