/*
 * Converts number text in decimal, binary, hexadecimal or octal into a 32.32 fixed-point long,
 * then renders that value as grouped display strings in all four bases and packs them into a
 * Result. calculate is the entry point: the parse step for the given system state also splits the
 * value into the shared fields wVal (whole part) and fVal (fraction bits), and the binary, hex and
 * octal display builders read only those fields, so a parse must run before them. Hex and octal
 * input is first expanded digit by digit into a binary string, which is split at the point and
 * assembled into the fixed value. The decimal display comes from the fixed value itself, divided
 * by 2^32.
 */
package com.ixvefen.progclacpro.floatingPointMode;

import android.util.Log;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.helpersAndInterfaces.Result;

import java.text.DecimalFormat;

//--------------------------------------------------------------
// class To Converter  given float string  to   binary  decimal   hexadecimal  octal string
//--------------------------------------------------------------
public class   FloatConverter implements IsystemStates {
   /**
    * Scale factor 2^32 = 4294967296, the fixed-point value of 1.0; the low 32 bits of a fixed
    * value hold the fraction.
    */
   public final static  long ONE              = 1L<<32;
   /**
    * Count of fraction bits, used as the shift that moves the whole part above the fraction.
    */
   public final static long  FIXED_POINT      = 32;

   /**
    * Whole part of the last parsed value, written by setwfvals or getFixedFrombin and read by
    * every display builder except the decimal one.
    */
   Long        wVal                    =0L;
   /**
    * The 32 fraction bits of the last parsed value; the top bit is worth 1/2, so 0x80000000 means
    * .5.
    */
   Long        fVal                    =0L;


   //---------------------------//---------------------------
   //converts double to  fixedPoint
   //---------------------------//---------------------------
   private long doubleTofix( double val )
   {
      // Truncates val to fixed point, for example 1.5 becomes 0x180000000.
      long fixedNum  =toFix(val);
      // Fills wVal and fVal so the display builders that run after this see the same value.
      setwfvals(fixedNum);
      return fixedNum;
   }

   //---------------------------//---------------------------
   //converts a double value to a fixed point number
   //---------------------------//---------------------------

   public long toFix( double val ) {
      // The product is a double and the cast truncates toward zero; by Java narrowing rules any
      // product at or above 2^63, that is val at or above 2^31, becomes Long.MAX_VALUE.
      return ( long )( ONE * val );
   }

   //---------------------------//---------------------------
   //converts  the given fixedpoint  value to a double value
   //---------------------------//---------------------------

   public double doubleVal ( long fixed )
   {
      // Signed division, so 0x180000000 gives 1.5 and a negative fixed value gives a negative
      // double.
      return (double ) (  fixed ) / ONE ;
   }

   //---------------------------//---------------------------
   //helper  function  to  trace and log the given  msg .. Basic logging convinience function
   //---------------------------//---------------------------
   public void traceLog(String msg)
   {
      // Every trace message goes to logcat at debug level under the tag "ABG".
      Log.d("ABG",msg);
   }
   //---------------------------//---------------------------
   // Conversion functions from Bin   Hex    Oct  to  fixed point
   //---------------------------//---------------------------
   private  long  getFixedFromHex(String hexStr )
   {
      // Each hex digit becomes four bits, so "A.8" becomes "1010.1000" and then 10.5.
      String binStr=getBinStrFromHex(hexStr);

      return getFixedFrombin(binStr);
   }


   private  long  getFixedFromOct(String octStr )
  {
     // Each octal digit becomes three bits, so "7.4" becomes "111.100" and then 7.5.
     String binStr= getBinStrFromOct(octStr);

     return getFixedFrombin(binStr);
  }



   //--------------------------------------------------------------
   // Converts string with binary digits to  fixed point  binary number
   //--------------------------------------------------------------

   private long   getFixedFrombin(String binStr) {
     // With no point the whole string is the whole part, and a leading point such as ".1" leaves
     // an empty whole part, which binToDec reads as 0.
     String wStr = getWholeStr(binStr);
     // Never empty, since getFractionalStr returns "0" when there are no fraction digits, so the
     // shift below stays within 0..31 for fractions of up to 32 digits.
     String fStr = getFractionalStr(binStr);
     wVal = binToDec(wStr);
     fVal = binToDec(fStr);
     // Aligns the fraction digits to the top of the 32-bit fraction: for "101.1", fStr is "1", the
     // value 1 is shifted by 31 to 0x80000000, and the result is 5.5.
     fVal = fVal << (FIXED_POINT - fStr.length());
     return (wVal << FIXED_POINT) | fVal;
   }

