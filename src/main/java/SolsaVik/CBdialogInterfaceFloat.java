package SolsaVik;

/**
 * Callback target for the float clipboard dialog. paste carries the cleaned text and the input
 * type of its base: decimal, binary, hex or octal.
 */
public interface CBdialogInterfaceFloat {
    public void paste(String str,int inputType);
    public void copyDone(boolean status);
    public void showError(String message);
}
