package com.eldelin.expressions.data.users.remote;

import com.eldelin.expressions.data.users.models.UserResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.Retrofit;

public class UserRemoteDataSourceImpl implements UserRemoteDataSource {
    private final UserApi mApi;

    public UserRemoteDataSourceImpl(Retrofit retrofit) {
        // Retrofit builds the UserApi implementation once, when this source is created.
        this.mApi = retrofit.create(UserApi.class);
    }

    @Override
    public Single<UserResponse> getAuthorizedUser() {
        // Only the body is kept, so the HTTP status and headers are dropped at this point.
        return mApi.getAuthorizedUser()
                .map(Response::body);
    }
}
