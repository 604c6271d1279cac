package my.utm.fs.core.das.model;

// Entity CPB Master
public interface FsPcbMaster extends FsObject {
	/**
	 * Gets pcbCode
	 * @return
	 */
	public String getCode();

	/**
	 * Sets pcbCode
	 * @return
	 */
	public void setCode(String code);

	/**
	 * Gets version
	 * @return
	 */
	public FsPcbVersion getVersion();

	/**
	 * Sets version
	 * @return
	 */
	public void setVersion(FsPcbVersion version);

}
