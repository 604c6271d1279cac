/*
 * Declares the storage contract for claims and the records held under them: items, per-type
 * details, payment recipients, queries, payment transactions, international and tour trips,
 * FsMigrateDependent records and FsClaimMap links between claims. Reads are spread over overloaded
 * find, findItems, findDetails and count methods, which narrow by cost center, budget, search
 * string or page. Typed finders return one item or detail kind for a whole claim. Writes take the
 * acting FsUser as their last argument, and most child writes also name the owning claim, or both
 * the claim and the item for details.
 */
package my.utm.fs.core.pyn.dao;

import java.util.Date;
import java.util.List;

import my.utm.fs.core.das.model.FsBudget;
import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsConsumer;
import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsCountryCode;
import my.utm.fs.core.das.model.FsGradeClassCode;
import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.security.FsUser;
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
import my.utm.fs.core.pyn.model.FsIntMiscType;
import my.utm.fs.core.pyn.model.FsInternationalTrip;
import my.utm.fs.core.pyn.model.FsMealDetail;
import my.utm.fs.core.pyn.model.FsMealItem;
import my.utm.fs.core.pyn.model.FsMigrateDependent;
import my.utm.fs.core.pyn.model.FsMileageDetail;
import my.utm.fs.core.pyn.model.FsMileageItem;
import my.utm.fs.core.pyn.model.FsMiscAdvance;
import my.utm.fs.core.pyn.model.FsMiscellaneousDetail;
import my.utm.fs.core.pyn.model.FsMiscellaneousItem;
import my.utm.fs.core.pyn.model.FsMultipleDomesticClaim;
import my.utm.fs.core.pyn.model.FsOtherFeeDetail;
import my.utm.fs.core.pyn.model.FsOtherFeeItem;
import my.utm.fs.core.pyn.model.FsPaymentQuery;
import my.utm.fs.core.pyn.model.FsPaymentRecipient;
import my.utm.fs.core.pyn.model.FsPaymentTransaction;
import my.utm.fs.core.pyn.model.FsRefundClaim;
import my.utm.fs.core.pyn.model.FsSelfMileageDetail;
import my.utm.fs.core.pyn.model.FsSelfMileageItem;
import my.utm.fs.core.pyn.model.FsTourDomesticClaim;
import my.utm.fs.core.pyn.model.FsTourDomesticTrip;

public interface FsClaimDao {

    /**
     * 
     * Create new <code>FsClaimItem</code> based on the item type provided. It
     * does not persist the object.
     * 
     * @param itemType
     * @param claim
     * @return <code>FsClaimItem</code>
     */
    public FsClaimItem newClaimItemInstance(FsClaimItemType itemType,
            FsClaim claim);

    /**
     * Callers should carry on with the returned claim, because the signature does not promise that
     * the argument object itself is updated.
     */
    public FsClaim refresh(FsClaim claim);

    public FsClaim findById(Long id);

    public FsClaimItem findItemById(Long id);

    /**
     * The raw Class parameter is not checked by the compiler against FsClaimItem, and the result
     * is still typed FsClaimItem, so callers cast it to the concrete item type themselves.
     */
    public FsClaimItem findItemById(Long id, Class clazz);
    
    public FsPaymentRecipient findRecipientById(Long id);

    public FsClaim findByReferenceNo(String referenceNo);
    
    public FsConsumer findConsumerByCode(String code);

    public List<FsClaim> find();

    public List<FsClaim> find(FsCostCenter costCenter);

    public List<FsClaim> find(FsCostCenter costCenter, Integer pageNo,
            Integer pageSize);

    public List<FsClaim> find(FsBudget budget, Integer pageNo, Integer pageSize);

    public List<FsClaim> find(FsBudget budget, FsCostCenter costCenter);

    public List<FsClaim> find(FsBudget budget, FsCostCenter costCenter,
            Integer pageNo, Integer pageSize);

    public List<FsClaim> find(Integer pageNo, Integer pageSize);

    /**
     * The String overloads differ only by arity. The three-argument form searches by name or
     * employee code with paging, while the one-argument find(String) below takes the
     * excludeIfAllocated string.
     */
    public List<FsClaim> find(String nameOrEmpCode, Integer pageNo,
            Integer pageSize);

    public List<FsClaim> find(String excludeIfAllocated);

    public List<FsClaimItem> findItems(FsClaim claim);

    /**
     * Raw List with no declared element type, so each element must be cast, and a wrong cast only
     * fails at run time with ClassCastException.
     */
    public List findCurrentMileage(FsClaim claim);

    /**
     * Takes the claim first, while findClaimItem below takes the same two types in the opposite
     * order, so each call compiles only with its own argument order.
     */
    public FsClaimItem findItem(FsClaim claim, FsClaimItemType itemType);

