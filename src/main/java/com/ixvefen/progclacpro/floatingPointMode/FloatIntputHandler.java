package com.ixvefen.progclacpro.floatingPointMode;

import android.util.Log;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.helpersAndInterfaces.Result;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

//-----------------------------------------------------
//class to input buffer which is a string  and is expcected to be a valid number
//on  success  can be used to toggle btwn  the  various systemStates  to get the desired input argument  ..
//------------------------------------------------------

public class  FloatIntputHandler  implements IfloatmodeConstants, IsystemStates
{
   /**
    * 2147483647; a decimal whole part may not exceed this.
    */
   final long largest32bitNum     =  0x7FFFFFFF ;


   String    inputStr          ;
   /**
    * Must match whether inputStr holds a '.'; backspace and setStr recompute it.
    */
   boolean   decimalPresent  =   false  ;     // flag alerting the presence of decimal point in the  inputSrtr.
   FloatConverter  converter=new   FloatConverter();

   public FloatIntputHandler()
   {
      inputStr ="";

   }

   //-----------------------------------------------------
   // remove  all the elements    of  the  buffer
   //-----------------------------------------------------


   public void clearAll()
   {
      inputStr="";
      decimalPresent    = false      ;
   }
   //-----------------------------------------------------
   // remove  the  last element   of the input buffer
   //-----------------------------------------------------

   public  void  backspace()
   {
      int buflen=   inputStr.length();

      // With one character or none left, clearAll empties the buffer and also resets the decimal
      // flag.
      if(buflen >  1 )
      {
         inputStr =   inputStr.substring( 0, buflen - 1);

         decimalPresent=checkForDecimalPoint();
      }
      else
      {
         clearAll();
      }

   }

   String  getWholeStr()
   {

      return  inputStr ;
   }

   String  getFractionalStr() {


      return"";
   }
   //------------------------------------------------------------
   //helper
   //------------------------------------------------------------
   void traceLog(String msg)
   {
      Log.d(  "ABG"  , msg  );
   }

   //------------------------------------------------------------
   //the  append  boolean function  appends the  c to input  string  only on  success  it returns true .
   // This  function is for the following cases  " 0 - 9 , a-f "
   //------------------------------------------------------------

   public  boolean  append(  char c , int systemState  )
   {
      boolean retval=SUCCESS;
      if( isMaxSizeReached(c,systemState) ){
           retval=FAILED;
      }else{
         inputStr += c;
      }

      return retval;

   }
   //------------------------------------------------------------
   //appendDecimalPoint        appends only if there is no decimal character
   // other wise append nothing
   //------------------------------------------------------------
   public boolean    appendDecimalPoint( int sysState )
   {
      boolean retval  =SUCCESS;
      if( decimalPresent ){
         retval=FAILED;
      }else{
         // A zero value, including an empty buffer, is replaced by "0", so the point always has a
         // leading digit: "" becomes "0.".
         double num=getDoubleForCurMode(sysState);
         if( num==0.0   )
         {
            inputStr="0";
         }

         inputStr+='.';
         decimalPresent  =true;
      }
      return retval;
   }
   //------------------------------------------------------------
   //sets the contents of the input buffer to the  given str
   // a zero value leaves the buffer empty, a trailing ".0" is dropped
   //------------------------------------------------------------
   public void setStr( String str , int sysState   )
   {
     // Assigned before getDoubleForCurMode, which reads inputStr.
     inputStr=str;
      if( !str.isEmpty()  )
      {
         double   num =getDoubleForCurMode(sysState);

         // A zero value leaves the buffer empty, and getInputStr then shows "0".
         if( num==0.0  )
         {
            inputStr="";
         }

         else{
            // "12.0" becomes "12".
            if(  str.endsWith(".0") )
            {
               inputStr = str.substring(0, str.length() - 2);
            }
         }

      }
      decimalPresent  = checkForDecimalPoint();

   }

   //------------------------------------------------------------
   //checkForDecimalpoint and return true if it is  found
   //------------------------------------------------------------
   private boolean   checkForDecimalPoint()
   {
      return inputStr.contains(".");
   }
   //------------------------------------------------------------
   //check if the buffer has reached the max length  with the addition of the  input string character
   // if so return  true ; when a decimal point is present only the fractional part is counted
   //------------------------------------------------------------

