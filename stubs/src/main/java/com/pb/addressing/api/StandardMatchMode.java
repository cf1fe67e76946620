// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

/** How closely an input must agree with a reference address. */
public enum StandardMatchMode {
    EXACT, STANDARD, RELAXED, CUSTOM
}
