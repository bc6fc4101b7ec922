package com.eldelin.expressions.services

import com.google.gson.Gson
import com.eldelin.expressions.data.core.local.ISerializer
import javax.inject.Inject

/**
 * Converts objects to and from JSON strings by delegating both directions to the injected Gson
 * instance.
 */
class SerializerJsonStringImpl @Inject constructor(private val gson: Gson) : ISerializer<String> {
    override fun serialize(serializedObject: Any) = gson.toJson(serializedObject)

    override fun <SO> deserialize(data: String, clazz: Class<SO>) = gson.fromJson(data, clazz)
}
