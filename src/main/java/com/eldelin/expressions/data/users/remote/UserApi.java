package com.eldelin.expressions.data.users.remote;

import com.eldelin.expressions.data.users.models.UserResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Exclusively used for retrieving data from remote source
 */

public interface UserApi {
    /**
     * Returns the full Retrofit Response, so the HTTP status and body can be inspected before
     * unwrapping.
     */
    @GET("users/authorized")
    Single<Response<UserResponse>> getAuthorizedUser();
}
