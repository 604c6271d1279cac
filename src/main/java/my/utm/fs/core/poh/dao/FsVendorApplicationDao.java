/*
 * Declares the persistence contract for vendor applications and four kinds of child records:
 * members, Cidb, Pkk and field entries. Applications are looked up by id, consumer id or reference
 * number, or listed a page at a time with offset and limit, optionally narrowed by a criteria
 * string, with a count method for each way of listing. Every write takes the acting FsUser. Child
 * records are attached to a parent application one at a time, as lists, or through the add
 * overloads that return the child.
 */
package my.utm.fs.core.poh.dao;

import java.util.List;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.poh.model.FsVendorApplication;
import my.utm.fs.core.poh.model.FsVendorApplicationCidb;
import my.utm.fs.core.poh.model.FsVendorApplicationField;
import my.utm.fs.core.poh.model.FsVendorApplicationMember;
import my.utm.fs.core.poh.model.FsVendorApplicationPkk;

public interface FsVendorApplicationDao {

	FsVendorApplication newInstance();
	
	FsVendorApplication refresh(FsVendorApplication vendorApplication);
	
	FsVendorApplication findById(Long id);
	
	FsVendorApplication findByConsumerId(Long consumerId);
	
	/**
	 * The three in-process checks return an Integer, not an entity, so they give a number rather
	 * than the matching application; this one takes both an identity number and a reference
	 * number.
	 */
	Integer findInProcessVendorApplication(String identityNo, String referenceNo);
	
	Integer findInProcessVendorApplicationByRegNo(String registrationNo);
	
	Integer findInProcessVendorApplicationByName(String name);
	
	FsVendorApplication findByReferenceNo(String referenceNo);
	
	List<FsVendorApplication> find();
	
	List<FsVendorApplication> find(Integer offset, Integer limit);
	
	/**
	 * queryCriteria is a plain String, and count(String) takes the same kind of value, so a page
	 * from here and the total from count(queryCriteria) describe the same set only when both are
	 * given the same string.
	 */
	List<FsVendorApplication> find(String queryCriteria, Integer offset, Integer limit);
	
	Integer count();
	
	Integer count(String queryCriteria);
	
	FsVendorApplicationMember findMemberById(Long vendorApplicationMemberId);
	
	FsVendorApplicationCidb findCidbById(Long vendorApplicationCidbId);
	
	FsVendorApplicationPkk findPkkById(Long vendorApplicationPkkId);
	
	FsVendorApplicationField findFieldById(Long vendorApplicationFieldId);
	
	List<FsVendorApplicationMember> findMembers(FsVendorApplication vendorApplication);
	
	List<FsVendorApplicationCidb> findCidbs(FsVendorApplication vendorApplication);
	
	List<FsVendorApplicationPkk> findPkks(FsVendorApplication vendorApplication);
	
	List<FsVendorApplicationField> findFields(FsVendorApplication vendorApplication);
	
	/**
	 * save, update and deactivate hand back an application, while remove returns nothing; all four
	 * take the user performing the change.
	 */
	FsVendorApplication save(FsVendorApplication vendorApplication, FsUser loggedInUser);
	
	FsVendorApplication update(FsVendorApplication vendorApplication, FsUser loggedInUser);
	
	FsVendorApplication deactivate(FsVendorApplication vendorApplication, FsUser loggedInUser);
	
	void remove(FsVendorApplication vendorApplication, FsUser loggedInUser);
	
	/**
	 * Each child type has its own add, remove and update methods; remove and update take only the
	 * child, not its parent application.
	 */
	void addMember(FsVendorApplication vendorApplication, FsVendorApplicationMember member, FsUser loggedInUser);
	
	void removeMember(FsVendorApplicationMember member, FsUser loggedInUser);
	
	void updateMember(FsVendorApplicationMember member, FsUser loggedInUser);
	
	void addPkk(FsVendorApplication vendorApplication, FsVendorApplicationPkk pkk, FsUser loggedInUser);
	
	void removePkk(FsVendorApplicationPkk pkk, FsUser loggedInUser);
	
	void updatePkk(FsVendorApplicationPkk pkk, FsUser loggedInUser);
	
	void addField(FsVendorApplication vendorApplication, FsVendorApplicationField field, FsUser loggedInUser);
	
	void removeField(FsVendorApplicationField field, FsUser loggedInUser);
	
	void updateField(FsVendorApplicationField field, FsUser loggedInUser);
	
	void addCidb(FsVendorApplication vendorApplication, FsVendorApplicationCidb cidb, FsUser loggedInUser);
	
	void removeCidb(FsVendorApplicationCidb cidb, FsUser loggedInUser);
	
	void updateCidb(FsVendorApplicationCidb cidb, FsUser loggedInUser);
	
	/**
	 * The list variants take a whole batch with one parent and one user for every element.
	 */
	void addMembers(FsVendorApplication vendorApplication, List<FsVendorApplicationMember> members, FsUser loggedInUser);
	
	void addFields(FsVendorApplication vendorApplication, List<FsVendorApplicationField> fields, FsUser loggedInUser);
	
	void addPkks(FsVendorApplication vendorApplication, List<FsVendorApplicationPkk> pkks, FsUser loggedInUser);
	
	void addCidbs(FsVendorApplication vendorApplication, List<FsVendorApplicationCidb> cidbs, FsUser loggedInUser);
	
	/**
	 * These add overloads are picked by the child's static type and, unlike addMember and its kin,
	 * return the child.
	 */
	FsVendorApplicationMember add(FsVendorApplication vendorApplication, FsVendorApplicationMember member, FsUser loggedInUser);
	
	FsVendorApplicationField add(FsVendorApplication vendorApplication, FsVendorApplicationField field, FsUser loggedInUser);
	
	FsVendorApplicationPkk add(FsVendorApplication vendorApplication, FsVendorApplicationPkk pkk, FsUser loggedInUser);
	
	FsVendorApplicationCidb add(FsVendorApplication vendorApplication, FsVendorApplicationCidb cidb, FsUser loggedInUser);
	
}
