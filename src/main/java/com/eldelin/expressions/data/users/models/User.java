package com.eldelin.expressions.data.users.models;

/**
 * The user entity inside {@link UserResponse}; no field of it is read yet.
 */
public class User {
}
