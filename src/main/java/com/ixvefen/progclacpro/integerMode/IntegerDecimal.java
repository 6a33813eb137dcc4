/*
 * Decimal input type: it accepts digits only, parses typed text to a long, refuses digits that
 * would exceed the mode's range, and prints values with a space every three digits.
 */
package com.ixvefen.progclacpro.integerMode;

import java.util.IllegalFormatException;

public class IntegerDecimal  extends IntegerInputType {

	final String MAX_LONG_VAL_DEC = "9223372036854775807";
	@Override
	boolean isValidChar(char ch) {
		boolean result;
		switch (ch) {
		case '0': 
		case '1': 
		case '2': 
		case '3': 
		case '4': 
		case '5': 
		case '6': 
		case '7': 
		case '8': 
		case '9': result = true;break;
		default : result= false;
		}
		return result;
	}

	@Override
	protected long getDecimal() {				
		return getValueForCurrentMode(getLongFromString(inputStr));		
	}

	/**
	 * Empty, null or unparseable text yields 0, including values past the range of Long.
	 */
	private Long getLongFromString(String str) {		
		Long retVal;
		if (str==null || str.isEmpty())
			retVal = 0L;
		else
		try {
			retVal = Long.parseLong(str);
		} catch (NumberFormatException | IllegalFormatException ex) {
			retVal = 0L;
		}
		return retVal;
	}

	@Override
	String getStrFromDecimal(Long decNum) {				
		return formatDecStr(Long.toString(decNum));
	}

	/**
	 * In 64-bit mode, digit strings of equal length compare like numbers. So "922337203685477580"
	 * plus '8' gives "9223372036854775808", which is above MAX_LONG_VAL_DEC and is refused. Other
	 * modes test the absolute value of the input plus the new digit against the mode's unsigned
	 * maximum.
	 */
	@Override
	boolean isMaxSizeReached() {
		char curCh = getCurrentInputChar();
		boolean result = false;
		switch (inputSize) {
		case MODE_64_BIT:if((MAX_LONG_VAL_DEC.length() > inputStr.length()+1 ) ||
			((MAX_LONG_VAL_DEC.length() == inputStr.length()+1)
			&& MAX_LONG_VAL_DEC.compareToIgnoreCase(inputStr+curCh)>=0))
			result = false;
		else
			result = true;
		break;
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED: if ( getTempDecNum(curCh) > 4294967295l) result = true;
		break;
		case MODE_16_BIT:
		case MODE_16_BIT_UNSIGNED: if ( getTempDecNum(curCh) > 0xFFFFL) result = true;
		break;
		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED: if ( getTempDecNum(curCh) > 0xFFL) result = true;
		break;
		default : result = true;
		}
		if (result) traceLog("Max size reached instr = " + inputStr);
		return result;
		
	}

	private long getTempDecNum(char curCh) {		
		return Math.abs(getLongFromString(inputStr + curCh));
	}

	@Override
	void setString(long v) {
		inputStr = Long.toString(v);		
	}

	/**
	 * Groups digits by three from the right, so "1234567" becomes "1 234 567". A length divisible
	 * by three gets a leading space.
	 */
	private String formatDecStr(String decStr) {
		int len = decStr.length();
		int cir = 0;
		String str="";
		for (int i = len-1;i>=0;i--) {			
					str = decStr.charAt(i) + str;
				cir++;		
				if (cir == 3 ) {
					cir = 0;
					str = " " + str;
				}				
		}
		return  str;
	}

	@Override
	public int getBase() {
		return 10;
	}	

	
}
