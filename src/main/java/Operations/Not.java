/*
 * Unary bitwise complement: XOR with all 64 bits set flips every bit, so 5 becomes -6; the double
 * form yields 0.0.
 */
package Operations;

public class Not extends Operation {

	Not()
	{
		isUnary=true;
	}
	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
			return new OperationResult(leftOperand^0xFFFFFFFFFFFFFFFFl); //answer is treated as signed.
		
	}

	@Override
	String getOperationString() {
		
		return " ~ ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		return 0.0;
	}

	
}
