package my.utm.fs.core.das.model;

import java.util.Date;

// Entity Message
public interface FsMessage extends FsObject {
	/**
	 * A message is valid between getStartDate() and getEndDate(); getMessageType() classifies it.
	 */
	@Override public Long getId();
	
	/**
	 * Gets validityRange startDate
	 * @return
	 */
	Date getStartDate();
	
	/**
	 * Gets validityRange endDate
	 * @return
	 */
	Date getEndDate();
	
	/**
	 * Gets message content
	 * @return
	 */
	String getContent();
	
	/**
	 * Gets message content snippet
	 * @return
	 */
	String getSnippet();
	
	/**
	 * Gets message type
	 * @return
	 */
	FsMessageType getMessageType();
	
}
