package com.eldelin.expressions.data.users.remote;

import com.eldelin.expressions.data.users.models.UserResponse;

import io.reactivex.Single;

/**
 * Interacting with retrieving data from remote and back to repository.
 */

public interface UserRemoteDataSource {
    /**
     * Emits the parsed response body for the current authorized user.
     */
    Single<UserResponse> getAuthorizedUser();
}
