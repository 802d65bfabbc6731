/*
 * Checks RightAscensionCalculator's conversion of a starting RA between display formats, and its
 * conversion of IF_Avg timestamps to seconds.
 */
package org.prisaren.ifavg2csv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RightAscensionCalculatorTest {

	/**
	 * The order of MainWindow's RA format buttons: read in the old format, switch, show again.
	 */
	@Test
	public void startingRaIsReadInOneFormatAndShownInAnother() {
		RightAscensionCalculator calculator = new RightAscensionCalculator();
		calculator.setInitialRaFromString("06:30:00");
		calculator.setRaFormat(RaFormatEnum.RA_FORMAT_HH_DECIMAL);
		assertEquals("06.500000", calculator.getInitialRaFormattedString());

		// The shown string is parsed in the current format before switching, just as the buttons
		// do.
		calculator.setInitialRaFromString(calculator.getInitialRaFormattedString());
		calculator.setRaFormat(RaFormatEnum.RA_FORMAT_DEG_DECIMAL);
		// 6.5 hours × 15 degrees per hour = 97.5 degrees.
		assertEquals("097.500000", calculator.getInitialRaFormattedString());

		calculator.setInitialRaFromString(calculator.getInitialRaFormattedString());
		calculator.setRaFormat(RaFormatEnum.RA_FORMAT_HHMMSS);
		assertEquals("06:30:00", calculator.getInitialRaFormattedString());
	}

	@Test
	public void twelveAmIsHourZeroAndTwelvePmIsHourTwelve() {
		// Hour 12 with AM maps to 0. Hour 12 with PM stays 12, which is 43200 s. Other PM hours
		// add 12, so 1 PM is 46800 s.
		assertEquals(0, RightAscensionCalculator.convertIfavgTimestampToSeconds("01 01, 1970 12:00:00 AM"));
		assertEquals(12 * 3600, RightAscensionCalculator.convertIfavgTimestampToSeconds("01 01, 1970 12:00:00 PM"));
		assertEquals(13 * 3600, RightAscensionCalculator.convertIfavgTimestampToSeconds("01 01, 1970 01:00:00 PM"));
	}

}
