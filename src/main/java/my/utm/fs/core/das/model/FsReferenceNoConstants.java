/*
 * Holds only String keys, each a dotted name made of an Fs entity, sometimes a variant segment,
 * and a field, as in "FsProcurement.tender.procurementNo". Some entities have two keys that differ
 * only in the last segment, and some share an entity prefix but differ in the middle segment.
 * Every value in the interface is distinct, so each key can stand alone in a map. Interface fields
 * are implicitly public, static and final, and these String compile-time constants are inlined
 * into callers, so changing a value means recompiling the code that uses it.
 */
package my.utm.fs.core.das.model;

public interface FsReferenceNoConstants {

    /**
     * {@link FsConsumer}
     */
    public static final String CONSUMER_PERSON = "FsConsumer.person.code";
    /**
     * The consumer keys end in ".code" rather than a number field, and differ only in the middle
     * segment: person, vendor, staff or agency.
     */
    public static final String CONSUMER_VENDOR = "FsConsumer.vendor.code";
    public static final String CONSUMER_STAFF = "FsConsumer.staff.code";
    public static final String CONSUMER_AGENCY = "FsConsumer.agency.code";

    /**
     * {@link FsControl}
     */
    public static final String CONTROL_ALLOCATION_REFERENCE_NO = "FsControl.allocation.referenceNo";
    /**
     * The six control keys differ only in the middle segment, so a new control variant needs a new
     * middle segment to keep its key distinct.
     */
    public static final String CONTROL_DISTRIBUTION_REFERENCE_NO = "FsControl.distribution.referenceNo";
    public static final String CONTROL_ADDITION_REFERENCE_NO = "FsControl.addition.referenceNo";
    public static final String CONTROL_VIREMENT_REFERENCE_NO = "FsControl.virement.referenceNo";
    public static final String CONTROL_TRANSFER_REFERENCE_NO = "FsControl.transfer.referenceNo";
    public static final String CONTROL_RECEIVABLE_REFERENCE_NO = "FsControl.receivable.referenceNo";

    /**
     * {@link FsProcurement}
     */
    public static final String REQUISITION_REFERENCE_NO = "FsRequisition.referenceNo";
    /**
     * The keys under this heading span several entity prefixes, including FsRequisition,
     * FsSelection, FsOrder, FsVendorApplication and FsVendor, not only FsProcurement.
     */
    public static final String SELECTION_REFERENCE_NO = "FsSelection.referenceNo";
    public static final String PROCUREMENT_QUOTATION_REFERENCE_NO = "FsProcurement.quotation.referenceNo";
    /**
     * Each procurement variant (quotation, purchase, negotiation and tender) has a pair of keys,
     * one ending in referenceNo and one in procurementNo.
     */
    public static final String PROCUREMENT_QUOTATION_PROCUREMENT_NO = "FsProcurement.quotation.procurementNo";
    public static final String PROCUREMENT_PURCHASE_REFERENCE_NO = "FsProcurement.purchase.referenceNo";
    public static final String PROCUREMENT_PURCHASE_PROCUREMENT_NO = "FsProcurement.purchase.procurementNo";
    public static final String PROCUREMENT_NEGOTIATION_REFERENCE_NO = "FsProcurement.negotiation.referenceNo";
    public static final String PROCUREMENT_NEGOTIATION_PROCUREMENT_NO = "FsProcurement.negotiation.procurementNo";
    public static final String PROCUREMENT_TENDER_REFERENCE_NO = "FsProcurement.tender.referenceNo";
    public static final String PROCUREMENT_TENDER_PROCUREMENT_NO = "FsProcurement.tender.procurementNo";
    public static final String ORDER_REFERENCE_NO = "FsOrder.referenceNo";
    /**
     * FsOrder has three keys on one entity with no variant segment, split only by field:
     * referenceNo, orderNo and agreementNo.
     */
    public static final String ORDER_ORDER_NO = "FsOrder.orderNo";
    public static final String ORDER_AGREEMENT_NO = "FsOrder.agreementNo";
    /**
     * These values end in referenceNo although the constant names end in APPLICATION_NO, and the
     * upper-case KJ and BP segments must be matched exactly, since string keys are case-sensitive.
     */
    public static final String VENDOR_KJ_APPLICATION_NO = "FsVendorApplication.KJ.referenceNo";
    public static final String VENDOR_BP_APPLICATION_NO = "FsVendorApplication.BP.referenceNo";
    /**
     * Same KJ and BP split as the application keys, but under the FsVendor prefix, so vendor keys
     * and vendor application keys never share a value.
     */
    public static final String VENDOR_KJ_NO = "FsVendor.KJ.referenceNo";
    public static final String VENDOR_BP_NO = "FsVendor.BP.referenceNo";

