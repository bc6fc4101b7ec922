/*
 * Holds a user's identity; an empty email marks the user untrusted, and ANONYMOUS is recognised by
 * its id alone.
 */
package com.eldelin.expressions.domain.authorization.models

data class AuthorizedUser(val id: String, val email: String, val username: String, val photoUrl: String?) {

    val isTrusted = email.isNotEmpty()

    companion object {

        val ANONYMOUS = AuthorizedUser("anonymous", "", "Anonymous", null)

        fun isAnonymous(id: String) = id == ANONYMOUS.id

    }
}
