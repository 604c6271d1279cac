/*
 * The four activity kinds, each with a fixed description label set by its constructor and read
 * through getDescription.
 */
package my.utm.fs.core.htp.model;

public enum FsAssetActivityType {

	MAINTENANCE("SELENGGARA"),
	UPGRADE("NAIKTARAF"),
	REPLENISH("PENAMBAHAN"),
	EXCHANGE("PENUKARAN");

    /**
     * Looks up a constant by ordinal position, so get(1) is UPGRADE; an index outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public static FsAssetActivityType get(int index) {
        return values()[index];
    }

	private String description;

	FsAssetActivityType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
