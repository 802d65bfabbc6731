package org.prisaren.ifavg2csv;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Scanner;

/**
 * This class is used when adding RA and timestamp columns to CSV to allow converting an initial RA
 * pair into a sequence of RA datapoints for each second.
 */
public class RightAscensionCalculator {
	public static final String TAG = RightAscensionCalculator.class.getName();
	
	public static final int SECONDS_PER_MINUTE = 60;
	public static final int MINUTES_PER_HOUR = 60;
	public static final int SECONDS_PER_HOUR = 3600;
	public static final int HOURS_PER_DAY = 24;
	
	// These make explicit the difference between seconds of time used in solar days and seconds
	// of time used in sidereal days.
	public static final double SIDEREAL_SECONDS_PER_SIDEREAL_MINUTE = SECONDS_PER_MINUTE;
	public static final double SIDEREAL_SECONDS_PER_SIDEREAL_HOUR = SECONDS_PER_HOUR;
	public static final double SIDEREAL_SECONDS_PER_SIDEREAL_DAY = SIDEREAL_SECONDS_PER_SIDEREAL_HOUR * HOURS_PER_DAY;
	/**
	 * Both day lengths are 24 * 3600 = 86400 seconds.
	 */
	public static final double SOLAR_SECONDS_PER_SOLAR_DAY = SIDEREAL_SECONDS_PER_SIDEREAL_DAY;
	
	// A sidereal day is shorter than a solar (regular) day; this value is the solar time of a
	// full rotation of the sky relative to the Earth.
	// This and the following are used when converting solar seconds to sidereal seconds
	public static final double SOLAR_SECONDS_PER_SIDEREAL_DAY = 23*SECONDS_PER_HOUR + 56*SECONDS_PER_MINUTE + 4.0905;
	
	// This value is used when converting solar seconds into seconds elapsed in the sidereal day.
	public static final double SOLAR_SECONDS_PER_SIDEREAL_SECOND = 
			SOLAR_SECONDS_PER_SIDEREAL_DAY / SIDEREAL_SECONDS_PER_SIDEREAL_DAY; 
			
	// Timestamp string format assumes the following format:
	// MM DD, YYYY hh:mm:ss AM/PM
	//
	// Internally the timestamp is always kept as a long with UNIX timestamp seconds. The
	// timestamp numbers represent seconds elapsed since the epoch (midnight Jan 1, 1970).
	private long initialSolarSeconds					= 0;
	private double initialRaSeconds						= 0;
	private RaFormatEnum raFormatEnum = RaFormatEnum.RA_FORMAT_HHMMSS;	// Valid values are RA_FORMAT_HHMMSS, RA_FORMAT_HH_DECIMAL, RA_FORMAT_DEG_DECIMAL
	
	// Default constructor - conveys use of defaults. The 0 second epoch timestamp (Jan 1, 1970)
	// and RA 0 seconds are not terribly relevant, although they're at least predictable defaults.
	public RightAscensionCalculator() {
		initialSolarSeconds = 0;
		initialRaSeconds = 0;
		raFormatEnum = RaFormatEnum.RA_FORMAT_HHMMSS;
	}
	
	/**
	 * The RA is stored as given and is not reduced to one sidereal day, unlike in
	 * setInitialRaSeconds().
	 */
	public RightAscensionCalculator(long initialSolarSeconds, float initialRaSeconds) {
		this.initialSolarSeconds = initialSolarSeconds;
		this.initialRaSeconds = initialRaSeconds;
		this.raFormatEnum = RaFormatEnum.RA_FORMAT_HHMMSS;
	}
	
	public RightAscensionCalculator(String initialIfavgTimestamp, float initialRaSeconds) {
		this(convertIfavgTimestampToSeconds(initialIfavgTimestamp), initialRaSeconds);
	}
	
	/**
	 * 
	 * @param timestamp <timestamp> with assumed string format:
	 * 	mm dd, yyyy hh:mm:ss AM|PM
	 * 
	 * @return Number of seconds represented by this timestamp. Assumes epoch (ie. UTC) timezone
	 */
	public static long convertIfavgTimestampToSeconds(String timestamp) {
		// Any run of non-digits is a separator, so the commas, colons, spaces and AM/PM are
		// skipped. The month must be numeric. Fewer than six numbers throws
		// NoSuchElementException.
		Scanner scanner = new Scanner(timestamp).useDelimiter("[^0-9]+");
		long ret = 0;
		
		// Numeric fields in order: month, day, year, hour (1 - 12), minute, second
		int month = scanner.nextInt();
		int day = scanner.nextInt();
		int year = scanner.nextInt();
		
		
		int hr = scanner.nextInt();
		int min = scanner.nextInt();
		int sec = scanner.nextInt();
		// Make sure to account for that this is AM/PM hours rather than 24 hour format hours.
		if (timestamp.contains("AM")) {
			if (hr == 12) {
				hr = 0;
			}
		} else if (timestamp.contains("PM")) {
			if (hr != 12) {
				hr = hr+12;
			}
		} else {
			System.out.println("Could not find either 'AM' or 'PM' in timestamp");
		}
		
		
		// Throws DateTimeException for out-of-range fields, such as month 13 or hour 24.
		LocalDateTime localDateTime = LocalDateTime.of(year, month, day, hr, min, sec, 0);
		ret = localDateTime.toEpochSecond(ZoneOffset.UTC);
		
		System.out.println("Timestamp seconds = " + ret);
		
		return ret;
	}
	