   /**
    * Splits a fixed value into wVal and fVal, the inverse of the shift and OR in getFixedFrombin.
    */
   private void setwfvals( Long fixlong )
   {
      // The unsigned shift reads the upper half as an unsigned 0..2^32-1, so -1.5
      // (0xFFFFFFFE80000000) gives a wVal of 0xFFFFFFFE and an fVal of 0x80000000.
      wVal= (fixlong & 0xFFFFFFFF00000000L) >>> 32;
      wVal  = wVal & 0x00000000FFFFFFFFL;
      fVal  = (fixlong & 0x00000000FFFFFFFFL);
   }


   //--------------------------------------------------------------
   // convert  a binary number string to a long
   //--------------------------------------------------------------

   private long  binToDec(String bin) {

      // Weights each character by its power of two from the right: "101" gives 4 + 0 + 1 = 5, and
      // an empty string gives 0.
      int len = bin.length();
      long tot = 0;
      for (int i = 0, j = len - 1; i < len; i++, j--) {

         // Digits are taken as their offset from '0' and the shift uses 1L, so inputs of up to 63
         // digits stay inside the long.
         tot += (bin.charAt(i) - '0') * (1L << j);

      }
      return tot;
   }

   //**************************************************************
   //From Here  - - - - - Hexadecimal to fixedPoint   Related   :
   //**************************************************************
   //--------------------------------------------------------------
   // helper function  to Get string of  Binary digits  equivalent of octal number string   !!!!
   //--------------------------------------------------------------

   String getBinStrFromOct(String octStr) {

      // Each character is handled on its own, so a point keeps its position between the expanded
      // groups.
      String binstr = "";
      int i = 0;
      while (i < octStr.length())
      {
         char ch = octStr.charAt(i);

         // The point is copied as it is, so getFractionalStr and getWholeStr can still split at it
         // later.
         if (ch == '.') {
            binstr += ch;
         } else {
            binstr += getBinStrForOctChar(ch);
         }

         i++;
      }
      // Empty input becomes "0", so getFixedFrombin receives a digit to parse.
      if(binstr.isEmpty())
      {
         binstr="0";
      }
      return binstr;
   }



   //--------------------------------------------------------------
   // helper function  to Get string of  Binary digits  equivalent of hex number string   !!!!
   //--------------------------------------------------------------

   String getBinStrFromHex(String hexStr) {

      String binstr = "";
      int i = 0;
      while (i < hexStr.length()) {


         char ch = hexStr.charAt(i);


         if (ch == '.') {
            binstr += ch;
         } else {
            binstr += getBinStrForHexChar(ch);
         }

         i++;
      }

      // Same rule as the octal case: empty hex text parses as zero.
      if(binstr.isEmpty())
      {
         binstr="0";
      }


      return binstr;
   }

   //------------------------------------------------------------
   // Helper function to    return  bin string for a given hex digit character  !!!!
   //------------------------------------------------------------
   String getBinStrForHexChar( char hexChar  )
   {
      // The value from getCharVal picks a 4-bit pattern, and any value outside 0..15 falls through
      // to "0000".
      String binstr="0000";
      int val = getCharVal(hexChar);
      switch (val) {
         case 0:
            binstr = "0000";
            break;
         case 1:
            binstr = "0001";
            break;
         case 2:
            binstr = "0010";
            break;
         case 3:
            binstr = "0011";
            break;
         case 4:
            binstr = "0100";
            break;
         case 5:
            binstr = "0101";
            break;
         case 6:
            binstr = "0110";
            break;
         case 7:
            binstr = "0111";
            break;
         case 8:
            binstr = "1000";
            break;
         case 9:
            binstr = "1001";
            break;
         case 10:
            binstr = "1010";
            break;
         case 11:
            binstr = "1011";
            break;
         case 12:
            binstr = "1100";
            break;
         case 13:
            binstr = "1101";
            break;
         case 14:
            binstr = "1110";
            break;
         case 15:
            binstr = "1111";
            break;
         default:
            binstr = "0000";
            break;
      }

      return binstr;
   }

