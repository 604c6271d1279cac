/*
 * Read-only sub-module under an FsModule, with a load order and a canonical name.
 */
package my.utm.fs.core.das.model;

public interface FsSubModule extends FsObject {

    String getCode();

    String getDescription();

    Integer getLoadOrder();

    FsModule getModule();

    String getCanonicalName();
}
