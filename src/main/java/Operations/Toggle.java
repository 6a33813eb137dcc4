/*
 * Always gives a zero integer result, and null for both the double answer and the label.
 */
package Operations;

public class Toggle  extends Operation {

	
	OperationResult getAnswer(long left, long right) {
	
		return new OperationResult(0);
		
	}
	
	Double getDoubleAnswer(Double left, Double right) {
		return null;
	}
	
	String getOperationString() {
		return null;
	}


}
