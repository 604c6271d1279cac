/*
 * Pairs each month with a numeric code string and a display name; the constants must stay in
 * January-to-December order because getMonth indexes by position.
 */
package my.utm.fs.core.das.model;

public enum FsMonth {
	JANUARY("1","Januari"),
	FEBRUARY("2","Febuari"),
	MARCH("3","Mac"),
	APRIL("4","April"),
	MAY("5","Mei"),
	JUNE("6","Jun"),
	JULY("7","Julai"),
	AUGUST("8","Ogos"),
	SEPTEMBER("9","September"),
	OCTOBER("10","Oktober"),
	NOVEMBER("11","November"),
	DECEMBER("12","Disember");
	
		String code;
		String description;
		
		FsMonth(String code, String description){
			this.code=code;
			this.description=description;
		}
		
		public String getCode() {
			return code;
		}
		/**
		 * Setters change the single shared constant, so a new value is seen by every caller in the
		 * JVM.
		 */
		public void setCode(String code) {
			this.code = code;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		/**
		 * Index is realMonth minus 1, so 1 gives JANUARY and 12 DECEMBER; 0 or 13 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static FsMonth getMonth(int realMonth) {
			return values()[realMonth-1];
		}
}
