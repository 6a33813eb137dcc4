/*
 * Constants for float mode: SUCCESS and FAILED return flags, and button positions that index
 * allButtonIds. Positions 0 to 15 are the digit keys 0 to F, in array order. Positions 16 to 23
 * are decimal, equals, clear, plus, minus, divide, multiply and IEEE, all derived from
 * TOTAL_BUTTONS. The array order and these positions must agree, so reordering the array changes
 * what each index means.
 */
package com.ixvefen.progclacpro.floatingPointMode;

import com.ixvefen.progclacpro.R;

public interface  IfloatmodeConstants
{

   /**
    * Boolean results for buffer edits, such as append, which returns SUCCESS only when the
    * character was added.
    */
   boolean  FAILED=false;
   boolean SUCCESS=true;
   final   int[]    allButtonIds={  R.id.fbutton0,  R.id.fbutton1,  R.id.fbutton2,  R.id.fbutton3,
            R.id.fbutton4, R.id.fbutton5,  R.id.fbutton6,   R.id.fbutton7    ,  R.id.fbutton8,
            R.id.fbutton9,	R.id.fbuttonA	,	R.id.fbuttonB	,	R.id.fbuttonC   ,	R.id.fbuttonD,
            R.id.fbuttonE,	R.id.fbuttonF	,	R.id.fbuttonDecimal	,	R.id.fbuttonEquals,	R.id.fbuttonClear,
            R.id.fbuttonPlus	,  R.id.fbuttonMinus,  R.id.fbuttonDivide,  R.id.fbuttonMultiply	,	R.id.fbuttonIeee

   };

   /**
    * Matches the 24 entries of allButtonIds.
    */
   final   int  TOTAL_BUTTONS =24;
   final   int  BUTTON_0      =0;

   /**
    * Equals 16, the first position after the sixteen digit keys.
    */
   final   int  NUMBER_KEYS_END=TOTAL_BUTTONS-8;

   final  int   BUTTON_1      =1;
   final  int   BUTTON_2      =2;
   final  int   BUTTON_3      =3;
   final  int   BUTTON_4      =4;
   final  int   BUTTON_5      =5;
   final  int   BUTTON_6      =6;
   final  int   BUTTON_7      =7;
   final  int   BUTTON_8      =8;
   final  int   BUTTON_9      =9;

   final  int   BUTTON_A      =10;
   final  int   BUTTON_B      =11;
   final  int   BUTTON_C      =12;
   final  int   BUTTON_D      =13;
   final  int   BUTTON_E      =14;
   final  int   BUTTON_F      =15;

   final  int   BUTTON_DECIMAL=TOTAL_BUTTONS-8;
   final  int   BUTTON_EQUALS =TOTAL_BUTTONS-7;
   final  int   BUTTON_CLEAR  =TOTAL_BUTTONS-6;
   final  int   BUTTON_PLUS   =TOTAL_BUTTONS-5;
   final  int   BUTTON_MINUS  =TOTAL_BUTTONS-4;
   final  int   BUTTON_DIVIDE =TOTAL_BUTTONS-3;
   final  int   BUTTON_MULTIPLY =TOTAL_BUTTONS-2;
   final  int   BUTTON_IEEE    =TOTAL_BUTTONS-1;


   /**
    * Its value, 18, is the same as BUTTON_CLEAR's.
    */
   final  int   OPERATOR_START   =BUTTON_PLUS-1; // 18 before  which buttons are  not   operators

}
