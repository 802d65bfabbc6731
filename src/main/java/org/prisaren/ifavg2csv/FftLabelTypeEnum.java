package org.prisaren.ifavg2csv;

/**
 * How the FFT rows of the output files are labelled.
 */
public enum FftLabelTypeEnum {

	FFT_LABEL_TYPE_RA, FFT_LABEL_TYPE_SECONDS, FFT_LABEL_TYPE_DATETIME, FFT_LABEL_TYPE_INDEX;

}