    /**
     * The journal keys have no heading of their own; like FsOrder, they pair a referenceNo with a
     * second number field, journalNo.
     */
    public static final String JOURNAL_REFERENCE_NO = "FsJournal.referenceNo";
    public static final String JOURNAL_JOURNAL_NO = "FsJournal.journalNo";

    /**
     * {@link FsCollection}
     */
    public static final String COLLECTION_REFERENCE_NO = "FsCollection.referenceNo";
    public static final String COLLECTION_TRANSFER_REFERENCE_NO = "FsCollectionTransfer.referenceNo";
    public static final String RECEIPT_REFERENCE_NO = "FsReceipt.referenceNo";
    public static final String RECEIPT_RECEIPT_NO = "FsReceipt.receiptNo";

    /**
     * {@link FsCommitment}
     */
    public static final String COMMITMENT_REFERENCE_NO = "FsCommitment.referenceNo";

    /**
     * {@link FsClaim}
     */
    public static final String DOMESTIC_CLAIM_REFERENCE_NO = "FsClaim.domestic.referenceNo";
    /**
     * multiDomestic and multiDomesticSub are different middle segments, so these two keys stay
     * distinct despite the shared FsClaim prefix.
     */
    public static final String MULTIPLE_DOMESTIC_CLAIM_REFERENCE_NO = "FsClaim.multiDomestic.referenceNo";
    public static final String MULTIPLE_DOMESTIC_CLAIM_SUB_REFERENCE_NO = "FsClaim.multiDomesticSub.referenceNo";
    public static final String TOUR_DOMESTIC_CLAIM_REFERENCE_NO = "FsClaim.tourDomestic.referenceNo";
    public static final String REFUND_CLAIM_REFERENCE_NO = "FsClaim.refund.referenceNo";
    public static final String INTERNATIONAL_CLAIM_REFERENCE_NO = "FsClaim.international.referenceNo";
    public static final String RELOCATE_CLAIM_REFERENCE_NO = "FsClaim.relocate.referenceNo";
    public static final String MIGRATE_CLAIM_REFERENCE_NO = "FsClaim.migrate.referenceNo";
    public static final String TUKAR_CLAIM_REFERENCE_NO = "FsClaim.tukar.referenceNo";
    /**
     * From here the claim group switches to keys with their own entity prefix and no variant
     * segment.
     */
    public static final String BILL_INVOICE_REFERENCE_NO = "FsBillInvoice.referenceNo";
    public static final String ORDER_INVOICE_REFERENCE_NO = "FsOrderInvoice.referenceNo";
    public static final String REFERRAL_CLAIM_REFERENCE_NO = "FsReferralClaim.referenceNo";
    public static final String REFERRAL_REFERENCE_NO = "FsReferral.referenceNo";
    public static final String CLAIM_ADVANCE_REFERENCE_NO = "FsClaimAdvance.referenceNo";
    public static final String MISC_ADVANCE_REFERENCE_NO = "FsMiscAdvance.referenceNo";

    /**
     * {@link FsVoucher}
     */
    public static final String VOUCHER_REFERENCE_NO = "FsVoucher.referenceNo";
    public static final String PAYMENT_NOTE_REFERENCE_NO = "FsPaymentNote.referenceNo";
    public static final String DISBURSEMENT_REFERENCE_NO = "FsDisbursement.referenceNo";
    /**
     * Cheque and eft items share the FsDisbursementItem prefix and differ only in the middle
     * segment.
     */
    public static final String DISBURSEMENT_ITEM_CHEQUE_REFERENCE_NO = "FsDisbursementItem.cheque.referenceNo";
    public static final String DISBURSEMENT_ITEM_EFT_REFERENCE_NO = "FsDisbursementItem.eft.referenceNo";

    /**
     * {@link FsPayroll}
     */
    public static final String REVISION_REFERENCE_NO = "FsRevision.referenceNo";
    /**
     * The payroll group holds one referenceNo key per entity, each under its own prefix rather
     * than under FsPayroll.
     */
    public static final String ALLOWANCE_REFERENCE_NO = "FsAllowance.referenceNo";
    public static final String PAYROLL_REFERENCE_NO = "FsPayroll.referenceNo";
    public static final String EMOLUMENT_REFERENCE_NO = "FsEmolument.referenceNo";
    public static final String LOAN_REFERENCE_NO = "FsLoan.referenceNo";

