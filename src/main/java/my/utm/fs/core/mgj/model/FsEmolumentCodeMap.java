/*
 * Read-only pairing of an emolument code with a consumer.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsObject;

public interface FsEmolumentCodeMap extends FsObject {

	public FsEmolumentCode getEmolumentCode();

	public FsConsumer getConsumer();
}
