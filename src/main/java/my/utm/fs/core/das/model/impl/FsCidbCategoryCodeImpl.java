/*
 * Maps a two-character category code in FS_CIDB_CATEGORY_CODE as a JPA entity, with its
 * description and the specialization codes that refer to it. The specialization entity holds the
 * foreign key through its "category" field. This list is only the reverse view of that link and
 * loads lazily. getSummary joins code and description into display text.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsCidbSpecializationCode;

import org.hibernate.validator.constraints.Length;

@Entity(name = "FsCidbCategoryCode")
@Table(name = "FS_CIDB_CATEGORY_CODE")
public class FsCidbCategoryCodeImpl implements FsCidbCategoryCode, Serializable {

    /**
     * Ids come from SEQ_FS_CIDB_CATEGORY_CODE, one value per insert since allocationSize is 1.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CIDB_CATEGORY_CODE")
    @SequenceGenerator(name = "SEQ_FS_CIDB_CATEGORY_CODE", sequenceName = "SEQ_FS_CIDB_CATEGORY_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    @Length(max = 2, min = 2)
    @NotNull
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;
    
    /**
     * mappedBy "category" points at the field in FsCidbSpecializationCodeImpl that owns
     * CATEGORY_ID. Changes made only to this list are not written. No cascade is set, and the list
     * is fetched on first access.
     */
    @OneToMany(targetEntity = FsCidbSpecializationCodeImpl.class, mappedBy = "category", fetch = FetchType.LAZY)
    private List<FsCidbSpecializationCode> specializationCodes;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds "code - description". With code "AB" and no description the result is "AB - null",
     * because string concatenation prints null as text.
     */
    @Override
    public String getSummary() {
        return code + " - " + description;
    }

    @Override
    public List<FsCidbSpecializationCode> getSpecializationCodes() {
        return specializationCodes;
    }

    public void setSpecializationCodes(List<FsCidbSpecializationCode> specializationCodes) {
        this.specializationCodes = specializationCodes;
    }
    
    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
