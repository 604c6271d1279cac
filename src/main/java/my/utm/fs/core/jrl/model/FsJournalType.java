/*
 * The three journal kinds; each Impl subclass sets its own in its constructor.
 */
package my.utm.fs.core.jrl.model;

public enum FsJournalType {
	AUTO, MANUAL, PROJECT;
}
