/*
 * Domain error carrying an integer errorCode; it has no cause attached.
 */
package com.eldelin.expressions.domain.exceptions

class ApiRequestException(val errorCode: Int) : DomainException()