    public List<FsClaimItem> findItems(FsClaim claim, Integer pageNo,
            Integer pageSize);

    public List<FsClaimDetail> findDetails(FsClaimItem item);

    public FsClaimDetail findDetailById(Long id);
    
    /**
     * Here the Class comes before the id, the reverse of findItemById(Long, Class). A swapped call
     * fails to compile because Long and Class do not match.
     */
    public FsClaimDetail findDetailById(Class clazz, Long id);
    
    public FsClaimDetail findTrainDetailById(Long id);
    
    public FsClaimDetail findFlightDetailById(Long id);
    
    /**
     * Returns the same FsMigrateDependent type that findClaimTanggungan lists and the
     * SwitchOverTanggungan methods write.
     */
    public FsMigrateDependent findTanggunganClaimById(Long id);

    public List<FsClaimDetail> findDetails(FsClaimItem item, Integer pageNo,
            Integer pageSize);

    /**
     * Same name as the next method but a different contract: a staff String plus a Date yields one
     * Long, while the FsStaff overload yields a list of mileage items.
     */
    public Long findMileageHistory(String staff, Date createdOn);

    public List<FsMileageItem> findMileageHistory(FsStaff staff);

    public List<FsPaymentRecipient> findRecipients(FsClaim claim);

    public List<FsPaymentRecipient> findRecipients(FsClaim claim,
            Integer pageNo, Integer pageSize);

    public List<FsPaymentQuery> findQueries(FsClaim claim);

    public List<FsPaymentQuery> findQueries(FsClaim claim, Integer pageNo,
            Integer pageSize);

    public FsClaimItem findClaimItem(FsClaimItemType itemType, FsClaim claim);

    /**
     * Unlike the two-argument form, this one identifies the claim by its Long id and narrows
     * further by FsIntMiscType.
     */
    public FsClaimItem findClaimItem(FsClaimItemType itemType,
            FsIntMiscType intMiscType, Long claimId);

    public FsClaimItemCode findInternationalAdvMeal(FsGradeClassCode grade,
            FsCountryCode countryCode);

    public FsClaimItemCode findInternationalMeal(FsGradeClassCode grade,
            FsCountryCode countryCode);

    public FsClaimItemCode findInternationalLodging(FsGradeClassCode grade,
            FsAccommodationType accomType, FsCountryCode countryCode);
    
    /**
     * The Adv lookups take the same arguments as their plain meal and lodging counterparts and
     * return the same FsClaimItemCode type, so only the method name decides which lookup runs.
     */
    public FsClaimItemCode findInternationalAdvLodging(FsGradeClassCode grade,
            FsAccommodationType accomType, FsCountryCode countryCode);

    /**
     * Each typed finder from here to findAccommodationDetails returns one detail kind for a whole
     * claim without naming an item. findClaimDetails does the same generically: it takes the item
     * type and returns the base FsClaimDetail type.
     */
    public List<FsMileageDetail> findMileageDetails(FsClaim claim);

    public List<FsOtherFeeDetail> findOtherFeeDetails(FsClaim claim);

    /**
     * Yields FsSelfMileageDetail records, the detail type that pairs with findSelfMileageItem.
     */
    public List<FsSelfMileageDetail> findTourTicketClaimDetails(FsClaim claim);

    public List<FsAdhocDetail> findAdhocDetails(FsClaim claim);

    /**
     * The train and flight finders share the FsDomesticTripDetail type, so the declared type does
     * not tell their records apart; only the method called does.
     */
    public List<FsDomesticTripDetail> findTrainDetails(FsClaim claim);

    public List<FsDomesticTripDetail> findFlightDetails(FsClaim claim);

    public List<FsMealDetail> findMealDetails(FsClaim claim);

    public List<FsMiscellaneousDetail> findMiscellaneousDetails(FsClaim claim);

    public List<FsAccommodationDetail> findAccommodationDetails(FsClaim claim);

    public List<FsClaimDetail> findClaimDetails(FsClaim claim,
            FsClaimItemType claimItemType);

    public List<FsMigrateDependent> findClaimTanggungan(FsClaim claim);

    public List<FsInternationalTrip> findInternationalClaimTrip(FsClaim claim);

    public FsMileageItem findMileageItem(FsClaim claim);

    public FsOtherFeeItem findOtherFeeItem(FsClaim claim);

    public FsDomesticTripItem findTrainItem(FsClaim claim);

    public FsDomesticTripItem findFlightItem(FsClaim claim);

    public FsMealItem findMealItem(FsClaim claim);

    public FsMiscellaneousItem findMiscellaneousItem(FsClaim claim);

