package my.utm.fs.core.integration.springacl.model;

/**
 *  Interface for read only AclClass
 */
public interface AclClass {
    /**
     * Read-only, so callers can get the id and class name but cannot change them.
     */
    public Long getId();
    public String getAclClass();
}
