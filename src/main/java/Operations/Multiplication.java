/*
 * Multiplies the operands as longs, wrapping on overflow, and as doubles for the floating-point
 * path.
 */
package Operations;

public class Multiplication extends Operation {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
		return new OperationResult(leftOperand*rightOperand);
	}

	@Override
	String getOperationString() {
	
		return " * ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
	
		return leftOperand*rightOperand;
	}
	

}
