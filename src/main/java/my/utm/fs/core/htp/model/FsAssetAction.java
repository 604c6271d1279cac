/*
 * Describes an asset action document, an FsDocument with a source number, description, action
 * type, SINGLE or BATCH modality, requesting cost center and a list of queries.
 */
package my.utm.fs.core.htp.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsAssetAction extends FsDocument {

    String getSourceNo();

    void setSourceNo(String sourceNo);

    String getDescription();

    void setDescription(String description);

    FsAssetActionType getActionType();

    void setActionType(FsAssetActionType actionType);

    FsAssetActionModality getActionModality();

    void setActionModality(FsAssetActionModality actionModality);

    FsCostCenter getRequester();

    void setRequester(FsCostCenter requester);

    /**
     * Each query in the list points back to this action through FsAssetActionQuery.getAction.
     */
    List<FsAssetActionQuery> getQueries();

    void setQueries(List<FsAssetActionQuery> queries);
}
