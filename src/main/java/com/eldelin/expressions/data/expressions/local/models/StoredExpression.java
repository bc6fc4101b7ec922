/*
 * Gson model holding topic and phrase lists, read from the short JSON keys "a" and "b".
 */
package com.eldelin.expressions.data.expressions.local.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoredExpression {
    @SerializedName("a")
    public List<StoredTopic> topics;
    @SerializedName("b")
    public List<StoredPhrase> phrases;
}
