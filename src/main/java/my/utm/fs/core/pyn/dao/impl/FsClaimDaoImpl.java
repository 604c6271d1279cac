/*
 * Hibernate data-access bean for travel and expense claims. It builds new claim items of the right
 * concrete class, runs HQL lookups for claims and their items, details, trips, dependents,
 * recipients, payment queries, transactions and advance maps, and writes those records. Reads use
 * the session bound to the current context, and most lookups keep only rows whose metadata state
 * holds the ACTIVE ordinal. Writes follow one pattern, either through the private helpers or
 * inlined: an add stamps fresh ACTIVE metadata and saves, an update stamps modifier and time, and
 * a remove does the same but sets INACTIVE, so removal is a soft delete that the ACTIVE filters
 * then hide. A usual sequence is newClaimItemInstance, then addItem, then addDetails.
 */
package my.utm.fs.core.pyn.dao.impl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsFlowStateType;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.FsObject;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsFlowdata;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.dao.FsClaimDao;
import my.utm.fs.core.pyn.model.FsAccommodationDetail;
import my.utm.fs.core.pyn.model.FsAccommodationItem;
import my.utm.fs.core.pyn.model.FsAccommodationType;
import my.utm.fs.core.pyn.model.FsAdhocDetail;
import my.utm.fs.core.pyn.model.FsClaim;
import my.utm.fs.core.pyn.model.FsClaimAdvance;
import my.utm.fs.core.pyn.model.FsClaimDetail;
import my.utm.fs.core.pyn.model.FsClaimItem;
import my.utm.fs.core.pyn.model.FsClaimItemType;
import my.utm.fs.core.pyn.model.FsClaimMap;
import my.utm.fs.core.pyn.model.FsDomesticClaim;
import my.utm.fs.core.pyn.model.FsDomesticTripDetail;
import my.utm.fs.core.pyn.model.FsDomesticTripItem;
import my.utm.fs.core.pyn.model.FsDomesticTripType;
import my.utm.fs.core.pyn.model.FsIntMiscType;
import my.utm.fs.core.pyn.model.FsInternationalClaim;
import my.utm.fs.core.pyn.model.FsInternationalTrip;
import my.utm.fs.core.pyn.model.FsMealDetail;
import my.utm.fs.core.pyn.model.FsMealItem;
import my.utm.fs.core.pyn.model.FsMigrateClaim;
import my.utm.fs.core.pyn.model.FsMigrateDependent;
import my.utm.fs.core.pyn.model.FsMileageDetail;
import my.utm.fs.core.pyn.model.FsMileageItem;
import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsMiscellaneousDetail;
import my.utm.fs.core.pyn.model.FsMiscellaneousItem;
import my.utm.fs.core.pyn.model.FsMultipleDomesticClaim;
import my.utm.fs.core.pyn.model.FsOtherFeeDetail;
import my.utm.fs.core.pyn.model.FsOtherFeeItem;
import my.utm.fs.core.pyn.model.FsPaymentAdjustment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsRefundClaim;
import my.utm.fs.core.pyn.model.FsSelfMileageDetail;
import my.utm.fs.core.pyn.model.FsSelfMileageItem;
import my.utm.fs.core.pyn.model.FsTourDomesticClaim;
import my.utm.fs.core.pyn.model.FsTourDomesticTrip;
import my.utm.fs.core.pyn.model.impl.FsAccommodationIntItemImpl;
import my.utm.fs.core.pyn.model.impl.FsAccommodationItemImpl;
import my.utm.fs.core.pyn.model.impl.FsAdhocItemImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimDetailImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimItemImpl;
import my.utm.fs.core.pyn.model.impl.FsClaimMapImpl;
import my.utm.fs.core.pyn.model.impl.FsDomesticTripItemImpl;
import my.utm.fs.core.pyn.model.impl.FsIntDomesticTripItemImpl;
import my.utm.fs.core.pyn.model.impl.FsInternationalTripImpl;
import my.utm.fs.core.pyn.model.impl.FsMealIntItemImpl;
import my.utm.fs.core.pyn.model.impl.FsMealItemImpl;
import my.utm.fs.core.pyn.model.impl.FsMigrateDependentImpl;
import my.utm.fs.core.pyn.model.impl.FsMileageItemImpl;
import my.utm.fs.core.pyn.model.impl.FsMiscellaneousIntItemImpl;
import my.utm.fs.core.pyn.model.impl.FsMiscellaneousItemImpl;
import my.utm.fs.core.pyn.model.impl.FsMultipleDomesticClaimMapImpl;
import my.utm.fs.core.pyn.model.impl.FsOtherFeeItemImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentQueryImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentAdjustmentImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentRecipientImpl;
import my.utm.fs.core.pyn.model.impl.FsPaymentTransactionImpl;
import my.utm.fs.core.pyn.model.impl.FsRelocateItemImpl;
import my.utm.fs.core.pyn.model.impl.FsSelfMileageItemImpl;
import my.utm.fs.core.pyn.model.impl.FsTourAccommodationItemImpl;
import my.utm.fs.core.pyn.model.impl.FsTourDomesticTripImpl;
import my.utm.fs.core.pyn.model.impl.FsTourMealItemImpl;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * Registered with Spring under the bean name claimDao. It relies on the inherited sessionFactory,
 * so every method must run where a current session is bound, normally inside a transaction.
 * Metadata state is matched by enum ordinal, while item, trip and accommodation types are matched
 * by enum name, so the two kinds of parameter are bound with setInteger and setString
 * respectively.
 */