    public FsAccommodationItem findAccommodationItem(FsClaim claim);

    public FsSelfMileageItem findSelfMileageItem(FsClaim claim);

    public List<FsInternationalTrip> findInternationalTrip(FsClaim claim);

    public FsInternationalTrip findInternationalTripById(Long id);

    public FsTourDomesticTrip findTourDomesticTripById(Long id);

    public List<FsTourDomesticTrip> findTourDomesticTrips(
            FsTourDomesticClaim tourDomesticTripClaim);

    /**
     * A child claim id maps to a single FsClaimMap here, while the parent-only overload returns a
     * list, so one parent can hold many maps.
     */
    public FsClaimMap findMap(Long childClaimId);

    public FsClaimMap findMap(FsClaim parentClaim, FsClaimAdvance childClaim);

    /**
     * Separate overload for an FsRefundClaim parent paired with an FsMiscAdvance child, alongside
     * the FsClaim and FsClaimAdvance pairing above.
     */
    public FsClaimMap findMap(FsRefundClaim parentClaim, FsMiscAdvance childClaim);
    
    public List<FsClaimMap> findMap(FsClaim parentClaim);

    /**
     * Both findMultiItem overloads return domestic claims, one starting from an
     * FsMultipleDomesticClaim and one from an FsDomesticClaim. findMultiDomesticByDomestic goes
     * the other way and returns the FsMultipleDomesticClaim.
     */
    public List<FsDomesticClaim> findMultiItem(FsMultipleDomesticClaim claim);
    
    public List<FsDomesticClaim> findMultiItem(FsDomesticClaim claim);
    
    public FsMultipleDomesticClaim findMultiDomesticByDomestic(FsDomesticClaim domesticClaim);

    public Integer count();

    public Integer count(String excludeIfAllocated);

    public Integer count(FsCostCenter costCenter);

    public Integer count(FsBudget budget, FsCostCenter costCenter);

    public Integer count(FsBudget budget);

    public Integer countItem(FsClaim claim);

    public List<FsPaymentTransaction> findTransactions(FsClaim claim);

    /**
     * Another raw List, so its elements need casts at the call site.
     */
    public List findMultiClaimTransaction(FsMultipleDomesticClaim claim);

    /**
     * Save a <code>FsClaim</code> object into persistent storage.
     * 
     * @param claim
     *            The <code>FsClaim</code> object.
     * @param user
     *            current user
     * @return <code>FsClaim</code>
     */
    public FsClaim save(FsClaim claim, FsUser user);

    /**
     * update and deactivate return a claim while remove returns nothing. Use the returned object
     * afterwards, for the same reason as with refresh.
     */
    public FsClaim update(FsClaim claim, FsUser user);

    public FsClaim deactivate(FsClaim claim, FsUser user);

    public void remove(FsClaim claim, FsUser user);

    /**
     * Add, update and remove for FsMigrateDependent records follow the same claim, record and user
     * shape as the trip methods below.
     */
    public void addSwitchOverTanggungan(FsClaim claim,
            FsMigrateDependent migrateDependent, FsUser user);

    public void updateSwitchOverTanggungan(FsClaim claim,
            FsMigrateDependent migrateDependent, FsUser user);

    public void removeSwitchOverTanggungan(FsClaim claim,
            FsMigrateDependent migrateDependent, FsUser user);

    public void addTrip(FsClaim claim, FsInternationalTrip trip, FsUser user);

    public void updateTrip(FsClaim claim, FsInternationalTrip trip, FsUser user);

    public void removeTrip(FsClaim claim, FsInternationalTrip trip, FsUser user);

    public void addItem(FsClaim claim, FsClaimItem item, FsUser user);

    /**
     * Tour trips attach to an FsTourDomesticClaim rather than a general FsClaim. Their update and
     * remove counterparts appear further down.
     */
    public void addTourTrip(FsTourDomesticClaim parentClaim, FsTourDomesticTrip tourTrip, FsUser user); 
    
    /**
     * Pairs an FsDomesticClaim with an FsMultipleDomesticClaim. updateMultiItem and
     * removeMultiItem below handle the same pairing.
     */
    public void addMultiItem(FsMultipleDomesticClaim mmyClaim, FsDomesticClaim domUsClaim, FsUser user);
    
    public void addMap(FsClaim parentClaim, FsClaimMap map, FsUser user);
    
    public void addMaps(FsClaim parentClaim, List<FsClaimMap> maps, FsUser user);
    
    public void removeMap(FsClaim parentClaim, FsClaimMap map, FsUser user);
    
    public void updateMap(FsClaim parentClaim, FsClaimMap map, FsUser user);

