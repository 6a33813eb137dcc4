/*
 * Bitwise AND of the two long operands; the double form is unsupported and always yields 0.0.
 */
package Operations;

public class AND extends Operation {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		return new OperationResult(leftOperand & rightOperand);
	}

	@Override
	String getOperationString() {
	
		return " AND ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		return 0.0;
	}

}
