/*
 * Arithmetic right shift that copies the sign bit; Java masks the count to six bits, and the
 * double form returns null.
 */
package Operations;

public class SHR extends Operation {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		return new OperationResult(leftOperand>>rightOperand);
	}

	@Override
	String getOperationString() {
		return " >> ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
	
		return null;
	}

}
