/*
 * OkHttp interceptor that rebuilds each outgoing request with a bearer token, JSON content headers
 * and a user-agent header before passing it down the chain.
 */
package com.eldelin.expressions.data.network;

import android.text.TextUtils;

import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequestHeaderInterceptor implements Interceptor {

  private final AuthorizationRepository mAuthorizationRepository;
  private final String mUserAgent;

  public ApiRequestHeaderInterceptor(ApplicationService applicationService, AuthorizationRepository authorizationRepository) {
    this.mAuthorizationRepository = authorizationRepository;
    // The user-agent string is read once here, so later changes in ApplicationService do not reach
    // this interceptor.
    this.mUserAgent = applicationService.getUserAgent();
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();
    Request.Builder builder = original.newBuilder();
    String authToken = getToken();
    // header() replaces any Authorization the request already had; with an empty token the
    // original value, if any, stays.
    if (!TextUtils.isEmpty(authToken)) {
      builder.header("Authorization", String.format("Bearer %s", authToken));
    }
    if (TextUtils.isEmpty(original.header("Content-Type"))) {
      builder.addHeader("Content-Type", "application/json; charset=utf-8");
    }
    if (TextUtils.isEmpty(original.header("Accept"))) {
      builder.header("Accept", "application/json; charset=utf-8");
    }
    if (TextUtils.isEmpty(original.header("Users-Agent"))) {
      builder.addHeader("Users-Agent", this.mUserAgent);
    }

    return chain.proceed(builder.build());
  }

  /**
   * Blocks the calling OkHttp thread until the token source finishes. onErrorComplete turns a
   * failure into an empty result, and blockingGet then returns the "" default, so no Authorization
   * header is added.
   */
  private String getToken() {
    return mAuthorizationRepository.getToken()
        .onErrorComplete()
        .blockingGet("");
  }

}
