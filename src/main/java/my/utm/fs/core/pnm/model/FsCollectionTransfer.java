package my.utm.fs.core.pnm.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

/**
 * A transfer document grouping collections. The DAO expects a unique reference number, since
 * findByReferenceNo uses uniqueResult. Its lists and counts include only transfers whose metadata
 * state is ACTIVE. getCollections may differ from the DAO's findCollections, which also drops
 * collections that are not ACTIVE.
 */
public interface FsCollectionTransfer extends FsDocument {

  /**
   * @return the description
   */
  public String getDescription();

  /**
   * @param description the description to set
   */
  public void setDescription(String description);

  /**
   * @return the totalAmount
   */
  public BigDecimal getTotalAmount();

  /**
   * 
   * @param totalAmount
   */
  public void setTotalAmount(BigDecimal totalAmount);

  /**
   * @return the payType
   */
  public FsPayType getPayType();

  /**
   * @param payType the payType to set
   */
  public void setPayType(FsPayType payType);

  /**
   * @return the paySubType
   */
  public FsPaySubType getPaySubType();

  /**
   * @param paySubType the paySubType to set
   */
  public void setPaySubType(FsPaySubType paySubType);

  /**
   * @return the startDate
   */
  public Date getStartDate();

  /**
   * @param startDate the startDate to set
   */
  public void setStartDate(Date startDate);

  /**
   * @return the endDate
   */
  public Date getEndDate();

  /**
   * @param endDate the endDate to set
   */
  public void setEndDate(Date endDate);

  /**
   * @return the requester
   */
  public FsCostCenter getRequester();

  /**
   * @param requester the requester to set
   */
  public void setRequester(FsCostCenter requester);

  /**
   * @return the collections
   */
  public List<FsCollection> getCollections();

  /**
   * @param collections the collections to set
   */
  public void setCollections(List<FsCollection> collections);

  /**
   * @return the summary
   */
  public String getSummary();

}
