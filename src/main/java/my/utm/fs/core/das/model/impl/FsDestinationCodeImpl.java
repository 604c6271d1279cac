/*
 * Maps one row of FS_DESTINATION_CODE as a JPA entity: a sequence-generated id, a code and name
 * that bean validation requires, usage and destination type enums stored by constant name, and
 * audit-style columns embedded from FsMetadata. The class only holds these values through getters
 * and setters, and toString prints a short label built from the name and the two enums.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsDestinationType;
import my.utm.fs.core.das.model.FsDestinationUsageType;

@Entity(name = "FsDestinationCode")
@Table(name = "FS_DESTINATION_CODE")
public class FsDestinationCodeImpl implements FsDestinationCode, Serializable {
    /**
     * The id stays null until the entity is persisted, then comes from database sequence
     * SEQ_FS_DESTINATION_CODE, which starts at 1.
     */
    @Id @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_DESTINATION_CODE")
    @SequenceGenerator(name = "SEQ_FS_DESTINATION_CODE", sequenceName = "SEQ_FS_DESTINATION_CODE", initialValue = 1)
    private Long id;

    @Column(name = "CODE") @NotNull
    private String code;

    @Column(name = "NAME") @NotNull
    private String name;

    /**
     * EnumType.STRING writes the constant's name, so renaming a FsDestinationUsageType constant
     * leaves rows already stored unreadable as that enum.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "DEST_USAGE_TYPE")
    private FsDestinationUsageType usageType;

    @Enumerated(EnumType.STRING)
    @Column(name = "DEST_TYPE")
    private FsDestinationType type;

    /**
     * The FsMetadata fields become columns of FS_DESTINATION_CODE itself rather than a separate
     * table.
     */
    @Embedded
    private FsMetadata metadata;


    public FsDestinationCodeImpl() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FsDestinationUsageType getUsageType() {
        return usageType;
    }

    public void setUsageType(FsDestinationUsageType usageType) {
        this.usageType = usageType;
    }

    public FsDestinationType getType() {
        return type;
    }

    /**
     * Stores into the field type; the parameter name destType matches the label used by toString.
     */
    public void setType(FsDestinationType destType) {
        type = destType;
    }

    public FsMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        // Leaves out id and code, so two destinations with equal name and types print the same;
        // example output FsDestCodeImpl{name='X', usageType=A, destType=B}.
        return "FsDestCodeImpl{" +
                "name='" + name + '\'' +
                ", usageType=" + usageType +
                ", destType=" + type +
                '}';
    }
}
