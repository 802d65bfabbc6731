/*
 * Defines three text formats for a value and, for each, builds a Swing MaskFormatter to restrict
 * typed input and a DecimalFormat to render numbers. Both getters create a new object on every
 * call and print which one they return to standard output.
 */
package org.prisaren.ifavg2csv;

import java.text.DecimalFormat;

import javax.swing.text.MaskFormatter;

public enum RaFormat {
  RA_FORMAT_HHMMSS,
  RA_FORMAT_HH_DECIMAL,
  RA_FORMAT_DEG_DECIMAL;

  /**
   * In a MaskFormatter mask each # accepts exactly one digit, so this mask takes six digits
   * between fixed colons.
   */
  private static final String FORMATTER_STRING_HHMMSS = "##:##:##";
  private static final String FORMATTER_STRING_HH_DECIMAL = "##.######";
  private static final String FORMATTER_STRING_DEG_DECIMAL = "###.######";

  /**
   * Each 0 in a DecimalFormat pattern forces a digit, so 5.5 under this pattern prints as
   * 05.500000.
   */
  private static final String DEC_FORMAT_STRING_HH_DECIMAL = "00.000000";
  private static final String DEC_FORMAT_STRING_DEG_DECIMAL = "000.000000";

  public MaskFormatter getMaskFormatter () {
    // The MaskFormatter constructor throws ParseException on an invalid mask; any exception is
    // logged and the method returns null.
    try {
      switch (this) {
        case RA_FORMAT_HHMMSS -> {
          System.out.println("Returning HHMMSS mask formatter");
          return new MaskFormatter(FORMATTER_STRING_HHMMSS);
        }
        case RA_FORMAT_HH_DECIMAL -> {
          System.out.println("Returning HH_DECIMAL mask formatter");
          return new MaskFormatter(FORMATTER_STRING_HH_DECIMAL);
        }
        case RA_FORMAT_DEG_DECIMAL -> {
          System.out.println("Returning DEGREES_DECIMAL mask formatter");
          return new MaskFormatter(FORMATTER_STRING_DEG_DECIMAL);
        }
        // Not reached while the switch covers all three constants, but callers should still handle
        // null.
        default -> {
          System.out.println("Returning null mask formatter");
          return null;
        }
      }
    } catch (Exception ex) {
      System.out.println("Caught exception while trying to get mask formatter:" + ex.getMessage());
      return null;
    }
  }

  public DecimalFormat getDecimalFormat () {
    switch (this) {
      // The colon format has no decimal pattern, so this returns null and callers must check for
      // it.
      case RA_FORMAT_HHMMSS -> {
        System.out.println("HHMMSS does not require a DecimalFormat object");
        return null;
      }
      case RA_FORMAT_HH_DECIMAL -> {
        System.out.println("Returning HH_DECIMAL DecimalFormat object");
        return new DecimalFormat(DEC_FORMAT_STRING_HH_DECIMAL);
      }
      case RA_FORMAT_DEG_DECIMAL -> {
        System.out.println("Returning DEGREES_DECIMAL DecimalFormat object");
        return new DecimalFormat(DEC_FORMAT_STRING_DEG_DECIMAL);
      }
      default ->  {
        System.out.println("Returning null DecimalFormat object");
        return null;
      }
    }
  }
}