   //------------------------------------------------------------
   // Helper function to    return  bin string for a given Octal digit character  !!!!
   //------------------------------------------------------------

   String getBinStrForOctChar(char octChar) {
      // Values outside 0..7, such as '8', '9' or letters, fall through to "000".
      String binstr = "000";

      int val = getCharVal(octChar);

      switch (val) {
         case 0:
            binstr = "000";
            break;
         case 1:
            binstr = "001";
            break;
         case 2:
            binstr = "010";
            break;
         case 3:
            binstr = "011";
            break;
         case 4:
            binstr = "100";
            break;
         case 5:
            binstr = "101";
            break;
         case 6:
            binstr = "110";
            break;
         case 7:
            binstr = "111";
            break;

         default:
            binstr = "000";
            break;
      }

      return binstr;
   }

   //------------------------------------------------------------
   // Given A Character Which is  digit within  range of the radix   Return corresponding digit value
   // Example      getCharVal('A')  returns 10  and  so on  !!!!
   //------------------------------------------------------------


   int getCharVal(char hexChar)
   {
      // Letters a to f in either case map to 10..15; any other character is its offset from '0',
      // so '7' gives 7, and a non-digit gives a value the callers' default branches turn into zero
      // bits.
      int retval=0;
      switch(hexChar) {

         case 'a':

         case 'A':
            retval = 10;
            break;
         case 'b':
         case 'B':
            retval = 11;
            break;
         case 'c':
         case 'C':
            retval = 12;
            break;
         case 'd':
         case 'D':
            retval = 13;
            break;
         case 'e':
         case 'E':
            retval = 14;
            break;
         case 'f':
         case 'F':
            retval = 15;
            break;

         default:
            retval = hexChar - '0'; //convert char to integer
            break;
      }



      return retval;

   }

   //------------------------------------------------------------
   // Given Binary   string  form fraction  return fractionalStr
   //------------------------------------------------------------

   public String getFractionalStr(String binStr)
   {
      // "1.01" gives "01", while "101", "101." and empty text all give "0".
      String retVal="0" ;
      if(  isDecimalPresent(binStr) )
      {
         if(   getDecIndex(binStr) == binStr.length()-1   )
         {
            retVal="0";
         }else
         {
            retVal=(String)  binStr.subSequence(getDecIndex(binStr)+1 , binStr.length() );
            if( retVal.isEmpty() )
               retVal="0";
         }
      }

      return  retVal;
   }

   //------------------------------------------------------------
   // Given Binary   string  form fraction  return the whole part before the decimal point
   //------------------------------------------------------------

   public String getWholeStr(String binStr)
   {
      // Takes everything before the point, or the whole string when there is none, so "11.1" gives
      // "11".
      return   (String)  binStr.subSequence(0 , getDecIndex(binStr) );
   }

   //------------------------------------------------------------
   // helper
   //------------------------------------------------------------

   private int getDecIndex(String binStr)
   {
      // Returns the length when there is no point, so the whole string counts as the whole part.
      return  isDecimalPresent(binStr) ?binStr.indexOf(".")
                                       :binStr.length();

   }

   //------------------------------------------------------------
   // helper
   //------------------------------------------------------------

   private boolean isDecimalPresent(String binStr)
   {
      return binStr.contains(".");
   }
   //--------------------------------------------------------------
   // functions to get display Strings  from fixedbinary
   //--------------------------------------------------------------

   private String getHexDispStr() {
      String retString;

      // The point and fraction appear only when fraction bits are set, so whole numbers show
      // without a point.
      if (fVal != 0)
      {
         // For 10.5, wVal 10 gives "a" and fVal 0x80000000 pads to "80000000" and trims to "8", so
         // the result is "A.8".
         retString = formatwHexStr(Long.toHexString(wVal)) + "." + formatfHexStr(removeTrailingZeros(getAppendedfstrhex(fVal,8)));

      } else {
         retString = formatwHexStr(Long.toHexString(wVal));
      }

      // Upper-cases the hex digits a to f; the octal variant below does the same, though it has no
      // letters.
      return retString.toUpperCase();
   }


