/*
 * Checks IbgGenerator's fixed-width output by writing records into a StringWriter and splitting
 * the text into lines. record fills one IbgRecord from strings, turning the amount into a
 * BigDecimal, and generate returns the written lines. The tests pin the header, detail and trailer
 * widths, the date in the header, zero-padded amounts in cents, the trailer's count and total, and
 * that an overlong name keeps the detail line at its fixed width.
 */
package my.utm.fs.core.integration.ibg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * The fixed-width IBG file: a header, one detail line per record and a trailer with the record
 * count and the total amount.
 */
public class IbgGeneratorTest {

    private IbgRecord record(String code, String account, String name, String amount, String reference, String id) {
        IbgRecord record = new IbgRecord();
        record.setIbgCode(code);
        record.setAccountNo(account);
        record.setBeneficiaryName(name);
        record.setPaymentAmount(new BigDecimal(amount));
        record.setReferenceNo(reference);
        record.setBeneficiaryId(id);
        return record;
    }

    private String[] generate(IbgRecord... records) throws Exception {
        StringWriter writer = new StringWriter();
        new IbgGenerator().generate(writer, Arrays.asList(records));
        // The limit of -1 keeps trailing empty strings, so a newline after the trailer would show
        // up as an extra empty element and break the count of 4 asserted below.
        return writer.toString().split("\n", -1);
    }

    @Test
    public void writesHeaderDetailsAndTrailer() throws Exception {
        String[] lines = generate(
                record("BK", "1234567890", "Ali bin Abu", "1500", "PV-001", "800101015555"),
                record("CM", "99887766", "Siti Aminah", "250.75", "PV-002", "790202026666"));

        // Four elements: header, two detail lines and trailer. The trailer total is 150000 + 25075
        // = 175075 cents, with a count of 2.
        assertEquals(4, lines.length);
        assertTrue(lines[0].startsWith("0100000Example Institute of Learning"));
        // The header is 73 characters (2 + 5 + 40 + 8 + 16 + 2), and today's date as ddMMyyyy sits
        // right after the first three fields, at offset 2 + 5 + 40 = 47.
        assertEquals(2 + 5 + 40 + 8 + 16 + 2, lines[0].length());
        assertEquals(new SimpleDateFormat("ddMMyyyy").format(new Date()), lines[0].substring(47, 55));

        // A detail line is 127 characters (2 + 7 + 16 + 40 + 11 + 30 + 20 + 1). Text fields are
        // right-padded with spaces, and 1500 is written as 150000 cents in 11 digits.
        assertEquals(2 + 7 + 16 + 40 + 11 + 30 + 20 + 1, lines[1].length());
        assertEquals("02BK00000" + StringUtils.rightPad("1234567890", 16) + StringUtils.rightPad("Ali bin Abu", 40) + "00000150000"
                + StringUtils.rightPad("PV-001", 30) + StringUtils.rightPad("800101015555", 20) + "2", lines[1]);
        // The amount field starts at offset 2 + 7 + 16 + 40 = 65, so characters 65 to 76 of the
        // second detail hold 250.75 as 25075 cents, zero-padded to 11 digits.
        assertEquals("02CM00000", lines[2].substring(0, 9));
        // amounts are written in cents
        assertEquals("00000025075", lines[2].substring(65, 76));

        // count and total, zero-padded to 6 and 13 digits; no newline after the trailer
        assertEquals("03" + "000002" + "0000000175075", lines[3]);
    }

    @Test
    public void cutsAnOverlongNameToItsWidth() throws Exception {
        // A 45-character name goes into a 40-wide field. The expected line width stays 127, so the
        // name must be cut rather than pushing the later fields right.
        String[] lines = generate(record("BK", "1234567890", StringUtils.repeat("N", 45), "1500", "PV-001", "800101015555"));
        assertEquals(2 + 7 + 16 + 40 + 11 + 30 + 20 + 1, lines[1].length());
    }
}
