package org.prisaren.ifavg2csv;

/**
 * Holds the version string of this application.
 */
public class Version {
	
	/**
	 * An opaque label; nothing here parses or compares its parts.
	 */
	public static final String versionString = "ja_ap_MXB_27nov24_0532";

}
