/*
 * Holds an operation's long answer plus an error flag and message, which are false and empty
 * unless the three-argument constructor sets them.
 */
package Operations;

public class OperationResult {
	Long answer=0l;
	boolean erFlag=false;
	String erMsg="";
	public OperationResult(long val) {
		answer=val;
	}
	
	public OperationResult(long value,boolean er,String errorMsg)
	{
		answer=value;
		erFlag=er;
		erMsg=errorMsg;
	}

}
