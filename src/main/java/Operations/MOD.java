/*
 * Remainder of the left operand by the right, carrying the left operand's sign; a zero divisor
 * gives 0 with no error flag.
 */
package Operations;

public class MOD extends Operation {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		return rightOperand==0?new OperationResult(0):
			new OperationResult(leftOperand%rightOperand);
	}

	@Override
	String getOperationString() {
		return " % ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		
		return 0.0;
	}

}
