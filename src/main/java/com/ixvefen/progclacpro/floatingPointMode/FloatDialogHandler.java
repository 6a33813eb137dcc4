/*
 * Produces an HTML description of the IEEE 754 single- and double-precision bit layouts of a
 * Double, showing the hex bits, sign, exponent and mantissa of each, in color. getDialogString
 * does all the work: it takes the raw bits, pads them to full width, slices out the fields by
 * fixed bit positions, groups them with FloatConverter's formatting helpers, and builds both the
 * HTML and a plain-text copy. The plain text is kept in a field, so getClipboardString returns ""
 * until getDialogString has run and returns the last result after that.
 */
package com.ixvefen.progclacpro.floatingPointMode;

import android.util.Log;

//--------------------------------------------------------------
// helps the builder  get the  string  rep  for  float and double
//--------------------------------------------------------------
public class  FloatDialogHandler
{

   private static final String SIGN_COLOR       ="" ;
   private static final String EXPONENT_COLOR   ="" ;
   private static final String MANTISSA_COLOR   ="" ;
   /**
    * Written only by getDialogString.
    */
   private String stringForClipboard            ="" ;

   String   ftitle   ="Float";
   String   signtitle="   Sign     : " ;
   String   exptitle ="   Exponent : ";
   String   mantitle ="   Mantissa : ";

   /**
    * Colors are six-digit RGB hex without '#', which htmlColorln adds.
    */
   String  titlecolor ="F8F8F2" ;
   String  signcolor  ="66D9EF" ;
   String  mancolor   ="E6DB74" ;
   String  expcolor   ="F92672" ;


   String info          ="The above is the IEEE 754 representation of Float and Double";
   String dtitle        ="Double";
   /**
    * Used here only for its hex and binary grouping helpers.
    */
   FloatConverter fc =new FloatConverter();

//--------------------------------------------------------------
// helper function to get mantissa and exp  from given bit string  representation
//--------------------------------------------------------------

   private String   getdoubleMantissa( String bstr )
   {

      // Bits 12 to 63 of a 64-character padded string, the 52 mantissa bits of a double.
      String retStr =   (String)bstr.subSequence(12,64);
      return retStr;
   }

   private String   getdoubleExp( String bstr )
   {
      // Bits 1 to 11, the 11 exponent bits of a double.
      String retStr =   ( String )bstr.subSequence( 1,12);
      return retStr;
   }


   private String   getFloatMantissa( String bstr )
   {
      // Bits 9 to 31 of a 32-character padded string, the 23 mantissa bits of a float.
      String retStr = ( String )bstr.subSequence(9,32);
      return retStr;
   }

   private char getSignBit( String bstr )
   {
      // Index 0 is the sign only after the bits are padded to full width.
      return bstr.charAt(0);
   }



   private String   getFloatExp( String bstr )
   {
      // Bits 1 to 8, the 8 exponent bits of a float.
      String retStr =   ( String )bstr.subSequence( 1,9);
      return retStr;
   }
//--------------------------------------------------------------
// left pads the given string with zeros up to max characters
//--------------------------------------------------------------


   String getAppendedStr( String fstr , int max ) {
      // For example "101" with max 8 gives "00000101"; strings already max long or longer are
      // returned unchanged.
      String retstr=fstr;
      if( retstr.length() != max ) {
         int zeroToAppendTimes = max - retstr.length();

         while(zeroToAppendTimes > 0){
            retstr = "0" + retstr;
            zeroToAppendTimes--;
         }

      }
      return retstr;
   }

//----------------------------------------------
// return  the display string for dialog box
//----------------------------------------------


   public String getDialogString( Double d  )
   {
      traceLog("double received is" + d );
      // Parsing the double's text rounds it to the nearest float, and values beyond the float
      // range become infinity, so the two layouts can show different values.
      Float  f = Float.parseFloat( d.toString() );
      Long dl  = Double.doubleToLongBits( d );
      String dsb = Long.toBinaryString( dl ) ;
      String dsh = Long.toHexString( dl ) ;
      // To compare with Float class  opeartion
      int     fi = Float.floatToIntBits( f );
      String fsb = Integer.toBinaryString( fi ) ;
      String fsh = Integer.toHexString(fi);


      // toBinaryString drops leading zeros, so 1.0f (0x3F800000) gives only 30 characters; padding
      // to 32 puts the sign bit back at index 0, which the field slicing relies on.
      fsb=getAppendedStr( fsb , 32 ) ;
      dsb=getAppendedStr( dsb , 64 ) ;
      fsh=getAppendedStr( fsh , 8 ) ;
      dsh=getAppendedStr( dsh , 16 ) ;



      traceLog("fsb "+ fsb  );
      traceLog("dsb "+ dsb  );
      // Pairs hex digits from the left, so "3f800000" becomes "3f 80 00 00 " before upper-casing.
      fsh    = fc.formatfHexStr( fsh );
      dsh    = fc.formatfHexStr( dsh );


      fsh  =fsh.toUpperCase();
      dsh  =dsh.toUpperCase();

//--------------------------------------------------------------
// get the substrings  representing  sign  exponent and mantissa
//--------------------------------------------------------------
      String fesb,fmsb;
      char fs; //Float sign bit

      fs  =   getSignBit( fsb );
      fesb=getFloatExp( fsb );
      fmsb=getFloatMantissa( fsb );



      traceLog( "sign bit is" + fs);

//------------------------------------------------------
// get the substrings  representing  sign  exponent and mantissa for double
//------------------------------------------------------
      char ds;  //double  sign bit

      String desb, dmsb;

      ds  =    getSignBit( dsb );
      desb=    getdoubleExp( dsb );
      dmsb=    getdoubleMantissa( dsb );

//   format the binary String representation
      fesb= fc.formatWBinStr( fesb );
      fmsb=fc.formatWBinStr( fmsb );

      desb= fc.formatWBinStr( desb );
      dmsb=fc.formatWBinStr( dmsb );

      String sfs = "" + fs;

      traceLog("signbit to str is "+ sfs);

String sds = "" +ds;

         // plain text of both representations for the clipboard
      stringForClipboard = buildStringForClipBoard(ftitle, sfs, fesb, fmsb, fsh)
              +buildStringForClipBoard(dtitle,sds,desb,dmsb,dsh);

      String floatHtml = buildHtmlString( ftitle, sfs, fesb, fmsb,fsh);
      String doubleHtml = buildHtmlString( dtitle ,sds,desb,dmsb,dsh);

      // Four line breaks separate the float and double blocks in the dialog.
      String newlines = htmlNewLine()+htmlNewLine()+htmlNewLine()+htmlNewLine();


      String  retstr = floatHtml + newlines + doubleHtml            ;


      return retstr;
   }



