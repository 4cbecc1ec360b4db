/*
 * Stand-in for the Google Play in-app billing helper (not Google's code): the outcome of one
 * IabHelper operation, a response code (0 = success) and a message.
 */
package com.sylator.toolutils.google_util;

public class IabResult {

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}
