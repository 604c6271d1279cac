package my.utm.fs.core.pjm.model.impl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pjm.model.FsVehicleLoanScheme;
import my.utm.fs.core.pjm.model.FsVehicleType;

/**
 * Implements {@link FsVehicleLoanScheme}.
 */
@Entity(name = "FsVehicleLoanScheme")
@Table(name = "FS_VEHICLE_LOAN_SCHEME")
public class FsVehicleLoanSchemeImpl implements FsVehicleLoanScheme, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An allocationSize of 1 makes the provider fetch one sequence value per new row. The database
     * sequence must also increment by 1, or generated ids will not match.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue(generator = "SEQ_FS_VEHICLE_LOAN_SCHEME")
    @SequenceGenerator(
            name = "SEQ_FS_VEHICLE_LOAN_SCHEME",
            sequenceName = "SEQ_FS_VEHICLE_LOAN_SCHEME",
            allocationSize = 1)
    private Long id;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "VEHICLE_TYPE")
    private FsVehicleType vehicleType;

    /**
     * Nothing here makes fromGrade less than or equal to toGrade, and either one may be null.
     */
    @Column(name = "FROM_GRADE")
    private Integer fromGrade;

    @Column(name = "TO_GRADE")
    private Integer toGrade;

    /**
     * New instances start at zero rather than null, so an unset amount is saved as 0. setAmount
     * still accepts null and replaces that default.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount = BigDecimal.ZERO;

    @Embedded
    private FsMetadata metadata;

    /**
     * Constructs {@link FsVehicleLoanSchemeImpl} instance.
     */
    public FsVehicleLoanSchemeImpl() {
        // Constructor do nothing.
    }

    /**
     * Gets unique identifier.
     *
     * @return Unique identifier
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Sets unique identifier.
     *
     * @param id Unique identifier
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gets description.
     *
     * @return Description
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Sets description.
     *
     * @param description Description
     */
    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets vehicle type.
     *
     * @return Vehicle type
     */
    @Override
    public FsVehicleType getVehicleType() {
        return vehicleType;
    }

    /**
     * Sets vehicle type.
     *
     * @param vehicleType Vehicle type
     */
    public void setVehicleType(FsVehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Gets from grade.
     *
     * @return From grade
     */
    @Override
    public Integer getFromGrade() {
        return fromGrade;
    }

    /**
     * Sets from grade.
     *
     * @param fromGrade From grade
     */
    @Override
    public void setFromGrade(Integer fromGrade) {
        this.fromGrade = fromGrade;
    }

    /**
     * Gets to grade.
     *
     * @return To grade
     */
    @Override
    public Integer getToGrade() {
        return toGrade;
    }

    /**
     * Sets to grade.
     *
     * @param toGrade To grade
     */
    @Override
    public void setToGrade(Integer toGrade) {
        this.toGrade = toGrade;
    }

    /**
     * Gets loan amount.
     *
     * @return Loan amount
     */
    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Sets loan amount.
     *
     * @param amount Loan amount
     */
    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Gets metadata.
     *
     * @return Metadata
     */
    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /**
     * Sets metadata.
     *
     * @param metadata Metadata
     */
    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return String representation of this object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output leaves out description and metadata. The label text is used as written, not
        // taken from the class name.
        sb.append("FsLoanSchemeImpl");
        sb.append("{amount=").append(amount);
        sb.append(", fromGrade=").append(fromGrade);
        sb.append(", toGrade=").append(toGrade);
        // The guard is needed because calling name() on a null vehicleType would throw. With the
        // guard, the output shows "null" instead.
        sb.append(", vehicleType=").append(vehicleType != null ? vehicleType.name() : null);
        sb.append(", id=").append(id);
        sb.append('}');
        return sb.toString();
    }
}
