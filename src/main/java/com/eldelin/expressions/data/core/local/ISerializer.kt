/*
 * Converts objects to and from type O, given the target class.
 */
package com.eldelin.expressions.data.core.local

interface ISerializer<O> {
    fun serialize(serializedObject: Any): O

    fun <SO> deserialize(data: O, clazz: Class<SO>): SO
}
