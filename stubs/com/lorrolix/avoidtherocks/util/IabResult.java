/* Stand-in for the Play in-app billing helper's IabResult: a billing response code. */
package com.lorrolix.avoidtherocks.util;

public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public int getResponse() { return response; }

    public boolean isSuccess() { return response == IabHelper.BILLING_RESPONSE_RESULT_OK; }
}
