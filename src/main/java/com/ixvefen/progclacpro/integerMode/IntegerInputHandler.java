/*
 * Coordinates integer-mode input. It keeps one input object per base (hex, binary, decimal),
 * routes typed characters to the active one, and hands values to OperationHandler for arithmetic.
 * Switching base moves the current value into the new input object. getResult renders the current
 * value in all three bases into one shared IntegerResult, and shows the pending left operand and
 * operator while an operation is active.
 */
package com.ixvefen.progclacpro.integerMode;

import Operations.OperationHandler;

import com.ixvefen.progclacpro.MainActivity;
import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;

public class IntegerInputHandler  implements IsystemStates ,IcalcMode
{   	
	/**
	 * Shared instance, created on the first call to getIntInputHandler.
	 */
	static IntegerInputHandler onlyObject = null;
	IntegerInputType mHex = new IntegerHex();
	IntegerInputType mBin = new IntegerBinary();
	IntegerInputType mDec = new IntegerDecimal();
	/**
	 * Points at one of mHex, mBin or mDec; the constructor sets it to hex.
	 */
	IntegerInputType mCurrentInputObject;
	IntegerResult res = new IntegerResult();
	int inputType = INPUT_TYPE_HEX;
	OperationHandler operationHandler = new OperationHandler();
	
	public static IntegerInputHandler getIntInputHandler() {
		if (onlyObject == null) {
			onlyObject = new IntegerInputHandler();
		}
		return onlyObject;
	}
	
	IntegerInputHandler(){
		mCurrentInputObject = getInputObject(inputType);
	}
	
	private IntegerInputType getInputObject(int inputType) {
		IntegerInputType retVal; 
		switch (inputType) {
		case INPUT_TYPE_HEX: retVal = mHex;break;
		case INPUT_TYPE_DEC: retVal = mDec;break;
		case INPUT_TYPE_BIN: retVal = mBin;break;		
		default : retVal = mHex; 
		}
		return retVal;
	}
	

	public void inputChar(char ch)
	{
		mCurrentInputObject.append(ch);
	}

	public void backSpace()
	{
		mCurrentInputObject.backspace();
	}

	/**
	 * Normalises l to the current mode, then fills the shared res object, so every call overwrites
	 * and returns the same instance.
	 */
	public IntegerResult getResult(long l) {		
		long cv = mCurrentInputObject.changeValueForCurMode(l);
		res.binStr = mBin.getStrFromDecimal(cv);
		res.hexStr =  mHex.getStrFromDecimal(cv);
		res.decStr =  mDec.getStrFromDecimal(cv);
		return res;
	}



	/**
	 * The value is read before clearAll, so the new base receives the value that was typed rather
	 * than a cleared one.
	 */
	public void changeInputMode(int mode) {
		long val = mCurrentInputObject.getDecimal();
		mCurrentInputObject.clearAll();
		mCurrentInputObject = getInputObject(mode);
		mCurrentInputObject.setString(val);
	}

	public void clearAll() {
		operationHandler.clearAll();
		mCurrentInputObject.clearAll();
	}

	public void setInputSize(int size) {
		mCurrentInputObject.setInputSize(size);		
	}
	
	/**
	 * Does nothing unless an operation is pending. When one is, the answer replaces the input
	 * text.
	 */
	public void handleEquals() {
		if (operationHandler.isOperationModeActive()) {
			long ans = operationHandler.getAnswer(mCurrentInputObject.getDecimalForCurrentMode());
			
			print("Answer is " + ans);
			mCurrentInputObject.setString(ans);
		}
	}

	private void print(String string) {
	}

	public void handleToggleBit(int id) {		
		long ans = operationHandler.toggleBitAT(mCurrentInputObject.getDecimalForCurrentMode(),id);		
		
		print("Answer is " + ans);
		mCurrentInputObject.setString(ans);
		
	}

	public void setString(String str) {
		mCurrentInputObject.setString(str);
	}
	
	public String getString() {
		return  mCurrentInputObject.inputStr;	
	}
	
