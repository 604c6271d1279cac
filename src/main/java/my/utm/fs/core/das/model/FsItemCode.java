package my.utm.fs.core.das.model;

// Entity ItemCode
public interface FsItemCode extends FsObject {
	/**
	 * Repeats FsObject's getId() unchanged. getParent() returns another FsItemCode, so codes can
	 * form a hierarchy. Taxable status is kept separately for payable and receivable.
	 */
	@Override public Long getId();
	
	/**
	 * Gets ItemCode's taxable status for payable
	 * @return boolean
	 */
	boolean isTaxableInPayable();
	
	/**
	 * Gets ItemCode's taxable status for receivable
	 * @return boolean
	 */
	boolean isTaxableInReceivable();
	
	/**
	 * Gets ItemCode's code
	 * @return
	 */
	String getCode();
	
	/**
	 * Gets ItemCode's description
	 * @return
	 */
	String getDescription();
	
	/**
	 * Gets ItemCode's type
	 * @return
	 */
	FsItemCodeType getType();
	
	/**
	 * Gets ItemCode's sodo code
	 * @return
	 */
	FsSodoCode getSodo();
	
	/**
	 * Gets ItemCode's parent code
	 * @return
	 */
	FsItemCode getParent();

	
	/**
	 * Gets ItemCode's summary in 'code - description' format
	 * @return
	 */
	String getSummary();

	/**
	 * Gets ItemCode's subType
	 * @return
	 */
	String getSubType();

}
