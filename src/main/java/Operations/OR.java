/*
 * Bitwise OR of the two long operands; the double form is unsupported and always yields 0.0.
 */
package Operations;

public class OR extends Operation {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		return new OperationResult(leftOperand | rightOperand);
	}

	@Override
	String getOperationString() {
		return " OR ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		
		return 0.0;
	}

}
