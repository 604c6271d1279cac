/*
 * Maps ACL_OBJECT_IDENTITY rows to a Hibernate entity exposed through the AclObjectIdentity
 * interface, linking its owner sid and class as many-to-one associations and its entries as an
 * eagerly loaded inverse set. Most of the file is a catalogue of named session filters, each
 * narrowing queries on this entity to identities whose OBJECT_ID_IDENTITY appears among one domain
 * table's matching rows. A filter does nothing until a session enables it by name and binds every
 * parameter its definition declares. The filter3_ family matches text and a C_TS range; filter4_
 * definitions add an integer flowState, which most filter4_ conditions compare with FD_ST.
 */
package my.utm.fs.core.integration.springacl.model.impl;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import my.utm.fs.core.integration.springacl.model.AclClass;
import my.utm.fs.core.integration.springacl.model.AclEntry;
import my.utm.fs.core.integration.springacl.model.AclObjectIdentity;
import my.utm.fs.core.integration.springacl.model.AclSid;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.ParamDef;

/**
 * HQL and JPQL queries reach this class through the entity name AclObjectIdentity, while the table
 * annotation fixes the physical table name. Hibernate adds each enabled filter declared on this
 * class to the WHERE clause of HQL and Criteria queries that select this entity, joined with the
 * other conditions by AND. So enabling two filters returns only identities that both subqueries
 * accept. As is usual for Hibernate filters, they do not apply to a direct load by primary key, so
 * a lookup by id returns the row whatever filters are enabled.
 */
