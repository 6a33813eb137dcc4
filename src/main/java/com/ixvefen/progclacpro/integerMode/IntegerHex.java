package com.ixvefen.progclacpro.integerMode;

public class IntegerHex extends IntegerInputType {

	/**
	 * Gives the width in bits and the grouping by four; the width is shared by every base.
	 */
	private final IntegerBinary binary = new IntegerBinary();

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
		return binary.formatBinStr(getHexStrForMode(decNum));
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
		return binary.getMaxSizeForMode() / 4;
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
