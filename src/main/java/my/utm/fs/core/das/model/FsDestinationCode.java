/*
 * Travel destination code with a name and metadata. It records whether it is a from point, a
 * destination or both, and whether it applies to train, flight or both.
 */
package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.impl.FsMetadata;

public interface FsDestinationCode extends FsObject {
    Long getId();

    String getCode();

    String getName();

    FsDestinationType getType();

    FsDestinationUsageType getUsageType();

    FsMetadata getMetadata();
}
