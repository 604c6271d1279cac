/*
 * Gathers vote amounts and balances, mostly matching the figures FsVote exposes, together with a
 * collection of cost centers. Every field starts null and changes only through its setter, so no
 * total or balance is computed here. The cost centers can be replaced as a whole or built up one
 * at a time, and the two setCostCenter overloads share the same field.
 */
package my.utm.fs.core.vbk.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import my.utm.fs.core.das.model.FsCostCenter;

public class FsVoteHolder {

    /**
     * The ceiling amount and the allocated amount have no matching getter on FsVote; the remaining
     * amounts do.
     */
    private BigDecimal ceilingAmount;

    private BigDecimal expenses;

    private BigDecimal openingBalance;

    private BigDecimal approvedAmount;

    private BigDecimal cappedAmount;

    private BigDecimal allocatedAmount;

    private BigDecimal shadowBalance;

    private BigDecimal burdenedBalance;

    private BigDecimal commitedBalance;

    private BigDecimal currentBalance;

    private BigDecimal liabilityBalance;

    private BigDecimal addedBalance;

    private BigDecimal viredBalance;

    private BigDecimal viredInBalance;

    private BigDecimal viredOutBalance;

    /**
     * Holds either a caller's collection stored as given or an ArrayList created by the
     * single-item setter, and stays null until one of them runs.
     */
    private Collection<FsCostCenter> costCenter;

    public BigDecimal getApprovedAmount() {
        return approvedAmount;
    }

    public void setApprovedAmount(BigDecimal approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    public BigDecimal getCappedAmount() {
        return cappedAmount;
    }

    public void setCappedAmount(BigDecimal cappedAmount) {
        this.cappedAmount = cappedAmount;
    }

    public BigDecimal getAllocatedAmount() {
        return allocatedAmount;
    }

    public void setAllocatedAmount(BigDecimal allocatedAmount) {
        this.allocatedAmount = allocatedAmount;
    }

    public BigDecimal getBurdenedBalance() {
        return burdenedBalance;
    }

    public void setBurdenedBalance(BigDecimal burdenedBalance) {
        this.burdenedBalance = burdenedBalance;
    }

    public BigDecimal getCeilingAmount() {
        return ceilingAmount;
    }

    public void setCeilingAmount(BigDecimal ceilingAmount) {
        this.ceilingAmount = ceilingAmount;
    }

    public BigDecimal getCommitedBalance() {
        return commitedBalance;
    }

    public void setCommitedBalance(BigDecimal commitedBalance) {
        this.commitedBalance = commitedBalance;
    }

    public BigDecimal getShadowBalance() {
        return shadowBalance;
    }

    public void setShadowBalance(BigDecimal shadowBalance) {
        this.shadowBalance = shadowBalance;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    public BigDecimal getExpenses() {
        return expenses;
    }

    public void setExpenses(BigDecimal expenses) {
        this.expenses = expenses;
    }

    public BigDecimal getLiabilityBalance() {
        return liabilityBalance;
    }

    public void setLiabilityBalance(BigDecimal liabilityBalance) {
        this.liabilityBalance = liabilityBalance;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public BigDecimal getAddedBalance() {
        return addedBalance;
    }

    public void setAddedBalance(BigDecimal addedBalance) {
        this.addedBalance = addedBalance;
    }

    public BigDecimal getViredBalance() {
        return viredBalance;
    }

    public void setViredBalance(BigDecimal viredBalance) {
        this.viredBalance = viredBalance;
    }

    public BigDecimal getViredInBalance() {
        return viredInBalance;
    }

    public void setViredInBalance(BigDecimal viredInBalance) {
        this.viredInBalance = viredInBalance;
    }

    public BigDecimal getViredOutBalance() {
        return viredOutBalance;
    }

    public void setViredOutBalance(BigDecimal viredOutBalance) {
        this.viredOutBalance = viredOutBalance;
    }

    public Collection<FsCostCenter> getCostCenter() {
        return costCenter;
    }

    /**
     * Stores the reference without copying it, so later single additions go into the caller's
     * collection and any change the caller makes shows up here.
     */
    public void setCostCenter(Collection<FsCostCenter> costCenter) {
        this.costCenter = costCenter;
    }

    /**
     * Appends one cost center instead of replacing the collection; for example, three calls on a
     * fresh holder leave a list of three.
     */
    public void setCostCenter(FsCostCenter costCenter) {
        // Creates the list on first use, so a holder that never receives a cost center keeps a
        // null collection.
        if (this.costCenter == null) {
            this.costCenter = new ArrayList<FsCostCenter>();
        }
        // There is no duplicate check. On the ArrayList made here, the same cost center added
        // twice appears twice and a null argument is stored as a null element. A collection set
        // earlier decides these cases itself, and an unmodifiable one throws
        // UnsupportedOperationException.
        this.costCenter.add(costCenter);
    }
}
