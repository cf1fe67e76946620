// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

import java.util.Map;

/** One reference address that matched. */
public class ValidatedCandidate {

    private final Map<String, String> candidateMap;

    public ValidatedCandidate(final Map<String, String> candidateMap) {
        this.candidateMap = candidateMap;
    }

    public Map<String, String> getCandidateMap() {
        return candidateMap;
    }
}