   //--------------------------------------------------------------
   // functions to get  OctalDispStr
   //--------------------------------------------------------------

  private String getOctDispStr(  )
   {

      String retString;

      if (fVal != 0)
      {
         // Octal uses the two-character hex grouping helpers: for 10.5 the whole part is " 12" and
         // the fraction is "4".
         retString = formatwHexStr(Long.toOctalString(wVal)) + "." + formatfHexStr(removeTrailingZeros(getOctfString(fVal)));

      } else {
         retString = formatwHexStr(Long.toOctalString(wVal));
      }

      return retString.toUpperCase();

   }


   //---------------------------------------------------------
   // Octal
   // convert bit  representation  to octal format
   //---------------------------------------------------------
   private String getOctfString(long val)
   {
      String retStr="";
      // Reads the field fVal as 32 padded bits, most significant first, so the octal digits start
      // at the 1/2 position.
      String binStr=getAppendedfstr(fVal,32);

      int prevIndex=0;
      int nextIndex=3;

      // Takes ten three-bit groups, bits 0 to 29, which give the first ten octal fraction digits.
      while(prevIndex!=30)
      {
         String subStr=binStr.substring(prevIndex,nextIndex);
         traceLog("Substring number "+prevIndex/3 +" = "+ subStr  );
         // The three characters are parsed as a decimal number, so "101" becomes 101, which
         // getOctChar maps to '5'.
         char ch=getOctChar(Integer.parseInt(subStr));
         retStr+=ch;

         prevIndex+=3;
         nextIndex+=3;

      }

      char ch30=binStr.charAt(30);
      char ch31=binStr.charAt(31);

      // Bits 30 and 31 are the high bits of the eleventh octal digit, so its low bit is 0.
      String subStr="" + ch30  + ch31 + '0';

      ch30=getOctChar(Integer.parseInt(subStr));
      retStr+=ch30;

      traceLog("returning oct f string as "+retStr);



      return retStr;
   }

   //---------------------------------------------------------
   // Octal
   // convert three  bit  representation  to octal format the string  returnStr must have character '0'  '1'  or  '2'  .... '7'
   //---------------------------------------------------------
   char getOctChar(int  octIndex)
   {
      // Maps the decimal readings of three-bit strings (0, 1, 10, 11, 100, 101, 110, 111) to
      // '0'..'7'; any other number gives '0'.
      char retChar='0';

      switch (octIndex){

         case 0: break;
         case 1:retChar='1';break ;
         case 10:retChar='2';break ;
         case 11:retChar='3';break ;
         case 100:retChar='4';break ;
         case 101:retChar='5';break ;
         case 110:retChar='6';break ;
         case 111:retChar='7';break ;

         default:break;

      }



      return retChar;
   }
   //--------------------------------------------------------------
   // functions to get  BinarydispStr
   //--------------------------------------------------------------

   private String getBinDispStr() {
      String retString = "";
      // A 32-bit fraction such as 0x40000000 pads to "0100...0", trims to "01" and is grouped as
      // "01", giving ".01".
      if (fVal != 0) {
         String appendedString=getAppendedfstr(fVal,32);
         String retStr = Long.toBinaryString(wVal);
         retString = formatWBinStr(retStr) + "." + formatfBinStr(removeTrailingZeros(appendedString));
      } else {
         retString = formatWBinStr(Long.toBinaryString(wVal));
      }

      return retString;
   }

   String getAppendedfstr(long fraction,int division) {
      String retstr;
      // Reads the field fVal; strings shorter than division are padded on the left with zeros and
      // longer ones are returned unchanged.
      retstr = Long.toBinaryString(fVal);

      if (retstr.length() != division ) {
         int zeroToAppendTimes = division - retstr.length();

         while (zeroToAppendTimes > 0) {
            retstr = "0" + retstr;
            zeroToAppendTimes--;
         }

      }
      return retstr;
   }

   String getAppendedfstrhex(long fraction,int division) {
      String retstr;
      // Padding keeps leading zero nibbles in place: an fVal of 0x800 gives "00000800", so the
      // digit 8 stays in the sixth place after the point.
      retstr = Long.toHexString(fVal);

      if (retstr.length() != division ) {
         int zeroToAppendTimes = division - retstr.length();


         while (zeroToAppendTimes > 0) {
            retstr = "0" + retstr;
            zeroToAppendTimes--;
         }

      }
      return retstr;
   }

