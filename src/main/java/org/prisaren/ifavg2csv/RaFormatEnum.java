package org.prisaren.ifavg2csv;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.text.MaskFormatter;

public enum RaFormatEnum {

	// Possible values:
	// 	* hhmmss (ie. "12:34:56")
	//	* hh.hhh (ie. "12.565")
	//	* deg.ddd (ie. "188.970")
	RA_FORMAT_HHMMSS, RA_FORMAT_HH_DECIMAL, RA_FORMAT_DEG_DECIMAL;
	
	/**
	 * '#' mask slots accept digits only, so each mask fixes the width: two integer digits for
	 * hours and three for degrees, enough for 0-360.
	 */
	private static final String FORMATTER_STRING_HHMMSS = "##:##:##";
	private static final String FORMATTER_STRING_HH_DECIMAL = "##.######";
	private static final String FORMATTER_STRING_DEG_DECIMAL = "###.######";
	/**
	 * '0' slots force zero padding to the mask width, e.g. 5.5 hours formats as "05.500000".
	 */
	private static final String DEC_FORMAT_STRING_HH_DECIMAL = "00.000000";
	private static final String DEC_FORMAT_STRING_DEG_DECIMAL = "000.000000";
	
	/**
	 * A new MaskFormatter is built on every call; a null return means the mask could not be built.
	 */
	public MaskFormatter getMaskFormatter() {
		try {
			switch (this) {
			case RA_FORMAT_HHMMSS:
				System.out.println("Returning HHMMSS mask formatter");
				return new MaskFormatter(FORMATTER_STRING_HHMMSS);
			case RA_FORMAT_HH_DECIMAL:
				System.out.println("Returning HH_DECIMAL mask formatter");
				return new MaskFormatter(FORMATTER_STRING_HH_DECIMAL);
			case RA_FORMAT_DEG_DECIMAL:
				System.out.println("Returning DEGREES_DECIMAL mask formatter");
				return new MaskFormatter(FORMATTER_STRING_DEG_DECIMAL);
			default:
				System.out.println("Returning null mask formatter");
				return null;
			}
		} catch ( Exception ex ) {
			System.out.println("Caught exception while trying to get mask formatter:" + ex.getMessage());
			return null;
		}
	}
	
	/**
	 * Returns a decimal format object for RA formatting. This is only required for RA_FORMAT_HH_DECIMAL
	 * and RA_FORMAT_DEG_DECIMAL.
	 * @return DecimalFormat object
	 */
	public DecimalFormat getDecimalFormat() {
		// A new DecimalFormat is returned on every call, with a point to match the masks in every
		// locale. RA_FORMAT_HHMMSS yields null, so callers must check the format before using the
		// result.
		switch(this) {
		case RA_FORMAT_HH_DECIMAL:
			System.out.println("Returning HH_DECIMAL DecimalFormat object");
			return new DecimalFormat(DEC_FORMAT_STRING_HH_DECIMAL, DecimalFormatSymbols.getInstance(Locale.ROOT));
		case RA_FORMAT_DEG_DECIMAL:
			System.out.println("Returning DEGREES_DECIMAL DecimalFormat object");
			return new DecimalFormat(DEC_FORMAT_STRING_DEG_DECIMAL, DecimalFormatSymbols.getInstance(Locale.ROOT));
		case RA_FORMAT_HHMMSS:
			System.out.println("HHMMSS does not require a DecimalFormat object");
			return null;
		default:
			System.out.println("Returning null DecimalFormat object");
			return null;
		}
	}

}
