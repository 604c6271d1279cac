/*
 * An asset activity, a kind of single-asset action, adding a memo, an Integer duration, a
 * BigDecimal cost, an activity type, the maintaining FsConsumer and a contract number and date.
 */
package my.utm.fs.core.htp.model;

import java.math.BigDecimal;
import java.util.Date;

import my.utm.fs.core.das.model.FsConsumer;

public interface FsAssetActivity extends FsSingleAssetAction {

    String getMemo();

    void setMemo(String memo);

    Integer getDuration();

    void setDuration(Integer duration);

    BigDecimal getCost();

    void setCost(BigDecimal cost);

    FsAssetActivityType getActivityType();

    void setActivityType(FsAssetActivityType activityType);

    FsConsumer getMaintainer();

    void setMaintainer(FsConsumer maintainer);

    String getContractNo();

    void setContractNo(String contractNo);

    Date getContractDate();

    void setContractDate(Date contractDate);

}
