// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

/** Validation preferences. */
public class ValidationPreferences extends Preferences {
}
