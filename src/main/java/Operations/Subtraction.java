/*
 * Gives the difference of two operands as a long result or a Double, labelled " - ".
 */
package Operations;

public class Subtraction extends Operation {

	OperationResult getAnswer(long left, long right) {
		return new OperationResult(left-right);
		
	}
	Double getDoubleAnswer(Double left, Double right) {
		return left-right;
	}
	
	String getOperationString() {
		return " - ";
	}

}
