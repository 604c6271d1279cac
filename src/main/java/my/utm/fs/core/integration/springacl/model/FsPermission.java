package my.utm.fs.core.integration.springacl.model;

import org.springframework.security.acls.domain.AbstractPermission;
import org.springframework.security.acls.domain.DefaultPermissionFactory;
import org.springframework.security.acls.model.Permission;

/**
 * The permissions that the masks of the ACL entries stand for: 1 view, 2 create, 4 update,
 * 8 delete, 16 cancel, 32 print and 64 admin (see FsModuleDaoImpl.findAuthorizedSubModule).
 * hasPermission(object, 'VIEW') and its siblings in the DAO annotations name them.
 */
public class FsPermission extends AbstractPermission {

    public static final Permission VIEW = new FsPermission(1, 'V');
    public static final Permission CREATE = new FsPermission(2, 'C');
    public static final Permission UPDATE = new FsPermission(4, 'U');
    public static final Permission DELETE = new FsPermission(8, 'D');
    public static final Permission CANCEL = new FsPermission(16, 'X');
    public static final Permission PRINT = new FsPermission(32, 'P');
    public static final Permission ADMIN = new FsPermission(64, 'A');

    protected FsPermission(int mask, char code) {
        super(mask, code);
    }

    /**
     * Builds the permissions above by name and by mask. Spring Security's read and write, which
     * the annotations use too, name the masks of VIEW and CREATE.
     */
    public static class Factory extends DefaultPermissionFactory {

        public Factory() {
            super(FsPermission.class);
        }

        @Override
        public Permission buildFromName(String name) {
            if ("read".equalsIgnoreCase(name)) {
                return VIEW;
            }
            if ("write".equalsIgnoreCase(name)) {
                return CREATE;
            }
            return super.buildFromName(name);
        }
    }
}