    /**
     * {@link FsStock}
     */
    public static final String STOCK_APPLICATION_REFERENCE_NO = "FsStockApplication.referenceNo";
    public static final String STOCK_ACTION_REFERENCE_NO = "FsStockAction.referenceNo";
    public static final String STOCK_INSTRUCTION_REFERENCE_NO = "FsStockInstruction.referenceNo";
    public static final String STOCK_SELECTION_REFERENCE_NO = "FsStockSelection.referenceNo";

    /**
     * {@link FsAsset}
     */
    public static final String ASSET_DELEGATION_REFERENCE_NO = "FsAssetDelegation.referenceNo";
    public static final String ASSET_DECLARATION_REFERENCE_NO = "FsAssetDeclaration.referenceNo";
    /**
     * Asset application keys combine a kind segment with a field; asset and inventory each have
     * both a referenceNo key and a seriesNo key.
     */
    public static final String ASSET_APPLICATION_ASSET_REFERENCE_NO = "FsAssetApplication.asset.referenceNo";
    public static final String ASSET_APPLICATION_INVENTORY_REFERENCE_NO = "FsAssetApplication.inventory.referenceNo";
    public static final String ASSET_APPLICATION_ASSET_SERIES_NO = "FsAssetApplication.asset.seriesNo";
    public static final String ASSET_APPLICATION_INVENTORY_SERIES_NO = "FsAssetApplication.inventory.seriesNo";
    /**
     * Supply has only a seriesNo key here, with no matching referenceNo key.
     */
    public static final String ASSET_APPLICATION_SUPPLY_SERIES_NO = "FsAssetApplication.supply.seriesNo";
    public static final String ASSET_ACTION_REFERENCE_NO = "FsAssetAction.referenceNo";
    /**
     * Disposition covers asset, inventory and supply, each with a referenceNo key here and a
     * certificateNo key below, six keys in all.
     */
    public static final String ASSET_DISPOSITION_ASSET_REFERENCE_NO = "FsAssetDisposition.asset.referenceNo";
    public static final String ASSET_DISPOSITION_INVENTORY_REFERENCE_NO = "FsAssetDisposition.inventory.referenceNo";
    public static final String ASSET_DISPOSITION_SUPPLY_REFERENCE_NO = "FsAssetDisposition.supply.referenceNo";
    public static final String ASSET_DISPOSITION_ASSET_CERTIFICATE_NO = "FsAssetDisposition.asset.certificateNo";
    public static final String ASSET_DISPOSITION_INVENTORY_CERTIFICATE_NO = "FsAssetDisposition.inventory.certificateNo";
    public static final String ASSET_DISPOSITION_SUPPLY_CERTIFICATE_NO = "FsAssetDisposition.supply.certificateNo";
    public static final String ASSET_DISPOSSESSION_REFERENCE_NO = "FsAssetDispossession.referenceNo";
    /**
     * The dispossession pair splits on the field, referenceNo versus caseNo, with no variant
     * segment.
     */
    public static final String ASSET_DISPOSSESSION_CASE_NO = "FsAssetDispossession.caseNo";
    public static final String ASSET_IMPORT_SHEET_NO = "FsAssetImportSheet.referenceNo";

    /**
     * Like the consumer keys at the top, this key ends in ".code" rather than a number field.
     */
    public static final String CONSUMER_ACCOUNT_CODE = "FsConsumerAccount.code";
    
    public static final String MEMO_NOTIFICATION_REFERENCE_NO = "FsMemoNotification.referenceNo";
    
    public static final String MEMO_INSTRUCTION_REFERENCE_NO = "FsMemoInstruction.referenceNo";
    public static final String BILL_REFERENCE_NO = "FsBill.referenceNo";
    /**
     * FsBill pairs a referenceNo key with a billNo key, the same two-field pattern as FsOrder,
     * FsJournal and FsReceipt.
     */
    public static final String BILL_BILL_NO = "FsBill.billNo";
    
    public static final String NOTE_REFERENCE_NO = "FsNote.referenceNo";
    
    public static final String REMARK_REFERENCE_NO = "FsRemark.referenceNo";
    
    public static final String CONSUMER_STATEMENT_REFERENCE_NO = "FsConsumerStatement.referenceNo";

}
