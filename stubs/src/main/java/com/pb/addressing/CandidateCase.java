// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing;

/** Casing applied to candidate values. */
public enum CandidateCase {
    MIXED, LOWER, UPPER
}
