/*
 * Exposes the sort choices and the voice type choices as two lists of options.
 */
package com.eldelin.expressions.domain.masterdata.models

interface MasterData {
    val sort: List<Option>
    val voiceTypes: List<Option>
}