@Repository("claimDao")
public class FsClaimDaoImpl extends AbstractPaymentDao<java.lang.Long, FsClaim, FsClaimImpl>
        implements FsClaimDao {

    private static final Logger log = Logger.getLogger(FsClaimDaoImpl.class);

    /**
     * Builds an unsaved item for the given type and claim; nothing is written to the session here,
     * so the caller persists it later through addItem or saveItem. Each branch chooses a concrete
     * class and gives it an empty detail list, so callers can append details without a null check.
     */
    @Override
    public FsClaimItem newClaimItemInstance(FsClaimItemType type, FsClaim claim) {
        FsClaimItemImpl item = null;
        switch (type) {
            case MILEAGE:
                item = new FsMileageItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            // Train and flight share one concrete class; they are told apart only by the type
            // stored later on the item, which is why the train and flight finders filter on type.
            case TRAIN:
            case FLIGHT:
                item = new FsDomesticTripItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case MEAL:
                // A tour domestic claim gets the tour variant of the meal item; the break inside
                // the if skips the plain meal item below, so only one instance is ever created for
                // this case.
                if (claim instanceof FsTourDomesticClaim) {
                    item = new FsTourMealItemImpl();
                    item.setDetails(new ArrayList<FsClaimDetailImpl>());
                    break;
                }
                item = new FsMealItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case ACCOMMODATION:
                // Same split as for meals: tour domestic claims get the tour accommodation class,
                // every other claim gets the plain accommodation item.
                if (claim instanceof FsTourDomesticClaim) {
                    item = new FsTourAccommodationItemImpl();
                    item.setDetails(new ArrayList<FsClaimDetailImpl>());
                    break;
                }
                item = new FsAccommodationItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case ADHOC:
                item = new FsAdhocItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case OTHER_FEE:
                item = new FsOtherFeeItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case MISCELLANEOUS:
                item = new FsMiscellaneousItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case INT_ACCOMMODATION:
                item = new FsAccommodationIntItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case INT_MEAL:
                item = new FsMealIntItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case INT_MISC:
                item = new FsMiscellaneousIntItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case INT_DOMESTIC:
                item = new FsIntDomesticTripItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case SELF_MILEAGE:
                item = new FsSelfMileageItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
            case RELOCATE:
                item = new FsRelocateItemImpl();
                item.setDetails(new ArrayList<FsClaimDetailImpl>());
                break;
        }
        // The item type and a zero total are set after the switch for every branch, so a new item
        // always starts with its type recorded and an amount of 0 rather than null.
        item.setType(type);
        item.setTotalAmount(BigDecimal.ZERO);
        return item;
    }

    /**
     * Looks up a claim by exact reference number. uniqueResult gives null when nothing matches and
     * throws when more than one row matches, so reference numbers are assumed unique; no state
     * filter is applied, so inactive claims are found too.
     */
    @Override
    public FsClaim findByReferenceNo(String referenceNo) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select c from FsClaim c where c.referenceNo = :referenceNo");
        query.setString("referenceNo", referenceNo);
        // Marks the result as eligible for Hibernate's query cache, which only helps when that
        // cache is enabled in the session factory.
        query.setCacheable(true);
        return (FsClaim) query.uniqueResult();
    }

    /**
     * Exact match on consumer code with no state filter; null when no consumer has the code.
     */
    @Override
    public FsConsumer findConsumerByCode(String code) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select c from FsConsumer c where c.code = :code");
        query.setString("code", code);
        query.setCacheable(true);
        return (FsConsumer) query.uniqueResult();
    }

    /**
     * A null id short-circuits to null before touching the session; otherwise session.get returns
     * the item or null when no row has that id.
     */
    @Override
    public FsClaimItem findItemById(java.lang.Long id) {
        if (null == id) {
            return null;
        }

        final Session session = sessionFactory.getCurrentSession();
        return (FsClaimItem) session.get(FsClaimItemImpl.class, id);
    }

    /**
     * Loads by the caller-chosen entity class, so a subclass such as a mileage item can be fetched
     * directly. Unlike the single-argument overload there is no null-id guard here.
     */
    @Override
    public FsClaimItem findItemById(java.lang.Long id, Class aClass) {
        final Session session = sessionFactory.getCurrentSession();
        return (FsClaimItem) session.get(aClass, id);
    }

    @Override
    public FsClaimDetail findDetailById(java.lang.Long id) {
        if (null == id) {
            return null;
        }

        final Session session = sessionFactory.getCurrentSession();
        return (FsClaimDetail) session.get(FsClaimDetailImpl.class, id);
    }

    /**
     * Same as the single-argument detail lookup but against a caller-supplied class; a null id
     * returns null before the session is used.
     */
    @Override
    public FsClaimDetail findDetailById(Class aClass, java.lang.Long id) {
        if (null == id) {
            return null;
        }

        final Session session = sessionFactory.getCurrentSession();
        return (FsClaimDetail) session.get(aClass, id);
    }

    /**
     * Returns the detail only if it is active and its type is TRAIN, so an inactive detail or a
     * flight detail with the same id gives null. Filtering by primary key leaves at most one row,
     * so the ordering has no effect on the result.
     */
    @Override
    public FsClaimDetail findTrainDetailById(java.lang.Long id) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery(
                "select c from FsDomesticTripDetail c where c.id = :id and c.metadata.state = :state and c.type = :type order by c.id desc");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("type", FsDomesticTripType.TRAIN.name());
        query.setCacheable(true);
        return (FsClaimDetail) query.uniqueResult();
    }

    /**
     * Flight counterpart of the train lookup: the same query, with the type bound to FLIGHT.
     */
    @Override
    public FsClaimDetail findFlightDetailById(java.lang.Long id) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery(
                "select c from FsDomesticTripDetail c where c.id = :id and c.metadata.state = :state and c.type = :type order by c.id desc");
        query.setLong("id", id);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("type", FsDomesticTripType.FLIGHT.name());
        query.setCacheable(true);
        return (FsClaimDetail) query.uniqueResult();
    }

    /**
     * Direct load of a dependent record by id, guarded against a null id like the other id
     * lookups.
     */
    @Override
    public FsMigrateDependent findTanggunganClaimById(java.lang.Long id) {
        if (null == id) {
            return null;
        }

        final Session session = sessionFactory.getCurrentSession();
        return (FsMigrateDependent) session.get(FsMigrateDependentImpl.class, id);
    }

    /**
     * Direct load of a recipient; no null-id guard is applied here.
     */
    @Override
    public FsPaymentRecipient findRecipientById(java.lang.Long id) {
        final Session session = sessionFactory.getCurrentSession();
        return (FsPaymentRecipient) session.get(FsPaymentRecipientImpl.class, id);
    }

    /**
     * All active claims, newest id first, with no paging; the paged overloads below run the same
     * query with offset and limit.
     */
    @Override
    public List<FsClaim> find() {
        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery(
                "select c from FsClaim c where c.metadata.state = :state order by c.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * offset is the zero-based first row and limit the page size; for example offset 20 with limit
     * 10 returns the 21st to 30th newest active claims.
     */
    @Override
    public List<FsClaim> find(Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery(
                "select c from FsClaim c where c.metadata.state = :state order by c.id desc");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();

    }

    /**
     * Case-insensitive substring search on reference number or description among active claims,
     * newest first, with paging.
     */
    @Override
    public List<FsClaim> find(String filter, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery(
                "select c from FsClaim c  where (upper(c.referenceNo) like upper(:filter) or  upper(c.description)  like upper(:filter)) and c.metadata.state = :state order by c.id desc");
        // The filter is wrapped in wildcards, so "abc" becomes "%abc%" and matches anywhere in
        // either field; a null filter becomes the text %null% through string concatenation.
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();

    }

    /**
     * Unpaged form of the filtered search; count(String) applies the same condition, so the two
     * stay consistent for paging.
     */
    @Override
    public List<FsClaim> find(String filter) {
        final Session session = sessionFactory.getCurrentSession();

        final Query query = session.createQuery(
                "select c from FsClaim c  where (upper(c.referenceNo) like upper(:filter) or  upper(c.description)  like upper(:filter)) and c.metadata.state = :state order by c.id desc");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();

    }

    /**
     * Finds the active international meal rate for a staff grade within the country's category.
     * The grade entity must lie between the rate's start and end grade. If no rate exists for that
     * category, a second query drops the country condition and matches on grade alone.
     */
    @Override
    public FsClaimItemCode findInternationalMeal(FsGradeClassCode gradeClassCode, FsCountryCode countryCode) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsMealInternationalClaimCode ci where ci.countryCategory = :countryCategoryId and :staffGred between ci.startGrade and ci.endGrade and ci.metadata.state = :state order by ci.id desc");
        // The country category is widened from an int to a long for binding; a country without a
        // category fails on getCategory().intValue() before any query runs.
        query.setLong("countryCategoryId", countryCode.getCategory().intValue());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staffGred", gradeClassCode);

        FsClaimItemCode itemCode = (FsClaimItemCode) query.uniqueResult();

        // Fallback when the category-specific lookup finds nothing: the result is any active rate
        // whose grade range covers the staff grade, which is unique only if exactly one such row
        // exists, otherwise uniqueResult throws.
        if (null == itemCode) {
            query = session.createQuery(
                    "select ci from FsMealInternationalClaimCode ci where :staffGred between ci.startGrade and ci.endGrade and ci.metadata.state = :state order by ci.id desc");
            query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
            query.setEntity("staffGred", gradeClassCode);
            return (FsClaimItemCode) query.uniqueResult();
        } else {
            return itemCode;
        }
    }

    /**
     * Advance variant of the meal lookup: it first queries the advance meal rate table by category
     * and grade, with the same two-step fallback as findInternationalMeal.
     */
    @Override
    public FsClaimItemCode findInternationalAdvMeal(FsGradeClassCode gradeClassCode, FsCountryCode countryCode) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsMealAdvInternationalClaimCode ci where ci.countryCategory = :countryCategoryId and :staffGred between ci.startGrade and ci.endGrade and ci.metadata.state = :state order by ci.id desc");
        query.setLong("countryCategoryId", countryCode.getCategory().intValue());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setEntity("staffGred", gradeClassCode);

        FsClaimItemCode itemCode = (FsClaimItemCode) query.uniqueResult();

        // The fallback queries FsMealInternationalClaimCode by grade only, so when no advance rate
        // matches the category, the returned code comes from that table.
        if (null == itemCode) {
            query = session.createQuery(
                    "select ci from FsMealInternationalClaimCode ci where :staffGred between ci.startGrade and ci.endGrade and ci.metadata.state = :state order by ci.id desc");
            query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
            query.setEntity("staffGred", gradeClassCode);
            return (FsClaimItemCode) query.uniqueResult();
        } else {
            return itemCode;
        }
    }

    /**
     * International lodging rate for grade, accommodation type and country category. Unlike the
     * meal lookup there is no fallback, so a missing match returns null.
     */
    @Override
    public FsClaimItemCode findInternationalLodging(FsGradeClassCode gradeClassCode, FsAccommodationType accommodationType, FsCountryCode countryCode) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsAccomodationInternationalClaimCode ci where ci.countryCategory = :countryCategoryId and :staffGred between ci.startGrade and ci.endGrade and ci.accommodationType = :accommodationType and ci.metadata.state = :state order by ci.id desc");
        query.setLong("countryCategoryId", countryCode.getCategory().intValue());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // The accommodation type is stored by enum name, so it is bound as a string; a null type
        // fails here before the query runs.
        query.setString("accommodationType", accommodationType.name());
        query.setEntity("staffGred", gradeClassCode);
        return (FsClaimItemCode) query.uniqueResult();

    }

    /**
     * Advance lodging rate, with the same conditions as findInternationalLodging but against the
     * advance rate entity and no fallback.
     */
    @Override
    public FsClaimItemCode findInternationalAdvLodging(FsGradeClassCode gradeClassCode, FsAccommodationType accommodationType, FsCountryCode countryCode) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsAccomodationAdvInternationalClaimCode ci where ci.countryCategory = :countryCategoryId and :staffGred between ci.startGrade and ci.endGrade and ci.accommodationType = :accommodationType and ci.metadata.state = :state order by ci.id desc");
        query.setLong("countryCategoryId", countryCode.getCategory().intValue());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("accommodationType", accommodationType.name());
        query.setEntity("staffGred", gradeClassCode);
        return (FsClaimItemCode) query.uniqueResult();

    }

    /**
     * Returns the single active item of the given type on a claim; the claim is bound as an entity
     * and compared by identifier. More than one active item of that type makes uniqueResult throw.
     */
    @Override
    public FsClaimItem findClaimItem(FsClaimItemType claimItemType, FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsClaimItem ci where ci.claim = :claimId and ci.metadata.state = :state and ci.type = :claimItemType order by ci.id desc");
        query.setEntity("claimId", claim);
        query.setString("claimItemType", claimItemType.name());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsClaimItem) query.uniqueResult();
    }

    /**
     * Narrows to international miscellaneous items of one sub-type on the claim identified by id;
     * claimId must be non-null because setLong takes a primitive.
     */
    @Override
    public FsClaimItem findClaimItem(FsClaimItemType claimItemType, FsIntMiscType type, java.lang.Long claimId) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsMiscellaneousIntItem ci where ci.claim.id = :claimId and ci.metadata.state = :state and ci.type = :claimItemType and ci.intType = :type order by ci.id desc");
        query.setLong("claimId", claimId);
        // The miscellaneous sub-type is stored as an ordinal while the item type is stored as a
        // name, hence the different binders.
        query.setInteger("type", type.ordinal());
        query.setString("claimItemType", claimItemType.name());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsClaimItem) query.uniqueResult();
    }

    /**
     * All active items of a claim, ordered by the type column descending, which groups items of
     * the same type together.
     */
    @Override
    public List<FsClaimItem> findItems(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsClaimItem ci where ci.claim = :claim and ci.metadata.state = :state order by ci.type desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (List<FsClaimItem>) query.list();

    }

    /**
     * Public equivalent of the private finder further down: one active item of a type on a claim,
     * with caching; null when the claim has no such item.
     */
    @Override
    public FsClaimItem findItem(FsClaim claim, FsClaimItemType itemType) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsClaimItem ci where ci.claim = :claim and ci.type = :type and ci.metadata.state = :state order by ci.id desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("type", itemType.name());
        query.setCacheable(true);
        return (FsClaimItem) query.uniqueResult();
    }

    /**
     * Paged listing of active items, ordered by id rather than type as in the unpaged overload, so
     * the two can return rows in different orders.
     */
    @Override
    public List<FsClaimItem> findItems(FsClaim claim, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsClaimItem ci where ci.claim = :claim and ci.metadata.state = :state order by ci.id desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return (List<FsClaimItem>) query.list();
    }

    /**
     * Active mileage details of a claim in creation order. Only the detail's own state is checked,
     * so details under a removed mileage item are still listed.
     */
    @Override
    public List<FsMileageDetail> findMileageDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMileageDetail d where d.item.claim.id = :claimId and d.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Checks both the detail's and its item's state against the same ACTIVE ordinal, so removing
     * the parent item hides all of its details even if they were not removed one by one.
     */
    @Override
    public List<FsOtherFeeDetail> findOtherFeeDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsOtherFeeDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.item.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Returns FsSelfMileageDetail rows; both detail and parent item must be active.
     */
    @Override
    public List<FsSelfMileageDetail> findTourTicketClaimDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsSelfMileageDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.item.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    @Override
    public List<FsAdhocDetail> findAdhocDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsAdhocDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.item.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Train details of a claim in creation order; active detail state only, since the parent
     * item's state is not checked here.
     */
    @Override
    public List<FsDomesticTripDetail> findTrainDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsDomesticTripDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.type = :type order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setString("type", FsDomesticTripType.TRAIN.name());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Flight counterpart of findTrainDetails, differing only in the bound type.
     */
    @Override
    public List<FsDomesticTripDetail> findFlightDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsDomesticTripDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.type = :type order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setString("type", FsDomesticTripType.FLIGHT.name());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Active meal details whose meal item is also active, oldest first.
     */
    @Override
    public List<FsMealDetail> findMealDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMealDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.item.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    @Override
    public List<FsMiscellaneousDetail> findMiscellaneousDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMiscellaneousDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.item.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Active accommodation details whose parent item is also active, oldest first.
     */
    @Override
    public List<FsAccommodationDetail> findAccommodationDetails(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsAccommodationDetail d where d.item.claim.id = :claimId and d.metadata.state = :state and d.item.metadata.state = :state order by d.id asc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();

    }

    /**
     * Generic detail listing by item type, where both item and detail must be active. The state
     * and itemState parameters receive the same ordinal but are bound separately. Results are
     * newest first, unlike the typed detail finders above.
     */
    @Override
    public List<FsClaimDetail> findClaimDetails(FsClaim claim, FsClaimItemType itemType) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsClaimDetail d where d.item.claim.id = :claimId and d.item.type = :type and d.item.metadata.state = :itemState and d.metadata.state = :state order by d.id desc");
        query.setString("type", itemType.name());
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("itemState", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Active dependent records attached to the claim, newest first.
     */
    @Override
    public List<FsMigrateDependent> findClaimTanggungan(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMigrateDependent d where d.claim.id = :claimId and d.metadata.state = :state order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * International trips of a claim without any state filter, so soft-deleted trips appear as
     * well; findInternationalTrip below returns only active ones.
     */
    @Override
    public List<FsInternationalTrip> findInternationalClaimTrip(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsInternationalTrip d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return query.list();
    }

    /**
     * The mileage item of a claim, regardless of state. uniqueResult throws if the claim has more
     * than one mileage item, including removed ones.
     */
    @Override
    public FsMileageItem findMileageItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMileageItem d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return (FsMileageItem) query.uniqueResult();
    }

    /**
     * Same shape as findMileageItem for the other-fee item: no state filter, and at most one row
     * is expected.
     */
    @Override
    public FsOtherFeeItem findOtherFeeItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsOtherFeeItem d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return (FsOtherFeeItem) query.uniqueResult();
    }

    /**
     * Domestic trip items share one class, so the TRAIN type condition picks the train item; no
     * state filter.
     */
    @Override
    public FsDomesticTripItem findTrainItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsDomesticTripItem d where d.claim.id = :claimId and d.type = :type order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setString("type", FsClaimItemType.TRAIN.name());
        return (FsDomesticTripItem) query.uniqueResult();
    }

    /**
     * Flight counterpart of findTrainItem.
     */
    @Override
    public FsDomesticTripItem findFlightItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsDomesticTripItem d where d.claim.id = :claimId and d.type = :type order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setString("type", FsClaimItemType.FLIGHT.name());
        return (FsDomesticTripItem) query.uniqueResult();
    }

    /**
     * Unlike the neighbouring item finders, this one keeps only the active meal item, so a removed
     * meal item does not cause a duplicate-row failure.
     */
    @Override
    public FsMealItem findMealItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMealItem d where d.claim.id = :claimId and d.metadata.state = :state order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (FsMealItem) query.uniqueResult();
    }

    /**
     * The miscellaneous item of a claim with no state filter; a single row is expected.
     */
    @Override
    public FsMiscellaneousItem findMiscellaneousItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsMiscellaneousItem d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return (FsMiscellaneousItem) query.uniqueResult();
    }

    /**
     * The accommodation item of a claim with no state filter; a single row is expected.
     */
    @Override
    public FsAccommodationItem findAccommodationItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsAccommodationItem d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return (FsAccommodationItem) query.uniqueResult();
    }

    /**
     * The self-mileage item of a claim with no state filter; a single row is expected.
     */
    @Override
    public FsSelfMileageItem findSelfMileageItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsSelfMileageItem d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return (FsSelfMileageItem) query.uniqueResult();
    }

    /**
     * Active international trips of a claim, newest first.
     */
    @Override
    public List<FsInternationalTrip> findInternationalTrip(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsInternationalTrip d where d.claim.id = :claimId and d.metadata.state = :state order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return query.list();
    }

    /**
     * Loads a trip by id through HQL without a state check, so inactive trips are returned too; a
     * null id fails at setLong.
     */
    @Override
    public FsInternationalTrip findInternationalTripById(java.lang.Long id) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsInternationalTrip d where d.id = :id ");
        query.setLong("id", id);
        return (FsInternationalTrip) query.uniqueResult();
    }

    /**
     * Same by-id pattern for tour domestic trips, with no state check.
     */
    @Override
    public FsTourDomesticTrip findTourDomesticTripById(java.lang.Long id) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsTourDomesticTrip d where d.id = :id ");
        query.setLong("id", id);
        return (FsTourDomesticTrip) query.uniqueResult();
    }

    /**
     * Active legs of a tour claim in departure order, earliest first, so callers can walk the
     * itinerary chronologically.
     */
    @Override
    public List<FsTourDomesticTrip> findTourDomesticTrips(FsTourDomesticClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsTourDomesticTrip d where d.domesticClaim = :domesticClaim and d.metadata.state = :state order by d.departureDate asc");
        query.setEntity("domesticClaim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return (List<FsTourDomesticTrip>) query.list();
    }

    /**
     * Loads a claim-to-advance map by id with no state filter.
     */
    @Override
    public FsClaimMap findMap(java.lang.Long id) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsClaimMap d where d.id = :id ");
        query.setLong("id", id);
        return (FsClaimMap) query.uniqueResult();
    }

    /**
     * The map linking one claim to one claim advance; both arguments must already have ids, and
     * more than one link between the same pair makes uniqueResult throw.
     */
    @Override
    public FsClaimMap findMap(FsClaim claim, FsClaimAdvance claimAdvance) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsClaimMap d where d.claim.id = :claimId and d.claimAdvance.id = :claimAdvanceId");
        query.setLong("claimId", claim.getId());
        query.setLong("claimAdvanceId", claimAdvance.getId());

        return (FsClaimMap) query.uniqueResult();
    }

    /**
     * Same as the advance overload but joins through the miscAdvance association, for refund
     * claims against miscellaneous advances.
     */
    @Override
    public FsClaimMap findMap(FsRefundClaim claim, FsMiscAdvance claimAdvance) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsClaimMap d where d.claim.id = :claimId and d.miscAdvance.id = :claimAdvanceId");
        query.setLong("claimId", claim.getId());
        query.setLong("claimAdvanceId", claimAdvance.getId());

        return (FsClaimMap) query.uniqueResult();
    }

    /**
     * Every map of a claim, newest first; inactive maps are included because no state is checked.
     */
    @Override
    public List<FsClaimMap> findMap(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsClaimMap d where d.claim.id = :claimId order by d.id desc");
        query.setLong("claimId", claim.getId());
        return query.list();
    }

    /**
     * Active domestic claims grouped under a multiple domestic claim, selected through the map
     * entity. Removing a member only deactivates the domestic claim, so this state filter is what
     * hides it.
     */
    @Override
    public List<FsDomesticClaim> findMultiItem(FsMultipleDomesticClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d.domesticClaim from FsMultipleDomesticClaimMap d where d.multipleDomesticClaim.id = :claimId and d.domesticClaim.metadata.state = :state order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Siblings of a domestic claim: the subquery collects every multiple claim that contains it,
     * and the outer query returns all active members of those groups, including the claim itself
     * when it is active.
     */
    @Override
    public List<FsDomesticClaim> findMultiItem(FsDomesticClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d.domesticClaim from FsMultipleDomesticClaimMap d " +
                        "where d.domesticClaim.metadata.state = :state" +
                        " and d.multipleDomesticClaim.id in (select e.multipleDomesticClaim.id from FsMultipleDomesticClaimMap e  where e.domesticClaim.id = :claimId ) " +
                        "order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Parent multiple claim of an active domestic claim; null if the claim is inactive or not
     * grouped, and an exception if it belongs to more than one group.
     */
    @Override
    public FsMultipleDomesticClaim findMultiDomesticByDomestic(FsDomesticClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d.multipleDomesticClaim from FsMultipleDomesticClaimMap d " +
                        "where d.domesticClaim.metadata.state = :state" +
                        " and d.domesticClaim.id  = :claimId  " +
                        "order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (FsMultipleDomesticClaim) query.uniqueResult();
    }

    /**
     * Active details of one item, newest first, cached.
     */
    @Override
    public List<FsClaimDetail> findDetails(FsClaimItem item) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select cd from FsClaimDetail cd where cd.item = :item and cd.metadata.state = :state order by cd.id desc");
        query.setEntity("item", item);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (List<FsClaimDetail>) query.list();

    }

    /**
     * Paged variant of findDetails with the same ordering, so pages stay consistent with the
     * unpaged list.
     */
    @Override
    public List<FsClaimDetail> findDetails(FsClaimItem item, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select cd from FsClaimDetail cd where cd.item = :item and cd.metadata.state = :state order by cd.id desc");
        query.setEntity("item", item);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return (List<FsClaimDetail>) query.list();

    }

    /**
     * Total mileage claimed in the month and year of date by the recipient with the given identity
     * number. Detail, item and claim must all be active and the claim's flow state must not be
     * REMOVED.
     */
    @Override
    public java.lang.Long findMileageHistory(String identityNo, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select sum(m.mileage) from FsMileageDetail m inner join m.item.claim.recipients r where r.identityNo = :referenceNo  and MONTH(m.itemizedDate) = :month and YEAR(m.itemizedDate) = :year  and m.metadata.state = :state  and m.item.metadata.state = :state  and m.item.claim.metadata.state = :state  and m.item.claim.flowdata.state <> :flowState ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setInteger("flowState", FsFlowStateType.REMOVED.ordinal());

        query.setString("referenceNo", identityNo);
        // Calendar months are zero-based, so the month is shifted by one: a date in March yields 2
        // from the calendar and 3 for the query, matching HQL month().
        query.setLong("month", cal.get(Calendar.MONTH) + 1);
        query.setLong("year", cal.get(Calendar.YEAR));

        // sum over no matching rows gives null, so callers must handle a null total rather than
        // zero.
        return (java.lang.Long) query.uniqueResult();
    }

    /**
     * Every mileage item on active claims where the staff member is among the recipients; the
     * item's own state is not checked.
     */
    @Override
    public List<FsMileageItem> findMileageHistory(FsStaff staff) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery("select m from FsMileageItem m inner join m.claim.recipients r where r.identityNo = :referenceNo  and m.claim.metadata.state = :state ");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("referenceNo", staff.getIdentityNo());

        return (List<FsMileageItem>) query.list();
    }

    /**
     * Active recipients of a claim, newest first, matched through the payment association that
     * addRecipient sets.
     */
    @Override
    public List<FsPaymentRecipient> findRecipients(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsPaymentRecipient ci where ci.payment = :claim and ci.metadata.state = :state order by ci.id desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return (List<FsPaymentRecipient>) query.list();
    }

    /**
     * Paged variant of findRecipients; this one is not marked cacheable.
     */
    @Override
    public List<FsPaymentRecipient> findRecipients(FsClaim claim, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ci from FsPaymentRecipient ci where ci.payment = :claim and ci.metadata.state = :state order by ci.id desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return (List<FsPaymentRecipient>) query.list();
    }

    /**
     * Active payment queries bound to the claim parameter, newest first and cacheable.
     */
    @Override
    public List<FsPaymentQuery> findQueries(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ri from FsPaymentQuery ri where ri.payment.id = :claim and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return (List<FsPaymentQuery>) query.list();
    }

    @Override
    public List<FsPaymentQuery> findQueries(FsClaim claim, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ri from FsPaymentQuery ri where ri.payment = :claim and ri.metadata.state = :state order by ri.id desc");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return (List<FsPaymentQuery>) query.list();
    }

    /**
     * Claims whose requester is the given cost center, active only, newest first.
     */
    @Override
    public List<FsClaim> find(FsCostCenter costCenter) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select c from FsClaim c where c.requester = :costCenter and c.metadata.state = :state order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Monthly mileage totals for one claim: each row is an Object array of month, year and summed
     * mileage. For example details of 40 and 60 in the same month give one row with 100. Only the
     * detail's state is checked.
     */
    @Override
    public List findCurrentMileage(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select month(m.itemizedDate) as tx_month, year(m.itemizedDate) as tx_year, sum(m." +
                        "mileage) as tx_mileage from FsMileageDetail m where m." +
                        "item.claim = :claimId and m.metadata.state = :state group by month(m.itemizedDate), year(m.itemizedDate)");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Paged form of the cost-center listing.
     */
    @Override
    public List<FsClaim> find(FsCostCenter costCenter, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select c from FsClaim c where c.requester = :costCenter and c.metadata.state = :state order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();
    }

    /**
     * Paged listing of active claims charged to one budget.
     */
    @Override
    public List<FsClaim> find(FsBudget budget, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select c from FsClaim c where c.budget = :budget and c.metadata.state = :state order by c.id desc");
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);
        return query.list();
    }

    /**
     * Claims matching both requester cost center and budget, active only; the count(budget,
     * costCenter) method uses the same condition.
     */
    @Override
    public List<FsClaim> find(FsBudget budget, FsCostCenter costCenter) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select c from FsClaim c where c.requester = :costCenter and c.budget = :budget and c.metadata.state = :state order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return query.list();
    }

    @Override
    public List<FsClaim> find(FsBudget budget, FsCostCenter costCenter, Integer offset, Integer limit) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select c from FsClaim c where c.requester = :costCenter and c.budget = :budget and c.metadata.state = :state order by c.id desc");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        query.setCacheable(true);

        return query.list();

    }

    /**
     * Count of active claims, to pair with the paged find methods.
     */
    @Override
    public Integer count() {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(c) from FsClaim c where c.metadata.state = :state");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        // HQL count returns a Long, narrowed to Integer here; counts above Integer.MAX_VALUE would
        // not fit.
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Counts with the same wildcard wrapping and case folding as find(String), so totals match the
     * filtered pages.
     */
    @Override
    public Integer count(String filter) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(c) from FsClaim c  where (upper(c.referenceNo) like upper(:filter) or  upper(c.description)  like upper(:filter)) and c.metadata.state = :state");
        query.setString("filter", "%" + filter + "%");
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();

    }

    /**
     * Active claims for one requester cost center; pairs with the cost-center listings.
     */
    @Override
    public Integer count(FsCostCenter costCenter) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(c) from FsClaim c where c.requester = :costCenter and c.metadata.state = :state");
        query.setEntity("costCenter", costCenter);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    @Override
    public Integer count(FsBudget budget, FsCostCenter costCenter) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(c) from FsClaim c where c.requester = :costCenter and c.budget = :budget and c.metadata.state = :state");
        query.setEntity("costCenter", costCenter);
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Active claims for one budget; pairs with find(budget, offset, limit).
     */
    @Override
    public Integer count(FsBudget budget) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(c) from FsClaim c where c.budget = :budget and c.metadata.state = :state");
        query.setEntity("budget", budget);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());

        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Number of active items on a claim, counting the same rows findItems returns.
     */
    @Override
    public Integer countItem(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select count(ci) from FsClaimItem ci where ci.claim = :claim and ci.metadata.state = :state");
        query.setEntity("claim", claim);
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        return ((java.lang.Long) query.uniqueResult()).intValue();
    }

    /**
     * Sums active transaction amounts of all active domestic claims in a multiple claim, grouped
     * by budget id and SODO code id. Credits and debits are summed by separate queries, so a group
     * with both yields two rows instead of a netted one. For example amounts 100, 50 and -30 in
     * one group give rows 150 and -30.
     */
    @Override
    public List findMultiClaimTransaction(FsMultipleDomesticClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query positiveQuery = session.createQuery(
                "select sum(ri.amount),ri.budget.id,ri.sodoCode.id from FsPaymentTransaction ri where ri.payment.id in ( select m.domesticClaim.id from FsMultipleDomesticClaimMap  m  where m.multipleDomesticClaim.id = :claimId  and m.domesticClaim.metadata.state = :metaState ) and ri.metadata.state = :metaState and ri.amount > 0  group by ri.budget.id,ri.sodoCode.id");

        positiveQuery.setLong("claimId", claim.getId());
        positiveQuery.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        positiveQuery.setCacheable(true);

        // Zero amounts fail both the positive and the negative condition, so they are left out of
        // the totals entirely.
        Query negativeQuery = session.createQuery(
                "select sum(ri.amount),ri.budget.id,ri.sodoCode.id from FsPaymentTransaction ri where ri.payment.id in ( select m.domesticClaim.id from FsMultipleDomesticClaimMap  m  where m.multipleDomesticClaim.id = :claimId  and m.domesticClaim.metadata.state = :metaState ) and ri.metadata.state = :metaState and ri.amount < 0  group by ri.budget.id,ri.sodoCode.id");

        negativeQuery.setLong("claimId", claim.getId());
        negativeQuery.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        negativeQuery.setCacheable(true);

        // Positive rows come first and negative rows are appended after them; each row is an
        // Object array of sum, budget id and SODO code id.
        List lists = positiveQuery.list();
        lists.addAll(negativeQuery.list());

        return lists;
    }

    /**
     * Active transactions of a claim sorted by amount ascending, so negative amounts are listed
     * before positive ones.
     */
    @Override
    public List<FsPaymentTransaction> findTransactions(FsClaim claim) {
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select ri from FsPaymentTransaction ri where ri.payment = :claimId and ri.metadata.state = :metaState order by ri.amount asc");

        query.setEntity("claimId", claim);
        query.setInteger("metaState", FsMetaStateType.ACTIVE.ordinal());
        query.setCacheable(true);

        return (List<FsPaymentTransaction>) query.list();
    }

    // -- Add
    private void doAdd(final FsObject item, final FsUser user) {
        // Shared add step: replaces whatever metadata the object carries with a fresh ACTIVE
        // record naming the creator and the current time, then saves it. A null user throws
        // IllegalArgumentException before anything is written.
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        item.setMetadata(metadata);
        // save makes the object persistent in the current session; the insert may be deferred
        // until the session flushes.
        session.save(item);
    }

    // -- Update
    private void doUpdate(final FsObject item, final FsUser user) {
        // Shared update step: keeps the existing metadata and its state, and only stamps the
        // modifier and time, so callers that want to reactivate a row must set ACTIVE first. The
        // object must already have metadata.
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        item.setMetadata(metadata);
        session.update(item);
    }

    // --- Remove
    private void doRemove(final FsObject item, final FsUser user) {
        // Soft delete: the row stays in the database with state INACTIVE, which every
        // ACTIVE-filtered finder then excludes. Finders without a state filter still return it.
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    // Finder
    private FsClaimItem findClaimItem(FsClaim claim, FsClaimItemType type) {
        // Private finder that compares by claim id rather than by entity; otherwise it matches
        // findItem without caching.
        final Session session = sessionFactory.getCurrentSession();

        Query query = session.createQuery(
                "select d from FsClaimItem d where d.claim.id = :claimId and d.type = :type and d.metadata.state = :state order by d.id desc");
        query.setLong("claimId", claim.getId());
        query.setInteger("state", FsMetaStateType.ACTIVE.ordinal());
        query.setString("type", type.name());
        return (FsClaimItem) query.uniqueResult();
    }

    /**
     * Links the item to its claim before saving, so the finders that match on the claim
     * association can see it. The cast requires an item created by newClaimItemInstance or another
     * FsClaimItemImpl.
     */
    @Override
    public void addItem(FsClaim claim, FsClaimItem item, FsUser user) {
        ((FsClaimItemImpl) item).setClaim(claim);
        doAdd(item, user);
    }

    /**
     * Links the trip to its tour claim through domesticClaim, the association
     * findTourDomesticTrips filters on.
     */
    @Override
    public void addTourTrip(FsTourDomesticClaim claim, FsTourDomesticTrip item, FsUser user) {
        ((FsTourDomesticTripImpl) item).setDomesticClaim(claim);
        doAdd(item, user);
    }

    /**
     * Adds a domestic claim to a multiple claim. It gives the domestic claim ACTIVE metadata and a
     * NEW flow state, then records membership in a separate map row.
     */
    @Override
    public void addMultiItem(FsMultipleDomesticClaim claim, FsDomesticClaim item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);

        item.setMetadata(metadata);

        FsFlowdata flowData = new FsFlowdata();
        flowData.setState(FsFlowStateType.NEW);
        item.setFlowdata(flowData);

        // Membership lives only in this map row, which is what findMultiItem and
        // findMultiDomesticByDomestic join through.
        FsMultipleDomesticClaimMapImpl domesticClaimMap = new FsMultipleDomesticClaimMapImpl();
        domesticClaimMap.setDomesticClaim(item);
        domesticClaimMap.setMultipleDomesticClaim(claim);
        // The domestic claim is saved before the map that refers to it.
        session.save(item);
        session.save(domesticClaimMap);
    }

    /**
     * Attaches a dependent to a claim; the claim must be an FsMigrateClaim, otherwise the cast
     * throws ClassCastException.
     */
    @Override
    public void addSwitchOverTanggungan(FsClaim claim, FsMigrateDependent item, FsUser user) {
        ((FsMigrateDependentImpl) item).setClaim((FsMigrateClaim) claim);

        doAdd(item, user);
    }

    /**
     * Points the map at the claim before saving with fresh ACTIVE metadata.
     */
    @Override
    public void addMap(FsClaim claim, FsClaimMap map, FsUser user) {
        ((FsClaimMapImpl) map).setClaim(claim);

        doAdd(map, user);
    }

    @Override
    public void addMaps(FsClaim claim, List<FsClaimMap> maps, FsUser user) {
        // A null list is treated as nothing to add; an empty list also adds nothing.
        if (null == maps) {
            return;
        }

        for (FsClaimMap map : maps) {
            addMap(claim, map, user);
        }
    }

    /**
     * Soft-deletes the map; the claim argument is not used.
     */
    @Override
    public void removeMap(FsClaim claim, FsClaimMap map, FsUser user) {
        doRemove(map, user);
    }

    @Override
    public void updateMap(FsClaim claim, FsClaimMap map, FsUser user) {
        // Forces the map back to ACTIVE before the update, so updating a previously removed map
        // restores it.
        map.getMetadata().setState(FsMetaStateType.ACTIVE);

        doUpdate(map, user);
    }

    @Override
    public void updateSwitchOverTanggungan(FsClaim claim, FsMigrateDependent item, FsUser user) {
        doUpdate(item, user);
    }

    @Override
    public void removeSwitchOverTanggungan(FsClaim claim, FsMigrateDependent item, FsUser user) {
        doRemove(item, user);
    }

    /**
     * Saves the item with fresh metadata but does not set its claim, so the caller must have
     * linked it already for claim-based finders to see it.
     */
    @Override
    public void saveItem(FsClaimItem item, FsUser user) {
        doAdd(item, user);
    }

    @Override
    public void updateItem(FsClaimItem item, FsUser user) {
        // Reactivates as part of every update, so updateItem also undoes an earlier removeItem.
        item.getMetadata().setState(FsMetaStateType.ACTIVE);
        doUpdate(item, user);
    }

    @Override
    public void updateTourTrip(FsTourDomesticTrip item, FsUser user) {
        // Same reactivating update for tour trips.
        item.getMetadata().setState(FsMetaStateType.ACTIVE);
        doUpdate(item, user);
    }

    @Override
    public void updateMultiItem(FsDomesticClaim item, FsUser user) {
        // Reactivating update for a domestic claim inside a multiple claim; this reverses
        // removeMultiItem, which only changes state.
        item.getMetadata().setState(FsMetaStateType.ACTIVE);
        doUpdate(item, user);
    }

    /**
     * Only works for international claims: the claim is cast to FsInternationalClaim before the
     * trip is linked and saved.
     */
    @Override
    public void addTrip(FsClaim claim, FsInternationalTrip item, FsUser user) {
        ((FsInternationalTripImpl) item).setClaim((FsInternationalClaim) claim);
        doAdd(item, user);
    }

    /**
     * Updates without touching the state or the claim link; the claim argument is not used.
     */
    @Override
    public void updateTrip(FsClaim claim, FsInternationalTrip item, FsUser user) {
        doUpdate(item, user);
    }

    @Override
    public void removeTrip(FsClaim claim, FsInternationalTrip item, FsUser user) {
        doRemove(item, user);
    }

    /**
     * Re-links the detail to the given item before updating, so this call can also move a detail
     * between items; the detail's state is left as it was.
     */
    @Override
    public void updateDetail(FsClaim claim, FsClaimItem item, FsClaimDetail detail, FsUser user) {
        ((FsClaimDetailImpl) detail).setItem(item);
        doUpdate(detail, user);
    }

    @Override
    public void updateDetails(FsClaim claim, FsClaimItem item, List<FsClaimDetail> details, FsUser user) {
        // Applies updateDetail to each detail in order; a null list throws.
        for (FsClaimDetail detail : details) {
            updateDetail(claim, item, detail, user);
        }
    }

    @Override
    public void removeItem(FsClaim claim, FsClaimItem item, FsUser user) {
        doRemove(item, user);
    }

    @Override
    public void removeTourTrip(FsTourDomesticClaim claim, FsTourDomesticTrip item, FsUser user) {
        doRemove(item, user);
    }

    /**
     * Inlines the soft delete for a domestic claim. The membership map row is left in place, and
     * the sibling lookups hide the claim through its INACTIVE state instead.
     */
    @Override
    public void removeMultiItem(FsMultipleDomesticClaim claim, FsDomesticClaim item, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();
        FsMetadata metadata = item.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        item.setMetadata(metadata);
        session.update(item);
    }

    /**
     * Soft-deletes an item without needing its claim; the three-argument overload does the same
     * and ignores the claim.
     */
    @Override
    public void removeItem(FsClaimItem item, FsUser user) {
        doRemove(item, user);
    }

    @Override
    public void removeDetail(FsClaim claim, FsClaimItem item, FsClaimDetail detail, FsUser user) {
        // Soft-deletes a detail; the claim and item arguments are not used.
        doRemove(detail, user);
    }

    @Override
    public void removeDetails(FsClaim claim, FsClaimItem item, List<FsClaimDetail> details, FsUser user) {
        for (FsClaimDetail detail : details) {
            removeDetail(claim, item, detail, user);
        }
    }

    @Override
    public void addItems(FsClaim claim, List<? extends FsClaimItem> items, FsUser user) {
        // Links and saves each item through addItem; every item gets its own metadata and creation
        // time.
        for (FsClaimItem item : items) {
            addItem(claim, item, user);
        }
    }

    @Override
    public void updateItems(FsClaim claim, List<? extends FsClaimItem> items, FsUser user) {
        // Each item goes through updateItem, so all are reactivated as well as stamped.
        for (FsClaimItem item : items) {
            updateItem(item, user);
        }
    }

    @Override
    public void removeItems(FsClaim claim, List<FsClaimItem> items, FsUser user) {
        // Soft-deletes each item in list order.
        for (FsClaimItem item : items) {
            removeItem(claim, item, user);
        }
    }

    /**
     * Links the detail to its parent item before the save so detail finders that join through
     * d.item can find it.
     */
    @Override
    public void addDetail(FsClaim claim, FsClaimItem item, FsClaimDetail detail, FsUser user) {
        ((FsClaimDetailImpl) detail).setItem(item);
        doAdd(detail, user);
    }

    @Override
    public void addDetails(FsClaim claim, FsClaimItem item, List<? extends FsClaimDetail> details, FsUser user) {
        // A null detail list is ignored, so callers can pass an item's details without checking
        // for null first.
        if (null == details) {
            return;
        }
        for (FsClaimDetail detail : details) {
            addDetail(claim, item, detail, user);
        }
    }

    // [Recipient]

    @Override
    public void addRecipient(FsClaim claim, FsPaymentRecipient recipient, FsUser user) {
        ((FsPaymentRecipientImpl) recipient).setPayment(claim);
        // The recipient is linked to the claim through the payment association, which
        // findRecipients matches on.
        doAdd(recipient, user);
    }

    /**
     * Re-links the recipient to the claim on every update, so the same call can move a recipient
     * to a different payment.
     */
    @Override
    public void updateRecipient(FsClaim claim, FsPaymentRecipient recipient, FsUser user) {
        ((FsPaymentRecipientImpl) recipient).setPayment(claim);
        doUpdate(recipient, user);
    }

    /**
     * Same as the claim overload but links the recipient to a claim advance.
     */
    @Override
    public void updateRecipient(FsClaimAdvance claim, FsPaymentRecipient recipient, FsUser user) {
        ((FsPaymentRecipientImpl) recipient).setPayment(claim);
        doUpdate(recipient, user);
    }

    /**
     * Same again for a miscellaneous advance.
     */
    @Override
    public void updateRecipient(FsMiscAdvance claim, FsPaymentRecipient recipient, FsUser user) {
        ((FsPaymentRecipientImpl) recipient).setPayment(claim);
        doUpdate(recipient, user);
    }

    /**
     * Links then soft-deletes; the recipient stays attached to the claim with INACTIVE state.
     */
    @Override
    public void removeRecipient(FsClaim claim, FsPaymentRecipient recipient, FsUser user) {
        ((FsPaymentRecipientImpl) recipient).setPayment(claim);
        doRemove(recipient, user);
    }

    /**
     * Adds recipients one by one; each receives its own ACTIVE metadata.
     */
    @Override
    public void addRecipients(FsClaim claim, List<FsPaymentRecipient> recipients, FsUser user) {
        for (FsPaymentRecipient recipient : recipients) {
            addRecipient(claim, recipient, user);
        }
    }

    /**
     * Updates recipients one by one, re-linking each to the claim.
     */
    @Override
    public void updateRecipients(FsClaim claim, List<FsPaymentRecipient> recipients, FsUser user) {
        for (FsPaymentRecipient recipient : recipients) {
            updateRecipient(claim, recipient, user);
        }
    }

    /**
     * Soft-deletes recipients one by one.
     */
    @Override
    public void removeRecipients(FsClaim claim, List<FsPaymentRecipient> recipients, FsUser user) {
        for (FsPaymentRecipient recipient : recipients) {
            removeRecipient(claim, recipient, user);
        }
    }

    /**
     * Re-links the query to the claim and stamps the modifier; the state is left unchanged.
     */
    @Override
    public void updateQuery(FsClaim claim, FsPaymentQuery query, FsUser user) {
        ((FsPaymentQueryImpl) query).setPayment(claim);
        doUpdate(query, user);
    }

    /**
     * Re-links and soft-deletes the payment query.
     */
    @Override
    public void removeQuery(FsClaim claim, FsPaymentQuery query, FsUser user) {
        ((FsPaymentQueryImpl) query).setPayment(claim);
        doRemove(query, user);
    }

    /**
     * Saves each payment query in list order; a null list throws.
     */
    @Override
    public void addQueries(FsClaim claim, List<FsPaymentQuery> queries, FsUser user) {
        for (FsPaymentQuery query : queries) {
            // Each query is saved through the inherited addQuery.
            addQuery(claim, query, user);
        }
    }

    /**
     * Updates each payment query in turn.
     */
    @Override
    public void updateQueries(FsClaim claim, List<FsPaymentQuery> queries, FsUser user) {
        for (FsPaymentQuery query : queries) {
            updateQuery(claim, query, user);
        }
    }

    /**
     * Soft-deletes each payment query in turn.
     */
    @Override
    public void removeQueries(FsClaim claim, List<FsPaymentQuery> queries, FsUser user) {
        for (FsPaymentQuery query : queries) {
            removeQuery(claim, query, user);
        }
    }

    /**
     * Inlined add for a transaction: validate the user, link the transaction to the claim, give it
     * fresh ACTIVE metadata, then save. The link is set before the save so the insert already
     * carries the payment.
     */
    @Override
    public void addTransaction(FsClaim claim, FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        ((FsPaymentTransactionImpl) transaction).setPayment(claim);

        FsMetadata metadata = new FsMetadata();
        metadata.setCreatedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setCreatorId(user.getId());
        metadata.setState(FsMetaStateType.ACTIVE);
        transaction.setMetadata(metadata);

        session.save(transaction);
    }

    /**
     * Inlined update: the claim link is reset and the modifier stamped, but the state is left as
     * it was, unlike updateItem.
     */
    @Override
    public void updateTransaction(FsClaim claim, FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        ((FsPaymentTransactionImpl) transaction).setPayment(claim);

        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    /**
     * Inlined soft delete; an INACTIVE transaction drops out of findTransactions and the
     * multi-claim sums.
     */
    @Override
    public void removeTransaction(FsClaim claim, FsPaymentTransaction transaction, FsUser user) {
        Validate.notNull(user, "User cannot be null");

        final Session session = sessionFactory.getCurrentSession();

        ((FsPaymentTransactionImpl) transaction).setPayment(claim);

        FsMetadata metadata = transaction.getMetadata();
        metadata.setModifiedDate(new Timestamp(System.currentTimeMillis()));
        metadata.setModifierId(user.getId());
        metadata.setState(FsMetaStateType.INACTIVE);
        transaction.setMetadata(metadata);
        session.update(transaction);
    }

    @Override
    public void addTransactions(FsClaim claim, List<FsPaymentTransaction> transactions, FsUser user) {
        // The user is validated before the loop, so a null user fails even for an empty list,
        // whereas other list methods with an empty list return without checking.
        Validate.notNull(user, "User cannot be null");

        for (FsPaymentTransaction transaction : transactions) {
            addTransaction(claim, transaction, user);
        }
    }

    @Override
    public void updateTransactions(FsClaim claim, List<FsPaymentTransaction> transactions, FsUser user) {
        // Same up-front user check as addTransactions, then each transaction is updated in turn.
        Validate.notNull(user, "User cannot be null");

        for (FsPaymentTransaction transaction : transactions) {
            updateTransaction(claim, transaction, user);
        }
    }

    @Override
    public void removeTransactions(FsClaim claim, List<FsPaymentTransaction> transactions, FsUser user) {
        // Same up-front user check, then each transaction is soft-deleted in turn.
        Validate.notNull(user, "User cannot be null");

        for (FsPaymentTransaction transaction : transactions) {
            removeTransaction(claim, transaction, user);
        }
    }

    /**
     * Direct load of a payment adjustment by id; null when no row exists.
     */
    @Override
    public FsPaymentAdjustment findAdjustmentById(java.lang.Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsPaymentAdjustment) session.get(FsPaymentAdjustmentImpl.class, id);
    }

    /**
     * Direct load of a payment query by id, whatever its state; null when absent.
     */
    @Override
    public FsPaymentQuery findQueryById(java.lang.Long id) {
        Session session = sessionFactory.getCurrentSession();
        return (FsPaymentQuery) session.get(FsPaymentQueryImpl.class, id);
    }
}
