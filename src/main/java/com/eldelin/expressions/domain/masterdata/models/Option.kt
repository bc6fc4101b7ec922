/*
 * Describes one selectable choice by a value, a name and a label.
 */
package com.eldelin.expressions.domain.masterdata.models

// Domain objects
interface Option {
    val value: String
    val name: String
    val label: String
}