    /**
     * The wildcard lets a list typed to any FsClaimItem subtype be passed, as updateItems also
     * allows. removeItems takes exactly List<FsClaimItem>, so such a list has to be retyped before
     * it is passed there.
     */
    public void addItems(FsClaim claim, List<? extends FsClaimItem> items,
            FsUser user);

    /**
     * saveItem and updateItem take only the item and the user, unlike addItem and updateItems,
     * which also name the claim.
     */
    public void saveItem(FsClaimItem item, FsUser user);
    
    public void updateItem(FsClaimItem item, FsUser user); 

    public void updateTourTrip(FsTourDomesticTrip tourTrip, FsUser user); 
    
    public void updateMultiItem(FsDomesticClaim domesticClaim, FsUser user);

    public void updateItems(FsClaim claim, List<? extends FsClaimItem> items,
            FsUser user);

    public void updateDetail(FsClaim claim, FsClaimItem item,
            FsClaimDetail detail, FsUser user);

    public void updateDetails(FsClaim claim, FsClaimItem item,
            List<FsClaimDetail> details, FsUser user);
    
    public void removeMultiItem(FsMultipleDomesticClaim mmyClaim, FsDomesticClaim domUsClaim, FsUser user);

    public void removeItem(FsClaim claim, FsClaimItem item, FsUser user);

    public void removeTourTrip(FsTourDomesticClaim tourTripClaim, FsTourDomesticTrip tourTrip, FsUser user); 
    
    /**
     * This two-argument removeItem also omits the claim, matching saveItem and updateItem.
     */
    public void removeItem(FsClaimItem item, FsUser user);

    public void removeItems(FsClaim claim, List<FsClaimItem> items, FsUser user);

    public void removeDetail(FsClaim claim, FsClaimItem item,
            FsClaimDetail detail, FsUser user);

    /**
     * Detail writes take both the claim and the owning item. addDetails accepts a wildcard list,
     * whereas removeDetails and updateDetails need List<FsClaimDetail> exactly.
     */
    public void removeDetails(FsClaim claim, FsClaimItem item,
            List<FsClaimDetail> details, FsUser user);

    public void addDetail(FsClaim claim, FsClaimItem item,
            FsClaimDetail detail, FsUser user);

    public void addDetails(FsClaim claim, FsClaimItem item,
            List<? extends FsClaimDetail> details, FsUser user);

    public void addRecipient(FsClaim claim, FsPaymentRecipient recipient,
            FsUser user);

    public void addRecipients(FsClaim claim,
            List<FsPaymentRecipient> recipients, FsUser user);

    public void updateRecipient(FsClaim claim, FsPaymentRecipient recipient,
            FsUser user);
    
    /**
     * The FsClaimAdvance and FsMiscAdvance overloads route recipient updates for those types
     * through this DAO. Java picks among them by the static type of the first argument.
     */
    public void updateRecipient(FsClaimAdvance claim, FsPaymentRecipient recipient,
            FsUser user);
    
    public void updateRecipient(FsMiscAdvance miscAdvance, FsPaymentRecipient recipient,
            FsUser user);

    public void updateRecipients(FsClaim claim,
            List<FsPaymentRecipient> recipients, FsUser user);

    public void removeRecipient(FsClaim claim, FsPaymentRecipient recipient,
            FsUser user);

    public void removeRecipients(FsClaim claim,
            List<FsPaymentRecipient> recipients, FsUser user);

    public void addQuery(FsClaim claim, FsPaymentQuery query, FsUser user);

    public void addQueries(FsClaim claim, List<FsPaymentQuery> queries,
            FsUser user);

    public void updateQuery(FsClaim claim, FsPaymentQuery query, FsUser user);

    public void updateQueries(FsClaim claim, List<FsPaymentQuery> queries,
            FsUser user);

    public void removeQuery(FsClaim claim, FsPaymentQuery query, FsUser user);

    public void removeQueries(FsClaim claim, List<FsPaymentQuery> queries,
            FsUser user);

    /**
     * Transaction writes follow the recipient and query groups, with a single form and a list form
     * for each of add, update and remove.
     */
    public void addTransaction(FsClaim claim, FsPaymentTransaction transaction,
            FsUser user);

    public void addTransactions(FsClaim claim,
            List<FsPaymentTransaction> transactions, FsUser user);

    public void updateTransaction(FsClaim claim,
            FsPaymentTransaction transaction, FsUser user);

    public void updateTransactions(FsClaim claim,
            List<FsPaymentTransaction> transactions, FsUser user);

    public void removeTransaction(FsClaim claim,
            FsPaymentTransaction transaction, FsUser user);

    public void removeTransactions(FsClaim claim,
            List<FsPaymentTransaction> transactions, FsUser user);
}
