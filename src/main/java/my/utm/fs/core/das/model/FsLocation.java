package my.utm.fs.core.das.model;

import java.util.List;

// Entity Location
public interface FsLocation extends FsObject {
	/**
	 * Gets location's code
	 * @return
	 */
	String getCode();

	/**
	 * Sets location's code
	 * @param code
	 */
	void setCode(String code);

	/**
	 * Gets location's description
	 * @return
	 */
	String getDescription();

	/**
	 * Sets location's description
	 * @param description
	 */
	void setDescription(String description);

	/**
	 * Gets location's shared status
	 * @return
	 */
	boolean isShared();

	/**
	 * Sets location's shared status
	 * @param shared
	 */
	void setShared(boolean shared);

	/**
	 * Gets location's block
	 * @return
	 */
	FsBlock getBlock();

	/**
	 * Sets location's block
	 * @param block
	 */
	void setBlock(FsBlock block);

	/**
	 * Gets location's floor
	 * @return
	 */
	public FsFloor getFloor();

	/**
	 * Sets location's floor
	 * @param floor
	 */
	void setFloor(FsFloor floor);

	/**
	 * Gets location's room
	 * @return
	 */
	FsRoom getRoom();

	/**
	 * Sets location's room
	 * @param room
	 */
	void setRoom(FsRoom room);

	/**
	 * Gets location's costCenter
	 * @return
	 */
	FsCostCenter getCostCenter();

	/**
	 * Sets location's costCenter
	 * @param costCenter
	 */
	void setCostCenter(FsCostCenter costCenter);

	/**
	 * Returns locationMember's list
	 * @return
	 */
	List<FsLocationMember> getMembers();

	/**
	 * Sets locationMember's list
	 * @param members
	 */
	void setMembers(List<FsLocationMember> members);

	/**
	 * Returns location summary
	 * @return
	 */
	String getSummary();

}