   /**
    * The exponent and mantissa bits go on the line after their titles, and there is no trailing
    * newline after the mantissa.
    */
   private  String buildStringForClipBoard( String title ,String signb,String expb, String manb ,String  h)
   {
      String retstr = "";
      String BeginStr           ="" ;


      BeginStr+=  "\n";
      BeginStr+=  title;
      BeginStr+=  "\n";
      BeginStr+=  "\n";
      BeginStr+=  "Hex : ";
      BeginStr+=  h;
      BeginStr+=  "\n";

      String      SignStr                ="" ;

      SignStr+=signtitle;
      SignStr+=  signb;
      SignStr+=  "\n";

      String      ExpStr                ="" ;
      ExpStr+=exptitle;
      ExpStr+=  "\n";
      ExpStr+=  expb;
      ExpStr+=  "\n";

      String      ManStr                ="" ;

      ManStr+=mantitle;
      ManStr+=  "\n";
      ManStr+=  manb;



      retstr+=BeginStr;

      retstr+=SignStr;
      retstr+=ExpStr;
      retstr+=ManStr;


      return retstr;
   }


   /**
    * Each colored part ends in its own line break from htmlColorln, so the sign, exponent and
    * mantissa each take one line.
    */
   private  String buildHtmlString(String title ,String signb,String expb, String manb ,String  h)
   {
      String retstr = "";
      String BeginStr           ="" ;

      BeginStr+=  htmlhrLine();
      BeginStr+=  htmlBoldln(title);
      BeginStr+=  htmlhrLine();
      BeginStr+=  htmlNewLine();
      BeginStr+=  "Hex : ";
      // The hex line uses a fixed orange color instead of one of the color fields.
      BeginStr+=  htmlColorln(h,"FF851B");
      BeginStr+=  htmlNewLine();


      String      SignStr                ="" ;

      SignStr+=  signtitle;
      SignStr+=  htmlColorln(  signb ,   signcolor) ;

      String      ExpStr                ="" ;
      ExpStr+= exptitle;
      ExpStr+=   htmlColorln(  expb ,  expcolor) ;

      String      ManStr                ="" ;
      ManStr+= mantitle;
      ManStr+=   htmlColorln(  manb ,   mancolor) ;


      retstr+=BeginStr;

      retstr+=SignStr;
      retstr+=ExpStr;
      retstr+=ManStr;

      return retstr;
   }

   private String htmlNewLine()
   {
         return "<br/>";
   }

   //--------------------------------------------------------------
   // Display  html Style string  with color  attribute given
   //--------------------------------------------------------------
   private  String  htmlColorln( String htmlstr , String strcolor )
   {
      String retHtmlStr;
      // For example ("1", "66D9EF") gives <font color="#66D9EF">1</font><br />.
      retHtmlStr="<font color=\"#"+strcolor+"\">" +htmlstr+  "</font>" + "<br />";

      return retHtmlStr;
   }

   //--------------------------------------------------------------
   // html horizontal rule
   //--------------------------------------------------------------
   String htmlhrLine()
   {
      return        "<hr>";
   }

   private String   htmlBold( String htmlstr )
   {

      String retHtmlStr;
      retHtmlStr="<b>" +htmlstr+  "</b>"  ;

      return retHtmlStr;
   }

   private String   htmlBoldln( String htmlstr )
   {

      String retHtmlStr;
      retHtmlStr="<b>" +htmlstr+  "</b>"+"<br/>"  ;

      return retHtmlStr;
   }

   private String  htmlcolor( String htmlstr ,String strcolor)
   {
      String retHtmlStr;
      retHtmlStr="<font color=\"#"+strcolor+"\">" +htmlstr+  "</font>"  ;

      return retHtmlStr;
   }
   //---------------------------------------------------------
   // trace logging function
   //---------------------------------------------------------
   private void traceLog(String msg)
   {
      Log.d(  "ABG"  , msg  );

   }

   //---------------------------------------------------------
   // return the parsed string  which can be used to get copied to clipboard
   //---------------------------------------------------------

   public String getClipboardString(){
      // Holds the plain text from the last getDialogString call, or "" if none has run yet.
      return stringForClipboard;
   }
}
