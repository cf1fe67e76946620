// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

import java.util.List;
import java.util.Map;

/** The answer to one validation. */
public class ResponseAPI {

    private final List<ValidatedCandidate> candidates;
    private final int multimatchCount;
    private final Map<String, String> inputAddress;
    private final Map<String, String> parsedInput;

    public ResponseAPI(final List<ValidatedCandidate> candidates, final int multimatchCount,
                       final Map<String, String> inputAddress, final Map<String, String> parsedInput) {
        this.candidates = candidates;
        this.multimatchCount = multimatchCount;
        this.inputAddress = inputAddress;
        this.parsedInput = parsedInput;
    }

    /** At most the preferred number of candidates. */
    public List<ValidatedCandidate> getCandidates() {
        return candidates;
    }

    /** How many reference addresses matched, returned or not. */
    public int getMultimatchCount() {
        return multimatchCount;
    }

    /** The input's given fields, empty unless asked for. */
    public Map<String, String> getInputAddress() {
        return inputAddress;
    }

    /** House number and street name split from the street line, empty unless asked for. */
    public Map<String, String> getParsedInput() {
        return parsedInput;
    }
}