	public String takeErrorMsg() {
		return operationHandler.takeErrorMsg();
	}
	
	public Long getDecimalValue() {
		return mCurrentInputObject.getDecimalForCurrentMode();
	}
	
	
	/**
	 * With empty input, a binary operator only replaces the pending one, so pressing + then -
	 * leaves -. Otherwise the current value goes to the operation handler and the input object is
	 * cleared. A unary operation is then evaluated at once through handleEquals.
	 */
	public void handleOperation(int operation) {		
		if (mCurrentInputObject.inputStr.isEmpty() && !operationHandler.isUnaryOperation(operation)) {
			operationHandler.changeOperation(operation);
		} else {
			operationHandler.handleOperation(mCurrentInputObject.getDecimalForCurrentMode(),operation);
			mCurrentInputObject.clearAll();
		}
		if (operationHandler.isUnaryOperation())  {
			handleEquals();
		}
	}
	
	
	
	public IntegerResult getResult() {		
		long l =  mCurrentInputObject.getDecimalForCurrentMode();
		if (operationHandler.isOperationModeActive()) {
			return getResultforOperationMode();
		} else {
			// A zero value clears the input object as a side effect of rendering.
			if (l==0) mCurrentInputObject.clearAll();
			res.binStr = mBin.getStrFromDecimal(l);
			res.hexStr =  mHex.getStrFromDecimal(l);
			res.decStr =  mDec.getStrFromDecimal(l);
			res.binUnformatted = mBin.getStrFromDecimalNoFormat(l);
			return res;
		}		
	}
	
	
	
	/**
	 * The binary row shows only the current entry. The decimal and hex rows show the left operand
	 * and operator on one line, with the current entry below.
	 */
	private IntegerResult getResultforOperationMode() {
		long val1 = operationHandler.getLeftOperand();
		long val2 = mCurrentInputObject.getDecimal();
		String operation = operationHandler.getcurOperation();
		res.binStr = mBin.getStrFromDecimal(val2);
		res.decStr =  mDec.getStrFromDecimal(val1) + operation + "\n" + mDec.getStrFromDecimal(val2) + " ";
		res.hexStr =  mHex.getStrFromDecimal(val1) + operation + "\n" + mHex.getStrFromDecimal(val2) +  " ";
		res.binUnformatted = mBin.getStrFromDecimalNoFormat(val2);
		return res;
	}

	@SuppressWarnings("unused")
	private void printResult(IntegerResult result) {
		MainActivity.traceLog("The result is \n" + 
				"Bin: " + res.binStr + "\n" + 
				"dec: " + res.decStr + "\n" + 
				"hex : " + res.hexStr);
		
	}

	public void setString(long v) {
		MainActivity.traceLog("set string called in integer input handler  " + v);
		mCurrentInputObject.setString(v);		
	}

	public int getInputSize() {
		return IntegerInputType.getInputSize();
	}

	public String getInputSizeStr() {
		String str="";
		switch (IntegerInputType.getInputSize()) {
		case MODE_64_BIT: str ="64 BIT SIGNED" ;break;
		case MODE_32_BIT:  str = "32 BIT SIGNED" ;break;
		case MODE_32_BIT_UNSIGNED: str ="32 BIT UNSIGNED" ;break;
		case MODE_16_BIT: str = "16 BIT SIGNED" ;break;
		case MODE_16_BIT_UNSIGNED: str ="16 BIT UNSIGNED" ;break;
		case MODE_8_BIT: str="8 BIT SIGNED" ;break;
		case MODE_8_BIT_UNSIGNED: str  ="8 BIT UNSIGNED ";break;
		default: str ="Invalid Mode";
		}
		return str;
	}

	/**
	 * Each of these three getters recomputes the whole result, so it can clear a zero input just
	 * as getResult does.
	 */
	public String getDecimalString() {
		IntegerResult res = getResult();
		return res.decStr;		
	}
	public String getHexString() {
		IntegerResult res = getResult();
		return res.hexStr;
	}
	public String getBinaryString() {
		IntegerResult res = getResult();
		return res.binStr;
	}
	
	
	
}
