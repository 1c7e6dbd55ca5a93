package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

/** Stand-in of the Fyber ad SDK, with only the members that the adapters use. */
public interface VirtualCurrencyCallback {

    void onRequestError(RequestError requestError);

    void onError(VirtualCurrencyErrorResponse errorResponse);

    void onSuccess(VirtualCurrencyResponse response);
}
