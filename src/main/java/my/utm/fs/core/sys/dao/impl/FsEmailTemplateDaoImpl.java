/*
 * Looks up email templates through the current Hibernate session of the inherited session factory,
 * so each call needs a session bound to the running thread. A template is found either by primary
 * key or by an HQL match on its code field.
 */
package my.utm.fs.core.sys.dao.impl;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.sys.dao.FsEmailTemplateDao;
import my.utm.fs.core.sys.model.FsEmailTemplate;
import my.utm.fs.core.sys.model.FsEmailTemplateImpl;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("emailTemplateDao")
public class FsEmailTemplateDaoImpl extends AbstractDao<Long, FsEmailTemplate,FsEmailTemplateImpl> implements FsEmailTemplateDao {

    private static final Logger log = Logger.getLogger(FsEmailTemplateImpl.class);

    @Override
    public FsEmailTemplate findById(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // Null when no row has this id.
        FsEmailTemplate emailTemplate = (FsEmailTemplate)session.get(FsEmailTemplateImpl.class, id);
        return emailTemplate;
    }

    @Override
    public FsEmailTemplate findByCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session.createQuery("select a from FsEmailTemplate a where a.code = :code");
    	query.setString("code", code);
        // uniqueResult returns null when no template has the code and throws when more than one
        // does, so each code has to be stored once.
        return (FsEmailTemplate) query.uniqueResult();
    }
}
