/*
 * Writes numeric series and two-dimensional matrices to comma-separated text files, with one
 * writeCsvFile overload for each shape of label input. Each call joins the directory and file name
 * with the platform separator, prints that path, creates or truncates the file, writes lines
 * through a BufferedWriter and closes it in a finally block. One-dimensional overloads write
 * "label,value" lines. Matrix overloads write a header row that starts with a single space and
 * then one labelled row per entry, and every one of them reads matrixData as
 * [fftIndex][fftbinIndex]. Double labels go through a DecimalFormat that is built anew on each
 * call; data values use plain double-to-string conversion.
 */
package org.prisaren.ifavg2csv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Data writer class
 */
public class CsvFileWriter {

	/**
	 * Holds the fully qualified class name, "org.prisaren.ifavg2csv.CsvFileWriter".
	 */
	public static final String TAG = CsvFileWriter.class.getName();
	
	/**
	 * Nine fraction digits are always printed and the integer part is optional, so 0.5 becomes
	 * ".500000000" and 12.25 becomes "12.250000000", with a point in every locale. Only labels go
	 * through this format; data values are written with Double.toString.
	 */
	private String decimalFormatString = "#.000000000";
	
	/**
	 * Every overload that formats labels builds its own format here, with Locale.ROOT symbols.
	 */
	private DecimalFormat newLabelFormat() {
		// A new instance on every call means two threads writing at once never share one
		// DecimalFormat, and DecimalFormat is not synchronized.
		return new DecimalFormat(decimalFormatString, DecimalFormatSymbols.getInstance(Locale.ROOT));
	}
	
