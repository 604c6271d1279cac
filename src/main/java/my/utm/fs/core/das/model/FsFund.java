package my.utm.fs.core.das.model;

// Entitiy Fund
public interface FsFund extends FsObject {
	/**
	 * Gets Fund's code
	 * @return
	 */
	String getCode();
	
	/**
	 * Gets Fund's description
	 * @return
	 */
	String getDescription();
	
	/**
	 * Gets Fund's summary in 'code - description' format
	 * @return
	 */
	String getSummary();
}