   String getAppendedfstrOct(long fraction,int division) {
      String retstr;
      // Same left padding as the binary and hex variants, applied to the octal digits of fVal.
      retstr = Long.toOctalString(fVal);

      if (retstr.length() != division ) {
         int zeroToAppendTimes = division - retstr.length();


         while (zeroToAppendTimes > 0) {
            retstr = "0" + retstr;
            zeroToAppendTimes--;
         }

      }
      return retstr;
   }

   //--------------------------------------------------------------
   // functions to get display decimal Strings from fixed points
   //--------------------------------------------------------------
   private String getDecDispStr( long  fixed) {

      // Uses the fixed value rather than the fields, so the decimal display reflects the 2^-32
      // truncation of the input.
      return  formatDecStr( doubleVal(fixed ));

   }

   private String formatDecStr( double d )
   {
      double decNum=d;

      // Groups the whole part by threes and shows up to eleven fraction digits, so 1234.5 formats
      // as "1,234.5" with the default locale's separators.
      String decpat= "###,###.###########";	/* java String pattern,
												 which allows fraction digits. */
      DecimalFormat formatter =
         new DecimalFormat(decpat);
      String decFormatted;


      // Zero is written directly as "0".
      if(  decNum!=0 )
      {
            decFormatted = formatter.format(decNum);
      }
      else
            decFormatted="0";


      return decFormatted;
   }

   //--------------------------------------------------------------
   // remove the trailing zeros  on fracional string
   //--------------------------------------------------------------
   private String removeTrailingZeros(String trimStr)
   {
      // "01000000" becomes "01", and an all-zero string becomes "0".
      if( trimStr.isEmpty() || trimStr ==null  )
         return trimStr;

      // Drops zeros from the right one at a time, stopping if the string empties so charAt is
      // never called on an empty string.
      while(  trimStr.charAt(  trimStr.length()-1) =='0' )
      {
         trimStr = trimStr.substring(0, trimStr.length()-1 ) ;
         if( trimStr.isEmpty() )
         {
            break;
         }

      }
      if( trimStr.isEmpty() )
      {
         trimStr="0";
      }

      return trimStr;
   }

   //--------------------------------------------------------------
   // format  BinaryStringInput
   //--------------------------------------------------------------
   String formatWBinStr(String binaryStr) {
      // Groups four at a time counting from the right, so "101" stays "101" and "1010" becomes "
      // 1010", with a leading space when the length is a multiple of four.
      int groupSize = 4;
      String groupChar = " ";

      String retStr = "";
      int len = binaryStr.length();
      int m = len - 1;
      int n = 0;

      while (m >= 0) {

         retStr = binaryStr.charAt(m--) + retStr;
         n++;
         if (n == groupSize) {
            retStr = groupChar + retStr;
            n = 0;
         }
      }

      return retStr;
   }

   //---------------------------------------------------------
   // format Binary string input for fraction
   //---------------------------------------------------------
   private String formatfBinStr(String binaryStr) {
      // Groups from the left, since fraction digits are read from the point outward, so "0101"
      // becomes "0101 " with a trailing space.
      int groupSize = 4;
      String groupChar = " ";
      String retStr = "";
      int len = binaryStr.length();
      int m = 0;

      int n = 0;
      while (m < len) {
         retStr = retStr + binaryStr.charAt(m++);
         n++;
         if (n == groupSize) {
            retStr = retStr + groupChar;
            n = 0;
         }


      }

      return retStr;
   }
   //--------------------------------------------------------------
   // format  HexStringInput
   //--------------------------------------------------------------
   private String formatwHexStr(String hexstr) {
      // Two-character groups from the right: "1234" becomes " 12 34".
      int groupSize = 2;
      String groupChar = " ";
      String retStr = "";
      int len = hexstr.length();
      int m = len - 1;
      int n = 0;
      while (m >= 0) {
         retStr = hexstr.charAt(m--) + retStr;
         n++;
         if (n == groupSize) {
            retStr = groupChar + retStr;
            n = 0;
         }
      }

      return retStr;

   }
   //---------------------------------------------------------
   // format Hex string input for fraction
   //---------------------------------------------------------
   String formatfHexStr(String hexstr) {
      // Two-character groups from the left: "80000000" becomes "80 00 00 00 ".
      int groupSize = 2;
      String groupChar = " ";
      String retStr = "";
      int len = hexstr.length();
      int m = 0;
      int n = 0;
      while (m < len) {
         retStr = retStr + hexstr.charAt(m++);
         n++;
         if (n == groupSize) {
            retStr = retStr + groupChar;
            n = 0;
         }
      }

      return retStr;

   }

