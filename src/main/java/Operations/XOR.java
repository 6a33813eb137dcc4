/*
 * Gives the bitwise XOR of two longs; the double answer is a fixed 0.0.
 */
package Operations;

public class XOR extends Operation {

	
	OperationResult getAnswer(long left, long right) {
		
		return new OperationResult(left^right);
		
	}
	
	Double getDoubleAnswer(Double left, Double right) {
		return 0.0;
	}
	
	String getOperationString() {
		return " XOR ";
	}

	

}