	/**
	 * Writes one "index,value" line per element of arrayData, with the zero-based position as the
	 * first field. An empty array leaves an empty file. A write error throws, because IOException
	 * is rethrown unchecked; a failed close returns false.
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, double[] arrayData) {
		BufferedWriter bufferedWriter = null;
		int fftCount = arrayData.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			// The false argument opens the file in overwrite mode, so any earlier content at this
			// path is replaced rather than appended to.
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
				// Values are concatenated with Double.toString rules, so 0.75 at position 2 gives
				// "2,0.75", 0.00001 gives "1.0E-5" and NaN gives "NaN"; lines end with "\n" on
				// every platform.
				bufferedWriter.write(fftIndex+","+arrayData[fftIndex]+"\n");
			}
			// The result only becomes true after every line has been handed to the writer; the
			// close in the finally block can still turn it back to false.
			ret = true;
		} catch (IOException e) {
			// Wrapping lets the method keep a boolean signature without declaring IOException; the
			// finally block still runs and closes whatever was opened before the exception
			// propagates.
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					// Closing flushes the buffered lines to the file; an IOException raised here
					// makes the result false.
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Writes one line per element of arrayData, with the label at the same position formatted to
	 * nine fraction digits, so a label of 0.5 with value 3.0 gives ".500000000,3.0".
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, double[] fftIndexLabels, double[] arrayData) {
		DecimalFormat df = newLabelFormat();
		BufferedWriter bufferedWriter = null;
		// The line count comes from arrayData alone, so fftIndexLabels must be at least as long;
		// otherwise indexing throws ArrayIndexOutOfBoundsException, which escapes unwrapped after
		// the finally block closes the file.
		int fftCount = arrayData.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
				bufferedWriter.write(df.format(fftIndexLabels[fftIndex])+","+arrayData[fftIndex]+"\n");
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * Writes one line per element of arrayData, with the Long label at the same position printed
	 * by string concatenation, so 1024 with 2.5 gives "1024,2.5" and a null element prints "null".
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, Long[] fftIndexLabels, double[] arrayData) {
		BufferedWriter bufferedWriter = null;
		int fftCount = arrayData.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
				bufferedWriter.write(fftIndexLabels[fftIndex]+","+arrayData[fftIndex]+"\n");
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Writes one line per element of arrayData, with the String label at the same position copied
	 * as is before the comma, so "low" with 0.25 gives "low,0.25".
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, String[] fftIndexLabels, double[] arrayData) {
		BufferedWriter bufferedWriter = null;
		int fftCount = arrayData.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
				bufferedWriter.write(fftIndexLabels[fftIndex]+","+arrayData[fftIndex]+"\n");
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Writes a matrix whose fft positions are the integers 0 to fftCount-1 and whose bins carry
	 * formatted labels. For fftCount 2 and bin labels {0.5, 1.0}, the flipped form is "
	 * ,.500000000,1.000000000" then "0,m[0][0],m[0][1]" and "1,m[1][0],m[1][1]". The other form is
	 * " ,0,1" then ".500000000,m[0][0],m[1][0]" and "1.000000000,m[0][1],m[1][1]". matrixData
	 * needs at least fftCount rows, each at least as long as fftBinIndexLabels.
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, int fftCount, double[] fftBinIndexLabels, double[][] matrixData, boolean useFlippedFormat) {
		DecimalFormat df = newLabelFormat();
		BufferedWriter bufferedWriter = null;
		int fftBinCount = fftBinIndexLabels.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			if (useFlippedFormat) {
				// The single space fills the top-left corner cell, so each header field lines up
				// above the data column it names.
				bufferedWriter.write(" ");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(","+df.format(fftBinIndexLabels[fftbinIndex]));
				}
				bufferedWriter.write("\n");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(""+fftIndex);
					for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
						// Flipped output puts fft positions down the rows and bins across the
						// columns, reading matrixData row by row.
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			} else {
				// The unflipped layout transposes the output by swapping which loop is outer, not
				// by changing the index order, so matrixData stays [fftIndex][fftbinIndex] in both
				// branches.
				bufferedWriter.write(" ");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(","+fftIndex);
				}
				bufferedWriter.write("\n");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(""+df.format(fftBinIndexLabels[fftbinIndex]));
					for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Same two layouts as the integer-position overload, but fft positions carry formatted double
	 * labels too. Both dimensions come from the label array lengths, so matrixData must have at
	 * least fftIndexLabels.length rows, each at least fftBinIndexLabels.length long.
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, double[] fftIndexLabels, double[] fftBinIndexLabels, double[][] matrixData, boolean useFlippedFormat) {
		DecimalFormat df = newLabelFormat();
		BufferedWriter bufferedWriter = null;
		int fftCount = fftIndexLabels.length;
		int fftBinCount = fftBinIndexLabels.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			if (useFlippedFormat) {
				bufferedWriter.write(" ");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(","+df.format(fftBinIndexLabels[fftbinIndex]));
				}
				bufferedWriter.write("\n");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					// Each row label uses the nine-fraction-digit format, so a label of 2.0 starts
					// the row with "2.000000000".
					bufferedWriter.write(""+df.format(fftIndexLabels[fftIndex]));
					for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			} else {
				bufferedWriter.write(" ");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					// In the unflipped header the fft labels become column titles; for labels
					// {0.5, 1.5} the header is " ,.500000000,1.500000000".
					bufferedWriter.write(","+df.format(fftIndexLabels[fftIndex]));
				}
				bufferedWriter.write("\n");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(""+df.format(fftBinIndexLabels[fftbinIndex]));
					for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * Same two layouts, but the fft labels are Long values printed without formatting, while the
	 * bin labels still go through the nine-digit format. The counts come from the two label
	 * arrays.
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, Long[] fftIndexLabels, double[] fftBinIndexLabels, double[][] matrixData, boolean useFlippedFormat) {
		DecimalFormat df = newLabelFormat();
		BufferedWriter bufferedWriter = null;
		int fftCount = fftIndexLabels.length;
		int fftBinCount = fftBinIndexLabels.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			if (useFlippedFormat) {
				bufferedWriter.write(" ");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(","+df.format(fftBinIndexLabels[fftbinIndex]));
				}
				bufferedWriter.write("\n");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					// Concatenation prints a Long such as 4096 as "4096"; a null element prints
					// "null".
					bufferedWriter.write(""+fftIndexLabels[fftIndex]);
					for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			} else {
				bufferedWriter.write(" ");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(","+fftIndexLabels[fftIndex]);
				}
				bufferedWriter.write("\n");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(""+df.format(fftBinIndexLabels[fftbinIndex]));
					for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * Same two layouts, with String fft labels copied verbatim into the first column (flipped) or
	 * the header (unflipped), and formatted bin labels on the other axis.
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, String[] fftIndexLabels, double[] fftBinIndexLabels, double[][] matrixData, boolean useFlippedFormat) {
		DecimalFormat df = newLabelFormat();
		BufferedWriter bufferedWriter = null;
		int fftCount = fftIndexLabels.length;
		int fftBinCount = fftBinIndexLabels.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			if (useFlippedFormat) {
				bufferedWriter.write(" ");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(","+df.format(fftBinIndexLabels[fftbinIndex]));
				}
				bufferedWriter.write("\n");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(""+fftIndexLabels[fftIndex]);
					for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			} else {
				bufferedWriter.write(" ");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(","+fftIndexLabels[fftIndex]);
				}
				bufferedWriter.write("\n");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(""+df.format(fftBinIndexLabels[fftbinIndex]));
					for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * The fft count is given directly, and fft positions are printed as the integers 0 to
	 * fftCount-1. In the flipped layout the formatted bin labels form the header. In the unflipped
	 * layout the rows are labelled by bin position, so fftBinIndexLabels only sets the row count
	 * there.
	 */
	public boolean writeCsvFile(String directoryPath, String csvFilename, String fftIndexLabels, int fftCount, double[] fftBinIndexLabels, double[][] matrixData, boolean useFlippedFormat) {
		DecimalFormat df = newLabelFormat();
		BufferedWriter bufferedWriter = null;
		int fftBinCount = fftBinIndexLabels.length;
		boolean ret = false;
		try {
			String outfilePathAndName = directoryPath + File.separator + csvFilename;
			System.out.println("Writing raw data out to: '"+outfilePathAndName+"'");
			FileWriter fileWriter = new FileWriter(outfilePathAndName, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			if (useFlippedFormat) {
				bufferedWriter.write(" ");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					bufferedWriter.write(","+df.format(fftBinIndexLabels[fftbinIndex]));
				}
				bufferedWriter.write("\n");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(""+fftIndex);
					for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			} else {
				bufferedWriter.write(" ");
				for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
					bufferedWriter.write(","+fftIndex);
				}
				bufferedWriter.write("\n");
				for (int fftbinIndex=0; fftbinIndex<fftBinCount; fftbinIndex++) {
					// Unlike the other matrix overloads, this row label is the bin position
					// itself, so for three bins the rows start with "0", "1" and "2" rather than
					// with formatted bin labels.
					bufferedWriter.write(""+fftbinIndex);
					for (int fftIndex=0; fftIndex<fftCount; fftIndex++) {
						bufferedWriter.write(","+matrixData[fftIndex][fftbinIndex]);
					}
					bufferedWriter.write("\n");
				}
			}
			ret = true;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					ret = false;
				}
			}
		}
		return ret;
	}

}
