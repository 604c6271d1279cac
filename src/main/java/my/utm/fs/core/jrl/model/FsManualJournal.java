/*
 * Marker subtype of FsJournal for manual journals; it adds no members.
 */
package my.utm.fs.core.jrl.model;

public interface FsManualJournal extends FsJournal {
	
}