	public long getInitialSolarSeconds() {
		return this.initialSolarSeconds;
	}
	
	public double getInitialRaSeconds() {
		return this.initialRaSeconds;
	}
	
	public RaFormatEnum getRaFormat() {
		return this.raFormatEnum;
	}
	
	/**
	 * Returns a string representation of the initial RA in the current RA format.
	 * Possible values:
	 * 	* hhmmss (ie. "12:34:56")
	 *	* hh.hhh (ie. "12.565")
	 *	* deg.ddd (ie. "188.970")
	 * 
	 * @return formatted RA string
	 */
	public String getInitialRaFormattedString() {
		// Whole seconds of initialRaSeconds, used for the HHMMSS format
		int siderealSeconds = (int)initialRaSeconds; 
		String ret = null;
		
		switch(raFormatEnum) {
		case RA_FORMAT_HH_DECIMAL:
			// Seconds divided by 3600, e.g. 45300 s gives "12.583333".
			ret = this.raFormatEnum.getDecimalFormat().format(initialRaSeconds / SECONDS_PER_HOUR); 
			break;
		case RA_FORMAT_DEG_DECIMAL:
			// 24 hours of RA span 360 degrees, so 45300 s gives "188.750000".
			ret = this.raFormatEnum.getDecimalFormat().format((initialRaSeconds / SIDEREAL_SECONDS_PER_SIDEREAL_DAY) * 360); 
			break;
		case RA_FORMAT_HHMMSS:
			// e.g. 45296 s gives 12 h, remainder 2096 s, then 34 min and 56 s, so "12:34:56".
			int hr = siderealSeconds / SECONDS_PER_HOUR;
			siderealSeconds = siderealSeconds % (SECONDS_PER_HOUR);
			int min = (int) (siderealSeconds / SIDEREAL_SECONDS_PER_SIDEREAL_MINUTE);
			int sec = (int) (siderealSeconds % SIDEREAL_SECONDS_PER_SIDEREAL_MINUTE);
			
			String hrStr;
			// Pads each field to two digits to match the "##:##:##" mask.
			if (hr <= 9) {
				hrStr = "0" + hr;
			} else {
				hrStr = "" + hr;
			}
			String minStr;
			if (min <= 9) {
				minStr = "0" + min;
			} else {
				minStr = "" + min;
			}
			String secStr;
			if (sec <= 9) {
				secStr = "0" + sec;
			} else {
				secStr = "" + sec;
			}
			
			// Preserving HH:MM:SS format per the mask formatter outputs
			ret  = hrStr + ":" + minStr + ":" + secStr;
			break;
		default:
			System.out.println("UNKNOWN FORMAT VALUE! " + raFormatEnum);
			ret = "";
			break;
		}
		
		System.out.println("Returning RA string of '" + ret + "', raFormat=" + raFormatEnum);
		return ret;	
	}
	
	public void setInitialSolarSeconds(long initialSolarSeconds) {
		this.initialSolarSeconds = initialSolarSeconds;
		System.out.println("Set initial solar seconds to: " + this.initialSolarSeconds);
	}
	
	public void setInitialSolarSeconds(String timestamp) {
		this.initialSolarSeconds = convertIfavgTimestampToSeconds(timestamp);
		System.out.println("Set initial solar seconds to: " + this.initialSolarSeconds);
	}
	
	public void setInitialRaSeconds(double initialRaSeconds) {

		// "Normalize" the value, making sure it's a value less than one sidereal day.
		long numSiderealDays = (long)initialRaSeconds / (long)SIDEREAL_SECONDS_PER_SIDEREAL_DAY;
		this.initialRaSeconds = initialRaSeconds - (numSiderealDays * SIDEREAL_SECONDS_PER_SIDEREAL_DAY);
		
		System.out.println("Set initial RA seconds to: " + this.initialRaSeconds);
	}
	
	/**
	 * Accepts input string and stores it as the starting RA in seconds.
	 * The string is parsed according to the current RA format; a null or empty
	 * string sets the initial RA to 0.
	 * arg: raString - RA string
	 */
	public void setInitialRaFromString(String raString) {
		System.out.println("Setting initial RA using string: '" + raString + "'");
		
		// A null or empty string sets the RA to 0 in every format.
		if ((raString == null) || (raString.length() == 0)) {
			setInitialRaSeconds(0);
		} else {			
			switch(raFormatEnum) {
			case RA_FORMAT_HHMMSS:
				setInitialRaSecondsFromHHMMSS(raString);
				break;
			case RA_FORMAT_HH_DECIMAL:
				// Throws NumberFormatException for non-numeric text; the value passes through
				// float precision.
				setInitialRaSecondsFromHHDecimal(Float.parseFloat(raString));
				break;
			case RA_FORMAT_DEG_DECIMAL:
				setInitialRaSecondsFromDegrees(Float.parseFloat(raString));
				break;
			default:
				break;
			}
		}
				
		System.out.println("Set initial RA seconds to: " + this.initialRaSeconds);

	}

