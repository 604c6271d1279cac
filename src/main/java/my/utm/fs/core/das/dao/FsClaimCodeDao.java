/*
 * Declares lookups and writes for claim codes, which are resolved from travel and staff
 * attributes. Transport codes are found from a grade class or position plus a from and to
 * destination, mileage codes from a grade class plus engine size, and meal and accommodation codes
 * from an area, trip type and grade classes. Relocation codes are keyed by marital status together
 * with a consumer or position. Each write method takes an FsUser alongside the FsClaimItemCode.
 */
package my.utm.fs.core.das.dao;

import java.util.List;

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
import my.utm.fs.core.das.model.FsTripType;
import my.utm.fs.core.das.model.impl.FsRelocateClaimCode;
import my.utm.fs.core.das.model.impl.FsTransClaimCode;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.pyn.model.FsAccommodationType;

public interface FsClaimCodeDao {

	/**
	 * Takes from, to, then grade class, while findTrainClaimCode takes grade class first, so
	 * callers must match each overload's argument order.
	 */
	public FsClaimItemCode findTrainsClaimCode(FsDestinationCode fromDestination, FsDestinationCode toDestination, FsGradeClassCode gradeClass);
	public FsMileageClaimCode findMileageClaimCode(FsGradeClassCode gradeClass, Integer engineCc);
	/**
	 * A bare null argument is ambiguous at compile time between the Long and String overloads, so
	 * callers must cast it to pick one.
	 */
	public FsClaimItemCode findClaimCode(Long claimCodeId);
	public FsClaimItemCode findClaimCode(String code);
	public FsTransClaimCode findTrainClaimCode(FsGradeClassCode gradeClass, FsDestinationCode fromDestination, FsDestinationCode toDestination);
	public FsTransClaimCode findFlightClaimCode(FsGradeClassCode gradeClass, FsDestinationCode fromDestination, FsDestinationCode toDestination);
	/**
	 * Same lookup as the grade-class overload but keyed by FsPositionCode; the overload is chosen
	 * from the declared type of the first argument.
	 */
	public FsTransClaimCode findTrainClaimCode(FsPositionCode position, FsDestinationCode fromDestination, FsDestinationCode toDestination);
	public FsTransClaimCode findFlightClaimCode(FsPositionCode position, FsDestinationCode fromDestination, FsDestinationCode toDestination);
	public List<FsMileageClaimCode> findMileageClaimCodes(FsMileageRate mileageRate);
	public List<FsMealClaimCode> findMealClaimCodes(FsGradeClassCode gradeClass);
	public List<FsAccommodationClaimCode> findAccommodationCode(FsGradeClassCode gradeClass);
	/**
	 * Takes two separate FsGradeClassCode arguments, gradeClass then gradeClassTo, and both are
	 * typed alike, so swapping them still compiles.
	 */
	public FsMealClaimCode findMealClaimCode(FsDomesticArea domesticArea, FsTripType tripType, FsGradeClassCode gradeClass, FsGradeClassCode gradeClassTo);
	public FsAccommodationClaimCode findAccommodationClaimCode(FsDomesticArea domesticArea, FsTripType tripType, FsGradeClassCode gradeClass, FsGradeClassCode gradeClassTo, FsAccommodationType accommodationType);
	/**
	 * Given only a marital status this returns a list, while the overloads below also take a
	 * consumer or position and return a single code.
	 */
	public List<FsRelocateClaimCode> findRelocateClaimCode(FsMaritalStatus maritalStatus);
	
	public FsRelocateClaimCode findRelocateClaimCode(FsConsumer consumer);
	
	public FsRelocateClaimCode findRelocateClaimCode(FsConsumer data,
			FsMaritalStatus maritalStatus);
	
	public FsRelocateClaimCode findRelocateClaimCode(FsPositionCode positionCode,
			FsMaritalStatus maritalStatus);
	
	public FsClaimItemCode save(FsClaimItemCode been, FsUser user);
	
	public FsClaimItemCode update(FsClaimItemCode been, FsUser user);
	
	public FsClaimItemCode deactivate(FsClaimItemCode been, FsUser user);
	
	/**
	 * The only write that returns nothing; save, update and deactivate each hand back an
	 * FsClaimItemCode.
	 */
	public void remove(FsClaimItemCode been, FsUser user);

}
