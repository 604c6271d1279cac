package my.utm.fs.core.das.model;

//Entity Message
public interface FsMotd extends FsObject {
	
	/**
	 * Gets message text
	 * @return
	 */
	String getMessage();
	
	/**
	 * Checks if message is published
	 * @return
	 */
	boolean isPublished();
}
