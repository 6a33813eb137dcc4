/*
 * Constants for the integer-mode keypad: one index per button, the Android view ids in matching
 * order, and boolean aliases for outcomes. Indices 0 to 15 are the hex digit keys and 16 to 35 are
 * the operator and control keys, so a button's index is also its position in allButtonIds.
 */
package com.ixvefen.progclacpro.integerMode;

import com.ixvefen.progclacpro.R;

public interface IintModeConstants {
	/**
	 * Equals the length of allButtonIds, which holds 36 ids at indices 0 to 35.
	 */
	static final int TOTAL_BUTTONS = 36;
	static final int OPERATOR_START = 16;
	/**
	 * Digit keys are the indices below this bound: BUTTON_F (15) is a digit key and BUTTONROL (16)
	 * is not.
	 */
	static final int NUMBER_KEYS_END = OPERATOR_START;
	static final int BUTTON_0 =  0;
	static final int BUTTON_1 = 1;
	static final int BUTTON_2 = 2;
	static final int BUTTON_3 = 3;
	static final int BUTTON_4 = 4;
	static final int BUTTON_5 = 5;
	static final int BUTTON_6 = 6;
	static final int BUTTON_7 =  7;
	static final int BUTTON_8 = 8;
	static final int BUTTON_9 =  9;
	static final int BUTTON_A =  10;
	static final int BUTTON_B =  11;
	static final int BUTTON_C =  12;
	static final int BUTTON_D =  13;
	static final int BUTTON_E =  14;
	static final int BUTTON_F =  15;
	static final int BUTTONROL = 16 ;
	static final int BUTTON_EQUALS =17;
	static final int BUTTON_CLEAR = 18;
	static final int BUTTON_PLUS = 19;
	static final int BUTTON_MINUS = 20;
	static final int BUTTON_DIVIDE = 21;
	static final int BUTTON_MULTIPLY = 22;
	static final int BUTTON_ALL_CLEAR = 23;
	static final int BUTTONNEGATE =  24 ;
	static final int BUTTONINC =  25;
	static final int BUTTONDEC =  26;
	static final int BUTTONMOD =  27;
	static final int BUTTONAND =  28;
	static final int BUTTONOR =  29;
	static final int BUTTONXOR =  30;
	static final int BUTTONNOT =  31;
	static final int BUTTONSHR = 32;
	static final int BUTTONSHL =  33;
	static final int BUTTONROR = 34;
	static final int BUTTONSOLUTION = 35;
	static final boolean FAILED =  false;
	static final boolean SUCCESS =  true;
	/**
	 * Position i holds the view id for the button whose constant is i, so reordering either list
	 * breaks the mapping.
	 */
	final static int [] allButtonIds = {R.id.fbutton0,R.id.fbutton1,R.id.fbutton2,R.id.fbutton3
		,R.id.fbutton4,R.id.fbutton5,R.id.fbutton6,R.id.fbutton7,R.id.fbutton8,R.id.fbutton9,
		R.id.fbuttonA,R.id.fbuttonB,R.id.fbuttonC,R.id.fbuttonD,R.id.fbuttonE,R.id.fbuttonF,
		R.id.buttonRol,R.id.fbuttonEquals,R.id.fbuttonClear,R.id.fbuttonPlus,R.id.fbuttonMinus,
		R.id.fbuttonDivide,R.id.fbuttonMultiply,R.id.fbuttonAllClear,
		R.id.buttonNegate,R.id.buttonInc,R.id.buttonDec,R.id.buttonMod,R.id.buttonAnd,
		R.id.buttonOr,R.id.buttonXor,R.id.buttonNot,R.id.buttonShr,R.id.buttonShl
		,R.id.buttonRor,R.id.fbuttonSolution};
}
