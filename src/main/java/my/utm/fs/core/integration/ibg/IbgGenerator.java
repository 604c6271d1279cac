/*
 * Writes a fixed-width text file to the given writer: one header line, one detail line per record
 * and a trailer line. Each line is built by filling a MessageFormat template with strings padded
 * to set widths. The loop keeps a record count and an amount total for the trailer. The writer is
 * flushed and closed at the end, so the caller cannot write to it afterward.
 */
package my.utm.fs.core.integration.ibg;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component("ibgGenerator")
@Deprecated
public class IbgGenerator {

	/**
	 * The placeholders sit side by side with no separators, so each field's width sets the column
	 * positions.
	 */
	private static String HEADER = "{0}{1}{2}{3}{4}{5}\n";
	
	private static String DETAIL = "{0}{1}{2}{3}{4}{5}{6}{7}\n";
	
	/**
	 * The trailer has no newline, so the output ends without one.
	 */
	private static String TRAILER = "{0}{1}{2}";
	
	public void generate(Writer writer, List<IbgRecord> records) throws IOException{
		MessageFormat headFormatter = new MessageFormat(HEADER);
		MessageFormat detailFormatter = new MessageFormat(DETAIL);
		MessageFormat trailFormatter = new MessageFormat(TRAILER);
		
		Integer numberOfRecord = 0;
		// The total starts at exactly zero and is summed in BigDecimal, so the sum of the amounts
		// stays exact.
		BigDecimal totalAmount = new BigDecimal(0.0);
		
		
		SimpleDateFormat shortDateFormatter = new SimpleDateFormat("ddMMyyyy");
		// Zero-padded counters, e.g. 42 records gives "000042". Amounts are written in cents.
		DecimalFormat shortFormatter = new DecimalFormat("000000");
		// Totals get 13 digits and single amounts get 11, both as cents. For example, 1234.56
		// moved two places becomes 123456 and is written as "00000123456".
		DecimalFormat longFormatter = new DecimalFormat("0000000000000");
		DecimalFormat verylongFormatter = new DecimalFormat("00000000000");
		
		// The header fields are all constants or an 8-character date that already fit their
		// widths, so padding keeps them fixed.
		writer.write(headFormatter.format(new Object[]{
			StringUtils.rightPad("01", 2), 
			StringUtils.rightPad("00000", 5), 
			StringUtils.rightPad("Example Institute of Learning", 40), 
			StringUtils.rightPad(shortDateFormatter.format(new Date()), 8), 
			StringUtils.rightPad("0000000000000000", 16), 
			StringUtils.rightPad("  ", 2)
		}));
		
		for (int i = 0; i < records.size(); i++) {
			IbgRecord item = records.get(i);
			// Each text field is cut with left() and then padded, so every column keeps its width.
			// The code gets five zeros added and is cut to 7, so "ABC" becomes "ABC0000".
			writer.write(detailFormatter.format(new Object[]{
				StringUtils.leftPad("02", 2), 
				StringUtils.leftPad(StringUtils.left(item.getIbgCode()+"00000", 7), 7), 
				StringUtils.rightPad(StringUtils.left(item.getAccountNo(), 16), 16), 
				StringUtils.rightPad(StringUtils.left(item.getBeneficiaryName(), 40), 40), 
				StringUtils.rightPad(verylongFormatter.format(item.getPaymentAmount().movePointRight(2)), 11), 
				StringUtils.rightPad(StringUtils.left(item.getReferenceNo(), 30), 30), 
				StringUtils.rightPad(StringUtils.left(item.getBeneficiaryId(), 20), 20), 
				StringUtils.rightPad("2", 1)
			}));
			// running totals for the trailer line
			numberOfRecord++;
			// The total adds the unshifted amount, and the move to cents happens once when the
			// trailer is written.
			totalAmount = totalAmount.add(item.getPaymentAmount());
		}
		// The trailer shows the count as 6 digits, so 42 records gives "000042", and the total in
		// cents as 13 digits.
		writer.write(trailFormatter.format(new Object[]{
			StringUtils.leftPad("03", 2), 
			StringUtils.leftPad(shortFormatter.format(numberOfRecord), 6), 
			StringUtils.leftPad(longFormatter.format(totalAmount.movePointRight(2)), 13)
		}));
		writer.flush();
		// Closing here also closes the caller's stream.
		writer.close();
	}
	

}
