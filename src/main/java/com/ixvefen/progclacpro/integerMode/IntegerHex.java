package com.ixvefen.progclacpro.integerMode;

public class IntegerHex extends IntegerInputType {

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
		case '9': 
		case 'A': 
		case 'B': 
		case 'C': 
		case 'D': 
		case 'E': 
		case 'F': result = true;break;
		default : result= false;
		}
		return result;
	}

	@Override
	protected long getDecimal() {
		return getValueForCurrentMode(hexToDec(inputStr));
	}

	/**
	 * Reads the digits as an unsigned number, so "FF" gives 255; an empty string gives 0.
	 */
	private long hexToDec(String hexStr) {
		long tot = 0;
		for (int i = 0; i < hexStr.length(); i++) {
			tot = (tot << 4) + getDigitFromChar(hexStr.charAt(i));
		}
		return tot;
	}

	@Override
	String getStrFromDecimal(Long decNum) {
		return formatHexStr(getHexStrForMode(decNum));
	}

	@Override
	boolean isMaxSizeReached() {
		return inputStr.length() >= getMaxDigitsForMode();
	}

	@Override
	void setString(long v) {
		inputStr = getHexStrForMode(v);
	}

	/**
	 * Keeps only the low digits that fit the mode, so 8-bit -56 gives "C8".
	 */
	private String getHexStrForMode(long v) {
		String hexStr = Long.toHexString(v).toUpperCase();
		int len = hexStr.length();
		int max = getMaxDigitsForMode();
		if (len > max)
			hexStr = hexStr.substring(len - max, len);
		return hexStr;
	}

	private int getMaxDigitsForMode() {
		int size;
		switch (inputSize) {
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED: size = 8; break;
		case MODE_16_BIT:
		case MODE_16_BIT_UNSIGNED: size = 4; break;
		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED: size = 2; break;
		case MODE_64_BIT:
		default: size = 16;
		}
		return size;
	}

	/**
	 * Groups digits by four from the right, so "12345" gives "1 2345".
	 */
	private String formatHexStr(String hexStr) {
		int len = hexStr.length();
		int cir = 0;
		String str="";
		for (int i = len-1;i>=0;i--) {
			str = hexStr.charAt(i) + str;
			cir++;
			if (cir == 4 ) {
				cir = 0;
				str = " " + str;
			}
		}
		return  str;
	}

	@Override
	public int getDigitFromChar(char ch) {
		if (ch >= 'A' && ch <= 'F')
			return ch - 'A' + 10;
		return super.getDigitFromChar(ch);
	}

	@Override
	public String getCharForValue(long decVal) {
		if (decVal >= 10)
			return "" + (char) ('A' + decVal - 10);
		return super.getCharForValue(decVal);
	}

	@Override
	public int getBase() {
		return 16;
	}

}
