package Operations;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;

/**
 * Keeps a running left operand while operation mode is active. Each new operator first folds the
 * pending operation into that operand.
 */
public class OperationHandler implements IsystemStates {

	long leftOperand=0;
	Double leftOperandFloat=0.0;
	long answer=0;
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
    /**
     * The result comes straight from the operation's floating form, and several operations return
     * null or 0.0 there.
     */
    public Double getDoubleAnswer(Double val)
    {
    	operationModeActive=false;
		
			Double ans=mCurrentOperation .getDoubleAnswer(leftOperandFloat,val);
		
		
		return ans;
    }
	public long toggleBitAT(long leftoperand,int pos) {
		return mTog.getAnswer(leftoperand, pos).answer;
	}
	/**
	 * Resets only the integer state. The float left operand and the current operation are kept.
	 */
	public void clearAll()
	{
		leftOperand=0;
		answer=0;
		operationModeActive=false;
	}
	/**
	 * The first call stores val and starts the mode. Later calls combine the pending operation
	 * with val first. For example, 5 then '+', then 3 then '*' gives a left operand of 8 with
	 * multiply pending.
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
		// An unknown code selects Addition and clears the mode, even right after the mode was just
		// set.
		mCurrentOperation=getCurrentOperationMode(operation);
		
	}
	public void changeOperation(int operation)
	{
		
		// This only swaps the pending operator, and does nothing unless a left operand is already
		// held.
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
	public boolean isUnaryOperation(int opr) {
		return getCurrentOperationMode(opr).isUnary;
	}
	/**
	 * Maps an operator code to its shared instance, for example 3 to add, 5 to divide and 19 to
	 * negate. The default falls back to Addition and leaves operation mode.
	 */
	private Operation getCurrentOperationMode(int operation) {
		 Operation mOperation=mAdd;
		switch(operation)
		 {
		 case 3:
			 mOperation=mAdd;
			 break;
		 case 4:
			 mOperation=mSub;
			 break;
		 case 5:
			 mOperation=mDiv;
			 break;
		 case 6:
			 mOperation=mMul;
			 break;
		 case 18:
			 mOperation=mMod;
			 break;
		 case 16:
			 mOperation=mInc;
			 break;
		 case 17:
			 mOperation=mDec;
			 break;
		 case 9:
			 mOperation=mOr;
			 break;
		 case 11:
			 mOperation=mNot;
			 break;
		 case 19:
			 mOperation=mNegate;
			 break;
		 case 8:
			 mOperation=mAnd;
			 break;
		 case 12:
			 mOperation=mShr;
			 break;
		 case 13:
			 mOperation=mShl;
			 break;
		 
		 case 15:
			 mOperation=mRol;
			 break;
		 case 14:
			 mOperation=mRor;
			 break;
		 
		 case 10:
			 mOperation=mXor;
			 break;
		 case 21:
			 mOperation=mTog;
			 break;
			default:
				print("default case handle operation");
				operationModeActive=false;
				break;
		 }
		return mOperation;
	}
}
