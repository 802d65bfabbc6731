package org.prisaren.ifavg2csv;

/**
 * Holds only one constant, the build identifier string.
 */
public class Version {
    public static final String versionString = "ja_ap_24nov24_0630";
}
