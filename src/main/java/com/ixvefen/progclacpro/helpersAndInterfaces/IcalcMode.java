/*
 * Codes 1 to 7 for the word-size modes, signed and unsigned, plus code 10 that signals the UI must
 * follow a mode change.
 */
package com.ixvefen.progclacpro.helpersAndInterfaces;

public interface IcalcMode {
	static final int  MODE_64_BIT = 1;
	static final int  MODE_32_BIT = 2;
	static final int  MODE_32_BIT_UNSIGNED = 3;
	static final int  MODE_16_BIT = 4;
	static final int  MODE_16_BIT_UNSIGNED = 5;
	static final int  MODE_8_BIT = 6;
	static final int  MODE_8_BIT_UNSIGNED = 7;
	static final int  UPDATE_UI_FOR_MODE_CHANGE = 10;
}
