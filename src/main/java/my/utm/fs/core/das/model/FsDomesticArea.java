/*
 * Two domestic areas with display descriptions; toString returns that text.
 */
package my.utm.fs.core.das.model;

public enum FsDomesticArea {
	SEMENANJUNG("Semenanjung"),
	SABAH_SARAWAK("Sabah/Sarawak");

	private String desc;

    private FsDomesticArea(String desc) {
	    this.desc=desc;
	}

	public String toString() {
		return this.desc;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Exact, case-sensitive match on the description. "Sabah/Sarawak" returns SABAH_SARAWAK, while
	 * "sabah/sarawak" or null returns null.
	 */
	public static FsDomesticArea findByDesc(String desc) {
        for(FsDomesticArea fra:FsDomesticArea.values()) {
            if(fra.getDesc().equals(desc)) {
                return fra;
            }
        }

        return null;
    }
}
