package comm;

/**
 * A request to the PBX failed: an error answer, or a closed or broken connection.
 */
public class SSACommException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Only the message reaches the user, in the status bar or the log.
     */
    public SSACommException(String message) {
        super(message);
    }
}
