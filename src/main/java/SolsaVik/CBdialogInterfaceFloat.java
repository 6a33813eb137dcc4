package SolsaVik;

/**
 * Callback target for the float clipboard dialog. The paste operand codes are 0, 1, 2 and 20, one
 * per number base.
 */
public interface CBdialogInterfaceFloat {
    public void paste(String str,int operand);
    public void copyDone(boolean status);
    public void showError(String message);
}
