/*
 * Maps a four-character specialization code in FS_CIDB_SPECIALIZATION_CODE as a JPA entity, linked
 * to an optional parent category. This entity owns the CATEGORY_ID foreign key, so setting its
 * category is what links the two rows; the category's specialization list is the reverse view. The
 * accessors expose the field "category" under the names getCategoryCode and setCategoryCode.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsCidbCategoryCode;
import my.utm.fs.core.das.model.FsCidbSpecializationCode;

import org.hibernate.validator.constraints.Length;

@Entity(name = "FsCidbSpecializationCode")
@Table(name = "FS_CIDB_SPECIALIZATION_CODE")
public class FsCidbSpecializationCodeImpl implements FsCidbSpecializationCode, Serializable {

    /**
     * The sequence name SEQ_FS_CIDB_SPECIAL_CODE differs from the table name. One value is fetched
     * per insert.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_CIDB_SPECIAL_CODE")
    @SequenceGenerator(name = "SEQ_FS_CIDB_SPECIAL_CODE", sequenceName = "SEQ_FS_CIDB_SPECIAL_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    @Length(max = 4, min = 4)
    @NotNull
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;
    
    /**
     * The field must keep the name "category", because the category entity's mappedBy refers to
     * it. CascadeType.MERGE means merging a specialization code also merges the state of its
     * attached category. With nullable true, a code can exist without a category.
     */
    @ManyToOne(targetEntity = FsCidbCategoryCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "CATEGORY_ID", nullable = true)
    private FsCidbCategoryCode category;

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
     * Uses the same "code - description" format as the category, so "1234" with description
     * "Roads" gives "1234 - Roads".
     */
    @Override
    public String getSummary() {
        return code + " - " + description;
    }
    
    /**
     * The accessor names differ from the field name. Since the mapping uses field access, columns
     * and mappedBy follow the field "category", not these method names.
     */
    @Override
    public FsCidbCategoryCode getCategoryCode() {
        return category;
    }

    public void setCategoryCode(FsCidbCategoryCode categoryCode) {
        this.category = categoryCode;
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
