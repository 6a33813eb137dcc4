/*
 * Runs a chained calculator over the operation classes. handleOperation either stores the first
 * value and enters operation mode, or applies the pending operation to the stored left operand and
 * the new value; either way it then selects the next operation. getAnswer applies the pending
 * operation to a final value and leaves operation mode. The integer and double paths keep separate
 * left operands but share the pending operation and the mode flag. An error message from the
 * integer path waits in errorMsg until takeErrorMsg reads it.
 */
package Operations;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;

public class OperationHandler implements IsystemStates {

	long leftOperand=0;
	Double leftOperandFloat=0.0;
	long answer=0;
	/**
	 * One shared instance per operation; each holds no state beyond isUnary, so
	 * getCurrentOperationMode can hand out the same object every time.
	 */
	Operation mAdd=new Addition();
	Operation mSub=new Subtraction();
	Operation mMul=new Multiplication();
	Operation mDiv=new Division();
	Operation mInc=new Increment();
	Operation mDec=new Decrement();
	Operation mShr=new SHR();
	Operation mShl=new SHL();
	Operation mNot=new Not(); 
	Operation mRor=new ROR(); 
	Operation mRol=new ROL();
	Operation mTog=new Toggle();
	Operation mAnd=new AND();
	Operation mOr=new OR();
	Operation mXor=new XOR();
	Operation mMod=new MOD();
	Operation mNegate=new NEGATE();

	Operation mCurrentOperation=mAdd;	
	boolean operationModeActive=false;
	/**
	 * The error message of the last answer, e.g. "Divide by Zero"; "" when it had none.
	 */
	String errorMsg="";
	
	public boolean isOperationModeActive()
	{
		return operationModeActive;
	}
	public long getLeftOperand()
	{
		return leftOperand;
	}
	/**
	 * Ends operation mode and applies the pending operation. An error message of the result is
	 * kept for takeErrorMsg.
	 */
	public long getAnswer(long val)
	{
		operationModeActive=false;
		OperationResult answer=mCurrentOperation.getAnswer(leftOperand, val);
		errorMsg=answer.erMsg;
			return answer.answer;
	}
	/**
	 * Gives the error message of the last answer once, or "" when it had none.
	 */
	public String takeErrorMsg()
	{
		String msg=errorMsg;
		errorMsg="";
		return msg;
	}
    public Double getDoubleAnswer(Double val)
    {
    	operationModeActive=false;
		
			Double ans=mCurrentOperation .getDoubleAnswer(leftOperandFloat,val);
		
		
		return ans;
    }
	/**
	 * Passes pos as the right operand of the shared Toggle operation and reads no handler state,
	 * so the mode and the operands stay untouched.
	 */
	public long toggleBitAT(long leftoperand,int pos) {
		return mTog.getAnswer(leftoperand, pos).answer;
	}
	public void clearAll()
	{
		leftOperand=0;
		answer=0;
		operationModeActive=false;
	}
	/**
	 * For example, handleOperation(5, PLUS) stores 5; handleOperation(3, MINUS) then makes the
	 * left operand 8 and selects minus; getAnswer(2) returns 6.
	 */
	public void handleOperation(long val,int operation)
	{  
		if(operationModeActive)
		{
		   OperationResult answer=mCurrentOperation.getAnswer(leftOperand, val);
		   errorMsg=answer.erMsg;
		   leftOperand=answer.answer;
		}
		else{ 
			leftOperand=val;
		    operationModeActive=true;
		   }
		mCurrentOperation=getCurrentOperationMode(operation);
		
	}
	/**
	 * Only swaps the pending operator while operation mode is on, so a new operator typed before
	 * the next value replaces the old one rather than applying it.
	 */
	public void changeOperation(int operation)
	{
		
		if(operationModeActive)mCurrentOperation=getCurrentOperationMode(operation);
	}
	public void handleDoubleOperation(Double val,int operation)
	{  
		if(operationModeActive)
		{
		   leftOperandFloat=mCurrentOperation.getDoubleAnswer(leftOperandFloat, val);
		}
		else{ leftOperandFloat=val;
		      operationModeActive=true;
		}
		mCurrentOperation=getCurrentOperationMode(operation);
		
	}
	private void print(String s){}
	public String getcurOperation(){
		return mCurrentOperation.getOperationString();
	}
	public boolean isUnaryOperation()
	{
		return mCurrentOperation.isUnary;
	}public Double getLeftOperandDouble()
	{
		return leftOperandFloat;
	}
	/**
	 * Goes through getCurrentOperationMode, so an unknown code here also turns operation mode off.
	 */
	public boolean isUnaryOperation(int opr) {
		return getCurrentOperationMode(opr).isUnary;
	}
	/**
	 * Maps an INPUT_TYPE_OPERATION_* code to its shared instance. The default falls back to
	 * Addition and leaves operation mode.
	 */
	private Operation getCurrentOperationMode(int operation) {
		 Operation mOperation=mAdd;
		switch(operation)
		 {
		 case INPUT_TYPE_OPERATION_PLUS:
			 mOperation=mAdd;
			 break;
		 case INPUT_TYPE_OPERATION_MINUS:
			 mOperation=mSub;
			 break;
		 case INPUT_TYPE_OPERATION_DIVIDE:
			 mOperation=mDiv;
			 break;
		 case INPUT_TYPE_OPERATION_MULTIPLY:
			 mOperation=mMul;
			 break;
		 case INPUT_TYPE_OPERATION_MOD:
			 mOperation=mMod;
			 break;
		 case INPUT_TYPE_OPERATION_INC:
			 mOperation=mInc;
			 break;
		 case INPUT_TYPE_OPERATION_DEC:
			 mOperation=mDec;
			 break;
		 case INPUT_TYPE_OPERATION_OR:
			 mOperation=mOr;
			 break;
		 case INPUT_TYPE_OPERATION_NOT:
			 mOperation=mNot;
			 break;
		 case INPUT_TYPE_OPERATION_NEGATE:
			 mOperation=mNegate;
			 break;
		 case INPUT_TYPE_OPERATION_AND:
			 mOperation=mAnd;
			 break;
		 case INPUT_TYPE_OPERATION_SHR:
			 mOperation=mShr;
			 break;
		 case INPUT_TYPE_OPERATION_SHL:
			 mOperation=mShl;
			 break;
		 
		 case INPUT_TYPE_OPERATION_ROL:
			 mOperation=mRol;
			 break;
		 case INPUT_TYPE_OPERATION_ROR:
			 mOperation=mRor;
			 break;
		 
		 case INPUT_TYPE_OPERATION_XOR:
			 mOperation=mXor;
			 break;
		 case INPUT_TYPE_OPERATION_TOGGLE:
			 mOperation=mTog;
			 break;
			// An unknown code returns Addition and turns operation mode off, so even the
			// handleOperation call that has just set the mode on ends outside chained mode.
			default:
				print("default case handle operation");
				operationModeActive=false;
				break;
		 }
		return mOperation;
	}
}
