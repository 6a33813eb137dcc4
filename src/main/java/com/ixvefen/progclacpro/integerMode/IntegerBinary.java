/*
 * Binary input type: it accepts only 0 and 1, converts typed text to a value, and renders values
 * as bit strings sized to the current mode. The display form pads a value to the mode width and
 * fills the bits above it, up to 64, with dashes. It then prints four rows of 16 bits from high to
 * low, each row split into nibbles.
 */
package com.ixvefen.progclacpro.integerMode;

public class IntegerBinary extends IntegerInputType {


	@Override
	boolean isValidChar(char  ch) {
		boolean result;
		switch (ch) {
		case '0':
		case '1':
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	protected long getDecimal() {
		return getValueForCurrentMode(binToDec(inputStr));		
	}

	/**
	 * Sums each digit times its power of two, so "101" gives 1*4 + 0*2 + 1*1 = 5. A 64-character
	 * string sets the sign bit through 1L << 63.
	 */
	private long binToDec(String binStr) {
		int len = binStr.length();
		long tot = 0;

		for (int i=0, j= len-1; i<len;i++,j--)
		{   
			tot = tot + (binStr.charAt(i)-'0')*(1L <<j);
		}
		return tot;
	}
	@Override
	public String getStrFromDecimalNoFormat(long dec) {
		return trimString(Long.toBinaryString(dec));
	}
	@Override
	String getStrFromDecimal(Long decNum) {
		return buildString(decNum);
	}

	@Override
	boolean isMaxSizeReached() {		
		return false;
	}
	
	/**
	 * Keeps only the low bits that fit the mode. In 8-bit mode, the 64-character string of a
	 * negative value keeps its last 8 characters.
	 */
	String getBinDispStrForMode(String binStr) {		
		int len = binStr.length();
		switch (inputSize) {		
		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED: if(len>8) binStr = binStr.substring(len-8, len);break;
		case MODE_16_BIT:
		case MODE_16_BIT_UNSIGNED:if (len>16) binStr = binStr.substring(len-16, len);break;
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED:if (len>32) binStr = binStr.substring(len-32, len);break;
		case MODE_64_BIT: 
		case 0:
		default:break;		
		}
		return binStr;
	}

	@Override
	public String[] getBinaryStrArray() {
		
		return super.getBinaryStrArray();
	}

	@Override
	void setString(long v) {
		String binStr = Long.toBinaryString(v);
		inputStr = getBinDispStrForMode(binStr);
	}
	
	/**
	 * Rows are assembled high first, from [63-48] (characters 0-16) down to [15-00] (characters
	 * 48-64). The lowest bits therefore end the text, with no trailing newline.
	 */
	private String buildString(Long v) {
		String binstr;  
		String str;
		str = Long.toBinaryString(v);
		String str1prefix="[15-00] ";
		String str1="";
		String str2prefix="[31-16] ";
		String str2="";
		String str3prefix="[47-32] ";
		String str3="";
		String str4prefix="[63-48] ";
		String str4="";
		String strFull = getAppendedStr(str,getMaxSizeForMode());
		traceLog("string after append is " + strFull);
		str1 = str1prefix + getStrPart(strFull, 16*4, 12*4);
		str2 = str2prefix + getStrPart(strFull, 12*4, 8*4)+"\n";
		str3 = str3prefix + getStrPart(strFull, 8*4, 4*4)+"\n";
		str4 = str4prefix + getStrPart(strFull, 4*4, 0)+"\n";
		binstr = str4+str3+str2+str1;
		traceLog("str after trim is \n" + binstr);
		return binstr;
	}


	private String getStrPart(String strFull, int end, int start) {
		return formatBinStr(strFull.substring(start, end));
	}

	@Override
	public void traceLog(String str) {
		
	}

	
	
	/**
	 * Always returns 64 characters. For example, 5 in 8-bit mode is "101", which is padded to
	 * "00000101" and then prefixed with 56 dashes for the bits outside the mode.
	 */
	String getAppendedStr(String str,int max) {
		int len = str.length();
		String padChar ="0";
		String padChar2 ="-";
		String retStr;
		if (len >= max) {			
			retStr = str.substring(len - max, len);
		}
		else
		{
			retStr = str;
			for (int temp = max-str.length();temp>0;temp--)
			{
				retStr = padChar + retStr;
			}
		} 
		
		for (int temp = 64-max;temp>0;temp--)
		{
			retStr = padChar2 + retStr;
		}
		return retStr;
	}
	
	/**
	 * Returns the mode width in bits: 32, 16 or 8 for the named modes, and 64 for 64-bit or any
	 * unknown code.
	 */
	int getMaxSizeForMode() {
		int size;
		switch (inputSize) {
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED: size = 4*8; break;
		case MODE_16_BIT: 
		case MODE_16_BIT_UNSIGNED: size = 4*4; break;
		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED:	size = 2*4; break;	
		case MODE_64_BIT :
		default: size = 4*16;
		}		
		return size ;
		
	}

	// it will return string of max size for the given mode 
	private String trimString(String str) {
		String retStr;
		int len = str.length();
		int maxSize = getMaxSizeForMode();
		if (len > maxSize) {
			retStr = str.substring(len-maxSize, len);
		} else 	{
			retStr = str;
		}
		return retStr;
	}
	
	/**
	 * Inserts a space before every group of four counted from the right, so "00000101" becomes "
	 * 0000 0101". A length that is a multiple of four always gets a leading space.
	 */
	String formatBinStr(String binaryStr) {
		int len = binaryStr.length();
		int cir = 0;
		String str="";
		for (int i = len-1;i>=0;i--) {			
			
					str = binaryStr.charAt(i) + str;
				cir++;		
				if (cir == 4 ) {
					cir = 0;
					str = " " + str;
				}				
		}
		return  str;
	}


	@Override
	public int getBase() {		
		return 2;
	}

	

}
