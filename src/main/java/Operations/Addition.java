/*
 * Adds the two operands, wrapping on long overflow, and also adds doubles for the floating-point
 * path.
 */
package Operations;

public class Addition extends Operation {

	OperationResult getAnswer(long leftOperand, long rightOperand)
	{
		return new OperationResult(leftOperand+rightOperand);
	}

	@Override
	String getOperationString() {
		return " + ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		
		return leftOperand+rightOperand;
	}
	
}
