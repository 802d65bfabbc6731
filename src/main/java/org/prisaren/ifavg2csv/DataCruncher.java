/*
 * Turns a directory of text spectra into CSV tables: each .txt file holds a timestamp line
 * followed by one line per FFT bin, and together the files form a files-by-bins matrix. The caller
 * runs loadDirectoryListing, getFFTsInfo, loadRawData, backgroundSquaredNormalization and
 * convertToScaledDB in that order, because each one sizes or fills arrays that the next one reads,
 * and then any of the write methods. The first file alone fixes the bin count, the bin frequencies
 * and the calculator's reference time. Values are squared and shifted so every file shares the
 * lowest background level. They are then expressed in dB against that level, and a second copy is
 * tilted down by a straight line whose height comes from the mean of the top bins.
 */
package org.prisaren.ifavg2csv;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DataCruncher {
	public static final String TAG = DataCruncher.class.getName();
	
	/**
	 * Given the first file's timestamp in getFFTsInfo, then asked in loadRawData for each file's
	 * right ascension.
	 */
	protected RightAscensionCalculator rightAscensionCalculator;
	
	/**
	 * Rest frequency of the hydrogen line; the velocity formula in getFFTsInfo gives km/s only
	 * when the files also list bin frequencies in MHz.
	 */
	public static final double H1_LINE_FREQ_MHZ = 1420.405751768;
	public static final double C_KM_PER_SEC = 299792.458;

	private CsvFileWriter csvFileWriter;
	
	private FftLabelTypeEnum fftLabelType;
	private FftBinLabelTypeEnum fftBinLabelType;

	private String directoryPath;
	private String rawDataOutfileName;
	private String correctionsOutfileName;
	private String correctedDataOutfileName;
	private String mxb_correctedDataOutfileName;

	/**
	 * Number of .txt files found; it is the row count of every per-file array and matrix.
	 */
	public int numFFTFiles;
	private List<String> fileListing;
	private String[] timestampStrings;
	private Long[] timestampsSecondsSinceEpoch;
	private double[] raValues;

	/**
	 * Counted from the first file only and used as the column count for every matrix.
	 */
	public int numFFTBins;
	public int fftblocksize;
	private double[] frequencies;

	private double[] velocities;
	private double[][] rawIfavgData;
	
	/**
	 * Per-file background average minus bias, never negative; allocated by loadDirectoryListing
	 * and filled by backgroundSquaredNormalization.
	 */
	private double[] corrections;
	/**
	 * Smallest background average over all files, set by backgroundSquaredNormalization and used
	 * as the 0 dB reference.
	 */
	public double bias;
	public double[][] bsnProcessedIfavgData;
	public double[][] bsnBiasDividedData;

	public double[][] dBScaled;
	public double[][] mxb_dBScaled;

	public double[] dBDrift;
	
	
	/**
	 * Defaults to labelling rows by right ascension and columns by frequency; the data arrays stay
	 * null until the load steps run.
	 */
	public DataCruncher() {
		this.rightAscensionCalculator = new RightAscensionCalculator();	
		this.csvFileWriter = new CsvFileWriter();
		this.fftLabelType = FftLabelTypeEnum.FFT_LABEL_TYPE_RA;
		this.fftBinLabelType = FftBinLabelTypeEnum.FFT_BIN_LABEL_TYPE_FREQUENCY;
		
		this.directoryPath = "";
		this.numFFTFiles = 0;
		this.fileListing = new ArrayList<>();
		this.timestampStrings = null;
		this.timestampsSecondsSinceEpoch = null;
		this.raValues = null;
		
		this.numFFTBins = 0;
		this.fftblocksize = 0;
		this.frequencies = null;
		this.velocities = null;
		this.rawIfavgData = null;

		this.corrections = null;
		this.bsnProcessedIfavgData = null;
	}
	
	
	 /**
	  * The chosen label types are read only when a write method runs, so they can change between
	  * writes.
	  */
	 void setFftBinLabelType(FftBinLabelTypeEnum _label) {
		this.fftBinLabelType = _label;
	}
	

	 void setFftLabelType(FftLabelTypeEnum _label) {
		this.fftLabelType = _label;
	}
	

	public int getNumFFTFiles() {
	        return this.numFFTFiles;
	}


	public String getRawDataOutfileName() {
        return this.rawDataOutfileName;
	}


	public void setRawDataOutfileName(String rawDataOutfileName) {
        // The name is the given base plus a fixed suffix, so a directory named run1 yields
        // run1_RawData_Pwr.csv and an empty base yields just the suffix.
        this.rawDataOutfileName = rawDataOutfileName + "_RawData_Pwr.csv";
		System.out.println("Raw data file name set to: '" + this.rawDataOutfileName + "'");
	}


	public String getCorrectionsOutfileName() {
        return this.correctionsOutfileName;
	}


	public void setCorrectionsOutfileName(String correctionsOutfileName) {
        this.correctionsOutfileName = correctionsOutfileName + "_DriftError_dB.csv";
		System.out.println("Corrections file name set to: '" + this.correctionsOutfileName + "'");
	}


	public String getCorrectedDataOutfileName() {
        return this.correctedDataOutfileName;
	}


	public void setCorrectedDataOutfileName(String correctedDataOutfileName) {
        this.correctedDataOutfileName = correctedDataOutfileName + "_1pt_CSN_dBScaled.csv";
		System.out.println("Corrected data file name set to: '" + this.correctedDataOutfileName + "'");
	}

	
	public void setMxb_CorrectedDataOutfileName(String mxb_correctedDataOutfileName) {
        this.mxb_correctedDataOutfileName = mxb_correctedDataOutfileName + "_mxb_CSN_dBScaled.csv";
		System.out.println("mxb Corrected data file name set to: '" + this.mxb_correctedDataOutfileName + "'");
	}
	
	
	/**
	 * Returns bare file names, not paths, of the entries directly in path, skipping
	 * subdirectories; try-with-resources closes the directory stream, and the order is whatever
	 * Files.list gives.
	 */
	private List<String> getDirectoryFileList(String path) throws IOException {
        try (Stream<Path> stream = Files.list(Paths.get(path))) {
            return stream
                    .filter(file -> !Files.isDirectory(file))
                    .map(Path::getFileName)
                    .map(Path::toString)
                    .collect(Collectors.toList());
        }
    }
	
	
	/**
	 * Keeps only .txt names, sorted, and resets the per-file arrays to the new count; on an
	 * IOException it returns false and leaves every field as it was.
	 */
	public boolean loadDirectoryListing(String path) {
		List<String> list;

		try {
			list = getDirectoryFileList(path);
		} catch (IOException ex) {
			System.out.println("Caught exception: " + ex.getMessage());
			return false;
		}

		List<String> filteredList = list.stream()
                .filter(x -> x.endsWith(".txt"))
                .collect(Collectors.toList());

		// Lexicographic order sets the row order in every output and decides which file is index
		// 0, the one getFFTsInfo reads.
		Collections.sort(filteredList);
		this.directoryPath = path;
		// The base name is the text after the last separator, so a path ending in a separator
		// gives an empty base.
		this.setRawDataOutfileName(path.substring(path.lastIndexOf(File.separator) + 1));
		this.setCorrectionsOutfileName(path.substring(path.lastIndexOf(File.separator) + 1));
		this.setCorrectedDataOutfileName(path.substring(path.lastIndexOf(File.separator) + 1));
		this.setMxb_CorrectedDataOutfileName(path.substring(path.lastIndexOf(File.separator) + 1));
		this.fileListing = filteredList;
		this.numFFTFiles = fileListing.size();
		this.corrections = new double[this.numFFTFiles];
		this.timestampStrings = new String[this.numFFTFiles];
		this.timestampsSecondsSinceEpoch = new Long[this.numFFTFiles];
		this.raValues = new double[this.numFFTFiles];

		System.out.println("Directory listing of " + path + "(" + fileListing.size() + " files):");
		System.out.println("  " + fileListing);
		return true;
	}


	/**
	 * Outfile names become bare suffixes and fileListing becomes null, so loadDirectoryListing
	 * must run again before any load step.
	 */
	public void clearSelectedDirectory() {
		this.directoryPath = "";
		this.setRawDataOutfileName("");
		this.setCorrectionsOutfileName("");
		this.setCorrectedDataOutfileName("");
		this.setMxb_CorrectedDataOutfileName("");
		this.fileListing = null;
		this.numFFTFiles = 0;
		this.corrections = null;

		System.out.println("Directory listing cleared");
	}
	
	
	/**
	 * Reads only the first listed file. The text before the first double space on line one becomes
	 * the calculator's reference. The non-empty lines up to the first blank line or end of file
	 * are counted as bins, then read again for their frequencies. It allocates frequencies and
	 * velocities with that count and returns true only if line one could be read.
	 */
	public boolean getFFTsInfo() {
		RandomAccessFile accessFile = null;
		DecimalFormat df = new DecimalFormat("#.000000000");
		int fftBinCount = 0;
		boolean ret = false;
		try {
			accessFile = new RandomAccessFile(directoryPath + File.separator 
                        + fileListing.get(0), "r");
			accessFile.seek(0);
			String stringLine = accessFile.readLine();
			if(stringLine != null)
			{
				// Line one must contain a double space; the timestamp is everything before it.
				String stringIntermediate = stringLine.substring(0, stringLine.indexOf("  "));
				this.rightAscensionCalculator.setInitialSolarSeconds(stringIntermediate);
		
				// Counting stops at the first empty line, so any text after a blank line is not
				// treated as a bin.
				while (((stringLine = accessFile.readLine()) != null) && !stringLine.isEmpty()) {
					fftBinCount++;
				}
				System.out.println("Found " + fftBinCount + " FFT bins");
				this.numFFTBins = fftBinCount;
				this.fftblocksize = fftBinCount;
				this.frequencies = new double[this.numFFTBins];
				this.velocities = new double[this.numFFTBins];
		
				// Rewind and skip the timestamp line
				accessFile.seek(0);
				stringLine = accessFile.readLine();
		
				for(int i = 0; i < fftBinCount; i++) {
					stringLine = accessFile.readLine();
		
					// The frequency is the text before the first space, so each bin line must
					// begin with it.
					stringIntermediate = stringLine.substring(0, stringLine.indexOf(" "));
					this.frequencies[i] = Double.parseDouble(stringIntermediate);
					// Doppler velocity relative to the H1 line
					this.velocities[i] = ((H1_LINE_FREQ_MHZ - this.frequencies[i]) / this.frequencies[i]) * C_KM_PER_SEC;
					System.out.println("Read in frequency " + df.format(this.frequencies[i]) + " and converted to velocity " + df.format(this.velocities[i]));
				}

				System.out.println("Got " + this.numFFTBins + " FFT bin frequencies: " + Arrays.toString(this.frequencies));
				ret = true;
			} else {
				System.out.println("Could not read file '" + fileListing.get(0) + "' to get FFT bins");
			}
		} catch (FileNotFoundException ex) {
			System.out.println("Caught FileNotFound exception: " + ex.getMessage());
		} catch (IOException ex) {
			System.out.println("Caught IOException exception: " + ex.getMessage());
		} finally {
			if (accessFile != null) {
				try {
					accessFile.close();
				} catch (IOException ignored) {
				}
			}
		}
		return ret;
	}


	/**
	 * For each listed file, stores its timestamp string, that timestamp in seconds, its right
	 * ascension in sidereal hours, and the last token of each bin line as row i of rawIfavgData. A
	 * missing or empty first line returns false at once, leaving later rows unread. An IOException
	 * is printed and the loop goes on, so that row keeps its zeros. Needs getFFTsInfo first for
	 * numFFTBins and the calculator's reference.
	 */
	public boolean loadRawData() {
		RandomAccessFile accessFile = null;

		boolean ret = true;
		this.rawIfavgData =  new double[this.numFFTFiles][this.numFFTBins];

		for(int i = 0; i<this.numFFTFiles; i++) {
			try {
				accessFile = new RandomAccessFile(directoryPath + File.separator 
                            + fileListing.get(i), "r");
				accessFile.seek(0);
		
				System.out.println("Reading file '" + this.fileListing.get(i) + "'...");
				String stringLine = accessFile.readLine();
				if((stringLine == null) || stringLine.isEmpty()) {
					System.out.println("ERROR: Could not read line to get timestamp");
					return false;
				}
		
				String timestamp = stringLine.substring(0, stringLine.indexOf("  "));
				this.timestampStrings[i] = timestamp;
				this.timestampsSecondsSinceEpoch[i] = RightAscensionCalculator.convertIfavgTimestampToSeconds(timestamp);
				
				// Seconds from the calculator divided by its sidereal seconds per hour give the
				// right ascension in hours.
				this.raValues[i] = this.rightAscensionCalculator.calculateRaSecondsUsingTimestamp(
                            this.timestampsSecondsSinceEpoch[i]) / RightAscensionCalculator.SIDEREAL_SECONDS_PER_SIDEREAL_HOUR;
				System.out.println("FFT #" + i + " has timestamp of: '" + timestamp + "'");

				int j = 0;
				while(((stringLine = accessFile.readLine()) !=  null) && !stringLine.isEmpty()) {
					// The substring keeps the space before the last token; Double.parseDouble
					// strips surrounding whitespace, so the value still parses.
					String fftBinVal = stringLine.substring(stringLine.lastIndexOf(" "));
					this.rawIfavgData[i][j] = Double.parseDouble(fftBinVal);

					j++;
				}

				System.out.println("Finished reading " + j + " FFT values");
				accessFile.close();
                // Nulling after the close stops the finally block from closing the same file a
                // second time.
                accessFile = null;
			} catch (FileNotFoundException ex) {
				System.out.println("Caught FileNotFound exception: " + ex.getMessage());
			} catch (IOException ex) {
				System.out.println("Caught IOException exception: " + ex.getMessage());
			} finally {
				if (accessFile != null) {
					try {
						accessFile.close();
                        accessFile = null;
					} catch (IOException ignored) {
					}
				}
			}
		}

		try {
			accessFile = new RandomAccessFile(directoryPath + File.separator 
                        + fileListing.get(0), "r");
			accessFile.seek(0);
		} catch (FileNotFoundException ex) {
			System.out.println("Caught FileNotFound exception: " + ex.getMessage());
		} catch (IOException ex) {
			System.out.println("Caught IOException exception: " + ex.getMessage());
		} finally {
			if (accessFile != null) {
				try {
					accessFile.close();
				} catch (IOException ignored) {
				}
			}
		}
		return ret;
	}


	public double CSN_Hi_Sum = 0;
	public int CSN_Hi_Count = 0;
	/**
	 * Field initializers run before the constructor body, when numFFTFiles is still 0, so this
	 * starts as an empty array; convertToScaledDB reallocates it at full size.
	 */
	public double[] CSN_Hi_Avg = new double[numFFTFiles];
	/**
	 * Number of bins between the low and high points, recomputed by convertToScaledDB.
	 */
	public int slopechs = 1;
	public double MXB_slope = 0; 
	public double CSNlow_percent = 6;
	public double CSNhigh_percent = 90;
	/**
	 * Half-width of the background window, so 10 averages 21 bins around the low point.
	 */
	public int csn_delta = 10;
	public int csnlowpercent;
	public int csnlow_test;
	public int csnhighpercent;

	/**
	 * These fractions start from the percent fields, 6 and 90 giving 0.06 and 0.90; MainWindow's
	 * CSN Low and CSN High fields set both the percent and the fraction.
	 */
	public double csn_low = CSNlow_percent/100.0;
	public double csn_high = CSNhigh_percent/100.0;

	
	/**
	 * Squares every raw value, averages each file over a window around the low point, takes the
	 * smallest average as bias and subtracts each file's excess from all its bins. After this,
	 * every file's window average equals bias. The window must fall inside 0 to numFFTBins - 1,
	 * and loadDirectoryListing must already have allocated corrections.
	 */
	public boolean backgroundSquaredNormalization() {
		double[] backgroundAverage = new double[numFFTFiles];
		double Bsum = 0.0;
		int Bcount = 0;
		this.bsnProcessedIfavgData = new double[numFFTFiles][numFFTBins];

		for(int i = 0; i < numFFTFiles; i++) {
			for(int j = 0; j < numFFTBins; j++) {
				this.bsnProcessedIfavgData[i][j] = Math.pow(this.rawIfavgData[i][j], 2);
			}
		}

		// Average the bins around the low CSN point; the smallest average becomes the bias
		for(int i = 0; i < numFFTFiles; i++) {
			Bsum = 0.0;
			Bcount = 0;
			// With 1024 bins and csn_low 0.06, the bounds are (int)51.44 = 51 and (int)71.44 = 71,
			// inclusive, so 21 bins.
			for(int j = (int)(csn_low*numFFTBins-csn_delta); j <= (int)(csn_low*numFFTBins+csn_delta); j++) {
				Bsum += bsnProcessedIfavgData[i][j];
				Bcount += 1;
			}
			
			backgroundAverage[i] = Bsum/Bcount;
			System.out.println("Background average #" + i + ": " + backgroundAverage[i]);

			// The first file seeds the minimum, so bias is always one of the averages.
			if(i == 0) {
				this.bias = backgroundAverage[0];
			} else {
				if(backgroundAverage[i] < this.bias ) {
					this.bias = backgroundAverage[i];
				}
			}
		}
		
		for(int i = 0; i < numFFTFiles; i++) {
			// Because bias is the minimum, each correction is zero or positive, and the file that
			// set bias gets zero.
			corrections[i] = backgroundAverage[i] - this.bias;
			System.out.println("Correction for FFT #" + i + ": " + corrections[i]);
	
			for(int j = 0; j < numFFTBins; j++) {
				bsnProcessedIfavgData[i][j] -= corrections[i];
			}
		} 
		
		return true;
	}


	 /**
	  * Converts the normalized power to dB relative to bias in two copies and records each file's
	  * drift in dB. Then, in the mxb copy only, it subtracts a line starting at the low point. A
	  * bin at or below zero gives -Infinity or NaN from log10. Needs
	  * backgroundSquaredNormalization first.
	  */
	 public boolean convertToScaledDB() {
		this.bsnBiasDividedData = new double[numFFTFiles][numFFTBins];
		this.dBDrift = new double[numFFTFiles];
		this.dBScaled = new double[numFFTFiles][numFFTBins];
		this.mxb_dBScaled = new double[numFFTFiles][numFFTBins];
		this.CSN_Hi_Avg = new double[numFFTFiles];

		for(int i = 0; i < numFFTFiles; i++) {
			for(int j = 0; j < numFFTBins; j++) {
				bsnBiasDividedData[i][j] = bsnProcessedIfavgData[i][j]/bias;
			}
		}
		for(int i = 0; i < numFFTFiles; i++) {
			for(int j = 0; j < numFFTBins; j++) {
				dBScaled[i][j] = (10*Math.log10(bsnBiasDividedData[i][j]));
				mxb_dBScaled[i][j] = (10*Math.log10(bsnBiasDividedData[i][j]));

				// This equals 10*log10(background average / bias) and does not depend on j; a file
				// whose average is twice bias drifts by about 3.01 dB.
				dBDrift[i] = (10*Math.log10((corrections[i] + bias)/bias));
			}
		}
		
		for(int i = 0; i < numFFTFiles; i++) {
			CSN_Hi_Sum = 0;
			CSN_Hi_Count = 0;
			
			// The top bins start at (int)(csn_high*numFFTBins); 1024 bins gives 921..1023, 103 bins.
			for(int j = (int)(csn_high*numFFTBins); j<numFFTBins; j++) {
				CSN_Hi_Count += 1;
				CSN_Hi_Sum += dBScaled[i][j];
			}
			// Mean dB of the top bins for file i; the step below scales it into a slope.
			CSN_Hi_Avg[i] = CSN_Hi_Sum/CSN_Hi_Count;
		}

		// Subtract a linear slope from the low CSN point upwards
		slopechs = (int) ((csn_high - csn_low) * numFFTBins);
		for(int i = 0; i < numFFTFiles; i++) {
	
			CSN_Hi_Count = 0;
			// Slope in dB per bin: the high average spread over slopechs bins.
			MXB_slope = CSN_Hi_Avg[i]/slopechs;
	
			// CSN_Hi_Count is reused as the step k, starting at 1 on bin
			// (int)(csn_low*numFFTBins). With 1024 bins that is bin 61; at bin 920, where k = 860,
			// the subtraction is 1.001 times the high average. Bins below the low point are left
			// as they were.
			for(int j = (int)(csn_low*numFFTBins); j<numFFTBins; j++) {
					CSN_Hi_Count += 1;
					mxb_dBScaled[i][j] -= (1.001)*(MXB_slope*CSN_Hi_Count);
				}
		}
		
		return true;
	}
	
	

	/**
	 * Picks column labels by fftBinLabelType (frequencies or velocities) and row labels by
	 * fftLabelType: right ascension hours, epoch seconds, timestamp strings, or for INDEX just the
	 * file count. Each choice goes to the matching writeCsvFile overload. An unlisted label type
	 * returns false; otherwise the writer's result is returned.
	 */
	public boolean writeRawDataToOutfile(boolean useExcelFormat) {
		double[] fftBinLabels = null;
		
		switch(this.fftBinLabelType) {
			case FFT_BIN_LABEL_TYPE_FREQUENCY:
				fftBinLabels = this.frequencies;
				break;
			case FFT_BIN_LABEL_TYPE_VELOCITY:
				fftBinLabels = this.velocities;
				break;
			case FFT_BIN_LABEL_TYPE_WAVELENGTH:
				break;
			default:
				return false;
		}
		switch(this.fftLabelType) {
			case FFT_LABEL_TYPE_RA:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.rawDataOutfileName, 
                                this.raValues, 
				                fftBinLabels, rawIfavgData, useExcelFormat);
			case FFT_LABEL_TYPE_SECONDS:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.rawDataOutfileName, 
                                this.timestampsSecondsSinceEpoch, 
				                fftBinLabels, rawIfavgData, useExcelFormat);
			case FFT_LABEL_TYPE_DATETIME:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.rawDataOutfileName, 
                                this.timestampStrings, 
				                fftBinLabels, rawIfavgData, useExcelFormat);
			case FFT_LABEL_TYPE_INDEX:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.rawDataOutfileName, this.timestampStrings.length, 
				                fftBinLabels, rawIfavgData, useExcelFormat);
			default:
				return false;
		}
	}
	
	
	/**
	 * Writes one dB drift value per file with the same row-label choice; dBDrift exists only after
	 * convertToScaledDB, and INDEX passes the values with no labels.
	 */
	public boolean writeCorrectionsToOutfile() {
		switch(this.fftLabelType) {
			case FFT_LABEL_TYPE_RA:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctionsOutfileName, this.raValues, 
                                this.dBDrift); 
			case FFT_LABEL_TYPE_SECONDS:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctionsOutfileName, 
                                this.timestampsSecondsSinceEpoch, 
				                this.dBDrift);
			case FFT_LABEL_TYPE_DATETIME:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctionsOutfileName, 
                                this.timestampStrings, 
				                this.dBDrift);
			case FFT_LABEL_TYPE_INDEX:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctionsOutfileName, 
                                this.dBDrift);
			default:
				return false;
		}
	}
	
	/**
	 * Same label choice as writeRawDataToOutfile, writing dBScaled to the 1pt file name.
	 */
	public boolean writeCorrectedDataToOutfile(boolean useExcelFormat) {
		double[] fftBinLabels = null;
		
		switch(this.fftBinLabelType) {
			case FFT_BIN_LABEL_TYPE_FREQUENCY:
				fftBinLabels = this.frequencies;
				break;
			case FFT_BIN_LABEL_TYPE_VELOCITY:
				fftBinLabels = this.velocities;
				break;
			case FFT_BIN_LABEL_TYPE_WAVELENGTH:
				break;
			default:
				return false;
		}
		
		switch(this.fftLabelType) {
			case FFT_LABEL_TYPE_RA:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctedDataOutfileName, 
                                this.raValues, 
				                fftBinLabels, this.dBScaled, useExcelFormat);
			case FFT_LABEL_TYPE_SECONDS:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctedDataOutfileName, 
                                this.timestampsSecondsSinceEpoch, 
				                fftBinLabels, this.dBScaled, useExcelFormat);
			case FFT_LABEL_TYPE_DATETIME:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctedDataOutfileName, 
                                this.timestampStrings, 
				                fftBinLabels, this.dBScaled, useExcelFormat);
			case FFT_LABEL_TYPE_INDEX:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.correctedDataOutfileName, this.timestampStrings.length, 
				                fftBinLabels, this.dBScaled, useExcelFormat);
			default:
				return false;
		}
	}
	
	
	/**
	 * Same label choice again, writing the slope-corrected mxb_dBScaled matrix to the mxb file
	 * name.
	 */
	public boolean writeMxb_CorrectedDataToOutfile(boolean useExcelFormat) {
		double[] fftBinLabels = null;
		
		switch(this.fftBinLabelType) {
			case FFT_BIN_LABEL_TYPE_FREQUENCY:
				fftBinLabels = this.frequencies;
				break;
			case FFT_BIN_LABEL_TYPE_VELOCITY:
				fftBinLabels = this.velocities;
				break;
			case FFT_BIN_LABEL_TYPE_WAVELENGTH:
				break;
			default:
				return false;
		}
		
		switch(this.fftLabelType) {
			case FFT_LABEL_TYPE_RA:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.mxb_correctedDataOutfileName, 
                                this.raValues, 
				                fftBinLabels, this.mxb_dBScaled, useExcelFormat);
			case FFT_LABEL_TYPE_SECONDS:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.mxb_correctedDataOutfileName, 
                                this.timestampsSecondsSinceEpoch, 
				                fftBinLabels, this.mxb_dBScaled, useExcelFormat);
			case FFT_LABEL_TYPE_DATETIME:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.mxb_correctedDataOutfileName, 
                                this.timestampStrings, 
				                fftBinLabels, this.mxb_dBScaled, useExcelFormat);
			case FFT_LABEL_TYPE_INDEX:
				return this.csvFileWriter.writeCsvFile(this.directoryPath, this.mxb_correctedDataOutfileName, this.timestampStrings.length, 
				                fftBinLabels, this.mxb_dBScaled, useExcelFormat);
			default:
				return false;
		}
	}

}
