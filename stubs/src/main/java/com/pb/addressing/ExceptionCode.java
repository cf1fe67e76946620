// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing;

/** Faults the validator raises. */
public enum ExceptionCode {
    COUNTRY_NOT_CONFIGURED, INVALID_DATA, VALIDATOR_CLOSED
}
