package my.utm.fs.core.pnm.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.impl.FsFundImpl;
import my.utm.fs.core.pnm.model.FsProjectReceipt;
import my.utm.fs.core.pnm.model.FsReceiptBudget;
import my.utm.fs.core.pnm.model.FsReceiptType;

import org.hibernate.annotations.ForeignKey;

/**
 * Implementation of a project/research receipt.
 * 
 */
@Entity(name = "FsProjectReceipt")
@Table(name = "FS_PROJECT_RECEIPT")
public class FsProjectReceiptImpl extends FsReceiptImpl implements FsProjectReceipt, Serializable {
	private static final long serialVersionUID = 1L;

    /**
     * Cascade ALL carries persist, merge and remove from this receipt to the referenced fund.
     */
    @ManyToOne(targetEntity = FsFundImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "FUND_ID")
	private FsFund fund;

	/**
	 * Payer details are embedded as columns of this entity.
	 */
	@Embedded
	private FsPayerInfo payer;

    /**
     * Inverse side: the receipt field on each FsReceiptBudgetImpl owns the link, so a budget must
     * point back here to be saved with it. Loaded only on first access.
     */
    @OneToMany(targetEntity = FsReceiptBudgetImpl.class, mappedBy = "receipt", fetch = FetchType.LAZY)
    @ForeignKey(name = "none")
	private List<FsReceiptBudget> budgets;

    /**
     * Every project receipt starts with type PROJECT.
     */
    public FsProjectReceiptImpl() {
        setReceiptType(FsReceiptType.PROJECT);
    }

    /**
     * Get fund that receives the amount.
     *
     * @return
     *      Fund that receives the amount.
     */
    @Override
    public FsFund getFund() {
        return fund;
    }

    /**
     * Set fund that receives the amount.
     *
     * @param   fund
     *      Fund that receives the amount.
     */
    @Override
    public void setFund(FsFund fund) {
        this.fund = fund;
    }

    /**
     * Get information of payer.
     *
     * @return
     *      Information of payer.
     */
	@Override
	public FsPayerInfo getPayer() {
		return payer;
	}

    /**
     * Set information of payer.
     *
     * @param   payer
     *      Information of payer.
     */
	@Override
	public void setPayer(FsPayerInfo payer) {
		this.payer = payer;
	}

    /**
     * Get budget of this receipt.
     *
     * @return
     *      Budget of this receipt.
     */
	@Override
	public List<FsReceiptBudget> getBudgets() {
		return budgets;
	}

    /**
     * Set budget of this receipt.
     *
     * @param   budgets
     *      Budget of this receipt.
     */
	@Override
	public void setBudgets(List<FsReceiptBudget> budgets) {
		this.budgets = budgets;
	}
}