   private  boolean isMaxSizeReached(char c , int sysState)
   {
      boolean retval = FAILED    ;

      if ( c != '.' ) {

         int  maxLimit;

         switch (sysState) {
            case INPUT_TYPE_HEX:
               // 8 hex digits, 10 octal digits or 32 binary digits keep the value within the 32
               // bits per part used by FloatConverter.
               maxLimit = 8;
               break;
            case INPUT_TYPE_OCT:
               maxLimit = 10;
               break;
            case INPUT_TYPE_BIN:
               maxLimit = 32;
               break;
            case INPUT_TYPE_DEC:
               if (decimalPresent) {
                  maxLimit = 10;
               } else {
                  // Whole decimal input is checked by value, not length: "214748364" plus '8'
                  // gives 2147483648, which is over the limit and rejected.
                  long   binctr       = Long.parseLong(  inputStr + c);
                  maxLimit = (binctr > largest32bitNum ) ? 0 :1;
                  retval = ( maxLimit == 0 ) ? SUCCESS : FAILED;
                  return retval;
               }
               break;
            default:
               maxLimit = 8;
               traceLog("default in maxLimit func");
               break;
         }

         String fracstr = "";

         // Once a point is present only the fraction digits count toward the limit; otherwise the
         // whole buffer counts.
         if (decimalPresent)
         {
            fracstr = converter.getFractionalStr(inputStr);

         } else {
            fracstr =  inputStr ;
         }

         int len = fracstr.length();
         retval = (len >= maxLimit);

      }
        return retval;

   }




   //------------------------------------------------------------
   //getResult returns the result set for the inputStr in the given systemState;
   // when the input has a decimal point the display string of that systemState is set to inputStr
   //------------------------------------------------------------
   public Result  getResult(   int systemState)
   {
      Result retval=  converter.calculate(   inputStr , systemState);

      // Showing the raw input keeps a partly typed fraction such as "1.10" from losing its
      // trailing zero.
      if(  decimalPresent &&   !inputStr.isEmpty() ) {
         switch (systemState) {

             case INPUT_TYPE_DEC:
                retval.decStr = inputStr;
                break;
             case INPUT_TYPE_BIN:
                retval.binStr = inputStr;
                break;
             case INPUT_TYPE_HEX:
                retval.hexStr = inputStr;
                break;
             case INPUT_TYPE_OCT:
                retval.octStr = inputStr;
                break;
         }
      }

      return retval;

   }

   //------------------------------------------------------------
   // test method to get the class name
   //------------------------------------------------------------
   String  getClassName()
   {
      String retVal=   getClass().getSimpleName();

      return  retVal;
   }


   //-----------------------------------------------------
   // get the double value of the inputStr  for  the  state corresponding to the systemState
   //-----------------------------------------------------

   public double getDoubleForCurMode( int sysState  )
   {
      return  converter.getDoubleForCurMode( inputStr , sysState );
   }
   //-----------------------------------------------------
   // check if the  inputStr is empty and reutrn the result as boolean
   //-----------------------------------------------------
   public boolean isinputStrEmpty()
   {
      return  inputStr.isEmpty();
   }
   //-----------------------------------------------------
   // gets  the inputStr, or "0" when it is empty
   //-----------------------------------------------------

   public String getInputStr(){
      String  retstr =inputStr.isEmpty() ? "0" :inputStr;
      return retstr;
   }

   //-----------------------------------------------------
   // return result  for the given  double  value and system state
   // so that all the display values are updated by one call
   //-----------------------------------------------------

   public Result  getResult(  double  val , int   state )
   {
      // Values are rounded to at most 10 fraction digits before conversion.
      String  valStr =  formatDoubleWithoutScientificNotation ( val);
      return     converter.calculate(valStr, state);
   }

   /**
    * Formats the given double to a string such that scientific notation is not used.
    * Rounds the result off to 10 decimal places. E.g, the double value .0000000000554 is converted
    * to the string "0".
    * @param d the double to format.
    * @return a string representation of the double.
    */
   public static String formatDoubleWithoutScientificNotation(double d) {
      // Use NumbreFormat.getNumberInstance because the Locale for NumberFormat.getInstance might default
      // to something other than english (Basically, we want a . to separate the decimal and not a ,),
      // and checking for the . in the input string may not be foolproof.
      NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
      DecimalFormat decimalFormatter = (DecimalFormat) nf;
      // The pattern has no grouping separator, and Locale.ENGLISH makes the separator '.', so
      // Double.parseDouble can read the result.
      decimalFormatter.applyPattern("##########.##########");
      return decimalFormatter.format(d);
   }
}
