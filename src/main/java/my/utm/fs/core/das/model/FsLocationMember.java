package my.utm.fs.core.das.model;

// Entity LocationMember
public interface FsLocationMember extends FsObject {
	/**
	 * Links one FsPrincipal to one FsLocation; FsLocation.getMembers() lists these.
	 */
	@Override public Long getId();
	
	/**
	 * Returns principal
	 * @return
	 */
	FsPrincipal getPrincipal();
	
	/**
	 * Returns location
	 * @return
	 */
	FsLocation getLocation();
}
