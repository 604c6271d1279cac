/*
 * Maps a FS_AGENCY row as a consumer whose type the constructor sets to AGENCY, adding a contact
 * person and a SYARIKAT_FK number. The agency number has no column of its own and is the inherited
 * identity number.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsAgency;
import my.utm.fs.core.das.model.FsConsumerType;

@Entity(name = "FsAgency")
@Table(name = "FS_AGENCY")
public class FsAgencyImpl extends FsConsumerImpl implements FsAgency, Serializable {

    private static final long serialVersionUID = 1L;
    @Column(name = "CONTACT_PERSON")
    private String contactPerson;

    @Column(name = "SYARIKAT_FK")
    private Long syarikatFk;

    public FsAgencyImpl() {
        setConsumerType(FsConsumerType.AGENCY);
    }

    @Override
    public String getAgencyNo() {
        return super.getIdentityNo();
    }

    /**
     * Delegates to setIdentityNo, the same value getAgencyNo reads back through getIdentityNo.
     */
    public void setAgencyNo(String agencyNo) {
        super.setIdentityNo(agencyNo);
    }

    @Override
    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    @Override
    public Long getSyarikatFk() {
        return syarikatFk;
    }

    public void setSyarikatFk(Long syarikatFk) {
        this.syarikatFk = syarikatFk;
    }
}
