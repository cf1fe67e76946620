package com.pb.spectrum.gav.data;

/**
 * Raised by the engine when the validator fails; carries the validator's fault code.
 */
public class GAVException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String code;

    public GAVException(final String message, final String code, final Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
