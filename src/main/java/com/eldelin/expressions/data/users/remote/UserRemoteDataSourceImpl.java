package com.eldelin.expressions.data.users.remote;

import com.eldelin.expressions.data.users.models.UserResponse;
import com.eldelin.expressions.domain.exceptions.ApiRequestException;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class UserRemoteDataSourceImpl implements UserRemoteDataSource {
    private final UserApi mApi;

    public UserRemoteDataSourceImpl(Retrofit retrofit) {
        // Retrofit builds the UserApi implementation once, when this source is created.
        this.mApi = retrofit.create(UserApi.class);
    }

    @Override
    public Single<UserResponse> getAuthorizedUser() {
        // Only the body is kept; an error status or an empty body fails with the HTTP code.
        return mApi.getAuthorizedUser()
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null)
                        throw new ApiRequestException(response.code());
                    return response.body();
                });
    }
}
