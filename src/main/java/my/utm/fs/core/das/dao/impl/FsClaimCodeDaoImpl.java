/*
 * Looks up claim rate codes for transport, mileage, meals, accommodation and relocation by running
 * HQL queries on the Hibernate session bound to the current context. Every method gets that
 * session from the injected factory, so callers need an open session context, usually from a
 * surrounding transaction. Single-code lookups return null when nothing matches and throw when
 * more than one row matches. Many of them mark the query cacheable, which only takes effect when
 * the Hibernate query cache is enabled. The relocation lookups chain from consumer to consumer
 * plus marital status to position plus marital status, and each step checks its inputs with Spring
 * Assert before querying.
 */
package my.utm.fs.core.das.dao.impl;

import java.util.List;

import my.utm.fs.core.das.dao.FsClaimCodeDao;
import my.utm.fs.core.das.model.FsAccommodationClaimCode;
import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsDomesticArea;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMaritalStatus;
import my.utm.fs.core.das.model.FsMealClaimCode;
import my.utm.fs.core.das.model.FsMileageClaimCode;
import my.utm.fs.core.das.model.FsMileageRate;
import my.utm.fs.core.das.model.FsPositionCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsClaimItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsRelocateClaimCode;
import my.utm.fs.core.das.model.impl.FsTransClaimCode;
import my.utm.fs.core.pyn.model.FsAccommodationType;
import my.utm.fs.core.pyn.model.FsClaimItemType;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("claimCodeDao")
public class FsClaimCodeDaoImpl extends AbstractDao<Long, FsClaimItemCode, FsClaimItemCodeImpl> implements
        FsClaimCodeDao {

    /**
     * Required injection, so the context fails to start without a SessionFactory, and every query
     * below runs on its current session.
     */
    @Autowired(required = true)
    protected SessionFactory sessionFactory;

    @Override
    public FsClaimItemCode findTrainsClaimCode(FsDestinationCode fromDestination, FsDestinationCode toDestination,
            FsGradeClassCode gradeClassCode) {
        Session session = sessionFactory.getCurrentSession();
        // Matches one exact route and grade entity, so at most one code should exist for each
        // combination of origin, destination and grade.
        Query query = session
                .createQuery("select c from FsTransClaimCode c where c.startDestination = :fromDestination and c.endDestination = :toDestination and c.grade = :grade");
        query.setEntity("fromDestination", fromDestination);
        query.setEntity("toDestination", toDestination);
        query.setEntity("grade", gradeClassCode);
        query.setCacheable(true);
        return (FsClaimItemCode) query.uniqueResult();
    }

    @Override
    public FsMileageClaimCode findMileageClaimCode(FsGradeClassCode gradeClassCode, Integer mileage) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select m from FsMileageClaimCode m where m.grade = :grade and :mileage between m.startMileage and m.endMileage");
        query.setEntity("grade", gradeClassCode);
        // setInteger takes a primitive int, so a null mileage fails with a NullPointerException
        // while unboxing, before any query runs.
        query.setInteger("mileage", mileage);
        query.setCacheable(true);
        return (FsMileageClaimCode) query.uniqueResult();
    }

    @Override
    public FsClaimItemCode findClaimCode(Long id) {
        Session session = sessionFactory.getCurrentSession();
        // The unqualified id resolves to the property of the only alias, c.
        Query query = session.createQuery("select c from FsClaimItemCode c where id = :id order by id");
        query.setLong("id", id);
        query.setCacheable(true);
        return (FsClaimItemCode) query.uniqueResult();
    }

    @Override
    public FsClaimItemCode findClaimCode(String code) {
        Session session = sessionFactory.getCurrentSession();
        // A code string that appears on two rows makes uniqueResult throw rather than return the
        // first row.
        Query query = session.createQuery("select c from FsClaimItemCode c where code = :code order by id");
        query.setString("code", code);
        query.setCacheable(true);
        return (FsClaimItemCode) query.uniqueResult();
    }

    @Override
    public FsTransClaimCode findTrainClaimCode(FsGradeClassCode staffGradeClass, FsDestinationCode startDestination,
            FsDestinationCode endDestination) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsTransClaimCode c where c.claimType = :formType and :grade <= c.grade and c.startDestination = :startDestination and c.endDestination = :endDestination");
        // The claim type column holds the enum constant name, so renaming TRAIN or FLIGHT changes
        // which rows match.
        query.setString("formType", FsClaimItemType.TRAIN.name());
        query.setEntity("grade", staffGradeClass);
        query.setEntity("startDestination", startDestination);
        query.setEntity("endDestination", endDestination);
        return (FsTransClaimCode) query.uniqueResult();
    }

    @Override
    public FsTransClaimCode findFlightClaimCode(FsGradeClassCode staffGradeClass, FsDestinationCode startDestination,
            FsDestinationCode endDestination) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsTransClaimCode c where c.claimType = :formType and :grade >= c.grade and c.startDestination = :startDestination and c.endDestination = :endDestination");
        query.setString("formType", FsClaimItemType.FLIGHT.name());
        query.setEntity("grade", staffGradeClass);
        query.setEntity("startDestination", startDestination);
        query.setEntity("endDestination", endDestination);
        return (FsTransClaimCode) query.uniqueResult();
    }

    @Override
    public FsTransClaimCode findTrainClaimCode(FsPositionCode positonCode, FsDestinationCode startDestination,
            FsDestinationCode endDestination) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsTransClaimCode c where c.claimType = :formType and :gradeClass <= c.grade "
                        + " and c.startDestination = :startDestination and c.endDestination = :endDestination");
        query.setString("formType", FsClaimItemType.TRAIN.name());
        // The grade class comes from the position code, so a null position code fails here with a
        // NullPointerException.
        query.setEntity("gradeClass", positonCode.getGradeClass());
        query.setEntity("startDestination", startDestination);
        query.setEntity("endDestination", endDestination);
        return (FsTransClaimCode) query.uniqueResult();
    }

    @Override
    public FsTransClaimCode findFlightClaimCode(FsPositionCode positionCode, FsDestinationCode startDestination,
            FsDestinationCode endDestination) {
        Session session = sessionFactory.getCurrentSession();
        // Same filter as the flight lookup by grade class, with the grade taken from the position
        // code.
        Query query = session.createQuery("select c from FsTransClaimCode c where c.claimType = :formType "
                + "and c.grade <= :gradeClass and c.startDestination = :startDestination and "
                + "c.endDestination = :endDestination");
        query.setString("formType", FsClaimItemType.FLIGHT.name());
        query.setEntity("gradeClass", positionCode.getGradeClass());
        query.setEntity("startDestination", startDestination);
        query.setEntity("endDestination", endDestination);
        return (FsTransClaimCode) query.uniqueResult();
    }

    @Override
    public List<FsMileageClaimCode> findMileageClaimCodes(FsMileageRate mileageRate) {
        Session session = sessionFactory.getCurrentSession();
        // Binds the given rate entity against c.grade and returns every match. The list is empty,
        // not null, when nothing matches, and this query is not cached.
        Query query = session.createQuery("select c from FsMileageClaimCode c where c.grade = :mileageRate");
        query.setEntity("mileageRate", mileageRate);
        return query.list();
    }

    /**
     * The <code>FsMealClaimCode</code> depends on the staff grade Class
     */
    @Override
    public List<FsMealClaimCode> findMealClaimCodes(FsGradeClassCode classCode) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsMealClaimCode c where  :staffGred between c.startGrade and c.endGrade ");
        query.setEntity("staffGred", classCode);
        return query.list();
    }

    /**
     * The <code>FsAccommodationClaimCode</code> depends on the staff grade
     * Class
     */
    @Override
    public List<FsAccommodationClaimCode> findAccommodationCode(FsGradeClassCode classCode) {
        Session session = sessionFactory.getCurrentSession();
        // Same inclusive band test as the meal lookup, applied to accommodation codes.
        Query query = session
                .createQuery("select c from FsAccomodationClaimCode c where :staffGred between c.startGrade and c.endGrade ");
        query.setEntity("staffGred", classCode);
        return query.list();
    }

    @Override
    public FsMealClaimCode findMealClaimCode(FsDomesticArea area, FsTripType tripType, FsGradeClassCode startGrade,
            FsGradeClassCode endGrade) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsMealClaimCode c where c.domesticAreaType = :area and c.domesticCategory = :trip and c.startGrade.id = :startGradeId and c.endGrade.id = :endGradeId ");
        query.setString("area", area.name());
        query.setString("trip", tripType.name());
        // setLong unboxes the grade id, so a grade with a null id throws a NullPointerException
        // here.
        query.setLong("startGradeId", startGrade.getId());
        query.setLong("endGradeId", endGrade.getId());
        query.setCacheable(true);
        return (FsMealClaimCode) query.uniqueResult();
    }

    @Override
    public FsAccommodationClaimCode findAccommodationClaimCode(FsDomesticArea area, FsTripType tripType,
            FsGradeClassCode startGrade, FsGradeClassCode endGrade, FsAccommodationType accommodationType) {
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsAccomodationClaimCode c where c.domesticArea = :area and c.domesticCategory = :trip and c.startGrade.id = :startGradeId and c.endGrade.id = :endGradeId and c.accommodationType = :accommodationType ");
        query.setString("area", area.name());
        query.setString("trip", tripType.name());
        // Accommodation type, area and trip type are all stored as enum names, so each must match
        // a constant name exactly.
        query.setString("accommodationType", accommodationType.name());
        query.setLong("startGradeId", startGrade.getId());
        query.setLong("endGradeId", endGrade.getId());
        query.setCacheable(true);
        return (FsAccommodationClaimCode) query.uniqueResult();
    }

    @Override
    public List<FsRelocateClaimCode> findRelocateClaimCode(final FsMaritalStatus maritalStatus) {
        // Spring Assert throws IllegalArgumentException with the given message, so invalid input
        // never reaches the session.
        Assert.notNull(maritalStatus, "Marital status should not null");
        // only the first two marital statuses have relocation codes
        Assert.isTrue(0 == maritalStatus.ordinal() || 1 == maritalStatus.ordinal(),
                "Unknown marital status:" + maritalStatus.name());
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsRelocateClaimCode c where c.maritalStatus = :marriageType");
        // Marital status is stored as the enum ordinal, so reordering the FsMaritalStatus
        // constants would silently change which rows match.
        query.setInteger("marriageType", maritalStatus.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    @Override
    public FsRelocateClaimCode findRelocateClaimCode(FsConsumer consumer) {
        // isInstanceOf also fails for a null consumer, so only FsStaff instances pass.
        Assert.isInstanceOf(FsStaff.class, consumer, "Expecting Staff object");
        FsStaff staff = (FsStaff) consumer;
        // Uses the staff member's own marital status; the next overload does the status and
        // position checks.
        return findRelocateClaimCode(consumer, staff.getMaritalStatus());
    }

    @Override
    public FsRelocateClaimCode findRelocateClaimCode(FsConsumer consumer, FsMaritalStatus maritalStatus) {
        Assert.isInstanceOf(FsStaff.class, consumer, "Expecting Staff object");
        FsStaff staff = (FsStaff) consumer;
        // Checked here so that a staff member without a position fails with this message, before
        // the position code is passed on.
        Assert.notNull(staff.getPositionCode(), "Position Code should not null");
        Assert.notNull(maritalStatus, "Marital status should not null");
        Assert.isTrue(0 == maritalStatus.ordinal() || 1 == maritalStatus.ordinal(),
                "Unknown marital status:" + maritalStatus.name());
        return findRelocateClaimCode(staff.getPositionCode(), maritalStatus);
    }

    @Override
    public FsRelocateClaimCode findRelocateClaimCode(FsPositionCode positionCode, FsMaritalStatus maritalStatus) {
        Assert.notNull(positionCode, "Position Code should not null");
        Assert.notNull(maritalStatus, "Marital status should not null");
        // Repeated checks keep this overload safe to call directly with a position code from
        // outside the consumer-based path.
        Assert.isTrue(0 == maritalStatus.ordinal() || 1 == maritalStatus.ordinal(),
                "Unknown marital status:" + maritalStatus.name());
        Session session = sessionFactory.getCurrentSession();
        Query query = session
                .createQuery("select c from FsRelocateClaimCode c where c.maritalStatus = :maritalStatus and :grade between c.gradeFrom and c.gradeTo");
        // The numeric grade from the position code is tested against an inclusive band. Grade 41
        // falls in a band from 41 to 54, and so does grade 54.
        query.setInteger("grade", positionCode.getGrade());
        query.setInteger("maritalStatus", maritalStatus.ordinal());
        query.setCacheable(true);
        // Bands for one marital status must not overlap, or a grade on a shared boundary makes
        // uniqueResult throw.
        return (FsRelocateClaimCode) query.uniqueResult();
    }
}
