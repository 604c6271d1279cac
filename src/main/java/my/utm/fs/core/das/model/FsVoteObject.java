/*
 * Carries vote-authorised and vote-exists flags as primitive booleans that cannot be null, and a
 * BigDecimal vote balance, each with its own setter.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsVoteObject extends FsObject {

    public boolean isVoteAuthorized();

    public void setVoteAuthorized(boolean voteAuthorized);

    public boolean isVoteExist();

    public void setVoteExist(boolean voteExist);

    public BigDecimal getVoteBalance();

    public void setVoteBalance(BigDecimal voteBalance);
}