   //--------------------------------------------------------------
   // returnFixedPointCalculatores from integerString pointString and mode from double string
   //--------------------------------------------------------------
   public Result  calculate(String text , int systemState )
   {
      // The parse below writes wVal and fVal, and all four display strings must be built after it.
      Result  resultInstance=new Result();
      long fixednum=0;

      // A state that matches no case leaves fixednum at 0 and does not write the fields here.
      switch(systemState) {

         case INPUT_TYPE_DEC:
            // Empty text parses as 0.0; non-numeric text makes Double.parseDouble throw
            // NumberFormatException.
            fixednum=doubleTofix(getDoubleFromStr(text));
            break;
         case INPUT_TYPE_BIN:
            fixednum=   getFixedFrombin(text);
            break;
         case INPUT_TYPE_HEX:
            fixednum=   getFixedFromHex(text);
            break;
         case INPUT_TYPE_OCT:
            fixednum=   getFixedFromOct(text);
            break;

      }

      // Built from the fields the parse above just set.
      resultInstance.binStr=getBinDispStr();

      resultInstance.hexStr=getHexDispStr();
      // For binary, hex and octal input this is the only route to a decimal display.
      resultInstance.decStr=getDecDispStr(fixednum);
      resultInstance.octStr=getOctDispStr();


      // Decimal input shows the text exactly as typed instead of the formatted fixed-point round
      // trip, or "0" when empty.
      if( systemState ==  INPUT_TYPE_DEC  )
             resultInstance.decStr=  (text.isEmpty() )?"0":text;


      return resultInstance;
   }

   //---------------------------------------------------------
   //getDoubleFromStr
   //---------------------------------------------------------

   private double getDoubleFromStr(String text )
   {
      double retval=0.0;
      // Empty text counts as zero instead of passing "" to Double.parseDouble.
      if( text.isEmpty()   )
      {
         retval=0.0;
      }
      else
      {
         retval =Double.parseDouble(text);
      }
      return retval;
   }

   public double    getDoubleForCurMode( String text ,int systemState)
   {
      double retNum=0.0;
      long   fixedNum=0;

      // Empty text gives 0.0 for every state without parsing.
      if( text.isEmpty() )
      {
         retNum=0.0;
      }else {
         switch (systemState) {

            case INPUT_TYPE_DEC:
               retNum=getDoubleFromStr(text);
               // Decimal text is returned as parsed, without the 2^-32 truncation that the other
               // bases go through.
               return retNum;


            case INPUT_TYPE_BIN:
               // As a side effect, the binary, hex and octal branches overwrite wVal and fVal.
               fixedNum = getFixedFrombin(text);
               break;

            case INPUT_TYPE_HEX:
               fixedNum = getFixedFromHex(text);
               break;

            case INPUT_TYPE_OCT:
               fixedNum = getFixedFromOct(text);
               break;

            default:
               fixedNum=0;
               break;

         }

          // Converts the fixed value back, so "A.8" gives 10.5.
          retNum = doubleVal(fixedNum);
      }


      return retNum;
   }

   //***************************************************************
   //TEST    - - - - - - - - -   START
   //***************************************************************

   //----------------------------------------------------
   // resultTest:  calculate  test  - - - - - -
   //----------------------------------------------------
   void traceResult(Result result ,String msg)
   {
      // Logs the binary, hex and decimal strings under the shared trace tag; the octal string is
      // not logged.
      traceLog( msg );
      traceLog("bin result is "+result.binStr );
      traceLog("hex  result is "+result.hexStr );
      traceLog("double result is "+result.decStr );
   }

   //***************************************************************
   //TEST    - - - - - - - - -  END
   //***************************************************************
}
