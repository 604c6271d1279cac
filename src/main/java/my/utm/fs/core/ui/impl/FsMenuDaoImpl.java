package my.utm.fs.core.ui.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import my.utm.fs.core.das.dao.impl.AbstractDao;
import my.utm.fs.core.ui.FsMenu;
import my.utm.fs.core.ui.FsMenuDao;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * FS menu dao implementation
 *
 */
@Repository(value = "menuDao")
@Transactional
public class FsMenuDaoImpl extends AbstractDao<Long, FsMenu, FsMenuImpl> implements FsMenuDao {
    private static final Logger log = Logger.getLogger(FsMenuDaoImpl.class);


    /**
     * From the given id and title, create a menu item object
     * */
    private FsMenu newMenu(final int id, final String title) {
        FsMenuImpl fsMenu = new FsMenuImpl();
        // The int id is widened to long.
        fsMenu.setId((long) id);
        fsMenu.setTitle(title);
        return fsMenu;
    }

    /**
     * Returns a fixed menu item; the parent is only used to build a child item
     * */
    @Override
    public FsMenu getMenu(FsMenu parent) {
        Set<FsMenu> menus = new HashSet<FsMenu>();
        // A null parent throws NullPointerException because its title is read here.
        menus.add(newMenu(10, parent.getTitle() + "- child"));

        // The result ignores the parent and is always id 10.
        return newMenu(10, "kambing");
    }

    /**
     * Get dynamic list of menu item, based on parent
     * */
    @Override
    public List<FsMenu> getMenuList(FsMenu parent) {
        // Builds ten items with ids 0 to 9. The @PostFilter then trims this list, so for a parent
        // with id 4 only ids 5 to 9 remain.
        List<FsMenu> menus = new ArrayList<FsMenu>();
        for (int i = 0; i < 10; ++i) {
            menus.add(newMenu(i, parent.getTitle() + "- child"));
        }

        // This logs the count before @PostFilter runs, so it always logs 10.
        log.debug("returning menu count:" + menus.size());

        return menus;
    }

    @Override
    public FsMenu getKambingMenu() {
        return newMenu(1, "kambing");
    }

    @Override
    public void empty() {
        log.debug("EMPTY - EMPTY - EMPTY");
    }

    @Override
    public String strParam(String param) {
        log.debug("get " + param);

        return "kambing";
    }


}
