package my.utm.fs.core.integration.springacl.model;

import my.utm.fs.core.das.model.FsObject;

import org.hibernate.Hibernate;
import org.springframework.security.acls.domain.ObjectIdentityImpl;
import org.springframework.security.acls.model.ObjectIdentity;
import org.springframework.security.acls.model.ObjectIdentityRetrievalStrategy;

/**
 * Names an object in the ACL tables as the project's own ACL queries do (FsModuleDaoImpl,
 * AdvancedAclDaoImpl): acl_class holds the model interface, the first one that the object's class
 * implements, and object_id_identity holds the object's id.
 */
public class FsObjectIdentityRetrievalStrategy implements ObjectIdentityRetrievalStrategy {

    @Override
    public ObjectIdentity getObjectIdentity(Object domainObject) {
        // Hibernate.getClass looks through a lazy proxy to the entity class.
        Class<?> modelInterface = Hibernate.getClass(domainObject).getInterfaces()[0];
        return new ObjectIdentityImpl(modelInterface, ((FsObject) domainObject).getId());
    }
}
