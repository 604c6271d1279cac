package my.utm.fs.core;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

import org.hibernate.SessionFactory;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base of the tests: the shipped context on H2, each test in a transaction that is rolled back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public abstract class AbstractContextTest {

    @Autowired
    protected SessionFactory sessionFactory;

    /**
     * The acting user that the DAOs stamp into the metadata.
     */
    protected FsUser actor() {
        FsUserImpl user = new FsUserImpl();
        user.setId(1L);
        user.setName("tester");
        return user;
    }

    /**
     * Runs the pending SQL now and empties the session, so what a test reads comes from the
     * database.
     */
    protected void flush() {
        sessionFactory.getCurrentSession().flush();
        sessionFactory.getCurrentSession().clear();
    }
}
