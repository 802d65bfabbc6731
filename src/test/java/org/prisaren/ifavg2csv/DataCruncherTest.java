/*
 * Tests DataCruncher's processing on IF_Avg files built in a temporary folder. Each test runs a
 * shared helper: it lists the folder, sets one session name for all four outputs and a starting RA
 * of 06:30:00. It then calls the processing steps and the writers in a fixed order. The tests read
 * the CSV files back and check the row labels, the column labels, the row counts and a few values.
 */
package org.prisaren.ifavg2csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DataCruncher in the order that MainWindow's Process button calls it, on IF_Avg files
 * written here: 3 files a minute apart, 200 bins each, the later files brighter.
 */
public class DataCruncherTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each file starts with a timestamp line, and the timestamps are one minute apart. Each file
	 * then has 200 lines of frequency, 0 and power.
	 */
	private File writeIfavgFiles() throws IOException {
		File dir = tmp.newFolder("session7");
		for (int i = 0; i < 3; i++) {
			StringBuilder text = new StringBuilder("08 15, 2024 10:0" + i + ":00 AM  \n");
			for (int j = 0; j < 200; j++) {
				// Power is 10 + i + (j % 7) + 0.05·j, so bin 0 reads 10, 11 and 12 in the three
				// files. Each file is exactly 1 brighter than the one before.
				text.append(String.format(Locale.ROOT, "%.6f 0 %.3f\n", 1419.5 + j * 0.01, 10 + i + (j % 7) + j * 0.05));
			}
			Files.writeString(new File(dir, "IF_Avg_" + i + ".txt").toPath(), text.toString());
		}
		return dir;
	}

	/**
	 * The steps are joined by &&, so the first step that returns false stops the chain and fails
	 * the assert.
	 */
	private void process(DataCruncher cruncher, File dir, String session) {
		assertTrue(cruncher.loadDirectoryListing(dir.getPath()));
		cruncher.setRawDataOutfileName(session);
		cruncher.setCorrectionsOutfileName(session);
		cruncher.setCorrectedDataOutfileName(session);
		cruncher.setMxb_CorrectedDataOutfileName(session);
		// The starting RA is set after the listing and before getFFTsInfo, as in the Process
		// button's order.
		cruncher.rightAscensionCalculator.setInitialRaFromString("06:30:00");
		assertTrue(cruncher.getFFTsInfo() && cruncher.loadRawData()
				&& cruncher.backgroundSquaredNormalization() && cruncher.convertToScaledDB());
		assertTrue(cruncher.writeRawDataToOutfile(false) && cruncher.writeCorrectionsToOutfile()
				&& cruncher.writeCorrectedDataToOutfile(false) && cruncher.writeMxb_CorrectedDataToOutfile(false));
	}

	private List<String> read(File dir, String name) throws IOException {
		return Files.readAllLines(new File(dir, name).toPath());
	}

	@Test
	public void processWritesFourFilesLabelledByRaAndFrequency() throws IOException {
		File dir = writeIfavgFiles();
		process(new DataCruncher(), dir, "run");

		List<String> raw = read(dir, "run_RawData_Pwr.csv");
		String[] raLabels = raw.get(0).split(",");
		// Column 0 of the header holds the bin labels. Column 1 is the first file at 06:30:00,
		// which is 6.5 hours. The next file, a minute later, starts at 6.5167.
		assertEquals("6.500000000", raLabels[1]);
		assertTrue(raLabels[2].startsWith("6.5167"));
		// There is a header line plus one row for each of the 200 bins.
		assertEquals(201, raw.size());
		assertTrue(raw.get(1).startsWith("1419.500000000,10.0,11.0,12.0"));
		assertEquals(201, read(dir, "run_1pt_CSN_dBScaled.csv").size());
		assertEquals(201, read(dir, "run_mxb_CSN_dBScaled.csv").size());

		List<String> drift = read(dir, "run_DriftError_dB.csv");
		// There is one line for each file. The first file is the reference, so its correction is
		// 0.0. The brighter second file needs a positive correction.
		assertEquals(3, drift.size());
		assertEquals("6.500000000,0.0", drift.get(0));
		assertTrue(Double.parseDouble(drift.get(1).split(",")[1]) > 0);
	}

	@Test
	public void rowAndColumnLabelsFollowTheChosenTypes() throws IOException {
		File dir = writeIfavgFiles();
		DataCruncher seconds = new DataCruncher();
		seconds.setFftLabelType(FftLabelTypeEnum.FFT_LABEL_TYPE_SECONDS);
		seconds.setFftBinLabelType(FftBinLabelTypeEnum.FFT_BIN_LABEL_TYPE_VELOCITY);
		process(seconds, dir, "sec");
		List<String> raw = read(dir, "sec_RawData_Pwr.csv");
		// Seconds labels step by 60, matching the one-minute spacing of the timestamps.
		assertEquals(" ,1723716000,1723716060,1723716120", raw.get(0));
		assertTrue(raw.get(1).startsWith("191.290981942,"));
		assertEquals("1723716000,0.0", read(dir, "sec_DriftError_dB.csv").get(0));

		DataCruncher index = new DataCruncher();
		index.setFftLabelType(FftLabelTypeEnum.FFT_LABEL_TYPE_INDEX);
		process(index, dir, "idx");
		List<String> corrected = read(dir, "idx_1pt_CSN_dBScaled.csv");
		assertEquals(" ,0,1,2", corrected.get(0));
		// Row 2 is bin 1 at 1419.5 + 0.01. The bin labels stay as frequency here, because only the
		// row label type changed.
		assertTrue(corrected.get(2).startsWith("1419.510000000,"));
		assertEquals("0,0.0", read(dir, "idx_DriftError_dB.csv").get(0));
	}

	@Test
	public void mxbRampStartsAtCsnLowAndFollowsBothCsnPercentages() throws IOException {
		File dir = writeIfavgFiles();
		process(new DataCruncher(), dir, "std");
		List<String> onePoint = read(dir, "std_1pt_CSN_dBScaled.csv");
		List<String> mxb = read(dir, "std_mxb_CSN_dBScaled.csv");
		// 6% of 200 bins: bins 0..11 are untouched, the ramp starts at bin 12.
		for (int bin = 0; bin < 12; bin++) {
			assertEquals(onePoint.get(bin + 1), mxb.get(bin + 1));
		}
		for (int bin = 12; bin < 200; bin++) {
			assertNotEquals(onePoint.get(bin + 1), mxb.get(bin + 1));
		}

		DataCruncher low = new DataCruncher();
		// The percentage and its fraction are set together, so 10 becomes 0.10, to move the start
		// of the mxb ramp.
		low.CSNlow_percent = 10;
		low.csn_low = low.CSNlow_percent / 100.0;
		process(low, dir, "low10");
		assertNotEquals(mxb, read(dir, "low10_mxb_CSN_dBScaled.csv"));

		DataCruncher high = new DataCruncher();
		high.CSNhigh_percent = 85;
		high.csn_high = high.CSNhigh_percent / 100.0;
		process(high, dir, "high85");
		assertNotEquals(mxb, read(dir, "high85_mxb_CSN_dBScaled.csv"));
	}

	@Test
	public void labelsKeepAPointWhereTheLocaleUsesACommaDecimalSeparator() throws IOException {
		File dir = writeIfavgFiles();
		Locale before = Locale.getDefault();
		// A locale with a comma as the decimal mark is set here. The finally block restores the
		// old default, so later tests are not affected.
		Locale.setDefault(Locale.GERMANY);
		try {
			DataCruncher cruncher = new DataCruncher();
			process(cruncher, dir, "de");
			cruncher.rightAscensionCalculator.setRaFormat(RaFormatEnum.RA_FORMAT_HH_DECIMAL);
			assertEquals("06.500000", cruncher.rightAscensionCalculator.getInitialRaFormattedString());
		} finally {
			Locale.setDefault(before);
		}
		List<String> raw = read(dir, "de_RawData_Pwr.csv");
		assertTrue(raw.get(0).startsWith(" ,6.500000000,6.5167"));
		// Four fields means none of the numbers added a stray comma.
		assertEquals(4, raw.get(1).split(",").length);
		assertEquals("6.500000000,0.0", read(dir, "de_DriftError_dB.csv").get(0));
	}

	@Test
	public void emptyTimestampLineFailsTheStepThatReadsIt() throws IOException {
		File dir = tmp.newFolder("empty");
		new File(dir, "IF_Avg_0.txt").createNewFile();
		DataCruncher cruncher = new DataCruncher();
		assertTrue(cruncher.loadDirectoryListing(dir.getPath()));
		// An empty file has no timestamp line, so the info step fails.
		assertFalse(cruncher.getFFTsInfo());

		File later = writeIfavgFiles();
		// Only the second file loses its timestamp. getFFTsInfo still passes, and the blank line
		// makes loadRawData fail.
		Files.writeString(new File(later, "IF_Avg_1.txt").toPath(), "\n1419.500000 0 10.000\n");
		assertTrue(cruncher.loadDirectoryListing(later.getPath()));
		assertTrue(cruncher.getFFTsInfo());
		assertFalse(cruncher.loadRawData());
	}

}