	/*
	 * raHrMinSec in "hh:mm:ss" format
	 */
	private void setInitialRaSecondsFromHHMMSS(String raHrMinSec) {
			// Any non-digit separates fields, so "12h34m56s" parses like "12:34:56". Fewer than
			// three numbers throws NoSuchElementException.
			Scanner scanner = new Scanner(raHrMinSec).useDelimiter("[^0-9]+");

			int hr = scanner.nextInt();
			int min = scanner.nextInt();
			int sec = scanner.nextInt();
			
			System.out.println("Setting initial RA from hr=" + hr + " min=" + min + " sec=" + sec);
			
			// e.g. 12:34:56 gives 56 + 2040 + 43200 = 45296 s.
			this.setInitialRaSeconds(sec + (min * SIDEREAL_SECONDS_PER_SIDEREAL_MINUTE) + (hr * SIDEREAL_SECONDS_PER_SIDEREAL_HOUR));
	}
	
	private void setInitialRaSecondsFromHHDecimal(double hhDecimal) {
		System.out.println("Setting initial RA from hhDecimal=" + hhDecimal);
		// e.g. 12.5 hours gives 45000 s.
		this.setInitialRaSeconds(hhDecimal * SIDEREAL_SECONDS_PER_SIDEREAL_HOUR);
	}

	private void setInitialRaSecondsFromDegrees(double raDegrees) {
		System.out.println("Setting initial RA from raDegrees=" + raDegrees);
		// e.g. 188.75 degrees gives 86400 * 0.524306 ≈ 45300 s.
		this.setInitialRaSeconds(SIDEREAL_SECONDS_PER_SIDEREAL_DAY * (raDegrees/360.0));
	}
	
	/**
	 * Changes only how later strings are parsed and formatted; the stored seconds keep their
	 * value.
	 */
	public void setRaFormat(RaFormatEnum raFormatEnum) {
		this.raFormatEnum = raFormatEnum;
	}
	
	/**
	 * Given timestamp, determine the appropriate RA for the timestamp based on the initial values set using the other
	 * "setter" methods.
	 * 
	 * This is the primary function in the calculator at the moment. It requires setting solarSeconds and raSeconds 
	 * timestamp "epoch" values with setInitialSolarSeconds() and setInitialRaSeconds() or alternative set function
	 * calls.
	 * 
	 * @param timestampSeconds - number of seconds (in solar time) since Jan 1, 1970 00:00:00.
	 * @return RA seconds, or 0 if the timestamp is before the initial solar seconds
	 */
	public double calculateRaSecondsUsingTimestamp(long timestampSeconds) {
		double elapsedSolarSeconds = 0;
		double raSeconds = 0;
		
		// Timestamps before the initial one map to RA 0 rather than a negative offset.
		if (timestampSeconds < this.initialSolarSeconds) {
			return 0;
		}
		
		// Calculate how many solar seconds have elapsed since the epoch/initial RA timestamp
		elapsedSolarSeconds = timestampSeconds - this.initialSolarSeconds;
		
		System.out.println("calculateRaSecondsUsingTimestamp(): timestampSeconds=" + timestampSeconds + ", elapsedSolarSeconds=" + elapsedSolarSeconds);
		
		// Convert the elapsed solar seconds into sidereal (RA) seconds and add to the initial RA
		raSeconds = this.initialRaSeconds + (elapsedSolarSeconds / SOLAR_SECONDS_PER_SIDEREAL_SECOND);
		
		System.out.println("calculateRaSecondsUsingTimestamp(): raSeconds=" + raSeconds);
		
		return raSeconds;
	}
	
	/**
	 * @param timestampSeconds
	 * @return Right Ascension seconds (in Sidereal time) since RA midnight (RA 24:00:00 is
	 * represented here by 0)
	 */
	public double calculateRaSecondsSinceRA0UsingTimestamp(long timestampSeconds) {
	    // Calculate RA
		double raSeconds = calculateRaSecondsUsingTimestamp(timestampSeconds);
		
	    // Normalize RA to stay within range of 0 - 24 hours
	    // Calculate number of full days represented by hours coordinate 
	    long raDays = (long)raSeconds / (long)SIDEREAL_SECONDS_PER_SIDEREAL_DAY;
	    double raSecondsSinceRaMidnight = raSeconds - (raDays * SIDEREAL_SECONDS_PER_SIDEREAL_DAY);
	    return raSecondsSinceRaMidnight;
	}
	
}
