/*
 * Left shift by the right operand; Java masks a long shift count to six bits, so a count of 64
 * shifts nothing.
 */
package Operations;

public class SHL extends Operation {
	
	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
		return new OperationResult(leftOperand<<rightOperand);
	}
	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		return null;
	}
	@Override
	String getOperationString() {
		return " << ";
	}
	
}
