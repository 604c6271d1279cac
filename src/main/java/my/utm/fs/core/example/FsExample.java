/*
 * The two transaction callbacks share only the DAO and the user, captured as final locals. The
 * first callback commits before the second starts, so the reads see the rows just written.
 */
package my.utm.fs.core.example;

import my.utm.fs.core.das.dao.FsStateCodeDao;
import my.utm.fs.core.das.model.FsStateCode;
import my.utm.fs.core.das.model.impl.FsStateCodeImpl;
import my.utm.fs.core.das.model.security.impl.FsUserImpl;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The example: starts the shipped context, saves two state codes through the state code DAO in a
 * transaction, finds them back through it and prints them.
 */
public class FsExample {

    public static void main(String[] args) {
        // Loads every bean definition from applicationContext.xml on the classpath; the DAO and
        // the transaction manager fetched below must both be defined there.
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
        try {
            // Lookup by type needs exactly one bean of that type in the context; otherwise getBean
            // throws.
            final FsStateCodeDao stateCodeDao = context.getBean(FsStateCodeDao.class);
            // An unsaved user that holds only id 1 is passed as the acting user to each save.
            final FsUserImpl user = new FsUserImpl();
            user.setId(1L);
            TransactionTemplate transaction = new TransactionTemplate(context.getBean(HibernateTransactionManager.class));
            transaction.execute(new TransactionCallback<Object>() {
                public Object doInTransaction(TransactionStatus status) {
                    stateCodeDao.save(stateCode("01", "JOHOR"), user);
                    stateCodeDao.save(stateCode("14", "WILAYAH PERSEKUTUAN"), user);
                    return null;
                }
            });
            transaction.execute(new TransactionCallback<Object>() {
                public Object doInTransaction(TransactionStatus status) {
                    for (FsStateCode stateCode : stateCodeDao.find(0, 10)) {
                        System.out.println(stateCode.getId() + " " + stateCode.getSummary());
                    }
                    System.out.println("found by code 14: " + stateCodeDao.findByCode("14").getName());
                    System.out.println("count: " + stateCodeDao.count());
                    return null;
                }
            });
        } finally {
            // Runs in the finally block, so the context and the beans it holds are closed even
            // when a save or lookup throws.
            context.close();
        }
    }

    /**
     * Builds an unsaved state code with only its code and name set.
     */
    private static FsStateCode stateCode(String code, String name) {
        FsStateCodeImpl stateCode = new FsStateCodeImpl();
        stateCode.setCode(code);
        stateCode.setName(name);
        return stateCode;
    }
}
