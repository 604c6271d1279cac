/*
 * Groups contact person, phone, fax and email as an embeddable value whose four columns are stored
 * in the table of whichever entity embeds it, so it has no id or table of its own. Each field is a
 * plain string with no format check.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Fs contact data, embedded in the entities that keep their contact numbers in their own row.
 */
@Embeddable
public class FsContactInfo implements Serializable {

    @Column(name = "CONTACT_PERSON")
    private String contactPerson;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "EMAIL")
    private String email;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
