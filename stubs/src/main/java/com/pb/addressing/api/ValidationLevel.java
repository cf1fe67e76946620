// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

/** What a validation checks. */
public enum ValidationLevel {
    ADDRESS
}
