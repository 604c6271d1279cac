/*
 * Declares template lookups by id or by code, plus save and update calls that take the acting
 * user.
 */
package my.utm.fs.core.sys.dao;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.sys.model.FsEmailTemplate;

public interface FsEmailTemplateDao {

    FsEmailTemplate findById(Long id);

    FsEmailTemplate findByCode(String code);

    FsEmailTemplate save(FsEmailTemplate emailTemplate, FsUser user);

    FsEmailTemplate update(FsEmailTemplate emailTemplate, FsUser user);
}
