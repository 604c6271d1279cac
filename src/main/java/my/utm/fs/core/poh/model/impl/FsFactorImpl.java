/*
 * Maps one FS_FACTOR row: a code, registration and tax numbers, name, description, address,
 * contact, phone, fax, e-mail with cc and bcc, a black-list flag and embedded metadata. Only code,
 * registration number, name, e-mail and metadata have setters here. The persistence provider fills
 * the other columns through field access when it loads a row. getSummary joins code and name into
 * one string and is not persisted.
 */
package my.utm.fs.core.poh.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.poh.model.FsFactor;

/**
 * The Class FsFactorImpl.
 */
@Entity(name = "FsFactor")
@Table(name = "FS_FACTOR")
public class FsFactorImpl implements FsFactor, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Taken from SEQ_FS_FACTOR on persist, one value per insert. It is null on a new instance
     * because there is no setter.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_FACTOR")
    @SequenceGenerator(name = "SEQ_FS_FACTOR", sequenceName = "SEQ_FS_FACTOR", allocationSize = 1)
    private Long id;

    /**
     * Code and name feed getSummary, so changing either through its setter changes the summary
     * too.
     */
    @Column(name = "CODE")
    private String code;

    @Column(name = "REGISTRATION_NO")
    private String registrationNo;

    /**
     * taxNo has a getter but no setter in this class, like the address, contact, phone, fax and cc
     * and bcc fields below.
     */
    @Column(name = "TAX_NO")
    private String taxNo;

    @Column(name = "NAME")
    private String name;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "ADDRESS_1")
    private String address1;

    @Column(name = "ADDRESS_2")
    private String address2;

    @Column(name = "CITY")
    private String city;

    @Column(name = "STATE")
    private String state;

    @Column(name = "POSTCODE")
    private String postcode;

    @Column(name = "COUNTRY")
    private String country;

    @Column(name = "CONTACT")
    private String contact;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "EMAIL")
    private String email;

    @Column(name = "EMAIL_CC")
    private String emailCc;

    @Column(name = "EMAIL_BCC")
    private String emailBcc;

    /**
     * Primitive, so a new factor is not black-listed, and no setter here changes it.
     */
    @Column(name = "BLACK_LISTED")
    private boolean blackListed;

    @Embedded
    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    @Override
    public String getTaxNo() {
        return taxNo;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getPostcode() {
        return postcode;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getContact() {
        return contact;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getFax() {
        return fax;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getEmailCc() {
        return emailCc;
    }

    @Override
    public String getEmailBcc() {
        return emailBcc;
    }

    @Override
    public boolean isBlackListed() {
        return blackListed;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    @Transient
    public String getSummary() {
        // Returns "F01 - Supply" for code F01 and name Supply. A null code or name becomes the
        // text null through string concatenation, giving for example "null - Supply".
        return getCode() + " - " + getName();
    }
}
