// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing;

/** Raised by the validator, with the fault that caused it. */
public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final ExceptionCode faultInfo;

    public ValidationException(final String message, final ExceptionCode faultInfo, final Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public ExceptionCode getFaultInfo() {
        return faultInfo;
    }
}