@Entity(name = "AclObjectIdentity")
@Table(name = "ACL_OBJECT_IDENTITY")
@FilterDefs({
        // Each definition names a filter and types its parameters, and Hibernate pairs it with the
        // @Filter of the same name, so a rename must be made in both lists. Every filter3_
        // definition declares a string filter and two dates, startDate and endDate. Every filter4_
        // definition also declares an integer flowState. The declared types decide how bound Java
        // values become JDBC parameters. Hibernate will not run a query while an enabled filter
        // has a declared parameter left unset. So enabling a filter4_ filter means binding all
        // four values, for example filter '%ABC%', flowState 2 and both dates.
        @FilterDef(name = "filter3_FsManualJournal", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAutoJournal", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsProjectJournal", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAllocationControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsDistributionControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAdditionControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsVirementControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsTransferControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsReceivableControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsDomesticClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsMultipleDomesticClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsTourDomesticClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsInternationalClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsMiscAdvance", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsClaimAdvance", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsRelocateClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsBillInvoice", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsOrderInvoice", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsSupplyRequisition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsServiceRequisition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsSelection", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsPurchaseProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsQuotationProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsTenderProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsNegotiationProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsOrder", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsVoucher", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsTransferReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsBendahariReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsProjectReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsCollection", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsCollectionTransfer", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsReferralClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsReferral", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsPaymentNote", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsRefundClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsVendorApplication", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsSingleEmployeeRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsSingleEmployerRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsBatchEmployeeRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsBatchEmployerRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsOvertimeAllowance", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsComputerLoan", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsVehicleLoan", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsBill", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsNote", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),

        @FilterDef(name = "filter3_FsAssetApplication", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAsset", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetDeclaration", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetDelegation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetCirculation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetRelocation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetIssue", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetActivity", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetInformation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetInspection", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetDisposition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsAssetDispossession", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsStockInstruction", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsStockApplication", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsStockRequisition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter3_FsStockTransfer", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),

        @FilterDef(name = "filter4_FsManualJournal", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAutoJournal", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsProjectJournal", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAllocationControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsDistributionControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAdditionControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsVirementControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsTransferControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsReceivableControl", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsDomesticClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsMultipleDomesticClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsTourDomesticClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsInternationalClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsMiscAdvance", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsClaimAdvance", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsRelocateClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsBillInvoice", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsOrderInvoice", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsSupplyRequisition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsServiceRequisition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsSelection", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsPurchaseProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsQuotationProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsTenderProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsNegotiationProcurement", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsOrder", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsVoucher", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsTransferReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsBendahariReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsProjectReceipt", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsCollection", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsCollectionTransfer", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsReferralClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsReferral", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsPaymentNote", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsRefundClaim", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsVendorApplication", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsSingleEmployeeRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsSingleEmployerRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsBatchEmployeeRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsBatchEmployerRevision", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsOvertimeAllowance", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsComputerLoan", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsVehicleLoan", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsNote", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsBill", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),

        @FilterDef(name = "filter4_FsAssetApplication", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAsset", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetDeclaration", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetDelegation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetRelocation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetCirculation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetIssue", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetActivity", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetInformation", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetInspection", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetDisposition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsAssetDispossession", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),

        @FilterDef(name = "filter4_FsStockApplication", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsStockInstruction", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsStockRequisition", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
        @FilterDef(name = "filter4_FsStockTransfer", parameters = {
                @ParamDef(name = "filter", type = "string"),
                @ParamDef(name = "flowState", type = "integer"),
                @ParamDef(name = "startDate", type = "date"),
                @ParamDef(name = "endDate", type = "date")
        }),
})
@Filters({
        // Every condition is native SQL, not HQL, so it must use physical table and column names.
        // Each subquery returns the IDs of one document type, mostly by joining a subtype table to
        // its base table on a shared ID. It keeps a row when any listed text column matches
        // :filter and C_TS lies between the bounds inclusively. LIKE adds no wildcards: binding
        // '%ABC%' finds ABC anywhere, while 'ABC' matches only that exact text. The LEFT JOINed
        // FS_CONSUMER_STATEMENT columns are null when no statement exists, and null never matches
        // LIKE, so the memo's own columns must match instead.
        @Filter(name = "filter3_FsManualJournal", condition = "OBJECT_ID_IDENTITY in (select J.ID from FS_MANUAL_JOURNAL MJ inner join FS_JOURNAL J ON MJ.ID = J.ID where  (J.REFERENCE_NO LIKE :filter or J.SOURCE_NO LIKE :filter or J.JOURNAL_NO LIKE :filter or J.DESCRIPTION LIKE :filter) and J.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsProjectJournal", condition = "OBJECT_ID_IDENTITY in (select J.ID from FS_PROJECT_JOURNAL PJ inner join FS_JOURNAL J ON PJ.ID = J.ID where  (J.REFERENCE_NO LIKE :filter or J.SOURCE_NO LIKE :filter or J.JOURNAL_NO LIKE :filter or J.DESCRIPTION LIKE :filter) and J.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsAutoJournal", condition = "OBJECT_ID_IDENTITY in (select J.ID from FS_AUTO_JOURNAL AJ inner join FS_JOURNAL J ON AJ.ID = J.ID where  (J.REFERENCE_NO LIKE :filter or J.SOURCE_NO LIKE :filter or J.JOURNAL_NO LIKE :filter or J.DESCRIPTION LIKE :filter) and J.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsAllocationControl", condition = "OBJECT_ID_IDENTITY in (select AC.ID from FS_ALLOCATION_CONTROL AC inner join FS_CONTROL C ON C.ID = AC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsDistributionControl", condition = "OBJECT_ID_IDENTITY in (select DC.ID from FS_DISTRIBUTION_CONTROL DC inner join FS_CONTROL C ON C.ID = DC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsAdditionControl", condition = "OBJECT_ID_IDENTITY in (select DC.ID from FS_ADDITION_CONTROL DC inner join FS_CONTROL C ON C.ID = DC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsVirementControl", condition = "OBJECT_ID_IDENTITY in (select VC.ID from FS_VIREMENT_CONTROL VC inner join FS_CONTROL C ON C.ID = VC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsTransferControl", condition = "OBJECT_ID_IDENTITY in (select TC.ID from FS_TRANSFER_CONTROL TC inner join FS_CONTROL C ON C.ID = TC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsReceivableControl", condition = "OBJECT_ID_IDENTITY in (select RC.ID from FS_RECEIVABLE_CONTROL RC inner join FS_CONTROL C ON C.ID = RC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsDomesticClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_DOMESTIC_CLAIM DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsTourDomesticClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_TOUR_DOMESTIC_CLAIM TD inner join FS_PAYMENT P ON TD.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsMultipleDomesticClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_MULTIPLE_DOMESTIC_CLAIM MD inner join FS_PAYMENT P ON MD.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsInternationalClaim", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_INTERNATIONAL_CLAIM IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsClaimAdvance", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_CLAIM_ADVANCE IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsRelocateClaim", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_RELOCATE_CLAIM IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsMiscAdvance", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_MISC_ADVANCE IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsBillInvoice", condition = "OBJECT_ID_IDENTITY in (select I.ID from FS_INVOICE I inner join FS_PAYMENT P ON I.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsOrderInvoice", condition = "OBJECT_ID_IDENTITY in (select I.ID from FS_INVOICE I inner join FS_PAYMENT P ON I.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsSupplyRequisition", condition = "OBJECT_ID_IDENTITY in (select SR.ID from FS_SUPPLY_REQUISITION SR inner join FS_REQUISITION RQ on SR.ID = RQ.ID  where  (RQ.REFERENCE_NO like :filter or RQ.DESCRIPTION LIKE :filter) and RQ.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsServiceRequisition", condition = "OBJECT_ID_IDENTITY in (select SR.ID from FS_SERVICE_REQUISITION SR inner join FS_REQUISITION RQ on SR.ID = RQ.ID  where  (RQ.REFERENCE_NO like :filter or RQ.DESCRIPTION LIKE :filter) and RQ.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsSelection", condition = "OBJECT_ID_IDENTITY in (select S.ID from FS_SELECTION S  where  (S.REFERENCE_NO like :filter or S.DESCRIPTION LIKE :filter) and S.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsPurchaseProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_PURCHASE_PROCUREMENT DP on DP.ID = P.ID  where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsQuotationProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_QUOTATION_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsTenderProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_TENDER_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsNegotiationProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_NEGOTIATION_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsCollection", condition = "OBJECT_ID_IDENTITY in (select C.ID from FS_COLLECTION C where  (C.REFERENCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsCollectionTransfer", condition = "OBJECT_ID_IDENTITY in (select CT.ID from FS_COLLECTION_TRANSFER CT where  (CT.REFERENCE_NO LIKE :filter or CT.DESCRIPTION LIKE :filter) and CT.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsTransferReceipt", condition = "OBJECT_ID_IDENTITY in (SELECT TR.ID FROM FS_TRANSFER_RECEIPT TR INNER JOIN FS_RECEIPT R ON TR.ID = R.ID where  (R.REFERENCE_NO LIKE :filter or R.RECEIPT_NO LIKE :filter or R.DESCRIPTION LIKE :filter) and R.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsBendahariReceipt", condition = "OBJECT_ID_IDENTITY in (SELECT BR.ID FROM FS_BENDAHARI_RECEIPT BR INNER JOIN FS_RECEIPT R ON BR.ID = R.ID where  (R.REFERENCE_NO LIKE :filter or R.RECEIPT_NO LIKE :filter or R.DESCRIPTION LIKE :filter) and R.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsProjectReceipt", condition = "OBJECT_ID_IDENTITY in (SELECT PR.ID FROM FS_PROJECT_RECEIPT PR INNER JOIN FS_RECEIPT R ON PR.ID = R.ID where  (R.REFERENCE_NO LIKE :filter or R.RECEIPT_NO LIKE :filter or R.DESCRIPTION LIKE :filter) and R.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsOrder", condition = "OBJECT_ID_IDENTITY in (select o.ID from FS_ORDER o inner join fs_procurement p on p.id = o.procurement_id where  (o.REFERENCE_NO LIKE :filter or p.REFERENCE_NO LIKE :filter  or p.PROCUREMENT_NO LIKE :filter  or p.SOURCE_NO LIKE :filter  or o.ORDER_NO LIKE :filter  or o.DESCRIPTION LIKE :filter) and o.C_TS between :startDate and :endDate  )"),

        @Filter(name = "filter3_FsVoucher", condition = "OBJECT_ID_IDENTITY in (select v.ID from FS_VOUCHER v inner join FS_VOUCHER_RECIPIENT vr on vr.VOUCHER_ID = v.id where  (v.REFERENCE_NO LIKE :filter or v.SOURCE_NO LIKE :filter or vr.NAME LIKE :filter or vr.IDENTITY_NO LIKE :filter or v.DESCRIPTION LIKE :filter) and v.C_TS between :startDate and :endDate  )"),

        @Filter(name = "filter3_FsReferralClaim", condition = "OBJECT_ID_IDENTITY in  (select P.ID from FS_REFERRAL_CLAIM DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_REFERRAL_CLAIM_RECIPIENT R on P.ID = R.REFERRAL_CLAIM_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsReferral", condition = "OBJECT_ID_IDENTITY in  (select P.ID from FS_REFERRAL DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_REFERRAL_RECIPIENT R on P.ID = R.REFERRAL_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsPaymentNote", condition = "OBJECT_ID_IDENTITY in  (select P.ID from FS_PAYMENT_NOTE DC inner join FS_PAYMENT P ON DC.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter) and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsRefundClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_REFUND_CLAIM DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.C_TS between :startDate and :endDate  )"),

        @Filter(name = "filter3_FsVendorApplication", condition = "OBJECT_ID_IDENTITY in (select V.ID from FS_VENDOR_APPL V  where  (V.REFERENCE_NO LIKE :filter or V.NAME LIKE :filter or V.IDENTITY_NO LIKE :filter) and V.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter3_FsSingleEmployeeRevision", condition = "OBJECT_ID_IDENTITY in (select SER.ID from FS_SINGLE_EMPLOYEE_REVISION SER " +
                " INNER JOIN FS_REVISION R on R.ID = SER.ID " +
                " LEFT JOIN FS_STAFF S on S.ID = SER.STAFF_ID " +
                " INNER JOIN FS_CONSUMER C on C.ID = S.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or upper(R.DESCRIPTION) LIKE upper(:filter) " +
                " or C.IDENTITY_NO like :filter " +
                " or upper(C.NAME) like upper(:filter)) " +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsSingleEmployerRevision", condition = "OBJECT_ID_IDENTITY in (select SER.ID from FS_SINGLE_EMPLOYER_REVISION SER " +
                " INNER JOIN FS_REVISION R on R.ID = SER.ID " +
                " LEFT JOIN FS_STAFF S on S.ID = SER.STAFF_ID " +
                " INNER JOIN FS_CONSUMER C on C.ID = S.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or upper(R.DESCRIPTION) LIKE upper(:filter) " +
                " or C.IDENTITY_NO like :filter " +
                " or upper(C.NAME) like upper(:filter)) " +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsBatchEmployeeRevision", condition = "OBJECT_ID_IDENTITY in (select BER.ID from FS_BATCH_EMPLOYEE_REVISION BER " +
                " INNER JOIN FS_REVISION R on R.ID = BER.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or R.DESCRIPTION LIKE :filter)" +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsBatchEmployerRevision", condition = "OBJECT_ID_IDENTITY in (select BER.ID from FS_BATCH_EMPLOYER_REVISION BER " +
                " INNER JOIN FS_REVISION R on R.ID = BER.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or R.DESCRIPTION LIKE :filter)" +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsOvertimeAllowance", condition = "OBJECT_ID_IDENTITY in (select OA.ID from FS_OVERTIME_ALLOWANCE OA" +
                " inner join FS_ALLOWANCE A on A.ID = OA.ID" +
                " inner join FS_STAFF AR on AR.ID = A.RECIPIENT_ID" +
                " inner join FS_CONSUMER C on C.ID = AR.ID " +
                " where " +
                " ( A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter " +
                " or C.NAME LIKE :filter " +
                " or C.IDENTITY_NO LIKE :filter ) " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsOvertimeAllowance", condition = "OBJECT_ID_IDENTITY in (select OA.ID from FS_OVERTIME_ALLOWANCE OA" +
                " inner join FS_ALLOWANCE A on A.ID = OA.ID" +
                " inner join FS_STAFF AR on AR.ID = A.RECIPIENT_ID" +
                " inner join FS_CONSUMER C on C.ID = AR.ID " +
                " where " +
                " ( A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter " +
                " or C.NAME LIKE :filter " +
                " or C.IDENTITY_NO LIKE :filter ) " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsComputerLoan", condition = "OBJECT_ID_IDENTITY in (select B.ID from FS_COMPUTER_LOAN A " +
                " INNER JOIN FS_LOAN B on B.ID = A.ID " +
                " where " +
                " (B.REFERENCE_NO LIKE :filter or B.DESCRIPTION LIKE :filter or B.LN_NAME LIKE :filter or B.LN_STAFF_NO LIKE :filter or B.PG_NAME LIKE :filter or B.PG_STAFF_NO LIKE :filter or B.SG_NAME LIKE :filter or B.SG_STAFF_NO LIKE :filter) and B.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsVehicleLoan", condition = "OBJECT_ID_IDENTITY in (select B.ID from FS_VEHICLE_LOAN A " +
                " INNER JOIN FS_LOAN B on B.ID = A.ID " +
                " where " +
                " (B.REFERENCE_NO LIKE :filter or B.DESCRIPTION LIKE :filter or B.LN_NAME LIKE :filter or B.LN_STAFF_NO LIKE :filter or B.PG_NAME LIKE :filter or B.PG_STAFF_NO LIKE :filter or B.SG_NAME LIKE :filter or B.SG_STAFF_NO LIKE :filter) and B.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter3_FsBill", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_BILL A INNER JOIN FS_MEMO M ON M.ID = A.ID LEFT JOIN FS_CONSUMER_STATEMENT CS ON CS.ID = M.STATEMENT_ID " +
                " where " +
                " (M.REFERENCE_NO LIKE :filter or M.DESCRIPTION LIKE :filter " +
                " or CS.REFERENCE_NO LIKE :filter " +
                " or CS.DESCRIPTION LIKE :filter " +
                " or CS.SOURCE_NO LIKE :filter) " +
                " and M.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsNote", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_NOTE A INNER JOIN FS_MEMO M ON M.ID = A.ID LEFT JOIN FS_CONSUMER_STATEMENT CS ON CS.ID = M.STATEMENT_ID " +
                " where " +
                " (M.REFERENCE_NO LIKE :filter or M.DESCRIPTION LIKE :filter " +
                " or CS.REFERENCE_NO LIKE :filter " +
                " or CS.DESCRIPTION LIKE :filter " +
                " or CS.SOURCE_NO LIKE :filter) " +
                " and M.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter3_FsAssetApplication", condition = "OBJECT_ID_IDENTITY in (select AA.ID from FS_ASSET_APPL AA " +
                " where " +
                " (AA.REFERENCE_NO LIKE :filter or AA.DESCRIPTION LIKE :filter)" +
                " and AA.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter3_FsAsset", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.REFERENCE_NO LIKE :filter or A.SOURCE_NO LIKE :filter or A.SERIES_NO LIKE :filter or A.BAR_CODE LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetDeclaration", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_DECL A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetDelegation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_DELEGATION A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetRelocation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_RELOCATION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetCirculation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_CIRCULATION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetIssue", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_ISSUE B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetActivity", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_ACTIVITY B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetInformation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_INFORMATION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetInspection", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_INSPECTION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetDisposition", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_DISPOSITION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsAssetDispossession", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A inner join FS_ASSET_DISPOSSESSION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter3_FsStockInstruction", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_INST A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter3_FsStockApplication", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_APPL A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter3_FsStockRequisition", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_ACTION A " +
                " inner join FS_STOCK_REQUISITION B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter3_FsStockTransfer", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_ACTION A " +
                " inner join FS_STOCK_TRANSFER B on A.id = B.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter4_FsManualJournal", condition = "OBJECT_ID_IDENTITY in (select J.ID from FS_MANUAL_JOURNAL MJ inner join FS_JOURNAL J ON MJ.ID = J.ID where  (J.REFERENCE_NO LIKE :filter or J.SOURCE_NO LIKE :filter or J.JOURNAL_NO LIKE :filter or J.DESCRIPTION LIKE :filter) and J.FD_ST = :flowState  and J.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsAutoJournal", condition = "OBJECT_ID_IDENTITY in (select J.ID from FS_AUTO_JOURNAL AJ inner join FS_JOURNAL J ON AJ.ID = J.ID where  (J.REFERENCE_NO LIKE :filter or J.SOURCE_NO LIKE :filter or J.JOURNAL_NO LIKE :filter or J.DESCRIPTION LIKE :filter) and J.FD_ST = :flowState  and J.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsProjectJournal", condition = "OBJECT_ID_IDENTITY in (select J.ID from FS_PROJECT_JOURNAL PJ inner join FS_JOURNAL J ON PJ.ID = J.ID where  (J.REFERENCE_NO LIKE :filter or J.SOURCE_NO LIKE :filter or J.JOURNAL_NO LIKE :filter or J.DESCRIPTION LIKE :filter) and J.FD_ST = :flowState  and J.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsAllocationControl", condition = "OBJECT_ID_IDENTITY in (select AC.ID from FS_ALLOCATION_CONTROL AC inner join FS_CONTROL C ON C.ID = AC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsDistributionControl", condition = "OBJECT_ID_IDENTITY in (select DC.ID from FS_DISTRIBUTION_CONTROL DC inner join FS_CONTROL C ON C.ID = DC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsAdditionControl", condition = "OBJECT_ID_IDENTITY in (select DC.ID from FS_ADDITION_CONTROL DC inner join FS_CONTROL C ON C.ID = DC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsVirementControl", condition = "OBJECT_ID_IDENTITY in (select VC.ID from FS_VIREMENT_CONTROL VC inner join FS_CONTROL C ON C.ID = VC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsTransferControl", condition = "OBJECT_ID_IDENTITY in (select TC.ID from FS_TRANSFER_CONTROL TC inner join FS_CONTROL C ON C.ID = TC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsReceivableControl", condition = "OBJECT_ID_IDENTITY in (select RC.ID from FS_RECEIVABLE_CONTROL RC inner join FS_CONTROL C ON C.ID = RC.ID where  (C.REFERENCE_NO LIKE :filter or C.SOURCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsDomesticClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_DOMESTIC_CLAIM DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsTourDomesticClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_TOUR_DOMESTIC_CLAIM TD inner join FS_PAYMENT P ON TD.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsMultipleDomesticClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_MULTIPLE_DOMESTIC_CLAIM MD inner join FS_PAYMENT P ON MD.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsInternationalClaim", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_INTERNATIONAL_CLAIM IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsClaimAdvance", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_CLAIM_ADVANCE IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsRelocateClaim", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_RELOCATE_CLAIM IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsMiscAdvance", condition = "OBJECT_ID_IDENTITY in (select IC.ID from FS_MISC_ADVANCE IC inner join FS_PAYMENT P ON IC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsBillInvoice", condition = "OBJECT_ID_IDENTITY in (select I.ID from FS_INVOICE I inner join FS_PAYMENT P ON I.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsOrderInvoice", condition = "OBJECT_ID_IDENTITY in (select I.ID from FS_INVOICE I inner join FS_PAYMENT P ON I.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsSupplyRequisition", condition = "OBJECT_ID_IDENTITY in (select SR.ID from FS_SUPPLY_REQUISITION SR inner join FS_REQUISITION RQ on SR.ID = RQ.ID  where  (RQ.REFERENCE_NO like :filter or RQ.DESCRIPTION LIKE :filter) and RQ.FD_ST = :flowState  and RQ.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsServiceRequisition", condition = "OBJECT_ID_IDENTITY in (select SR.ID from FS_SERVICE_REQUISITION SR inner join FS_REQUISITION RQ on SR.ID = RQ.ID  where  (RQ.REFERENCE_NO like :filter or RQ.DESCRIPTION LIKE :filter) and RQ.FD_ST = :flowState  and RQ.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsSelection", condition = "OBJECT_ID_IDENTITY in (select S.ID from FS_SELECTION S  where  (S.REFERENCE_NO like :filter or S.DESCRIPTION LIKE :filter) and S.FD_ST = :flowState  and S.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsPurchaseProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_PURCHASE_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsQuotationProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_QUOTATION_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsTenderProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_TENDER_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsNegotiationProcurement", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PROCUREMENT P INNER JOIN FS_NEGOTIATION_PROCUREMENT DP on DP.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.PROCUREMENT_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.TITLE LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsCollection", condition = "OBJECT_ID_IDENTITY in (select C.ID from FS_COLLECTION C where  (C.REFERENCE_NO LIKE :filter or C.DESCRIPTION LIKE :filter) and C.FD_ST = :flowState  and C.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsCollectionTransfer", condition = "OBJECT_ID_IDENTITY in (select CT.ID from FS_COLLECTION_TRANSFER CT where  (CT.REFERENCE_NO LIKE :filter or CT.DESCRIPTION LIKE :filter) and CT.FD_ST = :flowState  and CT.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsTransferReceipt", condition = "OBJECT_ID_IDENTITY in (select TR.ID from FS_TRANSFER_RECEIPT TR inner join FS_RECEIPT R on TR.ID = R.ID where  (R.REFERENCE_NO LIKE :filter or R.RECEIPT_NO LIKE :filter or R.DESCRIPTION LIKE :filter) and R.FD_ST = :flowState  and R.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsBendahariReceipt", condition = "OBJECT_ID_IDENTITY in (select BR.ID from FS_BENDAHARI_RECEIPT BR inner join FS_RECEIPT R on BR.ID = R.id where  (R.REFERENCE_NO LIKE :filter or R.RECEIPT_NO LIKE :filter or R.DESCRIPTION LIKE :filter) and R.FD_ST = :flowState  and R.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsProjectReceipt", condition = "OBJECT_ID_IDENTITY in (SELECT PR.ID FROM FS_PROJECT_RECEIPT PR INNER JOIN FS_RECEIPT R ON PR.ID = R.ID where  (R.REFERENCE_NO LIKE :filter or R.RECEIPT_NO LIKE :filter or R.DESCRIPTION LIKE :filter) and R.FD_ST = :flowState  and R.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsOrder", condition = "OBJECT_ID_IDENTITY in (select o.ID from FS_ORDER o inner join fs_procurement p on p.id = o.procurement_id where  (o.REFERENCE_NO LIKE :filter or o.ORDER_NO LIKE :filter  or p.REFERENCE_NO LIKE :filter  or p.PROCUREMENT_NO LIKE :filter  or p.SOURCE_NO LIKE :filter  or o.DESCRIPTION LIKE :filter) and o.FD_ST = :flowState  and o.C_TS between :startDate and :endDate  )"),

        @Filter(name = "filter4_FsVoucher", condition = "OBJECT_ID_IDENTITY in (select v.ID from FS_VOUCHER v inner join FS_VOUCHER_RECIPIENT vr on vr.VOUCHER_ID = v.id where  (v.REFERENCE_NO LIKE :filter or v.SOURCE_NO LIKE :filter or vr.NAME LIKE :filter or vr.IDENTITY_NO LIKE :filter or v.DESCRIPTION LIKE :filter) and v.FD_ST = :flowState  and v.C_TS between :startDate and :endDate  )"),

        @Filter(name = "filter4_FsReferralClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_REFERRAL_CLAIM DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_REFERRAL_CLAIM_RECIPIENT R on P.ID = R.REFERRAL_CLAIM_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsReferral", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_REFERRAL DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_REFERRAL_RECIPIENT R on P.ID = R.REFERRAL_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsPaymentNote", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_PAYMENT_NOTE DC inner join FS_PAYMENT P ON DC.ID = P.ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsRefundClaim", condition = "OBJECT_ID_IDENTITY in (select P.ID from FS_REFUND_CLAIM DC inner join FS_PAYMENT P ON DC.ID = P.ID inner join FS_PAYMENT_RECIPIENT R on P.ID = R.PAYMENT_ID where  (P.REFERENCE_NO LIKE :filter or P.SOURCE_NO LIKE :filter or P.DESCRIPTION LIKE :filter or R.NAME LIKE :filter or R.IDENTITY_NO LIKE :filter) and P.FD_ST = :flowState  and P.C_TS between :startDate and :endDate  )"),

        @Filter(name = "filter4_FsVendorApplication", condition = "OBJECT_ID_IDENTITY in (select V.ID from FS_VENDOR_APPL V where  (V.REFERENCE_NO LIKE :filter or V.NAME LIKE :filter or V.IDENTITY_NO LIKE :filter) and V.FD_ST = :flowState  and V.C_TS between :startDate and :endDate  )"),
        @Filter(name = "filter4_FsSingleEmployeeRevision", condition = "OBJECT_ID_IDENTITY in (select SER.ID from FS_SINGLE_EMPLOYEE_REVISION SER " +
                " INNER JOIN FS_REVISION R on R.ID = SER.ID " +
                " LEFT JOIN FS_STAFF S on S.ID = SER.STAFF_ID " +
                " INNER JOIN FS_CONSUMER C on C.ID = S.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or upper(R.DESCRIPTION) LIKE upper(:filter) " +
                " or C.IDENTITY_NO like :filter " +
                " or upper(C.NAME) like upper(:filter)) " +
                " and R.FD_ST = :flowState " +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsSingleEmployerRevision", condition = "OBJECT_ID_IDENTITY in (select SER.ID from FS_SINGLE_EMPLOYER_REVISION SER " +
                " INNER JOIN FS_REVISION R on R.ID = SER.ID " +
                " LEFT JOIN FS_STAFF S on S.ID = SER.STAFF_ID " +
                " INNER JOIN FS_CONSUMER C on C.ID = S.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or upper(R.DESCRIPTION) LIKE upper(:filter) " +
                " or C.IDENTITY_NO like :filter " +
                " or upper(C.NAME) like upper(:filter)) " +
                " and R.FD_ST = :flowState " +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsBatchEmployeeRevision", condition = "OBJECT_ID_IDENTITY in (select BER.ID from FS_BATCH_EMPLOYEE_REVISION BER " +
                " INNER JOIN FS_REVISION R on R.ID = BER.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or R.DESCRIPTION LIKE :filter)" +
                " and R.FD_ST = :flowState " +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsBatchEmployerRevision", condition = "OBJECT_ID_IDENTITY in (select BER.ID from FS_BATCH_EMPLOYER_REVISION BER " +
                " INNER JOIN FS_REVISION R on R.ID = BER.ID " +
                " where " +
                " (R.REFERENCE_NO LIKE :filter or R.DESCRIPTION LIKE :filter)" +
                " and R.FD_ST = :flowState " +
                " and R.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsOvertimeAllowance", condition = "OBJECT_ID_IDENTITY in (select OA.ID from FS_OVERTIME_ALLOWANCE OA" +
                " inner join FS_ALLOWANCE A on A.ID = OA.ID" +
                " inner join FS_STAFF AR on AR.ID = A.RECIPIENT_ID" +
                " inner join FS_CONSUMER C on C.ID = AR.ID " +
                " where " +
                " ( A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter " +
                " or C.NAME LIKE :filter " +
                " or C.IDENTITY_NO LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsVehicleLoan", condition = "OBJECT_ID_IDENTITY in (select B.ID from FS_VEHICLE_LOAN A " +
                " INNER JOIN FS_LOAN B on B.ID = A.ID " +
                " where " +
                " (B.REFERENCE_NO LIKE :filter or B.DESCRIPTION LIKE :filter or B.LN_NAME LIKE :filter or B.LN_STAFF_NO LIKE :filter or B.PG_NAME LIKE :filter or B.PG_STAFF_NO LIKE :filter or B.SG_NAME LIKE :filter or B.SG_STAFF_NO LIKE :filter) and B.FD_ST = :flowState  and B.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsComputerLoan", condition = "OBJECT_ID_IDENTITY in (select B.ID from FS_COMPUTER_LOAN A " +
                " INNER JOIN FS_LOAN B on B.ID = A.ID " +
                " where " +
                " (B.REFERENCE_NO LIKE :filter or B.DESCRIPTION LIKE :filter or B.LN_NAME LIKE :filter or B.LN_STAFF_NO LIKE :filter or B.PG_NAME LIKE :filter or B.PG_STAFF_NO LIKE :filter or B.SG_NAME LIKE :filter or B.SG_STAFF_NO LIKE :filter) and B.FD_ST = :flowState  and B.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsNote", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_NOTE A INNER JOIN FS_MEMO M ON M.ID = A.ID LEFT JOIN FS_CONSUMER_STATEMENT CS ON CS.ID = M.STATEMENT_ID " +
                " where " +
                " (M.REFERENCE_NO LIKE :filter or M.DESCRIPTION LIKE :filter " +
                " or CS.REFERENCE_NO LIKE :filter " +
                " or CS.DESCRIPTION LIKE :filter " +
                " or CS.SOURCE_NO LIKE :filter) " +
                " and M.FD_ST = :flowState " +
                " and M.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsBill", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_BILL A INNER JOIN FS_MEMO M ON M.ID = A.ID LEFT JOIN FS_CONSUMER_STATEMENT CS ON CS.ID = M.STATEMENT_ID " +
                " where " +
                " (M.REFERENCE_NO LIKE :filter " +
                " or M.DESCRIPTION LIKE :filter " +
                " or CS.REFERENCE_NO LIKE :filter " +
                " or CS.DESCRIPTION LIKE :filter " +
                " or CS.SOURCE_NO LIKE :filter) " +
                " and M.FD_ST = :flowState " +
                " and M.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter4_FsAssetApplication", condition = "OBJECT_ID_IDENTITY in (select AA.ID from FS_ASSET_APPL AA " +
                " where " +
                " (AA.REFERENCE_NO LIKE :filter or AA.DESCRIPTION LIKE :filter)" +
                " and AA.FD_ST = :flowState " +
                " and AA.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter4_FsAsset", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.SOURCE_NO LIKE :filter or A.SERIES_NO LIKE :filter or A.BAR_CODE LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetDeclaration", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_DECL A inner join FS_ORDER O on O.ID = A.ORDER_ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter " +
                " or O.DESCRIPTION LIKE :filter " +
                " or O.REFERENCE_NO LIKE :filter " +
                " or A.INVOICE_NO LIKE :filter) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetDelegation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_DELEGATION A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetRelocation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_RELOCATION B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetCirculation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_CIRCULATION B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetIssue", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_ISSUE B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetActivity", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_ACTIVITY B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetInformation", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_INFORMATION B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetInspection", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_INSPECTION B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetDisposition", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_DISPOSITION B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsAssetDispossession", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_ASSET_ACTION A " +
                " inner join FS_ASSET_DISPOSSESSION B " +
                " on B.ID = A.ID " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter ) " +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),

        @Filter(name = "filter4_FsStockApplication", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_APPL A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsStockInstruction", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_INST A " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsStockRequisition", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_ACTION A " +
                " inner join FS_STOCK_REQUISITION B on B.id = A.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )"),
        @Filter(name = "filter4_FsStockTransfer", condition = "OBJECT_ID_IDENTITY in (select A.ID from FS_STOCK_ACTION A " +
                " inner join FS_STOCK_TRANSFER B on B.id = A.id " +
                " where " +
                " (A.REFERENCE_NO LIKE :filter or A.DESCRIPTION LIKE :filter)" +
                " and A.FD_ST = :flowState " +
                " and A.C_TS between :startDate and :endDate " +
                " )")
})
public class AclObjectIdentityImpl implements AclObjectIdentity {

    // Primary key of the ACL_OBJECT_IDENTITY row. No generator is mapped, so the identifier is
    // assigned: setId must supply a value before the entity is persisted. Two instances given the
    // same id refer to the same row. Because @Id sits on a field, Hibernate uses field access for
    // this entity. It reads and writes every mapped field directly and never calls the getters and
    // setters below, so logic added to them will not run during loading or flushing.
    @Id
    @Column(name = "ID", nullable = false)
    private Long id;

    // Holds the id of the domain row this ACL object identity stands for. It is the only column
    // every filter condition tests, through OBJECT_ID_IDENTITY in (subquery), so a filter keeps an
    // identity exactly when this value equals an ID the subquery returns. Conditions that inner
    // join a recipient table return only documents with at least one recipient row. A document
    // matched through several recipients still counts once under IN. The columnDefinition
    // number(19,0) is used by schema generation and gives 19 decimal digits, the width of the
    // largest long, 9223372036854775807.
    @Column(name = "OBJECT_ID_IDENTITY", nullable = false, columnDefinition = "number(19,0)")
    private Long objectIdIdentity;

    // Keeps the parent reference as a raw Long rather than a mapped association, so Hibernate
    // issues no join, cascade or foreign-key check for it here. Resolving the parent takes a
    // separate lookup by this value. The column is declared NOT NULL, so writing a null here
    // breaks that declared constraint.
    @Column(name = "PARENT_OBJECT", nullable = false)
    private Long parentObject;

    // Holds the ENTRIES_INHERITING flag as a Boolean wrapper, so it can be null in memory even
    // though the column is declared NOT NULL. How true and false are stored in the column is left
    // to Hibernate's Boolean mapping for the dialect in use.
    @Column(name = "ENTRIES_INHERITING", nullable = false)
    private Boolean entriesInheriting;

    // Joins the owner sid through the OWNER_SID foreign key. targetEntity tells Hibernate to
    // instantiate AclSidImpl, since the field's declared type is the interface. CascadeType.ALL
    // carries persist, merge, remove, refresh and detach from this identity to the sid. Saving a
    // new identity therefore also saves a new owner, and removing an identity also issues a remove
    // for its owner sid, which other rows may still reference. Many-to-one links load eagerly by
    // JPA default, so each loaded identity brings its owner with it.
    @ManyToOne(targetEntity = AclSidImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "OWNER_SID")
    private AclSid ownerSid;

    // Joins the class of the protected object through OBJECT_ID_CLASS and instantiates it as
    // AclClassImpl. It has the same cascade-all behaviour and eager default as ownerSid. This
    // class together with objectIdIdentity names one domain object. The filter conditions,
    // however, test OBJECT_ID_IDENTITY alone and never this column. An enabled filter therefore
    // keeps any identity whose id number appears in its subquery, whatever class it records.
    @ManyToOne(targetEntity = AclClassImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "OBJECT_ID_CLASS")
    private AclClass objectClass;

    // Holds the entries that point at this identity. mappedBy makes AclEntryImpl's objectIdentity
    // field the owning side, so the link is written from the entry. Adding an entry to this set
    // without setting its objectIdentity stores nothing. No cascade is declared, so each entry
    // must be persisted on its own. FetchType.EAGER loads the whole set with every identity,
    // including each identity a filtered query returns, so a large filtered list also fetches all
    // of its entries. The field stays null on a new instance until setEntries is called.
    @OneToMany(targetEntity = AclEntryImpl.class, mappedBy = "objectIdentity", fetch = FetchType.EAGER)
    private Set<AclEntry> entries;

    // Implements the AclObjectIdentity contract and returns the assigned key. It is null on a new
    // instance until setId runs.
    @Override
    public Long getId() {
        return id;
    }

    // Assigns the key, which this mapping does not generate. Hibernate treats the identifier as
    // fixed once the instance is persistent and rejects a changed id on a managed entity at flush,
    // so call this only before persisting.
    public void setId(Long id) {
        this.id = id;
    }

    // Returns the domain row id that the session filters compare with their subquery results.
    @Override
    public Long getObjectIdIdentity() {
        return objectIdIdentity;
    }

    // Points the identity at another domain row. Because the filters match on this value in SQL,
    // the change decides which filtered queries return this identity once it has been flushed.
    public void setObjectIdIdentity(Long objectIdIdentity) {
        this.objectIdIdentity = objectIdIdentity;
    }

    // Returns the parent as a bare id. Nothing here loads or checks the parent row.
    @Override
    public Long getParentObject() {
        return parentObject;
    }

    // Stores the id as given, with no check that a row with that id exists and no guard against
    // null.
    public void setParentObject(Long parentObject) {
        this.parentObject = parentObject;
    }

    // Returns the wrapper exactly as stored. A caller that tests it directly in a condition
    // unboxes it, which throws NullPointerException on an instance whose flag was never set.
    @Override
    public Boolean getEntriesInheriting() {
        return entriesInheriting;
    }

    // Accepts null, which the column's NOT NULL declaration does not allow once the row is
    // written.
    public void setEntriesInheriting(Boolean entriesInheriting) {
        this.entriesInheriting = entriesInheriting;
    }

    // Returns the owner sid typed as the interface. Loaded through this mapping, it is an instance
    // Hibernate built for AclSidImpl.
    @Override
    public AclSid getOwnerSid() {
        return ownerSid;
    }

    // Replaces the owner. The mapping targets AclSidImpl, so the value given should be one. Under
    // cascade ALL, a new unsaved sid set here is saved along with this identity at the next flush.
    public void setOwnerSid(AclSid ownerSid) {
        this.ownerSid = ownerSid;
    }

    // Returns the class record typed as the interface; it is built for AclClassImpl when Hibernate
    // loads it.
    @Override
    public AclClass getObjectClass() {
        return objectClass;
    }

    // Replaces the class record. The mapping targets AclClassImpl, and cascade ALL saves a new
    // unsaved class record with this identity. The filters do not read this value.
    public void setObjectClass(AclClass objectClass) {
        this.objectClass = objectClass;
    }

    // Returns the field itself, not a copy, so callers see and change the same set this entity
    // holds.
    @Override
    public Set<AclEntry> getEntries() {
        // For an identity Hibernate loaded, this is its eagerly filled managed collection, so
        // iterating it needs no further query. Because the set is the inverse side, changing it
        // alters nothing in the database.
        return entries;
    }

    // Replaces the set reference. Because this side is inverse, the replacement changes no ENTRIES
    // foreign keys in the database, and each entry's own objectIdentity still decides which
    // identity it belongs to.
    public void setEntries(Set<AclEntry> entries) {
        this.entries = entries;
    }

}
