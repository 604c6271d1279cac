package my.utm.fs.core.dbm.model;

public enum FsChequeStatus {
	PRINTED 	// when cheque is printed!
}
