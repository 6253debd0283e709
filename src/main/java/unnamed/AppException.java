/*
 * Checked exception carrying a message; wrapping keeps only the cause's message.
 */
package unnamed;

public final class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause.getMessage());
    }
}
