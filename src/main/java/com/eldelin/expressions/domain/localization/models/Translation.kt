/*
 * A versioned map of label strings keyed by name, with the date it was created.
 */
package com.eldelin.expressions.domain.localization.models

import java.util.Date

interface Translation {

    val version: Int;

    val labels: Map<String, String>;

    val dateCreated: Date;
}
