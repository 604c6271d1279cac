/*
 * Country code with a name, an Integer category and its FsCurrency.
 */
package my.utm.fs.core.das.model;

public interface FsCountryCode extends FsObject {
    Long getId();

    Integer getCategory();

    String getCode();

    String getName();

    FsCurrency getCurrency();
}
