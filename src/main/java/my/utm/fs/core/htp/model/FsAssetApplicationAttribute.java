/*
 * A key and value pair attached to an asset application, the key typed as FsAssetAttributeKey and
 * the value kept as a String.
 */
package my.utm.fs.core.htp.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsAssetApplicationAttribute extends FsObject {

	public FsAssetAttributeKey getKey();

	public void setKey(FsAssetAttributeKey key);

	public String getValue();

	public void setValue(String value);

	public FsAssetApplication getApplication();

	public void setApplication(FsAssetApplication application);

}
