/*
 * Integer codes for input bases and calculator operations, implemented by IntegerInputHandler.
 * Each value from 0 to 21 is used once, and -1 marks an unknown state. Octal takes 20, so the
 * operation codes are not contiguous and their numeric order means nothing.
 */
package com.ixvefen.progclacpro.helpersAndInterfaces;

public interface IsystemStates {
	// INPUT TYPES
	static final int SYSTEM_STATE_UNKNOWN  = -1;
	/**
	 * IntegerInputHandler.getInputObject maps only DEC, BIN and HEX to input objects. Any other
	 * code, octal included, falls back to hex there.
	 */
	public static final int INPUT_TYPE_DEC  = 0;
	public static final int INPUT_TYPE_BIN  = 1;
	public static final int INPUT_TYPE_HEX  = 2;
	static final int INPUT_TYPE_OCT  = 20;
	static final int INPUT_TYPE_OPERATION_PLUS  = 3;
	static final int INPUT_TYPE_OPERATION_MINUS  = 4;
	static final int INPUT_TYPE_OPERATION_DIVIDE  = 5;
	static final int INPUT_TYPE_OPERATION_MULTIPLY  = 6;
	public static final int EVALUATE_EXPRESSION = 7;
	static final int INPUT_TYPE_OPERATION_AND = 8;
	static final int INPUT_TYPE_OPERATION_OR = 9;
	static final int INPUT_TYPE_OPERATION_XOR = 10;
	static final int INPUT_TYPE_OPERATION_NOT = 11;
	static final int INPUT_TYPE_OPERATION_SHR = 12;
	static final int INPUT_TYPE_OPERATION_SHL = 13;
	static final int INPUT_TYPE_OPERATION_ROR = 14;
	static final int INPUT_TYPE_OPERATION_ROL = 15;
	static final int INPUT_TYPE_OPERATION_INC = 16;
	static final int INPUT_TYPE_OPERATION_DEC = 17;
	static final int INPUT_TYPE_OPERATION_MOD = 18;
	static final int INPUT_TYPE_OPERATION_NEGATE = 19;
	static final int INPUT_TYPE_OPERATION_TOGGLE = 21;
	
}
