/*
 * Four mileage categories, each holding a description; toString returns that description rather
 * than the constant name, while name() still gives the constant.
 */
package my.utm.fs.core.das.model;

public enum FsMileageCategory {
	SENDIRI("Dengan arahan membawa kenderaan sendiri"), 
	TIADA("Tanpa arahan kebenaran membawa kenderaan sendiri"), 
	TANGGUNG("Tambang kenderaan dibayar oleh staf"), 
	SEDIA("Menaiki kenderaan yang disediakan oleh UTM");
	
	private String desc;
	FsMileageCategory(String desc) {this.desc=desc;};

	@Override
	public String toString() {return desc;}

}
