// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

/** The must-match fields of a custom match. */
public class ValidationMatchFields extends MatchFields {
}
