package org.prisaren.ifavg2csv;

/**
 * How the FFT bin columns of the output files are labelled.
 */
public enum FftBinLabelTypeEnum {

	FFT_BIN_LABEL_TYPE_FREQUENCY, FFT_BIN_LABEL_TYPE_VELOCITY, FFT_BIN_LABEL_TYPE_WAVELENGTH;

}
