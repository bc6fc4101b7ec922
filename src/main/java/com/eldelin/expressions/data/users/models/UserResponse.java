/*
 * Carries a User result together with its created and modified dates and url.
 */
package com.eldelin.expressions.data.users.models;

import java.util.Date;

/**
 * Entity from web service.
 */

public class UserResponse {
    public Date dateCreated;
    public Date dateModified;
    public String url;
    public User result;
}
