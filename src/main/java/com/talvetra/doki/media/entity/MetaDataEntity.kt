/*
 * Carries effect resource names, their color parameters and a type tag.
 */
package com.talvetra.doki.media.entity

data class MetaDataEntity(
    val resourceNames: List<String>,
    val parameters: Parameters,
    val type: String
)
